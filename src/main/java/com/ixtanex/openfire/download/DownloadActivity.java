/*
 * Shows download progress in a notification and installs the result. A Handler receives what 1
 * with a 0–100 value under "size", or what -1 on failure, which matches the messages DownloadTask
 * sends. Each progress message updates notification 1. At 100 it cancels that notification and
 * opens the package installer on the apk under external storage.
 */
package com.ixtanex.openfire.download;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixtanex.openfire.R;

import java.io.File;

public class DownloadActivity extends Activity {
    public static final String TAG = "com.ixtanex.openfire.b.c";
    public String apkPath = null;
    private NotificationManager notificationManager;
    private Notification notification;
    public String successText = "\u4e0b\u8f7d\u6210\u529f";
    public String failText = "\u4e0b\u8f7d\u5931\u8d25";
    public String noSdcardText = "\u672a\u68c0\u6d4b\u5230SDcard";
    public String downloadText = "\u4e0b\u8f7d";
    public int iconRes = R.mipmap.doctor_logo;
    public int progressBarId = R.id.pb_download;
    public int resultTextId = R.id.tv_result;
    public int layoutId = R.layout.view_notify_download;
    private String pathErrorText = "\u4e0b\u8f7d\u8def\u5f84\u683c\u5f0f\u4e0d\u6b63\u786e";
    private String percentSign = "%";

    /**
     * Runs on the thread that created the activity, so notification and toast calls happen there
     * even though messages come from a background task.
     */
    private Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int rate = msg.getData().getInt("size");
                    updateProgress(rate, rate);
                    // Only an exact 100 counts as done, so a percentage rounded down to 99 never
                    // triggers the install.
                    if (rate == 100) {
                        // download finished: install the apk
                        Toast.makeText(DownloadActivity.this, successText,
                                Toast.LENGTH_LONG).show();
                        notificationManager.cancel(1);

                        String apkPath = DownloadActivity.this.apkPath;
                        // apkPath is appended directly to the storage directory, so it must begin
                        // with a separator, for example "/app.apk".
                        String filePath = Environment.getExternalStorageDirectory() + apkPath;
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setDataAndType(Uri.fromFile(new File(filePath)),
                                "application/vnd.android.package-archive");

                        DownloadActivity.this.startActivity(install);
                    }

                    break;
                // Sent by DownloadTask when any exception ends the download.
                case -1:
                    Toast.makeText(DownloadActivity.this, failText,
                            Toast.LENGTH_LONG).show();

                    break;
            }
        }

        ;
    };

    private void updateProgress(int rate, int result) {


        // Maximum 100 with the rate as the current value. false makes the bar determinate.
        notification.contentView.setProgressBar(R.id.pb_download, 100, rate, false);

        // For example, a result of 42 shows "42%".
        notification.contentView.setTextViewText(R.id.tv_result, result + percentSign);

        notificationManager.notify(1, notification);
    }


}
