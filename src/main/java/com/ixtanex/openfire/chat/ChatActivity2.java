/*
 * Runs a one-to-one chat screen: it reads the chat partner from the launching intent, loads the
 * conversation from the local database ten rows per page, and turns typed text, press-and-drag
 * voice recordings, picked or captured images, map locations and canned phrases into message
 * records. Each outgoing message is saved first so it gets a database id, then added to the
 * adapter and handed to MessageSender, whose callbacks set its state (0 failed, 1 sent, 2 in
 * progress) and refresh it through changeState on the UI handler. A broadcast receiver registered
 * in onStart and removed in onStop reloads the first page when messages arrive. initView must run
 * getIntentData, initUtils and addTestData before the views are wired, because the adapter,
 * recorder and bottom panel read the fields they fill.
 */
package com.ixtanex.openfire.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.MessageAdapter;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.BaseBean;
import com.ixtanex.openfire.bean.ImageBean;
import com.ixtanex.openfire.bean.LocationData;
import com.ixtanex.openfire.bean.MessageAllBean;
import com.ixtanex.openfire.bean.UserChatBean;
import com.ixtanex.openfire.chat.view.BottomAddView;
import com.ixtanex.openfire.constant.Constant;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.NewMessage;
import com.ixtanex.openfire.db.Secretary;
import com.ixtanex.openfire.db.User;
import com.ixtanex.openfire.util.DateUtils;
import com.ixtanex.openfire.util.DatabaseManager;
import com.ixtanex.openfire.util.DeviceUtils;
import com.ixtanex.openfire.util.DialogUtils;
import com.ixtanex.openfire.util.ErrorToast;
import com.ixtanex.openfire.util.ImagePathResolver;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.util.KeyboardUtils;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.MessageSender;
import com.ixtanex.openfire.util.MessageStatus;
import com.ixtanex.openfire.util.NotificationHelper;
import com.ixtanex.openfire.util.ScreenUtils;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.util.VoicePlayer;
import com.ixtanex.openfire.util.VoiceRecorder;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshBase;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 聊天
 */
public class ChatActivity2 extends BaseActivity implements TextWatcher, View.OnClickListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener, MessageAdapter.ResendListener,
        VoiceRecorder.SendCallback, MessageSender.MessageSendCallback, PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Request codes tell onActivityResult which launched screen is returning; the map result is
     * sent at once, image and camera results go through the original-size dialog first, and the
     * phrase result only fills the input box.
     */
    public static final int REQUESTCODE_MAP = 1001;
    public static final int REQUESTCODE_IMG = 1002;
    public static final int REQUESTCODE_CAMERA = 1003;
    public static final int REQUESTCODE_PHRASE = 1004;
    private PullToRefreshListView pullReshListView;
    private ListView mLvChat;
    private Button btn, mBtnSend, mBtnVoice;
    private LinearLayout mBtnGetVoice;
    private EditText mEtChat;
    private TextView btn_back;
    private TextView tv_title;
    private TextView tv_right;

    private BottomAddView bottomAddView;

    private MessageAdapter chatAdapter;
    /**
     * Last list loaded by loadData and passed to chatAdapter.setMessages; changeState matches
     * message ids against it and resendMessage(int) reads it by index.
     */
    private ArrayList<com.ixtanex.openfire.db.Message> dataList;
    /**
     * Label and icon lists for BottomAddView, filled by addTestData; texts holds one more entry
     * than imgRes when the partner type is 2.
     */
    private ArrayList<Object> texts;
    private ArrayList<Integer> imgRes;

    private CardView cv_mark;
    private EditText et_mark;
    private ImageView iv_mark;
    private TextView tv_mark;

    /**
     * Parallel arrays copied together in addTestData, so they must keep the same length; their
     * order (positions 0 to 3) must match the cases in onItemClick.
     */
    private String[] text = new String[]{"图片", "照相", "地图", "常用语"};
    private int[] bottomImgs = new int[]{R.drawable.btn_chat_img, R.drawable.btn_chat_photo,
            R.drawable.chat_location_icon, R.drawable.btn_chat_phrase};

    /**
     * Static so the static playVoice, which gets only a View, can reach them; every player it
     * touches is added to soundUtils so onStop can stop them all. initUtils replaces the list on
     * each initView.
     */
    static VoicePlayer soundUtil;
    static ArrayList<VoicePlayer> soundUtils;
    DatabaseManager dbService;
    String imagePath = "";
    private PowerManager pm;
    private KeyguardManager km;
    private KeyguardManager.KeyguardLock kl;
    /**
     * Set while dragging on the voice button once the finger has risen moveInstance pixels above
     * where it went down; a cancelled recording is not sent on release.
     */
    private boolean isCancelRecord = false;
    private PowerManager.WakeLock mWakelock;
    private int moveInstance = 50;
    private float startX;
    private float startY;
    private boolean hasSDcard;
    private MessageSender sendMessageUtil;
    private ImageView mIvSchedule;
    private RelativeLayout mLayoutSchedule;
    private Handler handlerUI;
    /**
     * Defaults stamped on outgoing text, voice, image and map messages: state 2 is the in-progress
     * value that the send callbacks later replace with 0 or 1.
     */
    private Integer who = 0;
    private Integer state = 2;
    private int userId;
    /**
     * True when the preference keyed by this class name is empty; showGuide writes that key so the
     * guide shows only once.
     */
    private boolean isFirstLoad;

    /**
     * Zero-based page index passed to getMessagesPage; loadData resets it to 0 and each pull-down
     * adds 1.
     */
    private int page = 0;
    /**
     * True means the next press of the main button opens the bottom panel; onClick flips it after
     * toggling, and hideBottom and a tap on the input box set it back to true.
     */
    private boolean click = true;
    private boolean isSendVoice = false;
    /**
     * True only when the last page fetched held exactly ten rows; it decides whether pull-down to
     * load older messages stays enabled.
     */
    private boolean canLoadMore = false;
    /**
     * Only the value "first" turns on the lock-screen window flags and the wake-lock handling in
     * onResume and onPause.
     */
    private String sign;
    /**
     * Extra keys under which the map and image screens return their results to onActivityResult.
     */
    public static final String INTENT_MAP = "intent_map";
    public static final String INTENT_IMG = "intent_img";
    private UserChatBean userChat;
    VoiceRecorder recordUtil;
    /**
     * File Uri handed to the camera as its output target; set by getUri.
     */
    Uri uri;
    private Dialog dialogGuide;
    private Dialog dialogSendImg;
    Dialog phraseDialog;

    /**
     * Registered for two actions in onStart. Each broadcast reloads the first page, so any older
     * pages shown through pull-down are dropped, and when the app is in the foreground it cancels
     * notification 1 after a 1000 ms delay.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.logDebug("ChatActivity onReceive*******************************************************");
            loadData();
            if (LogUtils.isAppForeground(ChatActivity2.this)) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 取消通知栏通知
                        NotificationHelper.getInstance(ChatActivity2.this).cancelNotification(1);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };
    /**
     * Read from the intent with a default of true; false hides every input control, leaving the
     * conversation view-only.
     */
    private boolean intent_open_chat = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat2;
    }

    @Override
    public void initView() {
        // Must run first: userChat and userId, set here, are read by almost every step that
        // follows.
        getIntentData();
        if ("first".equals(sign)) {
            setWindowShow();
        }
        // Stored globally; initData passes it to the adapter, which needs it to size rows.
        Constant.SCREEN_WIDTH = ScreenUtils.getScreenWidth(this);
        handlerUI = new Handler();
        isFirstLoad = isFirstLoadChat();
        // Needs userChat.phone from getIntentData for the MessageSender target.
        initUtils();
        // Creates dataList and the panel lists before the BottomAddView below and the adapter in
        // initData use them.
        addTestData();
        mIvSchedule = (ImageView) findViewById(R.id.iv_voice_schedule);
        mLayoutSchedule = (RelativeLayout) findViewById(R.id.layout_voice_schedule);
        pullReshListView = (PullToRefreshListView) findViewById(R.id.lv_main);
        mLvChat = pullReshListView.getRefreshableView();
        btn = (Button) findViewById(R.id.btn_main);
        mBtnSend = (Button) findViewById(R.id.btn_send);
        mBtnVoice = (Button) findViewById(R.id.btn_voice);
        mBtnGetVoice = (LinearLayout) findViewById(R.id.btn_get_voice);
        mEtChat = (EditText) findViewById(R.id.et_main);
        layoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
        tv_right = (TextView) findViewById(R.id.tv_right);
        // View-only mode: the title-bar right button and the whole input area are hidden.
        if(!intent_open_chat){
            btn.setVisibility(View.GONE);
            mBtnSend.setVisibility(View.GONE);
            mBtnVoice.setVisibility(View.GONE);
            mBtnGetVoice.setVisibility(View.GONE);
            mEtChat.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        }

        // The panel starts hidden and is shown by the main button through setBKVisible.
        bottomAddView = new BottomAddView(this, imgRes, texts);
        layoutBottom.addView(bottomAddView);
        bottomAddView.setVisibility(View.GONE);
        // The recorder shows its volume frames in these views while a recording runs.
        recordUtil.setVolumeViews(mIvSchedule, mLayoutSchedule);
        mLvChat.setDividerHeight(0);
        // A fully transparent selector, so tapped rows show no highlight.
        mLvChat.setSelector(new ColorDrawable(Color.parseColor("#00000000")));
        btn_back = (TextView) findViewById(R.id.btn_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // The title prefers the nickname and falls back to the real name, which may itself be
        // empty.
        if (!TextUtils.isEmpty(userChat.nickName)) {
            tv_title.setText(userChat.nickName);
        } else {
            tv_title.setText(userChat.realName);
        }
        cv_mark = (CardView) findViewById(R.id.cv_mark);
        // Type 2 partners get the editable remark card here and an extra panel entry in
        // addTestData.
        if (userChat.type == 2) {
            cv_mark.setVisibility(View.VISIBLE);
            iv_mark = (ImageView) findViewById(R.id.iv_mark);
            et_mark = (EditText) findViewById(R.id.et_mark);
            tv_mark = (TextView) findViewById(R.id.tv_mark);
            // The remark shown comes from the locally stored user record for this partner.
            User user = dbService.getUser(userId);
            if (!TextUtils.isEmpty(user.getRemark())) {
                et_mark.setText(user.getRemark());
                tv_mark.setText(user.getRemark());
            }
            // The icon acts as a toggle keyed on focus, not on visibility: with the edit box
            // focused it copies the text to the label, swaps the views and writes the remark to
            // the user object and the database; otherwise it only reveals the edit box.
            iv_mark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (et_mark.isFocused()) {
                        tv_mark.setText(et_mark.getText());
                        et_mark.setVisibility(View.GONE);
                        tv_mark.setVisibility(View.VISIBLE);
                        dbService.getUser(userId).setRemark("" + tv_mark.getText());
                        dbService.updateUserRemark("" + tv_mark.getText(), userId);
                    } else {
                        et_mark.setVisibility(View.VISIBLE);
                        tv_mark.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            cv_mark.setVisibility(View.GONE);
        }
        // initData needs dataList and userChat; addListener comes last because it wires
        // bottomAddView, recordUtil and the views found above.
        initData();
        addListener();
    }

    /**
     * The same receiver is registered for two actions; the single unregisterReceiver in onStop
     * removes both registrations.
     */
    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter("com.br.message");
        this.registerReceiver(receiver, intentFilter);
        IntentFilter intentFilter2 = new IntentFilter("com.br.suffer.message");
        this.registerReceiver(receiver, intentFilter2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wake lock exists only when setWindowShow created it; it is not reference counted, so
        // the release in onPause undoes any number of acquires.
        if ("first".equals(sign) && mWakelock != null) {
            mWakelock.acquire();
        }
        // Clears notifications 1, 2 and 3 and reloads so the screen matches the database on every
        // return.
        NotificationHelper.getInstance(this).cancelNotification(1);
        NotificationHelper.getInstance(this).cancelNotification(3);
        NotificationHelper.getInstance(this).cancelNotification(2);
        loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops each player recorded by playVoice so no voice keeps playing after the screen
        // leaves view.
        if (soundUtils != null) {
            for (VoicePlayer sound : soundUtils) {
                sound.stop();
            }
        }
        unregisterReceiver(receiver);
    }

    @Override
    protected void onPause() {
        if ("first".equals(sign) && mWakelock != null) {
            mWakelock.release();
        }
        super.onPause();
    }

    /**
     * Pull actions start disabled; loadData turns pull-down back on only when a full page was
     * returned. The adapter starts with the still-empty dataList.
     */
    private void initData() {
        pullReshListView.setPullRefreshEnabled(false);
        pullReshListView.setPullLoadEnabled(false);
        pullReshListView.setScrollLoadEnabled(false);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        chatAdapter = new MessageAdapter(dataList, userChat, this, Constant.SCREEN_WIDTH);
        mLvChat.setAdapter(chatAdapter);
        chatAdapter.setResendListener(this);
    }

    private void initUtils() {
        soundUtils = new ArrayList<VoicePlayer>();
        recordUtil = VoiceRecorder.getInstance(this, getVoiceBg());
        dbService = DatabaseManager.getInstance(this);
        sendMessageUtil = new MessageSender(this, this, userChat.phone);
    }

    /**
     * Reloads page 0 and resets paging. Example: 10 rows returned gives canLoadMore true and
     * pull-down on; 7 rows gives false and pull-down off.
     */
    private void loadData() {
        page = 0;
        dataList = dbService.getMessagesPage(userId, UserInfo.memberId, page);
        for (int i = 0; i < dataList.size(); i++) {
            com.ixtanex.openfire.db.Message message = dataList.get(i);
            // A message still in progress (2) when the page is read is shown as failed (0); only
            // the in-memory object changes, no database update is written here.
            if (message.getState() == 2) {
                message.setState(0);
            }
            LogUtils.logDebug("chatActivity", message.getText() + "," + message.getAdd_time());
        }
        // Marks this partner's new messages read on each reload, including every reload caused by
        // a broadcast.
        dbService.markNewMessagesRead(userId);
        chatAdapter.setMessages(dataList);
        // Always-scroll keeps the list pinned to the newest row; onPullDownToRefresh switches to
        // normal mode so prepending older rows does not jump to the bottom.
        mLvChat.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        canLoadMore = getCanLoadMore(dataList.size());
        pullReshListView.setPullRefreshEnabled(canLoadMore);
    }

    private void addListener() {
        pullReshListView.setOnRefreshListener(this);
        recordUtil.setCallback(this);
        btn.setOnClickListener(this);
        mBtnVoice.setOnClickListener(this);
        mBtnGetVoice.setOnTouchListener(this);
        mBtnSend.setOnClickListener(this);
        mLvChat.setOnTouchListener(this);
        mEtChat.setOnTouchListener(this);
        mEtChat.addTextChangedListener(this);
        mEtChat.setOnEditorActionListener(this);
        bottomAddView.setOnItemClickListener(this);
        btn_back.setOnClickListener(this);
    }

    /**
     * Back first closes an open bottom panel when the soft input mode is unspecified; otherwise it
     * finishes the screen. Other keys are left unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!click && KeyboardUtils.isSoftInputUnspecified(this)) {
                hideBottom();
                return true;
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_main:
                // With click true this shows the panel and hides the keyboard; flipping click
                // afterwards makes the next press do the opposite.
                setBKVisible(click);
                mLvChat.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                click = !click;
                break;
            case R.id.btn_send:
                // sendText clears the input, which already fires onTextChanged; canSendText(false)
                // then forces the send button hidden and the main button back.
                sendText();
                canSendText(false);
                break;
            case R.id.btn_voice:
                // Toggles voice mode: the button icon, the input versus hold-to-talk swap and
                // closing the panel all follow the new flag.
                isSendVoice = !isSendVoice;
                mBtnVoice.setBackgroundResource(isSendVoice ? R.drawable.btn_chat_keyboard
                        : R.drawable.btn_chat_voice);
                canSendVoice(isSendVoice);
                hideBottom();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the send button while the input holds text and the main (panel) button while it is
        // empty.
        if (s != null) {
            canSendText(!StringUtils.isEmpty(s.toString()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * A null editor text is treated as an empty message body.
     */
    private void sendText() {
        String text = mEtChat.getText() == null ? "" : mEtChat.getText().toString();
        sendAndUpdate(addTextMes(text));
    }

    /**
     * Builds a type 1 text message addressed to the partner's phone and clears the input box as a
     * side effect.
     */
    private com.ixtanex.openfire.db.Message addTextMes(String text) {
        com.ixtanex.openfire.db.Message message = new com.ixtanex.openfire.db.Message();
        message.setText(text);
        message.setMessage_type(1);
        message.setUser_id(userId);
        message.setWho(who);
        message.setState(state);
        message.setTo(userChat.phone);
        mEtChat.setText("");
        return message;
    }

    /**
     * Ten is the page size assumed here. Example with 20 stored messages: page 0 gives 10 (true),
     * page 1 gives 10 (true), page 2 gives 0 (false), so one extra empty pull happens.
     */
    private boolean getCanLoadMore(int size) {
        return 10 == size;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves editor actions to the default handling.
        return false;
    }

    private void canSendText(boolean canSend) {
        // Exactly one of the two buttons is visible; INVISIBLE keeps each one's layout space so
        // the row does not shift.
        mBtnSend.setVisibility(canSend ? View.VISIBLE : View.INVISIBLE);
        btn.setVisibility(!canSend ? View.VISIBLE : View.INVISIBLE);
    }

    private void canSendVoice(boolean canSend) {
        // In voice mode the text box is hidden and the hold-to-talk button shown; the two are
        // never visible together.
        mEtChat.setVisibility(canSend ? View.INVISIBLE : View.VISIBLE);
        mBtnGetVoice.setVisibility(!canSend ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Panel and keyboard are shown opposite to each other: opening the panel hides the keyboard
     * and closing it brings the keyboard up.
     */
    public void setBKVisible(boolean visible) {
        setBottomVisible(visible);
        KeyboardUtils.toggleSoftInput(!visible, mEtChat, this);
    }

    public void setBottomVisible(boolean visible) {
        bottomAddView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideBottom() {
        // Resets click so the next main button press opens the panel again; the keyboard is hidden
        // only if a focused view still has a window token.
        click = true;
        if (getCurrentFocus() != null && getCurrentFocus().getApplicationWindowToken() != null) {
            KeyboardUtils.toggleSoftInput(false, getCurrentFocus(), this);
        }
        setBottomVisible(false);
    }

    /**
     * Positions follow the order of texts: 0 images, 1 camera, 2 map, 3 phrases, and 4 only when
     * addTestData added the fifth label for type 2 partners.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        hasSDcard = DeviceUtils.isSdCardMounted();
        // Every branch that leaves requestCode at -1 returns before startActivityForResult is
        // reached.
        int requestCode = -1;
        String msg = null;
        switch (position) {
            case 0:
                // Image picking and the camera both need mounted external storage; without it a
                // toast is shown and nothing starts.
                if (!hasSDcard) {
                    msg = getString(R.string.no_sdcard);
                    LogUtils.showToast(this, msg);
                    return;
                }
                intent.setClass(this, SelectImageActivity.class);
                intent.putExtra("intent_sign", "sign_load");
                requestCode = REQUESTCODE_IMG;
                break;
            case 1:
                if (!hasSDcard) {
                    msg = getString(R.string.no_sdcard);
                    LogUtils.showToast(this, msg);
                    return;
                }
                openCamera();
                return;
            case 2:
                intent.setClass(this, MapLocationActivity.class);
                requestCode = REQUESTCODE_MAP;
                break;
            case 3:
                intent.setClass(this, PhraseActivity.class);
                requestCode = REQUESTCODE_PHRASE;
                break;
            case 4:
                overServer();
                return;
            default:
                msg = "暂无功能";
                LogUtils.showToast(this, msg);
                return;
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Creates the upload folder under external storage if needed and names the file from the
     * current millisecond time, e.g. "<millis>.jpg"; imagePath keeps the absolute path for
     * onActivityResult.
     */
    private Uri getUri() {
        File dir = new File(Environment.getExternalStorageDirectory(), "IxtaNex/upload/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, name);
        imagePath = file.getAbsolutePath();
        uri = Uri.fromFile(file);
        return uri;
    }

    private void openCamera() {
        // EXTRA_OUTPUT makes the camera write the full image to the file from getUri, so the
        // returned intent may be null and onActivityResult checks the file instead.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri());
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUESTCODE_CAMERA);
    }

    //结束服务
    private void overServer() {
        // Only the partner id is posted; the notice added on success is stored and shown but never
        // handed to MessageSender.
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", userChat.id + "");
        OkHttpClientManager.postAsyn(this, "http://api.example/interface/close_service", map, new OkHttpClientManager
                .ResultCallback<BaseBean>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                // Request failures show the generic code -10000, the same code dealResult uses for
                // an empty send result.
                ErrorToast.showError(ChatActivity2.this, "-10000");
            }

            @Override
            public void onResponse(BaseBean response) {
                // 10001 is the only result treated as success; it adds a local type 9 notice to
                // the list and the database. Request errors show an error toast.
                if (response.getResult() == 10001) {
                    LogUtils.showToast(ChatActivity2.this, "服务结束");
                    com.ixtanex.openfire.db.Message message2 = new com.ixtanex.openfire.db.Message();
                    message2.setText("该服务已结束");
                    message2.setMessage_type(9);
                    message2.setUser_id(userId);
                    message2.setWho(1);
                    message2.setState(1);
                    message2.setTo(userChat.phone);
                    chatAdapter.addMessage(message2);
                    dbService.saveMessage(message2);
                } else {
                    LogUtils.showToast(ChatActivity2.this, response.getMsg());
                }
            }
        }, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        File file = new File(imagePath);
        // Non-camera results need intent data; camera results may come back without it, so a file
        // at imagePath with length 0, or no file at all, means no photo was taken.
        if (null == data && requestCode != REQUESTCODE_CAMERA) {
            return;
        } else if (requestCode == REQUESTCODE_CAMERA && file.length() <= 0) {
            return;
        }
        ArrayList<com.ixtanex.openfire.db.Message> messages = new ArrayList<com.ixtanex.openfire.db.Message>();
        switch (requestCode) {
            case REQUESTCODE_MAP:
                LocationData locationData = (LocationData) data.getExtras().get(INTENT_MAP);
                messages.add(addMapMes(locationData));
                break;
            case REQUESTCODE_IMG:
                // Picked images go to the original-size dialog, which does the sending, so the
                // method returns before sendMessages.
                ArrayList<ImageBean> imagesList = (ArrayList<ImageBean>) data.getExtras().get(INTENT_IMG);
                messages.addAll(addImgMes(imagesList));
                selectSendFormerImg(messages);
                return;
            case REQUESTCODE_CAMERA:
                // The stored photo path is resolved before the message is built; addImgMes(String)
                // then clears imagePath.
                messages.add(addImgMes(ImagePathResolver.resolvePhotoPath(this, imagePath)));
                selectSendFormerImg(messages);
                return;
            case REQUESTCODE_PHRASE:
                String text = data.getStringExtra("intent_data");
                // A phrase only fills the input box; the user still presses send.
                mEtChat.setText(text);
                return;
        }
        // Only the map case reaches this point.
        sendMessages(messages);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks whether to send originals. "No" sends through sendMessages; "Yes" does the same saving
     * and sending but flags each message with isSendFormerImg 1. dialogSendImg is set by
     * builder.show() before either button can fire.
     */
    private void selectSendFormerImg(final ArrayList<com.ixtanex.openfire.db.Message> messages) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发送图片");
        builder.setMessage("是否发送原图？(注：发送原图需要时间较多....)");
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendMessages(messages);
                dialogSendImg.cancel();
            }
        });
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.logDebug("messages>>>>>" + messages.size());
                ArrayList<com.ixtanex.openfire.db.Message> msgs = new ArrayList<>();
                // msgs now refers to the same list as messages, so the set calls below write back
                // into it in place.
                msgs = messages;
                for (int i = 0; i < msgs.size(); i++) {
                    com.ixtanex.openfire.db.Message msg = messages.get(i);
                    msg.setAdd_time(DateUtils.formatTime(System.currentTimeMillis()));
                    // Saving first gives each message the database id that later state updates
                    // match on.
                    long lastId = dbService.saveMessage(msg);
                    msg.setId(lastId);
                    msg.setIsSendFormerImg(1);
                    msgs.set(i, msg);
                }
                chatAdapter.addMessages(msgs);
                sendMessageUtil.sendAll(msgs);
                dialogSendImg.cancel();
            }
        });
        dialogSendImg = builder.show();
    }

    /**
     * Builds a type 4 location message; the coordinates are cast to float for the message fields
     * and the member id comes from the logged-in user.
     */
    private com.ixtanex.openfire.db.Message addMapMes(LocationData locationData) {
        String s = locationData.address;
        com.ixtanex.openfire.db.Message message = new com.ixtanex.openfire.db.Message();
        message.setMessage_type(4);
        message.setAddress(s);
        message.setUser_id(userId);
        message.setWho(who);
        message.setState(state);
        message.setLatitude((float) locationData.lat);
        message.setLongitude((float) locationData.lnt);
        message.setMember_id(Long.parseLong("" + UserInfo.memberId));
        return message;
    }

    /**
     * One type 2 message per picked image, in picking order, with the image url used as both image
     * and thumbnail; an empty list gives an empty result.
     */
    private ArrayList<com.ixtanex.openfire.db.Message> addImgMes(ArrayList<ImageBean> imagesList) {
        ArrayList<com.ixtanex.openfire.db.Message> necessData = new ArrayList<com.ixtanex.openfire.db.Message>();
        for (int i = 0; i < imagesList.size(); i++) {
            com.ixtanex.openfire.db.Message mes2 = new com.ixtanex.openfire.db.Message();
            mes2.setImage(imagesList.get(i).url);
            mes2.setThumb(imagesList.get(i).url);
            mes2.setMessage_type(2);
            mes2.setUser_id(userId);
            mes2.setWho(who);
            mes2.setState(state);
            mes2.setMember_id(Long.parseLong("" + UserInfo.memberId));
            necessData.add(mes2);
        }
        return necessData;
    }

    /**
     * Same fields as the list version for one path; imagePath is cleared after use.
     */
    private com.ixtanex.openfire.db.Message addImgMes(String result) {
        com.ixtanex.openfire.db.Message message = new com.ixtanex.openfire.db.Message();
        message.setImage(result);
        message.setThumb(result);
        message.setMessage_type(2);
        message.setUser_id(userId);
        message.setWho(who);
        message.setState(state);
        message.setMember_id(Long.parseLong("" + UserInfo.memberId));
        imagePath = "";
        return message;
    }

    /**
     * Posts to handlerUI, created in initView on the UI thread, so the database write and the
     * adapter refresh run there. The update happens once for each dataList entry whose id matches,
     * and not at all when none matches.
     */
    private void changeState(final com.ixtanex.openfire.db.Message changeMsg) {
        handlerUI.post(new Runnable() {
            public void run() {
                for (int i = 0; i < dataList.size(); i++) {
                    com.ixtanex.openfire.db.Message msg = dataList.get(i);
                    if (changeMsg.getId() == msg.getId()) {
                        dbService.updateMessage(changeMsg);
                        chatAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Maps a send response to a state. Empty response: 0 and toast -10000. No "result" field:
     * returns with the state unchanged. Result above 0: 1 with add_time taken from "send_time".
     * Example: result "1" gives state 1; "0" or a negative code gives 0 and a toast showing that
     * code.
     */
    private void dealResult(com.ixtanex.openfire.db.Message mes, String result) {
        int integer = 0;
        if (StringUtils.isEmpty(result)) {
            mes.setState(0);
            ErrorToast.showError(this, "-10000");
        } else {
            String res = JsonUtil.getString(JsonUtil.parseJson(result), "result");
            if (StringUtils.isEmpty(res)) {
                return;
            }
            integer = Integer.parseInt(res);
            String add_time = JsonUtil.getString(JsonUtil.parseJson(result), "send_time");
            if (integer > 0) {
                mes.setState(1);
                mes.setAdd_time(add_time);
            } else {
                mes.setState(0);
                ErrorToast.showError(this, String.valueOf(integer));
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A tap on the input box closes the panel without toggling the keyboard and pins
                // the list to the bottom; the event returns false so the box still handles the
                // touch.
                if (v.getId() == R.id.et_main) {
                    mLvChat.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    click = true;
                    setBottomVisible(false);
                } else {
                    // A press on the voice button closes the panel, records where it started and
                    // begins recording; without external storage it only shows a toast.
                    hideBottom();
                    if (v.getId() == R.id.btn_get_voice) {
                        hasSDcard = DeviceUtils.isSdCardMounted();
                        isCancelRecord = false;
                        startX = event.getX();
                        startY = event.getY();
                        if (!hasSDcard) {
                            LogUtils.showToast(this, getString(R.string.no_sdcard));
                            return true;
                        }
                        recordUtil.startRecord("IxtaNex");
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                if (v.getId() == R.id.btn_get_voice) {
                    if (!hasSDcard) {
                        return false;
                    }
                    // Recomputed on every move. Example: down at y 300, move to y 240 gives 60,
                    // which is at least 50, so the recording is cancelled; moving to y 260 gives
                    // 40 and calls startRecord again, as every move under the threshold does.
                    isCancelRecord = startY - event.getY() >= moveInstance;
                    if (isCancelRecord) {
                        recordUtil.stopRecord(true);
                        return true;
                    }
                    recordUtil.startRecord("IxtaNex");
                    return true;
                } else {
                    break;
                }
            default:
                return false;
        }
        // Reached on release (and on a down or move that breaks out of the switch): a voice
        // recording not cancelled is stopped, and it is sent only when stopRecord reports success.
        if (v.getId() == R.id.btn_get_voice && !isCancelRecord) {
            if (recordUtil.stopRecord(isCancelRecord)) {
                sendVoice();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hideBottom();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Result path for responses that arrive as text: dealResult sets the state and changeState
     * writes and refreshes it.
     */
    public void sendMessageFinished(com.ixtanex.openfire.db.Message msg, String result) {
        dealResult(msg, result);
        changeState(msg);
    }

    @Override
    public void sendOFMessageFinished(com.ixtanex.openfire.db.Message msg, MessageStatus.SendStatus sendStatus) {
        // Status path: error gives 0 and a toast, in_progress gives 2, any other status gives 1;
        // the row is then refreshed through changeState.
        if (sendStatus == MessageStatus.SendStatus.error) {
            msg.setState(0);
            LogUtils.showToast(this, getString(R.string.fail_send));
        } else {
            msg.setState((sendStatus == MessageStatus.SendStatus.in_progress) ? 2 : 1);
        }
        changeState(msg);
    }

    @SuppressLint("InlinedApi")
    private void setWindowShow() {
        // Skipped entirely when the "show_lock_window" preference holds any non-empty value, in
        // which case mWakelock stays null and onResume and onPause do nothing with it.
        if (!StringUtils.isEmpty(LogUtils.getSpString(this, "jy_doctor",
                "show_lock_window", null))) {
            return;
        }
        // These flags let the window appear over the lock screen and dismiss the keyguard.
        int flag = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
        getWindow().addFlags(flag);
        pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // A full wake lock that turns the screen on when acquired; with reference counting off,
        // one release in onPause frees it.
        mWakelock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE
                | PowerManager.FULL_WAKE_LOCK, "INFO");
        mWakelock.setReferenceCounted(false);
        mWakelock.acquire();
    }

    @Override
    public void sendVoice() {
        com.ixtanex.openfire.db.Message message = new com.ixtanex.openfire.db.Message();
        message.setVoice(recordUtil.getFilePath());
        // The duration is cast to int, so 3.8 elapsed seconds is stored as 3.
        message.setVoice_time((int) recordUtil.getElapsedSeconds());
        message.setMessage_type(3);
        message.setUser_id(userId);
        message.setWho(who);
        message.setState(state);
        message.setTo(userChat.phone);
        sendAndUpdate(message);
    }

    /**
     * True while the preference entry keyed by this class name is empty, meaning the guide has not
     * been shown yet.
     */
    private boolean isFirstLoadChat() {
        return StringUtils.isEmpty(LogUtils.getSp(this, "jy_doctor").getString(ChatActivity2.class.getName
                (), ""));
    }

    private void getIntentData() {
        // The extras must carry the partner under "intent_chat_user"; userId is copied from it.
        userChat = (UserChatBean) getIntent().getExtras().get("intent_chat_user");
        userId = userChat.id;
        // Without the "intent_sign" extra, sign stays null and every "first" check is false.
        if (getIntent().getStringExtra("intent_sign") != null) {
            sign = getIntent().getStringExtra("intent_sign");
        }
        if (getIntent() != null) {
            intent_open_chat = getIntent().getBooleanExtra("intent_open_chat", true);
        }
    }

    /**
     * The guide shows only on the first load and then writes the preference so later loads skip
     * it; a tap on the guide view dismisses the dialog.
     */
    private void showGuide() {
        View v = LayoutInflater.from(this).inflate(R.layout.view_guide_chat, null);
        if (isFirstLoad) {
            if (dialogGuide == null) {
                dialogGuide = DialogUtils.showGuideDialog(this, v);
            } else {
                dialogGuide.show();
            }
            LogUtils.putSp(this, "jy_doctor", new String[]{ChatActivity2.class.getName(), "sign_load"});
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogGuide.dismiss();
            }
        });
    }

    //============================================下拉刷新=======================================================

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Loads the next older page and prepends it. Example: after 10 on page 0, page 1 returns
        // 10 more, pull-down stays on and the selection moves to row 9, the newest of the added
        // rows, so the view stays near where the user was.
        page++;
        mLvChat.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        ArrayList<com.ixtanex.openfire.db.Message> messages = dbService.getMessagesPage(userId, UserInfo.memberId,
                page);
        chatAdapter.prependMessages(messages);
        canLoadMore = getCanLoadMore(messages.size());
        pullReshListView.onRefreshComplete();
        pullReshListView.setLastUpdatedLabel(DateUtils.formatTime(System.currentTimeMillis()));
        pullReshListView.setPullRefreshEnabled(canLoadMore);
        if (canLoadMore) {
            mLvChat.setSelection(messages.size() - 1);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void resendMessage(int index) {
        com.ixtanex.openfire.db.Message message = dataList.get(index);
        message.setState(2);
        changeState(message);
        sendMessageUtil.send(message);
    }

    //-----------------------------语音------------------------
    private LinearLayout layoutBottom;
    /**
     * Four playback frames each for received and sent voice; playVoice takes its size from
     * voiceFromBgRes and indexes both arrays with it, so they must keep equal lengths.
     */
    public static final int[] voiceFromBgRes = new int[]{R.mipmap.voice_1, R.mipmap.voice_2, R.mipmap.voice_3,
            R.mipmap.voice_4};
    public static final int[] voiceToBgRes = new int[]{R.mipmap.voice2_1, R.mipmap.voice2_2, R.mipmap.voice2_3,
            R.mipmap.voice2_4};
    /**
     * Nine volume frames passed to VoiceRecorder through getVoiceBg.
     */
    public static final int[] recordsBgRes = new int[]{R.drawable.amp_land_2, R.drawable.amp_land_3,
            R.drawable.amp_land_4, R.drawable.amp_land_6, R.drawable.amp_land_7, R.drawable.amp_land_8, R
            .drawable.amp_land_9, R.drawable.amp_land_10, R.drawable.amp_land_11};

    /**
     * Boxes the recording frames into a list in array order for VoiceRecorder.getInstance.
     */
    private ArrayList<Integer> getVoiceBg() {
        ArrayList<Integer> bgRes = new ArrayList<Integer>();
        for (int i = 0; i < recordsBgRes.length; i++) {
            bgRes.add(recordsBgRes[i]);
        }
        return bgRes;
    }

    /**
     * The view's tag must hold its VoicePlayer. who 1 uses the voiceFrom frames; any other value
     * uses voiceTo. A player already playing is stopped and set to the last frame (index 3 of 4);
     * otherwise all four frames are passed in for the animation. soundUtils must already exist
     * from initUtils, since this method is static.
     */
    public static void playVoice(View voice, int who) {
        int size = voiceFromBgRes.length;
        soundUtil = (VoicePlayer) voice.getTag();
        // Added even when the player is only being stopped, so the list can hold the same player
        // more than once; onStop simply stops each entry.
        soundUtils.add(soundUtil);
        if (soundUtil.playing) {
            soundUtil.stop(who == 1 ? voiceFromBgRes[size - 1] : voiceToBgRes[size - 1]);
        } else {
            ArrayList<Integer> mVoiceFromBgRes = new ArrayList<Integer>();
            for (int i = 0; i < size; i++) {
                mVoiceFromBgRes.add(who == 1 ? voiceFromBgRes[i] : voiceToBgRes[i]);
            }
            soundUtil.play(mVoiceFromBgRes, "IxtaNex/sound", who == 1 ? voiceFromBgRes[size - 1]
                    : voiceToBgRes[size - 1]);
        }
    }

    /**
     * Stamps member id and time and saves the message to get its id, then builds a conversation
     * summary with the partner's details and state 4, which is inserted or updated as a NewMessage
     * before the message is shown and sent.
     */
    private void sendAndUpdate(com.ixtanex.openfire.db.Message message) {
        message.setMember_id(Long.parseLong("" + UserInfo.memberId));
        message.setAdd_time(DateUtils.formatTime(System.currentTimeMillis()));
        long lastId = dbService.saveMessage(message);
        message.setId(lastId);
        MessageAllBean.MessageBean bean = new MessageAllBean.MessageBean();
        bean.setFrom(UserInfo.user.getPhone());
        bean.setTo(message.getTo());
        bean.setWho(message.getWho());
        bean.setMessage_type(message.getMessage_type());
        MessageAllBean.MessageBean.MessageBodyEntity entity = new MessageAllBean.MessageBean.MessageBodyEntity();
        entity.setText(message.getText());
        bean.setMessage_body(entity);
        bean.setSend_time(message.getAdd_time());
        bean.setMember_id(message.getMember_id() + "");
        bean.setMessage_ID(message.getMsg_id());
        MessageAllBean.MessageBean.InfoEntity info = new MessageAllBean.MessageBean.InfoEntity();
        info.setUser_id(userChat.id + "");
        // The summary name prefers the real name, unlike the title, which prefers the nickname.
        // Example: nickname "A" with an empty real name gives "A"; both empty gives "".
        String str = TextUtils.isEmpty(userChat.nickName) && TextUtils.isEmpty(userChat.realName) ? "" :
                TextUtils.isEmpty(userChat.realName) ? userChat.nickName : userChat.realName;
        info.setUser_name(str);
        info.setHead_portrait(userChat.head);
        info.setUser_type(userChat.type + "");
        bean.setInfo(info);
        bean.setState(4);
        NewMessage new_message = dbService.toNewMessageFromBean(bean);
        if (!dbService.hasNewMessage(new_message)) {
            dbService.saveNewMessage(new_message);
        } else {
            dbService.updateNewMessage(new_message);
        }
        chatAdapter.addMessage(message);
        sendMessageUtil.send(message);
    }

    /**
     * Stamps each message with the current time and its new database id, then adds the whole batch
     * to the adapter and sends it. Unlike sendAndUpdate, it writes no conversation summary.
     */
    private void sendMessages(ArrayList<com.ixtanex.openfire.db.Message> messages) {
        LogUtils.logDebug("messages>>>>>" + messages.size());
        for (int i = 0; i < messages.size(); i++) {
            com.ixtanex.openfire.db.Message msg = messages.get(i);
            msg.setAdd_time(DateUtils.formatTime(System.currentTimeMillis()));
            long lastId = dbService.saveMessage(msg);
            msg.setId(lastId);
            messages.set(i, msg);
        }
        chatAdapter.addMessages(messages);
        sendMessageUtil.sendAll(messages);
    }

    /**
     * Each Secretary is added directly as a Message, keeping the input order.
     */
    private ArrayList<com.ixtanex.openfire.db.Message> secretary2MessageList(ArrayList<Secretary> list) {
        ArrayList<com.ixtanex.openfire.db.Message> messages = new ArrayList<com.ixtanex.openfire.db.Message>();
        for (Secretary secretary : list) {
            messages.add(secretary);
        }
        return messages;
    }

    private void addTestData() {
        // Creates the empty message list and fills the panel lists; for type 2 partners texts ends
        // with five labels while imgRes keeps four icons.
        dataList = new ArrayList<com.ixtanex.openfire.db.Message>();
        imgRes = new ArrayList<Integer>();
        texts = new ArrayList<Object>();
        for (int i = 0; i < text.length; i++) {
            imgRes.add(bottomImgs[i]);
            texts.add(text[i]);
        }
        if (userChat.type == 2) {
            texts.add("结束服务");
        }
    }

    public void scannerService(View view) {
        // Opens MemoActivity with the partner bean under "intent_data".
        Intent intent = new Intent(this, MemoActivity.class);
        intent.putExtra("intent_data", userChat);
        startActivity(intent);
    }

    /**
     * Same resend steps as the index version, for a message passed in directly.
     */
    public void resendMessage(com.ixtanex.openfire.db.Message msgToSend) {
        msgToSend.setState(2);
        changeState(msgToSend);
        sendMessageUtil.send(msgToSend);
    }
}
