/*
 * Builds a lab-inspection home screen and fills it from one asynchronous POST to the report index
 * service. createView inflates the layout, wires click handlers and creates two grid adapters that
 * share their backing lists with this fragment. initView, also run on pull-to-refresh, calls
 * loadReportData, which refills those lists in place, sizes each grid to one row, and shows or
 * hides its section. A broadcast receiver registered between onStart and onStop, plus a check in
 * onResume, show or hide a badge based on a database message count. Most taps open the login
 * screen when no user or doctor is held in UserInfo, and a target screen otherwise.
 */
package com.ixtanex.openfire.home.fragment;

import okhttp3.Request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.CommonAdapter;
import com.ixtanex.openfire.adapter.ViewHolder;
import com.ixtanex.openfire.base.BaseFragment;
import com.ixtanex.openfire.bean.CheckToolsBean;
import com.ixtanex.openfire.bean.UserChatBean;
import com.ixtanex.openfire.chat.ChatActivity;
import com.ixtanex.openfire.chat.WebViewCommonActivity;
import com.ixtanex.openfire.constant.Constant;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.PreferenceUtil;
import com.ixtanex.openfire.util.ToastUtil;
import com.ixtanex.openfire.util.ResourceUtils;
import com.ixtanex.openfire.util.DatabaseManager;
import com.ixtanex.openfire.friend.ActivityListHospitalRoster;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.main.LoginActivity;
import com.ixtanex.openfire.myoffices.MyOfficesAct;
import com.ixtanex.openfire.reports.ActivityReportMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Click listener for the report count, the three inspect rows and the right title button; all
 * routing goes through onClick below.
 */
public class InspectFragment extends BaseFragment implements View.OnClickListener{
    private GridView studyGrid;
    private GridView keyangGrid;
    private RelativeLayout reportLayout;
    private RelativeLayout checkLayout;
    private RelativeLayout officeLayout;
    private TextView todayReportText;
    private TextView reportNumText;
    private TextView flag2Text;
    private TextView flag3Text;
    private TextView flag2TwoText;
    private TextView flag3TwoText;
    private TextView titleText;
    private TextView backButton;
    /**
     * Backing list for studyAdapter; it is created once in createView and then only cleared and
     * refilled, so the adapter keeps seeing the same object.
     */
    List<CheckToolsBean.StudyEntity> studyList;
    /**
     * Backing list for keyangAdapter, held under the same rule as studyList.
     */
    List<CheckToolsBean.KeyangEntity> keyangList;
    private CommonAdapter<CheckToolsBean.StudyEntity> studyAdapter;
    private CommonAdapter<CheckToolsBean.KeyangEntity> keyangAdapter;
    private TextView rightText;
    private LinearLayout serverLayout;
    private LinearLayout toolsLayout;
    private View flagView;
    private PullToRefreshScrollView refreshScrollView;
    private ImageView myOfficeImage;
    private TextView checkNumText;

    /**
     * Both the first load and each pull-to-refresh come through here, so it must not do one-time
     * setup.
     */
    @Override
    public void initView() {

        loadReportData();
    }

    /**
     * Needs createView to have run first, because the callbacks use the lists, adapters and views
     * built there; the request map is sent empty.
     */
    public void loadReportData() {
        HashMap<String, String> map = new HashMap<>();

        OkHttpClientManager.postAsyn(context, "http://service.example/Interface/report_index", map, new OkHttpClientManager.ResultCallback<CheckToolsBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // Ends the pull-to-refresh animation on failure too, so the spinner does not stay
                // up after a network error.
                refreshScrollView.onRefreshComplete();
            }

            public void onResponse(CheckToolsBean bean) {
                // Called before the result check so the refresh ends whatever result code comes
                // back.
                refreshScrollView.onRefreshComplete();
                // Lists and views change only when the result code is 10001; any other code goes
                // to the toast in the else branch and the screen keeps its old contents.
                if (bean.getResult() == 10001) {
                    // Clearing in place, not assigning new lists, keeps the adapters bound to the
                    // data they display; without it each refresh would append a second copy of the
                    // entries.
                    if (studyList.size() > 0) {
                        studyList.clear();
                    }
                    if (keyangList.size() > 0) {
                        keyangList.clear();
                    }

                    reportNumText.setText(bean.getUnread()+"");
                    // Wraps the unread count in red, doubly enlarged font markup, which
                    // Html.fromHtml turns into styled text for the summary line.
                    String nickName = "您今天有 <font color='#D61111'><big><big>"+bean.getUnread() +"</big></big></font> 份报告未查看";
                    todayReportText.setText(Html.fromHtml(nickName));
                    // Stores the unread count as a string so other screens can read it without
                    // making this request again.
                    PreferenceUtil.putString("report_not_read_totla", bean.getUnread()+"");

                    if (bean.getStudy() != null && bean.getStudy().size() != 0) {
                        serverLayout.setVisibility(View.VISIBLE);
                        studyList.addAll(bean.getStudy());
                        // Pad with empty entries so the grid always shows at least four columns
                        if (bean.getStudy().size() < 4) {
                            // Padding entries carry an empty base_url, so the adapter hides their
                            // image and ignores taps on them; they only hold space in the row.
                            for (int i = bean.getStudy().size(); i < 4; i++) {
                                studyList.add(new CheckToolsBean.StudyEntity("", "", "", "", "",""));
                            }
                        }
                        int length = studyList.size();
                        float density = Constant.DENSITY;
                        // Column width is a quarter of the screen less a 24 dp margin; on a 1080
                        // px screen, if dp2px(24.0f) returns 72, that gives (1080 - 72) / 4 = 252
                        // px.
                        int width = (Constant.SCREEN_WIDTH - ResourceUtils.dp2px(24.0f)) / 4;
                        // Total width grows with the entry count: four entries give 4 × 252 = 1008
                        // px, six give 1512 px, wider than that screen.
                        int gridviewWidth = width * length ;
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                        studyGrid.setLayoutParams(params);
                        studyGrid.setColumnWidth(width);
                        studyGrid.setHorizontalSpacing(0);
                        // No stretch and one column per entry keep every cell at the fixed width
                        // and hold all entries in a single row.
                        studyGrid.setStretchMode(GridView.NO_STRETCH);
                        studyGrid.setNumColumns(length);
                        // Must follow the list and layout changes so the grid redraws with the new
                        // entries and column count.
                        studyAdapter.notifyDataSetChanged();
                    } else {
                        // An empty or null study list hides its whole section, header included,
                        // rather than showing an empty row.
                        serverLayout.setVisibility(View.GONE);
                    }

                    if (bean.getKeyang() != null && bean.getKeyang().size() != 0) {
                        toolsLayout.setVisibility(View.VISIBLE);
                        keyangList.addAll(bean.getKeyang());
                        // Pads to four with blank entries just as the study grid does, so a short
                        // list still fills one screen width.
                        if (bean.getKeyang().size() < 4) {
                            for (int i = bean.getKeyang().size(); i < 4; i++) {
                                keyangList.add(new CheckToolsBean.KeyangEntity("", "", "", "", "",""));
                            }
                        }
                        // Same sizing as the study grid: one row, a fixed quarter-width column per
                        // entry and a total width that scales with the count.
                        int length = keyangList.size();
                        int width = (Constant.SCREEN_WIDTH -  ResourceUtils.dp2px(24.0f)) / 4;
                        int gridviewWidth = width * length ;
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                        keyangGrid.setLayoutParams(params);
                        keyangGrid.setColumnWidth(width);
                        keyangGrid.setHorizontalSpacing(0);
                        keyangGrid.setStretchMode(GridView.NO_STRETCH);
                        keyangGrid.setNumColumns(length);
                        keyangAdapter.notifyDataSetChanged();
                    } else {
                        toolsLayout.setVisibility(View.GONE);
                    }

                    // The divider is hidden only when both lists are null or empty; if either
                    // section shows, it stays visible.
                    if ((bean.getStudy()==null||bean.getStudy().size()==0)&&(bean.getKeyang()==null||bean.getKeyang().size()==0)){
                        flagView.setVisibility(View.GONE);
                    } else {
                        flagView.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Passes the result code and server message to the toast helper, so the user
                    // sees why nothing loaded.
                    ToastUtil.showToast(context,bean.getResult(), bean.getMsg());
                }
            }
        }, false);
    }

    @Override
    public View createView(LayoutInflater inflater) {

        // The inflater argument is unused; the view is built from the fragment's context with no
        // parent.
        rootView = View.inflate(context, R.layout.fragment_inspect, null);
        serverLayout = (LinearLayout)rootView.findViewById(R.id.ll_server);
        toolsLayout = (LinearLayout)rootView.findViewById(R.id.ll_tools);
        flagView = rootView.findViewById(R.id.view_falg);
        refreshScrollView = (PullToRefreshScrollView)rootView.findViewById(R.id.pull_refresh_scrollview);
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Refresh reruns the full load; onRefreshComplete in both callbacks is what ends
                // the pull gesture.
                initView();
            }
        });

        flag2Text = (TextView) rootView.findViewById(R.id.tv_flag2);
        flag3Text = (TextView) rootView.findViewById(R.id.tv_flag3);
        flag2TwoText = (TextView) rootView.findViewById(R.id.tv_flag2_two);
        flag3TwoText = (TextView) rootView.findViewById(R.id.tv_flag3_two);
        checkNumText = (TextView)rootView.findViewById(R.id.tv_check_num);
        myOfficeImage = (ImageView)rootView.findViewById(R.id.iv_my_keshi);
        myOfficeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens login when no user is stored; otherwise opens the offices screen.
                Intent myOfficeIntent;
                if (UserInfo.user==null){
                    myOfficeIntent = new Intent(context,LoginActivity.class);
                }else {
                    myOfficeIntent = new Intent(context,MyOfficesAct.class);
                }
                context.startActivity(myOfficeIntent);
            }
        });

        backButton = (TextView) rootView.findViewById(R.id.btn_back);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        rightText = (TextView) rootView.findViewById(R.id.tv_right);
        reportNumText = (TextView) rootView.findViewById(R.id.tv_report_num);
        reportNumText.setOnClickListener(this);
        // Reuses the title bar's left and right buttons as image buttons by setting drawable
        // backgrounds on them.
        backButton.setBackgroundResource(R.mipmap.logo_check_notice);
        rightText.setBackgroundResource(R.mipmap.logo_check_doctor);
        rightText.setOnClickListener(this);
        titleText.setText("检验");
        todayReportText = (TextView) rootView.findViewById(R.id.tv_today_report);
        reportLayout = (RelativeLayout) rootView.findViewById(R.id.rl_inspect_report);
        checkLayout = (RelativeLayout) rootView.findViewById(R.id.rl_inspect_check);

        officeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_inspect_office);
        reportLayout.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
        officeLayout.setOnClickListener(this);

        studyGrid = (GridView) rootView.findViewById(R.id.gv_channel_server);
        studyList = new ArrayList<>();
        // Binds each study entry to the shared item layout; the item is final so the click
        // listener can read it later.
        studyAdapter = new CommonAdapter<CheckToolsBean.StudyEntity>(context,studyList,R.layout.item_check_channel) {
            @Override
            public void convert(ViewHolder viewHolder, final CheckToolsBean.StudyEntity item) {
                viewHolder.setImage(R.id.iv_image,item.getLogo());
                viewHolder.setText2(R.id.tv_title,item.getStudy_name());
                // An empty base_url hides the image, which covers the blank padding entries added
                // in loadReportData.
                if (TextUtils.isEmpty(item.getBase_url())){
                    viewHolder.getView(R.id.iv_image).setVisibility(View.GONE);
                }else {
                    viewHolder.getView(R.id.iv_image).setVisibility(View.VISIBLE);
                }
                viewHolder.setOnClickListener2(R.id.rl_suffer_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps on entries with no URL do nothing, so padding cells never open an
                        // empty web page.
                        if (TextUtils.isEmpty(item.getBase_url())){
                            return;
                        }
                        Intent intent = new Intent(context,WebViewCommonActivity.class);
                        // WebViewCommonActivity gets the entry name as its title and base_url as
                        // the page to load.
                        intent.putExtra("title",item.getStudy_name());
                        intent.putExtra("url",item.getBase_url());
                        context.startActivity(intent);
                    }
                });
            }
        };
        studyGrid.setAdapter(studyAdapter);

        keyangGrid = (GridView) rootView.findViewById(R.id.gv_channel_tools);
        keyangList = new ArrayList<>();
        // Same binding as the study adapter, but over keyang entries; the two grids share the item
        // layout and the URL rules.
        keyangAdapter = new CommonAdapter<CheckToolsBean.KeyangEntity>(context,keyangList,R.layout.item_check_channel) {
            @Override
            public void convert(ViewHolder viewHolder, final CheckToolsBean.KeyangEntity item) {
                viewHolder.setImage(R.id.iv_image,item.getLogo());
                viewHolder.setText2(R.id.tv_title,item.getStudy_name());
                if (TextUtils.isEmpty(item.getBase_url())){
                    viewHolder.getView(R.id.iv_image).setVisibility(View.GONE);
                }else {
                    viewHolder.getView(R.id.iv_image).setVisibility(View.VISIBLE);
                }
                viewHolder.setOnClickListener2(R.id.rl_suffer_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(item.getBase_url())){
                            return;
                        }
                        Intent intent = new Intent(context,WebViewCommonActivity.class);
                        intent.putExtra("title",item.getStudy_name());
                        intent.putExtra("url",item.getBase_url());
                        context.startActivity(intent);
                    }
                });
            }
        };
        keyangGrid.setAdapter(keyangAdapter);

        return rootView;
    }

    /**
     * Recomputes the badge whenever the check-message broadcast arrives while the fragment is
     * started; it counts through the Context passed to onReceive.
     */
    private BroadcastReceiver checkMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Counts service messages whose state is 3; any positive count marks the checks as
            // unread.
            int number = DatabaseManager.getInstance(context).countServiceMessagesByState(3);
            if (number>0){
                PreferenceUtil.putBoolean(Constant.IS_READ,false);
            }else {
                PreferenceUtil.putBoolean(Constant.IS_READ,true);
            }
            // Reads back the flag just written, so the badge is visible exactly when the count was
            // above zero.
            if(!PreferenceUtil.getBoolean(Constant.IS_READ,true)) {
                checkNumText.setVisibility(View.VISIBLE);
            }else {
                checkNumText.setVisibility(View.GONE);
            }

        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Registered on every start and unregistered in onStop, so the pair stays balanced and no
        // broadcast reaches the views after the fragment stops.
        IntentFilter filter = new IntentFilter("com.br.check.message");
        context.registerReceiver(checkMessageReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the receiver's logic so the badge is right when the user comes back, even if no
        // broadcast arrived meanwhile.
        int number = DatabaseManager.getInstance(context).countServiceMessagesByState(3);
        if (number>0){
            PreferenceUtil.putBoolean(Constant.IS_READ,false);
        }else {
            PreferenceUtil.putBoolean(Constant.IS_READ,true);
        }
        if(!PreferenceUtil.getBoolean(Constant.IS_READ,true)) {
            checkNumText.setVisibility(View.VISIBLE);
        }else {
            checkNumText.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Guards against a null context; unregistering is the counterpart of the registration in
        // onStart.
        if (context != null) {
            context.unregisterReceiver(checkMessageReceiver);
        }
    }

    @Override
    public void onClick(View view) {

        Intent intent = null;
        // Each case picks an intent and breaks to the single startActivity call at the end;
        // default returns so a null intent is never started.
        switch (view.getId()){
            // The report count and the report row lead to the same report screen, each guarded by
            // the user login check.
            case R.id.tv_report_num:
                if (UserInfo.user == null) {
                    intent = new Intent(context, LoginActivity.class);
                } else {
                    intent = new Intent(context,ActivityReportMain.class);
                }
                break;
            case R.id.rl_inspect_report:
                if (UserInfo.user == null) {
                    intent = new Intent(context, LoginActivity.class);
                } else {
                    intent = new Intent(context,ActivityReportMain.class);
                }
                break;
            case R.id.rl_inspect_check:
                // The manual row checks UserInfo.doctor, not UserInfo.user, so a logged-in user
                // with no doctor still goes to login.
                if (UserInfo.doctor == null) {
                    intent = new Intent(context, LoginActivity.class);
                } else {
                    intent = new Intent(context, WebViewCommonActivity.class);
                    intent.putExtra("title", ResourceUtils.getString(R.string.check_hand));
                    intent.putExtra("url","http://service.example/Manual/index");
                }
                break;
            case R.id.rl_inspect_office:
                if (UserInfo.user == null) {
                    intent = new Intent(context, LoginActivity.class);
                } else {
                    // Opens a chat with a fixed announcement contact built here, with id 101 and
                    // type 0, and no lookup of the peer.
                    intent = new Intent(context, ChatActivity.class);
                    UserChatBean userChatBean = new UserChatBean();
                    userChatBean.head = "http://service.example/data/logo/sys_10000.png";
                    userChatBean.id = 101;
                    userChatBean.nickName = "检验科公告";
                    userChatBean.realName = "检验科公告";
                    userChatBean.phone = "10001";
                    userChatBean.type = 0;
                    intent.putExtra("intent_chat_user", userChatBean);
                    // Passes false under the intent_open_chat key along with the contact; what
                    // ChatActivity does with it is decided there.
                    intent.putExtra("intent_open_chat", false);
                    startActivity(intent);
                    // Returns right after starting the chat so the shared startActivity below does
                    // not launch the same intent a second time.
                    return;
                }
                break;
            case  R.id.tv_right:
                if (UserInfo.user == null) {
                    intent = new Intent(context, LoginActivity.class);
                } else {
                    // A logged-in user goes from the right title button to the hospital roster
                    // list.
                    intent = new Intent(context,ActivityListHospitalRoster.class);
                }
                break;
            default:
                return;
        }
        // Reached only from a case that set an intent, so intent is never null here.
        context.startActivity(intent);

    }
}
