/*
 * Builds the home page with a title and seven entries, all routed to onClick, which picks the
 * screen to open by view id. News and the two sample reports open for anyone, and the reports tell
 * MainActivitySlidingLayout which sample to show through the flag extra. The forum, notices,
 * doctor messages and secretary messages need a signed-in user; without one they lead to the login
 * screen.
 */
package com.ixtanex.openfire.home.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseFragment;
import com.ixtanex.openfire.chat.DoctorMessageActivity;
import com.ixtanex.openfire.chat.SecretaryMessageActivity;
import com.ixtanex.openfire.checkout.NoticeActivity;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.main.LoginActivity;
import com.ixtanex.openfire.newer.NewerAct;
import com.ixtanex.openfire.reportdemo.MainActivitySlidingLayout;
import com.ixtanex.openfire.topic.TopicAct;

/**
 * 首页: opens the forum, the news, the lab notices, the doctor and secretary messages and the
 * sample reports.
 */
public class HomePageFragment extends BaseFragment implements View.OnClickListener {
    private TextView titleText;

    @Override
    public View createView(LayoutInflater inflater) {
        rootView = View.inflate(context, R.layout.fragment_home_page, null);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        titleText.setText("首页");
        rootView.findViewById(R.id.tv_home_topic).setOnClickListener(this);
        rootView.findViewById(R.id.tv_home_news).setOnClickListener(this);
        rootView.findViewById(R.id.tv_home_notice).setOnClickListener(this);
        rootView.findViewById(R.id.tv_home_doctor_message).setOnClickListener(this);
        rootView.findViewById(R.id.tv_home_secretary_message).setOnClickListener(this);
        rootView.findViewById(R.id.tv_home_report_one).setOnClickListener(this);
        rootView.findViewById(R.id.tv_home_report_two).setOnClickListener(this);
        return rootView;
    }

    /**
     * All setup is done in createView, so nothing is left to do here.
     */
    @Override
    public void initView() {
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_home_news:
                intent = new Intent(context, NewerAct.class);
                break;
            case R.id.tv_home_report_one:
                intent = new Intent(context, MainActivitySlidingLayout.class);
                // Flag "1" selects the first sample report; the next case passes "2" for the
                // second.
                intent.putExtra("flag", "1");
                break;
            case R.id.tv_home_report_two:
                intent = new Intent(context, MainActivitySlidingLayout.class);
                intent.putExtra("flag", "2");
                break;
            default:
                // the other sections belong to the signed-in doctor
                if (UserInfo.user == null) {
                    // A guest tapping any of those four entries sees this toast and is taken to
                    // login instead.
                    showToast("请登录后再操作");
                    intent = new Intent(context, LoginActivity.class);
                } else if (view.getId() == R.id.tv_home_topic) {
                    intent = new Intent(context, TopicAct.class);
                } else if (view.getId() == R.id.tv_home_notice) {
                    intent = new Intent(context, NoticeActivity.class);
                } else if (view.getId() == R.id.tv_home_doctor_message) {
                    intent = new Intent(context, DoctorMessageActivity.class);
                } else if (view.getId() == R.id.tv_home_secretary_message) {
                    intent = new Intent(context, SecretaryMessageActivity.class);
                } else {
                    // An id not matched here starts nothing; returning also keeps intent assigned
                    // on every path that reaches startActivity.
                    return;
                }
                break;
        }
        // One launch serves every branch that chose a screen.
        startActivity(intent);
    }
}
