/*
 * Wires the views of a PublishExampleActivity layout into that activity's fields and releases them
 * again. bind looks up each view by its resource id inside the source, stopping with an error for
 * any id that is not there, and casts the view to the field's type. unbind sets the same eleven
 * fields back to null.
 */
package com.ixtanex.openfire.topic;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;

public class PublishExampleActivity$$ViewBinder<T extends com.ixtanex.openfire.topic.PublishExampleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView uses the quoted field description in its error when an id is absent, and
   * castView uses it when the view has the wrong type. Each pair of lines must keep its id and its
   * field in step, or a view of the right type could land in the wrong field unnoticed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'");
    target.noScrollgridview = finder.castView(view, R.id.noScrollgridview, "field 'noScrollgridview'");
    view = finder.findRequiredView(source, R.id.noScrollgridview02, "field 'noScrollgridview02'");
    target.noScrollgridview02 = finder.castView(view, R.id.noScrollgridview02, "field 'noScrollgridview02'");
    view = finder.findRequiredView(source, R.id.noScrollgridview03, "field 'noScrollgridview03'");
    target.noScrollgridview03 = finder.castView(view, R.id.noScrollgridview03, "field 'noScrollgridview03'");
    view = finder.findRequiredView(source, R.id.noScrollgridview04, "field 'noScrollgridview04'");
    target.noScrollgridview04 = finder.castView(view, R.id.noScrollgridview04, "field 'noScrollgridview04'");
    view = finder.findRequiredView(source, R.id.et_content2, "field 'etContent2'");
    target.etContent2 = finder.castView(view, R.id.et_content2, "field 'etContent2'");
    view = finder.findRequiredView(source, R.id.et_content3, "field 'etContent3'");
    target.etContent3 = finder.castView(view, R.id.et_content3, "field 'etContent3'");
    view = finder.findRequiredView(source, R.id.et_content4, "field 'etContent4'");
    target.etContent4 = finder.castView(view, R.id.et_content4, "field 'etContent4'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
  }

  /**
   * Clears exactly the fields that bind sets, so a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.etTitle = null;
    target.etContent = null;
    target.noScrollgridview = null;
    target.noScrollgridview02 = null;
    target.noScrollgridview03 = null;
    target.noScrollgridview04 = null;
    target.etContent2 = null;
    target.etContent3 = null;
    target.etContent4 = null;
    target.tvContent = null;
    target.tvRight = null;
  }
}
