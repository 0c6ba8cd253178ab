/*
 * Stacks a header LoadingLayout, the subclass's scrollable view and a footer LoadingLayout, and
 * shows pulls by setting the header or footer layout height. onInterceptTouchEvent takes a gesture
 * only after it passes the touch slop in a direction the view is ready for; onTouchEvent then
 * sizes the pulled part and, on release, starts refreshing or loading or collapses it.
 * dispatchTouchEvent separately starts scroll loading after an upward drag that was not a pull.
 * The refreshing and loading flags, cleared only by the complete methods, block new pulls and
 * scroll loading while work is pending.
 */
package com.ixtanex.openfire.widget.pulltorefreshLv;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout holding a header, the refreshable view and a footer. Dragging down while the
 * view shows its top grows the header; released past the threshold it calls
 * {@link OnRefreshListener#onPullDownToRefresh} and stays open until
 * {@link #onPullDownRefreshComplete()}. Dragging up at the bottom does the same with the footer
 * and {@link OnRefreshListener#onPullUpToRefresh} / {@link #onPullUpRefreshComplete()}. With
 * scroll loading on, a drag that ends at the bottom starts loading without pulling.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The same two callbacks; kept as its own name for the screens that implement it. */
    public interface OnRefreshListener2<V extends View> extends OnRefreshListener<V> {
    }

    /**
     * Pull height is half the finger travel, so the header reaches the 60dp threshold after 120dp
     * of drag.
     */
    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    /**
     * 60dp in pixels; it is both the release point and the height the header or footer keeps while
     * refreshing or loading.
     */
    private final int threshold;
    private final int touchSlop;

    private OnRefreshListener<T> refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    private boolean scrollLoadEnabled = false;
    private boolean refreshing;
    private boolean loading;

    /**
     * Stays -1 until the first ACTION_DOWN, which keeps the scroll-load check off before then.
     */
    private float downY = -1;
    private float startY;
    private boolean beingDragged;
    private boolean draggingHeader;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLayout(context, true, threshold);
        footerLayout = new LoadingLayout(context, false, threshold);
        refreshableView = createRefreshableView(context, attrs);
        // super.addView bypasses the override below, which would otherwise put the header and
        // footer inside a ViewGroup refreshable view. Header and footer start at height 0, and the
        // refreshable view gets weight 1 to fill the rest.
        super.addView(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /** Builds the view that scrolls inside this layout. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its very top. */
    protected abstract boolean isReadyForPullDown();

    /** True when the refreshable view shows its very bottom. */
    protected abstract boolean isReadyForPullUp();

    /** Children given from a layout file go into the refreshable view when it is a ViewGroup. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // AdapterView refuses addView, so list views leave the layout file's children to this
        // layout, and only other ViewGroups receive them.
        if (refreshableView instanceof ViewGroup && !(refreshableView instanceof AbsListView)) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    public boolean isPullLoadEnabled() {
        return pullLoadEnabled;
    }

    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    /** Shown under the header text, for example the time of the last refresh. */
    public void setLastUpdatedLabel(CharSequence label) {
        headerLayout.setLastUpdated(label);
    }

    /** Closes the header after a pull-down refresh. */
    public void onPullDownRefreshComplete() {
        refreshing = false;
        headerLayout.setState(LoadingLayout.STATE_RESET);
        setHeight(headerLayout, 0);
    }

    /** Closes the footer after a pull-up (or scroll) load. */
    public void onPullUpRefreshComplete() {
        loading = false;
        footerLayout.setState(LoadingLayout.STATE_RESET);
        setHeight(footerLayout, 0);
    }

    /** Closes whichever of header and footer is open. */
    public void onRefreshComplete() {
        // Calling both is harmless for the closed part: its state is reset and its height is
        // already 0.
        onPullDownRefreshComplete();
        onPullUpRefreshComplete();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (action == MotionEvent.ACTION_UP && scrollLoadEnabled && !beingDragged) {
            // An upward drag means the finger ended more than the touch slop above where it went
            // down.
            boolean draggedUp = downY >= 0 && ev.getY() < downY - touchSlop;
            // The event is dispatched first so the children handle the release; loading starts
            // only when the view is at its bottom and nothing is already running.
            boolean handled = super.dispatchTouchEvent(ev);
            if (draggedUp && !loading && !refreshing && isReadyForPullUp()) {
                startLoading();
            }
            return handled;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With both pulls off nothing is intercepted, and the children get every event.
        if (!pullRefreshEnabled && !pullLoadEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                // Below the slop the gesture stays with the children, and no drag can start while
                // a refresh or load is running.
                if (!beingDragged && Math.abs(dy) > touchSlop && !refreshing && !loading) {
                    if (dy > 0 && pullRefreshEnabled && isReadyForPullDown()) {
                        beingDragged = true;
                        draggingHeader = true;
                        // startY is moved to where the drag begins, so the pulled height grows
                        // from 0 instead of jumping by the slop distance.
                        startY = ev.getY();
                    } else if (dy < 0 && pullLoadEnabled && isReadyForPullUp()) {
                        beingDragged = true;
                        draggingHeader = false;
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
        // Once true, the later events of this gesture go to onTouchEvent instead of the children.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!beingDragged) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int offset = (int) ((ev.getY() - startY) / FRICTION);
                LoadingLayout layout = draggingHeader ? headerLayout : footerLayout;
                // Dragging back past the start point clamps the height at 0. Example: at density 3
                // the threshold is 180px; with the finger 400px below startY the height is 200, so
                // the release hint shows.
                int height = Math.max(0, draggingHeader ? offset : -offset);
                setHeight(layout, height);
                layout.setState(height >= threshold ? LoadingLayout.STATE_RELEASE : LoadingLayout.STATE_PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                LoadingLayout pulled = draggingHeader ? headerLayout : footerLayout;
                // The last height set during the moves decides: at or past the threshold the part
                // stays open and the callback runs; below it, the part collapses.
                if (pulled.getLayoutParams().height >= threshold) {
                    if (draggingHeader) {
                        startRefreshing();
                    } else {
                        startLoading();
                    }
                } else {
                    pulled.setState(LoadingLayout.STATE_RESET);
                    setHeight(pulled, 0);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefreshing() {
        refreshing = true;
        headerLayout.setState(LoadingLayout.STATE_REFRESHING);
        // The header is held at exactly the threshold height until onPullDownRefreshComplete; with
        // no listener it stays open until that call.
        setHeight(headerLayout, threshold);
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        }
    }

    private void startLoading() {
        loading = true;
        footerLayout.setState(LoadingLayout.STATE_REFRESHING);
        setHeight(footerLayout, threshold);
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Skipping an unchanged height avoids a new layout pass on every move event that yields
        // the same value.
        if (lp.height != height) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    /** True when an AbsListView shows its first row from the top (or has no rows). */
    static boolean listAtTop(AbsListView list) {
        Adapter adapter = list.getAdapter();
        // An empty or unset list counts as being at the top, so pulling works on it.
        if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
            return true;
        }
        // The first row must be position 0, and its top must not sit above the top padding,
        // meaning it is not scrolled partway out.
        return list.getFirstVisiblePosition() == 0
                && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    /** True when an AbsListView shows its last row to the bottom (or has no rows). */
    static boolean listAtBottom(AbsListView list) {
        Adapter adapter = list.getAdapter();
        if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
            return true;
        }
        int last = list.getCount() - 1;
        View lastChild = list.getChildAt(list.getChildCount() - 1);
        // The last position must be visible, and the last child's bottom must sit inside the
        // bottom padding.
        return list.getLastVisiblePosition() >= last
                && lastChild.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    /** The header or footer: a hint line and, for the header, the last-updated line. */
    static class LoadingLayout extends FrameLayout {
        /**
         * Only setState reads these, and RESET and PULL show the same hint.
         */
        static final int STATE_RESET = 0;
        static final int STATE_PULL = 1;
        static final int STATE_RELEASE = 2;
        static final int STATE_REFRESHING = 3;

        private final boolean header;
        private final TextView hintView;
        private final TextView timeView;

        LoadingLayout(Context context, boolean header, int contentHeight) {
            super(context);
            this.header = header;
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(VERTICAL);
            content.setGravity(Gravity.CENTER);
            hintView = new TextView(context);
            hintView.setGravity(Gravity.CENTER);
            timeView = new TextView(context);
            timeView.setGravity(Gravity.CENTER);
            timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            timeView.setVisibility(GONE);
            content.addView(hintView);
            content.addView(timeView);
            // The text block is always threshold tall; the header pins it to its bottom edge and
            // the footer to its top, so as either one grows from 0 the text appears from the side
            // next to the list.
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight,
                    header ? Gravity.BOTTOM : Gravity.TOP));
            setState(STATE_RESET);
        }

        void setLastUpdated(CharSequence label) {
            timeView.setText(label);
            // Null or empty hides the time line, so the hint stays centred on its own.
            timeView.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
        }

        void setState(int state) {
            switch (state) {
                case STATE_RELEASE:
                    hintView.setText(header ? "松开刷新" : "松开加载更多");
                    break;
                case STATE_REFRESHING:
                    hintView.setText(header ? "正在刷新..." : "正在加载...");
                    break;
                default:
                    hintView.setText(header ? "下拉刷新" : "上拉加载更多");
                    break;
            }
        }
    }
}
