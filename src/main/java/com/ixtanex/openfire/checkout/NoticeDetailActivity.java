/*
 * Displays a notice in a WebView. It reads title and url from the intent and shows the title only
 * when it is non-empty. It then configures zoom, a wide viewport, a single-column layout, and
 * JavaScript with file access turned off.
 */
package com.ixtanex.openfire.checkout;

import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.util.DevLog;

public class NoticeDetailActivity extends BaseActivity {
    private WebView webView;
    String title;
    String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void initView() {
        readIntentExtras();
        if(!TextUtils.isEmpty(title))
            setTitle(this, title);
        webView = (WebView) findViewById(R.id.web_pdf);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webView.setInitialScale(25);//为25%
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Loading needs a non-empty url that URLUtil.isNetworkUrl accepts, an http or https
        // address; anything else leaves the view blank.
        if(!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url))
            webView.loadUrl(url);
    }

    private void readIntentExtras() {
        // Without extras both fields stay null, so initView skips setting the title and loading a
        // page.
        if (getIntent().getExtras() == null) {
            return;
        }
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        DevLog.logDebug("LookReportActivity------------->reportId = " + title);
    }

    public void back(View view) {
        finish();
    }
}
