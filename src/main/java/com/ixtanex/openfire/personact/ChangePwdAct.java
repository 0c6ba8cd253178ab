/*
 * Changes the logged-in user's password. The three fields are validated, both passwords go through
 * StringUtils.encrypt, and they are posted with the member id. On result 10001 it shows success,
 * writes an empty "password" entry under "jy_doctor" via LogUtils.putSp, opens WelcomeActivity and
 * closes; other codes go to ErrorToast. A watcher on the re-enter field switches the save control
 * between active and gray styles. The requesting flag is set before the post and cleared in both
 * callbacks, so submissions do not overlap.
 */
package com.ixtanex.openfire.personact;

import okhttp3.Request;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.ErrorToast;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.util.ResourceUtils;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.main.WelcomeActivity;

import java.util.HashMap;

public class ChangePwdAct extends BaseActivity implements View.OnClickListener, TextWatcher {
    /**
     * Save control, restyled by afterTextChanged and clicked to submit.
     */
    private TextView saveView;
    /**
     * These hold plain text after validateInput and encrypted text after onClick, which is what
     * changePassword sends.
     */
    private String oldPwd;
    private String newPwd;
    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    private EditText rePwdEdit;
    /**
     * True while a change request is in flight.
     */
    private boolean requesting;

    @Override
    public void onClick(View v) {
        // validateInput rereads all fields first, so encrypt always receives plain text and never
        // stacks across repeated taps.
        if (validateInput()) {
            oldPwd = StringUtils.encrypt(oldPwd);
            newPwd = StringUtils.encrypt(newPwd);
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
        // Checks run in order and the first failure picks the toast. For example, old "abc" with
        // new "12345" fails on length and shows please_input_six_pwd.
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
            // Reached only when the old password is non-empty, the new one has at least 6
            // characters and the re-entry matches it exactly.
            return true;
        }

        LogUtils.showToast(ChangePwdAct.this, getString(resId));
        return false;
    }

    private void changePassword() {
        // Set before the post; both callbacks clear it so a later tap can retry.
        requesting = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", String.valueOf(UserInfo.memberId));
        params.put("old_password", oldPwd);
        params.put("password", newPwd);
        OkHttpClientManager.postAsyn(this, "https://doctor.server.example/Interface/change_password", params, new OkHttpClientManager.ResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                requesting = false;
                LogUtils.showToast(ChangePwdAct.this, getString(R.string.fail_network));
            }

            @Override
            public void onResponse(Object o) {
                String response = (String) o;
                requesting = false;
                if (StringUtils.isEmpty(response)) {
                    LogUtils.showToast(ChangePwdAct.this, getString(R.string.fail_network));

                } else {
                    // The result field is read as a string and compared with "10001".
                    String status = JsonUtil.getString(JsonUtil.parseJson(response), "result");

                    if (status.equals("10001")) {
                        //修改保存在本地的内容
                        LogUtils.showToast(ChangePwdAct.this, getString(R.string.change_success));
                        // Replaces the stored password entry with an empty value. The user is then
                        // sent to WelcomeActivity instead of back to the previous screen.
                        LogUtils.putSp(ChangePwdAct.this, "jy_doctor", new String[]{"password", ""});
                        Intent intent = new Intent(ChangePwdAct.this, WelcomeActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ErrorToast.showError(ChangePwdAct.this, status);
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
        return R.layout.activity_chang_pwd;
    }

    @Override
    public void initView() {
        setTitle(this, R.string.change_pwd);
        oldPwdEdit = (EditText) findViewById(R.id.et_changepwd_old);
        newPwdEdit = (EditText) findViewById(R.id.et_changepwd_new);
        rePwdEdit = (EditText) findViewById(R.id.et_changepwd_renew);
        saveView = (TextView) findViewById(R.id.btn_changepwd_save);
        saveView.setOnClickListener(this);
        // Only the re-enter field drives the button style; typing in the other two fields leaves
        // it unchanged.
        rePwdEdit.addTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any character in the re-enter field makes the button look active, and clearing it grays
        // the button again. Clicks still go through validateInput in both states.
        if (s.length() > 0) {
            saveView.setTextColor(ResourceUtils.getColor(R.color.white));
            saveView.setBackgroundResource(R.drawable.shape_rl_chang_pwd);

        } else {
            saveView.setTextColor(ResourceUtils.getColor(android.R.color.darker_gray));
            saveView.setBackgroundResource(R.drawable.shape_gray_corners);
        }
    }
}
