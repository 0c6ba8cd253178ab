/*
 * Lets the user pick a location on an AMap 2D map and return it to the caller. The activity acts
 * as the map's own LocationSource, so enabling my-location makes the map call activate, which
 * starts AMap location updates that are forwarded to the map's listener. Each time the camera
 * stops, the centre of the visible region is stored in locationData and a reverse-geocode query is
 * sent. Its result fills the address label and shows the send button only for a non-empty address.
 * Sending returns locationData under "intent_map", and onPause calls deactivate to stop location
 * updates.
 */
package com.ixtanex.openfire.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.LocationSource;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.LocationData;

public class MapLocationActivity extends BaseChatActivity implements AMapLocationListener, View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener, com.amap.api.maps2d.AMap.InfoWindowAdapter, com.amap.api.maps2d.AMap.OnCameraChangeListener, LocationSource {
    private MapView mapView;
    private com.amap.api.maps2d.AMap aMap;
    /**
     * Set by activate and cleared by deactivate; fixes reach the map only while it is non-null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private com.amap.api.location.LocationManagerProxy mAMapLocationManager;
    private TextView mTvAdress;
    private ImageView mIvCenter;
    /**
     * Coordinates come from onCameraChangeFinish and the address from onRegeocodeSearched; onClick
     * returns the whole object.
     */
    private LocationData locationData;
    private Button mBtnSend;
    private GeocodeSearch geocodeSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maplocation);
        locationData = new LocationData();
        mapView = (MapView) findViewById(R.id.map);
        // MapView has to receive onCreate with the saved state before initMap calls getMap on it.
        mapView.onCreate(savedInstanceState);
        mTvAdress = (TextView) findViewById(R.id.tv_adress);
        mIvCenter = (ImageView) findViewById(R.id.iv_adress);
        mBtnSend = (Button) findViewById(R.id.btn_map_send);
        mBtnSend.setOnClickListener(this);
        initMap();
    }

    /**
     * 初始化地图并注册逆地理编码监听
     */

    private void initMap() {
        // The null check keeps setUpMap from running again if initMap is called a second time.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // The address label and centre pin stay hidden until the first location fix arrives.
        hideCurrentAddressView();
    }

    /**
     * 设置一些amap的属性
     */

    private void setUpMap() {


        MyLocationStyle options = new MyLocationStyle();
        // The own-location marker is drawn from the map_mark layout; a transparent fill and zero
        // stroke width hide the accuracy circle.
        options.myLocationIcon(BitmapDescriptorFactory.fromView(LayoutInflater.from(MapLocationActivity.this).inflate(R.layout.map_mark, null)));
        options.radiusFillColor(Color.argb(0, 0, 0, 0));
        options.strokeWidth(0.0F);
        aMap.setMyLocationStyle(options);
        // Registering this activity as the LocationSource, then enabling my-location below, is
        // what makes the map call activate and deactivate.
        aMap.setLocationSource((LocationSource) this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setOnCameraChangeListener((com.amap.api.maps2d.AMap.OnCameraChangeListener) this);
        aMap.setMyLocationEnabled(true);
        aMap.moveCamera(com.amap.api.maps2d.CameraUpdateFactory.zoomTo(17.0F));
        aMap.setInfoWindowAdapter((com.amap.api.maps2d.AMap.InfoWindowAdapter) this);
    }


    /**
     * The platform Location overload is empty; fixes are handled only by the AMapLocation overload
     * below.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation amapLocation) {
        Log.d("hh", "定位成功");
        // Passing the fix to the map's listener places the location marker; the pin and address
        // label become visible from the first successful fix on.
        if (mListener != null && amapLocation != null) {
            mListener.onLocationChanged(amapLocation);
            mIvCenter.setVisibility(View.VISIBLE);
            mTvAdress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        Log.d("hh", "开始定位");
        mListener = listener;
        // A new manager is created only when none exists, so repeated activate calls don't stack
        // requests; the time argument is the largest int value and the distance is 1000.
        if (mAMapLocationManager == null) {
            mAMapLocationManager = com.amap.api.location.LocationManagerProxy.getInstance((Activity) this);
            mAMapLocationManager.requestLocationData("lbs", 2147483647L, 1000.0F, this);
        }
    }

    public void back(View v) {
        finish();
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        Log.d("hh", "结束定位");
        mListener = null;
        // Updates are removed and the manager destroyed, then the field is nulled so the next
        // activate builds a fresh one.
        if (mAMapLocationManager != null) {
            mAMapLocationManager.removeUpdates((AMapLocationListener) this);
            mAMapLocationManager.destroy();
        }
        mAMapLocationManager = null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Both info-window methods return null, which leaves AMap to draw its default window for
        // markers.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    public void hideCurrentAddressView() {
        mTvAdress.setVisibility(View.INVISIBLE);
        mIvCenter.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCameraChange(com.amap.api.maps2d.model.CameraPosition cameraPosition) {
        // Only the address hides while the map moves; the centre pin stays to mark the point being
        // chosen.
        mTvAdress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCameraChangeFinish(com.amap.api.maps2d.model.CameraPosition cameraPosition) {
        com.amap.api.maps2d.model.LatLngBounds nowScreenBounds = aMap.getProjection().getVisibleRegion().latLngBounds;
        // The centre is the midpoint of the two corners; for example latitudes 30.0 and 30.2 give
        // 30.1.
        double centerLatitude = (nowScreenBounds.northeast.latitude + nowScreenBounds.southwest.latitude) / 2;
        double centerLontitude = (nowScreenBounds.northeast.longitude + nowScreenBounds.southwest.longitude) / 2;
        Log.d("hh", "中心位置：：：" + centerLatitude + "," + centerLontitude);
        locationData.lat = centerLatitude;
        locationData.lnt = centerLontitude;
        com.amap.api.services.core.LatLonPoint latLonPoint = new com.amap.api.services.core.LatLonPoint(centerLatitude, centerLontitude);
        // Asks for addresses within a 200 radius of the centre in the "autonavi" coordinate type;
        // the answer arrives asynchronously in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200.0F, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onClick(View v) {
        // Returns whatever locationData holds, so the address is the last one found and the
        // coordinates the last camera centre.
        Intent intent = new Intent();
        intent.putExtra("intent_map", locationData);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onGeocodeSearched(com.amap.api.services.geocoder.GeocodeResult result, int rCode) {
    }

    @Override
    public void onRegeocodeSearched(com.amap.api.services.geocoder.RegeocodeResult result, int rCode) {
        // The send button starts invisible and is shown only when a non-empty address is found;
        // for example rCode 27 leaves it hidden.
        int sendVisibility = View.INVISIBLE;
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null && result.getRegeocodeAddress().getFormatAddress().length() > 0) {
                mTvAdress.setVisibility(View.VISIBLE);
                sendVisibility = View.VISIBLE;
                // "附近" ("nearby") is appended, and the same text is both shown and stored as the
                // address to send.
                String addressName = result.getRegeocodeAddress().getFormatAddress() + "附近";
                Log.d("hh", "addressName:::" + addressName + "," + addressName.length());
                mTvAdress.setText(addressName);
                locationData.address = addressName;
            } else {
                mTvAdress.setText("未查询出结果");
            }
        } else {
            // Code 27 shows a network connection error, 32 an invalid verification, and any other
            // non-zero code an unknown error.
            if (rCode == 27) {
                mTvAdress.setText("网络连接错误");
            } else if (rCode == 32) {
                mTvAdress.setText("验证无效");
            } else {
                mTvAdress.setText("未知错误");
            }
        }
        mBtnSend.setVisibility(sendVisibility);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Leaving the screen stops location updates and releases the location manager.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onProviderDisabled(String provider) {

    }
    @Override
    public void onProviderEnabled(String provider) {

    }
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
