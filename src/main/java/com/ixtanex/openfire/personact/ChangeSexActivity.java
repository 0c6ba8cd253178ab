/*
 * Lets the user pick one of two sexes with a pair of checkboxes, starting from the value passed in
 * "intent_data". The checkbox listeners uncheck the other box and copy the checked box's label
 * into selectedSex. Submit posts that label with type "4". Any non-empty response counts as done:
 * the label is written to UserInfo.user, returned to the caller, and the screen closes.
 */
package com.ixtanex.openfire.personact;

import okhttp3.Request;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.http.OkHttpClientManager;

import java.util.HashMap;

public class ChangeSexActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 获取到传入的性别
     */
    private String sexValue;

    /**
     *
     * 传输选中的性别到服务器
     */
    private String selectedSex;

    @Bind(R.id.cb01)
    CheckBox cb01;
    @Bind(R.id.cb02)
    CheckBox cb02;
    @Bind(R.id.tv_sex_submit)
    TextView tvSexSubmit;

    /**
     * Only the exact value "男" pre-checks cb01; any other value, including null, checks cb02. The
     * listeners are attached after this call in initView, so these setChecked calls do not fire
     * them.
     */
    public void initCheckBoxes(){
        if (getIntent() != null)
            {
            sexValue = getIntent().getStringExtra("intent_data");
        }
        if ("男".equals(sexValue)){
            cb01.setChecked(true);
            cb02.setChecked(false);
            // selectedSex takes the box's own text, so the value sent is whatever the layout
            // labels say.
            selectedSex = cb01.getText().toString();
        }else {
            cb01.setChecked(false);
            cb02.setChecked(true);
            selectedSex = cb02.getText().toString();
        }
    }

    protected void updateInformation(String type, String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", String.valueOf(UserInfo.memberId));
        params.put("type", type);
        params.put("content", content);
        OkHttpClientManager.postAsyn(this,
                "http://doctor.server.example/Interface/change_information", params, new OkHttpClientManager.ResultCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.showToast(ChangeSexActivity.this,
                                getResources().getString(R.string.fail_network));
                    }

                    @Override
                    public void onResponse(Object response) {
                        String result = (String) response;
                        // No result code is read here, unlike ChangeIntroActivity; any non-empty
                        // body takes the success path.
                        if (result != null && !"".equals(result)) {
                            Intent backIntent = new Intent();
                            backIntent.putExtra("intent_data", selectedSex);
                            // 将更改后所提交到服务器上的数据,保存到本地.
                            UserInfo.user.setSex(selectedSex);
                            setResult(RESULT_OK, backIntent);
                            finish();


                        } else {
                            LogUtils.showToast(ChangeSexActivity.this,
                                    getResources().getString(R.string.fail_network));
                        }

                    }

                }, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_sex;
    }

    @Override
    public void initView() {
        setTitle(this,"性别修改");
        // Must run before the listeners below are attached, so the initial check state is set
        // without triggering them.
        initCheckBoxes();
        tvSexSubmit.setOnClickListener(ChangeSexActivity.this);

        // Checking one box unchecks the other. Tapping a checked box to uncheck it changes nothing
        // else, so both can end up unchecked, and onClick catches that case.
        cb01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    selectedSex = cb01.getText().toString();
                    cb02.setChecked(false);
                }
            }
        });
        cb02.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    selectedSex = cb02.getText().toString();
                    cb01.setChecked(false);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_sex_submit:
                // With neither box checked it shows the "sex cannot be empty" toast instead of
                // posting.
                if (!cb01.isChecked() && !cb02.isChecked())
                {
                    showToast("性别不能为空");
                }else {
                    //更新信息
                    updateInformation(
                            "4",
                            selectedSex
                            );
                }
                break;
        }
    }
}
