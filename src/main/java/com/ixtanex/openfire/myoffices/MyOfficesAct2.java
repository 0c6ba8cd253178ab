/*
 * Shows a department screen with two swipeable pages, a notice board and a group-call roster,
 * built by inflating both layouts up front and handing them to a pager whose tabs come from
 * tabTitles. onCreate wires the views and listeners before it fires loadNotify and loadRoster,
 * whose asynchronous callbacks fill the notice fields and the doctors list. The edit button
 * toggles readOnly and posts the notice when leaving edit mode. Grid taps keep doctors and
 * selectedDoctors in step under the maxCall cap, and the call-all button posts the selected user
 * ids.
 */
package com.ixtanex.openfire.myoffices;

import okhttp3.Request;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 我的科室
 */

public class MyOfficesAct2 extends Activity implements View.OnClickListener {

    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tab labels indexed like pageViews; the pager adapter reads them back through getPageTitle.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * The two inflated pages in tab order: notice board at index 0, roster at index 1.
     */
    private List<View> pageViews = new ArrayList<>();
    private LayoutInflater inflater;

    //first
    private View firstView;
    private View secondView;
    private EditText noticeTimeEdit, noticeContentEdit;
    private ImageView editButton;
    /**
     * True while the notice fields are unfocusable; only the edit button flips it, and the flip
     * back to true is what triggers saveNotify.
     */
    private boolean readOnly = true;

    //second
    private GridView gridView;
    private OfficesAdapter doctorAdapter;
    /**
     * doctors backs the grid adapter and is filled by loadRoster; selectedDoctors holds the same
     * entry objects the user has ticked, in tap order, and is what callAll sends.
     */
    private ArrayList<OfficesDoctorsBean.ListEntity> doctors, selectedDoctors;
    private TextView callAllView, officesNumView, callTimeView;
    /**
     * Upper bound on selectedDoctors; 8 until a roster response with result 10001 replaces it with
     * the server's maxcall value.
     */
    private int maxCall = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.my_offices_layout);
        // Binding must come before the tvTitle and btnBack calls below, which would otherwise act
        // on null fields.
        ButterKnife.bind(this);
        tvTitle.setText(ResourceUtils.getString(R.string.check_second_three_text));
        btnBack.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.vp_view);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        inflater = LayoutInflater.from(this);
        // Inflated without a parent because the pager adapter attaches them itself in
        // instantiateItem.
        firstView = inflater.inflate(R.layout.my_offices_first_view, null);
        secondView = inflater.inflate(R.layout.my_offices_second_view, null);

        noticeTimeEdit = (EditText) firstView.findViewById(R.id.tv_notice_time);
        noticeContentEdit = (EditText) firstView.findViewById(R.id.et_notice_content);
        // Notice fields start unfocusable to match readOnly being true, so typing is blocked until
        // the edit button is pressed.
        noticeTimeEdit.setFocusable(false);
        noticeTimeEdit.setFocusableInTouchMode(false);
        noticeContentEdit.setFocusable(false);
        noticeContentEdit.setFocusableInTouchMode(false);
        editButton = (ImageView) firstView.findViewById(R.id.iv_edit_offices_first);

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap enters edit mode and focuses the time field; the next tap locks
                // both fields again and posts their text, so a save happens once per full edit
                // round.
                if (readOnly) {
                    readOnly = false;
                    ToastUtil.showToast("进入编辑模式");
                    noticeTimeEdit.setFocusable(true);
                    noticeTimeEdit.setFocusableInTouchMode(true);
                    noticeTimeEdit.requestFocus();
                    noticeContentEdit.setFocusable(true);
                    noticeContentEdit.setFocusableInTouchMode(true);
                } else if (!readOnly) {
                    readOnly = true;
                    noticeTimeEdit.setFocusable(false);
                    noticeTimeEdit.setFocusableInTouchMode(false);
                    noticeContentEdit.setFocusable(false);
                    noticeContentEdit.setFocusableInTouchMode(false);
                    saveNotify();
                }
            }
        });

        gridView = (GridView) secondView.findViewById(R.id.content_view);
        doctors = new ArrayList<>();
        selectedDoctors = new ArrayList<>();
        // The adapter is built over the doctors list itself, so the later addAll in loadRoster
        // shows up after notifyDataSetChanged without a new adapter.
        doctorAdapter = new OfficesAdapter(this, doctors);
        callAllView = (TextView) secondView.findViewById(R.id.tv_call_all);
        officesNumView = (TextView) secondView.findViewById(R.id.tv_offices_num);
        callTimeView = (TextView) secondView.findViewById(R.id.tv_call_time);
        callAllView.setOnClickListener(this);

        gridView.setAdapter(doctorAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Toggles the tapped entry, then checks the cap: with maxCall 8 and eight already
                // selected, ticking a ninth makes the size 9, so the tick is undone and a warning
                // dialog is built instead of refreshing the grid.
                if (doctors.get(i).isSelect()) {
                    doctors.get(i).setIsSelect(false);
                    selectedDoctors.remove(doctors.get(i));//移除取消
                } else {
                    doctors.get(i).setIsSelect(true);
                    selectedDoctors.add(doctors.get(i));//加进去
                }
                if (selectedDoctors.size() > maxCall) {
                    doctors.get(i).setIsSelect(false);
                    selectedDoctors.remove(doctors.get(i));
                    MessageDialog dialog = new MessageDialog(MyOfficesAct2.this);
                    dialog.setContent("注意! 科室免费电话多人通过最多只支持" + maxCall + "人同时在线通话。");
                } else {
                    doctorAdapter.notifyDataSetChanged();
                }
            }
        });

        pageViews.add(firstView);
        pageViews.add(secondView);

        tabTitles.add("公告板");
        tabTitles.add("科室免费电话");
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(1)));
        // Pages and titles must both be filled before the adapter is set, since getCount and
        // getPageTitle read those lists directly.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(viewPagerAdapter);
        // Both calls set the tabs from getPageTitle, which returns the same tabTitles strings used
        // for the two tabs added above.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(viewPagerAdapter);

        // Both requests run asynchronously and write into views and lists created above, so they
        // are issued last.
        loadNotify();
        loadRoster();

    }

    /**
     * Posts the current text of both notice fields; the callback toasts a saved message when the
     * result code is 10001, the server message otherwise, and a network-failure string on error.
     */
    private void saveNotify() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Interface.NOTIFY, noticeContentEdit.getText().toString());
        params.put("notify_date", noticeTimeEdit.getText().toString());
        OkHttpClientManager.postAsyn(MyOfficesAct2.this, "https://api.service.example/InterReport/save_dep_notify", params, new OkHttpClientManager.ResultCallback<BaseBean>() {
            public void onSaveResult(BaseBean baseBean) {
                if (baseBean.getResult() == 10001) {
                    ToastUtil.showToast("已保存");
                } else {
                    ToastUtil.showToast(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToast(ResourceUtils.getString(R.string.fail_network));
            }

            @Override
            public void onResponse(BaseBean response) {
                onSaveResult(response);
            }
        }, true);
    }

    /**
     * Fetches the roster with no parameters. Only on result code 10001 does it append entries to
     * doctors, refresh the grid, show the remaining call minutes and the calling number, and reset
     * maxCall; any other result or an error leaves the screen as it was.
     */
    private void loadRoster() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpClientManager.postAsyn(MyOfficesAct2.this, "https://api.service.example/InterRoster/dep_roster", params, new OkHttpClientManager.ResultCallback<OfficesDoctorsBean>() {
            public void onRosterResult(OfficesDoctorsBean officesDoctorsBean) {
                if (officesDoctorsBean.getResult() == 10001) {
                    doctors.addAll(officesDoctorsBean.getList());
                    doctorAdapter.notifyDataSetChanged();
                    callTimeView.setText(Html.fromHtml("您本月剩余科室通话时间    <font color='#E98131'><big><big><big>" + officesDoctorsBean.getCallsetting().getCharge() + "</big></big></big></font>    分钟"));
                    officesNumView.setText("来电号码为" + officesDoctorsBean.getCallsetting().getCallnumber());
                    // The cap arrives as a string and is parsed here; grid taps after this point
                    // compare against the new value.
                    maxCall = Integer.parseInt(officesDoctorsBean.getCallsetting().getMaxcall());
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(OfficesDoctorsBean response) {
                onRosterResult(response);
            }
        }, true);
    }

    /**
     * Copies the saved notice date and text into the two edit fields when the result is 10001,
     * otherwise toasts the server message; errors are ignored.
     */
    private void loadNotify() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpClientManager.postAsyn(MyOfficesAct2.this, "https://api.service.example/InterReport/get_dep_notify", params, new OkHttpClientManager.ResultCallback<OfficesBean>() {
            public void onNotifyResult(OfficesBean OfficesBean) {
                if (OfficesBean.getResult() == 10001) {
                    noticeTimeEdit.setText(OfficesBean.getNotify().getNotify_date());
                    noticeContentEdit.setText(OfficesBean.getNotify().getNotify());
                } else {
                    ToastUtil.showToast(OfficesBean.getMsg());
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(OfficesBean response) {
                onNotifyResult(response);
            }
        }, false);
    }

    /**
     * Builds a comma-separated id list in selection order with no trailing comma: user ids 12, 7
     * and 30 give "12,7,30", and an empty selection sends an empty string.
     */
    private void callAll() {
        HashMap<String, String> params = new HashMap<>();
        String ids = "";
        for (int i = 0; i < selectedDoctors.size(); i++) {
            if (i == selectedDoctors.size() - 1) {
                ids = ids + selectedDoctors.get(i).getUser_id();
            } else {
                ids = ids + selectedDoctors.get(i).getUser_id() + ",";
            }
        }
        params.put(Interface.IDS, ids);
        DevLog.logDebug(ids);
        // The answer only drives toasts; selectedDoctors is left as is, so the same group can be
        // called again.
        OkHttpClientManager.postAsyn(MyOfficesAct2.this, "https://api.service.example/InterReport/conference_call", params, new OkHttpClientManager.ResultCallback<BaseBean>() {
            public void onCallResult(BaseBean baseBean) {
                if (baseBean.getResult() == 10001) {
                    ToastUtil.showToast("正在呼叫中，请稍等...");
                } else {
                    ToastUtil.showToast(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToast(ResourceUtils.getString(R.string.fail_network));
            }

            @Override
            public void onResponse(BaseBean response) {
                onCallResult(response);
            }
        }, true);
    }

    @Override
    public void onClick(View view) {
        // btnBack and callAllView are the views in this file that register this activity as their
        // click listener; any other id falls through to the empty default.
        switch (view.getId()) {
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

    /**
     * Serves the two prebuilt page views instead of creating new ones, so edited notice text and
     * grid selections survive a page being removed and added back.
     */
    class ViewPagerAdapter extends PagerAdapter {

        public ViewPagerAdapter(List<View> list) {
            this.pages = list;
        }

        private List<View> pages;

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // An identity check is enough because instantiateItem returns the page view itself as
            // the key.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the container; it stays in pages for reuse by
            // instantiateItem.
            container.removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}
