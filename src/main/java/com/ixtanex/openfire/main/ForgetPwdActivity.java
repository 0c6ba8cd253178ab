/*
 * Resets a forgotten password by phone. A click on either button first reads and checks the phone
 * field. The code button then posts a verification-code request, and the submit button checks the
 * password and code before posting the reset. Both callbacks treat a "result" of "10001" as
 * success and pass any other code to ErrorToast. A successful code request starts a thread that
 * counts down from 120 and posts each value to a main-thread Handler, which relabels the code
 * button.
 */
package com.ixtanex.openfire.main;

import okhttp3.Request;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.util.ErrorToast;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.PhoneUtils;
import com.ixtanex.openfire.util.StringUtils;

import java.util.HashMap;

/**
 * 忘记密码
 *
 * @Title: ForgetPwdActivity.java
 * @Package com.ixtanex.openfire.main
 */

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    private EditText etNum, etPwd, etCode;
    private Button btnCode, btnSubmit;
    private String phone, password, authCode;
    /**
     * True from the moment a code request is sent until it fails or the countdown posts 0; while
     * it is true, clicks on the code button are ignored.
     */
    private boolean codeSent;

    private int countdown;
    private Thread countdownThread;

    private void bindListeners() {
        btnCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * Checks run in order and the first failure picks the toast: empty password, fewer than 6
     * characters, then empty code. For example, password "12345" shows please_input_six_pwd
     * whatever the code. The phone was already read and checked in onClick.
     */
    private void submit() {

        password = etPwd.getText().toString();
        authCode = etCode.getText().toString();

        int resId;

        if (StringUtils.isEmpty(password)) {
            resId = R.string.please_input_pwd;
        } else if (password.length() < 6) {
            resId = R.string.please_input_six_pwd;
        } else if (StringUtils.isEmpty(authCode)) {
            resId = R.string.please_input_authcode;
        } else {
            submitReset();
            return;
        }

        LogUtils.showToast(this, getString(resId));

    }

    private void submitReset() {

        // From here the field holds the StringUtils.encrypt output, and that is the value put in
        // the request.
        password = StringUtils.encrypt(password);

        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("auth_code", authCode);
        OkHttpClientManager.postAsyn(this, "https://app.example/Interface/forget_password", params, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.showToast(ForgetPwdActivity.this, getString(R.string.fail_network));
            }

            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }


            // An empty body counts as a network failure. Otherwise "result" is read with "1" as
            // the fallback given to JsonUtil. "10001" closes the screen, and any other value goes
            // to ErrorToast.
            private void handleResponse(String response) {
                String res = response;
                if (StringUtils.isEmpty(response)) {
                    LogUtils.showToast(ForgetPwdActivity.this, getString(R.string.fail_network));
                    return;
                } else {
                    String resultStr = JsonUtil.getString(JsonUtil.parseJson(response), "result", "1");
                    if (resultStr.equals("10001")) {
                        LogUtils.showToast(ForgetPwdActivity.this, getString(R.string.submit_success));
                        finish();
                        return;
                    }

                    res = resultStr;
                }
                ErrorToast.showError(ForgetPwdActivity.this, res);
            }

        }, true);

    }

    /**
     * codeSent is set before posting so repeated taps cannot start a second request while this one
     * is pending; each failure path clears it again.
     */
    private void requestCode() {
        codeSent = true;

        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The key is StringUtils.encrypt applied to the phone from index 7 on plus a fixed suffix;
        // for an 11-character number that is its last four characters.
        params.put("key", StringUtils.encrypt(phone.substring(7) + "YOUR_KEY_SALT"));
        OkHttpClientManager.postAsyn(this, "https://app.example/Interface/get_phone_code", params, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                codeSent = false;
                LogUtils.showToast(ForgetPwdActivity.this, getString(R.string.fail_network));
            }


            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            private void handleResponse(String response) {
                if (response == null || "".equals(response)) {
                    codeSent = false;
                    LogUtils.showToast(ForgetPwdActivity.this, getResources().getString(R.string.fail_network));
                    return;
                }

                String result = JsonUtil.getString(JsonUtil.parseJson(response), "result", "1");
                int errorCode = Integer.parseInt(result);
                if (errorCode == 10001) {
                    LogUtils.showToast(ForgetPwdActivity.this, getString(R.string.get_code_success));
                    startCountdown();
                } else {
                    codeSent = false;
                    ErrorToast.showError(ForgetPwdActivity.this, result);
                    return;
                }
            }
        }, false);

    }

    /**
     * Each second the thread posts the remaining count as arg1: 120, 119, … 1, then a final 0 once
     * the loop ends. An interrupt during sleep returns at once without posting 0.
     */
    private void startCountdown() {
        countdownThread = new Thread(new Runnable() {

            @Override
            public void run() {
                countdown = 120;
                while (countdown > 0) {
                    handler.sendMessage(handler.obtainMessage(0, countdown, 0));
                    countdown--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                handler.sendMessage(handler.obtainMessage(0, 0, 0));
            }
        });
        countdownThread.start();
    }

    /**
     * Built on the main thread with the activity, so messages from the countdown thread are
     * handled there and may touch btnCode. An arg1 of 0 clears codeSent and restores the label;
     * any other value shows the seconds left.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 0) {
                codeSent = false;
                btnCode.setText(getString(R.string.get_code));
            } else {
                btnCode.setText(msg.arg1 + "秒后重发");
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    public void initView() {
        etNum = (EditText) findViewById(R.id.et_forgetpwd_num);
        etPwd = (EditText) findViewById(R.id.et_forgetpwd_pwd);
        etCode = (EditText) findViewById(R.id.et_forgetpwd_code);
        btnCode = (Button) findViewById(R.id.btn_forgetpwd_code);
        btnSubmit = (Button) findViewById(R.id.btn_forgetpwd_submit);
        bindListeners();
    }

    /**
     * Both buttons go through this phone check first, so submit and requestCode see the number
     * typed at click time.
     */
    @Override
    public void onClick(View v) {
        phone = etNum.getText().toString();
        if (!PhoneUtils.isValid(phone)) {
            showToast(getString(R.string.please_input_right_num));
            return;
        }
        switch (v.getId()) {
            case R.id.btn_forgetpwd_code:
                if (!codeSent) {
                    requestCode();
                }
                break;

            case R.id.btn_forgetpwd_submit:
                submit();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setTitle(this, R.string.forget_wpd);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The interrupt wakes the thread from sleep so it exits, and clearing the queue drops
     * countdown updates that would otherwise reach btnCode after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
    }


}
