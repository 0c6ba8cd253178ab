/*
 * Binds three fields on the target by looking up the two checkboxes and the submit text view in
 * the source by id. findRequiredView fails if any view is missing, and each found view is cast to
 * its field type before assignment. unbind sets the same three fields back to null.
 */
package com.ixtanex.openfire.personact;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;

public class ChangeSexActivity$$ViewBinder<T extends ChangeSexActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cb01, "field 'cb01'");
        target.cb01 = finder.castView(view, R.id.cb01, "field 'cb01'");
        view = finder.findRequiredView(source, R.id.cb02, "field 'cb02'");
        target.cb02 = finder.castView(view, R.id.cb02, "field 'cb02'");
        view = finder.findRequiredView(source, R.id.tv_sex_submit, "field 'tvSexSubmit'");
        target.tvSexSubmit = finder.castView(view, R.id.tv_sex_submit, "field 'tvSexSubmit'");
    }

    @Override
    public void unbind(T target) {
        target.cb01 = null;
        target.cb02 = null;
        target.tvSexSubmit = null;
    }
}
