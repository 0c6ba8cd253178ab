// Stand-in for AMap's old location SDK com.amap.api.location.AMapLocationListener (not served in this form).
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
