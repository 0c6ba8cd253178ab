// Stand-in for AMap's old location SDK com.amap.api.location.AMapLocation (not served in this form).
package com.amap.api.location;

import android.location.Location;

/** A position fix, as handed to an AMapLocationListener. */
public class AMapLocation extends Location {
    public AMapLocation(String provider) {
        super(provider);
    }
}
