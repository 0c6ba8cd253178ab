/*
 * Binds four views of the literature list screen to the activity's fields, and clears them again.
 * bind must run once the layout is in place in source, and unbind then drops the view references.
 */
package com.ixtanex.openfire.reportdemo;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;

public class WenXianActivity$$ViewBinder<T extends WenXianActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout and puts the quoted field name
    // in its error message; castView then casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.lv_wen_xian, "field 'lvWenXian'");
    target.lvWenXian = finder.castView(view, R.id.lv_wen_xian, "field 'lvWenXian'");
  }

  @Override public void unbind(T target) {
    // Nulling each field lets the views be released while the target object itself lives on.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lvWenXian = null;
  }
}
