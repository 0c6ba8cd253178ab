/*
 * A SwipeRefreshLayout that adds load-more. dispatchTouchEvent records where a press starts. On
 * release, if the finger moved up by more than the touch slop and canLoad allows it, it calls
 * setLoading(true) and then the listener's onLoad. The loading flag blocks further loads until the
 * caller clears it with setLoading(false), which also removes the footer. Every event is still
 * passed to the superclass, so pull-down refresh keeps working.
 */
package com.ixtanex.openfire.widget.swipeRefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A SwipeRefreshLayout that also loads more: when a drag up ends with the child list showing its
 * last row, it shows a "loading" footer and calls {@link OnLoadListener#onLoad()} once, until
 * {@link #setLoading(boolean) setLoading(false)}.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void onLoad();
    }

    /**
     * The minimum upward travel, in pixels, that counts as a drag up.
     */
    private final int touchSlop;
    private ListView childView;
    private TextView footerView;
    private OnLoadListener onLoadListener;
    private boolean loading;
    /**
     * The Y of the last ACTION_DOWN, compared against the Y at ACTION_UP.
     */
    private float downY;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The list whose end starts loading. */
    public void setChildView(ListView listView) {
        childView = listView;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    /** Shows (true) or removes (false) the loading footer under the list. */
    public void setLoading(boolean loading) {
        // With no list, only the flag changes and no footer is touched.
        if (childView == null) {
            this.loading = loading;
            return;
        }
        // The footer is added only on a change from not loading to loading, so repeated
        // setLoading(true) calls add it once. It is created the first time and reused after that.
        if (loading && !this.loading) {
            if (footerView == null) {
                footerView = new TextView(getContext());
                footerView.setGravity(Gravity.CENTER);
                // 12dp, for example 24px at a density of 2.0.
                int pad = (int) (12 * getResources().getDisplayMetrics().density);
                footerView.setPadding(pad, pad, pad, pad);
                footerView.setText("正在加载...");
            }
            // The footer is added as not selectable.
            childView.addFooterView(footerView, null, false);
        } else if (!loading && this.loading && footerView != null) {
            childView.removeFooterView(footerView);
        }
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A positive difference means the finger moved up. For example, a press at 800 and
                // a release at 760 with a slop of 16 give 40 > 16. The check runs only at
                // ACTION_UP, so a gesture can start at most one load.
                if (downY - ev.getY() > touchSlop && canLoad()) {
                    setLoading(true);
                    // canLoad has already confirmed the listener is not null.
                    onLoadListener.onLoad();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canLoad() {
        // No load starts while one is running or while a refresh is showing.
        if (onLoadListener == null || childView == null || loading || isRefreshing()) {
            return false;
        }
        if (childView.getAdapter() == null || childView.getCount() == 0) {
            return false;
        }
        // For a ListView, getCount includes header and footer views. The last row must be visible.
        return childView.getLastVisiblePosition() == childView.getCount() - 1;
    }
}
