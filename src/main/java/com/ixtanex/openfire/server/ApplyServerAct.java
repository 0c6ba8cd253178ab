package com.ixtanex.openfire.server;

import okhttp3.Request;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.ApplyServerBean;
import com.ixtanex.openfire.bean.BaseBean;
import com.ixtanex.openfire.bean.UserChatBean;
import com.ixtanex.openfire.chat.ChatActivity;
import com.ixtanex.openfire.constant.Constant;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.User;
import com.ixtanex.openfire.util.DatabaseManager;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.ToastUtil;
import com.ixtanex.openfire.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyServerAct extends BaseActivity implements View.OnClickListener {

    private TextView detailView;
    private TextView moneyView;
    private ExpandableListView expandList;
    private List<String> groupTitles;
    private List<String> currentItems;
    EditText refuseInput;// 拒绝说明
    private ExpandableAdapter adapter;
    private List<List<String>> groupItems;
    private static final String FIELD_SEP = "\u001F";

    @Override
    public int getLayoutId() {
        return R.layout.apply_server_layout;
    }

    @Override
    public void initView() {
        setTitle(this, R.string.apply_server);
        expandList = (ExpandableListView) findViewById(R.id.expendlist);
        moneyView = (TextView) findViewById(R.id.tv_apply_server_money);
        detailView = (TextView) findViewById(R.id.tv_apply_server_detail);
        detailView.setOnClickListener(this);
        setupList();

    }

    private void setupList() {
        TextView tv = (TextView) this
                .findViewById(R.id.tv_apply_server_money);
        if (!TextUtils.isEmpty(UserInfo.hmoney)) {
            tv.setText(UserInfo.hmoney);
        }

        groupTitles = new ArrayList<String>();
        groupItems = new ArrayList<List<String>>();

        expandList = (ExpandableListView) findViewById(R.id.expendlist);
        expandList.setGroupIndicator(null);

        expandList
                .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v,
                                                int groupPosition, long id) {
                        return false;
                    }
                });
        expandList
                .setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v,
                                                int groupPosition, int childPosition, long id) {
                        try {
                            // 0 待审核 1 正在服务 其他 已结束
                            final String item = groupItems.get(groupPosition).get(
                                    childPosition);
                            final String[] tokens = item.split(FIELD_SEP);
                            final String status = tokens[7];
                            final String service_id = tokens[6];
                            if (status.equals("0")) {
                                refuseInput = new EditText(ApplyServerAct.this);
                                new android.support.v7.app.AlertDialog.Builder(ApplyServerAct.this)
                                        .setTitle("审核")
                                        .setMessage("拒绝原因")
                                        .setView(refuseInput)
                                        .setPositiveButton("通过", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                disposeApply(1, service_id);
                                            }
                                        })
                                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                disposeApply(2, service_id);
                                            }
                                        }).show();

                            } else if (status.equals("1")) {
                                Intent i = new Intent(ApplyServerAct.this,
                                        ChatActivity.class);
                                UserChatBean chatUser = new UserChatBean();
                                chatUser.head = tokens[1];
                                chatUser.id = Integer.parseInt(tokens[0]);
                                chatUser.nickName = tokens[2];
                                chatUser.realName = tokens[2];
                                chatUser.phone = tokens[5];
                                chatUser.type = Integer.parseInt("2");
                                User dbUser = new User();
                                dbUser.setHead_portrait(chatUser.head);
                                dbUser.setUser_id(chatUser.id);
                                dbUser.setNick_name(chatUser.nickName);
                                dbUser.setReal_name(chatUser.realName);
                                if (tokens.length > 5) {
                                    dbUser.setPhone(chatUser.phone);
                                }
                                dbUser.setType(chatUser.type);
                                DatabaseManager.getInstance(ApplyServerAct.this).saveUser(
                                        dbUser);
                                i.putExtra(Constant.IS_SERVER, "1");
                                i.putExtra(Constant.SERVICE_ID, tokens[6]);
                                i.putExtra("intent_chat_user", chatUser);
                                ApplyServerAct.this.startActivity(i);
                            } else {
                                showToast("患者咨询已结束");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                });

        expandList
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                                   int position, long id) {
                        long packedPos;
                        int type = 0;
                        if ((ExpandableListView.getPackedPositionType(id)) == (ExpandableListView.PACKED_POSITION_TYPE_CHILD)) {
                            type = 1;
                            packedPos = ((ExpandableListView) parent)
                                    .getExpandableListPosition(position);
                            final int groupPos = ExpandableListView
                                    .getPackedPositionGroup(packedPos);
                            final int childPos = ExpandableListView
                                    .getPackedPositionChild(packedPos);

                            try {
                                String item = (String) adapter.getChild(groupPos, childPos);
                                final String[] tokens = item.split(FIELD_SEP);
                                final String status = tokens[7];
                                final String service_id = tokens[6];

                                if (status.equals("1")) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ApplyServerAct.this);
                                    builder.setItems(ApplyServerAct.this.getResources().getStringArray(R.array.ItemServerArray), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            System.out.println(which);
                                            if (which == 0) {
                                                overService(service_id);
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        return type == 1;
                    }
                });

        adapter = new ExpandableAdapter(this);
        expandList.setAdapter(adapter);
        // 加载列表
        loadServices();
    }

    private void disposeApply(int isVerify, String serviceId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("service_id", serviceId);
        params.put("is_verify", isVerify + "");// 1：通过 2：拒绝
        params.put("refuse_reason", refuseInput.getText().toString());
        String url = "http://api.example/Interface/dispose_apply";
        OkHttpClientManager.postAsyn(this, url, params,
                new OkHttpClientManager.ResultCallback<BaseBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (response.getResult() == 10001) {
                            loadServices();
                        } else {
                            showToast( response.getMsg());
                        }
                    }
                }, true);
    }

    private void overService(String serviceId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("service_id", "" + serviceId);
        String URL = "http://api.example/interface/over_service";
        OkHttpClientManager.postAsyn(this, URL, params,
                new OkHttpClientManager.ResultCallback<BaseBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (response.getResult() == 10001) {
                            setupList();
                        } else {
                            LogUtils.showToast(ApplyServerAct.this,
                                    response.getMsg());
                        }
                    }
                }, false);

    }

    private void loadServices() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", "" + UserInfo.memberId);
        String url = "http://api.example/Interface/doctor_services";
        OkHttpClientManager.postAsyn(this, url, params,
                new OkHttpClientManager.ResultCallback<ApplyServerBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(ApplyServerBean response) {
                        if (response.getResult() == 10001) {
                            if (response.getDoctor() != null) {
                                moneyView.setText(response.getDoctor().getHealth_amount());
                            }
                            // 还未服务,正在服务,已完成服务
                            if (groupItems.size() > 0) {
                                groupItems.clear();
                            }
                            if (groupTitles.size() > 0) {
                                groupTitles.clear();
                            }
                            if (response.getList().size() == 0) {
                                // 还未服务人数
                                currentItems = new ArrayList<String>();
                                groupItems.add(currentItems);
                                groupTitles.add("还未服务(0人)");
                                // 正在服务人数
                                currentItems = new ArrayList<String>();
                                groupItems.add(currentItems);
                                groupTitles.add("正在服务(0人)");

                                // 完成服务人数
                                currentItems = new ArrayList<String>();
                                groupItems.add(currentItems);
                                groupTitles.add("已完成服务(0人)");

                                adapter.notifyDataSetChanged();
                            } else {
                                if (response.getList() != null && response.getList().size() > 0) {
                                    int num = 0;
                                    currentItems = new ArrayList<String>();
                                    for (ApplyServerBean.ListEntity data : response.getList()) {
                                            if(data.getStatus() == 0){
                                                String item = data.getUser_id() + FIELD_SEP
                                                        + data.getHead_portrait() + FIELD_SEP
                                                        + data.getNick_name() + FIELD_SEP
                                                        + data.getAdd_time() + FIELD_SEP
                                                        + data.getRemark() + FIELD_SEP
                                                        + data.getAccount() + FIELD_SEP
                                                        + data.getService_id() + FIELD_SEP
                                                        + data.getStatus();
                                                currentItems.add(item);
                                                num++;
                                            }
                                    }
                                    groupItems.add(currentItems);
                                    groupTitles.add("还未服务" + "(" + num + "人)");

                                    int num1 = 0;
                                    currentItems = new ArrayList<String>();
                                    for (ApplyServerBean.ListEntity data : response.getList()) {
                                        if(data.getStatus() == 1){
                                            String item =  data.getUser_id() + FIELD_SEP
                                                    + data.getHead_portrait() + FIELD_SEP
                                                    + data.getNick_name() + FIELD_SEP
                                                    + data.getAdd_time() + FIELD_SEP
                                                    + data.getRemark() + FIELD_SEP
                                                    + data.getAccount() + FIELD_SEP
                                                    + data.getService_id() + FIELD_SEP
                                                    + data.getStatus();
                                            currentItems.add(item);
                                            num1++;
                                        }
                                    }
                                    groupItems.add(currentItems);
                                    groupTitles.add("正在服务" + "(" + num1 + "人)");

                                    int num2 = 0;
                                    currentItems = new ArrayList<String>();
                                    for (ApplyServerBean.ListEntity data : response.getList()) {
                                        if(data.getStatus() == 2){
                                            String item =  data.getUser_id() + FIELD_SEP
                                                    + data.getHead_portrait() + FIELD_SEP
                                                    + data.getNick_name() + FIELD_SEP
                                                    + data.getAdd_time() + FIELD_SEP
                                                    + data.getRemark() + FIELD_SEP
                                                    + data.getAccount() + FIELD_SEP
                                                    + data.getService_id() + FIELD_SEP
                                                    + data.getStatus();
                                            currentItems.add(item);
                                            num2++;
                                        }
                                    }
                                    groupItems.add(currentItems);
                                    groupTitles.add("已完成服务" + "(" + num2 + "人)");

                                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                                        expandList.expandGroup(i);
                                    }

                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            ToastUtil.showToast(ApplyServerAct.this, response.getResult(), response.getMsg());
                        }
                    }
                }, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apply_server_detail:
                startActivity(new Intent(this, MyAccountAct.class));
                break;
        }
    }

    class GroupHolder {
        public TextView titleView;
        public ImageView arrowView;
    }

    class ChildHolder {
        public ImageView headView;
        public TextView timeView;
        public TextView nameView;
        public TextView messageView;
    }

    class ExpandableAdapter extends BaseExpandableListAdapter {

        private Context context;

        public ExpandableAdapter(Context ctx) {
            context = ctx;
        }

        public Object getChild(int groupPosition, int childPosition) {
            return groupItems.get(groupPosition).get(childPosition);
        }

        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder childHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_apply_server, null);
                childHolder = new ChildHolder();

                childHolder.nameView = (TextView) convertView
                        .findViewById(R.id.tv_item_message_name);
                childHolder.headView = (ImageView) convertView
                        .findViewById(R.id.iv_item_message_head);
                childHolder.timeView = (TextView) convertView
                        .findViewById(R.id.tv_item_message_time);
                childHolder.messageView = (TextView) convertView
                        .findViewById(R.id.tv_item_message_message);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) convertView.getTag();
            }
            String item = groupItems.get(groupPosition).get(childPosition);
            String[] subItems = item.split(FIELD_SEP);

            if (subItems.length >= 5) {
                if (subItems[1] != null) {
                    ImageLoader.getInstance().loadAvatar(context, subItems[1], childHolder.headView);
                }
                if (subItems[2] != null) {
                    childHolder.nameView.setText(subItems[2]);
                }
                if (subItems[3] != null) {
                    childHolder.timeView.setText(subItems[3]);
                }
                if (subItems[4] != null) {
                    childHolder.messageView.setText(subItems[4]);
                }
            }
            return convertView;
        }

        public int getChildrenCount(int groupPosition) {
            return groupItems.get(groupPosition).size();
        }

        public Object getGroup(int groupPosition) {
            return groupTitles.get(groupPosition);
        }

        public int getGroupCount() {
            return groupTitles.size();
        }

        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            GroupHolder groupHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.apply_server_ground, null);
                groupHolder = new GroupHolder();
                groupHolder.titleView = (TextView) convertView
                        .findViewById(R.id.txt);
                groupHolder.arrowView = (ImageView) convertView
                        .findViewById(R.id.img);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }
            if (!isExpanded) {
                groupHolder.arrowView.setBackgroundResource(R.drawable.logo_gray_down_arrow);
            } else {
                groupHolder.arrowView
                        .setBackgroundResource(R.drawable.logo_gray_right_arrow);
            }

            String title = groupTitles.get(groupPosition);
            groupHolder.titleView.setText(title);

            return convertView;
        }

        public boolean hasStableIds() {
            return true;
        }

        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

}
