/*
 * Helpers for the soft keyboard: showing or hiding it for a given view, and testing whether the
 * activity window leaves the keyboard state unspecified.
 */
package com.ixtanex.openfire.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具包
 * 包括显示、隐藏、是否开启输入法窗口等
 */
public class KeyboardUtils {
    /**
     * 显示或关闭输入键盘
     * 
     * @param windowShow 真则显示输入键盘，否则关闭
     * @param v 相应控件
     * @param a activity
     */
    public static void toggleSoftInput(boolean windowShow, View v, Activity a) {
        // Nothing happens unless the activity has a focused view attached to a window. This
        // applies even though the show or hide call targets v and not that focused view.
        if (a.getCurrentFocus() == null) {
            return;
        }

        if (a.getCurrentFocus().getApplicationWindowToken() == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (windowShow) {
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 检查输入法窗口模式是否为未指定
     * 
     * @param activity 当前actvity
     * @return 是 真，否 假
     */
    public static boolean isSoftInputUnspecified(Activity activity) {
        // Only the state bits of softInputMode are compared; the adjust bits that share the same
        // int are masked out.
        if ((activity.getWindow().getAttributes().softInputMode
                & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE) ==
                WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
            return true;
        }
        return false;
    }
}
