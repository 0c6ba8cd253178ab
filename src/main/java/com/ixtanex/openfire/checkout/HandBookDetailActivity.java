/*
 * Shows one handbook entry: the id and title passed in the launching intent drive a single
 * asynchronous request, and the reply fills six pairs of heading and content text views. initView
 * runs the steps in a fixed order: it reads the extras, sets the screen title, then loads. The
 * callback writes the headings and contents only when the reply's result is 10001; otherwise every
 * view keeps what the layout gave it.
 */
package com.ixtanex.openfire.checkout;

import okhttp3.Request;

import android.widget.TextView;

import butterknife.Bind;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.HandBookDetailBean;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.http.OkHttpClientManager;

import java.util.HashMap;

public class HandBookDetailActivity extends BaseActivity{
    @Bind(R.id.tv_content_title)
    TextView tvContentTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_request_title)
    TextView tvRequestTitle;
    @Bind(R.id.tv_request)
    TextView tvRequest;
    @Bind(R.id.tv_sample_title)
    TextView tvSampleTitle;
    @Bind(R.id.tv_sample)
    TextView tvSample;
    @Bind(R.id.tv_value_title)
    TextView tvValueTitle;
    @Bind(R.id.tv_value)
    TextView tvValue;
    @Bind(R.id.tv_method_title)
    TextView tvMethodTitle;
    @Bind(R.id.tv_method)
    TextView tvMethod;
    @Bind(R.id.tv_significance_title)
    TextView tvSignificanceTitle;
    @Bind(R.id.tv_significance)
    TextView tvSignificance;
    /**
     * The default "0" only survives when getIntent() returns null; with an intent that lacks the
     * extra, getStringExtra yields null, and that null is what gets sent as id.
     */
    private String handBookId = "0";
    private String title = "";

    public void readIntentExtras() {
        if(getIntent() != null) {
            handBookId = getIntent().getStringExtra("id");
            title = getIntent().getStringExtra("title");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_handbook_detail;
    }

    @Override
    public void initView() {
        // Extras must be read first, since both the title and the request below use the fields
        // this fills.
        readIntentExtras();
        setTitle(this, 0, title, true);
        loadDetail();
    }

    /**
     * Sends member_id, taken from the shared UserInfo, and the entry id as string parameters; the
     * typed callback receives the reply as a HandBookDetailBean.
     */
    private void loadDetail() {
        HashMap<String,String> parmas = new HashMap<>();
        parmas.put("member_id", "" + UserInfo.memberId);;
        parmas.put("id", handBookId);
        OkHttpClientManager.postAsyn(this, "http://api.example/InterTest/get_test", parmas, new OkHttpClientManager.ResultCallback<HandBookDetailBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(HandBookDetailBean response) {
                showDetail(response);
            }

            // Headings are written only on a 10001 result, in the same pass as the content. Each
            // content field is copied only when non-null, so a reply with no sample, for example,
            // leaves tvSample with its layout text rather than clearing it.
            void showDetail(HandBookDetailBean detail) {
                if(detail.getResult() == 10001) {
                    tvContentTitle.setText("概述:");
                    tvRequestTitle.setText("检测标本和要求:");
                    tvMethodTitle.setText("检测方法:");
                    tvSampleTitle.setText("标本量:");
                    tvValueTitle.setText("参考值:");
                    tvSignificanceTitle.setText("临床意义:");

                    if(detail.getInfo().getSummary() != null)
                        tvContent.setText(detail.getInfo().getSummary());

                    if(detail.getInfo().getRequire() != null)
                        tvRequest.setText(detail.getInfo().getRequire());

                    if(detail.getInfo().getMethod() != null)
                        tvMethod.setText(detail.getInfo().getMethod());

                    if(detail.getInfo().getSample() != null)
                        tvSample.setText(detail.getInfo().getSample());

                    if(detail.getInfo().getValue() != null)
                        tvValue.setText(detail.getInfo().getValue());

                    if(detail.getInfo().getSignificance() != null)
                        tvSignificance.setText(detail.getInfo().getSignificance());
                } else {
                    detail.getResult();
                }
            }
        }, true);
    }
}
