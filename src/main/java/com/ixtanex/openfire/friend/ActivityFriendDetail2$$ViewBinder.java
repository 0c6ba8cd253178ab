/*
 * ButterKnife view binder for ActivityFriendDetail2: bind finds each of eight required views by
 * layout id and casts it into the corresponding field of the target, and unbind resets those same
 * fields to null. The description strings name the target field for each lookup.
 */
package com.ixtanex.openfire.friend;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;

public class ActivityFriendDetail2$$ViewBinder<T extends com.ixtanex.openfire.friend.ActivityFriendDetail2> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing, so all eight ids, including bt_send_message,
   * must be present in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
    target.tvHospital = finder.castView(view, R.id.tv_hospital, "field 'tvHospital'");
    view = finder.findRequiredView(source, R.id.tv_office, "field 'tvOffice'");
    target.tvOffice = finder.castView(view, R.id.tv_office, "field 'tvOffice'");
    view = finder.findRequiredView(source, R.id.bt_send_message, "field 'btSendMessage'");
    target.btSendMessage = finder.castView(view, R.id.bt_send_message, "field 'btSendMessage'");
  }

  /**
   * Clears every field assigned in bind, so the activity drops its view references when unbound.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvHospital = null;
    target.tvOffice = null;
    target.btSendMessage = null;
  }
}
