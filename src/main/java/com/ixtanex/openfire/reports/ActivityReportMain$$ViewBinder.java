/*
 * Connects ActivityReportMain's annotated view fields to the views of an inflated layout, and
 * disconnects them again. bind does one lookup per field against the given source, casts the found
 * view to the field's declared type and stores it on the target. unbind sets the same fields back
 * to null. The field list in both methods must match the @Bind fields of ActivityReportMain. Those
 * fields are package-private so that this class, in the same package, can assign them directly.
 */
package com.ixtanex.openfire.reports;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;

/**
 * T is bounded by ActivityReportMain so every assignment below reaches a known field, and a
 * subclass of that activity can be bound with this same class.
 */
public class ActivityReportMain$$ViewBinder<T extends com.ixtanex.openfire.reports.ActivityReportMain> implements ButterKnife.ViewBinder<T> {
  /**
   * Each line pairs a layout id with a field. findRequiredView treats the view as mandatory, so a
   * layout that lacks any of these ids fails here, and the quoted text names the field in that
   * failure. castView then checks the found view against the field type; for example,
   * iv_reports_flag01 must be an ImageView. Every field is filled before bind returns, so the
   * target may read any of them right after ButterKnife.bind.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.ivReportsFlag01 = finder.castView(finder.findRequiredView(source, R.id.iv_reports_flag01, "field 'ivReportsFlag01'"), R.id.iv_reports_flag01, "field 'ivReportsFlag01'");
    target.ivReportTab01 = finder.castView(finder.findRequiredView(source, R.id.iv_report_tab01, "field 'ivReportTab01'"), R.id.iv_report_tab01, "field 'ivReportTab01'");
    target.rlReportFlag01 = finder.castView(finder.findRequiredView(source, R.id.rl_report_flag01, "field 'rlReportFlag01'"), R.id.rl_report_flag01, "field 'rlReportFlag01'");
    target.ivReportsFlag02 = finder.castView(finder.findRequiredView(source, R.id.iv_reports_flag02, "field 'ivReportsFlag02'"), R.id.iv_reports_flag02, "field 'ivReportsFlag02'");
    target.ivReportTab02 = finder.castView(finder.findRequiredView(source, R.id.iv_report_tab02, "field 'ivReportTab02'"), R.id.iv_report_tab02, "field 'ivReportTab02'");
    target.rlReportFlag02 = finder.castView(finder.findRequiredView(source, R.id.rl_report_flag02, "field 'rlReportFlag02'"), R.id.rl_report_flag02, "field 'rlReportFlag02'");
    target.ivReportsFlag03 = finder.castView(finder.findRequiredView(source, R.id.iv_reports_flag03, "field 'ivReportsFlag03'"), R.id.iv_reports_flag03, "field 'ivReportsFlag03'");
    target.ivReportTab03 = finder.castView(finder.findRequiredView(source, R.id.iv_report_tab03, "field 'ivReportTab03'"), R.id.iv_report_tab03, "field 'ivReportTab03'");
    target.rlReportFlag03 = finder.castView(finder.findRequiredView(source, R.id.rl_report_flag03, "field 'rlReportFlag03'"), R.id.rl_report_flag03, "field 'rlReportFlag03'");
    target.ivReportsFlag04 = finder.castView(finder.findRequiredView(source, R.id.iv_reports_flag04, "field 'ivReportsFlag04'"), R.id.iv_reports_flag04, "field 'ivReportsFlag04'");
    target.ivReportTab04 = finder.castView(finder.findRequiredView(source, R.id.iv_report_tab04, "field 'ivReportTab04'"), R.id.iv_report_tab04, "field 'ivReportTab04'");
    target.rlReportFlag04 = finder.castView(finder.findRequiredView(source, R.id.rl_report_flag04, "field 'rlReportFlag04'"), R.id.rl_report_flag04, "field 'rlReportFlag04'");
    target.layoutText = finder.castView(finder.findRequiredView(source, R.id.layout_text, "field 'layoutText'"), R.id.layout_text, "field 'layoutText'");
    // The pager is cast to the activity's MyNoScollerViewPager type, so the layout must declare
    // that class at this id for the cast to succeed.
    target.viewpagerReportMain = finder.castView(finder.findRequiredView(source, R.id.viewpager_report_main, "field 'viewpagerReportMain'"), R.id.viewpager_report_main, "field 'viewpagerReportMain'");
    target.layoutMain = finder.castView(finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'"), R.id.layout_main, "field 'layoutMain'");
    target.tvReportFlag01 = finder.castView(finder.findRequiredView(source, R.id.tv_report_flag01, "field 'tvReportFlag01'"), R.id.tv_report_flag01, "field 'tvReportFlag01'");
    target.tvReportFlag02 = finder.castView(finder.findRequiredView(source, R.id.tv_report_flag02, "field 'tvReportFlag02'"), R.id.tv_report_flag02, "field 'tvReportFlag02'");
    target.tvReportFlag03 = finder.castView(finder.findRequiredView(source, R.id.tv_report_flag03, "field 'tvReportFlag03'"), R.id.tv_report_flag03, "field 'tvReportFlag03'");
    target.tvReportFlag04 = finder.castView(finder.findRequiredView(source, R.id.tv_report_flag04, "field 'tvReportFlag04'"), R.id.tv_report_flag04, "field 'tvReportFlag04'");
    // btnBack is a TextView, not a Button, so the view at btn_back only has to be some TextView
    // type for the cast to pass.
    target.btnBack = finder.castView(finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'"), R.id.btn_back, "field 'btnBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
  }

  /**
   * Clears each of the 22 fields set in bind, in the same order, so the target no longer holds the
   * view hierarchy; any field read after this call is null.
   */
  @Override public void unbind(T target) {
    target.ivReportsFlag01 = null;
    target.ivReportTab01 = null;
    target.rlReportFlag01 = null;
    target.ivReportsFlag02 = null;
    target.ivReportTab02 = null;
    target.rlReportFlag02 = null;
    target.ivReportsFlag03 = null;
    target.ivReportTab03 = null;
    target.rlReportFlag03 = null;
    target.ivReportsFlag04 = null;
    target.ivReportTab04 = null;
    target.rlReportFlag04 = null;
    target.layoutText = null;
    target.viewpagerReportMain = null;
    target.layoutMain = null;
    target.tvReportFlag01 = null;
    target.tvReportFlag02 = null;
    target.tvReportFlag03 = null;
    target.tvReportFlag04 = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
  }
}
