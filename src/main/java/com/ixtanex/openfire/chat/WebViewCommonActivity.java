/*
 * Shows a web page in a WebView under a title bar with back, share and send buttons, and lets the
 * page's script show or hide the share and send buttons. initView reads the title and URL extras,
 * wires the buttons, registers a script bridge named "operation" and loads the URL, and a loading
 * dialog stays up until a page finishes. When the page calls showShare with an id, that id is kept
 * in mId and both buttons are shown; hideShare hides them. The share button fetches the item's
 * title and link for mId and opens a share sheet. The send button posts mId with the doctor id, or
 * opens login when no token is stored.
 */
package com.ixtanex.openfire.chat;

import okhttp3.Request;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.BaseBean;
import com.ixtanex.openfire.bean.SufferBean;
import com.ixtanex.openfire.constant.Interface;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.LoadingDialogUtil;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.PreferenceUtil;
import com.ixtanex.openfire.util.ToastUtil;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.main.LoginActivity;

import java.util.HashMap;

public class WebViewCommonActivity extends BaseActivity {
	/**
	 * Set from the intent by getIntentData and then loaded by initView.
	 */
	String url;
	@Bind(R.id.btn_back) TextView btnBack;
	@Bind(R.id.tv_title) TextView tvTitle;
	@Bind(R.id.tv_right) TextView tvRight;
	@Bind(R.id.tv_send) TextView tvSend;
	private Handler handler;
	private JavaScriptSufferObject javaScriptObject;
	private WebView mWeb;
	/**
	 * Set to true when the page asks to hide the buttons and cleared when it passes an id;
	 * runnableUi reads it to choose between hiding and showing tvRight and tvSend.
	 */
	private boolean mIsFirst = false;
	/**
	 * Filled from the share-info response and read by showShare; these fields stay empty until
	 * that request returns 10001.
	 */
	private String suffer_title = "";
	private String  suffer_url = "";

	/**
	 * Item id last passed from the page through showShare, sent as the info id by both the share
	 * and send requests.
	 */
	private String mId;
	String title;
	interface MyCallBack{
		void getCallBack(String id);
		void hideCallBack(boolean mIsFirst);
	};

	/**
	 * Posted to the main-thread handler because script bridge methods run off the UI thread, and
	 * views may only be changed on it.
	 */
	Runnable runnableUi = new Runnable() {
		@Override
		public void run() {
			try {
				if(mIsFirst){
					if(tvRight.getVisibility()==View.VISIBLE){
						tvRight.setVisibility(View.GONE);
					}
					if(tvSend.getVisibility()==View.VISIBLE){
						tvSend.setVisibility(View.GONE);
					}
				}else {
					tvRight.setVisibility(View.VISIBLE);
					tvSend.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * With no extras, title and url keep their defaults and the title bar shows the fallback text.
	 */
	private void getIntentData() {
		if( getIntent().getExtras() == null ){
			return;
		}
		title =  getIntent().getStringExtra("title");
		url =  getIntent().getStringExtra("url");
		LogUtils.logDebug("LookReportActivity------------->reportId = "+title
				+ "----------->url = " + url);
	}


	@Override
	public int getLayoutId() {
		return R.layout.web_view_common_layout;
	}

	@Override
	public void initView() {
		getIntentData();

		ShareSDK.initSDK(this);
		tvTitle.setText(!TextUtils.isEmpty(title)?title:"标题");
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back first walks the WebView history and only closes the activity when no
				// earlier page is left.
				if(mWeb.canGoBack()){
					mWeb.goBack();
				}else {
					finish();
				}
			}
		});
		tvRight.setBackgroundResource(R.drawable.logo_fuzhen_shape);
		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(Interface.INFO_ID, mId);
				// The reply fills suffer_title and suffer_url before showShare builds the sheet,
				// so the sheet opens only after a reply with result 10001.
				OkHttpClientManager.postAsyn(WebViewCommonActivity.this, "http://service.example/interInfo/read_information", map, new OkHttpClientManager.ResultCallback<SufferBean>() {
					@Override
					public void onError(Request request, Exception e) {
						ToastUtil.showToast(getString(R.string.fail_network));
					}

					@Override
					public void onResponse(SufferBean bean) {
						if (bean.getResult() == 10001) {
							suffer_title = bean.getInfo().getTitle();
							suffer_url = bean.getInfo().getFrom_url();
							showShare(WebViewCommonActivity.this, null, true);
						} else {
							ToastUtil.showToast(bean.getMsg());
						}
					}
				}, true);
			}
		});
		tvRight.setVisibility(View.GONE);
		tvSend.setVisibility(View.GONE);
		tvSend.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				// An empty stored token means no user is logged in, so the login screen opens
				// instead of sending.
				if(TextUtils.isEmpty(PreferenceUtil.getString("token",""))){
					Intent intent = new Intent(WebViewCommonActivity.this,LoginActivity.class);
					startActivity(intent);
				}else {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(Interface.INFO_ID, mId);
					map.put("doctor_id", UserInfo.doctor.getDoctor_id() + "");
					OkHttpClientManager.postAsyn(WebViewCommonActivity.this, "http://service.example/interInfo/return_information", map, new OkHttpClientManager.ResultCallback<BaseBean>() {
						@Override
						public void onError(Request request, Exception e) {
							ToastUtil.showToast(getString(R.string.fail_send));
						}

						@Override
						public void onResponse(BaseBean bean) {
							ToastUtil.showToast(bean.getResult() == 10001 ? "发送成功" : bean.getMsg());
						}
					}, true);
				}
			}
		});
		// Dismissed in onPageFinished of the client set at the end of this method.
		LoadingDialogUtil.show(this, "", true);
		mWeb = (WebView) findViewById(R.id.webview_common);
		mWeb.getSettings().setJavaScriptEnabled(true);
		mWeb.getSettings().setDomStorageEnabled(true);
		handler = new Handler();
		javaScriptObject = new JavaScriptSufferObject(mContext, new MyCallBack() {
			@Override
			public void getCallBack(String id) {
				new Thread() {
					@Override
					public void run() {
						// Clearing mIsFirst makes runnableUi show both buttons again, even after
						// an earlier hide.
						mIsFirst = false;
						mId = id;
						handler.post(runnableUi);
					}
				}.start();
			}

			@Override
			public void hideCallBack(boolean mIsFirst) {
				WebViewCommonActivity.this.mIsFirst = mIsFirst;
				handler.post(runnableUi);
			}

		});
		// Exposes the bridge to page script as window.operation, so the page calls
		// operation.showShare(id) or operation.hideShare().
		mWeb.addJavascriptInterface(javaScriptObject, "operation");

		mWeb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		mWeb.getSettings().setDomStorageEnabled(true);
		mWeb.loadUrl(url);
		mWeb.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				// 如果不需要其他对点击链接事件的处理返回true，否则返回false
				return true;
			}
		});
		mWeb.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				LoadingDialogUtil.dismiss();
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
		});
	}
	class  JavaScriptSufferObject {
		public JavaScriptSufferObject(Context context, MyCallBack bbjCalBack) {
			this.mContxt = context;
			this.myCallBack = bbjCalBack;
		}

		Context mContxt;
		MyCallBack myCallBack;

		@JavascriptInterface
		public void showShare(String id){
			myCallBack.getCallBack(id);
		}

		@JavascriptInterface
		public void hideShare(){
			myCallBack.hideCallBack(true);
		}
	}

	/**
	 * Hardware back mirrors btnBack: it steps back in the WebView history while there is any,
	 * otherwise it falls through to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//如果按下的是回退键且历史记录里确实还有页面
		if (keyCode == KeyEvent.KEYCODE_BACK && mWeb.canGoBack()) {
			mWeb.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds the share sheet from suffer_title and suffer_url. With showContentEdit true, silent
	 * mode is off so the edit page appears; a null platform leaves the choice of platform to the
	 * user.
	 */
	public void showShare(Context context, String platformToShare, boolean showContentEdit) {
		OnekeyShare oks = new OnekeyShare();
		oks.setSilent(!showContentEdit);
		if (platformToShare != null) {
			oks.setPlatform(platformToShare);
		}
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		// 令编辑页面显示为Dialog模式
		oks.setDialogMode();
		// 在自动授权时可以禁用SSO方式
		oks.disableSSOWhenAuthorize();
		oks.setTitle(suffer_title);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(suffer_url);
		oks.setText(suffer_title);
		oks.setImageUrl("http://service.example/data/system/doctor_logo.png");
		oks.setUrl(suffer_url);
		oks.setComment("健康分享");

		oks.setSiteUrl(suffer_url);
		new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		};
		oks.show(context);
	}
}
