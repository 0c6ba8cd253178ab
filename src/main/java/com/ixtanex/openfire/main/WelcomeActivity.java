/*
 * Splash screen that decides where a launch goes. After 1.5 s a first launch goes to GuideActivity
 * and clears the is_first flag. Later launches go through navigateNext, which after another second
 * opens LoginActivity when no phone or password is saved or auto-login is off. Otherwise it asks
 * the getToken endpoint whether the session is still valid. A success restores the session from
 * preferences and the local database and opens MainActivity; an error or any other result calls
 * login with flag false, which opens LoginActivity.
 */
package com.ixtanex.openfire.main;

import okhttp3.Request;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.igexin.sdk.PushManager;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.BaseBean;
import com.ixtanex.openfire.constant.Constant;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.Doctor;
import com.ixtanex.openfire.db.Expenses;
import com.ixtanex.openfire.db.User;
import com.ixtanex.openfire.home.MainActivity;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.service.UpdateInfoService;
import com.ixtanex.openfire.util.DatabaseManager;
import com.ixtanex.openfire.util.DevLog;
import com.ixtanex.openfire.util.PreferenceUtil;
import com.ixtanex.openfire.util.ScreenUtils;
import com.ixtanex.openfire.util.StringUtils;

import java.util.HashMap;

public class WelcomeActivity extends BaseLoginActivity {

    /**
     * The "config" preference file holding the is_first flag.
     */
    private SharedPreferences configPrefs;

    /**
     * Main-thread handler for the delayed navigation steps; its callbacks are cleared in
     * onDestroy.
     */
    private Handler handler = new Handler();

    /**
     * Assigned at the end of onCreate, well before the delayed token check can run.
     */
    private DatabaseManager database;

    // Checks the stored token; if it is no longer valid, falls back to the login screen.
    private void tokenLogin(final String phone, final String password) {
        DevLog.logInfo(phone);
        HashMap<String, String> params = new HashMap<String, String>();
        // The parameter map is sent empty.
        OkHttpClientManager.postAsyn(this, "http://api.clinic.example/Interface/getToken", params, new OkHttpClientManager.ResultCallback<BaseBean>() {
            @Override
            public void onError(final Request request, final Exception e) {
                // Network errors are handled the same way as an invalid session.
                login(phone, password, false);
            }

            @Override
            public void onResponse(BaseBean response) {
                final BaseBean bean = response;
                if (bean.getResult() == 10001 /** token有效*/) {
                    UserInfo.token = PreferenceUtil.getString("token", "");
                    int userId = PreferenceUtil.getInt("user_id", 0);
                    int doctorId = PreferenceUtil.getInt("doctor_id", 0);
                    // A user_id of 0 means no saved user, so only the token is restored in that
                    // case.
                    if (userId != 0) {
                        User user = database.getUser(userId);
                        Doctor doctor = database.getDoctor(doctorId);
                        Expenses expenses = database.getExpenses(doctorId);
                        // UserInfo is filled only when both rows exist, yet MainActivity opens
                        // either way; the label is not restored on this path.
                        if (user != null && doctor != null) {
                            UserInfo.memberId = user.getUser_id();
                            UserInfo.head = user.getHead_portrait();
                            UserInfo.hmoney = hmoney;
                            UserInfo.money = money;
                            UserInfo.doctor = doctor;
                            UserInfo.user = user;
                            UserInfo.expenses = expenses;
                        }
                    }
                    startService(new Intent(WelcomeActivity.this, UpdateInfoService.class));
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                } else /** 有异常状态 */{
                    login(phone, password, false);
                }
            }
        }, false);
    }

    private void navigateNext() {
        SharedPreferences preferences = getSharedPreferences("jy_doctor", Context.MODE_PRIVATE);
        final String phone = preferences.getString("phone", getString(R.string.empty));
        final String password = preferences.getString("password", getString(R.string.empty));
        // Any missing credential or disabled auto-login goes straight to the login screen;
        // autoLogin was set by BaseLoginActivity.onCreate through super.onCreate.
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(password) || !autoLogin) {
            // 1s后跳转到登录页
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                }
            }, 1000);
        } else {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Runs one second after navigateNext, so the splash lasts about 2.5 s in total
                    // before the network call.
                    tokenLogin(phone, password);
                }
            }, 1000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate loads the saved credentials and autoLogin before navigateNext can read
        // them.
        super.onCreate(savedInstanceState);

        setTheme(R.style.AppThemeWel);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        PushManager.getInstance().initialize(this.getApplicationContext());

        configPrefs = getSharedPreferences("config", Context.MODE_PRIVATE);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // commit writes the flag synchronously before the guide opens, so the guide is
                // shown only on the first launch.
                if (configPrefs.getBoolean("is_first", true)) {
                    // 第一次启动跳到引导页
                    configPrefs.edit().putBoolean("is_first", false).commit();
                    startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
                    finish();
                } else {
                    navigateNext();
                }
            }
        }, 1500);

        int scr_width = ScreenUtils.getScreenWidth(this);
        int scr_height = ScreenUtils.getScreenHeight(this);
        // The screen size is kept in global constants for use elsewhere.
        Constant.SCREEN_WIDTH = scr_width;
        Constant.SCREEN_HEIGHT = scr_height;

        database = DatabaseManager.getInstance(WelcomeActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Removes pending navigation runnables so they cannot start activities after this screen
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
