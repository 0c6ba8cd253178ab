/*
 * Binds the single pull-to-refresh list of NoticeActivity by resource id in bind, failing with the
 * quoted field description when the id is missing, and sets that field back to null in unbind.
 */
package com.ixtanex.openfire.checkout;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshListView;

public class NoticeActivity$$ViewBinder<T extends NoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_lv_notice, "field 'refreshLvNotice'");
    target.refreshLvNotice = finder.castView(view, R.id.refresh_lv_notice, "field 'refreshLvNotice'");
  }

  @Override public void unbind(T target) {
    target.refreshLvNotice = null;
  }
}
