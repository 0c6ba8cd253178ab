/*
 * Shows one service application, passed in as the "intent_data" parcelable, and lets the user
 * approve or refuse it while it still awaits review. initView fills the header fields from the
 * ApplyBean and wires the two buttons only when isVerify equals VERIFY_WAIT. onClick routes the
 * buttons to disposeApply, which posts service_id, is_verify and refuse_reason, and the requesting
 * flag keeps posts from overlapping. A result code of 10001 sets RESULT_OK and closes the screen;
 * any other code is shown as a toast.
 */
package com.ixtanex.openfire.server;

import okhttp3.Request;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.ApplyBean;
import com.ixtanex.openfire.bean.BaseBean;
import com.ixtanex.openfire.constant.Interface;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.util.TextUtil;
import com.ixtanex.openfire.util.ToastUtil;

import java.util.HashMap;

/**
 * 服务申请详情. Started by ApplyServerActivity for a result with "intent_data" = ApplyBean and
 * "intent_sign"; a request still waiting for review can be approved or refused here, and
 * RESULT_OK tells the list to reload.
 */
public class ApplyMoreActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once in initView; if it is null there, the screen closes before any view is touched.
     */
    private ApplyBean applyBean;
    private EditText reasonEdit;
    /**
     * True from the moment a post is sent until either callback runs, so a second tap in between
     * is dropped.
     */
    private boolean requesting;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_more;
    }

    @Override
    public void initView() {
        setTitle(this, "申请详情");
        applyBean = getIntent().getParcelableExtra("intent_data");
        // Every field below would dereference the bean, so the screen closes at once; the return
        // is needed because finish() does not stop initView from running on.
        if (applyBean == null) {
            finish();
            return;
        }
        ImageView headImage = (ImageView) findViewById(R.id.iv_apply_more_head);
        TextView nameText = (TextView) findViewById(R.id.tv_apply_more_name);
        TextView stateText = (TextView) findViewById(R.id.tv_apply_more_state);
        TextView infoText = (TextView) findViewById(R.id.tv_apply_more_info);
        TextView timeText = (TextView) findViewById(R.id.tv_apply_more_time);
        TextView feeText = (TextView) findViewById(R.id.tv_apply_more_fee);
        TextView remarkText = (TextView) findViewById(R.id.tv_apply_more_remark);
        View verifyLayout = findViewById(R.id.layout_apply_more_verify);
        reasonEdit = (EditText) findViewById(R.id.et_apply_more_reason);
        Button passButton = (Button) findViewById(R.id.btn_apply_more_pass);
        Button refuseButton = (Button) findViewById(R.id.btn_apply_more_refuse);

        ImageLoader.getInstance().loadAvatar(this, applyBean.headPortrait, headImage);
        // The nickname is used when present; otherwise the real name is shown, even if it is empty
        // too.
        nameText.setText(StringUtils.isEmpty(applyBean.nickName) ? applyBean.realName : applyBean.nickName);
        stateText.setText(TextUtil.getVerifyStatusText(this, applyBean.isVerify, applyBean.isOver));
        infoText.setText(valueOf(applyBean.sex) + "  " + valueOf(applyBean.regionName));
        timeText.setText("申请时间：" + valueOf(applyBean.addTime));
        // An empty fee shows as "0" followed by the currency string, so the line never ends up
        // with a blank amount.
        feeText.setText("合计费用：" + (StringUtils.isEmpty(applyBean.totalFee) ? "0" : applyBean.totalFee) + getString(R.string.yuan));
        remarkText.setText("备注：" + valueOf(applyBean.remark));

        // In any other state the buttons get no listener, so an application that has already been
        // decided cannot be changed from this screen.
        if (applyBean.isVerify == ApplyBean.VERIFY_WAIT) {
            verifyLayout.setVisibility(View.VISIBLE);
            passButton.setOnClickListener(this);
            refuseButton.setOnClickListener(this);
        }
    }

    /**
     * Turns null or empty text into "", so the concatenated labels never print "null".
     */
    private String valueOf(String text) {
        return StringUtils.isEmpty(text) ? "" : text;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply_more_pass:
                disposeApply(ApplyBean.VERIFY_PASS);
                break;
            case R.id.btn_apply_more_refuse:
                // Refusing needs a reason but approving does not; the reason box text is sent
                // either way, empty when approving with nothing typed.
                if (StringUtils.isEmpty(reasonEdit.getText().toString())) {
                    showToast("请输入拒绝原因");
                    return;
                }
                disposeApply(ApplyBean.VERIFY_REFUSE);
                break;
        }
    }

    /**
     * 审核服务申请 1：通过 2：拒绝
     */
    private void disposeApply(int isVerify) {
        if (requesting) {
            return;
        }
        requesting = true;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("service_id", applyBean.serviceId);
        params.put("is_verify", isVerify + "");
        params.put("refuse_reason", reasonEdit.getText().toString());
        OkHttpClientManager.postAsyn(this, Interface.INTERFACE_DISPOSE_APPLY, params,
                new OkHttpClientManager.ResultCallback<BaseBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Only the flag is reset on failure, so the user can tap again; this
                        // callback itself shows no message.
                        requesting = false;
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        requesting = false;
                        // 10001 is the success code for this call; only then is the caller told,
                        // through RESULT_OK, to reload.
                        if (response.getResult() == 10001) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showToast(ApplyMoreActivity.this, response.getResult(), response.getMsg());
                        }
                    }
                }, true);
    }
}
