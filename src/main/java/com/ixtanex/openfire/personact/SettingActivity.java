/*
 * Runs the settings screen: three switches backed by boolean preferences, a version label, an
 * update check and logout. The three flag fields are read from PreferenceUtil when the activity is
 * constructed. After that they are the source of truth: saveSwitchStates pushes them into both the
 * switches and the preferences. The update check and logout each POST through OkHttpClientManager.
 * Their callbacks treat the result code "10001" as success and send any other code to ErrorToast.
 * Logout success clears the cached account data, then opens LoginActivity and finishes this
 * screen.
 */
package com.ixtanex.openfire.personact;

import okhttp3.Request;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.VersionBean;
import com.ixtanex.openfire.constant.SPKey;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.ErrorToast;
import com.ixtanex.openfire.util.PreferenceUtil;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.util.AppUtil;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.AccountUtils;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.main.LoginActivity;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private Button updateVersionButton;
    private Button quitButton;

    private SwitchButton loginAutoSwitch;
    private SwitchButton updateAutoSwitch;
    private SwitchButton showLockSwitch;

    private TextView versionText;
    /**
     * Each flag defaults to true when its key is absent. The keys match the ones saveSwitchStates
     * writes and initView reads.
     */
    private boolean autoUpdateEnabled = PreferenceUtil.getBoolean("auto_update", true);
    private boolean loginAutoEnabled = PreferenceUtil.getBoolean("auto_login", true);
    private boolean showMessageEnabled = PreferenceUtil.getBoolean("sp_show_message_dialog", true);

    private void bindClickListeners() {
        quitButton.setOnClickListener(this);
        updateVersionButton.setOnClickListener(this);
    }

    /**
     * Only result "10001" logs the user out here; any other code is shown through ErrorToast. On
     * success it drops the auto-login and sign-login entries and opens LoginActivity. It then
     * marks the session as exited, resets the message-page key to 0, finishes this activity and
     * finally calls AccountUtils.exit.
     */
    private void handleLogoutResult(String response) {
        JSONObject jsonObject = JsonUtil.parseJson(response);
        String result = JsonUtil.getString(jsonObject, "result");

        if (result.equals("10001")) {
            LogUtils.removeSp(this, "jy_doctor", new String[]{"auto_login", "sign_login"});

            Intent intent = new Intent(this, LoginActivity.class);
            // CLEAR_TOP closes any activities above an existing LoginActivity in the task instead
            // of stacking a new login screen on top of them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            UserInfo.isExit = true;
            UserInfo.isLogin = false;

            PreferenceUtil.putInt(SPKey.GO_MSG_PAGE, 0);
            finish();
            AccountUtils.exit();
        } else {
            ErrorToast.showError(SettingActivity.this, result);
        }
    }

    private void applySettings() {
        saveSwitchStates();
    }

    /**
     * The flags are applied to the widgets first, then written back under the same three
     * preference keys. The UI and the stored values therefore always end up equal to the flags.
     */
    private void saveSwitchStates() {
        updateAutoSwitch.setChecked(autoUpdateEnabled);
        loginAutoSwitch.setChecked(loginAutoEnabled);
        showLockSwitch.setChecked(showMessageEnabled);

        PreferenceUtil.putBoolean("auto_update", autoUpdateEnabled);
        PreferenceUtil.putBoolean("auto_login", loginAutoEnabled);
        PreferenceUtil.putBoolean("sp_show_message_dialog", showMessageEnabled);
    }

    /**
     * Only the member id is sent. The server's reply is handled by handleLogoutResponse below, and
     * network failures only show a toast.
     */
    private void logout() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("member_id", String.valueOf(UserInfo.memberId));

        OkHttpClientManager.postAsyn(this, "http://service.example/Interface/logout", params, new OkHttpClientManager.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.showToast(SettingActivity.this, getString(R.string.logout_error));
            }

            // An empty body or a non-"10001" result stops here with a toast. Only success clears
            // the in-memory UserInfo fields and the stored account keys before handleLogoutResult
            // runs.
            public void handleLogoutResponse(String response) {
                if (StringUtils.isEmpty(response)) {
                    LogUtils.showToast(SettingActivity.this, getString(R.string.logout_error));
                    return;
                }

                String result = JsonUtil.getString(JsonUtil.parseJson(response), "result");
                if (!"10001".equals(result)) {
                    ErrorToast.showError(SettingActivity.this, result);
                    return;
                }

                UserInfo.memberId = 0;
                UserInfo.token = "";
                UserInfo.head = null;
                UserInfo.doctor = null;
                UserInfo.user = null;
                UserInfo.expenses = null;
                UserInfo.label = null;

                // Removes the account keys from the "jy_doctor" store.
                LogUtils.removeSp(SettingActivity.this, "jy_doctor", "token",
                        "member_id", "head_portrait", "password", "phone",
                        "sign_login", "doctor_id", "label_id", "label_name");

                // These values go through PreferenceUtil and are overwritten with empty strings or
                // zero rather than removed.
                PreferenceUtil.putString("token", "");
                PreferenceUtil.putString("member_id", "");
                PreferenceUtil.putString("head_portrait", "");
                PreferenceUtil.putString("password", "");
                PreferenceUtil.putString("phone", "");
                PreferenceUtil.putString("sign_login", "");
                PreferenceUtil.putInt("doctor_id", 0);
                PreferenceUtil.putString("label_id", "");
                PreferenceUtil.putString("label_name", "");
                PreferenceUtil.putInt("user_id", 0);

                // The same response is parsed again. It was already checked to be "10001", so
                // handleLogoutResult takes its success branch.
                handleLogoutResult(response);
            }

            @Override
            public void onResponse(Object response) {
                // The cast assumes the manager delivers the body as a String.
                handleLogoutResponse((String) response);
            }
        }, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        setTitle(this, R.string.set);
        quitButton = (Button) findViewById(R.id.btn_setting_quit);
        updateVersionButton = (Button) findViewById(R.id.btn_setting_update_verb);

        showLockSwitch = (SwitchButton) findViewById(R.id.tv_setting_show_lock_window);
        updateAutoSwitch = (SwitchButton) findViewById(R.id.tv_setting_update_auto);
        loginAutoSwitch = (SwitchButton) findViewById(R.id.tv_setting_login_auto);

        // These reads give the same values as the field initializers unless preferences changed in
        // between. applySettings at the end re-applies the field flags anyway.
        boolean usNew = PreferenceUtil.getBoolean("sp_show_message_dialog", true);
        boolean updateChecked = PreferenceUtil.getBoolean("auto_update", true);
        boolean autoLoginChecked = PreferenceUtil.getBoolean("auto_login", true);

        showLockSwitch.setChecked(usNew);
        updateAutoSwitch.setChecked(updateChecked);
        loginAutoSwitch.setChecked(autoLoginChecked);

        // The listeners are attached after the first setChecked calls, so those initial values
        // never reach the toggling logic in onCheckedChanged.
        showLockSwitch.setOnCheckedChangeListener(this);
        updateAutoSwitch.setOnCheckedChangeListener(this);
        loginAutoSwitch.setOnCheckedChangeListener(this);
        versionText = (TextView) findViewById(R.id.tv_setting_verb);

        // If the version name can't be read, only a toast is shown and the label keeps its layout
        // text.
        try {
            versionText.setText(String.format(getString(R.string.verb),
                    AppUtil.getVersionName(SettingActivity.this)));
        } catch (Exception e) {
            LogUtils.showToast(SettingActivity.this, getString(R.string.no_version_name));
        }

        bindClickListeners();
        // Syncs the switches and preferences with the field flags once the listeners are in place.
        applySettings();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each change flips the stored flag, then switches and preferences are synced from the flags
        switch (buttonView.getId()) {
            case R.id.tv_setting_login_auto:
                // isChecked is ignored and the flag is simply inverted. For example, auto_login is
                // stored true and the user turns it off: the flag becomes false, then
                // saveSwitchStates sets the switch off and stores false.
                loginAutoEnabled = !loginAutoEnabled;
                break;
            case R.id.tv_setting_show_lock_window:
                showMessageEnabled = !showMessageEnabled;
                break;
            case R.id.tv_setting_update_auto:
                autoUpdateEnabled = !autoUpdateEnabled;
                break;
            default:
                // For an unrecognised view, nothing is saved.
                return;
        }
        saveSwitchStates();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_setting_update_verb:
                // The update check sends a signed key together with the client key held in
                // UserInfo.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("sign_key", StringUtils.sign("jy"));
                params.put("client_key", UserInfo.clientKey);

                OkHttpClientManager.postAsyn(this, "https://service.example/Interface/update_version", params, new OkHttpClientManager.ResultCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.showToast(SettingActivity.this, getString(R.string.fail_network));
                    }

                    // On "10001" it needs a non-empty "version" object. Its versionName, path and
                    // remark fill a VersionBean that is handed to DialogActivity.
                    public void handleVersionResponse(String response) {
                        LogUtils.logDebug("check = " + response);
                        JSONObject object = JsonUtil.parseJson(response);

                        String result = JsonUtil.getString(object, "result");

                        if (result.equals("10001")) {
                            JSONObject versionObject = JsonUtil.getJSONObject(object, "version");
                            // A missing or empty version object stops with a toast and no dialog
                            // is opened.
                            if (versionObject == null || versionObject.length() <= 0) {
                                LogUtils.showToast(SettingActivity.this, "未找到版本号，请检查配置文件");
                                return;
                            }

                            VersionBean model = new VersionBean();
                            model.versionName = JsonUtil.getString(versionObject, "versionName");
                            model.updateUrl = JsonUtil.getString(versionObject, "path");
                            model.contentNewVersion = JsonUtil.getString(versionObject, "remark");

                            try {
                                // hasNew is 1 when AppUtil reports that the server's versionName
                                // is newer and 0 otherwise. The dialog opens in both cases. A
                                // package lookup failure shows the same toast as a missing
                                // version.
                                model.hasNew = AppUtil.hasNewVersion(SettingActivity.this, model.versionName) ? 1 : 0;
                                Intent intent = new Intent(SettingActivity.this, DialogActivity.class);
                                // NEW_TASK is set on the intent that starts DialogActivity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("intent_data", model);
                                startActivity(intent);
                            } catch (PackageManager.NameNotFoundException e) {
                                LogUtils.showToast(SettingActivity.this, "未找到版本号，请检查配置文件");
                            }
                        } else {
                            ErrorToast.showError(SettingActivity.this, result);
                        }
                    }

                    @Override
                    public void onResponse(Object response) {
                        handleVersionResponse((String) response);
                    }
                }, false);
                break;
            case R.id.btn_setting_quit:
                // Logout runs asynchronously; this screen stays open until the server answers
                // success.
                logout();
                break;
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
