/*
 * Shows a paged, pull-to-refresh list of collected reports and opens the tapped one in
 * ReportWebViewAct. createView builds the list, adapter and listeners, and initView then loads
 * page 1. Pulling down resets page to 1 and replaces the list, while pulling up advances page and
 * appends. Both go through loadCollects, whose callback fills dataList, the same list the adapter
 * renders.
 */
package com.ixtanex.openfire.reports;

import okhttp3.Request;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.CommonAdapter;
import com.ixtanex.openfire.adapter.ViewHolder;
import com.ixtanex.openfire.base.BaseFragment;
import com.ixtanex.openfire.bean.ReportCollectBean;
import com.ixtanex.openfire.constant.Constant;
import com.ixtanex.openfire.constant.Interface;
import com.ixtanex.openfire.util.DevLog;
import com.ixtanex.openfire.util.ResourceUtils;
import com.ixtanex.openfire.util.ToastUtil;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.reportwebview.ReportWebViewAct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 ****************************************
 * 
 * @概要: 检验报告收藏///
 ****************************************
 * 
 */
public class ReportCollectFragment extends BaseFragment implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener<ListView> {

	private PullToRefreshListView pullListView;
	private ListView listView;
	private CommonAdapter<ReportCollectBean.ListEntity> adapter;
	private ArrayList<ReportCollectBean.ListEntity> dataList;
	/**
	 * Page number sent with the next request; it starts at 1 and is rolled back after a failed
	 * load-more.
	 */
	private int page = 1;

	@Override
	public void initView() {
		loadCollects(true);
	}

	/**
	 * A refresh value of true means the result replaces dataList, and false means it is appended
	 * after what is already shown. Each request asks for 20 items.
	 */
	private void loadCollects(final boolean refresh) {
		Map<String, String> params = new HashMap<>();
		params.put("page", "" + page);
		params.put(Interface.SIZE, "20");
		OkHttpClientManager.postAsyn(getContext(), "http://reports.example/InterReport/collect_list", params,
				new OkHttpClientManager.ResultCallback<ReportCollectBean>() {
					public void handleCollectResult(ReportCollectBean bean) {
						pullListView.onRefreshComplete();
						// The list is emptied before the result code is checked, so on refresh a
						// result other than 10001 shows the server message over an empty list.
						if (refresh) {
							dataList.clear();
							adapter.notifyDataSetChanged();
						}

						// Only result 10001 appends items; any other value shows bean.getMsg()
						// instead.
						if (bean.getResult() == 10001) {
							dataList.addAll(bean.getList());
							adapter.notifyDataSetChanged();
						} else {
							ToastUtil.showToast(bean.getMsg());
						}
					}

					@Override
					public void onError(Request request, Exception e) {
						pullListView.onRefreshComplete();
						ToastUtil.showToast(ResourceUtils.getString(R.string.fail_network));
						// Undoes the increment made in onRefresh for a pull-up. For example, page
						// 2 becomes 3, the call fails and page returns to 2, so the next pull-up
						// asks for page 3 again. A failed refresh keeps page at 1.
						if (!refresh) {
							page--;
						}
					}

					@Override
					public void onResponse(ReportCollectBean response) {
						handleCollectResult(response);
					}
				}, false);
	}

	@Override
	public View createView(LayoutInflater inflater) {
		rootView = View.inflate(context, R.layout.report_collect_layout, null);
		dataList = new ArrayList<>();
		pullListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_fragment_report_collect);
		listView = pullListView.getRefreshableView();
		// BOTH enables pulling from the top and from the bottom; onRefresh tells the two apart by
		// the current mode.
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullListView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);

		adapter = new CommonAdapter<ReportCollectBean.ListEntity>(getActivity(), dataList,
				R.layout.item_report_collect) {
			@Override
			public void convert(ViewHolder holder, ReportCollectBean.ListEntity listEntity) {
				holder.setText2(R.id.tv_item_report_collect_project, listEntity.getProject_name());
				holder.setText2(R.id.tv_item_report_collect_name, listEntity.getPatient_name());
				holder.setText2(R.id.tv_item_report_collect_time, listEntity.getSendTime());
				try {
					holder.setText2(R.id.tv_item_report_collect_time, listEntity.getSendTime());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
		listView.setAdapter(adapter);
		return rootView;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (pullListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			page = 1;
			loadCollects(true);
		} else if (pullListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
			page++;
			loadCollects(false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is reduced by one before indexing dataList, so the row at position 1 reads
		// dataList[0].
		String r_id = dataList.get(position - 1).getR_id();
		String projectName = dataList.get(position - 1).getProject_name();
		Intent intent = new Intent(context, ReportWebViewAct.class);
		// The report id and project name travel to the web view as extras under Constant.REPORT_ID
		// and "title".
		intent.putExtra(Constant.REPORT_ID, r_id);
		intent.putExtra("title", projectName);
		DevLog.logDebug(r_id);
		context.startActivity(intent);
	}
}
