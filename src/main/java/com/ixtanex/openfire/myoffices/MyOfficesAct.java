/*
 * Runs a two-page screen for the user's department: a notice board and a free group-call page,
 * shown in a ViewPager with matching tabs. onCreate inflates both pages and wires their listeners,
 * then fires two asynchronous requests whose callbacks fill the notice text and the doctor grid.
 * The notice is read-only until the edit icon clears readOnly; the save text sets it again and
 * posts the text to the server. Doctors tapped in the grid are kept in selectedDoctors, capped at
 * maxCall, and the call-all button sends their user ids as one conference-call request.
 */
package com.ixtanex.openfire.myoffices;

import okhttp3.Request;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.OfficesAdapter;
import com.ixtanex.openfire.bean.BaseBean;
import com.ixtanex.openfire.bean.OfficesBean;
import com.ixtanex.openfire.bean.OfficesDoctorsBean;
import com.ixtanex.openfire.constant.Interface;
import com.ixtanex.openfire.util.DevLog;
import com.ixtanex.openfire.util.ResourceUtils;
import com.ixtanex.openfire.util.ToastUtil;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.widget.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的科室表
 */
public class MyOfficesAct extends Activity implements View.OnClickListener{
    /**
     * ButterKnife fills these three title-bar fields in onCreate through the generated binder;
     * they are null before ButterKnife.bind runs.
     */
    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Holds the tab titles by page index; PagesAdapter reads it, so it must stay aligned with
     * pageViews.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<View> pageViews = new ArrayList<>();
    private LayoutInflater inflater;
    private View firstView,secondView;
    private GridView doctorGrid;
    private TextView noticeTime;
    private EditText noticeContent;
    private ImageView caImage,officeAnimView,editIcon;
    private TextView saveText;
    private TextView callAllButton;
    private OfficesAdapter doctorAdapter;
    /**
     * doctors is the same list instance the grid adapter was given, so it is changed in place
     * rather than replaced; selectedDoctors holds the subset currently ticked.
     */
    private ArrayList<OfficesDoctorsBean.ListEntity> doctors;
    private ArrayList<OfficesDoctorsBean.ListEntity> selectedDoctors;
    private TextView callTimeText,officesNumText;
    /**
     * True while the notice field is locked; the edit icon sets it false and the save text sets it
     * back, so each handler acts only in its own state.
     */
    private boolean readOnly = true;
    /**
     * Upper bound on selected doctors; 8 applies until the roster response replaces it with the
     * server's maxcall.
     */
    private int maxCall = 8;

    /**
     * Posts the current notice text under the NOTIFY key; it is called only after the field has
     * been locked again.
     */
    private void saveNotify(){
        HashMap<String,String> params = new HashMap<String,String>();
        params.put(Interface.NOTIFY,noticeContent.getText().toString());
        OkHttpClientManager.postAsyn(MyOfficesAct.this, "https://api.example/InterReport/save_dep_notify", params,new OkHttpClientManager.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToast(ResourceUtils.getString(R.string.fail_network));
            }

            @Override
            public void onResponse(BaseBean response) {
                // Result 10001 counts as success here, as in the other callbacks; any other result
                // shows the server's message.
                ToastUtil.showToast(response.getResult()==10001?"已保存":response.getMsg());
            }
        },true);
    }

    /**
     * Fetches the department roster and call settings, appends the doctors to the grid's list and
     * fills the call-time and phone-number texts; a network error shows nothing.
     */
    private void loadRoster(){
        HashMap<String,String> params = new HashMap<String,String>();
        OkHttpClientManager.postAsyn(MyOfficesAct.this, "https://api.example/InterRoster/dep_roster", params,new OkHttpClientManager.ResultCallback<OfficesDoctorsBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(OfficesDoctorsBean response) {
                if(response.getResult()==10001){
                    // addAll appends, so the list starts empty only because this runs once from
                    // onCreate.
                    doctors.addAll(response.getList());
                    doctorAdapter.notifyDataSetChanged();
                    callTimeText.setText(Html.fromHtml("您本月剩余科室通话时间    <font color='#E98131'><big><big><big>"+response.getCallsetting().getCharge()+"</big></big></big></font>    分钟"));
                    officesNumText.setText("2.来电号码为"+response.getCallsetting().getCallnumber());
                    // parseInt throws NumberFormatException if maxcall is not a plain integer;
                    // until this line succeeds the default limit stays in force.
                    maxCall = Integer.parseInt(response.getCallsetting().getMaxcall());
                }
            }
        },true);
    }

    /**
     * Fetches the saved notice; a null or empty date or text is shown as an empty field, and a
     * non-success result shows the server's message.
     */
    private void loadNotify(){
        HashMap<String,String> params = new HashMap<String,String>();
        OkHttpClientManager.postAsyn(MyOfficesAct.this, "https://api.example/InterReport/get_dep_notify", params,new OkHttpClientManager.ResultCallback<OfficesBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(OfficesBean response) {
                if(response.getResult()==10001){
                    noticeTime.setText(TextUtils.isEmpty(response.getNotify().getNotify_date())?"":response.getNotify().getNotify_date());
                    noticeContent.setText(TextUtils.isEmpty(response.getNotify().getNotify())?"":response.getNotify().getNotify());
                }else{
                    ToastUtil.showToast(response.getMsg());
                }
            }
        },false);
    }

    /**
     * Joins the selected doctors' user ids with commas and no trailing comma: ids 3, 7 and 9 give
     * "3,7,9". With nothing selected the ids value is empty and the request is still sent.
     */
    private void callAll(){
        HashMap<String,String> params = new HashMap<String,String>();
        String ids = "";
        for(int i=0;i<selectedDoctors.size();i++){
            ids =  ids +(i==selectedDoctors.size()-1? selectedDoctors.get(i).getUser_id() :selectedDoctors.get(i).getUser_id()+",");
        }
        params.put(Interface.IDS,ids);
        DevLog.logDebug(ids);
        OkHttpClientManager.postAsyn(MyOfficesAct.this, "https://api.example/InterReport/conference_call", params,new OkHttpClientManager.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToast(ResourceUtils.getString(R.string.fail_network));
            }

            @Override
            public void onResponse(BaseBean response) {
                ToastUtil.showToast(response.getResult()==10001 ?"正在呼叫中，请稍等...":response.getMsg());
            }
        }, true);
    }

    @Override
    public void onClick(View view) {
        // Only the back button and the call-all button register this activity as their listener;
        // any other id falls through.
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_call_all:
                callAll();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.my_offices_layout);
        // Must come before tvTitle and btnBack are used below, since they stay null until the
        // binder fills them.
        ButterKnife.bind(MyOfficesAct.this);
        tvTitle.setText(ResourceUtils.getString(R.string.check_my_office));
        btnBack.setOnClickListener(MyOfficesAct.this);
        viewPager = (ViewPager)findViewById(R.id.vp_view);
        tabLayout = (TabLayout)findViewById(R.id.tabs);

        inflater = LayoutInflater.from(MyOfficesAct.this);
        // Both pages are inflated with no parent; PagesAdapter attaches them to the pager when it
        // asks for them.
        firstView = inflater.inflate(R.layout.my_offices_first_view, null);
        secondView = inflater.inflate(R.layout.my_offices_second_view,null);
        officeAnimView = (ImageView)firstView.findViewById(R.id.giv_office);
        caImage = (ImageView)firstView.findViewById(R.id.iv_office_ca);
        // The animation view starts hidden and appears only while the frame animation plays.
        officeAnimView.setVisibility(View.GONE);
        officeAnimView.setBackgroundResource(R.drawable.office_anim);
        saveText = (TextView)firstView.findViewById(R.id.tv_edit_offices_first);
        noticeTime = (TextView)firstView.findViewById(R.id.tv_notice_time);
        noticeContent = (EditText)firstView.findViewById(R.id.et_notice_content);
        // The notice starts locked, matching readOnly true; clearing both focus flags keeps a
        // touch from focusing the field.
        noticeContent.setFocusable(false);
        noticeContent.setFocusableInTouchMode(false);
        editIcon = (ImageView)firstView.findViewById(R.id.iv_edit_offices_first);
        caImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                officeAnimView.setVisibility(View.VISIBLE);
                // The background was set to the frame animation above, so the cast to
                // AnimationDrawable holds.
                final AnimationDrawable animationDrawable = (AnimationDrawable)officeAnimView.getBackground();
                animationDrawable.start();
                int time = 0;
                // Sums the frame durations to get the full run time: frames of 100, 100 and 200 ms
                // give 400 ms, after which the animation stops, the view hides and the notice text
                // is cleared.
                for(int i = 0;i < animationDrawable.getNumberOfFrames();i++){
                    time += animationDrawable.getDuration(i);
                }
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        animationDrawable.stop();
                        officeAnimView.setVisibility(View.GONE);
                        noticeContent.setText("");
                    }
                }, time);
            }
        });
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only in edit mode: it locks the field again, toggles the soft keyboard,
                // swaps the save text for the edit icon and then uploads the text.
                if(!readOnly) {
                    readOnly = true;
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                    noticeContent.setFocusable(false);
                    noticeContent.setFocusableInTouchMode(false);
                    saveText.setVisibility(View.GONE);
                    editIcon.setVisibility(View.VISIBLE);
                    saveNotify();

                }
            }
        });
        editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enters edit mode only from the locked state: it makes the field focusable and
                // focuses it, toggles the soft keyboard and shows the save text in place of the
                // edit icon.
                if(readOnly) {
                    readOnly = false;
                    ToastUtil.showToast("进入编辑模式");
                    ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    noticeContent.setFocusable(true);
                    noticeContent.setFocusableInTouchMode(true);
                    noticeContent.requestFocus();
                    saveText.setVisibility(View.VISIBLE);
                    editIcon.setVisibility(View.INVISIBLE);
                }
            }
        });

        doctorGrid = (GridView)secondView.findViewById(R.id.content_view);
        doctors = new ArrayList<>();
        selectedDoctors = new ArrayList<>();
        // The adapter gets the same doctors list, so loadRoster's addAll and the selection flags
        // show up after notifyDataSetChanged.
        doctorAdapter = new OfficesAdapter(MyOfficesAct.this,doctors);
        callAllButton = (TextView)secondView.findViewById(R.id.tv_call_all);
        officesNumText = (TextView)secondView.findViewById(R.id.tv_offices_num);
        callTimeText = (TextView)secondView.findViewById(R.id.tv_call_time);
        callAllButton.setOnClickListener(MyOfficesAct.this);
        doctorGrid.setAdapter(doctorAdapter);
        doctorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Flips the tapped doctor's flag and keeps selectedDoctors in step; remove matches
                // the entry by equals.
                if(doctors.get(i).isSelect()){
                    doctors.get(i).setIsSelect(false);
                    selectedDoctors.remove(doctors.get(i));
                }else{
                    doctors.get(i).setIsSelect(true);
                    selectedDoctors.add(doctors.get(i));
                }
                // Only an added selection can push the count past the limit, and it is rolled back
                // at once. With maxCall 8, the ninth tap sets that doctor back to unselected, the
                // list returns to 8 entries and a MessageDialog is built with the limit in its
                // text. The grid is not refreshed in that branch because the state is back to what
                // it already shows.
                if(selectedDoctors.size()>maxCall){
                    doctors.get(i).setIsSelect(false);
                    selectedDoctors.remove(doctors.get(i));
                    new MessageDialog(MyOfficesAct.this).setContent("注意! 科室免费电话多人通过最多只支持"+maxCall+"人同时在线通话。");
                }else{
                    doctorAdapter.notifyDataSetChanged();
                }
            }
        });

        // Page order here fixes the tab order: index 0 is the notice board and index 1 the call
        // page.
        pageViews.add(firstView);
        pageViews.add(secondView);
        tabTitles.add("公告板");
        tabTitles.add("科室免费电话");
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(1)));
        PagesAdapter pagesAdapter = new PagesAdapter(pageViews);
        viewPager.setAdapter(pagesAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, which come from
        // tabTitles.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagesAdapter);

        // Both requests are sent without waiting; their callbacks run independently and can finish
        // in either order.
        loadNotify();
        loadRoster();
    }


    /**
     * Serves the two prebuilt page views instead of creating new ones; each page's key object is
     * the view itself.
     */
    class PagesAdapter extends PagerAdapter {
        private List<View> pages;

        public PagesAdapter(List<View> pages){
            this.pages = pages;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view only from the container; it stays in pages so instantiateItem can
            // add it again.
            container.removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the activity's tabTitles by the same index as pages.
            return tabTitles.get(position);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The identity check works because instantiateItem returns the page view itself as the
            // key.
            return arg0 == arg1;
        }
    }
}
