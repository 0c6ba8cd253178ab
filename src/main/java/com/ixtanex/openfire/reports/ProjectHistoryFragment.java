/*
 * Shows a paged, pull-to-refresh list of project names with a count each, fetched from the
 * project_list endpoint twenty rows per page. onCreateView wires the list, the adapter over
 * projectList and the first load; onRefresh adjusts the page field and calls loadProjects, whose
 * callback swaps in or appends rows and reverts the page when a load-more fails. Tapping a row
 * opens ReportSearchActivity for that project with type 2.
 */
package com.ixtanex.openfire.reports;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.CommonAdapter;
import com.ixtanex.openfire.adapter.ViewHolder;
import com.ixtanex.openfire.bean.HistoryProjectBean;
import com.ixtanex.openfire.constant.Constant;
import com.ixtanex.openfire.constant.Interface;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.util.DateUtils;
import com.ixtanex.openfire.util.ResourceUtils;
import com.ixtanex.openfire.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectHistoryFragment extends Fragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    private View rootView;
    private PullToRefreshListView pullToRefreshList;
    private ListView listView;
    // 设置当前页
    private int page = 1;
    private ArrayList<HistoryProjectBean.ListEntity> projectList;
    private CommonAdapter<HistoryProjectBean.ListEntity> projectAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.history_name_fragment, null);

        pullToRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.lv_fragment_history_name);
        listView = pullToRefreshList.getRefreshableView();
        // Mode BOTH enables both gestures: top pull reloads page 1, bottom pull requests the next
        // page.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshList.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

        projectList = new ArrayList<>();
        projectAdapter = new CommonAdapter<HistoryProjectBean.ListEntity>(getActivity() , projectList ,R.layout.item_report_history) {
            @Override
            public void convert(ViewHolder holder, HistoryProjectBean.ListEntity listEntity) {
                holder.setText2(R.id.tv_histroy_name , listEntity.getProject_name());
                holder.setText2(R.id.tv_histroy_num, listEntity.getCount());

            }
        };
        listView.setAdapter(projectAdapter);

        // The initial request is treated as a refresh, so page 1 becomes the whole list.
        loadProjects(true);

        return rootView;
    }

    /**
     * With isRefresh true the list is cleared on any response; with false a failure gives back the
     * page that onRefresh took.
     */
    private void loadProjects(final boolean isRefresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put(Interface.SIZE, "20");
        OkHttpClientManager.postAsyn(getActivity(), "http://api.example/InterReport/project_list", params, new OkHttpClientManager.ResultCallback<HistoryProjectBean>() {
            @Override
            public void onResponse(HistoryProjectBean historyProjectBean) {
                // Stops the refreshing indicator first, whichever branch follows.
                pullToRefreshList.onRefreshComplete();
                if (isRefresh) {
                    // Clearing comes before the result check, so even a refused refresh wipes the
                    // rows.
                    projectList.clear();
                }
                // Only 10001 is taken as success; other codes show the returned message.
                if (historyProjectBean.getResult() == 10001) {

                    projectList.addAll(historyProjectBean.getList());
                    projectAdapter.notifyDataSetChanged();
                } else {
                    if (!isRefresh) {
                        // Example: page 4 requested and refused sets page back to 3, so the next
                        // pull-up requests 4 again.
                        page--;
                    }
                    // Redraws here too, so rows emptied by a refused refresh disappear from the
                    // screen.
                    projectAdapter.notifyDataSetChanged();
                    ToastUtil.showToast(historyProjectBean.getMsg());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                pullToRefreshList.onRefreshComplete();
                ToastUtil.showToast(ResourceUtils.getString(R.string.fail_network));
                // On a network error the rows stay as they were; only a load-more hands its page
                // back.
                if (!isRefresh) {
                    page--;
                }
            }
        }, false);
    }

    //下拉刷新
    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewe) {
        // Top pull: reset to page 1 and show the current time as last updated. Bottom pull:
        // advance one page and append.
        if (pullToRefreshList.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            page = 1;
            pullToRefreshList.setLastUpdatedLabel(DateUtils.formatTime(System.currentTimeMillis()));
            loadProjects(true);
        } else if (pullToRefreshList.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            page++;
            loadProjects(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity() , ReportSearchActivity.class);
        intent.putExtra("type" , 2);
        // One is subtracted from the position because the code counts one row ahead of the first
        // project; position 1 reads index 0.
        intent.putExtra(Constant.PROJECT_NAME , projectList.get(position -1).getProject_name());
        intent.putExtra("title" , projectList.get(position -1).getProject_name());
        startActivity(intent);
    }
}
