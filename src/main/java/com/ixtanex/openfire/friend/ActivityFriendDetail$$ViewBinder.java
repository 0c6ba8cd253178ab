/*
 * ButterKnife view binder for ActivityFriendDetail: bind looks up eleven required views by layout
 * id and casts each into the matching field of the target, and unbind sets the same fields back to
 * null. The talk row (rl_talk) is not among them; the activity finds that one itself.
 */
package com.ixtanex.openfire.friend;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;

public class ActivityFriendDetail$$ViewBinder<T extends com.ixtanex.openfire.friend.ActivityFriendDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing, so the layout must contain every id here,
   * including tv__sickness with its double underscore.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_friend_head, "field 'ivFriendHead'");
    target.ivFriendHead = finder.castView(view, R.id.iv_friend_head, "field 'ivFriendHead'");
    view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tvHospitalName'");
    target.tvHospitalName = finder.castView(view, R.id.tv_hospital_name, "field 'tvHospitalName'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tvDepartment'");
    target.tvDepartment = finder.castView(view, R.id.tv_department, "field 'tvDepartment'");
    view = finder.findRequiredView(source, R.id.tv_positional, "field 'tvPositional'");
    target.tvPositional = finder.castView(view, R.id.tv_positional, "field 'tvPositional'");
    // The layout id tv__sickness feeds the field tvSickness, so the id and field name differ.
    view = finder.findRequiredView(source, R.id.tv__sickness, "field 'tvSickness'");
    target.tvSickness = finder.castView(view, R.id.tv__sickness, "field 'tvSickness'");
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'tvIntroduction'");
    target.tvIntroduction = finder.castView(view, R.id.tv_introduction, "field 'tvIntroduction'");
    view = finder.findRequiredView(source, R.id.ll_flag, "field 'llFlag'");
    target.llFlag = finder.castView(view, R.id.ll_flag, "field 'llFlag'");
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = finder.castView(view, R.id.tv_doctor_name, "field 'tvDoctorName'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
  }

  /**
   * Nulls every field set in bind so the views are no longer held through the activity after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ivFriendHead = null;
    target.tvHospitalName = null;
    target.tvDepartment = null;
    target.tvPositional = null;
    target.tvSickness = null;
    target.tvIntroduction = null;
    target.llFlag = null;
    target.tvDoctorName = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
  }
}
