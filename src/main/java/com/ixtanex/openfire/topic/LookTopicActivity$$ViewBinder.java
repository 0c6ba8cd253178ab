/*
 * Copies the seven views that LookTopicActivity marks with @Bind from a layout into that
 * activity's fields, and clears them again. The ids and field names must match the @Bind
 * annotations there.
 */
package com.ixtanex.openfire.topic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.widget.swipeRefresh.RefreshLayout;

public class LookTopicActivity$$ViewBinder<T extends com.ixtanex.openfire.topic.LookTopicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and then cast to the field's declared type. If an id is
   * missing, findRequiredView fails, and its message names the field. So bind can only run after
   * the layout holding all seven ids has been inflated.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.lv_look_topic, "field 'lvLookTopic'");
    target.lvLookTopic = finder.castView(view, R.id.lv_look_topic, "field 'lvLookTopic'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.et_commit_common, "field 'etCommitCommon'");
    target.etCommitCommon = finder.castView(view, R.id.et_commit_common, "field 'etCommitCommon'");
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit'");
    target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
  }

  /**
   * Nulls every bound field so that the target no longer holds references to the views once they
   * are released.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lvLookTopic = null;
    target.swipeContainer = null;
    target.etCommitCommon = null;
    target.btCommit = null;
  }
}
