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

import com.amap.api.a.f;
import com.amap.api.b.b.c;
import com.amap.api.b.b.e;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.a.b_2;
import com.amap.api.maps2d.a.h;
import com.amap.api.maps2d.a.j;
import com.amap.api.maps2d.g;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.LocationData;

/**
 * Lets the user pick a spot by panning the map. The centre is reverse-geocoded, and the send
 * button returns a LocationData as the "intent_map" result with RESULT_OK.
 */
public class MapLocationActivity extends BaseChatActivity implements f, View.OnClickListener, c.a_2, com.amap.api.maps2d.a_2.b_2, com.amap.api.maps2d.a_2.c, g {
    private MapView mapView;
    private com.amap.api.maps2d.a_2 aMap;
    private g.a_2 mListener;
    private com.amap.api.a.g mAMapLocationManager;
    private TextView mTvAdress;
    private ImageView mIvCenter;
    private LocationData locationData;
    private Button mBtnSend;
    private c geocodeSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maplocation);
        locationData = new LocationData();
        mapView = (MapView) findViewById(R.id.map);
        mapView.a(savedInstanceState);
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
        // aMap is fetched and configured only on the first call. geocodeSearch is rebuilt on every
        // call.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        geocodeSearch = new c(this);
        geocodeSearch.a(this);
        // The address text and centre icon stay hidden until the first location fix reaches
        // onLocationChanged.
        hideCurrentAddressView();
    }

    /**
     * 设置一些amap的属性
     */

    private void setUpMap() {


        j options = new j();
        options.a(b_2.a(LayoutInflater.from(MapLocationActivity.this).inflate(R.layout.map_mark, null)));
        options.a(Color.argb(0, 0, 0, 0));
        options.a(0.0F);
        aMap.a(options);
        aMap.a((g) this);
        aMap.a().a(true);
        aMap.a((com.amap.api.maps2d.a_2.c) this);
        aMap.a(true);
        aMap.a(com.amap.api.maps2d.f.a(17.0F));
        aMap.a((com.amap.api.maps2d.a_2.b_2) this);
    }


    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(com.amap.api.a.e amapLocation) {
        Log.d("hh", "定位成功");
        // Fixes are forwarded only while a listener is active. deactivate() clears mListener, so
        // fixes arriving after that are dropped.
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
    public void activate(g.a_2 listener) {
        Log.d("hh", "开始定位");
        mListener = listener;
        // The manager is created only once per activation. deactivate() nulls it, so the next
        // activate() builds a new one.
        if (mAMapLocationManager == null) {
            mAMapLocationManager = com.amap.api.a.g.a((Activity) this);
            mAMapLocationManager.a("lbs", 2147483647L, 1000.0F, this);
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
        if (mAMapLocationManager != null) {
            mAMapLocationManager.a((f) this);
            mAMapLocationManager.a();
        }
        mAMapLocationManager = null;
    }

    @Override
    public View getInfoContents(h marker) {
        return null;
    }

    @Override
    public View getInfoWindow(h marker) {
        return null;
    }

    public void hideCurrentAddressView() {
        mTvAdress.setVisibility(View.INVISIBLE);
        mIvCenter.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCameraChange(com.amap.api.maps2d.a.c cameraPosition) {
        mTvAdress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCameraChangeFinish(com.amap.api.maps2d.a.c cameraPosition) {
        com.amap.api.maps2d.a.g nowScreenBounds = aMap.b().a().e;
        // The centre is the average of the two corner values, e.g. latitudes 30.0 and 30.2 give
        // 30.1. It is stored before the address lookup, so the coordinates update even if the
        // lookup fails.
        double centerLatitude = (nowScreenBounds.b.a + nowScreenBounds.a.a) / 2;
        double centerLontitude = (nowScreenBounds.b.b + nowScreenBounds.a.b) / 2;
        Log.d("hh", "中心位置：：：" + centerLatitude + "," + centerLontitude);
        locationData.lat = centerLatitude;
        locationData.lnt = centerLontitude;
        com.amap.api.b.a.b_2 latLonPoint = new com.amap.api.b.a.b_2(centerLatitude, centerLontitude);
        e query = new e(latLonPoint, 200.0F, "autonavi");
        geocodeSearch.b(query);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("intent_map", locationData);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onGeocodeSearched(com.amap.api.b.b.b_2 result, int rCode) {
    }

    @Override
    public void onRegeocodeSearched(com.amap.api.b.b.f result, int rCode) {
        // The send button is visible only after a successful lookup with a non-empty address.
        // Every other outcome hides it, so a result is sent only with a resolved address.
        int sendVisibility = View.INVISIBLE;
        if (rCode == 0) {
            if (result != null && result.a() != null && result.a().a() != null && result.a().a().length() > 0) {
                mTvAdress.setVisibility(View.VISIBLE);
                sendVisibility = View.VISIBLE;
                // The "附近" suffix is stored in locationData.address as well as shown.
                String addressName = result.a().a() + "附近";
                Log.d("hh", "addressName:::" + addressName + "," + addressName.length());
                mTvAdress.setText(addressName);
                locationData.address = addressName;
            } else {
                mTvAdress.setText("未查询出结果");
            }
        } else {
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
        mapView.a();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.b();
        // Stops location updates while the activity is not in the foreground. onResume does not
        // call activate() itself.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.b(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.c();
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
