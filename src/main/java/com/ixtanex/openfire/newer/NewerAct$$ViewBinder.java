/*
 * Generated ButterKnife binder for NewerAct: bind looks up the list view and the refresh layout by
 * id, fails with the quoted field description if either is missing, and casts each into the
 * activity's field; unbind sets both fields back to null.
 */
package com.ixtanex.openfire.newer;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.widget.swipeRefresh.RefreshLayout;

public class NewerAct$$ViewBinder<T extends NewerAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_newer, "field 'lvNewer'");
    target.lvNewer = finder.castView(view, R.id.lv_newer, "field 'lvNewer'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer01'");
    target.swipeContainer01 = finder.castView(view, R.id.swipe_container, "field 'swipeContainer01'");
  }

  @Override public void unbind(T target) {
    target.lvNewer = null;
    target.swipeContainer01 = null;
  }
}
