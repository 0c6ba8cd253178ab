/*
 * Connects the activity's four title-bar TextView fields to their views by resource id. bind looks
 * up each required view in the source through the Finder and casts it into the matching field,
 * using the quoted field name in the error if a view is missing. unbind sets the same four fields
 * back to null.
 */
package com.ixtanex.openfire.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class WebViewCommonActivity$$ViewBinder<T extends com.ixtanex.openfire.chat.WebViewCommonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvSend = null;
  }
}
