// Stand-in for AMap's search SDK com.amap.api.services.geocoder.GeocodeSearch (old API, not served in this form).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

/**
 * Plays the geocoding server: a reverse search builds its address from the coordinates it is
 * given and reports it to the listener on the main thread with code 0 (success in this API).
 */
public class GeocodeSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        if (target == null) {
            return;
        }
        final RegeocodeAddress address = new RegeocodeAddress(formatAddress(query.getPoint()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onRegeocodeSearched(new RegeocodeResult(address), 0);
            }
        });
    }

    static String formatAddress(LatLonPoint point) {
        double lat = point.getLatitude();
        double lon = point.getLongitude();
        return String.format(Locale.US, "%s%.5f° %s%.5f°",
                lat >= 0 ? "北纬" : "南纬", Math.abs(lat),
                lon >= 0 ? "东经" : "西经", Math.abs(lon));
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
