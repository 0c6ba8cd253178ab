/*
 * Shows the member's income records in a pull-to-refresh list with four filter buttons and a
 * balance figure. Each onStart writes the cached balance and posts the member id to the server. A
 * success reply replaces the shared records list, and the current filterType is then reapplied so
 * the adapter shows only the matching subset. The filter buttons change filterType and refilter
 * the records already loaded, with no new request. A broadcast receiver, registered in onStart and
 * removed in onStop, updates the balance text while the screen is started.
 */
package com.ixtanex.openfire.server;

import okhttp3.Request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.HMoneyAdapter;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.HMoneyBean;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.DateUtils;
import com.ixtanex.openfire.util.ErrorToast;
import com.ixtanex.openfire.util.JsonBeanParser;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshBase;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收入明细页面
 * 
 */
public class HMoneyFragment extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	/** 面板1 - 按钮 */
	private Button[] filterButtons;
	/**
	 * Button ids in index order; the position of each id is the filterType its click sets, so this
	 * order must match the cases in onClick and filterByType.
	 */
	private int[] filterButtonIds = new int[] { R.id.btn_fragment_hmoney_all, R.id.btn_fragment_hmoney1,
			R.id.btn_fragment_hmoney2, R.id.btn_fragment_hmoney3 };

	/**
	 * Index of the selected filter button, 0 meaning all records; it is kept so that a reload
	 * reapplies the same filter.
	 */
	private int filterType;

	private View loadingView, emptyView;
	private PullToRefreshListView pullListView;
	private ListView listView;
	private HMoneyAdapter adapter;
	/**
	 * Full, unfiltered result of the last successful load; the adapter may be given a filtered
	 * copy, but showEmpty tests this list, so a filter with no matches does not bring up the empty
	 * panel.
	 */
	private ArrayList<HMoneyBean> records;

	// 为true时加载记录不再显示加载提示
	private boolean forceRefresh;

	private LinearLayout balanceLayout;
	private TextView balanceText;
	private TextView rightButton;

	public static final String[] TYPE_NAMES = { "收入记录", "提现记录", "话费" };
	private ArrayList<HashMap<String, String>> typeItems;
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_hmoney;
	}

	@Override
	public void initView() {
		setTitle(this, "收入明细");
		rightButton = (TextView) findViewById(R.id.tv_right);
		rightButton.setBackgroundResource(R.mipmap.iconyhk);
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HMoneyFragment.this, HMoneyActivity.class));
			}
		});
		filterButtons = new Button[filterButtonIds.length];
		records = new ArrayList<HMoneyBean>();

		typeItems = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < TYPE_NAMES.length; i++) {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("type", TYPE_NAMES[i]);
			typeItems.add(item);
		}

		// 面板1 - 按钮
		for (int i = 0; i < filterButtonIds.length; i++) {
			filterButtons[i] = (Button) findViewById(filterButtonIds[i]);
			filterButtons[i].setOnClickListener(this);
		}
		selectFilter(0);

		// 加载、空记录
		loadingView = findViewById(R.id.loading_fragment_hmoney);

		emptyView = findViewById(R.id.norecord_fragment_hmoney);

		balanceLayout = (LinearLayout) findViewById(R.id.layout_hmoney_balance);
		balanceText = (TextView) findViewById(R.id.tv_hmoney_money);

		pullListView = (PullToRefreshListView) findViewById(R.id.pulllistview_hmoney);
		adapter = new HMoneyAdapter(records, this);
		listView = pullListView.getRefreshableView();
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Only pull-down refresh is enabled, and each load requests the whole list with no page
		// parameter.
		pullListView.setPullLoadEnabled(false);
		pullListView.setPullRefreshEnabled(true);
		pullListView.setOnRefreshListener(this);
		listView.setAdapter(adapter);

		bindListeners();
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		balanceLayout.setOnClickListener(this);
	}

	/**
	 * 选择指定的筛选
	 * 
	 * @param index
	 */
	private void selectFilter(int index) {
		// 按钮
		for (int i = 0; i < filterButtonIds.length; i++) {
			filterButtons[i].setSelected(i == index);
		}
	}

	/**
	 * Maps a button index to the chargeType values it shows: 1 shows types 1, 2 and 3; 2 shows
	 * type 4; 3 shows type 1; 0 or any other value passes the full list. For example, with records
	 * of types 1, 4 and 2, filter 1 keeps the first and third.
	 */
	private void filterByType(int type) {
		switch (type) {
			default:
				adapter.updateList(records);
				break;
			case 1:
				applyFilter(1, 2, 3);
				break;
			case 2:
				applyFilter(4);
				break;
			case 3:
				applyFilter(1);
				break;
		}
	}
	
	/**
	 * Builds a new list of the records whose chargeType equals any of the given values, in their
	 * original order; records itself is untouched, so switching back to all still has every entry.
	 */
	private void applyFilter(int... filters) {
		ArrayList<HMoneyBean> newRecords = new ArrayList<HMoneyBean>();
		for (int i = 0; i < this.records.size(); i++) {
			HMoneyBean record = this.records.get(i);
			for (int j = 0; j < filters.length; j++) {
				if (record.chargeType == filters[j])
					newRecords.add(record);
			}
		}
		adapter.updateList(newRecords);
	}

	private void showLoading() {
		pullListView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * Hides the spinner but leaves the list visibility as it was; the empty panel appears only
	 * when no record at all is loaded.
	 */
	private void showEmpty() {
		loadingView.setVisibility(View.GONE);
		if (records.size() <= 0)
			emptyView.setVisibility(View.VISIBLE);
	}

	private void showList() {
		pullListView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * 查询收入记录
	 * 
	 */
	private void loadRecords() {
		// showList runs first so an empty panel left from an earlier failure is hidden; unless
		// forceRefresh is set, showLoading then swaps the list for the spinner, as on the first
		// load.
		showList();
		if (!forceRefresh)
			showLoading();

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("member_id", String.valueOf(UserInfo.memberId));
		OkHttpClientManager.postAsyn(this, "http://api.server.example/Interface/healthy_list", params,
				new OkHttpClientManager.ResultCallback() {
					@Override
					public void onError(Request request, Exception e) {
						pullListView.onRefreshComplete();
						showEmpty();
						showToast(getString(R.string.fail_network));
					}

					@Override
					public void onResponse(Object response) {
						handleResponse((String) response);
					}

					private void handleResponse(String response) {
						// The refresh header is stamped and closed before parsing, so it stops
						// spinning whatever the reply holds.
						pullListView.setLastUpdatedLabel(DateUtils.formatTime(System.currentTimeMillis()));
						pullListView.onRefreshComplete();
						JSONObject json = JsonUtil.parseJson(response);
						String result = JsonUtil.getString(json, "result");

						// Only the result string "10001" counts as success; any other code goes to
						// ErrorToast and sets forceRefresh, so later loads skip the spinner.
						if (!result.equals("10001")) {
							forceRefresh = true;
							ErrorToast.showError(HMoneyFragment.this, result);
							showEmpty();
						} else {
							JSONArray data;
							try {
								// Cleared before parsing so each load replaces the records instead
								// of appending; entries the parser returns null for are dropped.
								records.clear();
								data = json.getJSONArray("cashlogs");
								for (int i = 0; i < data.length(); i++) {
									JSONObject record = data.getJSONObject(i);
									HMoneyBean bean = JsonBeanParser.parseHMoney(record);
									if (bean != null)
										records.add(bean);
								}
								// Reapplies the selected filter to the fresh records so the list
								// matches the highlighted button.
								filterByType(filterType);
								if (records.size() > 0)
									showList();
								else {
									showEmpty();
								}
							} catch (JSONException e) {
								// On malformed data the spinner is hidden; records may hold
								// entries parsed before the error, but the adapter is not given
								// them.
								showEmpty();
								Log.w("HMoneyFragment", e.getMessage().toString());
							}
						}
					}
				}, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_fragment_hmoney_all:
			filterType = 0;
			selectFilter(filterType);
			filterByType(filterType);
			break;
		case R.id.btn_fragment_hmoney1:
			filterType = 1;
			selectFilter(filterType);
			filterByType(filterType);
			break;
		case R.id.btn_fragment_hmoney2:
			filterType = 2;
			selectFilter(filterType);
			filterByType(filterType);
			break;
		case R.id.btn_fragment_hmoney3:
			filterType = 3;
			selectFilter(filterType);
			filterByType(filterType);
			break;
		case R.id.layout_hmoney_balance:
			startActivity(new Intent(this, HMoneyActivity.class));
			break;
		}
	}

	/**
	 * On the message broadcast, an empty cached balance is first read from the "jy_doctor"
	 * preferences key "health_amount", defaulting to "0", and then written to the balance text.
	 */
	private BroadcastReceiver balanceReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (StringUtils.isEmpty(UserInfo.hmoney)) {
				SharedPreferences sp = context.getSharedPreferences("jy_doctor", 0);
				UserInfo.hmoney = sp.getString("health_amount", "0");
			}
			balanceText.setText(StringUtils.isEmpty(UserInfo.hmoney) ? "0" : UserInfo.hmoney);
		}
	};

	/**
	 * Called from each onStart, so returning to this screen redraws the cached balance and reloads
	 * the records.
	 */
	private void refreshBalance() {
		balanceText.setText(StringUtils.isEmpty(UserInfo.hmoney) ? "0" : UserInfo.hmoney);
		loadRecords();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onStart() {
		super.onStart();
		refreshBalance();

		IntentFilter mFilter = new IntentFilter("com.ixtanex.openfire.openfire.br.message");
		// Registered here and unregistered in onStop, so each register has one matching unregister
		// and the receiver only runs while the activity is started.
		registerReceiver(balanceReceiver, mFilter);
	}

	@Override
	public void onStop() {
		super.onStop();
		unregisterReceiver(balanceReceiver);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Set before loading so a pull refresh keeps the list on screen instead of swapping in the
		// full-screen spinner.
		forceRefresh = true;
		loadRecords();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		forceRefresh = true;
	}
}
