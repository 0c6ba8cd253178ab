/*
 * Searches reports by patient, project or doctor plus an optional keyword, and lists the results
 * in a pageable pull-to-refresh list with a status view for the empty case. initView first reads
 * the intent extras, then wires the search box, back button, list and adapter, and finally loads
 * page 1. Every load goes through loadReports, which builds the request from type and keyValue and
 * whose callback updates dataList and the status view. A search tap, a pull-down and the first
 * load all start from page 1 and replace the list; a pull-up moves to the next page and appends.
 */
package com.ixtanex.openfire.reports;

import okhttp3.Request;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.classic.common.MultipleStatusView;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.CommonAdapter;
import com.ixtanex.openfire.adapter.ViewHolder;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.ReportSearchBean;
import com.ixtanex.openfire.constant.Constant;
import com.ixtanex.openfire.constant.Interface;
import com.ixtanex.openfire.util.DateUtils;
import com.ixtanex.openfire.util.DevLog;
import com.ixtanex.openfire.util.ResourceUtils;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.reportwebview.ReportWebViewAct;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshBase;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 ****************************************
 * 
 * @概要: 检验报告搜索///
 ****************************************
 * 
 */
public class ReportSearchActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
	private TextView backView, titleView;
	private String title;
	private PullToRefreshListView pullListView;
	private ListView listView;
	private MultipleStatusView statusView;
	private CommonAdapter<ReportSearchBean.ListEntity> adapter;
	private ArrayList<ReportSearchBean.ListEntity> dataList;
	/**
	 * Page to request next; it is incremented on pull-up and reset to 1 by a pull-down or a new
	 * search.
	 */
	private int page = 1;
	private int pageSize = 20;
	/**
	 * keyValue starts from the intent and is replaced by the typed text on each search; it is sent
	 * only when not null.
	 */
	private String keyValue, searchTitle;
	private String patientName;
	private String projectName;
	private String doctorId;
	private EditText officeInput;
	private Button searchButton;
	private int type;// 搜索类型：1 患者名字，2 项目名字，3/4 doctorId

	@Override
	public int getLayoutId() {
		return R.layout.report_search_layout;
	}

	/**
	 * Must run first in initView because the title setup and loadReports read type, the filter
	 * values and both titles. If the intent lacks "type", it stays 0 and no filter parameter is
	 * sent.
	 */
	private void readIntentExtras() {
		if (getIntent() != null) {
			type = getIntent().getIntExtra("type", 0);
			patientName = getIntent().getStringExtra(Constant.PATIENT_NAME);
			keyValue = getIntent().getStringExtra(Constant.KEY_VALUE);
			projectName = getIntent().getStringExtra(Constant.PROJECT_NAME);
			doctorId = getIntent().getStringExtra(Constant.DOCTOR_ID);
			title = getIntent().getStringExtra("title");
			searchTitle = getIntent().getStringExtra(Constant.TITLE_SEARCH);
		}
	}

	@Override
	public void initView() {
		readIntentExtras();
		officeInput = (EditText) findViewById(R.id.et_header_office);
		searchButton = (Button) findViewById(R.id.btn_header_office_search);
		searchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty box shows a toast and leaves keyValue, page and the current list as
				// they are.
				if (TextUtils.isEmpty(officeInput.getText().toString())) {
					showToast(ResourceUtils.getString(R.string.no_input_data));
					return;
				}
				keyValue = officeInput.getText().toString();
				page = 1;
				loadReports(true);
			}
		});
		backView = (TextView) findViewById(R.id.tv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// If both title extras are present, searchTitle is applied second and so wins, also
		// filling the search box; title alone leaves the box empty.
		if (title != null) {
			titleView.setText(title);
			officeInput.setText("");
		}

		if (searchTitle != null) {
			titleView.setText(searchTitle);
			officeInput.setText(searchTitle);
		}

		pullListView = (PullToRefreshListView) findViewById(R.id.content_view);
		listView = pullListView.getRefreshableView();
		pullListView.setPullLoadEnabled(true);
		pullListView.setPullRefreshEnabled(true);
		pullListView.setOnRefreshListener(this);
		dataList = new ArrayList<>();
		adapter = new CommonAdapter<ReportSearchBean.ListEntity>(ReportSearchActivity.this, dataList,
				R.layout.item_report_search) {
			@Override
			public void convert(ViewHolder holder, ReportSearchBean.ListEntity listEntity) {
				holder.setText2(R.id.tv_item_report_recent_project, listEntity.getProject_name());
				holder.setText2(R.id.tv_item_report_recent_name, listEntity.getPatient_name());
				holder.setText2(R.id.tv_item_report_recent_time, listEntity.getSendTime());
				// INVISIBLE rather than GONE keeps the icon's space in the row; any value other
				// than "0" shows the icon.
				holder.getView(R.id.iv_item_report_recent_value).setVisibility(
						listEntity.getIs_error().equals("0") ? View.INVISIBLE : View.VISIBLE);
				holder.getView(R.id.iv_item_report_search_grade_value).setVisibility(
						listEntity.getIs_grade().equals("0") ? View.INVISIBLE : View.VISIBLE);
				TextView textView = (TextView) holder.getView(R.id.tv_item_report_recent_state);
				Drawable drawable;
				// Only "1" counts as read; every other value gets the unread icon and label, drawn
				// at the right end of the state text.
				if (listEntity.getIs_read().equals("1")) {
					drawable = ResourceUtils.getDrawable(R.mipmap.logo_report_read);
					textView.setText(ResourceUtils.getString(R.string.report_readed));

				} else {
					drawable = ResourceUtils.getDrawable(R.mipmap.logo_report_no_read);
					textView.setText(ResourceUtils.getString(R.string.report_no_read));
				}
				textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

			}
		};
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes dataList directly with no header offset, so the first row opens
				// dataList[0].
				String r_id = dataList.get(position).getR_id();
				String projectName = dataList.get(position).getProject_name();
				Intent intent = new Intent(ReportSearchActivity.this, ReportWebViewAct.class);
				intent.putExtra(Constant.REPORT_ID, r_id);
				intent.putExtra("title", projectName);
				DevLog.logDebug(r_id);
				startActivity(intent);
			}
		});
		listView.setAdapter(adapter);
		// statusView is looked up before loadReports because the response callback calls showEmpty
		// or showContent on it.
		statusView = (MultipleStatusView) findViewById(R.id.main_multiplestatusview);
		loadReports(true);

	}

	private void loadReports(final boolean refresh) {
		Map<String, String> params = new HashMap<>();
		params.put("page", "" + page);
		params.put(Interface.SIZE, "" + pageSize);
		// type picks at most one filter: 1 sends the patient name, 2 the project name, 3 or 4 the
		// doctor id, and any other value sends none.
		if (type == 1) {
			params.put(Constant.PATIENT_NAME, patientName);
		} else if (type == 2) {
			params.put(Constant.PROJECT_NAME, projectName);
		} else if (type == 3 || type == 4) {
			params.put(Constant.DOCTOR_ID, doctorId);
		}
		if (keyValue != null) {
			params.put(Constant.KEY_VALUE, keyValue);
		}

		OkHttpClientManager.postAsyn(ReportSearchActivity.this, "https://reports.example/InterReport/search_list", params,
				new OkHttpClientManager.ResultCallback<ReportSearchBean>() {
					public void handleSearchResult(ReportSearchBean bean) {
						// This callback serves both pull directions, so both indicators are
						// stopped whichever one started the load.
						pullListView.onPullDownRefreshComplete();
						pullListView.onPullUpRefreshComplete();
						// The status change and clearing happen only on refresh, so an empty later
						// page leaves the shown rows and status as they are; an empty page 1, by
						// contrast, shows the empty state.
						if (refresh) {
							if (bean.getList() == null || bean.getList().size() == 0) {
								statusView.showEmpty();
							} else {
								statusView.showContent();
							}
							dataList.clear();
						}

						// Only result 10001 appends rows; otherwise the server message is shown,
						// and on refresh the list stays cleared.
						if (bean.getResult() == 10001) {
							dataList.addAll(bean.getList());
							adapter.notifyDataSetChanged();
						} else {
							showToast(bean.getMsg());
						}
					}

					@Override
					public void onError(Request request, Exception e) {
						pullListView.onPullDownRefreshComplete();
						pullListView.onPullUpRefreshComplete();
						showToast(ResourceUtils.getString(R.string.fail_network));
						// Rolls back the increment from onPullUpToRefresh so the same page is
						// asked for again next time; a failed refresh keeps page at 1.
						if (!refresh) {
							page--;
						}
					}

					@Override
					public void onResponse(ReportSearchBean response) {
						handleSearchResult(response);
					}

				}, true);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		// Stamps the pull header with the current time before reloading page 1.
		pullListView.setLastUpdatedLabel(DateUtils.formatTime(System.currentTimeMillis()));
		loadReports(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page++;
		loadReports(false);
	}
}
