/*
 * Connects the eight annotated view fields of LookExampleCommentActivity to views found in source
 * by id, and clears them on unbind. bind looks up each id with ButterKnife's findRequiredView,
 * which fails when the view is absent, then casts it to the field's declared type. unbind sets the
 * same fields back to null so the activity stops holding the views.
 */
package com.ixtanex.openfire.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;

public class LookExampleCommentActivity$$ViewBinder<T extends com.ixtanex.openfire.topic.LookExampleCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted string names the target field and is used in ButterKnife's error message if
        // the id is missing or the view has the wrong type.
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
        // tvNoData is bound here but not in LookTalkActivity's binder, where the empty-state view
        // lives in a list header found by hand.
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
        target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same eight fields bind assigns; a field added to bind must also be nulled
        // here.
        target.btnBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.lvLookTopic = null;
        target.swipeContainer = null;
        target.etCommitCommon = null;
        target.btCommit = null;
        target.tvNoData = null;
    }
}
