/*
 * Creates or edits one phrase for the signed-in member, with the mode chosen by the "intent_sign"
 * extra. getIntentData must run before initView, because in edit mode initView fills the text box
 * from phraseBean. Tapping save checks the text, then startTask posts it to the add or the change
 * endpoint. On the success code, dealResult sets RESULT_OK and finishes, which makes
 * PhraseActivity reload its list.
 */
package com.ixtanex.openfire.chat;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.PhraseBean;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.ErrorToast;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.http.OkHttpClientManager;

import java.util.HashMap;

import org.json.JSONObject;

public class PhraseDealActivity extends BaseChatActivity implements View.OnClickListener{

    private EditText mEtText;
    private Button mBtnSave;

    /**
     * True only when the sign is "sign_add"; any other sign selects edit mode and expects a
     * PhraseBean under "intent_data".
     */
    private boolean isAdd;
    /**
     * Stays null in add mode; onClick relies on that null to skip the unchanged-text check.
     */
    private PhraseBean phraseBean;
    /**
     * Text read at the moment save is tapped; startTask sends this value, not the live field.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrasedeal);

        getIntentData();
        initView();
    }

    private void initView() {
        mEtText = (EditText)findViewById(R.id.et_phrase);
        mBtnSave = (Button)findViewById(R.id.btn_phrase_submit);
        mBtnSave.setOnClickListener(this);
        if (!isAdd){
            mEtText.setText(phraseBean.usefulExpressions);
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        String sign = intent.getStringExtra("intent_sign");
        // PhraseActivity passes either "sign_add" or "sign_change", so the extra is present for
        // both of its launches.
        if (sign.equals("sign_add")){
            isAdd = true;
        }
        if (!isAdd){
            Bundle bundle = getIntent().getExtras();
             // Read with the same "intent_data" key that PhraseActivity uses when it puts the bean
             // for editing.
             phraseBean = (PhraseBean)bundle.get("intent_data");
        }

    }

    public void back(View view){
        finish();
    }

    @Override
    public void onClick(View v) {
        content = mEtText.getText().toString();
        // Empty input is refused with a prompt, and no request is sent.
        if (StringUtils.isEmpty(content)){
            LogUtils.showToast(PhraseDealActivity.this,getString(R.string.please_input_something));
            return;
        }
        // In edit mode, saving identical text posts nothing: for a bean holding "Hi" and input
        // "Hi", only the do_nothing toast is shown.
        if (phraseBean!=null&&content.equals(phraseBean.usefulExpressions)){
            LogUtils.showToast(PhraseDealActivity.this,getString(R.string.do_nothing));
            return;
        }

        startTask();
    }

    private void startTask() {
        String url;
        HashMap<String, String> map =new HashMap<String, String>();
        // Both modes send the member id and the content; only a change also sends useful_id, to
        // name the phrase being replaced.
        if (isAdd){
            url = "http://api.example/Interface/add_useful_expressions";
            map.put("member_id", String.valueOf(UserInfo.memberId));
            map.put("content",content);
        }else {
           url = "http://api.example/Interface/change_useful_expressions";
            map.put("member_id",String.valueOf(UserInfo.memberId));
            map.put("content",content);
            map.put("useful_id",phraseBean.usefulId);
        }

        OkHttpClientManager.postAsyn(this, url, map, new OkHttpClientManager.ResultCallback<String>(){
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.showToast(PhraseDealActivity.this, getString(R.string.fail_network));
            }

            @Override
            public void onResponse(String response) {
                if (StringUtils.isEmpty(response)){
                    LogUtils.showToast(PhraseDealActivity.this, getString(R.string.fail_network));
                    return;
                }
                dealResult(response);
            }
        }, false);
    }

    private void dealResult(String response) {
        JSONObject json = JsonUtil.parseJson(response);
        String result = JsonUtil.getString(json, "result");
        // The code treats "10001" as success. The toast wording follows the mode, and RESULT_OK is
        // what PhraseActivity's onActivityResult waits for before it reloads.
        if (result.equals("10001")){
            LogUtils.showToast(PhraseDealActivity.this,(isAdd?getString(R.string.add_success):getString(R.string.change_success)));
            setResult(RESULT_OK);
            PhraseDealActivity.this.finish();
        }else{
            ErrorToast.showError(PhraseDealActivity.this, result);
            return;
        }

    }
}
