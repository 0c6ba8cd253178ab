package com.ixtanex.openfire.widget.pulltorefreshLv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that refreshes when pulled down at its top and loads more when pulled up at its
 * bottom (see {@link PullToRefreshBase}).
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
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
