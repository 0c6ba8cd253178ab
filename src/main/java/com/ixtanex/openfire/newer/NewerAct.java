/*
 * Shows a paged list of news items with pull-to-refresh and load-more, and opens a detail screen
 * for a tapped item. initView wires the adapter and listeners and fires the first request. Each
 * request posts pageNumber, and its callback either replaces or extends the shared items list
 * before notifying the adapter. pageNumber is raised when load-more starts and lowered again if
 * that request fails.
 */
package com.ixtanex.openfire.newer;

import okhttp3.Request;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.CommonAdapter;
import com.ixtanex.openfire.adapter.ViewHolder;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.NewerBean;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.widget.swipeRefresh.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class NewerAct extends BaseActivity {




    @Bind(R.id.lv_newer)
    ListView lvNewer;
    private CommonAdapter<NewerBean.ListEntity> adapter;
    View footerView;
    @Bind(R.id.swipe_container)
    RefreshLayout swipeContainer01;
    int pageNumber=1;
    ArrayList<NewerBean.ListEntity> items;
    @Override
    public int getLayoutId() {
        return R.layout.activity_newer;
    }

    @Override
    public void initView() {
        setTitle(this,"医讯速递");
        items=new ArrayList<>();
        footerView = getLayoutInflater().inflate(R.layout.swipe_listview_footer, null);
        // The footer sits below the last item, so its list position equals items.size(); the click
        // handler relies on that to ignore taps on it.
        lvNewer.addFooterView(footerView);
        swipeContainer01.setChildView(lvNewer);
        swipeContainer01.setColorSchemeResources(R.color.material_red, R.color.material_green, R.color.material_blue, R.color.material_yellow);
        lvNewer.setAdapter(adapter = new CommonAdapter<NewerBean.ListEntity>(this, items, R.layout.item_newer) {
            @Override
            public void convert(ViewHolder viewHolder, NewerBean.ListEntity item) {
                viewHolder.setImage(R.id.iv_head,item.getImage());
                viewHolder.setText2(R.id.tv_name, item.getTitle());
                viewHolder.setText2(R.id.tv_content, item.getSummary());
            }
        });
        // 设置下拉刷新监听事件
        swipeContainer01.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                 pageNumber=1;
                loadNews(true);
            }
        });
        // 设置加载更多监听事件
        swipeContainer01.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
               // Advance before loading, so the request asks for the next page: after page 2 is
               // shown, this requests page 3 and appends it.
               pageNumber++;
                loadNews(false);

            }
        });
        loadNews(true);

        lvNewer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= items.size()) {
                    return;
                }
                Intent intent=new Intent(NewerAct.this,NewerDetailActivity.class);
                intent.putExtra("title",items.get(position).getTitle());
                // NewerDetailActivity reads the id back under the same intent_data key.
                intent.putExtra("intent_data",items.get(position).getNews_id());
                startActivity(intent);
            }
        });
    }


    /**
     * 加载新闻数据
     *
     * @param isClearOld 是否先清空已有数据
     */
    private void loadNews(final boolean isClearOld) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page",pageNumber+"");
        OkHttpClientManager.postAsyn(this, "http://api.clinic.example/interface/get_news", map, new OkHttpClientManager.ResultCallback<NewerBean>() {
            @Override
            public void onResponse(NewerBean bean) {
                // Both the refresh spinner and the load-more state are stopped whatever the result
                // code, so no indicator is left running.
                swipeContainer01.setLoading(false);
                swipeContainer01.setRefreshing(false);
                // Only a result of 10001 changes the list; any other code leaves items and the
                // adapter as they were.
                if (bean.getResult() == 10001) {
                    if (isClearOld) {
                        items.clear();
                    }
                    for (int i = 0; i < bean.getList().size(); i++) {
                        NewerBean.ListEntity entity = bean.getList().get(i);
                        items.add(entity);

                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                swipeContainer01.setLoading(false);
                swipeContainer01.setRefreshing(false);
                // Undo the increment made in onLoad so the same page is asked for next time: a
                // failed load of page 3 resets pageNumber to 2, and the next load-more retries
                // page 3. Page 1 and refreshes are left alone.
                if (!isClearOld && pageNumber > 1) {
                    pageNumber--;
                }
            }
        }, false);
    }
}
