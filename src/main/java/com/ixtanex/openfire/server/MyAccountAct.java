/*
 * Shows an account log for UserInfo.memberId as a pull-to-refresh list, and opens HMoneyActivity
 * from the right title text. initView builds the adapter over cashlogs, wires the refresh listener
 * and makes the first request. Every later load comes from a pull gesture. Each load replaces the
 * whole list when the result code is 10001, so pulling up reloads the same data rather than adding
 * a page.
 */
package com.ixtanex.openfire.server;

import okhttp3.Request;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.classic.common.MultipleStatusView;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.CommonAdapter;
import com.ixtanex.openfire.adapter.ViewHolder;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.MyAccountBean;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.util.DateUtils;
import com.ixtanex.openfire.util.ResourceUtils;
import com.ixtanex.openfire.util.ToastUtil;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshBase;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyAccountAct extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

	@Bind(R.id.btn_back)
	TextView btnBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_right)
	TextView tvRight;
	@Bind(R.id.content_view)
	PullToRefreshListView contentView;
	@Bind(R.id.main_multiplestatusview)
	MultipleStatusView mainMultiplestatusview;
	private CommonAdapter<MyAccountBean.CashlogsEntity> adapter;
	private ListView listView;
	/**
	 * This is the list object passed to the adapter. Each load with result code 10001 clears and
	 * refills this same object before notifying the adapter.
	 */
	private ArrayList<MyAccountBean.CashlogsEntity> cashlogs;


	@Override
	public int getLayoutId() {
		return R.layout.my_account_layout;
	}

	@Override
	public void initView() {
		setTitle(this, R.string.my_account_title);
		tvRight.setText(ResourceUtils.getString(R.string.my_account_text));
		tvRight.setOnClickListener(this);
		listView = contentView.getRefreshableView();
		//账户list列表的填充
		cashlogs=new ArrayList<MyAccountBean.CashlogsEntity>();
		adapter=new CommonAdapter<MyAccountBean.CashlogsEntity>(this,cashlogs,R.layout.item_my_account) {
			@Override
			public void convert(ViewHolder holder, MyAccountBean.CashlogsEntity o) {
				// Shows the real name when it is neither null nor empty, else the nick name. For
				// example, an empty real name and nick name "abc" shows "abc".
				holder.setText2(R.id.tv_my_account_name, TextUtils.isEmpty(o.getReal_name())?o.getNick_name():o.getReal_name());
				holder.setText2(R.id.tv_my_account_time, DateUtils.formatSlashDate(o.getAdd_time()));
				// The pay amount gets a leading plus, so 50 shows as "+50". The last amount is
				// shown unchanged.
				holder.setText2(R.id.tv_my_account_money, "+"+o.getPay_amount());
				holder.setText2(R.id.tv_my_account_all, o.getLast_amount());
			}
		};
		listView.setAdapter(adapter);
		contentView.setPullLoadEnabled(true);
		contentView.setPullRefreshEnabled(true);
		contentView.setOnRefreshListener(this);
		// The first load happens here, after the listener is set, so the list fills without any
		// gesture.
		loadAccountList();
	}

	/**
	 * 加载账号信息列表
	 */
	private void loadAccountList(){
		HashMap<String, String> maps;
		maps = new HashMap<>();
		maps.put("member_id", String.valueOf(UserInfo.memberId));
		OkHttpClientManager.postAsyn(this, "http://api.example/Interface/healthy_list",
				maps, new OkHttpClientManager.ResultCallback<MyAccountBean>() {
					@Override
					public void onError(Request request, Exception e) {
						// Both indicators are ended because this method serves both pull
						// directions and does not know which gesture started it.
						contentView.onPullDownRefreshComplete();
						contentView.onPullUpRefreshComplete();
						showToast(getString(R.string.fail_network));
					}

					@Override
					public void onResponse(MyAccountBean o) {
						contentView.onPullDownRefreshComplete();
						contentView.onPullUpRefreshComplete();
						// Only result code 10001 updates the list. Any other code keeps the
						// current rows and passes the code and message to ToastUtil.
						if(o.getResult()==10001) {
							//如果列表数量大于0，则先进行清空，在从集合进行添加
							if (cashlogs.size()>0){
								cashlogs.clear();
							}
							cashlogs.addAll(o.getCashlogs());
							adapter.notifyDataSetChanged();
						}else{
							ToastUtil.showToast(MyAccountAct.this,o.getResult(),o.getMsg());
						}
					}
				}, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_right:
				startActivity(new Intent(this, HMoneyActivity.class));
				break;
		}
	}

	/**
	 * 下拉刷新加载数据
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadAccountList();
	}

	/**
	 * 上拉重新加载数据
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Runs the same full reload as pull-down, since the request carries no page or offset.
		loadAccountList();
	}
}
