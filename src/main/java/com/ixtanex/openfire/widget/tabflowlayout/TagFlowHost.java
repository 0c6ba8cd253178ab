package com.ixtanex.openfire.widget.tabflowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtanex.openfire.widget.FlowLayout;

/**
 * The flowing parent that tag views are made for (see {@link TagAdapter#getView}).
 */
public class TagFlowHost extends FlowLayout {

    public TagFlowHost(Context context) {
        super(context);
    }

    public TagFlowHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
