/*
 * Builds one chat message row in code: a centred time label on top and, below it, a horizontal row
 * holding a send-state icon or an avatar next to a bubble whose content is swapped by message
 * type. Sizes are static design-width defaults scaled to the screen width by setMatchScreen.
 * Because the results are static, every instance sees the latest scaling. Construction runs
 * setMatchScreen, then init, which builds each bubble variant once; setChatType later puts one
 * variant into the row and orders it by from. With the width constructor, layoutMain gets no rule
 * placing it below the time label until setFrom runs.
 */
package com.ixtanex.openfire.chat;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.ResourceAttrs;
import com.ixtanex.openfire.util.LayoutHelper;

/**
 * 绘制一个定制聊天气泡
 */
public class ChatToView extends RelativeLayout {
    // 一级标签
    public static final int CHAT_SYSTEM = 0;// 系统消息类型的聊天气泡
    /**
     * Type values 0 to 9 pick the bubble content in addChat. CHAT_IMG has no case there; it is
     * handled in setChatType instead.
     */
    public static final int CHAT_TEXT = 1;// 仅文字聊天气泡
    public static final int CHAT_IMG = 2;// 仅图片聊天气泡
    public static final int CHAT_VOICE = 3;// 纯语音聊天气泡
    public static final int CHAT_ALL = 4;// 图文语音聊天气泡
    public static final int CHAT_GRAPHIC = 5;// 图文语音聊天气泡
    public static final int CHAT__MODEL_TEXT = 6;// 模块-文本
    public static final int CHAT_NOTIFY = 7;// 普通提醒
    public static final int CHAT_INFOS = 8;// 智能推荐
    public static final int CHAT_TEXT_NOTIFY = 9;// 带文本消息
    // 二级标签
    public static final int SYSTEM_NOTICE = 1;// 系统公告
    public static final int SYSTEM_SERVICE = 2;// 服务通知
    public static final int SYSTEM_FRIEND = 3;// 好友相关
    public static final int SYSTEM_REPLY = 4;// 回复/评论/艾特
    public static final int SYSTEM_MONEY = 5;// 医币相关

    /**
     * View ids exist only so RelativeLayout rules can refer to sibling views; the same small
     * values are used inside different parent layouts.
     */
    private static final int ID_IV_All = 1;// 图文语音聊天气泡 图片布局id
    private static final int ID_IV_VOICE = 2;// 图文语音聊天气泡 语音布局id
    private static final int ID_IV_SYSTEM = 3;// 系统消息气泡 图片布局id

    private static final int MAX_LINES_ALL = 2;// 图文语音聊天气泡 最大显示行数

    /**
     * Design width in which every default size is expressed; setMatchScreen divides the real
     * screen width by it, so a 1080-pixel screen gives a factor of 1.5 and the 82 avatar becomes
     * 123.
     */
    public static final float DEFAULT_WIDTH = 720f;// 原始UI设计图宽

    // 默认原始参数
    public static int defaultSizeText = 16;// 字体大小
    /**
     * These defaults are static and mutable: setTyped overwrites several of them from XML
     * attributes, which changes the scaled sizes of any instance built later.
     */
    public static int defaultBuddleWidth = 62;// 气泡 默认宽
    public static int defaultBuddleHeight = 62;// 气泡 默认高
    public static int defaultHeadWidth = 82;// 头像 默认宽
    public static int defaultHeadHeight = 82;// 头像 默认高
    public static int defaultStateWidth = 50;// 发送状态默认宽
    public static int defaultStateHeight = 50;// 发送状态默认高
    public static int defaultWidthImgShow = 200;// 图片默认宽
    public static int defaultHeightImgShow = 200;// 图片默认高

    public static int defaultWidthVoice = 40;// 语音默认宽
    public static int defaultHeightVoice = 60;// 语音默认高

    // 初始化参数
    public static int buddleWidth;// 气泡 宽
    /**
     * Scaled results written by setMatchScreen; since they are static, building an instance for
     * another width rescales them for all instances.
     */
    public static int buddleHeight;// 气泡 高
    public static int headWidth;// 头像 宽
    public static int headHeight;// 头像 高
    public static int stateWidth;// 发送状态宽
    public static int stateHeight;// 发送状态高
    public static int widthImgShow;// 图片宽
    public static int heightImgShow;// 图片高

    public static int widthVoice;// 语音宽
    public static int heightVoice;// 语音高

    /**
     * Unlike the other sizes, the text size is not scaled by screen width; it is applied in sp to
     * the message and system text.
     */
    public static int sizeText = 16;// 文字大小

    private LinearLayout layoutMain;
    // 聊天时间
    private TextView tvTime;
    private ImageView ivHead;
    private ImageView ivState;
    private LayoutParams lParamsMain;
    /**
     * Bubble container; addChat empties it and adds at most one content wrapper each time
     * setChatType runs.
     */
    private RelativeLayout layoutChat;
    private RelativeLayout layoutText;
    private RelativeLayout layoutImg;
    // 语音聊天气泡 外层
    private RelativeLayout layoutToVoice;
    private RelativeLayout layoutFromVoice;
    // 语音上面的文本气泡 外层
    private RelativeLayout layoutAll;
    // 系统消息气泡 外层
    private RelativeLayout layoutSystem;
    // 发送的语音
    private ImageView ivVoice;
    // 语音上面显示的时间 外层
    private TextView tvVoice;
    // 图片 外层
    private ImageView ivImg;
    // 消息内容
    private TextView tvText;
    // 图文语音的图片
    private ImageView ivAll;
    // 语音上面显示的消息
    private TextView tvAll;
    // 系统消息
    private TextView tvSystem;
    // 系统消息里面的图片
    private ImageView ivSystem;

    /**
     * Set only from XML attributes, so with the width constructor it stays 0 and setChatAttribute
     * applies no background resource.
     */
    private int buddleBg;
    /**
     * Final value is the scaled default from setMatchScreen; setTyped writes the unscaled 10
     * first, and the attribute constructor then rescales it.
     */
    private int padding;
    /**
     * Fixed id for the time label, distinct from the child ids 1 to 3.
     */
    private int tvTimeid = 1001;
    /**
     * Design-width padding that setMatchScreen scales into padding.
     */
    private int defaultPadding = 10;
    private int chatType;
    // 从对方or自己发出
    private int from = 0;
    // 最大宽度
    private int maxTextWidth;
    // 布局长度
    private int viewLength;

    /**
     * Each inflated layout below is paired with a RelativeLayout wrapper, so addChat can swap
     * wrappers in layoutChat without re-inflating.
     */
    private RelativeLayout layoutGraphic;// 图文分享
    private View view_graphic;
    private RelativeLayout layoutModelText;// 模块-文本
    private View view_mode_text;
    private RelativeLayout layoutNotify;// 通知
    private View view_notify;

    private RelativeLayout layoutInfos;// 智能推荐
    private View view_infos;

    private RelativeLayout layoutTextNotifys;// 带文本消息提醒
    private View view_text_notify;

    /**
     * 默认构造函数
     *
     * @param c
     * @param mDefaultWidth 当前设备宽度
     */
    public ChatToView(Context c, int mDefaultWidth) {
        // Sizes are scaled before init because init builds views from the scaled statics. This
        // path reads no XML, so from and buddleBg stay 0 until setters change them.
        super(c);
        setMatchScreen(mDefaultWidth);
        init(c);
    }

    public ChatToView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init so that from, padding and buddleBg are known when the
        // views are built. The sizes are then scaled to the screen width, as the width constructor does.
        setTyped(context, attrs);
        setMatchScreen(context.getResources().getDisplayMetrics().widthPixels);
        init(context);
        // setFrom gives layoutMain its position; setHeadWH and setBubbleBg re-apply the attribute
        // values now that the views exist.
        setFrom(from);
        setHeadWH(headWidth, headHeight);
        setBubbleBg(buddleBg);
    }

    /**
     * 说明：主要用于添加聊天方式
     *
     * @param c
     * @param chatType
     */

    private void addChat(Context c, int chatType) {
        // 清除之前所有视图
        layoutChat.removeAllViews();
        // 添加新视图
        LinearLayout.LayoutParams layoutParams;
        // Types outside these cases leave layoutChat empty after the removeAllViews above.
        switch (chatType) {
            case CHAT_SYSTEM:
                layoutChat.addView(layoutSystem);
                break;
            case CHAT_TEXT:
                layoutChat.addView(layoutText);
                break;
            case CHAT_VOICE:
                // Voice icon and label rules are recomputed from the current from and the scaled
                // voice size each time this type is chosen.
                setVoiceView();
                layoutChat.addView(layoutToVoice);
                break;
            case CHAT_ALL:
                layoutChat.addView(layoutAll);
                break;
            case CHAT_GRAPHIC:
                // These three inflated variants are given MATCH_PARENT params so they fill the
                // bubble; the other variants keep wrapping their content.
                layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                layoutChat.addView(layoutGraphic, layoutParams);// 图文形式
                break;
            case CHAT__MODEL_TEXT:
                layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                layoutChat.addView(layoutModelText, layoutParams);// 模块-文本
                break;
            case CHAT_NOTIFY:
                layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                layoutChat.addView(layoutNotify, layoutParams);
                break;
            case CHAT_INFOS:
                layoutChat.addView(layoutInfos);
                break;
            case CHAT_TEXT_NOTIFY:
                layoutChat.addView(layoutTextNotifys);
                break;
        }
    }

    /**
     * 说明：头像添加
     *
     * @param c
     * @return
     */

    private ImageView addHead(Context c) {
        // The avatar view is created anew here; setHeadWH then gives it fixed LinearLayout params
        // at the scaled avatar size.
        ivHead = new ImageView(c);
        // 设置布局param
        setHeadWH(headWidth, headHeight);

        return ivHead;
    }

    /**
     * 说明：状态添加
     *
     * @param c
     * @return
     */

    private ImageView addState(Context c) {
        // The state icon size is read from the scaled statics once, at build time; later scaling
        // does not resize it.
        ivState = new ImageView(c);
        LinearLayout.LayoutParams lParams;
        // 设置布局param
        lParams = new LinearLayout.LayoutParams(stateWidth, stateHeight);
        ivState.setLayoutParams(lParams);

        return ivState;
    }

    /**
     * 说明：初始化
     *
     * @param c
     */

    private void init(Context c) {
        // 初始化布局
        initLayout(c);
        // 时间
        tvTime = new TextView(c);
        // The id lets setLayoutMain place layoutMain BELOW the time label.
        tvTime.setId(tvTimeid);
        // 发送状态
        addState(c);
        // 头像
        addHead(c);
        // 时间 样式
        tvTime.setLayoutParams(LayoutHelper.createParamsWithRule(CENTER_HORIZONTAL));
        LayoutHelper.setMargins(tvTime, 0, 0, 0, 10);
        tvTime.setTextSize(12f);
        tvTime.setPadding(14, 6, 16, 6);
        tvTime.setBackgroundResource(R.drawable.timestampe_bg);

        // Only the time label and layoutMain are direct children; every other view reaches the
        // screen through layoutMain in setChatType.
        addView(tvTime);
        addView(layoutMain);
    }

    /**
     * Every wrapper must exist before the set helpers run, because they add children to these
     * wrappers and setChatAttribute styles layoutChat.
     */
    private void initLayout(Context c) {
        // 最外层
        layoutMain = new LinearLayout(c);

        // 文字
        layoutText = new RelativeLayout(c);
        // 图片
        layoutImg = new RelativeLayout(c);
        layoutImg.setBackgroundColor(getResources().getColor(R.color.chat_bg));
        // 语音
        layoutToVoice = new RelativeLayout(c);
        // 图文语音
        layoutAll = new RelativeLayout(c);
        // 系统通知
        layoutSystem = new RelativeLayout(c);
        // 聊天气泡
        layoutChat = new RelativeLayout(c);
        layoutGraphic = new RelativeLayout(c);// 图文分享
        layoutModelText = new RelativeLayout(c);// 模块-文本
        layoutNotify = new RelativeLayout(c);// 通知
        layoutInfos = new RelativeLayout(c);// 智能推荐
        layoutTextNotifys = new RelativeLayout(c);// 带文本消息的通知

        // 设置聊天气泡属性
        setChatAttribute();
        // 设置文字
        setChatTextView(c);
        // 设置图片
        setChatImgView(c);
        // 设置语音
        setChatVoiceView(c);
        // 设置图文语音
        setChatAllView(c);
        // 设置系统通知
        setChatSystemView(c);
        // 图文分享
        setChatGraphicView(c);
        // 模块-文本
        setChatModeTextView(c);
        // 通知
        setChatNotifyView(c);
        // 智能推荐
        setChatInfos(c);
        // 带文本的通知
        setChatTextNotifys(c);
    }

    /**
     * 封装图文语音
     *
     * @param c
     */

    private void setChatAllView(Context c) {
        // 图文语音
        ivAll = new ImageView(c);
        tvAll = new TextView(c);
        ivAll.setScaleType(ImageView.ScaleType.FIT_XY);
        ivAll.setId(ID_IV_All);
        // 先设置相对布局
        RelativeLayout.LayoutParams rParams;
        // The caption is pinned to the bottom and to the image's left and right edges, so it spans
        // the picture's lower part.
        rParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rParams.addRule(ALIGN_PARENT_BOTTOM);
        rParams.addRule(ALIGN_LEFT, ID_IV_All);
        rParams.addRule(ALIGN_RIGHT, ID_IV_All);
        tvAll.setLayoutParams(rParams);
        // 设置样式
        tvAll.setGravity(Gravity.CENTER);
        tvAll.setEllipsize(TextUtils.TruncateAt.END);
        tvAll.setTextColor(0xffffffff);
        tvAll.setMaxLines(MAX_LINES_ALL);
        tvAll.setTextSize(10f);
        // 添加到图文语音气泡
        layoutAll.addView(ivAll);
        layoutAll.addView(tvAll);
    }

    /**
     * 图文分享
     *
     * @param c
     */
    private void setChatGraphicView(Context c) {
        // Inflated without a parent, so the fill params come from the addView call below.
        view_graphic = View.inflate(c, R.layout.chat_graphic, null);
        RelativeLayout.LayoutParams rParams;
        rParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutGraphic.addView(view_graphic, rParams);
    }

    /**
     * 封装图片
     *
     * @param c
     */
    private void setChatImgView(Context c) {
        ivImg = new ImageView(c);
        // 设置属性
        ivImg.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams lParams;
        lParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The image wrapper gets LinearLayout params because setChatType puts it straight into
        // layoutMain in place of layoutChat.
        lParams.leftMargin = padding;
        lParams.rightMargin = padding;
        layoutImg.setLayoutParams(lParams);
        layoutImg.addView(ivImg);
    }

    /**
     * 智能推荐
     *
     * @param c
     */
    private void setChatInfos(Context c) {
        view_infos = View.inflate(c, R.layout.chat_infos, null);
        RelativeLayout.LayoutParams rParams;
        rParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutInfos.addView(view_infos, rParams);
    }

    /**
     * 模块-文本
     *
     * @param c
     */
    private void setChatModeTextView(Context c) {
        view_mode_text = View.inflate(c, R.layout.chat_mode_text, null);
        RelativeLayout.LayoutParams rParams;
        rParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutModelText.addView(view_mode_text, rParams);
    }

    /**
     * 通知
     *
     * @param c
     */
    private void setChatNotifyView(Context c) {
        view_notify = View.inflate(c, R.layout.chat_notify, null);
        RelativeLayout.LayoutParams rParams;
        rParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutNotify.addView(view_notify, rParams);
    }

    /**
     * 封装系统通知
     */

    private void setChatSystemView(Context c) {
        tvSystem = new TextView(c);
        ivSystem = new ImageView(c);
        // Side is fixed from from at build time: icon on the left and text to its right when 0,
        // mirrored otherwise; setFrom does not rebuild these rules.
        LayoutParams imgParams = LayoutHelper.createParamsWithRules(from == 0 ? ALIGN_PARENT_LEFT : ALIGN_PARENT_RIGHT, CENTER_VERTICAL);
        ivSystem.setLayoutParams(imgParams);
        ivSystem.setId(ID_IV_SYSTEM);
        // 设置文本属性
        tvSystem.setTextColor(0xff000000);
        tvSystem.setGravity(Gravity.LEFT);
        RelativeLayout.LayoutParams paramsText = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsText.addRule(CENTER_IN_PARENT);
        paramsText.addRule(from == 0 ? RIGHT_OF : LEFT_OF, ID_IV_SYSTEM);
        tvSystem.setLayoutParams(paramsText);
        tvSystem.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeText);
        // 添加到系统消息气泡
        layoutSystem.setMinimumWidth(buddleWidth);
        layoutSystem.addView(ivSystem);
        layoutSystem.addView(tvSystem);
    }

    private void setChatTextNotifys(Context c) {
        view_text_notify = View.inflate(c, R.layout.chat_text_notify, null);
        RelativeLayout.LayoutParams rParams;
        rParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutTextNotifys.addView(view_text_notify, rParams);
    }

    /**
     * 封装文字
     *
     * @param c
     */
    private void setChatTextView(Context c) {
        tvText = new TextView(c);
        tvText.setPadding(5, 5, 5, 5);
        // 设置消息文本属性
        RelativeLayout.LayoutParams paramsText = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsText.addRule(CENTER_IN_PARENT);
        paramsText.setMargins(10, 0, 0, 10);
        tvText.setLayoutParams(paramsText);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeText);
        // 添加到文字气泡
        layoutText.addView(tvText);
    }

    /**
     * 封装文语音
     */

    private void setChatVoiceView(Context c) {
        ivVoice = new ImageView(c);
        tvVoice = new TextView(c);
        tvVoice.setTextColor(0xff000000);
        ivVoice.setId(ID_IV_VOICE);
        // Child order follows from at build time: label then icon when 0, icon then label
        // otherwise; setVoiceView later changes only the rules, not this order.
        layoutToVoice.addView(from == 0 ? tvVoice : ivVoice);
        layoutToVoice.addView(from == 0 ? ivVoice : tvVoice);
    }

    /**
     * 说明：设置layoutMain相对于父布局的位置
     */

    private void setLayoutMain() {
        lParamsMain = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // from 0 pushes the whole row to the right edge; any other value pushes it to the left.
        lParamsMain.addRule(from == 0 ? ALIGN_PARENT_RIGHT : ALIGN_PARENT_LEFT);
        lParamsMain.addRule(BELOW, tvTimeid);
        layoutMain.setLayoutParams(lParamsMain);
    }

    private void setTyped(Context context, AttributeSet attrs) {
        // Indices are positions in ResourceAttrs.Styleable.ChatToView; the finally block recycles
        // the array even if a read throws.
        TypedArray array = context.obtainStyledAttributes(attrs, ResourceAttrs.Styleable.ChatToView);
        try {
            // 消息方向
            from = array.getInteger(9, CHAT_SYSTEM);
            // from is read first, so the default follows the declared direction.
            buddleBg = array.getResourceId(0, from == 1 ? R.mipmap.chat_from : R.mipmap.chat_to);
            // 文本气泡类型
            chatType = array.getInteger(1, CHAT_TEXT);

            // 获取默认
            defaultHeadWidth = array.getInteger(3, defaultHeadWidth);
            // These reads replace the static defaults, so they change the sizes that
            // setMatchScreen computes next and the defaults that later instances start from.
            defaultHeadHeight = array.getInteger(2, defaultHeadHeight);
            defaultStateWidth = array.getInteger(8, defaultStateWidth);
            defaultStateHeight = array.getInteger(8, defaultStateHeight);
            defaultWidthImgShow = array.getInteger(5, defaultWidthImgShow);
            defaultHeightImgShow = array.getInteger(4, defaultHeightImgShow);
            padding = defaultPadding;

        } finally {
            array.recycle();
        }
    }

    /**
     * 说明：封装语音rParmas
     */

    private void setVoiceView() {
        // 设置语音相对布局
        RelativeLayout.LayoutParams imgParams = LayoutHelper.createParamsWithRules(from == 0 ? ALIGN_PARENT_RIGHT : ALIGN_PARENT_LEFT, CENTER_VERTICAL);
        // The scaled voice size is written onto the params the helper returns.
        imgParams.height = heightVoice;
        imgParams.width = widthVoice;
        ivVoice.setLayoutParams(imgParams);
        // 设置消息文本属性
        RelativeLayout.LayoutParams paramsText = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsText.addRule(CENTER_VERTICAL);
        paramsText.addRule(from == 0 ? LEFT_OF : RIGHT_OF, ID_IV_VOICE);
        tvVoice.setLayoutParams(paramsText);
        layoutToVoice.requestLayout();// requestLayout刷新界面
    }

    public ImageView getIvAll() {
        return ivAll;
    }

    public ImageView getIvHead() {
        return ivHead;
    }

    public ImageView getIvImg() {
        return ivImg;
    }

    public ImageView getIvState() {
        return ivState;
    }

    public ImageView getIvSystem() {
        return ivSystem;
    }

    public ImageView getIvVoice() {
        return ivVoice;
    }

    public RelativeLayout getLayoutAll() {
        return layoutAll;
    }

    public RelativeLayout getLayoutChat() {
        return layoutChat;
    }

    public RelativeLayout getLayoutFromVoice() {
        return layoutFromVoice;
    }

    public RelativeLayout getLayoutGraphic() {
        return layoutGraphic;
    }

    public RelativeLayout getLayoutImg() {
        return layoutImg;
    }

    public RelativeLayout getLayoutInfos() {
        return layoutInfos;
    }

    public LinearLayout getLayoutMain() {
        return layoutMain;
    }

    public RelativeLayout getLayoutModelText() {
        return layoutModelText;
    }

    public RelativeLayout getLayoutNotify() {
        return layoutNotify;
    }

    public RelativeLayout getLayoutSystem() {
        return layoutSystem;
    }

    public RelativeLayout getLayoutText() {
        return layoutText;
    }

    public RelativeLayout getLayoutTextNotifys() {
        return layoutTextNotifys;
    }

    public RelativeLayout getLayoutToVoice() {
        return layoutToVoice;
    }

    public TextView getTvAll() {
        return tvAll;
    }

    public TextView getTvSystem() {
        return tvSystem;
    }

    public TextView getTvText() {
        return tvText;
    }

    public TextView getTvTime() {
        return tvTime;
    }

    public TextView getTvVoice() {
        return tvVoice;
    }

    public View getView_graphic() {
        return view_graphic;
    }

    public View getView_mode_text() {
        return view_mode_text;
    }

    public View getView_notify() {
        return view_notify;
    }

    public View getView_text_notify() {
        return view_text_notify;
    }

    public void setBubbleBg(int bg) {
        // Replaces the background that setChatAttribute applied at build time.
        layoutChat.setBackgroundResource(bg);
    }

    /**
     * 说明：设置气泡尺寸大小
     *
     * @param width  0=包裹内容
     * @param height 0=包裹内容
     */

    public void setBubbleWH(int width, int height) {
        // Needs LinearLayout params already on layoutChat, which setChatType gives it through
        // setLayoutChatMargin, so call it only after setChatType. A zero argument leaves that side
        // unchanged, which means WRAP_CONTENT unless an earlier call set it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutChat.getLayoutParams();
        if (width != 0)
            layoutParams.width = width;
        if (height != 0) {
            layoutParams.height = height;
        }
        layoutChat.setLayoutParams(layoutParams);
    }

    /**
     * 设置公共的属性
     */
    public void setChatAttribute() {
        // Reads the scaled statics and buddleBg as they are when init runs; later rescaling does
        // not update them.
        layoutChat.setMinimumHeight(buddleHeight);
        layoutChat.setMinimumWidth(buddleWidth);
        layoutChat.setBackgroundResource(buddleBg);
        layoutChat.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 说明：设置行为
     *
     * @param c
     * @param type 聊天气泡类型 0系统 1文本 2图片 3语音 4图文语音
     */

    public void setChatType(Context c, int type) {

        // The row is rebuilt from scratch on each call, so the type can change later.
        setPadding(padding, padding, padding, padding);
        // 清除之前所有视图
        layoutMain.removeAllViews();
        // 添加各种气泡类型
        addChat(c, type);

        // 设置消息布局样式
        layoutMain.addView(from == 0 ? ivState : ivHead);
        // 设置聊天气泡外边距
        setLayoutChatMargin(layoutChat);
        // For CHAT_IMG the image wrapper takes the bubble's place and layoutChat, just emptied by
        // addChat, is left out, though it still gets its margins.
        layoutMain.addView(type == CHAT_IMG ? layoutImg : layoutChat);
        // from 0 yields state icon, bubble, avatar; any other value yields avatar, bubble, with no
        // state icon.
        if (from == 0) {
            layoutMain.addView(ivHead);
        }
    }

    // 设置子view的layoutParams
    public void setChildLayoutParams(RelativeLayout child, int width, int height) {
        // The child must already hold RelativeLayout params. Zero here means WRAP_CONTENT, whereas
        // in setBubbleWH zero keeps the current value.
        RelativeLayout.LayoutParams childParams = (RelativeLayout.LayoutParams) child.getLayoutParams();
        childParams.width = width == 0 ? LayoutParams.WRAP_CONTENT : width;
        childParams.height = height == 0 ? LayoutParams.WRAP_CONTENT : height;
        child.setLayoutParams(childParams);
    }

    /**
     * 设置聊天消息方向
     *
     * @param from
     */

    public void setFrom(int from) {
        // Only the row alignment changes. The system and voice children keep the order and rules
        // set from the old value at build time, and voice rules are recomputed only when
        // setChatType picks that type.
        this.from = from;
        // 设置消息布局样式
        setLayoutMain();
    }

    public void setHeadWH(int width, int height) {
        // 赋值
        headWidth = width;
        headHeight = height;
        // Text is limited to the full width minus one avatar and one padding on each side, e.g.
        // 1080 - (123 + 15) * 2 = 804. The step is skipped until the text view is built.
        if (tvText != null) {
            tvText.setMaxWidth(viewLength - (headWidth + padding) * 2);
        }
        LinearLayout.LayoutParams lParamsHead = new LinearLayout.LayoutParams(headWidth, headHeight);
        // ivHead must already exist, so this works only after init has created it.
        ivHead.setLayoutParams(lParamsHead);
    }

    public void setLayoutAll(RelativeLayout layoutAll) {
        this.layoutAll = layoutAll;
    }

    // 设置layoutChat的layoutParams
    protected void setLayoutChatMargin(RelativeLayout child) {
        // Fresh params on each call discard any size set by setBubbleWH, so every setChatType
        // resets the bubble to wrap content with 10-pixel side margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = 10;
        params.rightMargin = 10;
        child.setLayoutParams(params);
    }

    public void setLayoutImg(RelativeLayout layoutImg) {
        this.layoutImg = layoutImg;
    }

    public void setLayoutSystem(RelativeLayout layoutSystem) {
        this.layoutSystem = layoutSystem;
    }

    /**
     * 说明：按当前设备屏宽缩放各尺寸
     */
    public void setMatchScreen(int mDefaultWidth) {

        // Scale factor relative to the design width, e.g. 1080 / 720 = 1.5.
        float newWidth = mDefaultWidth / DEFAULT_WIDTH;

        // Each int cast truncates, e.g. 62 * 1.5 = 93, and on a 960-pixel screen 82 * 1.333 =
        // 109.3 becomes 109.
        buddleWidth = (int) (defaultBuddleWidth * newWidth);
        buddleHeight = (int) (defaultBuddleHeight * newWidth);

        widthImgShow = (int) (defaultWidthImgShow * newWidth);
        heightImgShow = (int) (defaultHeightImgShow * newWidth);

        headWidth = (int) (defaultHeadWidth * newWidth);
        headHeight = (int) (defaultHeadHeight * newWidth);
        stateWidth = (int) (defaultStateWidth * newWidth);
        stateHeight = (int) (defaultStateHeight * newWidth);

        padding = (int) (defaultPadding * newWidth);

        widthVoice = (int) (defaultWidthVoice * newWidth);
        heightVoice = (int) (defaultHeightVoice * newWidth);

        viewLength = mDefaultWidth;

        // From the width-only constructor this runs before init, so only viewLength and
        // maxTextWidth are stored and no text view is limited yet.
        setTextMaxWidth(mDefaultWidth);
    }

    // 设置最大可显示宽
    public void setTextMaxWidth(int mDefaultWidth) {
        // Computed once per instance; later calls with another width reuse the first value. E.g.
        // 1080 - 123 * 3.5 = 649.5, stored as 649. setHeadWH later sets the text view's limit by
        // its own formula.
        if (maxTextWidth == 0) { // 初次改变
            maxTextWidth = (int) (mDefaultWidth - headWidth * 3.5);
        }

        if (tvText != null)
            tvText.setMaxWidth(maxTextWidth);

        if (tvSystem != null)
            tvSystem.setMaxWidth(maxTextWidth);
    }

    public void setTvTime(TextView tvTime) {
        this.tvTime = tvTime;
    }
}
