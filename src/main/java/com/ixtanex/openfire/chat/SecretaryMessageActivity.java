/*
 * Lists chat conversations stored in the local database and opens ChatActivity for the tapped one.
 * initView checks that a user is loaded, creates the DatabaseManager and the adapter, and wires
 * the listeners. loadMessageList reads the member's entries through DatabaseManager and replaces
 * both messageListBeans and the adapter's data. The list is refreshed in onResume, by the
 * broadcast receiver registered from onStart to onStop, and after each offline message that
 * getOfflineUser stores. getOfflineUser saves the sender of the first offline message as a user,
 * then stores each offline message with state 3.
 */
package com.ixtanex.openfire.chat;

import okhttp3.Request;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.classic.common.MultipleStatusView;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.MessageListAdapter;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.AdsBean;
import com.ixtanex.openfire.bean.MessageAllBean;
import com.ixtanex.openfire.bean.MessageListBean;
import com.ixtanex.openfire.bean.UserChatBean;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.User;
import com.ixtanex.openfire.util.AccountUtils;
import com.ixtanex.openfire.util.PreferenceUtil;
import com.ixtanex.openfire.util.ResourceUtils;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.DatabaseManager;
import com.ixtanex.openfire.util.MessageManager;
import com.ixtanex.openfire.util.NotificationHelper;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.main.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 秘书消息
 */
public class SecretaryMessageActivity extends BaseActivity implements View.OnTouchListener, AdapterView.OnItemClickListener{
    TextView tvTitle;

    private MultipleStatusView main_multiplestatusview; // 多状态view
    /** 消息列表 */
    private ListView mLvMessageList;
    /** 消息列表适配器 */
    private MessageListAdapter messageListAdapter;

    private ArrayList<AdsBean.AdsEntity> infos;
    /**
     * 消息列表Bean
     */
    private ArrayList<MessageListBean> messageListBeans;
    /** 本地数据库操作类 */
    private DatabaseManager dbService;

    /**
     * Each broadcast reloads the list. When the device is online, notification 1 is also cancelled
     * one second later. The Handler is created inside onReceive, which runs on the main thread
     * here, so the delayed cancel runs there too.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadMessageList();// 更新消息数
            if(LogUtils.isNetworkConnected(SecretaryMessageActivity.this)){
                new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        if (SecretaryMessageActivity.this == null) {
                            return;
                        }
                        NotificationHelper.getInstance(SecretaryMessageActivity.this).cancelNotification(1);
                    }

                }.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    /**
     * 为控件增加监听器
     */
    @SuppressLint("NewApi")
    private void addEvent() {
        mLvMessageList.setOnItemClickListener(this);
        // 监听手指的滑动，点击
        mLvMessageList.setOnTouchListener(this);
    }


    /**
     * 检查是否有user信息
     */
    private void checkUsers() {
        // With no user in memory, the login screen opens and this screen finishes.
        if (UserInfo.user == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /**
     * 加载消息列表数据
     */
    private void loadMessageList() {
        // A memberId of 0 means no id in memory, so the persisted "member_id" is used instead,
        // itself 0 when none was saved.
        int _id = 0;
        if (UserInfo.memberId==0){
            _id = PreferenceUtil.getInt("member_id",0);
        }else{
            _id = UserInfo.memberId;
        }
        messageListBeans = dbService.getChatMessages(_id, 100);
        // The null check lets this run when no adapter exists; messageListBeans is still replaced,
        // so onItemClick sees the new entries.
        if(messageListAdapter!= null){
            messageListAdapter.setMessages(messageListBeans);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.secretary_message_layout;
    }

    @Override
    public void initView() {
        checkUsers();
        setTitle(this, ResourceUtils.getString(R.string.new_secretary_message));

        messageListBeans = new ArrayList<MessageListBean>();
        dbService = DatabaseManager.getInstance(this);

        main_multiplestatusview = (MultipleStatusView) findViewById(R.id.main_multiplestatusview);
        // 消息列表
        mLvMessageList = (ListView) findViewById(R.id.content_view);
        mLvMessageList.setCacheColorHint(getResources().getColor(R.color.white));
        messageListAdapter = new MessageListAdapter(this, messageListBeans);
        mLvMessageList.setAdapter(messageListAdapter);
        addEvent();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes messageListBeans, which is the list the adapter was last given in
        // loadMessageList.
        MessageListBean _mb = messageListBeans.get(position);
        Intent intent = new Intent(SecretaryMessageActivity.this, ChatActivity.class);
        UserChatBean ucb = new UserChatBean();
        ucb.head = _mb.head;
        ucb.id = _mb.userId;
        // The entry's single name fills both the nickname and the real name of the chat target.
        ucb.nickName = _mb.name;
        ucb.realName = _mb.name;
        ucb.phone = _mb.phone;
        ucb.type = _mb.type;
        intent.putExtra("intent_chat_user", ucb);
        // Only type-0 entries whose id is not 100 get "intent_open_chat" set to false; for every
        // other entry the extra is absent, and ChatActivity's own default applies.
        if(ucb.type == 0 && ucb.id != 100){
            intent.putExtra("intent_open_chat", false);
        }
        startActivity(intent);
    }

    /**
     * 手指滑动监听
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hideBottom();// 隐藏底部菜单
        // Returning false leaves the touch unconsumed, so the list still scrolls and still
        // delivers item clicks.
        return false;
    }


    @Override
    public void onPause() {
        super.onPause();
    }



    @Override
    public void onResume() {
        super.onResume();

        // Local data is shown first on every return to the foreground, then the server is asked
        // for offline messages.
        loadMessageList();// 更新消息数
        getOfflineUser();
    }

    private void getOfflineUser() {
        // The map stays empty, so the request carries no form parameters.
        HashMap<String, String> map = new HashMap<String, String>();
        OkHttpClientManager.ResultCallback<MessageAllBean> resultCallback = new OkHttpClientManager.ResultCallback<MessageAllBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(MessageAllBean response) {
                // A null response or any result other than 10001 is ignored.
                if(response!= null && response.getResult()==10001){
                    List<MessageAllBean.MessageBean> offline = response.getOffline();
                    for (int i = 0;i< offline.size();i++){
                        // Only the first message's sender is saved as a user. user_type and
                        // user_id go through Integer.parseInt, so they must be numeric strings,
                        // and the phone is the "from" address with its domain stripped.
                        if(i==0){
                            MessageAllBean.MessageBean.InfoEntity info = offline.get(0).getInfo();
                            User user = new User();
                            user.setHead_portrait(info.getHead_portrait());
                            user.setPhone(AccountUtils.stripDomain(offline.get(0).getFrom()));
                            user.setReal_name(info.getUser_name());
                            user.setNick_name(info.getUser_name());
                            user.setType(Integer.parseInt(info.getUser_type()));
                            user.setRegion_name(info.getRegion());
                            user.setUser_id(Integer.parseInt(info.getUser_id()));
                            long _count = DatabaseManager.getInstance(SecretaryMessageActivity.this).saveUser(user);
                            LogUtils.logDebug("count = " + _count);
                        }
                        MessageAllBean.MessageBean messageBean = offline.get(i);
                        messageBean.setState(3);// 离线消息
                        messageBean.setWho(1);
                        MessageManager.saveMessage(messageBean);

                        // The list reloads after every stored message, so n offline messages cause
                        // n database reads.
                        loadMessageList();// 更新消息数
                    }
                }
            }
        };

        OkHttpClientManager.postAsyn(this, "http://api.example/InterRoster/read_message", map, resultCallback, false);

    }

    @Override
    public void onStart(){
        super.onStart();
        // Registering in onStart and unregistering in onStop means broadcasts refresh the list
        // only while the screen is visible.
        IntentFilter _filter = new IntentFilter("com.br.secretary.message");
        registerReceiver(receiver, _filter);// 注册消息广播事件
    }

    @Override
    public void onStop(){
        super.onStop();
        if(this!= null){
            unregisterReceiver(receiver);
        }
    }
}
