/*
 * Shows another user's profile, looked up by an account string passed in the launching Intent, and
 * lets the current member send a friend request to that user. initView calls readIntent first so
 * accountId is set, then wires the add button, then posts the account to the user_info endpoint.
 * The response callback parses the raw JSON into User and Doctor objects, fills the header, name,
 * hospital and department views, and stores the user id. The add-friend click later sends that
 * stored id together with the logged-in memberId to the apply_roster endpoint.
 */
package com.ixtanex.openfire.friend;

import okhttp3.Request;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.BaseBean;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.Doctor;
import com.ixtanex.openfire.db.User;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.util.JsonBeanParser;
import com.ixtanex.openfire.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActivityFindFriendDetail extends BaseActivity {
    @Bind(R.id.bt_add_firend)
    Button btAddFirend;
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
    /**
     * Account identifier from the launching Intent's "account" extra; it is the only parameter of
     * the user_info request.
     */
    private String accountId;
    private String title;
    /**
     * String form of the viewed user's id, written by the user_info response and read by the
     * add-friend click; it stays null until a successful response arrives.
     */
    private String userId;


    /**
     * Posts {"account": accountId}; the callback runs only after the response, so the views keep
     * their layout defaults until then.
     */
    private void loadUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("account", accountId);
        OkHttpClientManager.postAsyn(this, "http://api.clinic.example/Interface/user_info", params, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JsonUtil.parseJson(response);
                // Success is the string "10001" in the "result" field; any other value leaves all
                // views unchanged.
                if (JsonUtil.getString(jsonObject, "result").equals("10001")) {
                    JSONObject jsonDoctor = JsonUtil.getJSONObject(jsonObject, "doctor_info");
                    JSONObject jsonUser = JsonUtil.getJSONObject(jsonObject, "user_info");
                    User user = JsonBeanParser.parseUser(jsonUser);
                    // Concatenating with "" turns the numeric id into text, e.g. 42 becomes "42",
                    // as the form parameters are strings.
                    userId = user.getUser_id() + "";
                    // Uses the real name when it is non-empty, otherwise the nick name, for both
                    // the title and tvName.
                    setTitle(ActivityFindFriendDetail.this, TextUtils.isEmpty(user.getReal_name()) ? user.getNick_name() : user.getReal_name());
                    Doctor doctor = JsonBeanParser.parseDoctor(jsonDoctor);
                    ImageLoader.getInstance().loadUrl(ActivityFindFriendDetail.this, user.getHead_portrait(), ivHead);
                    tvName.setText(TextUtils.isEmpty(user.getReal_name()) ? user.getNick_name() : user.getReal_name());
                    // Without doctor info the hospital and office views keep whatever text they
                    // had.
                    if (doctor != null) {
                        tvHospital.setText(TextUtils.isEmpty(doctor.getHospital_name()) ? "" : doctor.getHospital_name());
                        tvOffice.setText(TextUtils.isEmpty(doctor.getDepartment_name()) ? "" : doctor.getDepartment_name());
                    }
                }
            }
        }, true);
    }

    /**
     * 添加好友
     */
    private void setAddListener() {
        btAddFirend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                // The requester is the logged-in member and the target is the user loaded above;
                // roster_type "0" and an empty remark are fixed.
                params.put("member_id", UserInfo.memberId + "");
                params.put("user_id", userId);
                params.put("roster_type", "0");
                params.put("remark", "");
                OkHttpClientManager.postAsyn(ActivityFindFriendDetail.this, "http://api.clinic.example/InterRoster/apply_roster", params, new OkHttpClientManager.ResultCallback<BaseBean>() {

                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        // Only a result of 10001 gives feedback; other results and errors show
                        // nothing.
                        if (response.getResult() == 10001) {
                            showToast("申请好友成功");
                        }
                    }
                }, false);
            }
        });
    }

    public void readIntent() {
        if (getIntent() != null) {
            accountId = getIntent().getStringExtra("account");
            title = getIntent().getStringExtra("title");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_friend_detail;
    }

    @Override
    public void initView() {
        // readIntent must run before loadUserInfo, which reads accountId.
        readIntent();
        setAddListener();
        loadUserInfo();
    }
}
