/*
 * Connects a ReVisitTableAct2 instance to the views of its inflated layout and later lets go of
 * them. bind is called with a Finder and a source object. For every bound field it looks the id up
 * with findRequiredView, casts the match to the field's declared type with castView, and writes it
 * straight into the target's package-visible field. unbind clears the same fields so the target
 * stops holding those views. bind must run before the activity touches any of these fields,
 * because until then they are null.
 */
package com.ixtanex.openfire.personact;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;

/**
 * The type parameter lets this binder fill ReVisitTableAct2 or any subclass of it. ButterKnife
 * finds this class through the $$ViewBinder suffix added to the target's class name.
 */
public class ReVisitTableAct2$$ViewBinder<T extends com.ixtanex.openfire.personact.ReVisitTableAct2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup, because each found view is needed only
    // until it is cast and stored.
    View view;
    // The quoted field text is only a description for the error message. findRequiredView throws
    // if the id is not present under source, so a layout that lacks any of these ids fails here
    // instead of later with a null field.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    // castView infers the result type from the field being assigned, so btnBack, declared as
    // TextView in the activity, receives the view as a TextView. A view of an incompatible class
    // makes the cast fail and reports the same description.
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_time_time, "field 'tvTimeTime'");
    target.tvTimeTime = finder.castView(view, R.id.tv_time_time, "field 'tvTimeTime'");
    // The four tv_flag views, tvTimeTime and the day headers are only held by the activity. It
    // sets listeners, text and backgrounds on the slot cells and tvRight, not on these.
    view = finder.findRequiredView(source, R.id.tv_flag01, "field 'tvFlag01'");
    target.tvFlag01 = finder.castView(view, R.id.tv_flag01, "field 'tvFlag01'");
    view = finder.findRequiredView(source, R.id.tv_flag02, "field 'tvFlag02'");
    target.tvFlag02 = finder.castView(view, R.id.tv_flag02, "field 'tvFlag02'");
    view = finder.findRequiredView(source, R.id.tv_flag03, "field 'tvFlag03'");
    target.tvFlag03 = finder.castView(view, R.id.tv_flag03, "field 'tvFlag03'");
    view = finder.findRequiredView(source, R.id.tv_flag04, "field 'tvFlag04'");
    target.tvFlag04 = finder.castView(view, R.id.tv_flag04, "field 'tvFlag04'");
    view = finder.findRequiredView(source, R.id.tv_monday, "field 'tvMonday'");
    target.tvMonday = finder.castView(view, R.id.tv_monday, "field 'tvMonday'");
    // Each day contributes a header followed by three slot cells in morning, afternoon and night
    // order. The activity fills and reads these cells by field, so the order of binding here does
    // not affect what is loaded or saved.
    view = finder.findRequiredView(source, R.id.tv_monday_morning, "field 'tvMondayMorning'");
    target.tvMondayMorning = finder.castView(view, R.id.tv_monday_morning, "field 'tvMondayMorning'");
    view = finder.findRequiredView(source, R.id.tv_monday_afternoon, "field 'tvMondayAfternoon'");
    target.tvMondayAfternoon = finder.castView(view, R.id.tv_monday_afternoon, "field 'tvMondayAfternoon'");
    view = finder.findRequiredView(source, R.id.tv_monday_night, "field 'tvMondayNight'");
    target.tvMondayNight = finder.castView(view, R.id.tv_monday_night, "field 'tvMondayNight'");
    view = finder.findRequiredView(source, R.id.tv_tuesday, "field 'tvTuesday'");
    target.tvTuesday = finder.castView(view, R.id.tv_tuesday, "field 'tvTuesday'");
    view = finder.findRequiredView(source, R.id.tv_tuesday_morning, "field 'tvTuesdayMorning'");
    target.tvTuesdayMorning = finder.castView(view, R.id.tv_tuesday_morning, "field 'tvTuesdayMorning'");
    view = finder.findRequiredView(source, R.id.tv_tuesday_afternoon, "field 'tvTuesdayAfternoon'");
    target.tvTuesdayAfternoon = finder.castView(view, R.id.tv_tuesday_afternoon, "field 'tvTuesdayAfternoon'");
    view = finder.findRequiredView(source, R.id.tv_tuesday_night, "field 'tvTuesdayNight'");
    target.tvTuesdayNight = finder.castView(view, R.id.tv_tuesday_night, "field 'tvTuesdayNight'");
    view = finder.findRequiredView(source, R.id.tv_wednesday, "field 'tvWednesday'");
    target.tvWednesday = finder.castView(view, R.id.tv_wednesday, "field 'tvWednesday'");
    view = finder.findRequiredView(source, R.id.tv_wednesday_morning, "field 'tvWednesdayMorning'");
    target.tvWednesdayMorning = finder.castView(view, R.id.tv_wednesday_morning, "field 'tvWednesdayMorning'");
    view = finder.findRequiredView(source, R.id.tv_wednesday_afternoon, "field 'tvWednesdayAfternoon'");
    target.tvWednesdayAfternoon = finder.castView(view, R.id.tv_wednesday_afternoon, "field 'tvWednesdayAfternoon'");
    view = finder.findRequiredView(source, R.id.tv_wednesday_night, "field 'tvWednesdayNight'");
    target.tvWednesdayNight = finder.castView(view, R.id.tv_wednesday_night, "field 'tvWednesdayNight'");
    view = finder.findRequiredView(source, R.id.tv_thursday, "field 'tvThursday'");
    target.tvThursday = finder.castView(view, R.id.tv_thursday, "field 'tvThursday'");
    view = finder.findRequiredView(source, R.id.tv_thursday_morning, "field 'tvThursdayMorning'");
    target.tvThursdayMorning = finder.castView(view, R.id.tv_thursday_morning, "field 'tvThursdayMorning'");
    view = finder.findRequiredView(source, R.id.tv_thursday_afternoon, "field 'tvThursdayAfternoon'");
    target.tvThursdayAfternoon = finder.castView(view, R.id.tv_thursday_afternoon, "field 'tvThursdayAfternoon'");
    view = finder.findRequiredView(source, R.id.tv_thursday_night, "field 'tvThursdayNight'");
    target.tvThursdayNight = finder.castView(view, R.id.tv_thursday_night, "field 'tvThursdayNight'");
    view = finder.findRequiredView(source, R.id.tv_friday, "field 'tvFriday'");
    target.tvFriday = finder.castView(view, R.id.tv_friday, "field 'tvFriday'");
    view = finder.findRequiredView(source, R.id.tv_friday_morning, "field 'tvFridayMorning'");
    target.tvFridayMorning = finder.castView(view, R.id.tv_friday_morning, "field 'tvFridayMorning'");
    view = finder.findRequiredView(source, R.id.tv_friday_afternoon, "field 'tvFridayAfternoon'");
    target.tvFridayAfternoon = finder.castView(view, R.id.tv_friday_afternoon, "field 'tvFridayAfternoon'");
    view = finder.findRequiredView(source, R.id.tv_friday_night, "field 'tvFridayNight'");
    target.tvFridayNight = finder.castView(view, R.id.tv_friday_night, "field 'tvFridayNight'");
    view = finder.findRequiredView(source, R.id.tv_saturday, "field 'tvSaturday'");
    target.tvSaturday = finder.castView(view, R.id.tv_saturday, "field 'tvSaturday'");
    view = finder.findRequiredView(source, R.id.tv_saturday_morning, "field 'tvSaturdayMorning'");
    target.tvSaturdayMorning = finder.castView(view, R.id.tv_saturday_morning, "field 'tvSaturdayMorning'");
    view = finder.findRequiredView(source, R.id.tv_saturday_afternoon, "field 'tvSaturdayAfternoon'");
    target.tvSaturdayAfternoon = finder.castView(view, R.id.tv_saturday_afternoon, "field 'tvSaturdayAfternoon'");
    view = finder.findRequiredView(source, R.id.tv_saturday_night, "field 'tvSaturdayNight'");
    target.tvSaturdayNight = finder.castView(view, R.id.tv_saturday_night, "field 'tvSaturdayNight'");
    // The tv_weekday row is the seventh row: the activity fills it from the seventh server entry
    // and sends it last when saving.
    view = finder.findRequiredView(source, R.id.tv_weekday, "field 'tvWeekday'");
    target.tvWeekday = finder.castView(view, R.id.tv_weekday, "field 'tvWeekday'");
    view = finder.findRequiredView(source, R.id.tv_weekday_morning, "field 'tvWeekdayMorning'");
    target.tvWeekdayMorning = finder.castView(view, R.id.tv_weekday_morning, "field 'tvWeekdayMorning'");
    view = finder.findRequiredView(source, R.id.tv_weekday_afternoon, "field 'tvWeekdayAfternoon'");
    target.tvWeekdayAfternoon = finder.castView(view, R.id.tv_weekday_afternoon, "field 'tvWeekdayAfternoon'");
    view = finder.findRequiredView(source, R.id.tv_weekday_night, "field 'tvWeekdayNight'");
    target.tvWeekdayNight = finder.castView(view, R.id.tv_weekday_night, "field 'tvWeekdayNight'");
    view = finder.findRequiredView(source, R.id.tv_visit_notify, "field 'tvVisitNotify'");
    target.tvVisitNotify = finder.castView(view, R.id.tv_visit_notify, "field 'tvVisitNotify'");
    // tv_visit_detail is declared as EditText in the activity, so castView hands it back with that
    // type even though the field name starts with tv.
    view = finder.findRequiredView(source, R.id.tv_visit_detail, "field 'tvVisitDetail'");
    target.tvVisitDetail = finder.castView(view, R.id.tv_visit_detail, "field 'tvVisitDetail'");
  }

  /**
   * unbind is meant to follow an earlier bind on the same target. It only drops references and
   * does not change the views themselves.
   */
  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here. A field added to bind but left out of this list
    // would keep its view reachable from the activity after unbinding.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvTimeTime = null;
    target.tvFlag01 = null;
    target.tvFlag02 = null;
    target.tvFlag03 = null;
    target.tvFlag04 = null;
    target.tvMonday = null;
    target.tvMondayMorning = null;
    target.tvMondayAfternoon = null;
    target.tvMondayNight = null;
    target.tvTuesday = null;
    target.tvTuesdayMorning = null;
    target.tvTuesdayAfternoon = null;
    target.tvTuesdayNight = null;
    target.tvWednesday = null;
    target.tvWednesdayMorning = null;
    target.tvWednesdayAfternoon = null;
    target.tvWednesdayNight = null;
    target.tvThursday = null;
    target.tvThursdayMorning = null;
    target.tvThursdayAfternoon = null;
    target.tvThursdayNight = null;
    target.tvFriday = null;
    target.tvFridayMorning = null;
    target.tvFridayAfternoon = null;
    target.tvFridayNight = null;
    target.tvSaturday = null;
    target.tvSaturdayMorning = null;
    target.tvSaturdayAfternoon = null;
    target.tvSaturdayNight = null;
    target.tvWeekday = null;
    target.tvWeekdayMorning = null;
    target.tvWeekdayAfternoon = null;
    target.tvWeekdayNight = null;
    target.tvVisitNotify = null;
    target.tvVisitDetail = null;
  }
}
