// Stand-in for AMap's search SDK com.amap.api.services.geocoder.RegeocodeAddress (old API, not served in this form).
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
