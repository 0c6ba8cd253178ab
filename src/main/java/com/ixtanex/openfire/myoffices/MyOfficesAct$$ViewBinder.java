/*
 * Wires the activity's three title-bar views into its fields and clears them again: bind looks up
 * each required view by id in the source and casts it into the matching field, and unbind nulls
 * the same three fields.
 */
package com.ixtanex.openfire.myoffices;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;

public class MyOfficesAct$$ViewBinder<T extends com.ixtanex.openfire.myoffices.MyOfficesAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is the text ButterKnife uses in its error when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the three fields are null and must not be used.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
  }
}
