/*
 * Hosts a four-tab report screen in which four fragments sit in a pager and four clickable header
 * rows pick which one is shown. onCreate applies the theme, inflates the layout, binds the views,
 * then builds the fragment list and the pager adapter. Tab clicks go through onClick, which first
 * resets every tab to its unselected look, then highlights the chosen one and jumps the pager to
 * the matching index. The order of the fragments list is the tab order, so tab 01 maps to index 0
 * and tab 04 to index 3.
 */
package com.ixtanex.openfire.reports;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.util.ResourceUtils;
import com.ixtanex.openfire.widget.MyNoScollerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 ****************************************
 * 
 * @概要: 检查报告///
 ****************************************
 * 
 */
public class ActivityReportMain extends FragmentActivity implements View.OnClickListener {

	@Bind(R.id.iv_reports_flag01) ImageView ivReportsFlag01;
	@Bind(R.id.iv_report_tab01) ImageView ivReportTab01;
	@Bind(R.id.rl_report_flag01) RelativeLayout rlReportFlag01;
	@Bind(R.id.iv_reports_flag02) ImageView ivReportsFlag02;
	@Bind(R.id.iv_report_tab02) ImageView ivReportTab02;
	@Bind(R.id.rl_report_flag02) RelativeLayout rlReportFlag02;
	@Bind(R.id.iv_reports_flag03) ImageView ivReportsFlag03;
	@Bind(R.id.iv_report_tab03) ImageView ivReportTab03;
	@Bind(R.id.rl_report_flag03) RelativeLayout rlReportFlag03;
	@Bind(R.id.iv_reports_flag04) ImageView ivReportsFlag04;
	@Bind(R.id.iv_report_tab04) ImageView ivReportTab04;
	@Bind(R.id.rl_report_flag04) RelativeLayout rlReportFlag04;
	@Bind(R.id.layout_text) LinearLayout layoutText;
	 @Bind(R.id.viewpager_report_main) MyNoScollerViewPager viewpagerReportMain;
	@Bind(R.id.layout_main) LinearLayout layoutMain;

	@Bind(R.id.tv_report_flag01) TextView tvReportFlag01;
	@Bind(R.id.tv_report_flag02) TextView tvReportFlag02;
	@Bind(R.id.tv_report_flag03) TextView tvReportFlag03;
	@Bind(R.id.tv_report_flag04) TextView tvReportFlag04;
	@Bind(R.id.btn_back) TextView btnBack;
	@Bind(R.id.tv_title) TextView tvTitle;
	@Bind(R.id.tv_right) TextView tvRight;
	 /**
	  * Filled once in onCreate; its order must match the page indexes used in onClick.
	  */
	 private List<Fragment> fragments = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is set before setContentView so the inflated views pick it up.
		setTheme(R.style.AppTheme);
		setContentView(R.layout.activity_reports);
		// Must run before any bound field is touched below; until then tvTitle and the other
		// fields are still null.
		ButterKnife.bind(this);
		tvTitle.setText(ResourceUtils.getString(R.string.reports_name));
		btnBack.setOnClickListener(this);
		tvRight.setOnClickListener(this);

		fragments.add(new ReportsRecentFragment());
		fragments.add(new ReportHistoryFragment());
		fragments.add(new ReportsOfficeFragment());
		fragments.add(new ReportCollectFragment());

		// With four pages, a limit of 4 covers every other page, so the pager keeps all four
		// fragments alive when tabs are switched.
		viewpagerReportMain.setOffscreenPageLimit(4);
		 viewpagerReportMain.setAdapter(new ReportPagerAdapter(getSupportFragmentManager(), fragments));

		bindTabListeners();

	}

	/**
	 * Only the four tab rows are wired here; btnBack and tvRight already got the same listener in
	 * onCreate.
	 */
	private void bindTabListeners() {
		rlReportFlag01.setOnClickListener(this);
		rlReportFlag02.setOnClickListener(this);
		rlReportFlag03.setOnClickListener(this);
		rlReportFlag04.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	/**
	 * Resets all four tab labels to the unselected color; onClick calls it before recoloring the
	 * chosen label.
	 */
	private void setTabTextColors(){
		tvReportFlag01.setTextColor(ResourceUtils.getColor(R.color.check_text_one_color));
		tvReportFlag02.setTextColor(ResourceUtils.getColor(R.color.check_text_one_color));
		tvReportFlag03.setTextColor(ResourceUtils.getColor(R.color.check_text_one_color));
		tvReportFlag04.setTextColor(ResourceUtils.getColor(R.color.check_text_one_color));
	}
	
	private void hideTabIcons(){
		ivReportTab01.setVisibility(View.GONE);
		ivReportTab02.setVisibility(View.GONE);
		ivReportTab03.setVisibility(View.GONE);
		ivReportTab04.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view) {
		// The right-hand text view returns here, before the reset below, so tapping it leaves the
		// current tab highlight unchanged.
		if (view.getId() == R.id.tv_right) {
			return;
		}
		// Every tab is cleared first so only the one picked below ends up highlighted; the back
		// button also runs this reset before finish().
		hideTabIcons();
		setTabTextColors();
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		// Passing false to setCurrentItem switches pages with no scroll animation; for example,
		// tapping the second row shows ReportHistoryFragment at index 1.
		case R.id.rl_report_flag01:
			ivReportTab01.setVisibility(View.VISIBLE);
			tvReportFlag01.setTextColor(ResourceUtils.getColor(R.color.report_tab_bg));
			viewpagerReportMain.setCurrentItem(0,false);
			break;
		case R.id.rl_report_flag02:
			ivReportTab02.setVisibility(View.VISIBLE);
			tvReportFlag02.setTextColor(ResourceUtils.getColor(R.color.report_tab_bg));
			viewpagerReportMain.setCurrentItem(1,false);
			break;
		case R.id.rl_report_flag03:
			ivReportTab03.setVisibility(View.VISIBLE);
			tvReportFlag03.setTextColor(ResourceUtils.getColor(R.color.report_tab_bg));
			viewpagerReportMain.setCurrentItem(2,false);
			break;
		case R.id.rl_report_flag04:
			ivReportTab04.setVisibility(View.VISIBLE);
			tvReportFlag04.setTextColor(ResourceUtils.getColor(R.color.report_tab_bg));
			viewpagerReportMain.setCurrentItem(3,false);
			break;
		default:
			break;
		}
	}

}
