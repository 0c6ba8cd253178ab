/*
 * Connects SuffererSearchActivity2's four view fields to the views with matching IDs. bind looks
 * up each required view in source, casts it to the field's type and stores it, and unbind sets the
 * same fields back to null. The quoted field names serve only as descriptions in the error raised
 * when a required view is missing or has the wrong type.
 */
package com.ixtanex.openfire.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;

public class SuffererSearchActivity2$$ViewBinder<T extends SuffererSearchActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shao, "field 'ivShao'");
    target.ivShao = finder.castView(view, R.id.iv_shao, "field 'ivShao'");
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.tv_top_title, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, R.id.ll_sufferer_searcher, "field 'llSuffererSearcher'");
    target.llSuffererSearcher = finder.castView(view, R.id.ll_sufferer_searcher, "field 'llSuffererSearcher'");
    view = finder.findRequiredView(source, R.id.listView_list, "field 'listViewList'");
    target.listViewList = finder.castView(view, R.id.listView_list, "field 'listViewList'");
  }

  @Override public void unbind(T target) {
    target.ivShao = null;
    target.tvTopTitle = null;
    target.llSuffererSearcher = null;
    target.listViewList = null;
  }
}
