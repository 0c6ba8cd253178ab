/*
 * Fills the sixteen annotated view fields of PaySettingActivity from its layout, and nulls them
 * again on unbind. bind fetches each id with findRequiredView and casts it with castView. It
 * passes the field name as the text of the error raised when an id is absent or the view has
 * another type. Each field depends only on its own id, so the order of lookups does not change the
 * result.
 */
package com.ixtanex.openfire.server;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;
import com.kyleduo.switchbutton.SwitchButton;

public class PaySettingActivity$$ViewBinder<T extends PaySettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is stored in its field before the next
    // lookup overwrites the local.
    View view;
    // The free switch and the free-days label, from which the activity opens its day picker.
    view = finder.findRequiredView(source, R.id.sb_is_free, "field 'sbIsFree'");
    target.sbIsFree = (SwitchButton) finder.castView(view, R.id.sb_is_free, "field 'sbIsFree'");
    view = finder.findRequiredView(source, R.id.tv_free_day, "field 'tvFreeDay'");
    target.tvFreeDay = (TextView) finder.castView(view, R.id.tv_free_day, "field 'tvFreeDay'");
    // The times, call and day groups follow. Each group is a close switch, a label and an edit
    // field. The activity posts the edit texts together with flags read from the switches.
    view = finder.findRequiredView(source, R.id.sb_is_close_times, "field 'sbIsCloseTimes'");
    target.sbIsCloseTimes = (SwitchButton) finder.castView(view, R.id.sb_is_close_times, "field 'sbIsCloseTimes'");
    view = finder.findRequiredView(source, R.id.tv_pay_flag01, "field 'tvPayFlag01'");
    target.tvPayFlag01 = (TextView) finder.castView(view, R.id.tv_pay_flag01, "field 'tvPayFlag01'");
    view = finder.findRequiredView(source, R.id.et_type_times, "field 'etTypeTimes'");
    target.etTypeTimes = (EditText) finder.castView(view, R.id.et_type_times, "field 'etTypeTimes'");
    view = finder.findRequiredView(source, R.id.sb_is_close_call, "field 'sbIsCloseCall'");
    target.sbIsCloseCall = (SwitchButton) finder.castView(view, R.id.sb_is_close_call, "field 'sbIsCloseCall'");
    view = finder.findRequiredView(source, R.id.tv_pay_flag02, "field 'tvPayFlag02'");
    target.tvPayFlag02 = (TextView) finder.castView(view, R.id.tv_pay_flag02, "field 'tvPayFlag02'");
    view = finder.findRequiredView(source, R.id.et_type_call, "field 'etTypeCall'");
    target.etTypeCall = (EditText) finder.castView(view, R.id.et_type_call, "field 'etTypeCall'");
    view = finder.findRequiredView(source, R.id.sb_is_close_day, "field 'sbIsCloseDay'");
    target.sbIsCloseDay = (SwitchButton) finder.castView(view, R.id.sb_is_close_day, "field 'sbIsCloseDay'");
    view = finder.findRequiredView(source, R.id.tv_pay_flag03, "field 'tvPayFlag03'");
    target.tvPayFlag03 = (TextView) finder.castView(view, R.id.tv_pay_flag03, "field 'tvPayFlag03'");
    view = finder.findRequiredView(source, R.id.et_type_day, "field 'etTypeDay'");
    target.etTypeDay = (EditText) finder.castView(view, R.id.et_type_day, "field 'etTypeDay'");
    // Default days has a label and an edit field but no switch.
    view = finder.findRequiredView(source, R.id.tv_pay_flag04, "field 'tvPayFlag04'");
    target.tvPayFlag04 = (TextView) finder.castView(view, R.id.tv_pay_flag04, "field 'tvPayFlag04'");
    view = finder.findRequiredView(source, R.id.et_default_days, "field 'etDefaultDays'");
    target.etDefaultDays = (EditText) finder.castView(view, R.id.et_default_days, "field 'etDefaultDays'");
    // Title bar views. The activity uses tvRight as its save button.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = (TextView) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, sixteen in all, so the released views are no longer
    // reachable through the activity.
    target.sbIsFree = null;
    target.tvFreeDay = null;
    target.sbIsCloseTimes = null;
    target.tvPayFlag01 = null;
    target.etTypeTimes = null;
    target.sbIsCloseCall = null;
    target.tvPayFlag02 = null;
    target.etTypeCall = null;
    target.sbIsCloseDay = null;
    target.tvPayFlag03 = null;
    target.etTypeDay = null;
    target.tvPayFlag04 = null;
    target.etDefaultDays = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
  }
}
