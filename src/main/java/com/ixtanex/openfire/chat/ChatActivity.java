/*
 * Runs the chat screen for one conversation partner, who is passed in the launching intent as a
 * UserChatBean. Messages are read from the local database in pages of ten. The user can send text,
 * hold-to-record voice, gallery or camera images (with a choice of sending the original), a map
 * location, or a stock phrase. Each outgoing message is first saved to get a row id, then added to
 * the adapter and handed to MessageSender, whose callbacks rewrite its state through changeState
 * on the UI handler. A broadcast receiver, registered in onStart and unregistered in onStop,
 * reloads the list when messages arrive. Launching with sign "first" adds lock-screen display and
 * a wake lock, and type-2 partners get an editable remark card.
 */
package com.ixtanex.openfire.chat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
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
import android.widget.Button;
import android.widget.Chronometer;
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
import com.ixtanex.openfire.bean.LocationData;
import com.ixtanex.openfire.bean.MessageAllBean;
import com.ixtanex.openfire.bean.UserChatBean;
import com.ixtanex.openfire.constant.Constant;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.Message;
import com.ixtanex.openfire.db.NewMessage;
import com.ixtanex.openfire.db.Secretary;
import com.ixtanex.openfire.db.User;
import com.ixtanex.openfire.util.DateUtils;
import com.ixtanex.openfire.util.DatabaseManager;
import com.ixtanex.openfire.util.DeviceUtils;
import com.ixtanex.openfire.util.DevLog;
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
import com.ixtanex.openfire.topic.ImageBean2;
import com.ixtanex.openfire.topic.PicSelectActivity;
import com.ixtanex.openfire.widget.MessageDialog;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshBase;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshListView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The activity is its own listener for clicks, touches, text changes, pull-to-refresh, adapter
 * resend requests, the recorder's send callback and the sender's result callbacks, so most user
 * and network events come back into methods of this class.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener,
        TextWatcher, View.OnTouchListener, TextView.OnEditorActionListener,
        MessageAdapter.ResendListener, VoiceRecorder.SendCallback, MessageSender.MessageSendCallback,PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Request codes for the four sub-screens started for a result; onActivityResult branches on
     * them.
     */
    public static final int REQUESTCODE_MAP = 1001;
    public static final int REQUESTCODE_IMG = 1002;
    public static final int REQUESTCODE_CAMERA = 1003;
    public static final int REQUESTCODE_PHRASE = 1004;
    /**
     * Static, so shared by every ChatActivity instance; playVoice keeps the player it is currently
     * handling here.
     */
    static VoicePlayer soundUtil;
    /**
     * Set to a new empty list in initUtils; playVoice appends every player it handles, so onStop
     * can stop all of them.
     */
    static ArrayList<VoicePlayer> soundUtils;
    /**
     * Four animation frames for received voice bubbles (type 1 in playVoice); the last frame is
     * the one shown at rest.
     */
    public static final int[] voiceFromBgRes = { R.mipmap.voice_1,
            R.mipmap.voice_2, R.mipmap.voice_3, R.mipmap.voice_4 };
    /**
     * Four frames for sent voice bubbles; they must have the same length as voiceFromBgRes because
     * playVoice sizes both copies from that array.
     */
    public static final int[] voiceToBgRes = { R.mipmap.voice2_1,
            R.mipmap.voice2_2, R.mipmap.voice2_3, R.mipmap.voice2_4 };
    /**
     * Nineteen volume-level frames, copied into a list by getVoiceBg and given to VoiceRecorder.
     */
    public static final int[] recordsBgRes = { R.drawable.amp_land_2,
            R.drawable.amp_land_3, R.drawable.amp_land_4, R.drawable.amp_land_5,
            R.drawable.amp_land_6, R.drawable.amp_land_7, R.drawable.amp_land_8,
            R.drawable.amp_land_9, R.drawable.amp_land_10,
            R.drawable.amp_land_11, R.drawable.amp_land_12,
            R.drawable.amp_land_13, R.drawable.amp_land_14,
            R.drawable.amp_land_15, R.drawable.amp_land_16,
            R.drawable.amp_land_17, R.drawable.amp_land_18,
            R.drawable.amp_land_19, R.drawable.amp_land_20 };
    /**
     * Extra keys under which the picture picker and the map screen return their results.
     */
    public static final String INTENT_IMG = "images";
    public static final String INTENT_MAP = "intent_map";
    private ListView mLvChat;
    private Button mBtnSend;
    private EditText mEtChat;
    private ImageView iv_chat_location;
    private ImageView iv_chat_pic;
    private ImageView iv_chat_vidio;
    private ImageView iv_chat_say;
    private ImageView iv_chat_server;
    private Chronometer chronometer;
    private LinearLayout btn_get_voice;
    private RelativeLayout rl_chat_server;
    private ImageView mIvSchedule;
    private ImageView mIvScheduleFirst;
    private LinearLayout mLayoutSchedule;
    private PullToRefreshListView pullReshListView;
    /**
     * Written by getUri just before the camera starts, read by onActivityResult to check the
     * photo, and reset by addImgMes(String) once the photo is used.
     */
    String imagePath = "";
    Uri uri;
    /**
     * Touch coordinates taken when the record button is pressed; only startY is compared in the
     * move handler.
     */
    private float startX, startY;
    private boolean isCancelRecord = false;
    /**
     * Upward drag in pixels that cancels a recording; for example, a press at y=400 moved to y=345
     * gives 55 >= 50, which cancels.
     */
    private int moveInstance = 50;
    private MessageAdapter chatAdapter;
    private ArrayList<Object> texts;
    private ArrayList<Integer> imgRes;
    /**
     * The list the adapter shows; loadData swaps in a new list and passes it to setMessages, and
     * resendMessage(int) and changeState index this same list.
     */
    private ArrayList<Message> dataList;
    private MessageSender sendMessageUtil;
    // 初始化语音辅助类
    VoiceRecorder recordUtil;
    private boolean hasSDcard;
    /**
     * Zero-based page for getMessagesPage; loadData resets it to 0 and each pull-down adds one.
     */
    private int page = 0;
    // 初始化数据库类
    DatabaseManager dbService;
    private TextView btn_back; // 返回按钮
    private TextView tv_title, tv_right; // Acitvity名称
    /**
     * Keyboard toggle flag: hideBottom and a touch on the input set it to true, the btn_main click
     * flips it, and onKeyDown reads it.
     */
    private boolean click = true;
    /** 判断是不是按下语音录制按钮 */
    private boolean isSendVoice = false;
    /**
     * From the intent_sign extra; the value "first" turns on the lock-screen window and the
     * wake-lock handling in onResume and onPause.
     */
    private String sign;
    /**
     * Created in initView on the main thread, so changeState can post adapter updates to it from
     * any thread.
     */
    private Handler handlerUI;
    int hour;
    int minute;
    /**
     * True only when the last loaded page was full, which is what lets the pull-down load an older
     * page.
     */
    private boolean canLoadMore = false;
    /**
     * Defaults stamped onto every outgoing message: who 0, and state 2, the value
     * sendOFMessageFinished uses for a send still in progress.
     */
    private Integer who = 0;
    private Integer state = 2;
    /**
     * Held only after setWindowShow runs; it is not reference-counted, so one release in onPause
     * undoes any number of acquires.
     */
    private PowerManager.WakeLock mWakelock;

    private KeyguardManager km;
    private KeyguardManager.KeyguardLock kl;
    private PowerManager pm;
    /**
     * Toggled by the iv_chat_vidio click to show or hide the voice-record panel.
     */
    private boolean isShowVidio = false;
    private boolean is_secreate = false;// 是否为小秘书

    private CardView cv_mark;
    private TextView tv_click_mark;
    private EditText et_mark;
    private TextView tv_mark;

    /**
     * Kept so the button handlers in selectSendFormerImg can cancel the dialog that builder.show()
     * returned.
     */
    private Dialog dialogSendImg;

    /**
     * 广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.logDebug("ChatActivity onReceive*******************************************************");
            loadData();
            if(is_secreate) {
                DatabaseManager.getInstance(ChatActivity.this).markMessagesRead(100);
            }
            if(LogUtils.isAppForeground(ChatActivity.this)){
                // The Handler is created inside onReceive, which runs on the main thread for a
                // receiver registered without a handler, so the delayed cancel also runs there.
                new Handler(){
                    @Override
                    public void handleMessage(android.os.Message msg) {
                        NotificationHelper.getInstance(ChatActivity.this).cancelNotification(1);
                    }
                }.sendEmptyMessageDelayed(0,1000);

            }
        }
    };
    /**
     * From the intent_open_chat extra, defaulting to true; false hides the whole input and
     * function bar in initView.
     */
    private boolean intent_open_chat = true;
    private UserChatBean userChat;
    private TextView tv_chat_server;
    /**
     * The service id is read only when the IS_SERVER extra is present; a non-null server_id is
     * what shows the close-service bar.
     */
    private String is_server;
    private String server_id;
    private int userId;
    /**
     * Computed once in initView from shared preferences; only showGuide reads it.
     */
    private boolean isFirstLoad;// 是否第一次加载
    private Dialog dialogGuide;
    /**
     * True while the remark card is in view mode; the card's button flips between edit and save on
     * it.
     */
    private boolean isEdit = true;

    /**
     * 默认添加的朋友信息
     */
    private void addAlterMessage() {
        Message message = new Message();
        message.setMsg_id("1");
        message.setText("小秘书：我们在线时间是早上七点半至晚上九点半哦！欢迎您在线留言，我们会尽快给您答复。");
        message.setUser_id(100);
        message.setMember_id((long) UserInfo.memberId);
        message.setAdd_time(DateUtils.currentTime());
        message.setFrom("10000");
        message.setTo(UserInfo.user.getPhone());
        message.setUser_name("小秘书");
        message.setWho(1);
        message.setState(4);
        message.setMessage_type(1);
        DatabaseManager.getInstance(this).saveMessage(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    /**
     * 隐藏软键盘
     */
    @Override
    public void hideBottom() {
        click = true;
        if (getCurrentFocus() != null
                && getCurrentFocus().getApplicationWindowToken() != null) {
            KeyboardUtils.toggleSoftInput(false, getCurrentFocus(), ChatActivity.this);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void initView() {
        // 监听edittext焦点切换时的模式
        getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // 获取Intent传递过来的数据
        getIntentData();
        if (is_secreate) {
            // Opening the secretary chat clears the unread count for user 100.
            DatabaseManager.getInstance(this).markMessagesRead(
                    100);
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH");
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("mm");
            Date date = new Date();
            hour = Integer.parseInt(dateFormat.format(date));
            minute = Integer.parseInt(dateFormat2.format(date));
            // 早上七点半之前或晚上九点半之后不在线
            if ((hour < 7 || (hour == 7 && minute < 30))
                    || (hour > 21 || (hour == 21 && minute > 30))) {
                addAlterMessage();
            }
            DevLog.logDebug(dateFormat.format(date) + ":"
                    + dateFormat2.format(date));
        }

        // 如果是点击通知栏启动的，需要实现锁屏界面
        if ("first".equals(sign)) {
            setWindowShow();
        }

        // Stored globally before initData hands Constant.SCREEN_WIDTH to the adapter.
        Constant.SCREEN_WIDTH = ScreenUtils.getScreenWidth(this);
        handlerUI = new Handler();
        isFirstLoad = isFirstLoadChat();
        // 初始化工具类
        initUtils();
        // Only creates the empty dataList that the adapter is built on; rows are loaded later by
        // loadData.
        addTestData();
        iv_chat_pic = (ImageView) findViewById(R.id.iv_chat_pic);
        iv_chat_pic.setOnClickListener(this);
        iv_chat_location = (ImageView) findViewById(R.id.iv_chat_location);
        iv_chat_location.setOnClickListener(this);
        iv_chat_vidio = (ImageView) findViewById(R.id.iv_chat_vidio);
        iv_chat_vidio.setOnClickListener(this);
        iv_chat_server = (ImageView) findViewById(R.id.iv_chat_server);
        iv_chat_server.setOnClickListener(this);
        rl_chat_server = (RelativeLayout) findViewById(R.id.rl_chat_server);
        // The close-service bar is shown only when the intent carried a service id.
        if (server_id != null) {
            rl_chat_server.setVisibility(View.VISIBLE);
        } else {
            rl_chat_server.setVisibility(View.GONE);
        }
        tv_chat_server = (TextView) findViewById(R.id.tv_chat_server);
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        iv_chat_say = (ImageView) findViewById(R.id.iv_chat_say);
        iv_chat_say.setOnTouchListener(this);
        btn_get_voice = (LinearLayout) findViewById(R.id.btn_get_voice);
        layout_function = (RelativeLayout) findViewById(R.id.layout_function);
        mIvSchedule = (ImageView) findViewById(R.id.iv_voice_schedule);
        mIvSchedule.setVisibility(View.VISIBLE);
        mIvScheduleFirst = (ImageView) findViewById(R.id.iv_voice_schedule_first);
        mIvSchedule.setImageResource(R.drawable.amp_land_1);
        mLayoutSchedule = (LinearLayout) findViewById(R.id.layout_voice_schedule);
        mLayoutSchedule.setVisibility(View.VISIBLE);
        pullReshListView = (PullToRefreshListView) findViewById(R.id.lv_main);
        mLvChat = pullReshListView.getRefreshableView();
        mBtnSend = (Button) findViewById(R.id.btn_send);
        mEtChat = (EditText) findViewById(R.id.et_main);
        tv_right = (TextView) findViewById(R.id.tv_right);
        if (intent_open_chat==false) {
            layout_function.setVisibility(View.GONE);
        }
        // The recorder draws its volume frames into these two views, so they must be found before
        // this call.
        recordUtil.setVolumeViews(mIvSchedule, mLayoutSchedule);
        mLvChat.setDividerHeight(0);
        // A fully transparent selector, so tapping a chat row shows no highlight.
        mLvChat.setSelector(new ColorDrawable(Color.parseColor("#00000000")));

        btn_back = (TextView) findViewById(R.id.btn_back); // 标题栏回退键
        tv_title = (TextView) findViewById(R.id.tv_title); // 标题栏标题
        // The title prefers the nickname and falls back to the real name when the nickname is
        // empty.
        tv_title.setText(TextUtils.isEmpty(userChat.nickName) ? userChat.realName
                : userChat.nickName);
        cv_mark = (CardView) findViewById(R.id.cv_mark);
        // The remark card exists only for partners of type 2; for other types its child views are
        // never looked up, and the remark fields stay null.
        if(userChat.type == 2){
            cv_mark.setVisibility(View.VISIBLE);
            tv_click_mark = (TextView) findViewById(R.id.tv_click_mark);
            et_mark = (EditText) findViewById(R.id.et_mark);
            tv_mark = (TextView) findViewById(R.id.tv_mark);
            // The stored remark of the local user row for this partner fills both the edit box and
            // the read-only label.
            User user = dbService.getUser(userId);
            if(!TextUtils.isEmpty(user.getRemark())) {
                et_mark.setText(user.getRemark());
                tv_mark.setText(user.getRemark());
            }
            tv_click_mark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first tap switches to edit mode and the second tap uploads the text. The
                    // label is swapped back to read-only only when the server reports success, in
                    // pushRemarkDatas.
                    if(isEdit){
                        tv_click_mark.setText("保存");
                        isEdit = false;
                        et_mark.requestFocus();
                        et_mark.setVisibility(View.VISIBLE);
                        tv_mark.setVisibility(View.GONE);
                    }else{
                        isEdit = true;
                        tv_click_mark.setText("编辑");
                        pushRemarkDatas();
                    }
                }
            });
        } else {
            cv_mark.setVisibility(View.GONE);
        }
        initData();
        // 添加监听事件
        addListener();
    }

    /**
     * 添加测试数据
     */
    private void addTestData() {
        dataList = new ArrayList<Message>();
    }

    /**
     * 获取Intent传递的数据
     */
    @SuppressWarnings("unchecked")
    private void getIntentData() {
        UserChatBean intentData = (UserChatBean) getIntent().getExtras().get(
                "intent_chat_user");
        userChat = intentData;
        userId = intentData.id;
        // sign is assigned only when the extra exists; otherwise it keeps its previous value.
        if (getIntent().getStringExtra("intent_sign") != null) {
            sign = getIntent().getStringExtra("intent_sign");
        }

        // Missing extra means true, so the input bar is shown by default.
        if (getIntent() != null) {
            intent_open_chat = getIntent().getBooleanExtra(
                    "intent_open_chat", true);
        }

        if (getIntent() != null) {
            is_server = getIntent().getStringExtra(Constant.IS_SERVER);
            if (is_server != null) {
                server_id = getIntent().getStringExtra(Constant.SERVICE_ID);
            }
        }
        if (getIntent() != null) {
            // Missing extra means false, so the secretary-only steps in initView and the receiver
            // are skipped.
            is_secreate = getIntent().getBooleanExtra(Constant.IS_SECREATE,
                    false);
        }
    }

    /**
     * 初始化定义的变量
     */
    private void initUtils() {
        soundUtils = new ArrayList<VoicePlayer>();
        recordUtil = VoiceRecorder.getInstance(this, getVoiceBg());
        dbService = DatabaseManager.getInstance(this);
        sendMessageUtil = new MessageSender(this, this, userChat.phone);
    }

    // 录音背景
    private ArrayList<Integer> getVoiceBg() {
        ArrayList<Integer> bgRes = new ArrayList<Integer>();
        for (int i = 0; i < recordsBgRes.length; i++) {
            bgRes.add(recordsBgRes[i]);
        }
        return bgRes;
    }

    /**
     * 初始化数据显示
     */
    private void initData() {
        pullReshListView.setPullRefreshEnabled(false);
        pullReshListView.setPullLoadEnabled(false);
        pullReshListView.setScrollLoadEnabled(false);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The adapter starts on the same list object as dataList; later loads replace both through
        // setMessages.
        chatAdapter = new MessageAdapter(dataList, userChat, this, Constant.SCREEN_WIDTH);
        mLvChat.setAdapter(chatAdapter);
        chatAdapter.setResendListener(this);
    }

    /**
     * 监听器
     */
    private void addListener() {
        pullReshListView.setOnRefreshListener(this);
        recordUtil.setCallback(this);
        mBtnSend.setOnClickListener(this);
        mLvChat.setOnTouchListener(this);
        mEtChat.setOnTouchListener(this);
        mEtChat.addTextChangedListener(this);
        mEtChat.setOnEditorActionListener(this);
        btn_back.setOnClickListener(this);
    }

    /**
     * Input and function bar, hidden in initView when intent_open_chat is false.
     */
    private RelativeLayout layout_function;

    // 锁屏界面
    private void setWindowShow() {
        if (!StringUtils.isEmpty(LogUtils.getSpString(this, "jy_doctor",
                "show_lock_window", null))) {
            return;
        }
        getWindow()
                .addFlags(
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                                | WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER
                                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        km = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);

        mWakelock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
                "INFO");
        mWakelock.setReferenceCounted(false);
        mWakelock.acquire();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        hasSDcard = DeviceUtils.isSdCardMounted();
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_main:
                // The current flag is passed to setBKVisible and then inverted, so consecutive
                // taps alternate between the two keyboard requests.
                setBKVisible(click);
                mLvChat.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                click = !click;
                break;
            case R.id.btn_send:
                // addTextMes clears the box inside sendText; the send button is then disabled here
                // as well.
                sendText();
                canSendText(false);
                break;
            case R.id.iv_chat_location:
                intent.setClass(this, MapLocationActivity.class);
                startActivityForResult(intent, REQUESTCODE_MAP);
                break;
            case R.id.iv_chat_pic:
                // Without mounted external storage the picker is not opened, and a toast is shown
                // instead.
                if (!hasSDcard) {
                    LogUtils.showToast(this, getString(R.string.no_sdcard));
                    return;
                }
                intent.setClass(this, PicSelectActivity.class);
                startActivityForResult(intent, REQUESTCODE_IMG);
                break;
            case R.id.iv_chat_server:
                // A zero id is treated as no user, so no request is sent.
                if (userId != 0) {
                    closeServer(userId);
                }
                break;
            case R.id.iv_chat_phrase:
                intent.setClass(this, PhraseActivity.class);
                startActivityForResult(intent, REQUESTCODE_PHRASE);
                break;
            case R.id.iv_chat_camera:
                openCamera();
                break;
            case R.id.iv_chat_vidio:
                // Each tap flips the flag, and the voice panel visibility and icon selection
                // follow it.
                isShowVidio = !isShowVidio;
                if (!isShowVidio) {
                    btn_get_voice.setVisibility(View.GONE);
                    iv_chat_vidio.setSelected(false);
                } else {
                    btn_get_voice.setVisibility(View.VISIBLE);
                    iv_chat_vidio.setSelected(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 结束服务
     *
     * @param userId
     */
    private void closeServer(int userId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", userId + "");
        OkHttpClientManager.postAsyn(ChatActivity.this,
                "http://api.example/interface/close_service", map,
                new OkHttpClientManager.ResultCallback<BaseBean>() {
                    @Override
                    public void onError(okhttp3.Request request, Exception e) {
                        ErrorToast.showError(ChatActivity.this, "-10000");
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        // Result 10001 is success. Request errors show an error toast.
                        if (response.getResult() == 10001) {
                            tv_chat_server.setVisibility(View.VISIBLE);
                            iv_chat_server.setSelected(true);
                            new MessageDialog(ChatActivity.this).setContent("结束服务成功");
                        } else {
                            LogUtils.showToast(ChatActivity.this,
                                    response.getMsg());
                        }
                    }
                }, false);
    }

    /**
     * 提交备注
     */
    private void pushRemarkDatas() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("remark", et_mark.getText().toString());
        map.put("user_id", userId + "");
        OkHttpClientManager.postAsyn(ChatActivity.this,
                "http://api.example/InterRoster/roster_remark", map,
                new OkHttpClientManager.ResultCallback<BaseBean>() {
                    @Override
                    public void onError(okhttp3.Request request, Exception e) {
                        showToast(getString(R.string.fail_network));
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (response.getResult() == 10001) {
                            tv_mark.setText(et_mark.getText().toString());
                            et_mark.setVisibility(View.GONE);
                            tv_mark.setVisibility(View.VISIBLE);
                            dbService.getUser(userId).setRemark("" + tv_mark.getText());
                            dbService.updateUserRemark("" + tv_mark.getText(), userId);
                        } else {
                            showToast(response.getMsg());
                        }
                    }
                }, true);
    }

    /**
     * Activity的数据回调接口
     *
     * @param requestCode
     *            请求码
     * @param resultCode
     *            结果码
     * @param data
     *            从哪个界面传递过来的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        File file = new File(imagePath);
        if (data == null && requestCode != REQUESTCODE_CAMERA) {
            return;
        }
        if (requestCode == REQUESTCODE_CAMERA && file.length() <= 0) {
            return;
        }
        ArrayList<Message> messages = new ArrayList<Message>();
        switch (requestCode) {
            case REQUESTCODE_MAP:
                LocationData mapData = (LocationData) data.getExtras().get(
                        INTENT_MAP);
                messages.add(addMapMes(mapData));
                break;
            case REQUESTCODE_IMG:
                ArrayList<ImageBean2> imgData = (ArrayList<ImageBean2>) data
                        .getExtras().get(INTENT_IMG);
                // Each picked image becomes one message; none is saved or sent until the user
                // answers the dialog.
                messages.addAll(addImgMes(imgData));
                selectSendFormerImg(messages);
                return;
            case REQUESTCODE_CAMERA:
                // resolvePhotoPath turns the camera's output path into the path used for the
                // message; that overload then clears imagePath.
                messages.add(addImgMes(ImagePathResolver
                        .resolvePhotoPath(this, imagePath)));
                selectSendFormerImg(messages);
                return;
            case REQUESTCODE_PHRASE:
                String data1 = data.getStringExtra("intent_data");
                mEtChat.setText(data1);
                return;
        }
        sendMessages(messages);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds one type-2 message per picked image, using its path as both image and thumbnail.
     * add_time and the row id are set later, by sendMessages or by the dialog's yes handler.
     */
    private ArrayList<Message> addImgMes(ArrayList<ImageBean2> imgData) {
        ArrayList<Message> msgs = new ArrayList<Message>();
        for (int i = 0; i < imgData.size(); i++) {
            Message msg = new Message();
            msg.setImage(imgData.get(i).path);
            msg.setThumb(imgData.get(i).path);
            msg.setMessage_type(2);
            msg.setUser_id(userId);
            msg.setWho(who);
            msg.setState(state);
            // memberId is turned into a long by way of its string form.
            msg.setMember_id(Long.parseLong(UserInfo.memberId + ""));
            msgs.add(msg);
        }
        return msgs;
    }

    /**
     * 添加图片消息
     *
     * @param path
     *            对应从本地拿图片的路径
     * @return
     */
    private Message addImgMes(String path) {
        Message msg = new Message();
        msg.setImage(path);
        msg.setThumb(path);
        msg.setMessage_type(2);
        msg.setUser_id(userId);
        msg.setWho(who);
        msg.setState(state);
        msg.setMember_id(Long.parseLong(UserInfo.memberId + ""));
        imagePath = "";
        return msg;
    }

    /**
     * 添加地图消息
     *
     * @param mapData
     *            地图数据
     * @return
     */
    private Message addMapMes(LocationData mapData) {
        String where = mapData.address;
        Message msg = new Message();
        msg.setMessage_type(4);
        msg.setAddress(where);
        msg.setUser_id(userId);
        msg.setWho(who);
        msg.setState(state);
        msg.setLatitude((float) mapData.lat);
        msg.setLongitude((float) mapData.lnt);
        msg.setMember_id(Long.parseLong(UserInfo.memberId + ""));
        return msg;
    }

    /**
     * 根据服务器返回的结果更新消息状态
     *
     * @param message
     * @param json
     */
    private void dealResult(Message message, String json) {
        if (StringUtils.isEmpty(json)) {
            message.setState(0);
            ErrorToast.showError(this, "-10000");
            return;
        }
        String result = JsonUtil.getString(JsonUtil.parseJson(json), "result");
        if (StringUtils.isEmpty(result)) {
            return;
        }
        int code = Integer.parseInt(result);
        String send_time = JsonUtil.getString(JsonUtil.parseJson(json), "send_time");
        if (code > 0) {
            message.setState(1);
            message.setAdd_time(send_time);
        } else {
            message.setState(0);
            ErrorToast.showError(this, code + "");
        }
    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Normal transcript mode keeps the list from jumping to the bottom when older rows are
        // inserted above.
        page++;
        mLvChat.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        ArrayList<Message> messages = dbService.getMessagesPage(userId,
                UserInfo.memberId, page);
        chatAdapter.prependMessages(messages);
        canLoadMore = getCanLoadMore(messages.size());
        pullReshListView.onPullDownRefreshComplete();
        pullReshListView.setLastUpdatedLabel(DateUtils.formatTime(System
                .currentTimeMillis()));
        // Fewer than ten rows means the oldest page was reached, so pull-down is turned off.
        pullReshListView.setPullRefreshEnabled(canLoadMore);
        if(canLoadMore){
            // With ten rows prepended, setSelection(9) puts the newest of those rows at the top,
            // which is just above the messages the user was reading.
            mLvChat.setSelection(messages.size() - 1);
        }
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
    /**
     * @param loadSize
     * @return 是否可以加载更多
     */
    private boolean getCanLoadMore(int loadSize) {
        return 10 == loadSize;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ("first".equals(sign) && mWakelock != null) {
            mWakelock.acquire();
        }
        NotificationHelper.getInstance(this).cancelNotification(1);
        NotificationHelper.getInstance(this).cancelNotification(3);
        NotificationHelper.getInstance(this).cancelNotification(2);
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        page = 0;
        dataList = dbService.getMessagesPage(userId, UserInfo.memberId, page);
        for (int i = 0; i < dataList.size(); i++) {
            Message message = dataList.get(i);
            if (message.getState() == 2) {
                message.setState(0);
            }
            LogUtils.logDebug("chatActivity", message.getText() + ","
                    + message.getAdd_time());
        }
        dbService.markNewMessagesRead(userId);
        chatAdapter.setMessages(dataList);
        // 将滚动条定位到最底部
        mLvChat.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        canLoadMore = getCanLoadMore(dataList.size());
        pullReshListView.setPullRefreshEnabled(canLoadMore);
    }

    @Override
    public void sendVoice() {
        // 发送
        Message msg = new Message();
        msg.setVoice(recordUtil.getFilePath());
        msg.setVoice_time((int) recordUtil.getElapsedSeconds());
        msg.setMessage_type(3);
        msg.setUser_id(userId);
        msg.setWho(who);
        msg.setState(state);
        msg.setTo(userChat.phone);
        sendAndUpdate(msg);
    }

    /**
     * 发送文本的消息
     */
    private void sendText() {
        String txt = mEtChat.getText() == null ? "" : mEtChat.getText()
                .toString();
        Message msg = addTextMes(txt);
        sendAndUpdate(msg);
    }

    /**
     * @param txt
     * @return 添加文本消息
     */
    private Message addTextMes(String txt) {
        Message msg = new Message();
        msg.setText(txt);
        msg.setMessage_type(1);
        msg.setUser_id(userId);
        msg.setWho(who);
        msg.setState(state);
        msg.setTo(userChat.phone);
        mEtChat.setText("");
        return msg;
    }

    /**
     * Saves the message first so it has the row id that changeState later matches on. It then
     * builds a conversation-list summary and inserts or updates that NewMessage row, depending on
     * whether one already exists. Only after that is the message shown and sent.
     */
    private void sendAndUpdate(Message msg) {
        msg.setMember_id(Long.parseLong(UserInfo.memberId + ""));
        msg.setAdd_time(DateUtils
                .formatTime(System.currentTimeMillis()));
        msg.setUser_type(userChat.type + "");
        // 将信息保存到数据库
        long id = dbService.saveMessage(msg);
        msg.setId(id);

        MessageAllBean.MessageBean messageBean = new MessageAllBean.MessageBean();
        messageBean.setFrom(UserInfo.user.getPhone());
        messageBean.setTo(msg.getTo());
        messageBean.setWho(msg.getWho());
        messageBean.setMessage_type(msg.getMessage_type());
        MessageAllBean.MessageBean.MessageBodyEntity messageBodyEntity = new MessageAllBean.MessageBean.MessageBodyEntity();
        messageBodyEntity.setText(msg.getText());
        messageBean.setMessage_body(messageBodyEntity);
        messageBean.setSend_time(msg.getAdd_time());
        messageBean.setMember_id(msg.getMember_id() + "");
        messageBean.setMessage_ID(msg.getMsg_id());
        MessageAllBean.MessageBean.InfoEntity infoEntity = new MessageAllBean.MessageBean.InfoEntity();
        infoEntity.setUser_id(userChat.id + "");
        // The summary name prefers the real name over the nickname, which is the reverse of the
        // title. For example, nickname "A" with an empty real name gives "A", and when both are
        // set the real name is used.
        String name = TextUtils.isEmpty(userChat.nickName)
                && TextUtils.isEmpty(userChat.realName) ? "" : TextUtils
                .isEmpty(userChat.realName) ? userChat.nickName
                : userChat.realName;
        infoEntity.setUser_name(name);
        infoEntity.setHead_portrait(userChat.head);
        infoEntity.setUser_type(userChat.type + "");
        messageBean.setInfo(infoEntity);
        messageBean.setState(4);
        NewMessage newMsg = this.dbService.toNewMessageFromBean(messageBean);
        if (!this.dbService.hasNewMessage(newMsg)) {
            this.dbService.saveNewMessage(newMsg);
        } else {
            this.dbService.updateNewMessage(newMsg);
        }
        // 将信息发送到适配器中
        chatAdapter.addMessage(msg);
        sendMessageUtil.send(msg);
    }

    /**
     * Batch path for map and image messages. Each one gets the current time and a database id
     * before the whole list is shown and passed to sendAll. Unlike sendAndUpdate, it leaves the
     * conversation summary untouched.
     */
    private void sendMessages(ArrayList<Message> messages) {
        LogUtils.logDebug("messages>>>>>" + messages.size());
        // 发送
        for (int i = 0; i < messages.size(); i++) {
            Message msg = messages.get(i);
            msg.setAdd_time(DateUtils.formatTime(System.currentTimeMillis()));
            // 将信息保存到数据库
            long id = dbService.saveMessage(msg);
            msg.setId(id);
            messages.set(i, msg);
        }
        chatAdapter.addMessages(messages);
        sendMessageUtil.sendAll(messages);
    }

    // 这里是文本录制改变的几种状态控制
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * 文本变化的监听方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            canSendText(!StringUtils.isEmpty(s.toString()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void canSendVoice(boolean canSend) {
        mEtChat.setVisibility(canSend ? View.INVISIBLE : View.VISIBLE);
    }

    private void canSendText(boolean canSend) {
        mBtnSend.setEnabled(canSend);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时的事件处理
                if (view.getId() == R.id.et_main) {
                    mLvChat.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    click = true;
                    return false;
                }
                hideBottom();
                if (view.getId() == iv_chat_say.getId()) {
                    chronometer.setBase(SystemClock.elapsedRealtime());
                    chronometer.start();
                    hasSDcard = DeviceUtils.isSdCardMounted();
                    startX = event.getX();
                    startY = event.getY();
                    isCancelRecord = false;
                    // Without storage the press is still consumed, but no recording starts, and
                    // later move events return false.
                    if (!hasSDcard) {
                        LogUtils.showToast(this, getString(R.string.no_sdcard));
                        return true;
                    }
                    recordUtil.startRecord("IxtaNex");
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:// 移动事件的处理
                if (view.getId() == iv_chat_say.getId()) {
                    if (!hasSDcard) {
                        return false;
                    }
                    // Only upward movement counts. startY minus the current y must reach
                    // moveInstance, so dragging down or sideways never cancels.
                    isCancelRecord = startY - event.getY() >= moveInstance;
                    if (isCancelRecord) {
                        recordUtil.stopRecord(true);
                        return true;
                    }
                    // Called again on every move event that stays within the threshold, not just
                    // once.
                    recordUtil.startRecord("IxtaNex");
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:// 松开时的事件处理
                if (view.getId() == iv_chat_say.getId()) {
                    chronometer.stop();
                    chronometer.setBase(SystemClock.elapsedRealtime());
                    // Nothing is sent if the drag cancelled the recording, or if stopRecord(false)
                    // returns false; only a successful stop leads to sendVoice.
                    if (isCancelRecord ? true : !recordUtil
                            .stopRecord(isCancelRecord))
                        break;

                    sendVoice();
                    return true;
                }
                break;
        }

        return false;
    }

    /**
     * Opens MemoActivity with the current partner bean as intent_data.
     */
    public void scannerService(View v) {
        Intent intent = new Intent(this, MemoActivity.class);
        intent.putExtra("intent_data", userChat);
        startActivity(intent);

    }

    /**
     * 触摸事件的回调
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 手指按下时隐藏软键盘
                hideBottom();
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 按下返回键时的操作
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!click && KeyboardUtils.isSoftInputUnspecified(this)) {
                hideBottom();
                return true;
            }
            finish();
        }
        return false;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    @Override
    public void resendMessage(int position) {
        Message msg = dataList.get(position);
        msg.setState(2);
        changeState(msg);
        sendMessageUtil.send(msg);
    }

    /**
     * Same steps as the position overload, for a message object the caller already holds.
     */
    public void resendMessage(Message msg) {
        msg.setState(2);
        changeState(msg);
        sendMessageUtil.send(msg);
    }

    /**
     * Posted through handlerUI, created on the main thread in initView, so the adapter is always
     * refreshed on that thread whatever thread a send callback comes from. Messages are matched by
     * the value of the database row id from saveMessage, and the state is written to the database
     * only when a message with that id is in dataList.
     */
    private void changeState(final Message msg) {
        handlerUI.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < dataList.size(); i++) {
                    Message ms = dataList.get(i);
                    if (msg.getId().equals(ms.getId())) {
                        dbService.updateMessage(msg);
                        chatAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    /**
     * Reply path with a raw response body: dealResult sets the state from the body, then
     * changeState saves and redraws.
     */
    public void sendMessageFinished(Message msg, String json) {
        dealResult(msg, json);
        changeState(msg);
    }

    @Override
    public void sendOFMessageFinished(Message msg,
                                      MessageStatus.SendStatus status) {
        if (status == MessageStatus.SendStatus.error) {
            msg.setState(0);
            LogUtils.showToast(this, getString(R.string.fail_send));
        } else {
            msg.setState(status == MessageStatus.SendStatus.in_progress ? 2
                    : 1);
        }

        changeState(msg);
    }

    /*
     * 切换软键盘的显示
     */
    public void setBKVisible(boolean flag) {
        KeyboardUtils.toggleSoftInput(flag ? false : true, mEtChat, this);
    }

    // 播放声音
    public static void playVoice(View view, int type) {
        int size = voiceFromBgRes.length;
        int[] toresource = new int[size];
        int[] fromresource = new int[size];
        ArrayList<Integer> resource = new ArrayList<Integer>();

        soundUtil = (VoicePlayer) view.getTag();

        soundUtils.add(soundUtil);

        // When the player is already playing, it is stopped and shows the last frame of the set.
        // Otherwise it gets all four frames, for received (type 1) or sent voice.
        if (soundUtil.playing) {
            if (type == 1)
                soundUtil.stop(voiceFromBgRes[size - 1]);
            else
                soundUtil.stop(voiceToBgRes[size - 1]);
        } else {
            // The frames are copied into local arrays and then boxed into one list, chosen by
            // type: received frames for type 1 and sent frames for any other value.
            for (int i = 0; i < fromresource.length; i++) {
                toresource[i] = voiceToBgRes[i];
                fromresource[i] = voiceFromBgRes[i];
            }

            for (int i = 0; i < size; i++) {
                if (type == 1) {
                    resource.add(fromresource[i]);
                } else {
                    resource.add(toresource[i]);
                }
            }
            if (type == 1)
                soundUtil.play(resource, "IxtaNex/sound",
                        voiceFromBgRes[size - 1]);
            else
                soundUtil.play(resource, "IxtaNex/sound",
                        voiceToBgRes[size - 1]);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter("com.br.message");
        registerReceiver(receiver, filter);
        IntentFilter filter2 = new IntentFilter(
                "com.br.suffer.message");
        registerReceiver(receiver, filter2);
    }

    @Override
    protected void onPause() {
        if ("first".equals(sign) && mWakelock != null) {
            mWakelock.release();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (soundUtils != null) {
            for (VoicePlayer soundUtil : soundUtils) {
                soundUtil.stop();
            }
        }
        unregisterReceiver(receiver);
    }

    /**
     * 判断是否是第一次加载
     *
     * @return true：是第一次加载
     * */
    private boolean isFirstLoadChat() {
        SharedPreferences sharedPreferences = LogUtils.getSp(this,
                "jy_doctor");
        String json = sharedPreferences.getString(ChatActivity.class.getName(),
                "");
        return StringUtils.isEmpty(json);
    }

    /**
     * 获取相机照片路径
     *
     * @return
     */
    private Uri getUri() {
        // The photo goes to IxtaNex/upload/<millis>.jpg on external storage. imagePath is the
        // path onActivityResult later checks.
        File outDir = new File(Environment.getExternalStorageDirectory(),
                "IxtaNex/upload/");
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        File outFile = new File(outDir, System.currentTimeMillis() + ".jpg");
        imagePath = outFile.getAbsolutePath();
        // The uri is also kept in a field; openCamera passes it as the camera's output target.
        uri = Uri.fromFile(outFile);
        return uri;
    }

    /**
     * 拍照
     */
    private void openCamera() {
        Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
        it.putExtra("output", getUri());
        it.putExtra("return-data", true);
        startActivityForResult(it, REQUESTCODE_CAMERA);// 这里获取相机中的数据
    }

    /**
     * 将小秘书消息转换为消息列表
     *
     * @param messages
     * @return
     */
    private ArrayList<Message> secretary2MessageList(
            ArrayList<Secretary> messages) {
        ArrayList<Message> messageArrayList = new ArrayList<Message>();
        for (Message message : messages) {
            messageArrayList.add(message);
        }
        return messageArrayList;
    }

    /**
     * 选择是否发送原图
     *
     * @param messages
     */
    private void selectSendFormerImg(final ArrayList<Message> messages) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发送图片");
        builder.setMessage("是否发送原图？(注：发送原图需要时间较多....)");
        builder.setNegativeButton(R.string.no,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendMessages(messages);
                        dialogSendImg.cancel();
                    }
                });
        builder.setPositiveButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtils.logDebug("messages>>>>>" + messages.size());
                        // 发送
                        ArrayList<Message> messages2 = messages;
                        for (int i = 0; i < messages.size(); i++) {
                            Message msg = messages.get(i);
                            msg.setAdd_time(DateUtils.formatTime(System
                                    .currentTimeMillis()));
                            // 将信息保存到数据库
                            long id = dbService.saveMessage(msg);
                            msg.setId(id);
                            msg.setIsSendFormerImg(1);
                            messages2.set(i, msg);
                        }
                        chatAdapter.addMessages(messages2);
                        sendMessageUtil.sendAll(messages2);
                        dialogSendImg.cancel();
                    }
                });
        dialogSendImg = builder.show();
    }

    /**
     * 显示Guide界面
     */
    private void showGuide() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View inflate = inflater.inflate(R.layout.view_guide_chat, null);
        if (isFirstLoad) {
            if (dialogGuide == null) {
                dialogGuide = DialogUtils.showGuideDialog(this, inflate);
            } else {
                dialogGuide.show();
            }
            LogUtils.putSp(this, "jy_doctor",
                    new String[] { ChatActivity.class.getName(), "sign_load" });
        }
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogGuide.dismiss();
            }
        });
    }

    Dialog phraseDialog;
}
