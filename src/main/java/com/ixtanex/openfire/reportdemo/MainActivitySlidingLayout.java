/*
 * Hosts a two-page report viewer whose page set depends on the "flag" extra, plus a toolbar with
 * tool and share menus. initView reads the role first, then builds the toolbar, the ViewPager and
 * the mode button, so the role is known before the pages are chosen. Toolbar menu clicks open
 * full-screen popups, and clicks on rows inside those popups come back to this activity's onClick.
 * There they are routed by view id to toasts, dialogs or other activities. The popup fields and
 * popupView are shared state set each time a popup is shown.
 */
package com.ixtanex.openfire.reportdemo;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.friend.ActivityListFriends;
import com.ixtanex.openfire.reportdemo.fragment.ReportFourFragment;
import com.ixtanex.openfire.reportdemo.fragment.ReportModeThreeFragment;
import com.ixtanex.openfire.reportdemo.fragment.ReportModeTwoFragment;
import com.ixtanex.openfire.reportdemo.fragment.ReportOneFragment;
import com.ixtanex.openfire.reportdemo.mosaici.FileCopyUtil;
import com.ixtanex.openfire.reportdemo.mosaici.MosaicConfig;
import com.ixtanex.openfire.widget.CustomDialog;

public class MainActivitySlidingLayout extends BaseActivity implements View.OnClickListener {
    private AppBarLayout appBarLayout;
    Toolbar toolbar;
    // ViewPager adapter
    ReportPagerAdapter pagerAdapter;
    /**
     * Button that flips the pager between its two pages through bindModeSwitch.
     */
    private LinearLayout changeModeButton;
    // view pager
    private ViewPager viewPager;

    /**
     * Reused by both popups: each show call inflates a new layout into it, replacing the previous
     * one.
     */
    private LinearLayout popupView;
    /**
     * Set only by showToolsPopup; onClick dismisses it for rows that live inside it, so it is
     * assigned before those rows can be clicked.
     */
    PopupWindow toolsPopup;
    PopupWindow sharePopup;

    /**
     * Page index tracked by the mode button; only 0 and 1 are produced.
     */
    private int mode = 0;
    /**
     * Replaced in initView by the "flag" extra; any value other than "1" selects the
     * TabOne/TabThree page set.
     */
    String role = "1";

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_sliding_layout;
    }

    @Override
    public void initView() {
        // Must run before initViewPager, which branches on role to pick the fragments.
        role = getIntent().getStringExtra("flag");
        initToolbar();
        changeModeButton = (LinearLayout) findViewById(R.id.bt_change_mode);
        appBarLayout = (AppBarLayout) findViewById(R.id.repoort_abl);
        initViewPager();
        initExtra();
        bindModeSwitch();

    }

    // toggles the pager between the first and second tab
    private void bindModeSwitch() {
        changeModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alternates 0 and 1, e.g. mode 0 becomes 1 and the pager shows the second
                // fragment added; any other value leaves the page unchanged.
                if (mode == 0) {
                    mode = 1;
                } else if (mode == 1) {
                    mode = 0;
                } else {
                    return;
                }
                viewPager.setCurrentItem(mode);
            }
        });
    }

    /**
     * Setup a view pager for the two report tabs
     * For switch the Tab
     */
    private void initViewPager() {
        // Fragment order here fixes page indexes: the first addFragment call is page 0, which
        // onClick later reads back through getFragments().get(0).
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new ReportPagerAdapter(getSupportFragmentManager());
        // Role "1" shows ReportFour then ReportModeTwo; every other role shows ReportOne then
        // ReportModeThree.
        if (role.equals("1")) {
            pagerAdapter.addFragment(ReportFourFragment.getInstance(), "TabFour");
            pagerAdapter.addFragment(ReportModeTwoFragment.getInstance(), "TabTwo");
        } else {
            pagerAdapter.addFragment(ReportOneFragment.getInstance(), "TabOne");
            pagerAdapter.addFragment(ReportModeThreeFragment.getInstance(), "TabThree");

        }
        viewPager.setAdapter(pagerAdapter);
    }

    // main page activity's menu
    private Toolbar.OnMenuItemClickListener menuListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int id = item.getItemId();
            // Returns true for every item, so each click counts as handled even when its id
            // matches no case.
            switch (id) {
                case R.id.action_edit:
                    String s = "";

                    s += "Click edit";
                    showToolsPopup();
                    break;

                case R.id.action_share:
                    // The share action opens both the share popup and the forward dialog at once.
                    showSharePopup();
                    showForwardDialog();
                    break;
            }
            return true;
        }
    };

    /**
     * Setup the toolbar
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("查看报告单");
        // The menu has to be inflated here so that showToolsPopup and showSharePopup can reach
        // items 0 and 1 through getMenu().
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationIcon(R.mipmap.report_arraw_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setOnMenuItemClickListener(menuListener);

    }

    /**
     * 转发报告单dialog
     */
    private void showForwardDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("转发报告单");
        builder.setPositiveButton("转发",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Toast.makeText(MainActivitySlidingLayout.this, "转发成功", Toast.LENGTH_SHORT).show();
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        builder.create().show();
    }

    private void initExtra() {
    }

    private void showToolsPopup() {
        // Switches menu item 0 to its pressed icon; the dismiss listener below sets the normal
        // icon back, so the two stay paired.
        toolbar.getMenu().getItem(0).setIcon(R.mipmap.report_tools_click);

        // Each of the four rows reports to this activity's onClick, which matches them by id.
        popupView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.report_popup_item, null);
        (popupView.findViewById(R.id.tv_report_item)).setOnClickListener(this);
        (popupView.findViewById(R.id.tv_report_item2)).setOnClickListener(this);
        (popupView.findViewById(R.id.tv_report_item3)).setOnClickListener(this);
        (popupView.findViewById(R.id.tv_report_item4)).setOnClickListener(this);

        // Passing true as the last argument makes the popup focusable from the start, so it takes
        // touch and key input ahead of the activity.
        toolsPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        toolsPopup.setBackgroundDrawable(new BitmapDrawable());
        toolsPopup.setAnimationStyle(R.style.PopupAnimation);
        toolsPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        toolsPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        toolsPopup.setFocusable(true);
        toolsPopup.setBackgroundDrawable(new BitmapDrawable());
        toolsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toolbar.getMenu().getItem(0).setIcon(R.mipmap.report_tools);
            }
        });
        // Anchored just below the toolbar, shifted 5 pixels right and 1 pixel down.
        toolsPopup.showAsDropDown(toolbar, 5, 1);
        toolsPopup.update();
    }

    private void showSharePopup() {
        // Same pattern as showToolsPopup, but applied to menu item 1 and the share layout.
        toolbar.getMenu().getItem(1).setIcon(R.mipmap.report_share_click);

        popupView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.report_share_popup_item, null);
        (popupView.findViewById(R.id.tv_report_share_item)).setOnClickListener(this);
        (popupView.findViewById(R.id.tv_report_share_item2)).setOnClickListener(this);
        (popupView.findViewById(R.id.tv_report_share_item3)).setOnClickListener(this);
        (popupView.findViewById(R.id.tv_report_share_item4)).setOnClickListener(this);

        // Assigned here and read in onClick's second switch when a share row is clicked.
        sharePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        sharePopup.setAnimationStyle(R.style.PopupAnimation);
        sharePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        sharePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopup.setFocusable(true);
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toolbar.getMenu().getItem(1).setIcon(R.mipmap.report_share);
            }
        });
        sharePopup.showAsDropDown(toolbar, 5, 1);
        sharePopup.update();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent;
        switch (id) {
            case R.id.tv_report_item:
                toolsPopup.dismiss();
                intent = new Intent(this, HorizontalDemoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_report_item2:
                toolsPopup.dismiss();
                showToast("设置不共享成功");
                break;
            case R.id.tv_report_item3: {
                toolsPopup.dismiss();
                Intent intent1;
                // Page 0 is a ReportOneFragment only when role is not "1". For example, with role
                // "1" page 0 is ReportFourFragment, so the else branch copies demo.jpg instead of
                // demo02.jpg.
                Fragment frag = pagerAdapter.getFragments().get(0);
                if(frag!=null&&frag instanceof ReportOneFragment){
                    // Either branch writes src.jpg, and the editor is given
                    // MosaicConfig.imageDirectory plus "/src.jpg", so the target path is the same
                    // in both cases.
                    FileCopyUtil.copyFile(this,"demo02.jpg","src.jpg" );
                    intent1 = new Intent();
                    intent1.setClass(this, DrawPhotoOneActivity.class);
                    intent1.putExtra("filepath",MosaicConfig.imageDirectory+"/"+"src.jpg");
                    startActivity(intent1);
                }else {
                    FileCopyUtil.copyFile(this,"demo.jpg","src.jpg" );
                    intent1 = new Intent();
                    intent1.setClass(this, DrawPhotoOneActivity.class);
                    intent1.putExtra("filepath",MosaicConfig.imageDirectory+"/"+"src.jpg");
                    startActivity(intent1);
                }

            }
            break;
            case R.id.tv_report_item4:
                toolsPopup.dismiss();
                showToast("已收藏");
                break;
            default:
                break;
        }

        // Reached for every click, including tool-row ids already handled above; those fall
        // through to default here.
        switch (id) {
            case R.id.tv_report_share_item:
                sharePopup.dismiss();
                showForwardDialog();
                break;
            case R.id.tv_report_share_item2:
                sharePopup.dismiss();

                intent = new Intent(MainActivitySlidingLayout.this, ActivityListFriends.class);
                // The friend list is always opened with role "1", whatever this activity's own
                // role is.
                intent.putExtra("role","1");
                startActivity(intent);
                break;
            case R.id.tv_report_share_item3:
                sharePopup.dismiss();
                intent = new Intent(this, MDIRequestActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_report_share_item4:
                sharePopup.dismiss();
                intent = new Intent(this, MDIRequestReadActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }


    }




}
