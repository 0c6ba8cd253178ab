/*
 * A CoordinatorLayout behavior that accepts every nested scroll and moves its child by the
 * vertical scroll the target consumed. offset holds the child's total shift and stays between
 * minus the child's height and zero. offsetChanged records whether the last call moved the child.
 */
package com.ixtanex.openfire.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class ScrollToTopBehavior extends CoordinatorLayout.Behavior<View> {
    int offset = 0;
    boolean offsetChanged = false;

    public ScrollToTopBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        return true;
    }


    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        scrollContent(child, dyConsumed);
    }


    // Moves the child up by the scrolled amount, at most its own height
    public void scrollContent(View child, int dyConsumed) {
        int oldOffset = offset;
        // Example: height 200, offset 0, dyConsumed 50 gives min(max(-50, -200), 0) = -50. If
        // dyConsumed -80 follows, -50 + 80 = 30 is clamped to 0.
        offset = Math.min(Math.max(offset - dyConsumed, -child.getHeight()), 0);
        if (oldOffset == offset) {
            offsetChanged = false;
        } else {
            // offsetTopAndBottom takes a change in position, not an absolute one, so only the
            // difference is applied, such as +50 in the second step above.
            child.offsetTopAndBottom(offset - oldOffset);
            offsetChanged = true;
        }
    }
}
