/*
 * Edits a skills text on the same layout as the introduction screen, with the same 255-character
 * countdown, but sends nothing to the server. Submitting non-empty text returns it to the caller
 * under "intent_data" and closes the screen. The title comes from R.string.skill through the
 * inherited initTitleBar.
 */
package com.ixtanex.openfire.personact;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtanex.openfire.BaseImageActivity;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.StringUtils;

public class ChangeSkillActivity extends BaseImageActivity implements TextWatcher,
        View.OnClickListener {
    private String introText;
    private TextView countView;
    private EditText introEdit;
    private Button submitButton;

    private void initViews() {
        countView = (TextView) findViewById(R.id.tv_change_intro_count);
        introEdit = (EditText) findViewById(R.id.et_change_intro);
        submitButton = (Button) findViewById(R.id.btn_change_intro_submit);
        introEdit.setText(introText);
        // A null extra counts as length 0, so the counter starts at the full 255.
        countView.setText(String.format(getString(R.string.input_count), (
                255 - (introText == null ? 0 : introText.length()))));
    }

    private void bindListeners() {
        introEdit.addTextChangedListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.length();
        // For example, 100 characters typed shows 155.
        countView.setText(String.format(getString(R.string.input_count), (255 - length)));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Replaces the text with the R.string.empty resource; afterTextChanged then recomputes the
     * counter.
     */
    public void clear(View v) {
        introEdit.setText(R.string.empty);
    }

    @Override
    public void onClick(View v) {
        String intro = introEdit.getText().toString();
        // Empty text shows a toast and returns without setting a result.
        if (StringUtils.isEmpty(intro)) {
            LogUtils.showToast(ChangeSkillActivity.this, getString(
                    R.string.please_input_something));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("intent_data", intro);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_change_intro);
        initTitleBar(this, R.string.skill);
        // Must be read before initViews, which copies it into the edit box and the counter.
        introText = getIntent().getStringExtra("intent_data");
        initViews();
        bindListeners();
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
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
