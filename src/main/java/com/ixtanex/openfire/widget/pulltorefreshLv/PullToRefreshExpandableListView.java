package com.ixtanex.openfire.widget.pulltorefreshLv;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An ExpandableListView that refreshes when pulled down at its top and loads more when pulled up
 * at its bottom (see {@link PullToRefreshBase}).
 */
public class PullToRefreshExpandableListView
        extends PullToRefreshBase<RefreshableViewFactory.ExpandableRefreshableView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RefreshableViewFactory.ExpandableRefreshableView createRefreshableView(Context context,
            AttributeSet attrs) {
        RefreshableViewFactory.ExpandableRefreshableView listView =
                new RefreshableViewFactory.ExpandableRefreshableView(context);
        return listView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        return listAtTop(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullUp() {
        return listAtBottom(getRefreshableView());
    }
}
