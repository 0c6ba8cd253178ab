/*
 * Builds WRAP_CONTENT RelativeLayout parameters that carry one or two position rules, and sets
 * margins on a view's current parameters, re-applying them so the change takes effect.
 */
package com.ixtanex.openfire.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Wrap-content RelativeLayout parameters with rules, and margins on a view's existing parameters.
 */
public class LayoutHelper {

    public static RelativeLayout.LayoutParams createParamsWithRule(int verb) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // addRule(int) records the rule with no anchor view, so the verb is meant to be a
        // parent-relative rule such as CENTER_IN_PARENT.
        params.addRule(verb);
        return params;
    }

    public static RelativeLayout.LayoutParams createParamsWithRules(int verb1, int verb2) {
        RelativeLayout.LayoutParams params = createParamsWithRule(verb1);
        params.addRule(verb2);
        return params;
    }

    /** Only views whose parameters carry margins are changed. */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
            // Setting the parameters again makes the parent lay the view out with the new margins;
            // changing the object alone does not request a layout.
            view.setLayoutParams(params);
        }
    }
}
