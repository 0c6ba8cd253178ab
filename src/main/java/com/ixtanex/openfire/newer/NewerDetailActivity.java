/*
 * Opens one news item in a WebView. It reads the news id and a return flag from the launching
 * intent, sets up the WebView, then posts the id with the current member id and loads the detail
 * URL that comes back. The return flag decides whether leaving the screen, by the title-bar button
 * or the back key, first starts the news list again.
 */
package com.ixtanex.openfire.newer;

import okhttp3.Request;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.NewerDetailBean;
import com.ixtanex.openfire.constant.Constant;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.DevLog;
import com.ixtanex.openfire.http.OkHttpClientManager;

import java.util.HashMap;

public class NewerDetailActivity extends BaseActivity {

	private WebView webView;
	private TextView btnBack, tvTitle;
	String newsId;
	/**
	 * Set from the Constant.IS_INTENT extra; when true, leaving this screen relaunches NewerAct.
	 */
	boolean openNewerOnBack;

    private void readIntentExtras() {
        // With no extras both fields keep their defaults: newsId null and openNewerOnBack false.
        if (getIntent().getExtras() == null) {
            return;
        }
        newsId = getIntent().getStringExtra("intent_data");
        openNewerOnBack=getIntent().getBooleanExtra(Constant.IS_INTENT,false);
        DevLog.logInfo("LookReportActivity------------->reportId = " + newsId);
    }
	@Override
	public int getLayoutId() {
		return R.layout.activity_message_graphic;
	}

	@Override
	public void initView() {
        // Must run before loadNewsDetail, which puts newsId into the request.
        readIntentExtras();


		webView = (WebView) findViewById(R.id.web_pdf);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);

		settings.setSupportZoom(true);// 支持放大缩小
		settings.setBuiltInZoomControls(true);// 使能放大缩小图标
		settings.setUseWideViewPort(true);// 适应手机大小
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Together with the wide viewport this opens the page zoomed out, and the zoom support
		// above lets the reader enlarge it.
		webView.setInitialScale(25);// 25%
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links open inside this WebView instead of leaving the screen.
				view.loadUrl(url);
				return true;
			}
		});
		btnBack = (TextView) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (openNewerOnBack){
					Intent intent=new Intent(NewerDetailActivity.this, NewerAct.class);
					startActivity(intent);
				}
				finish();
			}
		});
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("新闻");
        loadNewsDetail();
	}

    private void loadNewsDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("member_id",UserInfo.memberId+"");
        map.put("news_id",newsId);
        OkHttpClientManager.postAsyn(this, "http://api.clinic.example/Interface/news_detail", map, new OkHttpClientManager.ResultCallback<NewerDetailBean>() {
            @Override
            public void onResponse(NewerDetailBean bean) {
                // Only a result of 10001 loads the page; any other code leaves the WebView blank
                // without a message.
                if (bean.getResult() == 10001) {
                    webView.loadUrl(bean.getNews().getDetail());

                }
            }

            @Override
            public void onError(Request request, Exception e) {
                showToast(getString(R.string.fail_network));
            }
        }, false);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (openNewerOnBack){
            Intent intent=new Intent(NewerDetailActivity.this, NewerAct.class);
            startActivity(intent);
        }
        finish();
    }
}
