// Stand-in for AMap's old location SDK com.amap.api.location.LocationManagerProxy (not served in this form).
package com.amap.api.location;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the location device: it reports the position given by the system property
 * "openfire.location" ("latitude,longitude", default 39.908692,116.397477) to each listener on the
 * main thread, once when the listener is registered and then every minTime milliseconds until it
 * is removed.
 */
public class LocationManagerProxy {
    private static final String LOCATION_PROPERTY = "openfire.location";
    private static final String DEFAULT_LOCATION = "39.908692,116.397477";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Request> requests = new ArrayList<Request>();

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Activity activity) {
        return new LocationManagerProxy();
    }

    /**
     * The minDistance argument is ignored in this stub, so updates come only on the minTime
     * schedule; the AMap SDK also uses minDistance, in metres, to space out updates.
     */
    public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        removeUpdates(listener);
        Request request = new Request(provider, minTime, listener);
        requests.add(request);
        handler.post(request);
    }

    public void removeUpdates(AMapLocationListener listener) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            Request request = requests.get(i);
            if (request.listener == listener) {
                handler.removeCallbacks(request);
                requests.remove(i);
            }
        }
    }

    public void destroy() {
        for (Request request : requests) {
            handler.removeCallbacks(request);
        }
        requests.clear();
    }

    static AMapLocation currentLocation(String provider) {
        String value = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION);
        String[] parts = value.split(",");
        if (parts.length != 2) {
            parts = DEFAULT_LOCATION.split(",");
        }
        AMapLocation location = new AMapLocation(provider);
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private class Request implements Runnable {
        final String provider;
        final long minTime;
        final AMapLocationListener listener;

        Request(String provider, long minTime, AMapLocationListener listener) {
            this.provider = provider;
            this.minTime = minTime;
            this.listener = listener;
        }

        @Override
        public void run() {
            if (!requests.contains(this)) {
                return;
            }
            listener.onLocationChanged(currentLocation(provider));
            if (minTime > 0) {
                handler.postDelayed(this, minTime);
            }
        }
    }
}
