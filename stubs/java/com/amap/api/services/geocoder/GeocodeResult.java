// Stand-in for AMap's search SDK com.amap.api.services.geocoder.GeocodeResult (old API, not served in this form).
package com.amap.api.services.geocoder;

/** Result of a forward (address to point) search; the stand-in runs reverse searches only. */
public class GeocodeResult {
}
