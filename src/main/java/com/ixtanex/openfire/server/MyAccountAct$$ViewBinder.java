/*
 * Copies views from the MyAccountAct layout into the activity's annotated fields, and clears them
 * again. bind looks up each id with findRequiredView and casts it with castView. The quoted field
 * name is the text of the error raised when an id is missing or the view has another type. unbind
 * sets the same five fields to null so the activity no longer holds its views.
 */
package com.ixtanex.openfire.server;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshListView;

public class MyAccountAct$$ViewBinder<T extends MyAccountAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = (TextView) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = (PullToRefreshListView) finder.castView(view, R.id.content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.main_multiplestatusview, "field 'mainMultiplestatusview'");
    target.mainMultiplestatusview = (MultipleStatusView) finder.castView(view, R.id.main_multiplestatusview, "field 'mainMultiplestatusview'");
  }

  /**
   * This must list the same fields that bind sets, or a field left out keeps its view reachable
   * after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.contentView = null;
    target.mainMultiplestatusview = null;
  }
}
