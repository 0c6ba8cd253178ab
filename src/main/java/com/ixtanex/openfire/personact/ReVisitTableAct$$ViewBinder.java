/*
 * Binds the schedule activity's annotated fields to views from its layout and releases them again.
 * bind looks up each id through the ButterKnife Finder and casts the view to the field's declared
 * type. findRequiredView throws if the id is absent. unbind sets the same 25 fields back to null.
 * The two methods must list the same fields, so adding, renaming or removing a bound field in the
 * activity means editing both.
 */
package com.ixtanex.openfire.personact;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;

/**
 * Being generic over T lets the binder also serve subclasses of the activity. It writes the
 * target's fields directly, so those fields must stay non-private and the binder must stay in the
 * activity's package.
 */
public class ReVisitTableAct$$ViewBinder<T extends ReVisitTableAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description is used only in the error message thrown when the id is missing
        // or the view has the wrong type. source is the object the Finder searches for the id.
        target.btnBack = finder.castView((View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'"), R.id.btn_back, "field 'btnBack'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvRight = finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");

        // Twenty-one grid cells follow: seven rows named One to Seven, each with Am, Pm and Nm
        // columns. The activity fills, recolors and reads them in this same row and column order.
        target.tvWeekOneAm = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_one_am, "field 'tvWeekOneAm'"), R.id.tv_week_one_am, "field 'tvWeekOneAm'");
        target.tvWeekOnePm = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_one_pm, "field 'tvWeekOnePm'"), R.id.tv_week_one_pm, "field 'tvWeekOnePm'");
        target.tvWeekOneNm = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_one_nm, "field 'tvWeekOneNm'"), R.id.tv_week_one_nm, "field 'tvWeekOneNm'");

        target.tvWeekTwoAm = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_two_am, "field 'tvWeekTwoAm'"), R.id.tv_week_two_am, "field 'tvWeekTwoAm'");
        target.tvWeekTwoPm = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_two_pm, "field 'tvWeekTwoPm'"), R.id.tv_week_two_pm, "field 'tvWeekTwoPm'");
        target.tvWeekTwoNm = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_two_nm, "field 'tvWeekTwoNm'"), R.id.tv_week_two_nm, "field 'tvWeekTwoNm'");

        target.tvWeekThreeAm = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_three_am, "field 'tvWeekThreeAm'"), R.id.tv_week_three_am, "field 'tvWeekThreeAm'");
        target.tvWeekThreePm = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_three_pm, "field 'tvWeekThreePm'"), R.id.tv_week_three_pm, "field 'tvWeekThreePm'");
        target.tvWeekThreeNm = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_three_nm, "field 'tvWeekThreeNm'"), R.id.tv_week_three_nm, "field 'tvWeekThreeNm'");

        target.tvWeekFourAm = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_four_am, "field 'tvWeekFourAm'"), R.id.tv_week_four_am, "field 'tvWeekFourAm'");
        target.tvWeekFourPm = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_four_pm, "field 'tvWeekFourPm'"), R.id.tv_week_four_pm, "field 'tvWeekFourPm'");
        target.tvWeekFourNm = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_four_nm, "field 'tvWeekFourNm'"), R.id.tv_week_four_nm, "field 'tvWeekFourNm'");

        target.tvWeekFiveAm = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_five_am, "field 'tvWeekFiveAm'"), R.id.tv_week_five_am, "field 'tvWeekFiveAm'");
        target.tvWeekFivePm = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_five_pm, "field 'tvWeekFivePm'"), R.id.tv_week_five_pm, "field 'tvWeekFivePm'");
        target.tvWeekFiveNm = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_five_nm, "field 'tvWeekFiveNm'"), R.id.tv_week_five_nm, "field 'tvWeekFiveNm'");

        target.tvWeekSixAm = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_six_am, "field 'tvWeekSixAm'"), R.id.tv_week_six_am, "field 'tvWeekSixAm'");
        target.tvWeekSixPm = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_six_pm, "field 'tvWeekSixPm'"), R.id.tv_week_six_pm, "field 'tvWeekSixPm'");
        target.tvWeekSixNm = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_six_nm, "field 'tvWeekSixNm'"), R.id.tv_week_six_nm, "field 'tvWeekSixNm'");

        target.tvWeekSevenAm = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_seven_am, "field 'tvWeekSevenAm'"), R.id.tv_week_seven_am, "field 'tvWeekSevenAm'");
        target.tvWeekSevenPm = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_seven_pm, "field 'tvWeekSevenPm'"), R.id.tv_week_seven_pm, "field 'tvWeekSevenPm'");
        target.tvWeekSevenNm = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_seven_nm, "field 'tvWeekSevenNm'"), R.id.tv_week_seven_nm, "field 'tvWeekSevenNm'");

        // The only EditText bound here. The cast target comes from the field's declared type, so a
        // layout view of another type under this id makes castView throw.
        target.etNoticeContent = finder.castView((View) finder.findRequiredView(source, R.id.et_notice_content, "field 'etNoticeContent'"), R.id.et_notice_content, "field 'etNoticeContent'");

    }

    /**
     * Nulling every bound field drops the target's references to the view tree. Any use of one of
     * these fields after unbind would throw a NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.btnBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvWeekOneAm = null;
        target.tvWeekOnePm = null;
        target.tvWeekOneNm = null;
        target.tvWeekTwoAm = null;
        target.tvWeekTwoPm = null;
        target.tvWeekTwoNm = null;
        target.tvWeekThreeAm = null;
        target.tvWeekThreePm = null;
        target.tvWeekThreeNm = null;
        target.tvWeekFourAm = null;
        target.tvWeekFourPm = null;
        target.tvWeekFourNm = null;
        target.tvWeekFiveAm = null;
        target.tvWeekFivePm = null;
        target.tvWeekFiveNm = null;
        target.tvWeekSixAm = null;
        target.tvWeekSixPm = null;
        target.tvWeekSixNm = null;
        target.tvWeekSevenAm = null;
        target.tvWeekSevenPm = null;
        target.tvWeekSevenNm = null;
        target.etNoticeContent = null;
    }
}
