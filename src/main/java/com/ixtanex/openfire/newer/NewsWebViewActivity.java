/*
 * Shows one news article in a WebView with a share button in the title bar. initView reads the
 * title, id and summary from the intent, shows a loading dialog, and requests the article. The
 * reply supplies the page URL, which is loaded and also kept in newsUrl for sharing. The loading
 * dialog is closed when a page finishes loading or the request fails, and the back key steps
 * through the page history before leaving the screen.
 */
package com.ixtanex.openfire.newer;

import okhttp3.Request;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.ixtanex.openfire.bean.NewerDetailBean;
import com.ixtanex.openfire.util.LoadingDialogUtil;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.ToastUtil;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.widget.MarqueeTextView;

import java.util.HashMap;

public class NewsWebViewActivity extends BaseActivity {

	@Bind(R.id.btn_back)
	TextView btnBack;
	@Bind(R.id.tv_title)
	MarqueeTextView tvTitle;
	@Bind(R.id.tv_right)
	TextView tvRight;

	private WebView webView;
    String id;
    String title;
    /**
     * Null until the detail request succeeds; the share dialog uses it for the title link, shared
     * link and site link.
     */
    String newsUrl;
    String summary;
	@Override
	public int getLayoutId() {
		return R.layout.news_web_view_layout;
	}
    private void loadNewsDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("news_id",id);
        OkHttpClientManager.postAsyn(this, "http://api.clinic.example/Interface/news_detail", map, new OkHttpClientManager.ResultCallback<NewerDetailBean>() {
            @Override
            public void onResponse(NewerDetailBean bean) {
                if (bean.getResult() == 10001) {
                    newsUrl = bean.getNews().getDetail();
                    webView.loadUrl(newsUrl);
                    // Replaces the client set in initView with one that also keeps link clicks
                    // inside this WebView; both close the loading dialog when a page finishes.
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            LoadingDialogUtil.dismiss();
                            super.onPageFinished(view, url);
                        }
                    });
                } else {
                    // Results other than 10001 are reported through ToastUtil with the server's
                    // code and message.
                    ToastUtil.showToast(NewsWebViewActivity.this, bean.getResult(), bean.getMsg());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                LoadingDialogUtil.dismiss();
                showToast(getString(R.string.fail_network));
            }
        }, false);
    }

    private void readIntentExtras() {
        // 判断Intent是否携带数据
        if (getIntent().getExtras() == null) {
            return;
        }
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        summary  = getIntent().getStringExtra("summary");
        LogUtils.logDebug("LookReportActivity------------->reportId = " + title);
    }
    public void showShareDialog(final Context context, String platform, final boolean mOnekeyShareThemeSilent) {
        OnekeyShare oks = new OnekeyShare();
        // 是否直接分享
        oks.setSilent(!mOnekeyShareThemeSilent);
        // With a null platform, as from the title-bar button, none is preset.
        if (platform != null) {
            oks.setPlatform(platform);
        }

        // 分享时使用的主题
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title and summary come from the intent; newsUrl is only set once the detail reply has
        // arrived.
        oks.setTitle(title);
        oks.setTitleUrl(newsUrl);
        oks.setText(summary);
        oks.setImageUrl("http://api.clinic.example/data/system/doctor_logo.png");
        oks.setUrl(newsUrl);
        oks.setComment("康诊分享");
        oks.setSiteUrl(newsUrl);

        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        };

        oks.show(context);
    }
	@Override
	public void initView() {
        readIntentExtras();
		// ShareSDK is initialised here, before the share button can be pressed.
		ShareSDK.initSDK(this);
		// Falls back to a fixed heading when the intent carried no title.
		tvTitle.setText(!TextUtils.isEmpty(title) ? title : "标题");
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		tvRight.setBackgroundResource(R.drawable.logo_fuzhen_shape);
		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showShareDialog(mContext, null, true);
			}
		});
		webView = (WebView) findViewById(R.id.webview_common);

		WebSettings webSet = webView.getSettings();

		webSet.setJavaScriptEnabled(true);
		webSet.setDomStorageEnabled(true);// 启用 DOM storage API

		// Closed by onPageFinished or by the request's onError.
		LoadingDialogUtil.show(this, "", true);
		webView.setWebViewClient(new WebViewClient() {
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
        loadNewsDetail();


	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView's own history; only when there is none left does the key
		// reach the activity and close it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
