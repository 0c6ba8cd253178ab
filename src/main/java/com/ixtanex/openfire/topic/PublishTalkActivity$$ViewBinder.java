/*
 * Binds the publish screen's five view fields to their layout ids and clears them again. bind
 * looks up each id through the ButterKnife finder, which requires the view to exist, and casts it
 * to the field's type. unbind sets the same five fields to null, so the views are no longer held
 * after the screen goes away.
 */
package com.ixtanex.openfire.topic;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;

public class PublishTalkActivity$$ViewBinder<T extends com.ixtanex.openfire.topic.PublishTalkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name passed with each id is the description the finder gets for that view,
   * naming the field it belongs to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.etTitle = finder.castView((View) finder.findRequiredView(source, R.id.et_title, "field 'etTitle'"), R.id.et_title, "field 'etTitle'");
    target.etContent = finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
    target.noScrollgridview = finder.castView((View) finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'"), R.id.noScrollgridview, "field 'noScrollgridview'");
    target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    target.tvRight = finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
  }

  @Override public void unbind(T target) {
    target.etTitle = null;
    target.etContent = null;
    target.noScrollgridview = null;
    target.tvContent = null;
    target.tvRight = null;
  }
}
