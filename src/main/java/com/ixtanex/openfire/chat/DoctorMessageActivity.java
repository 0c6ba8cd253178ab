/*
 * Shows the signed-in member's conversations from the local database, opens a chat when a row is
 * tapped, and offers a long-press dialog whose first entry deletes that contact's messages. On
 * each resume, the local list is shown first. Then any offline messages are fetched from the
 * server, stored, and the list is re-read after each one. A broadcast receiver, registered in
 * onStart and unregistered in onStop, re-reads the list whenever a "com.br.message" broadcast
 * arrives while the screen is started. The click handlers index messageLists by position, so every
 * refresh must give the adapter the same list object that is stored in that field.
 */
package com.ixtanex.openfire.chat;

import okhttp3.Request;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import com.ixtanex.openfire.util.DatabaseManager;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.MessageManager;
import com.ixtanex.openfire.util.NotificationHelper;
import com.ixtanex.openfire.util.ResourceUtils;
import com.ixtanex.openfire.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DoctorMessageActivity extends BaseActivity implements View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private ListView mLvMessageList;
    /**
     * The rows the adapter currently shows; each refresh replaces this reference and passes the
     * new list to the adapter, so row positions keep matching it.
     */
    private ArrayList<MessageListBean> messageLists;
    private MessageListAdapter messageListAdapter;

    private MultipleStatusView main_multiplestatusview;
    private ArrayList<AdsBean.AdsEntity> infos;
    private DatabaseManager dbService;

    @SuppressLint("NewApi")
    private void addEvent() {
        // Item clicks and touches are wired here; the long-click listener is set separately in
        // initView.
        mLvMessageList.setOnItemClickListener(this);
        mLvMessageList.setOnTouchListener(this);
    }

    /**
     * Re-queries conversations for UserInfo.memberId, switches the status view, and hands the
     * fresh list to the adapter; onResume, each stored offline message and the broadcast receiver
     * all call it.
     */
    private void loadMessageList(){
        messageLists = dbService.getConversations(UserInfo.memberId);
        // The empty notice (showEmpty) is shown only when the query returns no conversations.
        if (messageLists.size() == 0){
            main_multiplestatusview.showEmpty();
        } else {
            main_multiplestatusview.showContent();
        }
        // The adapter is created in initView, and this check keeps a refresh from failing if it
        // runs before then.
        if (messageListAdapter != null){
            messageListAdapter.setMessages(messageLists);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.doctor_message_layout;
    }

    TextView tvTitle;
    @Override
    public void initView() {
        setTitle(this, ResourceUtils.getString(R.string.new_doctor_message));

        // An empty list is handed to the adapter at first; loadMessageList fills it in onResume.
        messageLists = new ArrayList<>();
        dbService = DatabaseManager.getInstance(this);
        main_multiplestatusview = (MultipleStatusView)findViewById(R.id.main_multiplestatusview);
        mLvMessageList = (ListView) findViewById(R.id.content_view);
        mLvMessageList.setOnItemLongClickListener(this);
        mLvMessageList.setCacheColorHint(getResources().getColor(R.color.white));
        messageListAdapter = new MessageListAdapter(this, messageLists);
        mLvMessageList.setAdapter(messageListAdapter);
        addEvent();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The position is used directly as an index into messageLists, which is valid only while
        // the adapter shows this same list.
        MessageListBean bean = messageLists.get(position);
        Intent intent = new Intent(this, ChatActivity.class);
        UserChatBean user = new UserChatBean();
        user.head = bean.head;
        user.id = bean.userId;
        user.nickName = bean.name;
        // The conversation carries a single name, so it fills both nickName and realName.
        user.realName = bean.name;
        user.phone = bean.phone;
        user.type = bean.type;
        intent.putExtra("intent_chat_user", user);
        // Only type 0 contacts whose id isn't 100 get intent_open_chat set to false; for example
        // type 0 with id 42 gets the extra, while type 0 with id 100 or type 1 sends none, leaving
        // ChatActivity's default.
        if (user.type == 0 && user.id != 100) {
            intent.putExtra("intent_open_chat", false);
        }
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
        // Captured as final so the dialog callback acts on the row that was pressed, even if the
        // list is replaced before the user chooses.
        final MessageListBean target = messageLists.get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(getResources().getStringArray(R.array.ItemArray), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println(which);
                // Index 0 is the first entry of R.array.ItemArray; any other choice only closes
                // the dialog.
                if (which == 0) {
                    // The conversation was captured when the dialog opened. The list is re-queried right
                    // after the delete so later positions match the adapter again.
                    dbService.deleteNewMessagesByUser("" + target.userId);
                    messageLists = dbService.getConversations(UserInfo.memberId);
                    if (messageListAdapter != null) {
                        messageListAdapter.setMessages(messageLists);
                    }
                }
                dialog.dismiss();
            }
        });
        builder.show();
        // Returning true consumes the long press, so onItemClick doesn't also fire for the same
        // gesture.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMessageList();
        // Posts an empty parameter map. onError does nothing, so on failure the screen keeps the
        // list just loaded from the database.
        OkHttpClientManager.postAsyn(this, "http://server.example/InterRoster/read_message", new HashMap<String, String>(), new OkHttpClientManager.ResultCallback<MessageAllBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(MessageAllBean response) {
                // Only result code 10001 is processed; a null response or any other code is
                // silently ignored.
                if (response!= null&&response.getResult() == 10001) {
                    List<MessageAllBean.MessageBean> vlaue = response.getOffline();
                    for (int i = 0; i < vlaue.size(); i++) {
                        // Only the first offline message's sender is saved as a User, with the
                        // phone taken from its stripped "from" address; a non-numeric user_type or
                        // user_id makes parseInt throw and stops the rest of this response.
                        if (i == 0) {
                            MessageAllBean.MessageBean.InfoEntity info = vlaue.get(0).getInfo();
                            User user = new User();
                            user.setHead_portrait(info.getHead_portrait());//头像
                            user.setPhone(AccountUtils.stripDomain(vlaue.get(0).getFrom()));//电话号码
                            user.setReal_name(info.getUser_name());//真实姓名
                            user.setNick_name(info.getUser_name());//昵称
                            user.setType(Integer.parseInt(info.getUser_type()));//usertype
                            user.setRegion_name(info.getRegion());//地区名称
                            user.setUser_id(Integer.parseInt(info.getUser_id()));//用户id
                            long count = DatabaseManager.getInstance(DoctorMessageActivity.this).saveUser(user);
                            LogUtils.logDebug("count = " + count);
                        }
                        MessageAllBean.MessageBean bean = vlaue.get(i);
                        // Every fetched message gets state 3 and who 1 before MessageManager
                        // stores it.
                        bean.setState(3);
                        bean.setWho(1);
                        MessageManager.saveMessage(bean);
                        // The list is re-read after each saved message, so a response of five
                        // messages triggers five database queries.
                        loadMessageList();
                    }
                }
            }
        }, false);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so refreshes arrive only while the screen
        // is started.
        IntentFilter filter = new IntentFilter("com.br.message");
        this.registerReceiver(this.receiver, filter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            loadMessageList();
            // The notification with id 1 is cancelled one second after the broadcast, and only
            // when the app is in the foreground.
            if (LogUtils.isAppForeground(DoctorMessageActivity.this)) {
                // The Handler is created on the thread running onReceive, which is the main thread
                // for a receiver registered without a handler, so the delayed cancel runs there
                // too.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (DoctorMessageActivity.this == null) {
                            return;
                        }
                        NotificationHelper nh = NotificationHelper.getInstance(DoctorMessageActivity.this);
                        nh.cancelNotification(1);
                    }
                } .sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        if (this != null) {
            this.unregisterReceiver(this.receiver);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // hideBottom runs on every touch of the list; returning false lets the list still scroll
        // and deliver clicks.
        hideBottom();
        return false;
    }
}
