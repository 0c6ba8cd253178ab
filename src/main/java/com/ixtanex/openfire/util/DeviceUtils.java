/*
 * Small device helpers that copy plain text to the system clipboard and check whether external
 * storage is mounted.
 */
package com.ixtanex.openfire.util;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;

@SuppressLint("NewApi")
public final class DeviceUtils {

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation,unchecked")
    public static void copyToClipboard(Context context, String content) {
        // From API 11 the content is stored as a ClipData labelled "label". Older versions use the
        // android.text clipboard, which takes the text directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", content);
            clipboard.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(content);
        }
    }

    /**
     * 检查SD卡是否存在
     */
    public static boolean isSdCardMounted() {
        // Returns true only for the MEDIA_MOUNTED state, so a read-only mount counts as absent.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
