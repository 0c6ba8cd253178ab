/*
 * Screen that turns the follow-up reminder on or off. initView reads the saved on/off flag from
 * preferences and labels the button with the opposite action. Each tap flips the preference, the
 * label and visitOpen at once, then posts the new IS_FZ value to the server. If the request fails,
 * the callback rolls all three back to the state before the tap. The top-right button opens
 * ReVisitTableAct.
 */
package com.ixtanex.openfire.personact;

import okhttp3.Request;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.BaseBean;
import com.ixtanex.openfire.constant.Constant;
import com.ixtanex.openfire.constant.Interface;
import com.ixtanex.openfire.util.PreferenceUtil;
import com.ixtanex.openfire.util.ToastUtil;
import com.ixtanex.openfire.http.OkHttpClientManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 复诊提醒的启动页面
 */
public class ReVisitAct extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_start_visited)
    TextView tvStartVisited;

    /**
     * Mirrors the IS_OPEN_VISIT preference for this screen; initView loads it, and each tap and
     * each failed request keeps the two in step.
     */
    private boolean visitOpen = false;
    /**
     * Holds the value last sent as IS_FZ, 1 to open and 0 to close.
     */
    int visitFlag = 0;

    @Override
    public int getLayoutId() {
        return R.layout.re_visit_act;
    }

    @Override
    public void initView() {
        setTitle(this, R.string.re_visit_titile);

        tvRight.setBackgroundResource(R.drawable.logo_visit_table);
        tvRight.setOnClickListener(this);
        tvStartVisited.setOnClickListener(this);

        // Defaults to off when nothing has been stored, so a first visit shows the enable label.
        visitOpen = PreferenceUtil.getBoolean(Constant.IS_OPEN_VISIT, false);
        if (visitOpen) {
            tvStartVisited.setText("关闭复诊提醒");
        } else {
            tvStartVisited.setText("开启复诊提醒");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_visited:
                final Map<String, String> map = new HashMap<>();
                // The preference and label change before the server answers; onError undoes both
                // if the request fails.
                if (!visitOpen) {
                    PreferenceUtil.putBoolean(Constant.IS_OPEN_VISIT, true);
                    visitFlag = 1;
                    map.put(Constant.IS_FZ, visitFlag + "");
                    tvStartVisited.setText("关闭复诊提醒");
                } else {
                    PreferenceUtil.putBoolean(Constant.IS_OPEN_VISIT, false);
                    visitFlag = 0;
                    map.put(Constant.IS_FZ, visitFlag + "");
                    tvStartVisited.setText("开启复诊提醒");
                }
                visitOpen = !visitOpen;
                // Captured for the callbacks so that a later tap, which overwrites visitFlag, does
                // not change which state this answer refers to. Example: a tap that enables sends
                // 1; if it fails, visitOpen becomes 1 != 1, which is false, the state before the
                // tap.
                final int sentFlag = visitFlag;

                OkHttpClientManager.postAsyn(this, Interface.SETTING_FZ, map, new OkHttpClientManager
                                .ResultCallback<BaseBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                visitOpen = sentFlag != 1;
                                PreferenceUtil.putBoolean(Constant.IS_OPEN_VISIT, visitOpen);
                                tvStartVisited.setText(visitOpen ? "关闭复诊提醒" : "开启复诊提醒");
                                ReVisitAct.this.showToast(getString(R.string.fail_network));
                            }

                            @Override
                            public void onResponse(BaseBean response) {
                                handleResult(response);
                            }

                            public void handleResult(BaseBean response) {
                                // Only result 10001 shows the confirmation. Any other code goes to
                                // ToastUtil with the code and message, and the local state stays
                                // as tapped.
                                if (response.getResult() == 10001) {
                                    ReVisitAct.this.showToast(sentFlag == 1 ? "已开启复诊提醒" : "已关闭复诊提醒");
                                } else {
                                    ToastUtil.showToast(ReVisitAct.this, response.getResult(), response.getMsg());
                                }
                            }
                        }
                        , true);
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, ReVisitTableAct.class));
                break;
        }
    }
}
