/*
 * Downloads a file from an http URL into a folder on external storage, passing the work to
 * DownloadTask. Progress comes back through a Handler. In normal mode a notification with a
 * progress bar and percentage is updated, and at 100 the file is opened with the package
 * installer. In silent mode no progress is shown, and at 100 the listener gets the file's full
 * path. Callers may set savePath and fileName before download; empty values are filled in there
 * and kept for later calls.
 */
package com.ixtanex.openfire.personact;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.download.DownloadTask;
import com.ixtanex.openfire.download.DownloadActivity;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.util.LogUtils;

import java.io.File;

public class UpdateDownloader {

    public String successMessage = "下载成功";
    public String failureMessage = "下载失败";
    public String sdcardUnavailableMessage = "未检测到SDcard";
    public int notificationIcon = R.mipmap.doctor_logo;
    public int notificationImage = R.mipmap.doctor_logo;
    public int progressBarId = R.id.pb_download;
    public int resultTextId = R.id.tv_result;
    public int notificationLayoutId = R.layout.view_notify_download;
    public String downloadTitle = "下载";
    /**
     * Once download fills it from a URL, this name is reused by any later download on the same
     * instance.
     */
    public String fileName;
    public String savePath;
    public static final String TAG = "com.ixtanex.openfire.personact.a";
    private String invalidPathMessage = "下载路径格式不正确";
    private String progressFormat = "已下载%s";
    private String percentSuffix = "%";

    private OnDownloadCompleteListener listener;

    private Context context;
    private Notification notification;
    private NotificationManager notificationManager;
    private DownloadTask downloadTask;
    private boolean silentMode;
    /**
     * Message -1 means failure and message 1 carries a 0–100 percentage under "size". Notification
     * id 1 is used for every notify and cancel.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String name;

            // -1: download failed, 1: progress update with percentage in "size"
            switch (msg.what) {
                case -1:
                    Toast.makeText(context, failureMessage, Toast.LENGTH_LONG).show();
                    notificationManager.cancel(1);
                    break;
                case 1:
                    // Only exactly 100 counts as completion; every other value is treated as
                    // progress.
                    int size = msg.getData().getInt("size");

                    if (silentMode) {
                        // In silent mode updateProgress never runs, so the notification built in
                        // startDownload is never posted. This cancel only clears id 1.
                        notificationManager.cancel(1);
                        name = fileName;
                        String path = savePath + File.separator + name;

                        if (size == 100 && listener != null) {
                            listener.onDownloadComplete(path);
                        }
                    } else {
                        // The same percentage drives both the bar position and the text.
                        updateProgress(size, size);

                        if (size == 100) {
                            Toast.makeText(context, successMessage, Toast.LENGTH_LONG).show();
                            notificationManager.cancel(1);
                            name = fileName;
                            String path = savePath + File.separator + name;
                            // Opening the saved file with the APK MIME type hands it to the
                            // system's package installer.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
                            context.startActivity(intent);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };

    public UpdateDownloader(Context context, boolean silentMode) {
        this.silentMode = silentMode;
        this.context = context;
    }

    /**
     * flag sets the bar position out of 100 and gauge fills the text; gauge 40 gives "已下载40%".
     * Tapping opens DownloadActivity. The ongoing flag keeps the notification from being swiped
     * away. It is only built here; updateProgress posts it.
     */
    private void createNotification(int flag, int gauge) {
        notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, DownloadActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1000, intent, 0);
        notification = new Notification();
        notification.icon = notificationIcon;
        notification.tickerText = downloadTitle;
        notification.contentView = new RemoteViews(context.getPackageName(),
                R.layout.view_notify_download);
        notification.contentView.setProgressBar(R.id.pb_download, 100, flag, false);
        notification.contentView.setImageViewResource(R.id.iv_download, notificationImage);
        notification.contentView.setTextViewText(R.id.tv_result, String.format(progressFormat, gauge) + percentSuffix);
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.contentIntent = pendingIntent;
    }

    /**
     * Takes the text after the last separator, so "a/b/app.apk" gives "app.apk". A URL with no
     * separator is returned unchanged.
     */
    private String getFileName(String url) {
        if (url.contains(File.separator)) {
            return url.substring(url.lastIndexOf(File.separator) + 1);
        }
        return url;
    }

    private void updateProgress(int flag, int gauge) {
        notification.contentView.setProgressBar(R.id.pb_download, 100, flag, false);
        notification.contentView.setTextViewText(R.id.tv_result, String.format(progressFormat, gauge) + percentSuffix);
        notificationManager.notify(1, notification);
    }

    private boolean isValidUrl(String url) {
        return !StringUtils.isEmpty(url) && StringUtils.isHttpUrl(url);
    }

    /**
     * Invalid URLs are only logged. Without mounted external storage a toast is shown and nothing
     * is downloaded.
     */
    public void download(String url) {
        if (!isValidUrl(url)) {
            LogUtils.logDebug(TAG, invalidPathMessage);
            return;
        }
        if (Environment.getExternalStorageState().equals("mounted") == false) {
            Toast.makeText(context, sdcardUnavailableMessage, Toast.LENGTH_LONG).show();
        } else {
            // An empty savePath falls back to the root of external storage.
            savePath = StringUtils.isEmpty(savePath) ? Environment.getExternalStorageDirectory().getAbsolutePath() : savePath;
            File storeFile = new File(savePath);

            if (!storeFile.exists()) {
                storeFile.mkdirs();
            }

            fileName = StringUtils.isEmpty(fileName) ? getFileName(url) : fileName;
            startDownload(url, new File(storeFile, fileName));
        }
    }

    /**
     * createNotification must run before the task starts, because progress messages call
     * updateProgress, which uses the notification and manager it sets.
     */
    public void startDownload(String url, File target) {
        createNotification(0, 0);
        downloadTask = new DownloadTask(UpdateDownloader.this.context, url, target, handler);
        downloadTask.execute();
    }

    /**
     * Receives the full saved path, and only in silent mode, once the download reaches 100.
     */
    public static abstract interface OnDownloadCompleteListener {

        public abstract void onDownloadComplete(String string);
    }
}
