/*
 * A LinearLayout that returns true from onInterceptTouchEvent for every event and logs each call.
 * Its children therefore never receive touches, and every gesture goes to this layout's own
 * onTouchEvent.
 */
package com.ixtanex.openfire.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 自定义LinnearLayout，拦截所有触摸事件，子控件不获取焦点
 */
public class NoGiveFouceLinnearLayout extends LinearLayout {

	public NoGiveFouceLinnearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public NoGiveFouceLinnearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoGiveFouceLinnearLayout(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Log.i("pdwy", "ScrollContainer onInterceptTouchEvent");
		return true;
	}

}
