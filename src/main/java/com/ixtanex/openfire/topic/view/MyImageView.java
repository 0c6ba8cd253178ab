/*
 * An ImageView that passes its measured width and height to one optional listener after each
 * measure pass; the picker grid uses this to learn the size to decode thumbnails at.
 */
package com.ixtanex.openfire.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 能报告自身尺寸的ImageView
 * Tells its listener its measured size, so thumbnails can be decoded at that size.
 */
public class MyImageView extends ImageView {

	public interface OnMeasureListener {
		void onMeasured(int width, int height);
	}

	private OnMeasureListener onMeasureListener;

	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnMeasureListener(OnMeasureListener onMeasureListener) {
		this.onMeasureListener = onMeasureListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The listener runs after super.onMeasure, so the measured values are already this pass's;
		// it fires on every measure pass, not just once.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (onMeasureListener != null) {
			onMeasureListener.onMeasured(getMeasuredWidth(), getMeasuredHeight());
		}
	}
}
