/*
 * Connects MDIRequestActivity's annotated view fields to the views in a layout, and detaches them
 * again. bind looks up each of eighteen view ids under source through the ButterKnife Finder,
 * casts each view to the field's declared type and stores it on target. unbind sets those same
 * eighteen fields back to null. bind must run before the activity touches any of these fields, and
 * after unbind they stay null until bind runs again.
 */
package com.ixtanex.openfire.reportdemo;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;

/**
 * The type parameter lets this binder fill any subclass of MDIRequestActivity, because it only
 * writes fields declared on that class.
 */
public class MDIRequestActivity$$ViewBinder<T extends MDIRequestActivity> implements ButterKnife.ViewBinder<T>
{

	/**
	 * Every lookup is required, so a layout that lacks any of these ids makes the Finder throw
	 * instead of leaving a field null. The quoted field text is what appears in that error.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
		// view is reused for each lookup, and each pair of lines finds one id and then casts it.
		// For example, R.id.vp_report_01 becomes the ViewPager stored in vpReport01.
		View view;
		view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
		target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
		view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
		target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
		view = (View) finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
		target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
		view = (View) finder.findRequiredView(source, R.id.tv_report_num, "field 'tvReportNum'");
		target.tvReportNum = finder.castView(view, R.id.tv_report_num, "field 'tvReportNum'");
		view = (View) finder.findRequiredView(source, R.id.vp_report_01, "field 'vpReport01'");
		target.vpReport01 = finder.castView(view, R.id.vp_report_01, "field 'vpReport01'");
		view = (View) finder.findRequiredView(source, R.id.iv_img2, "field 'ivImg2'");
		target.ivImg2 = finder.castView(view, R.id.iv_img2, "field 'ivImg2'");
		view = (View) finder.findRequiredView(source, R.id.tv_report_num2, "field 'tvReportNum2'");
		target.tvReportNum2 = finder.castView(view, R.id.tv_report_num2, "field 'tvReportNum2'");
		view = (View) finder.findRequiredView(source, R.id.vp_report_02, "field 'vpReport02'");
		target.vpReport02 = finder.castView(view, R.id.vp_report_02, "field 'vpReport02'");
		view = (View) finder.findRequiredView(source, R.id.iv_img3, "field 'ivImg3'");
		target.ivImg3 = finder.castView(view, R.id.iv_img3, "field 'ivImg3'");
		view = (View) finder.findRequiredView(source, R.id.tv_report_num3, "field 'tvReportNum3'");
		target.tvReportNum3 = finder.castView(view, R.id.tv_report_num3, "field 'tvReportNum3'");
		view = (View) finder.findRequiredView(source, R.id.vp_report_03, "field 'vpReport03'");
		target.vpReport03 = finder.castView(view, R.id.vp_report_03, "field 'vpReport03'");
		view = (View) finder.findRequiredView(source, R.id.iv_forward01, "field 'ivForward01'");
		target.ivForward01 = finder.castView(view, R.id.iv_forward01, "field 'ivForward01'");
		view = (View) finder.findRequiredView(source, R.id.iv_next01, "field 'ivNext01'");
		target.ivNext01 = finder.castView(view, R.id.iv_next01, "field 'ivNext01'");
		view = (View) finder.findRequiredView(source, R.id.iv_forward02, "field 'ivForward02'");
		target.ivForward02 = finder.castView(view, R.id.iv_forward02, "field 'ivForward02'");
		view = (View) finder.findRequiredView(source, R.id.iv_next02, "field 'ivNext02'");
		target.ivNext02 = finder.castView(view, R.id.iv_next02, "field 'ivNext02'");
		view = (View) finder.findRequiredView(source, R.id.iv_forward03, "field 'ivForward03'");
		target.ivForward03 = finder.castView(view, R.id.iv_forward03, "field 'ivForward03'");
		view = (View) finder.findRequiredView(source, R.id.iv_next03, "field 'ivNext03'");
		target.ivNext03 = finder.castView(view, R.id.iv_next03, "field 'ivNext03'");
	}

	/**
	 * Drops the references so the target no longer holds views after unbinding; the views
	 * themselves are left untouched.
	 */
	@Override
	public void unbind(T target)
	{
		target.btnBack = null;
		target.tvTitle = null;
		target.tvRight = null;
		target.ivImg = null;
		target.tvReportNum = null;
		target.vpReport01 = null;
		target.ivImg2 = null;
		target.tvReportNum2 = null;
		target.vpReport02 = null;
		target.ivImg3 = null;
		target.tvReportNum3 = null;
		target.vpReport03 = null;
		target.ivForward01 = null;
		target.ivNext01 = null;
		target.ivForward02 = null;
		target.ivNext02 = null;
		target.ivForward03 = null;
		target.ivNext03 = null;
	}
}
