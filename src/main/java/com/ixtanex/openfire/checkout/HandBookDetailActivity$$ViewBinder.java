/*
 * Connects HandBookDetailActivity to its layout: bind looks up twelve views by resource id and
 * stores each in the matching field of the target, and unbind sets those same twelve fields back
 * to null. The fields come in six pairs, a heading view and a content view for each section, which
 * HandBookDetailActivity later fills from the network reply. bind must run before the activity
 * touches any of these fields, and after unbind they are null again, so any later access would
 * throw.
 */
package com.ixtanex.openfire.checkout;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;

public class HandBookDetailActivity$$ViewBinder<T extends HandBookDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView locates the view in source, failing with the
   * quoted field description if the id is absent, and castView converts it to the field's declared
   * type, TextView here. Adding a bound field means adding both calls with the same id and
   * description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content_title, "field 'tvContentTitle'");
    target.tvContentTitle = finder.castView(view, R.id.tv_content_title, "field 'tvContentTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_request_title, "field 'tvRequestTitle'");
    target.tvRequestTitle = finder.castView(view, R.id.tv_request_title, "field 'tvRequestTitle'");
    view = finder.findRequiredView(source, R.id.tv_request, "field 'tvRequest'");
    target.tvRequest = finder.castView(view, R.id.tv_request, "field 'tvRequest'");
    view = finder.findRequiredView(source, R.id.tv_sample_title, "field 'tvSampleTitle'");
    target.tvSampleTitle = finder.castView(view, R.id.tv_sample_title, "field 'tvSampleTitle'");
    view = finder.findRequiredView(source, R.id.tv_sample, "field 'tvSample'");
    target.tvSample = finder.castView(view, R.id.tv_sample, "field 'tvSample'");
    view = finder.findRequiredView(source, R.id.tv_value_title, "field 'tvValueTitle'");
    target.tvValueTitle = finder.castView(view, R.id.tv_value_title, "field 'tvValueTitle'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.tv_method_title, "field 'tvMethodTitle'");
    target.tvMethodTitle = finder.castView(view, R.id.tv_method_title, "field 'tvMethodTitle'");
    view = finder.findRequiredView(source, R.id.tv_method, "field 'tvMethod'");
    target.tvMethod = finder.castView(view, R.id.tv_method, "field 'tvMethod'");
    view = finder.findRequiredView(source, R.id.tv_significance_title, "field 'tvSignificanceTitle'");
    target.tvSignificanceTitle = finder.castView(view, R.id.tv_significance_title, "field 'tvSignificanceTitle'");
    view = finder.findRequiredView(source, R.id.tv_significance, "field 'tvSignificance'");
    target.tvSignificance = finder.castView(view, R.id.tv_significance, "field 'tvSignificance'");
  }

  /**
   * Mirrors bind field for field, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvContentTitle = null;
    target.tvContent = null;
    target.tvRequestTitle = null;
    target.tvRequest = null;
    target.tvSampleTitle = null;
    target.tvSample = null;
    target.tvValueTitle = null;
    target.tvValue = null;
    target.tvMethodTitle = null;
    target.tvMethod = null;
    target.tvSignificanceTitle = null;
    target.tvSignificance = null;
  }
}
