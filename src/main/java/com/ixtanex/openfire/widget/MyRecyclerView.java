/*
 * A RecyclerView that reports its first attached child and that child's adapter position to one
 * registered listener after every layout pass and on every ACTION_MOVE touch event. Both callbacks
 * refresh currentChild first, so the listener always sees the child that is first right now.
 */
package com.ixtanex.openfire.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lv控件自定义类，主要用于监听recyclerView变化而新加的自定义类
 */
public class MyRecyclerView extends RecyclerView {
	private  OnItemScrollChangeListener scrollListener;
	private View currentChild;

	public MyRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean change, int l, int t, int r, int b) {
		super.onLayout(change, l, t, r, b);

		// getChildAt(0) is null when nothing is attached, so NO_POSITION is sent instead of asking
		// the adapter.
		currentChild = getChildAt(0);
		if (scrollListener != null) {
			scrollListener.onItemScrolled(currentChild, currentChild == null ? NO_POSITION : getChildAdapterPosition(currentChild));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			currentChild = getChildAt(0);
			if (scrollListener != null) {
				scrollListener.onItemScrolled(currentChild, currentChild == null ? NO_POSITION : getChildAdapterPosition(currentChild));
			}
		}
		return super.onTouchEvent(ev);
	}

	public void setOnItemScrollChangeListener(
			OnItemScrollChangeListener mOnItemScrollChangeListener) {
		this.scrollListener = mOnItemScrollChangeListener;
	}

	public interface OnItemScrollChangeListener {
		/**
		 * The second argument carries the adapter position or NO_POSITION, not a pixel offset.
		 */
		void onItemScrolled(View view, int scrollY);
	}
}
