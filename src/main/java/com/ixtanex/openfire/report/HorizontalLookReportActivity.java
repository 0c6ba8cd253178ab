/*
 * Shows a report document full-screen in a WebView. onCreate inflates the layout, reads "pdf_url"
 * and "intent_data" from the launching intent, sets up zoomable wide-viewport rendering, and loads
 * the URL only when its scheme is http or https.
 */
package com.ixtanex.openfire.report;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixtanex.openfire.R;

/**
 * 
 * 横屏展示报告页面
 * 
 * 
 */
public class HorizontalLookReportActivity extends Activity {
	private String intentData;// intent传递过来的数据
	private String pdfUrl;// pdf加载地址

	private WebView pdfView;// pdf

	// 收藏、共享、发送给患者的文字
	private String collectLabel = "收藏";
	private String shareLabel = "共享";
	private String sendToPatientLabel = "发送给患者";

	private int pageIndex = 0;
	private String searchKey = "";

	/**
	 * 加载intent数据
	 */
	public void loadIntentData() {
		// Without extras both fields stay null, so isWebUrl rejects the URL and the page stays
		// blank.
		if (getIntent().getExtras() == null) {
			return;
		}
		intentData = (String) getIntent().getExtras().get("intent_data");
		pdfUrl = (String) getIntent().getExtras().get("pdf_url");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.horizontal_look_report);

		loadIntentData();

		// pdf展示
		pdfView = (WebView) findViewById(R.id.web_pdf);
		WebSettings webSettings = pdfView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置排版引擎
		// Starts at 25 percent so a wide page fits on screen before the user zooms.
		pdfView.setInitialScale(25);//缩放倍数
		pdfView.setVerticalScrollBarEnabled(false);//上下方向的滚动条
		pdfView.setHorizontalScrollBarEnabled(false);//水平方向的滚动条
		
		if (isWebUrl(pdfUrl)) {
			pdfView.loadUrl(pdfUrl);
		}

	}

	private static boolean isWebUrl(String url) {
		if (url == null) {
			return false;
		}
		String scheme = Uri.parse(url).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}
}
