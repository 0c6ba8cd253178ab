/*
 * Connects seven annotated view fields of LookTalkActivity to views found in source by id, and
 * clears them on unbind. Each id is looked up with ButterKnife's findRequiredView, which fails if
 * the view is absent, and cast to the field's type. The header views the activity uses are not
 * handled here; initHeader finds them by hand.
 */
package com.ixtanex.openfire.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;

public class LookTalkActivity$$ViewBinder<T extends com.ixtanex.openfire.topic.LookTalkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name appears in ButterKnife's error message if the lookup or cast
        // fails.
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

    @Override
    public void unbind(T target) {
        // Nulls exactly the seven fields bind assigned; keep the two lists in step when fields
        // change.
        target.btnBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.lvLookTopic = null;
        target.swipeContainer = null;
        target.etCommitCommon = null;
        target.btCommit = null;
    }
}
