/*
 * A form that adds or edits a bank card for the current member. readIntent reads intent_sign and
 * an optional BankNumBean. The sign "sign_change" fills the form and switches onClick to the
 * change request with dbank_id; any other sign keeps add mode. onClick validates, then posts
 * asynchronously while canSubmit blocks a second submit. On result "10001" it returns result code
 * 10001 and finishes, and HMoneyActivity reloads its bank list when it gets control back.
 */
package com.ixtanex.openfire.server;

import okhttp3.Request;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.BankNumBean;
import com.ixtanex.openfire.watcher.TabSpacingWatcher;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.ErrorToast;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.http.OkHttpClientManager;

import java.util.HashMap;

import org.json.JSONObject;

public class BankInfoActivity extends BaseActivity implements View.OnClickListener {
    private EditText nameEdit;
    private EditText bankNameEdit;
    private EditText numEdit;
    private Button saveButton;
    private String realName;
    /**
     * Defaults to add mode; fillForm clears it only for the "sign_change" sign.
     */
    private boolean isAdd = true;
    private BankNumBean bankNumBean;
    private String sign;
    private String bankName;
    private String bankNum;
    /**
     * Cleared when a request is sent and set again in every callback, so the user can submit again
     * after a failure.
     */
    private boolean canSubmit = true;

    private void readIntent() {
        Intent intent = getIntent();
        sign = intent.getStringExtra("intent_sign");

        // Assumes the intent carries extras. HMoneyActivity's add path always puts intent_sign, so
        // extras are present on that path.
        if (intent.getExtras().get("intent_data") != null) {
            bankNumBean = (BankNumBean) intent.getExtras().get("intent_data");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bankinfo;
    }

    @Override
    public void initView() {
        readIntent();
        // realName comes from UserInfo.user. onClick sends it as bank_user, not the name field's
        // text.
        realName = UserInfo.user.getReal_name();
        bankNameEdit = (EditText) findViewById(R.id.et_bankinfo_bankname);
        nameEdit = (EditText) findViewById(R.id.et_bankinfo_name);
        numEdit = (EditText) findViewById(R.id.et_bankinfo_num);
        saveButton = (Button) findViewById(R.id.btn_bankinfo_save);
        // The name field cannot take focus, so the user cannot type into it.
        nameEdit.setFocusable(false);
        saveButton.setOnClickListener(this);
        numEdit.addTextChangedListener(new TabSpacingWatcher(numEdit));
        fillForm();
    }

    private void fillForm() {
        nameEdit.setText(realName);
        // sign must be non-null here, and "sign_change" also needs bankNumBean from the intent to
        // fill the fields. In change mode the name field shows bankNumBean.name, but the request
        // still sends realName.
        if (sign.equals("sign_change")) {
            isAdd = false;
            bankNameEdit.setText(bankNumBean.bankName);
            nameEdit.setText(bankNumBean.name);
            numEdit.setText(bankNumBean.bankNum);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private boolean validateInput() {//验证是否输入框是否有空
        // Stores both field texts in the members that onClick sends, so validation has to run
        // before the params are built.
        bankName = bankNameEdit.getText().toString();
        bankNum = numEdit.getText().toString();

        int message = -1;
        // Checks stop at the first failure. For example, a filled bank name with number "12345"
        // fails the length test (5 < 10) and shows please_input_true_bank_num. The length counts
        // the raw field text.
        if (StringUtils.isEmpty(bankName)) {
            message = R.string.please_input_bank_name;
        } else if (StringUtils.isEmpty(bankNum)) {
            message = R.string.please_input_bank_num;
        } else if (bankNum.length() < 10) {
            message = R.string.please_input_true_bank_num;
        }

        if (message != -1) {
            LogUtils.showToast(this, getString(message));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Validation runs before the canSubmit check, so bad input is still reported while a
        // request is pending.
        if (validateInput()) {
            if (!canSubmit) {
                LogUtils.showToast(this, getString(R.string.please_wait_for_submit));//请等待操作
                return;
            }
            canSubmit = false;
            String url;
            HashMap<String, String> params = new HashMap<>();
            OkHttpClientManager.ResultCallback<String> resultCallback = null;
            // Both branches send member_id, bank_user, bank_name and bank_card; only the change
            // branch adds dbank_id from bankNumBean.bankId.
            if (isAdd) {
                params.put("member_id", String.valueOf(UserInfo.memberId));
                params.put("bank_user", realName);
                params.put("bank_name", bankName);
                params.put("bank_card", bankNum);
                url = "http://server.example/Interface/add_bank";
                resultCallback = new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        canSubmit = true;
                        LogUtils.showToast(BankInfoActivity.this, getString(R.string.fail_network));
                    }

                    @Override
                    public void onResponse(String response) {
                        canSubmit = true;
                        // An empty body is treated like a network failure and the screen stays
                        // open.
                        if (StringUtils.isEmpty(response)) {
                            LogUtils.showToast(BankInfoActivity.this, getString(R.string.fail_network));
                            return;
                        }
                        JSONObject object = JsonUtil.parseJson(response);
                        String result = JsonUtil.getString(object, "result");
                        if (!result.equals("10001")) {
                            ErrorToast.showError(BankInfoActivity.this, result);
                            return;
                        }

                        // Returns result code 10001 to the caller in place of RESULT_OK.
                        setResult(10001);
                        finish();
                    }
                };
            } else {
                params.put("member_id", String.valueOf(UserInfo.memberId));
                params.put("dbank_id", String.valueOf(bankNumBean.bankId));
                params.put("bank_user", realName);
                params.put("bank_name", bankName);
                params.put("bank_card", bankNum);
                url = "http://server.example/Interface/change_bank";
                resultCallback = new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        canSubmit = true;
                        LogUtils.showToast(BankInfoActivity.this, getString(R.string.fail_network));
                    }

                    @Override
                    public void onResponse(String response) {
                        canSubmit = true;
                        if (StringUtils.isEmpty(response)) {
                            LogUtils.showToast(BankInfoActivity.this, getString(R.string.fail_network));
                            return;
                        }
                        JSONObject object = JsonUtil.parseJson(response);
                        String result = JsonUtil.getString(object, "result");
                        if (!result.equals("10001")) {
                            ErrorToast.showError(BankInfoActivity.this, result);
                            return;
                        }

                        setResult(10001);
                        finish();
                    }
                };
            }

            OkHttpClientManager.postAsyn(this, url, params, resultCallback, false);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        setTitle(this, R.string.info_bank);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
