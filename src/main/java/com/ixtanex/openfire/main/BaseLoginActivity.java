/*
 * Shared login logic for the app's entry screens. onCreate reads the saved phone, password and
 * sign-in marker from the "jy_doctor" preferences and resolves the auto-login flag; subclasses
 * then call login. login posts the phone, password, device model, app version and optional push
 * client id to the login endpoint. On a success code it maps the response into User, Doctor,
 * Expenses and Label records, and saveUserInfo writes them to the database, the global UserInfo
 * fields and two preference stores before MainActivity starts. Any other code, or a success
 * without user data, only shows a toast.
 */
package com.ixtanex.openfire.main;

import okhttp3.Request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.Label;
import com.ixtanex.openfire.bean.UserBean;
import com.ixtanex.openfire.constant.Interface;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.Doctor;
import com.ixtanex.openfire.db.Expenses;
import com.ixtanex.openfire.db.User;
import com.ixtanex.openfire.home.MainActivity;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.service.PushIdUploader;
import com.ixtanex.openfire.service.UpdateInfoService;
import com.ixtanex.openfire.util.DatabaseManager;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.PreferenceUtil;
import com.ixtanex.openfire.util.ResourceUtils;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.util.TextUtil;
import com.ixtanex.openfire.util.ToastUtil;

import java.util.HashMap;

public class BaseLoginActivity extends Activity {
    /**
     * Phone and password that saveUserInfo stored earlier, read back in onCreate; each defaults to
     * the R.string.empty text when absent.
     */
    protected String savedPhone;
    protected String savedPassword;
    private String signLogin;
    protected String money;
    protected String hmoney;
    /**
     * Credentials of the current attempt, kept in fields because saveUserInfo runs later, inside
     * the asynchronous response callback.
     */
    private String loginPassword;
    private String loginPhone;
    protected boolean rememberPassword;
    protected boolean loginFlag = false;

    /**
     * Controls which auto_login value login stores and, in WelcomeActivity, whether the splash
     * screen tries a token login; loadLoginState sets it.
     */
    protected boolean autoLogin;

    /**
     * Reads per-phone flags whose keys are built with TextUtil.concat from the phone and a suffix.
     * rememberPassword becomes true when its stored value is empty, for example when it was never
     * written. autoLogin is first set the same way, then replaced by the global PreferenceUtil
     * "auto_login" boolean, which defaults to true, so only that value stays in effect.
     */
    private void loadLoginState(String phone) {
        SharedPreferences preferences = LogUtils.getSp(this, "jy_doctor");
        String signLogin = preferences.getString(TextUtil.concat(phone, "auto_login"), "");
        String signRemeber = preferences.getString(TextUtil.concat(phone, "remeber_pwd"), "");
        LogUtils.logDebug("key " + TextUtil.concat(phone, "auto_login") + ",signLogin = " + signLogin + ",signRemeber = " + signRemeber);
        autoLogin = StringUtils.isEmpty(signLogin);
        rememberPassword = StringUtils.isEmpty(signRemeber);
        autoLogin = PreferenceUtil.getBoolean("auto_login", true);
    }

    /**
     * Returns the installed package's versionName; on any lookup failure it prints the trace and
     * returns a fixed message text instead of throwing.
     */
    public String getVersionName() {
        try {
            // ---get the package info---
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "获取版本号异常";
        }

    }

    /**
     * Persists a successful login. u and doctor must be non-null because their getters are called
     * unguarded; expenses is stored only when present, and a null label is written as empty
     * strings under its keys.
     */
    protected void saveUserInfo(User u, Doctor doctor, Expenses expenses, Label label) {
        DatabaseManager db = DatabaseManager.getInstance(this);
        db.saveUser(u);
        db.saveDoctor(doctor);
        if (expenses != null) {
            db.saveOrUpdateExpenses(expenses);
        }

        // Global session state; UserInfo.token was already set by the login callback before this
        // call.
        UserInfo.memberId = u.getUser_id();
        UserInfo.head = u.getHead_portrait();
        UserInfo.hmoney = hmoney;
        UserInfo.money = money;
        UserInfo.doctor = doctor;
        UserInfo.user = u;
        UserInfo.expenses = expenses;
        UserInfo.label = label;
        // Writes the values under the "jy_doctor" preference name, including the phone, password
        // and sign_login keys that onCreate reads on the next launch.
        LogUtils.putSp(this, "jy_doctor", "token", UserInfo.token, "member_id",
                String.valueOf(UserInfo.memberId), "head_portrait",
                u.getHead_portrait(), "password", loginPassword,
                "phone", loginPhone, "sign_login",
                "sign_login", "doctor_id", label == null ? "" : UserInfo.label.getDoctor_id(),
                "label_id", label == null ? "" : UserInfo.label.getLabel_id(),
                "label_name", label == null ? "" : UserInfo.label.getLabel_name());

        // The same data also goes to PreferenceUtil; WelcomeActivity later reads token, user_id
        // and doctor_id from this store to restore the session.
        PreferenceUtil.putString("token", UserInfo.token);
        PreferenceUtil.putInt("member_id",
                UserInfo.memberId);
        PreferenceUtil.putString("head_portrait",
                u.getHead_portrait());
        PreferenceUtil.putString("password", loginPassword);
        PreferenceUtil.putString("phone", loginPhone);
        PreferenceUtil.putString("sign_login",
                "sign_login");
        // Here doctor_id is the Doctor record's int id, while the "jy_doctor" write above took it
        // from the label, or empty without one.
        PreferenceUtil.putInt("doctor_id", doctor.getDoctor_id());
        PreferenceUtil.putString("label_id", label == null ? "" : UserInfo.label.getLabel_id());
        PreferenceUtil.putString("label_name", label == null ? "" : UserInfo.label.getLabel_name());
        PreferenceUtil.putInt("user_id", u.getUser_id());

    }

    // Logs in with the given credentials; when flag is false, opens the login screen instead.
    protected void login(String phone, String password, boolean flag) {
        // With flag false nothing is sent and LoginActivity replaces this screen; WelcomeActivity
        // relies on this to fall back after a failed token check.
        if (!flag) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // Persists the current choice so the next launch's loadLoginState reads it back.
        if (autoLogin) {
            PreferenceUtil.putBoolean("auto_login", true);
        } else {
            PreferenceUtil.putBoolean("auto_login", false);
        }
        loginPassword = password;
        loginPhone = phone;

        String versionName = getVersionName();

        // A null or empty push client id is normalised to empty, and the getui_cid parameter is
        // then left out.
        if (StringUtils.isEmpty(UserInfo.cid)) {
            UserInfo.cid = "";
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("password", password);
        String brand = Build.BRAND;
        brand = TextUtils.isEmpty(brand) ? "" : brand;
        String model = Build.MODEL;
        model = TextUtils.isEmpty(model) ? "" : model;

        // The device model is the brand, a space, then the model; with an empty brand and model
        // "M1" it is sent as " M1".
        params.put(Interface.DEVICE_MODEL, brand + " " + model);
        if (!StringUtils.isEmpty(UserInfo.cid)) {
            params.put("getui_cid", UserInfo.cid);
        }
        params.put("version", versionName);
        // Clears any previous session token before the request, so it stays empty if this attempt
        // fails.
        UserInfo.token = "";
        OkHttpClientManager.getInstance();
        OkHttpClientManager.postAsyn(this, "https://api.clinic.example/Interface/login", params, new OkHttpClientManager.ResultCallback<UserBean>() {
            @Override
            public void onError(final Request request, final Exception e) {
                // Network failures only show a toast; the user stays on the current screen.
                ToastUtil.showToast(ResourceUtils.getString(R.string.fail_network));
            }

            @Override
            public void onResponse(UserBean response) {
                UserBean bean = response;
                String msg;
                // 10001 is the success code, the same one WelcomeActivity checks for the getToken
                // endpoint.
                if (bean.getResult() == 10001) {
                    UserInfo.token = bean.getToken();
                    UserBean.UserInfoEntity userInfo = bean.getUser_info();
                    User u = new User();
                    // A success without user_info is treated as a missing account and falls
                    // through to the toast below.
                    if (userInfo == null)
                        msg = ResourceUtils.getString(R.string.not_exist_doctor);
                    else {
                        // Numeric ids arrive as strings; a non-numeric value makes
                        // Integer.parseInt throw inside the callback.
                        u.setUser_id(Integer.parseInt(userInfo.getUser_id()));
                        u.setPhone(userInfo.getAccount());
                        u.setHead_portrait(userInfo.getHead_portrait());
                        u.setReal_name(userInfo.getDoctor_name());
                        u.setNick_name(userInfo.getNick_name());
                        u.setSex(userInfo.getSex());
                        u.setBirthday(userInfo.getBirthday());
                        u.setRegion_name(userInfo.getRegion_path());
                        u.setRegister_time(userInfo.getRegister_time());
                        u.setQrcode(userInfo.getQrcode());
                        u.setDoctor_id(userInfo.getDoctor_id());
                        u.setHospital_id(userInfo.getHospital_id());
                        u.setHospital_name(userInfo.getHospital_name());
                        u.setDepartment_name(userInfo.getDepartment_name());
                        u.setPosition_name(userInfo.getPositional_name());

                        Doctor doctor = new Doctor();
                        doctor.setDoctor_id(Integer.parseInt(userInfo.getDoctor_id()));
                        doctor.setHospital_name(userInfo.getHospital_name());
                        doctor.setDepartment_name(userInfo.getDepartment_name());
                        doctor.setPosition_name(userInfo.getPositional_name());
                        doctor.setSkilled_sickness(userInfo.getSkilled_sickness());

                        UserBean.ExpensesEntity expenses = bean.getExpenses();

                        // An Expenses object is always created, so saveUserInfo receives an empty
                        // one when the response has no expenses block.
                        Expenses e = new Expenses();
                        if (expenses != null) {
                            e.setExpenses_id(Integer.parseInt(expenses.getExpenses_id()));
                            e.setDoctor_id(Integer.parseInt(expenses.getDoctor_id()));
                            e.setType_call(expenses.getType_call());
                            e.setIs_close_call(Integer.parseInt(expenses.getIs_close_call()));
                            e.setType_times(expenses.getType_times());
                            e.setIs_close_times(Integer.parseInt(expenses.getIs_close_times()));
                            e.setType_day(expenses.getType_day());
                            e.setIs_close_day(Integer.parseInt(expenses.getIs_close_day()));
                            e.setDefault_days(expenses.getDefault_days());

                            e.setIs_free(expenses.getIs_free());
                            e.setFree_day(expenses.getFree_day());
                            e.setFree_time(expenses.getFree_time());
                            e.setIs_free(expenses.getIs_free());
                            e.setFree_day(expenses.getFree_day());
                            e.setFree_time(expenses.getFree_time());
                        }

                        UserBean.LabelEntity labelEntity = bean.getLabel();
                        // label stays null without a label block, which saveUserInfo turns into
                        // empty label preferences.
                        Label label = labelEntity == null ? null : new Label();
                        if (label != null) {
                        label.setLabel_id(labelEntity.getLabel_id());
                        label.setLabel_name(labelEntity.getLabel_name());
                        label.setDoctor_id(labelEntity.getDoctor_id());
                        label.setRemark(labelEntity.getRemark());
                        }

                        // Saves first so the session data is in place before the update service
                        // starts and MainActivity replaces this screen.
                        saveUserInfo(u, doctor, e, label);
                        startService(new Intent(BaseLoginActivity.this, UpdateInfoService.class));
                        startMainActivity();
                        // finish in startMainActivity does not stop this callback, so the push id
                        // upload still runs after navigation.
                        if (!TextUtils.isEmpty(UserInfo.cid)) {
                            PushIdUploader pushIdUploader = PushIdUploader.getInstance(BaseLoginActivity.this);
                            pushIdUploader.uploadPushId(UserInfo.cid);
                        }
                        // Returning here skips the toast, which is shown only on failure.
                        return;
                    }
                } else {
                    // Non-success codes show the server-supplied message.
                    msg = bean.getMsg();
                }
                ToastUtil.showToast(msg);
            }
        }, true);
    }

    /**
     * Opens MainActivity and finishes this screen so Back does not return to it.
     */
    protected void startMainActivity() {
        Intent i = new Intent();
        i.setClass(this, MainActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the values saveUserInfo stored under "jy_doctor".
        SharedPreferences preferences = getSharedPreferences("jy_doctor", Context.MODE_PRIVATE);
        savedPhone = preferences.getString("phone", getString(R.string.empty));
        savedPassword = preferences.getString("password", getString(R.string.empty));
        signLogin = preferences.getString("sign_login", getString(R.string.empty));

        // Must run after savedPhone is loaded, because the per-phone flag keys are built from it.
        loadLoginState(savedPhone);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
