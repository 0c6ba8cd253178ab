/*
 * A RelativeLayout that takes every touch event for itself. onInterceptTouchEvent logs each call
 * and returns true, starting with ACTION_DOWN, so no child gets any part of a gesture and this
 * layout's own onTouchEvent handles it.
 */
package com.ixtanex.openfire.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 自定义RelativeLayout，拦截所有触摸事件，子控件不获取焦点
 */
public class NoGiveFouceRelativeLayout extends RelativeLayout {

    public NoGiveFouceRelativeLayout(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    public NoGiveFouceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoGiveFouceRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.i("pdwy", "ScrollContainer onInterceptTouchEvent");
        return true;
    }

}
