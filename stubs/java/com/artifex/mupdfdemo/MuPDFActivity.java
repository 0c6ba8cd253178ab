// Stand-in for MuPDF's MuPDFActivity (PDF viewer with a native renderer, not served): shows the title and the file it was given; it renders nothing.
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

public class MuPDFActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);

        String title = getIntent().getStringExtra("title");
        String path = filePath();
        TextView titleView = new TextView(this);
        titleView.setTextSize(20);
        titleView.setText(title == null ? "" : title);
        layout.addView(titleView);

        TextView fileView = new TextView(this);
        fileView.setText(describe(path));
        layout.addView(fileView);
        setContentView(layout);
        setTitle(title == null ? "" : title);
    }

    /** The file named by the intent's data Uri (a plain path or a file:// Uri). */
    protected String filePath() {
        Uri uri = getIntent().getData();
        if (uri == null) {
            return null;
        }
        return uri.getPath() != null ? uri.getPath() : uri.toString();
    }

    protected String describe(String path) {
        if (path == null) {
            return "未指定文件";
        }
        File file = new File(path);
        if (!file.exists()) {
            return path + "\n文件不存在";
        }
        return path + "\n" + file.length() + " 字节";
    }
}
