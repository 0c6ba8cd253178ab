/*
 * Collects a new 11-digit phone number and a verification code, and returns both to the caller.
 * Requesting a code posts the phone number with a key produced by StringUtils.encrypt. On result
 * 10001 a background thread counts down 120 seconds and posts each remaining second to
 * countdownHandler. The handler relabels the code button and, at zero, clears codeSent so another
 * code can be requested. codeSent is the shared guard that ignores code taps while a request or
 * countdown is running. The confirm button makes no server call; it hands phone and code back
 * through setResult.
 */
package com.ixtanex.openfire.personact;

import okhttp3.Request;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixtanex.openfire.BaseImageActivity;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseApplication;
import com.ixtanex.openfire.util.DialogUtils;
import com.ixtanex.openfire.util.ErrorToast;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.http.OkHttpClientManager;

import java.util.HashMap;

public class ChangePhoneActivity extends BaseImageActivity implements View.OnClickListener {
    /**
     * Seconds left, written only by the countdown thread.
     */
    private int countdown;
    private EditText phoneEdit;
    private EditText codeEdit;
    private Button codeButton;
    private Button sureButton;
    private BaseApplication app;
    /**
     * Set when a code request starts and cleared on network error or when the countdown reaches
     * zero. While it is set, onClick ignores taps on the code button.
     */
    private boolean codeSent;
    /**
     * Refreshed from the edit box on every click, so requestPhoneCode sends the number that just
     * passed the length check.
     */
    private String phone;
    private Dialog progressDialog;
    /**
     * Kept so onDestroy can interrupt it.
     */
    private Thread countdownThread;

    // Updates the code button with the remaining countdown seconds
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // arg1 carries the seconds left. The final empty message has arg1 0, which restores
            // the normal label.
            if (msg.arg1 != 0) {
                codeButton.setText(msg.arg1 + "秒后重发");

            } else {
                codeSent = false;
                codeButton.setText(getString(R.string.get_code));

            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changephone);
        initTitleBar(this, R.string.change_phone);
        infoType = 2;
        // startCamera only looks up the four views, and createImageUri only attaches this activity
        // as click listener to two of them. The order matters because the second uses fields set
        // by the first.
        startCamera();
        createImageUri();

    }

    private void startCamera() {
        phoneEdit = (EditText) findViewById(R.id.et_changephone_phone);
        codeEdit = (EditText) findViewById(R.id.et_changephone_code);
        codeButton = (Button) findViewById(R.id.btn_changephone_code);
        sureButton = (Button) findViewById(R.id.btn_changephone_sure);
    }

    private void createImageUri() {
        codeButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    private void requestPhoneCode() {
        // The loading dialog is created once and reused on later requests.
        if (progressDialog == null) {
            progressDialog = DialogUtils.showLoadingDialog(this, false, getString(R.string.please_wait));

        } else {
            progressDialog.show();

        }
        // Set before the request goes out, so a second tap during the network call is ignored.
        codeSent = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("key", StringUtils.encrypt("YOUR_KEY_SALT"));
        OkHttpClientManager.postAsyn(this, "http://doctor.server.example/Interface/get_phone_code",
                params, new OkHttpClientManager.ResultCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // Clearing the guard on network failure lets the user tap again at once.
                        codeSent = false;
                        LogUtils.showToast(ChangePhoneActivity.this,
                                getResources().getString(R.string.fail_network));
                    }

                    @Override
                    public void onResponse(Object response) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        String result = (String) response;

                        if (result != null && !"".equals(result)) {
                            // A missing "result" field falls back to "1", which is not 10001 and
                            // so goes to the error branch.
                            String status = JsonUtil.getString(JsonUtil.parseJson(result), "result", "1");

                            if (Integer.parseInt(status) == 10001) {
                                LogUtils.showToast(ChangePhoneActivity.this,
                                        getString(R.string.get_code_success));

                                // The loop sends 120, 119, ..., 1 about one second apart, then a
                                // final empty message. The button therefore returns to its normal
                                // label after about two minutes.
                                countdownThread = new Thread(new Runnable() {

                                    @Override
                                    public void run() {
                                        countdown = 120;
                                        while (countdown > 0) {
                                            countdownHandler.obtainMessage(0, countdown, 0).sendToTarget();
                                            countdown--;

                                            try {
                                                Thread.sleep(1000);

                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                                // An interrupt, as sent from onDestroy, ends the
                                                // thread without sending the final message.
                                                return;

                                            }
                                        }
                                        countdownHandler.sendEmptyMessage(0);
                                    }

                                });
                                countdownThread.start();

                            } else {
                                ErrorToast.showError(ChangePhoneActivity.this, status);
                                return;
                            }

                        } else {
                            LogUtils.showToast(ChangePhoneActivity.this,
                                    getResources().getString(R.string.fail_network));

                        }

                    }
                }, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        app = (BaseApplication) getApplication();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stopping the thread and dropping queued messages keeps the handler from touching the
        // button after the activity is destroyed.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        // Both buttons require exactly 11 characters in the phone box. A 10-digit entry, for
        // example, shows a toast and neither branch runs.
        if (phone.length() != 11) {
            LogUtils.showToast(ChangePhoneActivity.this, getString(R.string.please_input_right_num));
            return;
        }

        switch (v.getId()) {
            case R.id.btn_changephone_code:
                if (!codeSent) {
                    requestPhoneCode();

                }
                break;

            case R.id.btn_changephone_sure:
                // An empty code is rejected; any non-empty code is returned to the caller as
                // typed.
                if (StringUtils.isEmpty(code)) {
                    LogUtils.showToast(ChangePhoneActivity.this, getString(
                            R.string.please_input_authcode));
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("intent_phone", phone);
                intent.putExtra("intent_code", code);
                // The caller receives the number under "intent_phone" and the code under
                // "intent_code".
                setResult(RESULT_OK, intent);
                finish();
                break;

        }
    }

}
