/*
 * Locks the screen to landscape and shows the bundled asset "demo.jpg" in one image view, with a
 * toast when the asset cannot be opened.
 */
package com.ixtanex.openfire.reportdemo;

import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Landscape preview of the sample report: the bundled report picture, full width.
 */
public class HorizontalDemoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_horizontal_demo;
    }

    @Override
    public void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setTitle(this, "报告预览");
        ImageView image = (ImageView) findViewById(R.id.iv_horizontal_demo);
        InputStream in = null;
        try {
            in = getAssets().open("demo.jpg");
            // Only a failure to open or read the asset reaches the toast; a stream that does not
            // decode gives a null bitmap, which just leaves the view empty.
            image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            showToast("图片不存在");
        } finally {
            // Closed in finally so the asset stream is released on both the success and the error
            // path; a failure while closing is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
