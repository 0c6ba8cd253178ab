/*
 * Connects the view fields of MePagerFragment to views in an inflated layout and later clears
 * them. bind looks up each field's view by id, requiring it to exist, and casts it to the field's
 * type; unbind sets the same fields back to null. The fields are package-private in
 * MePagerFragment, which lets this class in the same package assign them directly.
 */
package com.ixtanex.openfire.home.fragment;

import android.view.View;

import com.ixtanex.openfire.R;

/**
 * Typed to MePagerFragment or a subclass, so every field it sets is declared on that fragment.
 */
public class MePagerFragment$$ViewBinder<T extends MePagerFragment> implements butterknife.ButterKnife.ViewBinder<T> {

    /**
     * Fills 22 fields in a fixed order from source, the root view handed to the finder; every id
     * listed here must exist in that layout or findRequiredView fails.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

		// Reused for every lookup; it only carries the found view from findRequiredView to
		// castView.
		View view;
        // The quoted text names the target field and is used only in the error raised when the id
        // is missing or the cast fails.
        view = (View) finder.findRequiredView(source, R.id.iv_me_head, "field 'ivMeHead'");
        // Converts to the declared type of ivMeHead, an ImageView, so a layout view of another
        // type fails here at bind time rather than later.
        target.ivMeHead = finder.castView(view, R.id.iv_me_head, "field 'ivMeHead'");    
        view = (View) finder.findRequiredView(source, R.id.tv_me_name, "field 'tvMeName'");
        target.tvMeName = finder.castView(view, R.id.tv_me_name, "field 'tvMeName'");    
        view = (View) finder.findRequiredView(source, R.id.iv_me_two_logo, "field 'ivMeTwoLogo'");
        target.ivMeTwoLogo = finder.castView(view, R.id.iv_me_two_logo, "field 'ivMeTwoLogo'");    
        view = (View) finder.findRequiredView(source, R.id.tv_me_two_logo, "field 'tvMeTwoLogo'");
        target.tvMeTwoLogo = finder.castView(view, R.id.tv_me_two_logo, "field 'tvMeTwoLogo'");    
        view = (View) finder.findRequiredView(source, R.id.iv_me_two_logo2, "field 'ivMeTwoLogo2'");
        target.ivMeTwoLogo2 = finder.castView(view, R.id.iv_me_two_logo2, "field 'ivMeTwoLogo2'");    
        view = (View) finder.findRequiredView(source, R.id.tv_me_two_logo2, "field 'tvMeTwoLogo2'");
        target.tvMeTwoLogo2 = finder.castView(view, R.id.tv_me_two_logo2, "field 'tvMeTwoLogo2'");    
        view = (View) finder.findRequiredView(source, R.id.iv_lock, "field 'ivLock'");
        target.ivLock = finder.castView(view, R.id.iv_lock, "field 'ivLock'");    
        view = (View) finder.findRequiredView(source, R.id.rl_center_lock, "field 'rlCenterLock'");
        target.rlCenterLock = finder.castView(view, R.id.rl_center_lock, "field 'rlCenterLock'");    
        view = (View) finder.findRequiredView(source, R.id.iv_account, "field 'ivAccount'");
        target.ivAccount = finder.castView(view, R.id.iv_account, "field 'ivAccount'");    
        view = (View) finder.findRequiredView(source, R.id.rl_center_account, "field 'rlCenterAccount'");
        target.rlCenterAccount = finder.castView(view, R.id.rl_center_account, "field 'rlCenterAccount'");    
        view = (View) finder.findRequiredView(source, R.id.iv_code, "field 'ivCode'");
        target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");    
        view = (View) finder.findRequiredView(source, R.id.rl_center_code, "field 'rlCenterCode'");
        target.rlCenterCode = finder.castView(view, R.id.rl_center_code, "field 'rlCenterCode'");    
        view = (View) finder.findRequiredView(source, R.id.iv_set, "field 'ivSet'");
        target.ivSet = finder.castView(view, R.id.iv_set, "field 'ivSet'");    
        view = (View) finder.findRequiredView(source, R.id.rl_center_set, "field 'rlCenterSet'");
        target.rlCenterSet = finder.castView(view, R.id.rl_center_set, "field 'rlCenterSet'");    
        // The two talk rows have only a layout field each, with no icon or label bound.
        view = (View) finder.findRequiredView(source, R.id.rl_center_talk, "field 'rlCenterTalk'");
        target.rlCenterTalk = finder.castView(view, R.id.rl_center_talk, "field 'rlCenterTalk'");    
        view = (View) finder.findRequiredView(source, R.id.rl_center_untalk, "field 'rlCenterUntalk'");
        target.rlCenterUntalk = finder.castView(view, R.id.rl_center_untalk, "field 'rlCenterUntalk'");    
        view = (View) finder.findRequiredView(source, R.id.rl_me, "field 'rlMe'");
        target.rlMe = finder.castView(view, R.id.rl_me, "field 'rlMe'");    
        view = (View) finder.findRequiredView(source, R.id.tv_change_pwd, "field 'tvChangePwd'");
        target.tvChangePwd = finder.castView(view, R.id.tv_change_pwd, "field 'tvChangePwd'");    
        view = (View) finder.findRequiredView(source, R.id.tv_my_account, "field 'tvMyAccount'");
        target.tvMyAccount = finder.castView(view, R.id.tv_my_account, "field 'tvMyAccount'");    
        view = (View) finder.findRequiredView(source, R.id.tv_my_code, "field 'tvMyCode'");
        target.tvMyCode = finder.castView(view, R.id.tv_my_code, "field 'tvMyCode'");    
        view = (View) finder.findRequiredView(source, R.id.tv_my_setting, "field 'tvMySetting'");
        target.tvMySetting = finder.castView(view, R.id.tv_my_setting, "field 'tvMySetting'");    
        // Bound last; MePagerFragment registers a click listener on this row along with the other
        // rows.
        view = (View) finder.findRequiredView(source, R.id.rl_center_fuzhen, "field 'rlCenterFuzhen'");
        target.rlCenterFuzhen = finder.castView(view, R.id.rl_center_fuzhen, "field 'rlCenterFuzhen'");    
    }

    /**
     * Reached through ButterKnife.unbind in MePagerFragment.onDestroyView, dropping references to
     * the destroyed view hierarchy.
     */
    @Override public void unbind(final T target) {

    	// Clears the same 22 fields bind sets; until the next bind, any use of them throws
    	// NullPointerException.
    	target.ivMeHead = null;    target.tvMeName = null;    target.ivMeTwoLogo = null;    target.tvMeTwoLogo = null;    target.ivMeTwoLogo2 = null;    target.tvMeTwoLogo2 = null;    target.ivLock = null;    target.rlCenterLock = null;    target.ivAccount = null;    target.rlCenterAccount = null;    target.ivCode = null;    target.rlCenterCode = null;    target.ivSet = null;    target.rlCenterSet = null;    target.rlCenterTalk = null;    target.rlCenterUntalk = null;    target.rlMe = null;    target.tvChangePwd = null;    target.tvMyAccount = null;    target.tvMyCode = null;    target.tvMySetting = null;    target.rlCenterFuzhen = null;    }
}
