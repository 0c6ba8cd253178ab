/*
 * Sets the three header text fields of MyOfficesAct2 from their layout ids on bind and nulls the
 * same fields on unbind, so those fields hold views only between the two calls.
 */
package com.ixtanex.openfire.myoffices;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;

public class MyOfficesAct2$$ViewBinder<T extends MyOfficesAct2> implements ButterKnife.ViewBinder<T> {
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
  }

  /**
   * Uses required lookups, so a layout lacking any of the three ids fails during binding instead
   * of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = (TextView) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
  }
}
