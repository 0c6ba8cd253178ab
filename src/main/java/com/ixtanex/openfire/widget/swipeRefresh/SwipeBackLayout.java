/*
 * A FrameLayout that claims a touch gesture only when it starts within 20dp of the left edge.
 * While the finger drags, the content is scrolled right by the finger's rightward distance. On
 * release or cancel, the hosting Activity is finished if that distance is more than a third of the
 * width; otherwise the content snaps back. onInterceptTouchEvent sets downX and dragging at
 * ACTION_DOWN, and onTouchEvent reads them.
 */
package com.ixtanex.openfire.widget.swipeRefresh;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A layout that closes its Activity when swiped to the right from the left edge by more than a
 * third of its width. Its content follows the finger while it is dragged.
 */
public class SwipeBackLayout extends FrameLayout {

    private final int edgeSize;
    private float downX;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 20dp, for example 60px at a density of 3.
        edgeSize = (int) (20 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            // Decided once per press. Returning true takes the rest of the gesture away from the
            // children.
            dragging = downX <= edgeSize;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        // Leftward movement is clamped to 0, so the content never shifts left.
        float dx = Math.max(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A negative scroll X moves the content to the right.
                scrollTo((int) -dx, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // For example, a width of 1080 gives a threshold of 360px. finish is called only
                // when the context is an Activity.
                if (dx > getWidth() / 3f && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                } else {
                    scrollTo(0, 0);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
