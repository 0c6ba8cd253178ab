/*
 * Lists notices page by page in a pull-to-refresh list. The page number and the refreshing flag
 * are shared state: the pull listeners set them, loadNotices sends page with the request, and the
 * reply callback reads refreshing to choose between replacing and appending. Pulling down reloads
 * page 1 and replaces the list, pulling up requests the next page and appends it, and tapping an
 * item opens NoticeDetailActivity with that notice's title and detail link.
 */
package com.ixtanex.openfire.checkout;

import okhttp3.Request;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.CommonAdapter;
import com.ixtanex.openfire.adapter.ViewHolder;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.NoticeBean;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshBase;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class NoticeActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    @Bind(R.id.refresh_lv_notice)
    PullToRefreshListView refreshLvNotice;

    // 当前第几页
    private int page = 1;
    // 是否下拉刷新
    private boolean refreshing = true;

    private CommonAdapter adapter;
    /**
     * Holds every loaded notice in display order; click positions index into it directly, so it
     * must stay in step with what the adapter shows.
     */
    private ArrayList<NoticeBean.ListEntity> notices;
    private ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    public void initView() {
        setTitle(this, R.string.notice_title);

        notices = new ArrayList<NoticeBean.ListEntity>();
        listView = refreshLvNotice.getRefreshableView();
        adapter = new CommonAdapter<NoticeBean.ListEntity>(NoticeActivity.this, notices, R.layout.item_notice) {
            @Override
            public void convert(ViewHolder vh, NoticeBean.ListEntity item) {
                vh.setText2(R.id.tv_title, item.getTitle());
                vh.setText2(R.id.tv_time, item.getCreateTime());
                vh.setText2(R.id.tv_content, item.getSummary());
                vh.setText2(R.id.tv_read, "阅读: "+item.getRead_num());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NoticeActivity.this, NoticeDetailActivity.class);
                intent.putExtra("title", notices.get(position).getTitle());
                intent.putExtra("url", notices.get(position).getDetail());
                startActivity(intent);
            }
        });
        // Both pull directions are enabled and routed to this activity's onPullDownToRefresh and
        // onPullUpToRefresh.
        refreshLvNotice.setPullLoadEnabled(true);
        refreshLvNotice.setPullRefreshEnabled(true);
        refreshLvNotice.setOnRefreshListener(this);

        loadNotices();
    }

    private void loadNotices() {
        HashMap<String, String> parmas = new HashMap<String, String>();
        parmas.put("member_id", "" + UserInfo.memberId);
        parmas.put("page", ""+page);
        OkHttpClientManager.postAsyn(NoticeActivity.this, "http://api.example/InterTest/notify", parmas, new OkHttpClientManager.ResultCallback<NoticeBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // An error ends the refresh indicators and, after a pull-up, steps back to the last
                // loaded page. The list keeps its current items.
                if(!refreshing) page--;
                stopRefresh();
            }

            @Override
            public void onResponse(NoticeBean response) {
                showNotices(response);
            }

            void showNotices(NoticeBean res) {
                // The indicators stop before any result check, so they end even when the reply is
                // not 10001.
                stopRefresh();
                // The old list is cleared before the result is checked, so a pull-down answered
                // with a code other than 10001 leaves the list empty; on the pull-up path that
                // code adds nothing and, unlike onError, does not step page back.
                if(refreshing) {
                    if(notices.size() > 0) {
                        notices.clear();
                        adapter.notifyDataSetChanged();
                    }
                }

                if(res.getResult() == 10001) {
                    for (int i = 0; i < res.getList().size(); i++) {
                        notices.add(res.getList().get(i));
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }, false);
    }


    /**
     * Ends both indicators whichever pull started the load, so callers need not track the
     * direction.
     */
    public void stopRefresh(){
        refreshLvNotice.onPullDownRefreshComplete();
        refreshLvNotice.onPullUpRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        refreshing = true;
        loadNotices();
    }

    /**
     * Advances page before loading, so from page 2 the request asks for page 3 and the reply is
     * appended; a failure brings page back to 2 through onError.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page ++;
        refreshing = false;
        loadNotices();
    }
}
