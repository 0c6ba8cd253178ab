/*
 * Shows a friend's profile fetched from the user_info endpoint by the account passed in the
 * Intent, and opens a chat with that friend. The response arrives as a typed DoctorDetailInfo; its
 * user part is copied into a shared UserChatBean and into userId, and its doctor part fills the
 * hospital, department, title and specialty labels. A refresh button in the title bar repeats the
 * fetch. Tapping the talk row starts ChatActivity with the bean, or reloads the profile first when
 * no user id has been received yet.
 */
package com.ixtanex.openfire.friend;

import okhttp3.Request;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.DoctorDetailInfo;
import com.ixtanex.openfire.bean.UserChatBean;
import com.ixtanex.openfire.chat.ChatActivity;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.util.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

public class ActivityFriendDetail extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_friend_head)
    ImageView ivFriendHead;
    @Bind(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @Bind(R.id.tv_department)
    TextView tvDepartment;
    @Bind(R.id.tv_positional)
    TextView tvPositional;
    @Bind(R.id.tv__sickness)
    TextView tvSickness;
    @Bind(R.id.tv_introduction)
    TextView tvIntroduction;
    @Bind(R.id.ll_flag)
    LinearLayout llFlag;
    @Bind(R.id.tv_doctor_name)
    TextView tvDoctorName;
    private String account;
    /**
     * Zero means no profile has been loaded; onClick uses this to decide between opening the chat
     * and reloading.
     */
    private int userId = 0;
    /**
     * Filled field by field by each successful response and handed to ChatActivity; it is created
     * in initView before the first load because onResponse writes into it.
     */
    private UserChatBean chatBean;
    RelativeLayout rlTalk;

    private void loadUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        OkHttpClientManager.postAsyn(this, "http://api.clinic.example/Interface/user_info",
                params, new OkHttpClientManager.ResultCallback<DoctorDetailInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast(getString(R.string.fail_network));
            }

            @Override
            public void onResponse(DoctorDetailInfo response) {
                // 10001 is the success code; any other result shows the server's message instead.
                if (response.getResult() == 10001) {
                    DoctorDetailInfo.UserInfoEntity userInfo = response.getUser_info();
                    DoctorDetailInfo.DoctorInfoEntity doctorInfo = response.getDoctor_info();
                    if (userInfo != null) {
                    chatBean.head = userInfo.getHead_portrait();
                    // Integer.parseInt throws NumberFormatException if user_id or user_type is not
                    // numeric, e.g. an empty string.
                    chatBean.id = Integer.parseInt(userInfo.getUser_id());
                    chatBean.nickName = userInfo.getNick_name();
                    chatBean.realName = userInfo.getReal_name();
                    chatBean.phone = userInfo.getAccount();
                    chatBean.type = Integer.parseInt(userInfo.getUser_type());
                    userId = Integer.parseInt(userInfo.getUser_id());
                        ImageLoader.getInstance().loadAvatar(ActivityFriendDetail.this, userInfo.getHead_portrait(), ivFriendHead);
                        tvDoctorName.setText(userInfo.getNick_name());
                        // When doctor info is absent the four labels keep their previous text; the
                        // introduction below is still set.
                        if (doctorInfo != null) {
                        // Each label is a fixed prefix plus the raw value, so a null value is
                        // shown as the text "null".
                        tvHospitalName.setText("所属医院:" + doctorInfo.getHospital_name());
                        tvDepartment.setText("所属科室:" + doctorInfo.getDepartment_name());
                        tvPositional.setText("职称:" + doctorInfo.getPositional_name());
                        tvSickness.setText("擅长:" + doctorInfo.getSkilled_sickness());
                        }
                        tvIntroduction.setText("个人简介:" + userInfo.getIntroduction());
                    }
                } else {
                    showToast(response.getMsg());
                }
            }
        }, true);
    }

    private void setListeners() {
        // The right-hand title view becomes a refresh button that re-runs the same request.
        tvRight.setBackgroundResource(R.drawable.logo_shuaxin);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUserInfo();
            }
        });
        rlTalk.setOnClickListener(this);
    }

    public void readIntent() {
        if (getIntent() != null) {
            account = getIntent().getStringExtra("account");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_detail;
    }

    @Override
    public void initView() {
        readIntent();
        setTitle(this, ResourceUtils.getString(R.string.detali_zhiliao));
        // Must come before setListeners, which calls rlTalk.setOnClickListener.
        rlTalk = (RelativeLayout) findViewById(R.id.rl_talk);
        chatBean = new UserChatBean();
        setListeners();
        loadUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_talk:
                //跳转
                if (userId == 0) {
                    loadUserInfo();
                    break;
                }
                Intent intent = new Intent(this, ChatActivity.class);
                // The chat screen receives the bean under the key "intent_chat_user".
                intent.putExtra("intent_chat_user", chatBean);
                startActivity(intent);
                break;
        }
    }
}
