/*
 * Shows a title bar, a conversation list from the local database, and a list header holding a
 * fixed channel grid and an ad carousel loaded over HTTP, plus a search overlay that matches
 * contacts and chat text. createView builds every view and listener and must run before initView,
 * which needs the header's grid and carousel. onResume calls refreshMessageList and then initView
 * each time. A broadcast receiver registered in onStart and removed in onStop reloads the list
 * when a message broadcast arrives. Row positions are offset by one because the header occupies
 * position 0.
 */
package com.ixtanex.openfire.home.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter2.ChannelAdapter;
import com.ixtanex.openfire.adapter.MessageListAdapter;
import com.ixtanex.openfire.adapter.SearchItemAdapter;
import com.ixtanex.openfire.base.BaseFragment;
import com.ixtanex.openfire.bean.AdsBean;
import com.ixtanex.openfire.bean.MessageListBean;
import com.ixtanex.openfire.bean.SearchItem;
import com.ixtanex.openfire.bean.UserChatBean;
import com.ixtanex.openfire.bean.mode.ChannelEntity;
import com.ixtanex.openfire.chat.ChatActivity;
import com.ixtanex.openfire.chat.WebViewCommonActivity;
import com.ixtanex.openfire.constant.Constant;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.User;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.DatabaseManager;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.util.NotificationHelper;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.server.ServerManagerActivity;
import com.ixtanex.openfire.widget.ImageCycleView;
import com.ixtanex.openfire.widget.lvmanyheader.FixedGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SufferFragment extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{
	private  ListView messageListView;
	private MessageListAdapter messageAdapter;
	/**
	 * Conversation rows, replaced as a whole on each reload; element i is list position i + 1, so
	 * it must stay the same list the adapter was last given.
	 */
	private ArrayList<MessageListBean> messageList;
	private View headerView;
	private RelativeLayout searchLayout;
	private EditText searchEdit;
	private TextView cancelText;
	private ImageView micButton;
	private ListView suggestionsList;
	private SearchItemAdapter suggestionAdapter;
	/**
	 * Backing list shared with suggestionAdapter; it is changed in place and never reassigned, so
	 * notifyDataSetChanged sees each change.
	 */
	private ArrayList<SearchItem> suggestionItems;
	private ArrayList<User> matchedUsers;
	private DatabaseManager dbHelper;
	private ImageView searchButton;
	private FixedGridView channelGrid;
	private ChannelAdapter channelAdapter;
	private List<ChannelEntity>  channels = new ArrayList<>();
	private ImageCycleView adCycleView;
	/**
	 * The same instance is handed to the carousel and read by its click handler, so loadAds
	 * refills it rather than replacing it.
	 */
	private ArrayList<AdsBean.AdsEntity> adsList; 
	private LinearLayout emptyView;
	private ImageView backButton;
	private TextView titleText;
	private TextView rightText;

	
	/**
	 * Has no cases, so any click that reaches this method does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	/**
	 * Reloads conversations for UserInfo.memberId and shows the empty view when none come back.
	 * The size check assumes the database call returns a list, never null.
	 */
	private void refreshMessageList() {
		messageList = dbHelper.getDoctorConversations(UserInfo.memberId);
		
		if(messageList.size() == 0){
			emptyView.setVisibility(View.VISIBLE);
		}else{
			emptyView.setVisibility(View.GONE);
		}
		if(messageAdapter != null){
			messageAdapter.setMessages(messageList);
		}
	}
	
	@Override
	public void initView() {
		// Runs on every resume, so a new grid adapter is built and the ads are fetched again each
		// time the fragment returns to the foreground.
		channels = buildChannels();
		channelAdapter =  new ChannelAdapter(context, channels);
		channelGrid.setAdapter(channelAdapter);;
		loadAds();
	}

	/**
	 * Posts type=1 and handles only the parsed response: result 10001 refills adsList and rebinds
	 * the carousel, any other code shows the server's msg text. The error callback is empty, so a
	 * failed request leaves the current ads as they are.
	 */
	private void loadAds() {
		HashMap<String, String> paras = new HashMap<String, String>();
		paras.put("type", "1");
		OkHttpClientManager.getInstance().getPostDelegate().postAsyn(context,
				"http://ads-server.example/Interface/get_ads", paras,
				new OkHttpClientManager.ResultCallback<AdsBean>() {
					@Override
					public void onError(okhttp3.Request request, Exception e) {
					}
					@Override
					public void onResponse(AdsBean response) {
						switch (response.getResult()) {
						case 10001:
							// Clearing in place keeps the carousel and its click handler on the
							// same list they already hold.
							if (adsList.size() > 0) {
								adsList.clear();
							}
							adsList.addAll(response.getAds());
							adCycleView.setImageResources(adsList, new ImageCycleView.AdClickListener() {
								@Override
								public void onImageClick(AdsBean.AdsEntity info, int position, View view) {
									// Ads with no detail path do nothing when tapped; the rest
									// open a web page titled with the ad's title.
									if(TextUtils.isEmpty(adsList.get(position).getDetail_path())){
										return;
									}
									Intent intent = new Intent(context, WebViewCommonActivity.class);
									intent.putExtra("title", adsList.get(position).getTitle());
									intent.putExtra("url", adsList.get(position).getDetail_path());
									context.startActivity(intent);
								}

								@Override
								public void displayImage(String url, ImageView imageView) {
									ImageLoader.getInstance().loadBigImage(context, url, imageView);
								}
							});
							break;
						default:
							showToast(response.getMsg());
							break;
						}
					}
				}, false);
	}

	@Override
	public View createView(LayoutInflater inflater) {
		// The lists and the database helper are set up first because the adapters and listeners
		// built below capture them.
		messageList = new ArrayList<MessageListBean>();
		dbHelper = DatabaseManager.getInstance(getActivity());
		adsList = new ArrayList<AdsBean.AdsEntity>();
		rootView = View.inflate(context, R.layout.fragment_sufferer_layout, null);
		emptyView = (LinearLayout) rootView.findViewById(R.id.empty_view);

		suggestionItems = new ArrayList<SearchItem>();
		suggestionAdapter = new SearchItemAdapter(getContext(), suggestionItems);
		suggestionsList = (ListView) rootView.findViewById(R.id.listview_suggestions);
		suggestionsList.setAdapter(suggestionAdapter);

		searchLayout = (RelativeLayout) rootView.findViewById(R.id.rl_search);
		searchLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchLayout.setVisibility(View.GONE);
				// Clearing the text fires afterTextChanged, which also empties the suggestion
				// list.
				searchEdit.setText("");
				InputMethodManager im = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		searchEdit = (EditText) rootView.findViewById(R.id.edittext_search);
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Accepts either the IME send action or a hardware Enter key, and consumes the
				// event even when the text is empty and only a toast is shown.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					String content = searchEdit.getText().toString();
					if (!TextUtils.isEmpty(content)) {
						search(content);
					} else {
						showToast("请输入搜索内容");
					}
					return true;
				}
				return false;
			}
		});
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				String content = searchEdit.getText().toString();
				// Suggestions are cleared only when the box is emptied; editing the text keeps the
				// old results until a new search runs.
				if (content.length() == 0 && suggestionItems.size() > 0) {
					suggestionItems.clear();
					suggestionAdapter.notifyDataSetChanged();
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});

		cancelText = (TextView) rootView.findViewById(R.id.tv_search_cancal);
		cancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike tapping the overlay, cancelling keeps the query and suggestions, so
				// reopening the overlay shows them again.
				searchLayout.setVisibility(View.GONE);
				InputMethodManager im = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		micButton = (ImageView) rootView.findViewById(R.id.button_mic);
		micButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (searchEdit.getText().toString().length() > 0) {
					searchEdit.setText("");
				}
			}
		});
		searchButton = (ImageView) rootView.findViewById(R.id.iv_search_view);
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = searchEdit.getText().toString();
				if (!TextUtils.isEmpty(content)) {
					search(content);
				} else {
					showToast("请输入搜索内容");
				}
			}
		});
		backButton = (ImageView) rootView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the search overlay and focuses the box before toggling the soft keyboard.
				searchLayout.setVisibility(View.VISIBLE);
				searchEdit.requestFocus();
				InputMethodManager im = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		titleText = (TextView) rootView.findViewById(R.id.tv_title);
		titleText.setText("患者");
		rightText = (TextView) rootView.findViewById(R.id.tv_right);
		rightText.setBackgroundResource(R.mipmap.logo_suffer_personal);
		rightText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context,ServerManagerActivity.class);
				// Passes role "2" to the service screen as a string extra.
				intent.putExtra("role", "2");
				startActivity(intent);
			} 
		});
		messageListView = (ListView) rootView.findViewById(R.id.refresh_view_suffer_messagelist);
		messageListView.setOnItemLongClickListener(this);
		
		// channelGrid and adCycleView live inside this header, which initView relies on. The
		// header is added before setAdapter, an order older ListView versions require.
		headerView = View.inflate(context, R.layout.suffer_header_layout,null);
		channelGrid = (FixedGridView) headerView.findViewById(R.id.gv_channel);
		adCycleView = (ImageCycleView) headerView.findViewById(R.id.ad_suffer);
		messageAdapter = new MessageListAdapter(getActivity(), messageList);
		messageListView.addHeaderView(headerView);
		messageListView.setAdapter(messageAdapter);
		messageListView.setOnItemClickListener(this);
		return rootView;
	}

	/**
	 * Five fixed entries whose order is the grid's display order; the method keeps no state.
	 */
	public static List<ChannelEntity> buildChannels(){
		List<ChannelEntity> datas  = new ArrayList<>();
		datas.add(new ChannelEntity("扫描二维码","", R.drawable.logo_suffer_code));
		datas.add(new ChannelEntity("服务管理","", R.drawable.logo_suffer_server));
		datas.add(new ChannelEntity("咨询设置","", R.drawable.logo_suffer_zhixun));
		datas.add(new ChannelEntity("教患中心","", R.drawable.logo_suffer_center));
		datas.add(new ChannelEntity("复诊提醒","", R.drawable.logo_suffer_alter));
		return datas;
	}
	
	private ArrayList<com.ixtanex.openfire.db.Message> searchMessages;

	/**
	 * Rebuilds suggestions in two passes: first one item per contact whose name matches and who
	 * has at least one message with the current user, using the last message in that conversation.
	 * Then one item per matching message, with hits from the same sender in a row collapsed into
	 * one. The display name is nick_name, falling back to real_name when it is empty.
	 */
	public void search(String content) {
		if (suggestionItems.size() > 0) {
			suggestionItems.clear();
		}
		// 去掉sql中的'(单引号),避免搜索出错
		content = content.replace("'", "");
		// 先搜索联系人
		matchedUsers = DatabaseManager.getInstance(context).searchUsersByName(content);
		if (matchedUsers != null) {
			for (int i = 0; i < matchedUsers.size(); i++) {
				User user = matchedUsers.get(i);
				// Conversations here are keyed by UserInfo.user's id, while refreshMessageList
				// uses UserInfo.memberId.
				ArrayList<MessageListBean> chatMessages = DatabaseManager.getInstance(context).getChatMessages(UserInfo.user.getUser_id(),user.getUser_id());
				if(chatMessages != null && chatMessages.size() > 0){
					String msg = chatMessages.get(chatMessages.size() - 1).message;
					SearchItem searchItem = new SearchItem(user.getUser_id(),TextUtils.isEmpty(user.getNick_name()) ? user.getReal_name() : user.getNick_name(),msg, 0, user.getHead_portrait(),user.getPhone(),chatMessages.get(chatMessages.size() - 1).addTime);
					suggestionItems.add(searchItem);
						}
			}
		}

		// 搜索聊天记录
		searchMessages = DatabaseManager.getInstance(context).searchMessages(UserInfo.user.getUser_id(), content, 0);
		if (searchMessages != null) {
			// Tracks the previous hit's sender; starting at 0 means a sender whose id is 0 adds no
			// item for its first run of hits.
			int from_id = 0;
			for (int i = 0; i < searchMessages.size(); i++) {
				com.ixtanex.openfire.db.Message message = searchMessages.get(i);
				User user  = DatabaseManager.getInstance(context).getUser(message.getUser_id());
				// Compares only with the previous hit, so for senders 5, 5, 7, 5 this adds items
				// for 5, 7 and 5.
				if (from_id != user.getUser_id().intValue()) {
					from_id = user.getUser_id();
					SearchItem searchItem = new SearchItem(user.getUser_id(),TextUtils.isEmpty(user.getNick_name()) ? user.getReal_name() : user.getNick_name(),message.getText(), 0, user.getHead_portrait(),user.getPhone(),message.getAdd_time());
					suggestionItems.add(searchItem);
				}
			}
		}
		suggestionAdapter.notifyDataSetChanged();
	}

	/**
	 * Reloads the list on each broadcast. When the app is in the foreground, it also cancels
	 * notification 1 a second later, and it skips the cancel if the fragment has detached by then.
	 */
	private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshMessageList();

			if (LogUtils.isAppForeground(getActivity())) {
				// Built with no Looper argument, so it binds to the thread running onReceive,
				// which for a receiver registered this way is the main thread.
				Handler handler = new Handler() {
					public void handleMessage(Message msg) {
						if(getActivity() == null){
						} else { 
							NotificationHelper notificationHelper = NotificationHelper.getInstance(getActivity());
							notificationHelper.cancelNotification(1);
						}
					}
				};
				handler.sendEmptyMessageDelayed(0, 1000);
			}

		}
	};

	@Override
	public void onStart() {
		super.onStart();

		// Registering here and unregistering in onStop limits updates to the time the fragment is
		// started, with the two calls paired.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.br.suffer.message");
		getActivity().registerReceiver(messageReceiver, filter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list is reloaded first, then the header's grid and ads are rebuilt.
		refreshMessageList();
		initView();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (getActivity() != null) {
			getActivity().unregisterReceiver(messageReceiver);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position 0 is the header view
		if (position < 1) {
			return;
		}
		Intent intent = new Intent(getActivity(), ChatActivity.class);
		MessageListBean messageListBean = messageList.get(position - 1);
		UserChatBean chatUser = new UserChatBean();
		chatUser.head = messageListBean.head;
		chatUser.id = messageListBean.userId;
		chatUser.nickName = TextUtils.isEmpty(messageListBean.name) ? "" : messageListBean.name;
		chatUser.realName = TextUtils.isEmpty(messageListBean.name) ? "" : messageListBean.name;
		chatUser.phone = messageListBean.phone;
		chatUser.type = messageListBean.type;
		// Every chat opened from this list sends "1" for both the service-id and is-server extras.
		intent.putExtra(Constant.SERVICE_ID, "1");
		intent.putExtra(Constant.IS_SERVER, "1");
		intent.putExtra("intent_chat_user",chatUser);
		startActivity(intent);
	}


	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
			long id) {
		// position 0 is the header view
		if (position < 1) {
			return false;
		}
		// Only the first dialog item acts: it deletes that user's new messages and reloads the
		// list. Any other choice just closes the dialog. The position is captured when the dialog
		// opens but read from messageList when an item is chosen.
		final String[] ItemArray = getResources().getStringArray(R.array.ItemArray);
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setItems(ItemArray, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				System.out.println(which);
				if(which==0){
					// The user id is passed as a string; the reload repeats refreshMessageList's
					// steps so the empty view and adapter match the new list.
					dbHelper.deleteNewMessagesByUser(""+messageList.get(position-1).userId);
					messageList = dbHelper.getDoctorConversations(UserInfo.memberId);
					if (messageList.size() == 0) {
						emptyView.setVisibility(View.VISIBLE);
					} else {
						emptyView.setVisibility(View.GONE);
					}
					if (messageAdapter != null) {
						messageAdapter.setMessages(messageList);
					}
				}
				dialog.dismiss();
			}
		});
		builder.show();
		return true;
	}
}
