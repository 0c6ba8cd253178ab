/*
 * Bridges WebView JavaScript to a native PDF screen. The setters store the PDF path, report id and
 * title, and must run before page script calls openPDF, which then launches MuPDFActivityWeb with
 * those values as extras.
 */
package com.ixtanex.openfire.reportwebview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.artifex.mupdfdemo.MuPDFActivityWeb;
import com.ixtanex.openfire.constant.Constant;
import com.ixtanex.openfire.util.DevLog;

public class JavaScriptObject {
    String path;
    String reportId;
    String title;
    String pdfUrl;
    Context mContxt;

    public JavaScriptObject(Context mContxt) {
        this.mContxt = mContxt;
    }


    /**
     * Callable from page script; shows the received data in a short toast and logs it, opening no
     * screen.
     */
    @JavascriptInterface
    public void openHistory(String data) {

        Toast.makeText(mContxt, "调用fun2:" + data, Toast.LENGTH_SHORT).show();

        DevLog.logDebug(data);
    }


    @JavascriptInterface
    public void openPDF(String data) {
        // With no path set, no activity starts and only the data is logged; the data argument
        // never shapes the intent.
        if (!TextUtils.isEmpty(path)) {
            Uri uri = Uri.parse(path);
            Intent intent = new Intent(mContxt, MuPDFActivityWeb.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.putExtra(Constant.PDF_PATH, path);
            intent.putExtra(Constant.REPORT_ID, reportId);
            intent.putExtra("title", title);
            intent.setData(uri);
            mContxt.startActivity(intent);
        }


        DevLog.logDebug(data);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;


    }

    public void setTitle(String title) {
        this.title = title;
    }

}
