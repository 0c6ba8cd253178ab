/*
 * Lets the user edit a free-text introduction, pre-filled from the "intent_data" extra, and shows
 * how many of 255 characters remain as they type. onCreate reads the extra and loads the layout.
 * It then calls initViews to fill the fields, and only after that calls bindListeners, so the
 * pre-fill does not fire afterTextChanged. Submitting posts the text with type "3" through
 * OkHttpClientManager. On result 10001 the new text goes back to the caller as the activity result
 * and the screen closes; any other code is shown with the server's message.
 */
package com.ixtanex.openfire.personact;

import okhttp3.Request;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.BaseBean;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.util.ToastUtil;
import com.ixtanex.openfire.http.OkHttpClientManager;

import java.util.HashMap;

public class ChangeIntroActivity extends Activity implements TextWatcher, View.OnClickListener {
    /**
     * Initial introduction from the launching intent. When it is null or empty, the edit box and
     * the counter keep their layout defaults.
     */
    private String introText;
    private TextView backButton;
    private TextView titleView;
    private TextView countView;
    private EditText introEdit;
    private Button submitButton;

    private void initViews() {
        countView = (TextView) findViewById(R.id.tv_change_intro_count);
        introEdit = (EditText) findViewById(R.id.et_change_intro);
        submitButton = (Button) findViewById(R.id.btn_change_intro_submit);
        if (!TextUtils.isEmpty(introText)) {
            introEdit.setText(introText);
            // The counter is 255 minus the current length, so a 40-character intro shows 215.
            countView.setText(String.format(getString(R.string.input_count), (255 - introText.length())));
        }
    }

    private void bindListeners() {
        introEdit.addTextChangedListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * Sends member id, type and content as form params. content is final so the callback can hand
     * it back in the result intent.
     */
    protected void updateInformation(String type, final String content) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("member_id", String.valueOf(UserInfo.memberId));
        params.put("type", type);
        params.put("content", content);
        OkHttpClientManager.postAsyn(this, "http://doctor.server.example/Interface/change_information", params,
                new OkHttpClientManager.ResultCallback<BaseBean>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.showToast(ChangeIntroActivity.this, getString(R.string.fail_network));
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        BaseBean baseBean = response;
                        // 10001 is the only success code checked here. Any other code is passed
                        // with the server message to ToastUtil.
                        if (baseBean.getResult() == 10001) {
                            Intent backIntent = new Intent();
                            backIntent.putExtra("intent_data", content);
                            // The caller reads the saved text under the same "intent_data" key it
                            // used to pass the old text in.
                            setResult(RESULT_OK, backIntent);
                            finish();

                        } else {
                            ToastUtil.showToast(ChangeIntroActivity.this, baseBean.getResult(), baseBean.getMsg());
                        }

                    }

                }, false);
    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.length();
        // Recomputed from the full length on every edit, so pasting or deleting many characters at
        // once still gives the right count.
        countView.setText(String.format(getString(R.string.input_count), (255 - length)));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Replaces the text with the R.string.empty resource. The watcher then recomputes the counter
     * from the new length.
     */
    public void clear(View v) {
        introEdit.setText(R.string.empty);
    }

    @Override
    public void onClick(View v) {
        String intro = introEdit.getText().toString();
        // Empty input only shows a toast; nothing is sent.
        if (StringUtils.isEmpty(intro)) {
            LogUtils.showToast(ChangeIntroActivity.this,
                    getString(R.string.please_input_something));

        } else {
            //更新信息 替换老的信息
            updateInformation("3", intro);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_change_intro);
        // Read before initViews, which depends on it for the pre-fill.
        introText = getIntent().getStringExtra("intent_data");
        backButton = (TextView) findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        // The back control only calls finish, with no setResult, so the caller receives a
        // cancelled result.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setText("个人简介");
        // initViews must run before bindListeners, which uses the views it looks up.
        initViews();
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
