/*
 * Connects the registration screen's layout views to the matching fields of a RegistWebActivity.
 * bind looks up each of sixteen views by resource id inside the given source and casts it into its
 * field. unbind sets the same sixteen fields back to null. ButterKnife calls bind once the layout
 * is in place and unbind when the target is released, so the fields hold views only between those
 * two calls. The fields are package-private in the activity, which lets this class, in the same
 * package, assign them directly.
 */
package com.ixtanex.openfire.main;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;

/**
 * T must be RegistWebActivity or a subclass, because every field written here is declared on that
 * class.
 */
public class RegistWebActivity$$ViewBinder<T extends RegistWebActivity> implements ButterKnife.ViewBinder<T>
{
    /**
     * Each pair of lines finds a view and then casts it to the declared type of the field it is
     * stored in. The quoted field description is used in the failure if the id is absent from
     * source or the widget type does not match. A layout missing any of these ids, or using a
     * wrong widget type, stops binding at that pair and leaves the later fields unset.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.et_regist_name, "field 'etRegistName'");
        target.etRegistName = finder.castView(view, R.id.et_regist_name, "field 'etRegistName'");
        view = finder.findRequiredView(source, R.id.et_regist_phone, "field 'etRegistPhone'");
        target.etRegistPhone = finder.castView(view, R.id.et_regist_phone, "field 'etRegistPhone'");
        view = finder.findRequiredView(source, R.id.et_regist_code, "field 'etRegistCode'");
        target.etRegistCode = finder.castView(view, R.id.et_regist_code, "field 'etRegistCode'");
        view = finder.findRequiredView(source, R.id.tv_regist_get, "field 'tvRegistGet'");
        target.tvRegistGet = finder.castView(view, R.id.tv_regist_get, "field 'tvRegistGet'");
        view = finder.findRequiredView(source, R.id.regist_history, "field 'registHistory'");
        target.registHistory = finder.castView(view, R.id.regist_history, "field 'registHistory'");
        view = finder.findRequiredView(source, R.id.tv_specialty_name_content, "field 'tvSpecialtyNameContent'");
        target.tvSpecialtyNameContent = finder.castView(view, R.id.tv_specialty_name_content, "field 'tvSpecialtyNameContent'");
        view = finder.findRequiredView(source, R.id.rl_specialty_name, "field 'rlSpecialtyName'");
        target.rlSpecialtyName = finder.castView(view, R.id.rl_specialty_name, "field 'rlSpecialtyName'");
        view = finder.findRequiredView(source, R.id.et_specialty_name, "field 'etSpecialtyName'");
        target.etSpecialtyName = finder.castView(view, R.id.et_specialty_name, "field 'etSpecialtyName'");
        view = finder.findRequiredView(source, R.id.tv_regist_you_job, "field 'tvRegistYouJob'");
        target.tvRegistYouJob = finder.castView(view, R.id.tv_regist_you_job, "field 'tvRegistYouJob'");
        view = finder.findRequiredView(source, R.id.rl_regist_you_job, "field 'rlRegistYouJob'");
        target.rlRegistYouJob = finder.castView(view, R.id.rl_regist_you_job, "field 'rlRegistYouJob'");
        view = finder.findRequiredView(source, R.id.tv_regist_protocol, "field 'tvRegistProtocol'");
        target.tvRegistProtocol = finder.castView(view, R.id.tv_regist_protocol, "field 'tvRegistProtocol'");
        view = finder.findRequiredView(source, R.id.tv_regist_submit, "field 'tvRegistSubmit'");
        target.tvRegistSubmit = finder.castView(view, R.id.tv_regist_submit, "field 'tvRegistSubmit'");
        view = finder.findRequiredView(source, R.id.et_regist_pwd, "field 'etRegistPwd'");
        target.etRegistPwd = finder.castView(view, R.id.et_regist_pwd, "field 'etRegistPwd'");
    }

    /**
     * Clearing every field stops the activity from holding the views after unbinding. This list
     * must stay in step with bind, so a field added there also needs a line here.
     */
    @Override public void unbind(T target)
    {
        target.btnBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.etRegistName = null;
        target.etRegistPhone = null;
        target.etRegistCode = null;
        target.tvRegistGet = null;
        target.registHistory = null;
        target.tvSpecialtyNameContent = null;
        target.rlSpecialtyName = null;
        target.etSpecialtyName = null;
        target.tvRegistYouJob = null;
        target.rlRegistYouJob = null;
        target.tvRegistProtocol = null;
        target.tvRegistSubmit = null;
        target.etRegistPwd = null;
    }
}
