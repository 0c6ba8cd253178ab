/*
 * Shows a friend's name, avatar, hospital and department, fetched from the user_info endpoint by
 * the account in the launching Intent, and lets the user start a chat. initView sets the title
 * from the Intent's "title" extra, wires the send button, then starts the fetch. The response is
 * parsed from raw JSON into User and Doctor objects and only its user id is kept; the send button
 * later rebuilds the chat target from the local database record for that id, not from the
 * response.
 */
package com.ixtanex.openfire.friend;

import okhttp3.Request;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.UserChatBean;
import com.ixtanex.openfire.chat.ChatActivity;
import com.ixtanex.openfire.db.Doctor;
import com.ixtanex.openfire.db.User;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.util.DatabaseManager;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.util.JsonBeanParser;
import com.ixtanex.openfire.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActivityFriendDetail2 extends BaseActivity {
    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_hospital)
    TextView tvHospital;
    @Bind(R.id.tv_office)
    TextView tvOffice;
    @Bind(R.id.bt_send_message)
    Button btSendMessage;
    private String account;
    private String title;
    /**
     * Stays 0 until a successful response; the send button does nothing while it is 0.
     */
    private int userId = 0;


    /**
     * Posts {"account": account}; network errors show the fail_network string, while non-success
     * results are silently ignored.
     */
    private void loadUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        OkHttpClientManager.postAsyn(this, "http://api.clinic.example/Interface/user_info", params, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                showToast(getString(R.string.fail_network));
            }

            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JsonUtil.parseJson(response);
                // The result is compared as the string "10001"; other values leave the views
                // untouched.
                if (JsonUtil.getString(jsonObject, "result").equals("10001")) {
                    JSONObject jsonDoctor = JsonUtil.getJSONObject(jsonObject, "doctor_info");
                    JSONObject jsonUser = JsonUtil.getJSONObject(jsonObject, "user_info");
                    User user = JsonBeanParser.parseUser(jsonUser);
                    userId = user.getUser_id();
                    Doctor doctor = JsonBeanParser.parseDoctor(jsonDoctor);
                    ImageLoader.getInstance().loadUrl(ActivityFriendDetail2.this, user.getHead_portrait(), ivHead);
                    // Only the real name is shown here, with no nick-name fallback; an empty real
                    // name gives an empty label.
                    tvName.setText(TextUtils.isEmpty(user.getReal_name()) ? "" : user.getReal_name());
                    // Without doctor info, the hospital and office views keep their existing text.
                    if (doctor != null) {
                        tvHospital.setText(TextUtils.isEmpty(doctor.getHospital_name()) ? "" : doctor.getHospital_name());
                        tvOffice.setText(TextUtils.isEmpty(doctor.getDepartment_name()) ? "" : doctor.getDepartment_name());
                    }
                }
            }
        }, true);
    }

    private void setListeners() {
        btSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId != 0) {
                    Intent intent = new Intent(ActivityFriendDetail2.this, ChatActivity.class);
                    // The chat target comes from the local database lookup by userId, so its
                    // fields reflect the stored record rather than the response just shown.
                    User user = DatabaseManager.getInstance(ActivityFriendDetail2.this).getUser(userId);
                    UserChatBean chatBean = new UserChatBean();
                    chatBean.head = user.getHead_portrait();
                    chatBean.id = user.getUser_id();
                    chatBean.nickName = user.getNick_name();
                    chatBean.realName = user.getReal_name();
                    chatBean.phone = user.getPhone();
                    chatBean.type = user.getType();
                    // ChatActivity reads the bean under the key "intent_chat_user".
                    intent.putExtra("intent_chat_user",chatBean);
                    startActivity(intent);
                }
            }
        });
    }

    public void readIntent() {
        if (getIntent() != null) {
            account = getIntent().getStringExtra("account");
            title = getIntent().getStringExtra("title");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_detail2;
    }

    @Override
    public void initView() {
        // readIntent fills account and title, which setTitle and loadUserInfo read next.
        readIntent();
        setTitle(ActivityFriendDetail2.this, title);
        setListeners();
        loadUserInfo();
    }
}
