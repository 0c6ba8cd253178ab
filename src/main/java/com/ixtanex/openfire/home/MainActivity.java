/*
 * Hosts the home screen: on creation it records screen density, width and the device id, shows the
 * home fragment in the content frame, and posts a version check when the auto-update preference
 * allows. The check's string response goes through handleResult to handleVersionResponse, which
 * builds a VersionBean and opens DialogActivity only when AppUtil reports a newer version. The
 * back key is intercepted so that leaving needs two presses within two seconds.
 */
package com.ixtanex.openfire.home;

import okhttp3.Request;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.Toast;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.VersionBean;
import com.ixtanex.openfire.constant.Constant;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.AppUtil;
import com.ixtanex.openfire.util.ErrorToast;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.PreferenceUtil;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.home.fragment.HomeTabFragment;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.personact.DialogActivity;

import java.util.HashMap;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Created by initHomeFragment; getFragmentByTag returns this same instance, so it must be set
     * before showFragment runs.
     */
    private HomeTabFragment homeFragment;
    private FragmentManager fragmentManager;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; zero means none yet.
     */
    private long lastBackPressTime = 0;
    /**
     * When true, handleResult and handleVersionResponse skip their error and missing-version
     * toasts.
     */
    private boolean silent;

    private void initHomeFragment() {
        homeFragment = new HomeTabFragment();
    }

    /**
     * With addToBackStack the fragment is added on top with a slide animation and recorded under
     * its tag, so back pops it; otherwise it replaces the frame's content with no back-stack
     * entry.
     */
    private void showFragment(String fragmentTag, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (addToBackStack) {
            fragmentTransaction.setCustomAnimations(R.anim.fab_slide_in_from_left, R.anim.fab_slide_out_to_left);
            fragmentTransaction.add(R.id.content_frame, getFragmentByTag(fragmentTag), fragmentTag);
            fragmentTransaction.addToBackStack(fragmentTag);
        } else {
            fragmentTransaction.replace(R.id.content_frame, getFragmentByTag(fragmentTag), fragmentTag);
        }
        fragmentTransaction.commit();
    }

    /**
     * Only the tag home_frag is known; any other tag yields null.
     */
    private Fragment getFragmentByTag(String tag) {
        Fragment fragment;
        if ("home_frag".equals(tag)) {
            fragment = homeFragment;
        } else
            fragment = null;
        return fragment;
    }

    /**
     * Runs only when the auto_update string in the jy_doctor preferences is empty, so any stored
     * value skips the request; the reply arrives asynchronously in the callback.
     */
    private void checkUpdate() {
        String isAutoUpdate = LogUtils.getSp(this, "jy_doctor").getString("auto_update", "");
        if (StringUtils.isEmpty(isAutoUpdate)) {
            HashMap<String, String> mParams = new HashMap<>();
            mParams.put("sign_key", StringUtils.sign("jy"));
            mParams.put("client_key", UserInfo.clientKey);
            OkHttpClientManager.postAsyn(MainActivity.this, "https://doctor.example/Interface/update_version", mParams, new OkHttpClientManager.ResultCallback() {
                @Override
                public void onResponse(Object response) {
                    handleResult((String) response);
                }

                @Override
                public void onError(Request request, Exception e) {

                }

                // An empty response counts as a network failure and stops before any JSON parsing.
                public void handleResult(String response) {
                    if (StringUtils.isEmpty(response)) {
                        if (!silent)
                            LogUtils.showToast(MainActivity.this, "网络异常");
                        return;
                    }
                    handleVersionResponse(response);
                }
            }, false);
        }
    }

    /**
     * Stops with an error toast unless the result field equals the code checked below, then
     * requires a non-empty version object and copies its versionName, path and remark into a
     * VersionBean.
     */
    protected void handleVersionResponse(String response) {
        JSONObject json = JsonUtil.parseJson(response);
        String result = JsonUtil.getString(json, "result");
        if (!result.equals("10001")) {

            if (!silent)
                ErrorToast.showError(this, result);
            return;
        }
        JSONObject version = JsonUtil.getJSONObject(json, "version");
        if (version == null || version.length() <= 0) {
            if (!silent)
                LogUtils.showToast(this, "未找到版本号，请检查配置文件");
        } else {
            VersionBean versionBean = new VersionBean();
            versionBean.versionName = JsonUtil.getString(version, "versionName");
            versionBean.updateUrl = JsonUtil.getString(version, "path");
            versionBean.contentNewVersion = JsonUtil.getString(version, "remark");
            try {
                // For example, if hasNewVersion returns false the bean is marked NO_NEW_VERSION
                // and the method returns without showing anything.
                versionBean.hasNew = AppUtil.hasNewVersion(this, versionBean.versionName) ? VersionBean.HAS_NEW_VERSION : VersionBean.NO_NEW_VERSION;
                if (versionBean.hasNew != VersionBean.HAS_NEW_VERSION)// 已经是最新版本
                    return;
                Intent intent = new Intent(MainActivity.this, DialogActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("intent_data", versionBean);
                startActivity(intent);
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.showToast(this, "未找到版本号，请检查配置文件");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.content);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Constant.DENSITY = dm.density;
        Constant.SCREEN_WIDTH = dm.widthPixels;
        UserInfo.deviceId = ((TelephonyManager) this.getSystemService(TELEPHONY_SERVICE)).getDeviceId();

        PreferenceUtil.putString("device_id", UserInfo.deviceId);
        // Assigned before showFragment, which starts its transaction from it.
        fragmentManager = getSupportFragmentManager();
        initHomeFragment();
        showFragment("home_frag", false);
        // Defaults to true, so the check runs unless this preference was set to false; checkUpdate
        // then applies its own second gate.
        if (PreferenceUtil.getBoolean("auto_update", true)) {
            checkUpdate();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        // 监控/拦截
        {
            // Example: a press at 10000 ms with the last at 0 shows the hint and stores 10000; a
            // press at 11500 ms is 1500 ms later, within 2000, so the activity finishes.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the key so the default back handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
