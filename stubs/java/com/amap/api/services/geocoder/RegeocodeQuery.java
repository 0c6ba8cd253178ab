// Stand-in for AMap's search SDK com.amap.api.services.geocoder.RegeocodeQuery (old API, not served in this form).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** A reverse-geocoding request: a point, a search radius in metres and the coordinate type. */
public class RegeocodeQuery {
    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
