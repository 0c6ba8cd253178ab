/*
 * Lists colleagues fetched from the server. loadColleagues posts the member id to listUrl, parses
 * each row into a Colleague, and refreshes the adapter, which shows name, office and avatar.
 * listTitle, listUrl and onItemClick are the hooks a subclass overrides to reuse this screen for
 * another list, and the list reloads each time the activity restarts.
 */
package com.ixtanex.openfire.friend;

import okhttp3.Request;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.CommonAdapter;
import com.ixtanex.openfire.adapter.ViewHolder;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.constant.Interface;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The doctor's colleagues (roster). Extra "role" = "1" when opened from a report to pass it on.
 * A tap opens the colleague's details.
 */
public class ActivityListFriends extends BaseActivity implements AdapterView.OnItemClickListener {

    /** One colleague row as the roster lists send it. */
    public static class Colleague {
        public String userId;
        public String account;
        public String name;
        public String head;
        public String hospital;
        public String department;
        /**
         * Set by parse from is_roster; the subclass uses it to choose which detail screen to open.
         */
        public boolean inRoster;
    }

    /**
     * onItemClick indexes this list by row position, so it must keep the same order as the rows
     * shown.
     */
    protected final ArrayList<Colleague> colleagues = new ArrayList<>();
    protected CommonAdapter<Colleague> adapter;
    protected String role;
    private TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_friends;
    }

    protected String listTitle() {
        // Only role "1" gives the forwarding title; any other value, including a missing extra,
        // gives the plain one.
        return "1".equals(role) ? "转发给同事" : "我的同事";
    }

    protected String listUrl() {
        return Interface.ROSTER_LIST;
    }

    @Override
    public void initView() {
        // Read before listTitle is called, because the title depends on it.
        role = getIntent().getStringExtra("role");
        setTitle(this, listTitle());
        ListView listView = (ListView) findViewById(R.id.lv_friends);
        emptyView = (TextView) findViewById(R.id.tv_friends_empty);
        // The empty view appears while there are no rows; its text is changed later to report a
        // failure or an empty list.
        listView.setEmptyView(emptyView);
        adapter = new CommonAdapter<Colleague>(this, colleagues, R.layout.item_list_friend) {
            @Override
            public void convert(ViewHolder holder, Colleague item) {
                holder.setText2(R.id.tv_friend_name, item.name);
                // Example: hospital "A" and department "B" show as "A B"; with an empty department
                // only the hospital is shown, or empty text when that is null.
                holder.setText2(R.id.tv_friend_office, TextUtils.isEmpty(item.department)
                        ? StringUtils.toStringOrDefault(item.hospital, "") : item.hospital + " " + item.department);
                ImageLoader.getInstance().loadAvatar(ActivityListFriends.this, item.head,
                        (ImageView) holder.getView(R.id.iv_friend_head));
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        loadColleagues();
    }

    /** Back from a colleague's screen: the list shows who was added meanwhile. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when returning after the activity was stopped, for example from the
        // detail screen that onItemClick opens.
        loadColleagues();
    }

    protected void loadColleagues() {
        HashMap<String, String> params = new HashMap<>();
        // Concatenating with "" turns memberId into its text form, whatever its type.
        params.put("member_id", UserInfo.memberId + "");
        OkHttpClientManager.postAsyn(this, listUrl(), params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                emptyView.setText("加载失败");
            }

            @Override
            public void onResponse(String response) {
                JSONObject json = JsonUtil.parseJson(response);
                if (json == null) {
                    emptyView.setText("加载失败");
                    return;
                }
                // Only result 10001 counts as success. Any other code shows the server's msg and
                // leaves the current rows as they are.
                if (JsonUtil.getInt(json, "result") != 10001) {
                    ToastUtil.showToast(JsonUtil.getString(json, "msg"));
                    return;
                }
                // Cleared only after the success check, so a failed reload keeps the previous
                // rows.
                colleagues.clear();
                JSONArray list = JsonUtil.getJSONArray(json, "list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    try {
                        colleagues.add(parse(list.getJSONObject(i)));
                    } catch (JSONException e) {
                        // A row that cannot be read is skipped; the rest are still added.
                        e.printStackTrace();
                    }
                }
                // Set only after a successful load, so an empty list reads as having no colleagues
                // rather than as a failure.
                emptyView.setText("暂无同事");
                adapter.notifyDataSetChanged();
            }
        }, true);
    }

    private static Colleague parse(JSONObject row) {
        Colleague c = new Colleague();
        c.userId = JsonUtil.getString(row, "user_id", "");
        c.account = JsonUtil.getString(row, "account", "");
        String realName = JsonUtil.getString(row, "real_name", "");
        // Falls back to nick_name when real_name is empty or absent.
        c.name = TextUtils.isEmpty(realName) ? JsonUtil.getString(row, "nick_name", "") : realName;
        c.head = JsonUtil.getString(row, "head_portrait", "");
        c.hospital = JsonUtil.getString(row, "hospital_name", "");
        c.department = JsonUtil.getString(row, "department_name", "");
        // A row without is_roster defaults to "1" and counts as in the roster; any other value
        // counts as not in it.
        c.inRoster = "1".equals(JsonUtil.getString(row, "is_roster", "1"));
        return c;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into colleagues, since no header rows are added to the list
        // here.
        Colleague c = colleagues.get(position);
        Intent intent = new Intent(this, ActivityFriendDetail.class);
        // Only the account is passed, so the detail screen identifies the colleague by it.
        intent.putExtra("account", c.account);
        startActivity(intent);
    }
}
