/*
 * Shows either an update prompt or an up-to-date notice, chosen by the VersionBean passed in. The
 * confirm button starts the download only when the bean announces a new version. Both buttons
 * always close the screen.
 */
package com.ixtanex.openfire.personact;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.VersionBean;

/**
 * 版本更新提示。Started by home.MainActivity and SettingActivity with "intent_data" = VersionBean;
 * "立即更新" downloads the new package through UpdateDownloader, which opens the installer.
 */
public class DialogActivity extends Activity implements View.OnClickListener {

    /**
     * Null when the extra is missing, which is why onCreate and onClick both check it before use.
     */
    private VersionBean versionBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        // Touches outside the window do not close it; only the buttons do.
        setFinishOnTouchOutside(false);
        versionBean = getIntent().getParcelableExtra("intent_data");

        TextView titleView = (TextView) findViewById(R.id.tv_dialog_title);
        TextView contentView = (TextView) findViewById(R.id.tv_dialog_content);
        Button cancelButton = (Button) findViewById(R.id.btn_dialog_cancel);
        Button sureButton = (Button) findViewById(R.id.btn_dialog_sure);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

        // Uses the same test as onClick, so the confirm button downloads only when the text
        // announced a new version.
        if (versionBean != null && versionBean.hasNew == VersionBean.HAS_NEW_VERSION) {
            titleView.setText("发现新版本 " + (TextUtils.isEmpty(versionBean.versionName) ? "" : versionBean.versionName));
            contentView.setText(TextUtils.isEmpty(versionBean.contentNewVersion) ? "" : versionBean.contentNewVersion);
        } else {
            // SettingActivity opens this screen for an up-to-date version too
            titleView.setText("版本更新");
            contentView.setText("当前已是最新版本");
            // Only the confirm button is left, relabelled, and onClick's check makes it just close
            // the screen.
            cancelButton.setVisibility(View.GONE);
            sureButton.setText("确定");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialog_sure:
                if (versionBean != null && versionBean.hasNew == VersionBean.HAS_NEW_VERSION) {
                    // The download is started before finish, with this activity as the context
                    // passed in.
                    new UpdateDownloader(this, false).download(versionBean.updateUrl);
                }
                // Runs in both branches, so the screen closes whether or not a download began.
                finish();
                break;
            case R.id.btn_dialog_cancel:
                finish();
                break;
        }
    }
}
