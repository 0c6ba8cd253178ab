/*
 * Runs the same password-change flow as ChangePwdAct: validate the three fields, encrypt both
 * passwords with StringUtils.encrypt, and post them with the member id under the requesting guard.
 * On result 10001 it shows success, writes an empty "password" entry under "jy_doctor" and simply
 * finishes, returning to the previous screen. The save control is a Button with no text watcher,
 * so its look does not change with input.
 */
package com.ixtanex.openfire.personact;

import okhttp3.Request;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.ErrorToast;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.http.OkHttpClientManager;

import java.util.HashMap;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {
    private Button saveButton;
    /**
     * These hold plain text after validateInput, then are replaced by encrypted text in onClick
     * before changePassword reads them.
     */
    private String oldPwd;
    private String newPwd;
    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    private EditText rePwdEdit;
    /**
     * Blocks a second submission until the current one errors or responds.
     */
    private boolean requesting;

    @Override
    public void onClick(View v) {
        // Fields are reread on each validation, so encrypt always gets plain text.
        if (validateInput()) {
            oldPwd = StringUtils.encrypt(oldPwd);
            newPwd = StringUtils.encrypt(newPwd);
            // Encryption runs before this check. A tap during a pending request still overwrites
            // the two fields, but changePassword is not called.
            if (!requesting) {
                changePassword();

            }
        }

    }

    //true 表示输入符合要求
    private boolean validateInput() {
        oldPwd = oldPwdEdit.getText().toString();
        newPwd = newPwdEdit.getText().toString();
        String rePwd = rePwdEdit.getText().toString();
        int resId = -1;
        // The first failing check wins. For example, matching new and re-entered "abcdef" with an
        // empty old password reports please_input_old_pwd.
        if (StringUtils.isEmpty(oldPwd)) {
            resId = R.string.please_input_old_pwd;
            
        } else if (newPwd.length() < 6) {
            resId = R.string.please_input_six_pwd;

        } else if (StringUtils.isEmpty(newPwd)) {
            resId = R.string.please_input_new_pwd;

        } else if (StringUtils.isEmpty(rePwd)) {
            resId = R.string.please_input_repwd;

        } else if (!newPwd.equals(rePwd)) {
            resId = R.string.different_input_pwd;

        } else {
            return true;

        }
        // resId is always set by this point, because every branch that does not return assigns
        // one.
        LogUtils.showToast(ChangePwdActivity.this, getString(resId));
        return false;

    }

    private void changePassword() {
        requesting = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", String.valueOf(UserInfo.memberId));
        params.put("old_password", oldPwd);
        params.put("password", newPwd);
        OkHttpClientManager.postAsyn(this, "https://doctor.server.example/Interface/change_password",
                params, new OkHttpClientManager.ResultCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        requesting = false;
                        LogUtils.showToast(ChangePwdActivity.this,
                                getString(R.string.fail_network));
                    }

                    @Override
                    public void onResponse(Object response) {
                        String responseString = (String) response;
                        requesting = false;
                        // An empty body is reported the same way as a network failure.
                        if (StringUtils.isEmpty(responseString)) {
                            LogUtils.showToast(ChangePwdActivity.this,
                                    getString(R.string.fail_network));
                        } else {
                            String status = JsonUtil.getString(JsonUtil.parseJson(responseString), "result");

                            if (status
                                    .equals("10001")) {
                                LogUtils.showToast(ChangePwdActivity.this,
                                        getString(R.string.change_success));
                                // Writes an empty "password" entry under "jy_doctor" before
                                // finishing, without setting an activity result.
                                LogUtils.putSp(ChangePwdActivity.this,
                                        "jy_doctor",
                                        new String[]{"password", ""});
                                finish();

                            } else {
                                ErrorToast.showError(ChangePwdActivity.this, status);
                            }

                        }

                    }
                }, false);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        // The same layout is used by ChangePwdAct.
        return R.layout.activity_chang_pwd;
    }

    @Override
    public void initView() {
        setTitle(this, R.string.change_pwd);
        oldPwdEdit = (EditText) findViewById(R.id.et_changepwd_old);
        newPwdEdit = (EditText) findViewById(R.id.et_changepwd_new);
        rePwdEdit = (EditText) findViewById(R.id.et_changepwd_renew);
        saveButton = (Button) findViewById(R.id.btn_changepwd_save);
        saveButton.setOnClickListener(this);
    }
}
