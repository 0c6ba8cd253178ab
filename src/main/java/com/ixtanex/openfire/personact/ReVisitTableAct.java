/*
 * Shows a weekly grid of 21 editable cells, seven rows of Am, Pm and Nm, loads it from the server,
 * lets the user change each cell from a popup list, and posts the result back. initView measures
 * one cell and builds the popup list over the shared categories list. It then routes every cell
 * click to onClick and calls loadVisits, whose response fills both categories and the grid. A
 * cell's background color depends on where its text falls in categories: index 0, index 1, or
 * anything else. The title back button and the back key open a save dialog that either posts the
 * grid and notes or finishes without saving. A right-hand title button opens a ShareSDK share of
 * the doctor's schedule page.
 */
package com.ixtanex.openfire.personact;

import okhttp3.Request;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.google.gson.Gson;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.CommonAdapter;
import com.ixtanex.openfire.adapter.ViewHolder;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.BaseBean;
import com.ixtanex.openfire.bean.VisitsListBean;
import com.ixtanex.openfire.bean.VisitsResponseBean;
import com.ixtanex.openfire.constant.Interface;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.DevLog;
import com.ixtanex.openfire.util.ResourceUtils;
import com.ixtanex.openfire.util.ToastUtil;
import com.ixtanex.openfire.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 出诊时间表设置
 */
public class ReVisitTableAct extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)TextView tvRight;
    @Bind(R.id.tv_week_one_am)
    TextView tvWeekOneAm;
    // 弹出窗口的内容布局
    LinearLayout popupContent;
    // 当前点击的可编辑组建
    private TextView selectedView;
    /**
     * showPopup replaces this field with a new window on every cell click. The list's item handler
     * dismisses whichever window the field holds at that moment.
     */
    PopupWindow popupWindow;
    /**
     * The adapter reads the categories list directly, so entries added to categories appear in the
     * popup only after notifyDataSetChanged.
     */
    CommonAdapter<String> adapter;
    ListView listView;
    /**
     * Category labels from the server, kept in server order. Index 0 and index 1 pick the two
     * special colors; every other index gets the third. The list stays empty until loadVisits
     * succeeds.
     */
    ArrayList<String> categories;

    @Bind(R.id.tv_week_one_pm)
    TextView tvWeekOnePm;
    @Bind(R.id.tv_week_one_nm)
    TextView tvWeekOneNm;
    @Bind(R.id.tv_week_two_am)
    TextView tvWeekTwoAm;
    @Bind(R.id.tv_week_two_pm)
    TextView tvWeekTwoPm;
    @Bind(R.id.tv_week_two_nm)
    TextView tvWeekTwoNm;
    @Bind(R.id.tv_week_three_am)
    TextView tvWeekThreeAm;
    @Bind(R.id.tv_week_three_pm)
    TextView tvWeekThreePm;
    @Bind(R.id.tv_week_three_nm)
    TextView tvWeekThreeNm;
    @Bind(R.id.tv_week_four_am)
    TextView tvWeekFourAm;
    @Bind(R.id.tv_week_four_pm)
    TextView tvWeekFourPm;
    @Bind(R.id.tv_week_four_nm)
    TextView tvWeekFourNm;
    @Bind(R.id.tv_week_five_am)
    TextView tvWeekFiveAm;
    @Bind(R.id.tv_week_five_pm)
    TextView tvWeekFivePm;
    @Bind(R.id.tv_week_five_nm)
    TextView tvWeekFiveNm;
    @Bind(R.id.tv_week_six_am)
    TextView tvWeekSixAm;
    @Bind(R.id.tv_week_six_pm)
    TextView tvWeekSixPm;
    @Bind(R.id.tv_week_six_nm)
    TextView tvWeekSixNm;
    @Bind(R.id.tv_week_seven_am)
    TextView tvWeekSevenAm;
    @Bind(R.id.tv_week_seven_pm)
    TextView tvWeekSevenPm;
    @Bind(R.id.tv_week_seven_nm)
    TextView tvWeekSevenNm;
    @Bind(R.id.et_notice_content)
    EditText etNoticeContent;
    /**
     * Size of one grid cell in pixels, measured from tvWeekOneAm after the first layout. Both stay
     * 0 until then, so a popup opened earlier would be zero wide and only dp2px(2) tall.
     */
    private int cellWidth;
    private int cellHeight;

    @Override
    public int getLayoutId() {
        return R.layout.re_visit_table_layout2;
    }

    /**
     * Order matters here. setupList must create categories and the adapter before loadVisits runs,
     * because its response writes into both, and before any cell can be clicked.
     */
    @Override
    public void initView() {
        //初始化 ShareSDK
        ShareSDK.initSDK(this);
        setTitle(this,R.string.re_visit_table_title);

        // The right title button becomes the share button. Passing true to shareVisitTime ends up
        // as setSilent(false), because that method inverts the flag.
        tvRight.setBackgroundResource(R.drawable.logo_fuzhen_shape);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareVisitTime(ReVisitTableAct.this,  null, true);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });

        // Cell sizes are only known after layout, so they are read during the first global layout
        // pass. The listener removes itself first, so later layout passes don't read the sizes
        // again.
        tvWeekOneAm.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvWeekOneAm.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                cellHeight = tvWeekOneAm.getHeight();
                cellWidth = tvWeekOneAm.getWidth();
            }
        });

        setupList();
        bindClickListeners();
        loadVisits();
    }

    /**
     * 我要出诊  中分享出诊时间
     * @param context
     * @param platform
     * @param silent
     */
    public static void shareVisitTime(Context context, String platform, boolean silent) {
        // Reads UserInfo.doctor and UserInfo.user, so both must be set before this is called; a
        // null doctor or user throws before anything is shown.
        final OnekeyShare oks = new OnekeyShare();
        // The flag is inverted before use: silent true becomes setSilent(false), and silent false
        // becomes setSilent(true).
        silent = !silent;
        oks.setSilent(silent);
        // With a null platform, no single platform is set, and the platform choice is left to
        // OnekeyShare.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        // 令编辑页面显示为Dialog模式
        oks.setDialogMode();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();


        oks.setTitle("出诊时间");
        // The title link, the url and the site url are the same page address, each built from the
        // doctor's id.
        oks.setTitleUrl("http://app.example/web/visits/?doctor_id=" + UserInfo.doctor.getDoctor_id());
        // A null or empty nick name becomes an empty string, so the text never starts with the
        // word "null".
        String name = TextUtils.isEmpty(UserInfo.user.getNick_name()) ? "" : UserInfo.user.getNick_name();
        oks.setText(name+"医生的出诊时间安排");
        //网络图片地址
        oks.setImageUrl("http://app.example/data/system/doctor_logo.png");
        oks.setUrl("http://app.example/web/visits/?doctor_id=" + UserInfo.doctor.getDoctor_id());
        String  comment = "出诊提醒";
        oks.setComment(comment);
        oks.setSiteUrl("http://app.example/web/visits/?doctor_id=" + UserInfo.doctor.getDoctor_id());

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        // 启动分享
        oks.show(context);
    }
    /**
     * Only TextView anchors are recorded. For any other anchor, a later item click writes into the
     * cell selected before, or into nothing if no cell has been selected yet.
     */
    private void showPopup(View anchor) {
        if (anchor instanceof TextView) {
            this.selectedView = (TextView) anchor;
        }

        // The popup is one cell wide and three cells tall, plus ResourceUtils.dp2px(2.0F). For
        // example, with cellHeight 120 and that term 6, the height is 120+120+120+6 = 366.
        popupWindow = new PopupWindow(popupContent, cellWidth, (cellHeight+cellHeight+cellHeight+ ResourceUtils.dp2px(2.0F)), true);
        // Focusable, outside-touchable and a background drawable together let a touch outside the
        // popup or the back key close it without a choice, which leaves the cell unchanged.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        // A dropdown normally sits below the anchor. Shifting it up by cellHeight puts its top at
        // the anchor's top when the anchor is as tall as the measured cell, so the list covers the
        // clicked cell and the area below it. Example: an anchor bottom at y 600 with cellHeight
        // 120 gives a popup top at 480.
        popupWindow.showAsDropDown(anchor, 0, -cellHeight);
        popupWindow.update();
    }

    /**
     * Posts the doctor's id. On a network error it toasts and closes the activity, so the grid is
     * never left open for editing without loaded data.
     */
    private void loadVisits() {
        HashMap<String, String> params = new HashMap<>();
        params.put("doctor_id", ""+ UserInfo.doctor.getDoctor_id());
        OkHttpClientManager.postAsyn(this, "http://app.example/Interface/visits_lists", params, new OkHttpClientManager.ResultCallback<VisitsListBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast(getString(R.string.fail_network));
                finish();
            }

            @Override
            public void onResponse(VisitsListBean response) {
                // A result of 10001 fills the notes, categories and grid. Any other result leaves
                // the cells as the layout defines them and shows the server's message through
                // ToastUtil.
                if (response.getResult() == 10001) {
                    // A null or empty notify becomes an empty string in the notes field.
                    etNoticeContent.setText(TextUtils.isEmpty(response.getVisits().getNotify()) ? "" : response.getVisits().getNotify());
                    // Categories are appended, not replaced; loadVisits runs once from initView,
                    // so the list holds one copy. The color checks below read indices 0 and 1, so
                    // the server must send at least two categories, or get(1) throws.
                    List<String> responseCategories = response.getCategory();
                    for (int i = 0; i < responseCategories.size(); i++) {
                        categories.add(responseCategories.get(i));
                    }
                    // Weeks are read by position 0 to 6 into rows One to Seven, so the list needs
                    // at least seven entries. Each cell shows its text, and its color is picked by
                    // equality with categories 0 and 1. Example: with categories [X, Y, Z], the
                    // text Y gets revisit_zhuyuan, while Z or any unknown text gets
                    // revisit_tingzhen.
                    VisitsListBean.VisitsEntity.WeeksEntity bean = response.getVisits().getWeeks().get(0);
                    tvWeekOneAm.setText(bean.getAm());
                    tvWeekOnePm.setText(bean.getPm());
                    tvWeekOneNm.setText(bean.getNm());
                    if (bean.getAm().equals(categories.get(0))) {
                        tvWeekOneAm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_menzhen));
                    } else if (bean.getAm().equals(categories.get(1))){
                        tvWeekOneAm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_zhuyuan));
                    } else {
                        tvWeekOneAm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_tingzhen));
                    }
                    if (bean.getPm().equals(categories.get(0))) {
                        tvWeekOnePm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_menzhen));
                    } else if (bean.getPm().equals(categories.get(1))){
                        tvWeekOnePm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_zhuyuan));
                    } else {
                        tvWeekOnePm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_tingzhen));
                    }
                    if (bean.getNm().equals(categories.get(0))) {
                        tvWeekOneNm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_menzhen));
                    } else if (bean.getNm().equals(categories.get(1))){
                        tvWeekOneNm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_zhuyuan));
                    } else {
                        tvWeekOneNm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_tingzhen));
                    }
                    // Row Two repeats the same text and color steps with weeks index 1; each later
                    // block does the same for the next index.
                    bean = response.getVisits().getWeeks().get(1);
                    tvWeekTwoAm.setText(bean.getAm());
                    tvWeekTwoPm.setText(bean.getPm());
                    tvWeekTwoNm.setText(bean.getNm());if (bean.getAm().equals(categories.get(0))) {
                        tvWeekTwoAm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_menzhen));
                    } else if (bean.getAm().equals(categories.get(1))){
                        tvWeekTwoAm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_zhuyuan));
                    } else {
                        tvWeekTwoAm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_tingzhen));
                    }
                    if (bean.getPm().equals(categories.get(0))) {
                        tvWeekTwoPm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_menzhen));
                    } else if (bean.getPm().equals(categories.get(1))){
                        tvWeekTwoPm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_zhuyuan));
                    } else {
                        tvWeekTwoPm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_tingzhen));
                    }
                    if (bean.getNm().equals(categories.get(0))) {
                        tvWeekTwoNm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_menzhen));
                    } else if (bean.getNm().equals(categories.get(1))){
                        tvWeekTwoNm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_zhuyuan));
                    } else {
                        tvWeekTwoNm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_tingzhen));
                    }

                    bean = response.getVisits().getWeeks().get(2);
                    tvWeekThreeAm.setText(bean.getAm());
                    tvWeekThreePm.setText(bean.getPm());
                    tvWeekThreeNm.setText(bean.getNm());
                    if (bean.getAm().equals(categories.get(0))) {
                        tvWeekThreeAm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_menzhen));
                    } else if (bean.getAm().equals(categories.get(1))){
                        tvWeekThreeAm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_zhuyuan));
                    } else {
                        tvWeekThreeAm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_tingzhen));
                    }
                    if (bean.getPm().equals(categories.get(0))) {
                        tvWeekThreePm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_menzhen));
                    } else if (bean.getPm().equals(categories.get(1))){
                        tvWeekThreePm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_zhuyuan));
                    } else {
                        tvWeekThreePm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_tingzhen));
                    }
                    if (bean.getNm().equals(categories.get(0))) {
                        tvWeekThreeNm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_menzhen));
                    } else if (bean.getNm().equals(categories.get(1))){
                        tvWeekThreeNm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_zhuyuan));
                    } else {
                        tvWeekThreeNm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_tingzhen));
                    }

                    bean = response.getVisits().getWeeks().get(3);
                    tvWeekFourAm.setText(bean.getAm());
                    tvWeekFourPm.setText(bean.getPm());
                    tvWeekFourNm.setText(bean.getNm());
                    if (bean.getAm().equals(categories.get(0))) {
                        tvWeekFourAm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_menzhen));
                    } else if (bean.getAm().equals(categories.get(1))){
                        tvWeekFourAm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_zhuyuan));
                    } else {
                        tvWeekFourAm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_tingzhen));
                    }
                    if (bean.getPm().equals(categories.get(0))) {
                        tvWeekFourPm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_menzhen));
                    } else if (bean.getPm().equals(categories.get(1))){
                        tvWeekFourPm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_zhuyuan));
                    } else {
                        tvWeekFourPm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_tingzhen));
                    }
                    if (bean.getNm().equals(categories.get(0))) {
                        tvWeekFourNm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_menzhen));
                    } else if (bean.getNm().equals(categories.get(1))){
                        tvWeekFourNm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_zhuyuan));
                    } else {
                        tvWeekFourNm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_tingzhen));
                    }

                    bean = response.getVisits().getWeeks().get(4);
                    tvWeekFiveAm.setText(bean.getAm());
                    tvWeekFivePm.setText(bean.getPm());
                    tvWeekFiveNm.setText(bean.getNm());
                    if (bean.getAm().equals(categories.get(0))) {
                        tvWeekFiveAm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_menzhen));
                    } else if (bean.getAm().equals(categories.get(1))){
                        tvWeekFiveAm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_zhuyuan));
                    } else {
                        tvWeekFiveAm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_tingzhen));
                    }
                    if (bean.getPm().equals(categories.get(0))) {
                        tvWeekFivePm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_menzhen));
                    } else if (bean.getPm().equals(categories.get(1))){
                        tvWeekFivePm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_zhuyuan));
                    } else {
                        tvWeekFivePm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_tingzhen));
                    }
                    if (bean.getNm().equals(categories.get(0))) {
                        tvWeekFiveNm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_menzhen));
                    } else if (bean.getNm().equals(categories.get(1))){
                        tvWeekFiveNm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_zhuyuan));
                    } else {
                        tvWeekFiveNm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_tingzhen));
                    }

                    bean = response.getVisits().getWeeks().get(5);
                    tvWeekSixAm.setText(bean.getAm());
                    tvWeekSixPm.setText(bean.getPm());
                    tvWeekSixNm.setText(bean.getNm());
                    if (bean.getAm().equals(categories.get(0))) {
                        tvWeekSixAm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_menzhen));
                    } else if (bean.getAm().equals(categories.get(1))){
                        tvWeekSixAm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_zhuyuan));
                    } else {
                        tvWeekSixAm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_tingzhen));
                    }
                    if (bean.getPm().equals(categories.get(0))) {
                        tvWeekSixPm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_menzhen));
                    } else if (bean.getPm().equals(categories.get(1))){
                        tvWeekSixPm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_zhuyuan));
                    } else {
                        tvWeekSixPm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_tingzhen));
                    }
                    if (bean.getNm().equals(categories.get(0))) {
                        tvWeekSixNm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_menzhen));
                    } else if (bean.getNm().equals(categories.get(1))){
                        tvWeekSixNm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_zhuyuan));
                    } else {
                        tvWeekSixNm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_tingzhen));
                    }
                    bean = response.getVisits().getWeeks().get(6);
                    tvWeekSevenAm.setText(bean.getAm());
                    tvWeekSevenPm.setText(bean.getPm());
                    tvWeekSevenNm.setText(bean.getNm());
                    if (bean.getAm().equals(categories.get(0))) {
                        tvWeekSevenAm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_menzhen));
                    } else if (bean.getAm().equals(categories.get(1))){
                        tvWeekSevenAm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_zhuyuan));
                    } else {
                        tvWeekSevenAm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_tingzhen));
                    }
                    if (bean.getPm().equals(categories.get(0))) {
                        tvWeekSevenPm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_menzhen));
                    } else if (bean.getPm().equals(categories.get(1))){
                        tvWeekSevenPm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_zhuyuan));
                    } else {
                        tvWeekSevenPm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_tingzhen));
                    }
                    if (bean.getNm().equals(categories.get(0))) {
                        tvWeekSevenNm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_menzhen));
                    } else if (bean.getNm().equals(categories.get(1))){
                        tvWeekSevenNm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_zhuyuan));
                    } else {
                        tvWeekSevenNm.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_tingzhen));
                    }

                    // Refreshes the popup list so it shows the categories just added; without this
                    // call the adapter keeps its earlier empty state.
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(ReVisitTableAct.this, response.getResult(), response.getMsg());
                }
            }
        }, true);
    }

    /**
     * Inflates the popup content once. Every PopupWindow that showPopup creates reuses this same
     * content view and list, so the list's click handler is shared by all popups.
     */
    private void setupList() {
        categories = new ArrayList<>();
        popupContent = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.revisit_table_item, null);
        listView = (ListView) popupContent.findViewById(R.id.lv_rti);
        adapter = new CommonAdapter<String>(this, categories, R.layout.revisit_table_lv_item) {
            @Override
            public void convert(ViewHolder holder, String item) {
                holder.setText2(R.id.tv_visit_item, item);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectedView is null only before any TextView cell has been clicked. In that
                // case the choice is ignored, but the popup still closes.
                if (selectedView != null) {
                    selectedView.setText(categories.get(position));
                    // Picks the color by position, the same mapping loadVisits applies by text. A
                    // cell set here and a cell loaded with the same label therefore get the same
                    // color, as long as the category labels are distinct.
                    if (position == 0) selectedView.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_menzhen));
                    else if (position == 1)
                        selectedView.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_zhuyuan));
                    else
                        selectedView.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_tingzhen));
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * All 21 cells share the activity's onClick, which opens the popup anchored on the clicked
     * cell.
     */
    private void bindClickListeners() {
        tvWeekOneAm.setOnClickListener(this);
        tvWeekOnePm.setOnClickListener(this);
        tvWeekOneNm.setOnClickListener(this);
        tvWeekTwoAm.setOnClickListener(this);
        tvWeekTwoPm.setOnClickListener(this);
        tvWeekTwoNm.setOnClickListener(this);
        tvWeekThreeAm.setOnClickListener(this);
        tvWeekThreePm.setOnClickListener(this);
        tvWeekThreeNm.setOnClickListener(this);

        tvWeekFourAm.setOnClickListener(this);
        tvWeekFourPm.setOnClickListener(this);
        tvWeekFourNm.setOnClickListener(this);
        tvWeekFiveAm.setOnClickListener(this);
        tvWeekFivePm.setOnClickListener(this);
        tvWeekFiveNm.setOnClickListener(this);
        tvWeekSixAm.setOnClickListener(this);
        tvWeekSixPm.setOnClickListener(this);
        tvWeekSixNm.setOnClickListener(this);
        tvWeekSevenAm.setOnClickListener(this);
        tvWeekSevenPm.setOnClickListener(this);
        tvWeekSevenNm.setOnClickListener(this);
    }

    /**
     * Both exit paths, the title back button and the first back-key press, end here.
     */
    private void confirmExit() {
        showSaveDialog();
    }

    @Override
    public void onClick(View v) {
        showPopup(v);
    }

    /**
     * The positive button collects the grid and the notes and posts them. The negative button
     * closes the activity without saving. Cancelling the dialog, for example with the back key,
     * runs neither handler, so the activity stays open.
     */
    protected void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ReVisitTableAct.this);
        builder.setMessage("确定保存出诊表吗");
        builder.setTitle("保存提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Days are built and added in row order One to Seven, matching the positions
                // loadVisits reads. Gson then serializes them as a seven-element JSON array with
                // one element per DayBean.
                List<VisitsResponseBean.DayBean> weeks = new ArrayList<>();

                VisitsResponseBean.DayBean day = new VisitsResponseBean.DayBean();
                day.setAm(tvWeekOneAm.getText().toString());
                day.setPm(tvWeekOnePm.getText().toString());
                day.setNm(tvWeekOneNm.getText().toString());
                VisitsResponseBean.DayBean day2 = new VisitsResponseBean.DayBean();
                day2.setAm(tvWeekTwoAm.getText().toString());
                day2.setPm(tvWeekTwoPm.getText().toString());
                day2.setNm(tvWeekTwoNm.getText().toString());
                VisitsResponseBean.DayBean day3 = new VisitsResponseBean.DayBean();
                day3.setAm(tvWeekThreeAm.getText().toString());
                day3.setPm(tvWeekThreePm.getText().toString());
                day3.setNm(tvWeekThreeNm.getText().toString());
                VisitsResponseBean.DayBean day4 = new VisitsResponseBean.DayBean();
                day4.setAm(tvWeekFourAm.getText().toString());
                day4.setPm(tvWeekFourPm.getText().toString());
                day4.setNm(tvWeekFourNm.getText().toString());
                VisitsResponseBean.DayBean day5 = new VisitsResponseBean.DayBean();
                day5.setAm(tvWeekFiveAm.getText().toString());
                day5.setPm(tvWeekFivePm.getText().toString());
                day5.setNm(tvWeekFiveNm.getText().toString());
                VisitsResponseBean.DayBean day6 = new VisitsResponseBean.DayBean();
                day6.setAm(tvWeekSixAm.getText().toString());
                day6.setPm(tvWeekSixPm.getText().toString());
                day6.setNm(tvWeekSixNm.getText().toString());
                VisitsResponseBean.DayBean day7 = new VisitsResponseBean.DayBean();
                day7.setAm(tvWeekSevenAm.getText().toString());
                day7.setPm(tvWeekSevenPm.getText().toString());
                day7.setNm(tvWeekSevenNm.getText().toString());

                weeks.add(day);
                weeks.add(day2);
                weeks.add(day3);
                weeks.add(day4);
                weeks.add(day5);
                weeks.add(day6);
                weeks.add(day7);

                String weeksStr = new Gson().toJson(weeks);
                DevLog.logDebug(weeksStr);

                HashMap<String, String> params = new HashMap<>();
                params.put("weeks", weeksStr);
                // The notes are sent under the Interface.NOTIFY key next to the serialized weeks.
                params.put(Interface.NOTIFY, TextUtils.isEmpty(etNoticeContent.getText().toString()) ? "" : etNoticeContent.getText().toString());
                // The request is posted and the dialog is dismissed right away. The activity stays
                // open until the callback runs.
                OkHttpClientManager.postAsyn(ReVisitTableAct.this, "http://app.example/Interface/visits_update", params, new OkHttpClientManager.ResultCallback<BaseBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        showToast(getString(R.string.fail_network));
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        // Any server response, whether it reports success or not, finishes the
                        // activity after its toast. A network error only toasts, so the user stays
                        // on the grid and can try saving again.
                        if (response.getResult() == 10001) {
                            showToast(ResourceUtils.getString(R.string.save_success));
                        } else {
                            showToast(response.getMsg());
                        }
                        finish();
                    }
                }, true);

                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ReVisitTableAct.this.finish();
            }
        });
        builder.create().show();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is taken over and consumed. Auto-repeated back events while
        // the key is held, and all other keys, go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            confirmExit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
