package com.ixtanex.openfire.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A notice with one "确定" button: {@link #setContent(String)} shows it with the given text.
 */
public class MessageDialog {

    private final Context context;

    public MessageDialog(Context context) {
        this.context = context;
    }

    /** Shows the dialog with this text. */
    public void setContent(String content) {
        new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton("确定", null)
                .show();
    }
}
