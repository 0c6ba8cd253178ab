// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh.library): only the members the app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout holding a header, the refreshable view and a footer. Which pulls are allowed
 * is set by {@link Mode}. A pull released past the threshold reports through the listener and the
 * header (or footer) stays open until {@link #onRefreshComplete()}; {@link #getCurrentMode()}
 * tells which end was pulled.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Called for a pull at either end. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called with the end that was pulled. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final Indicator header;
    private final Indicator footer;
    private final int threshold;
    private final int touchSlop;

    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;
    private boolean refreshing;

    private float startY;
    private boolean beingDragged;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new Indicator(context, true, threshold);
        footer = new Indicator(context, false, threshold);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /** Children given from a layout file go into the refreshable view (a ScrollView's content). */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup && !(refreshableView instanceof AbsListView)) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    /** The end pulled for the current (or last) refresh. */
    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
        this.listener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener2 = listener;
        this.listener = null;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        header.setSubText(label);
        footer.setSubText(label);
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /**
     * In this stub the header and footer close at once by setting their height to zero, where the
     * library scrolls them back with an animation.
     */
    public final void onRefreshComplete() {
        refreshing = false;
        header.setHint(Indicator.RESET);
        footer.setHint(Indicator.RESET);
        setHeight(header, 0);
        setHeight(footer, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mode.permitsPullFromStart() && !mode.permitsPullFromEnd()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                if (!beingDragged && !refreshing && Math.abs(dy) > touchSlop) {
                    if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                        beingDragged = true;
                        currentMode = Mode.PULL_FROM_START;
                        startY = ev.getY();
                    } else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        beingDragged = true;
                        currentMode = Mode.PULL_FROM_END;
                        startY = ev.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!beingDragged) {
            return false;
        }
        boolean start = currentMode == Mode.PULL_FROM_START;
        Indicator indicator = start ? header : footer;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int offset = (int) ((ev.getY() - startY) / FRICTION);
                int height = Math.max(0, start ? offset : -offset);
                // This stub shows the pull by resizing the indicator's layout height. The library
                // instead scrolls the whole view over a header that sits off screen.
                setHeight(indicator, height);
                indicator.setHint(height >= threshold ? Indicator.RELEASE : Indicator.PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                if (indicator.getLayoutParams().height >= threshold) {
                    refreshing = true;
                    indicator.setHint(Indicator.REFRESHING);
                    // Here the open indicator jumps straight to the threshold height, where the
                    // library animates the scroll to its header size.
                    setHeight(indicator, threshold);
                    if (listener != null) {
                        listener.onRefresh(this);
                    } else if (listener2 != null) {
                        if (start) {
                            listener2.onPullDownToRefresh(this);
                        } else {
                            listener2.onPullUpToRefresh(this);
                        }
                    }
                } else {
                    indicator.setHint(Indicator.RESET);
                    setHeight(indicator, 0);
                }
                return true;
            default:
                return true;
        }
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    /** Header or footer: a hint line and a sub line (last updated). */
    static class Indicator extends FrameLayout {
        static final int RESET = 0;
        static final int PULL = 1;
        static final int RELEASE = 2;
        static final int REFRESHING = 3;

        private final boolean start;
        private final TextView hintView;
        private final TextView subView;

        Indicator(Context context, boolean start, int contentHeight) {
            super(context);
            this.start = start;
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(VERTICAL);
            content.setGravity(Gravity.CENTER);
            hintView = new TextView(context);
            hintView.setGravity(Gravity.CENTER);
            subView = new TextView(context);
            subView.setGravity(Gravity.CENTER);
            subView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            subView.setVisibility(GONE);
            content.addView(hintView);
            content.addView(subView);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight,
                    start ? Gravity.BOTTOM : Gravity.TOP));
            setHint(RESET);
        }

        void setSubText(CharSequence text) {
            subView.setText(text);
            subView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        }

        void setHint(int state) {
            switch (state) {
                case RELEASE:
                    hintView.setText(start ? "松开刷新" : "松开加载更多");
                    break;
                case REFRESHING:
                    hintView.setText(start ? "正在刷新..." : "正在加载...");
                    break;
                default:
                    hintView.setText(start ? "下拉刷新" : "上拉加载更多");
                    break;
            }
        }
    }
}
