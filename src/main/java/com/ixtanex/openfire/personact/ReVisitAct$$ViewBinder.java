/*
 * Wires the four views of ReVisitAct from its layout. bind looks up each id with findRequiredView,
 * casts the view and stores it in the matching activity field. unbind sets those same fields back
 * to null. Each lookup is required, so binding fails on a layout that lacks any of these ids.
 */
package com.ixtanex.openfire.personact;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;

public class ReVisitAct$$ViewBinder<T extends ReVisitAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.tv_start_visited, "field 'tvStartVisited'");
        target.tvStartVisited = finder.castView(view, R.id.tv_start_visited, "field 'tvStartVisited'");
    }

    @Override
    public void unbind(T target) {
        target.btnBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvStartVisited = null;
    }
}
