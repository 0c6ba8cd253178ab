/*
 * Shows the report screen as four tabs over one fragment container, and each tab button switches
 * which fragment is visible. initViews wires the views and fills the fragments array, then onClick
 * maps a tapped tab layout to an index and selectTab hides every other fragment, adds the chosen
 * one if needed and shows it. The four int arrays and fragments are parallel: index i in each
 * refers to the same tab, so a tab added or removed must be changed in all of them together. A tap
 * on the title bar toggles a collapsible selection area, and the right button opens a separate
 * settings screen.
 */
package com.ixtanex.openfire.report;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.util.DatabaseManager;
import com.ixtanex.openfire.util.KeyboardUtils;
import com.ixtanex.openfire.widget.NoCallSetActivity;

/**
 * 挂号模块
 */

@SuppressLint("Recycle")
public class ReportFragmentActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Title string for each tab, indexed like tabLayoutIds; selectTab puts titleResIds[position]
     * in the title bar.
     */
    private int[] titleResIds = new int[] { R.string.report_recent, R.string.report_history,
            R.string.report_office, R.string.report_store };
    private int[] tabLayoutIds = new int[] { R.id.layout_report_recent,
            R.id.layout_report_history, R.id.layout_report_error, R.id.layout_report_store };
    private int[] tabImageIds = new int[] { R.id.tv_report_recent_img,
            R.id.tv_report_history_img, R.id.tv_report_error_img, R.id.tv_report_store_img };
    private int[] tabTextIds = new int[] { R.id.tv_report_recent_txt,
            R.id.tv_report_history_txt, R.id.tv_report_error_txt,
            R.id.tv_report_store_txt };

    private TextView titleText, iconText;
    private TextView tabIcons[], tabTexts[];
    private Button rightButton;
    private LinearLayout layoutTabs[];
    private RelativeLayout selectLayout, titleLayout;

    private RecentReportFragment recentFragment;
    private ReportHistoryFragment historyFragment;
    private ReportStoreFragment storeFragment;

    private Fragment[] fragments;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    /**
     * Starts true in onCreate; each title-bar tap flips it, and it drives both the arrow icon and
     * whether selectLayout is visible.
     */
    private boolean selectExpanded;        //标题选择是否展开
    /**
     * Index 0 to 3 into the parallel arrays; it starts at 0, so the first selectTab call in
     * initViews opens the first tab.
     */
    private int currentTab = 0;            //当前选择的标签

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        DatabaseManager.getInstance(this).markNewMessagesRead(101);
        selectExpanded = true;
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Every per-tab array is sized from tabLayoutIds, so its four ids give four entries, each
        // looked up in the loop below.
        int tabAmount = tabLayoutIds.length;
        rightButton = (Button)findViewById(R.id.btn_report_right);
        titleText = (TextView)findViewById(R.id.tv_report_title);
        iconText = (TextView)findViewById(R.id.tv_report_icon);
        titleLayout = (RelativeLayout)findViewById(R.id.layout_report_title);
        selectLayout = (RelativeLayout)findViewById(R.id.layout_report_select);
        layoutTabs = new LinearLayout[tabAmount];
        fragments = new Fragment[tabAmount];
        tabIcons = new TextView[tabAmount];
        tabTexts = new TextView[tabAmount];
        for (int i = 0; i < tabAmount; i++) {
            layoutTabs[i] = (LinearLayout)findViewById(tabLayoutIds[i]);
            layoutTabs[i].setOnClickListener(this);
            tabIcons[i] = (TextView)findViewById(tabImageIds[i]);
            tabTexts[i] = (TextView)findViewById(tabTextIds[i]);
        }

        recentFragment = new RecentReportFragment();
        historyFragment = new ReportHistoryFragment();
        storeFragment = new ReportStoreFragment();

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_report, recentFragment);
        transaction.add(R.id.fragment_report, historyFragment);
        transaction.add(R.id.fragment_report, storeFragment);

        fragments[0] = recentFragment;
        fragments[1] = historyFragment;
        // No dedicated fragment class fills index 2, so a bare Fragment holds the slot and
        // selectTab can hide and show it like the others.
        fragments[2] = new Fragment();
        fragments[3] = storeFragment;

        selectTab(currentTab);

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ReportFragmentActivity.this, NoCallSetActivity.class));
            }
        });

        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectExpanded = !selectExpanded;
                // Down arrow while expanded, up arrow while collapsed.
                iconText.setBackgroundResource(selectExpanded ? R.mipmap.down : R.mipmap.up);
                selectLayout.setVisibility(selectExpanded ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 选择标签
     */
    private void selectTab(int position) {
        int tabAmount = tabLayoutIds.length;
        // A fresh transaction is needed on each call because a committed transaction cannot be
        // committed again.
        transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabAmount; i++) {
            tabTexts[i].setSelected(i == position);
            tabIcons[i].setSelected(i == position);
            // Every fragment except the chosen one is hidden, so only one tab's content is visible
            // in the shared container.
            if (i != position) transaction.hide(fragments[i]);
        }
        // The right button is only usable on the first tab; INVISIBLE keeps its space, so the
        // title bar layout does not shift.
        rightButton.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        // The fragment is added only on its first selection, because adding an already added
        // fragment throws an IllegalStateException.
        if (!fragments[position].isAdded()) {
            transaction.add(R.id.fragment_report, fragments[position]);
        }
        titleText.setText(titleResIds[position]);
        transaction.show(fragments[position]);
        transaction.commit();
        hideKeyboard();
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // The keyboard is toggled only when some view has focus and is attached to a window;
        // getCurrentFocus returns null when nothing has focus.
        if (getCurrentFocus() != null && getCurrentFocus().getApplicationWindowToken() != null) {
            KeyboardUtils.toggleSoftInput(false, getCurrentFocus(), this);
        }
    }

    /**
     * 标题栏返回
     */
    public void back(View view) {
        finish();
    }

    /**
     * 标签栏按钮点击
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.layout_report_recent:
                // An id outside the four cases leaves currentTab unchanged; tapping the current
                // tab again still runs selectTab, which shows the same fragment again.
                if (currentTab != 0) currentTab = 0;
                break;
            case R.id.layout_report_history:
                if (currentTab != 1) currentTab = 1;
                break;
            case R.id.layout_report_error:
                if (currentTab != 2) currentTab = 2;
                break;
            case R.id.layout_report_store:
                if (currentTab != 3) currentTab = 3;
                break;
        }
        selectTab(currentTab);
    }

}
