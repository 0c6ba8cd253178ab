/*
 * Binds tv_title into PersonInfoActivity2's tvTitle through ButterKnife: bind finds the view as
 * required and casts it into the field, and unbind clears tvTitle to null.
 */
package com.ixtanex.openfire.personact;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;

public class PersonInfoActivity2$$ViewBinder<T extends com.ixtanex.openfire.personact.PersonInfoActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
  }
}
