/*
 * Login screen that reads and updates the autoLogin, rememberPassword, savedPhone, savedPassword
 * and loginFlag fields inherited from BaseLoginActivity. onCreate records the device id, binds
 * views and listeners, then restores the saved phone and, when remembered, the saved password.
 * Clicks log in, open the forgot-password or registration screens, toggle the two linked
 * checkboxes, or enter as a guest.
 */
package com.ixtanex.openfire.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.Label;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.Doctor;
import com.ixtanex.openfire.db.Expenses;
import com.ixtanex.openfire.db.User;
import com.ixtanex.openfire.home.MainActivity;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.PreferenceUtil;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.util.TextUtil;

/**
 * 登录页
 *
 * @Title: LoginActivity.java
 * @Package com.ixtanex.openfire.main
 */

public class LoginActivity extends BaseLoginActivity implements View.OnClickListener {
    EditText etNum, etPwd;
    TextView tvForget, tvRegist;
    private CheckBox cbAuto, cbRemember;
    private String phone, password;
    Button btnLogin;
    Button btnGuest;

    /**
     * 初始化控件
     */
    private void bindViews() {
        cbAuto = (CheckBox) findViewById(R.id.cb_login_auto);
        cbRemember = (CheckBox) findViewById(R.id.cb_login_remeber_pwd);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnGuest = (Button) findViewById(R.id.bt_guest);
        etNum = (EditText) findViewById(R.id.et_login_num);
        etPwd = (EditText) findViewById(R.id.et_login_pwd);
        tvForget = (TextView) findViewById(R.id.tv_login_forget);
        tvRegist = (TextView) findViewById(R.id.tv_login_regist);
    }

    private void bindListeners() {
        btnLogin.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        tvRegist.setOnClickListener(this);
        cbAuto.setOnClickListener(this);
        cbRemember.setOnClickListener(this);
        btnGuest.setOnClickListener(this);
    }

    /**
     * Must run after bindViews. loginFlag becomes true only when a non-empty remembered password
     * is placed in the field.
     */
    private void restoreState() {
        cbAuto.setChecked(autoLogin);
        cbRemember.setChecked(rememberPassword);
        etNum.setText(savedPhone);
        if (rememberPassword) {
            etPwd.setText(savedPassword);
            loginFlag = !StringUtils.isEmpty(savedPassword);
        }
    }

    /**
     * 拓展父类保存用户信息的方法，另外保存自动登录和记住密码的标记
     */
    @Override
    protected void saveUserInfo(User user, Doctor doctor, Expenses expenses,
                                Label label) {
        super.saveUserInfo(user, doctor, expenses, label);

        // Keys are built by TextUtil.concat from the phone and "auto_login" or "remeber_pwd", so
        // each number keeps its own settings. The value is "" when the option is on and "@gzjy"
        // when it is off.
        LogUtils.putSp(this, "jy_doctor",
                TextUtil.concat(phone, "auto_login"),
                autoLogin ? "" : "@gzjy",
                TextUtil.concat(phone, "remeber_pwd"),
                rememberPassword ? "" : "@gzjy");
    }



    @Override
    public void onClick(View v) {
        Intent i = null;
        switch (v.getId()) {
            case R.id.btn_login:
                phone = etNum.getText().toString();
                password = etPwd.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    LogUtils.showToast(LoginActivity.this, getResources()
                            .getString(R.string.please_input_num));
                } else if (StringUtils.isEmpty(password)) {
                    LogUtils.showToast(LoginActivity.this, getResources()
                            .getString(R.string.please_input_pwd));
                } else if (password.length() < 6) {
                    LogUtils.showToast(LoginActivity.this, getResources()
                            .getString(R.string.please_input_pwd_six));
                } else {
                    // A password equal to savedPassword is sent unchanged; any other typed
                    // password is run through StringUtils.encrypt first.
                    if (!this.savedPassword.equals(password)) {
                        password = StringUtils.encrypt(password);
                    }
                    login(phone, password, true);

                }

                break;
            case R.id.tv_login_forget:
                i = new Intent(LoginActivity.this, ForgetPwdActivity.class);
                startActivity(i);
                break;
            case R.id.tv_login_regist:
                i = new Intent(LoginActivity.this, RegistWebActivity.class);
                startActivity(i);
                break;
            // Turning auto login on also turns remember-password on, and turning remember-password
            // off also turns auto login off. Each field flips in step with the CheckBox's own
            // toggle.
            case R.id.cb_login_auto:
                autoLogin = !autoLogin;
                if (autoLogin) {
                    rememberPassword = true;
                    cbRemember.setChecked(rememberPassword);
                }
                break;
            case R.id.cb_login_remeber_pwd:
                rememberPassword = !rememberPassword;
                if (!rememberPassword) {
                    autoLogin = false;
                    cbAuto.setChecked(autoLogin);
                }
                break;
            case R.id.bt_guest://以游客的方式进入，清空了用户信息，但是没有清除缓存的数据。
                // Also writes empty or zero values for these keys, plus user_id, through
                // PreferenceUtil; finish is not called, so the login screen stays underneath
                // MainActivity.
                UserInfo.memberId = 0;
                UserInfo.token = "";
                UserInfo.head = null;
                UserInfo.doctor = null;
                UserInfo.user = null;
                UserInfo.expenses = null;
                UserInfo.label = null;
                LogUtils.removeSp(this, "jy_doctor", "token",
                        "member_id", "head_portrait", "password", "phone",
                        "sign_login", "doctor_id", "label_id",
                        "label_name");
                PreferenceUtil.putString("token", "");
                PreferenceUtil.putInt("member_id", 0);
                PreferenceUtil.putString("head_portrait", "");
                PreferenceUtil.putString("password", "");
                PreferenceUtil.putString("phone", "");
                PreferenceUtil.putString("sign_login", "");
                PreferenceUtil.putInt("doctor_id", 0);
                PreferenceUtil.putString("label_id", "");
                PreferenceUtil.putString("label_name", "");
                PreferenceUtil.putInt("user_id", 0);
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppThemeWel);
        setContentView(R.layout.activity_login);
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The id is stored in UserInfo and under device_id in jy_doctor; commit writes it before
        // the views are set up.
        UserInfo.deviceId = manager.getDeviceId();
        SharedPreferences.Editor sp = LogUtils.putSp(this, "jy_doctor", new String[0]);
        sp.putString("device_id", UserInfo.deviceId);
        sp.commit();
        bindViews();
        bindListeners();
        restoreState();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a restored password is showing, the first delete press clears the whole field;
        // loginFlag is then cleared so later presses act normally.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // 删除键
            if (loginFlag) {
                etPwd.setText("");
            }
            loginFlag = false;
        }
        return super.onKeyDown(keyCode, event);
    }


}
