/*
 * Shows one of four pages inside this fragment, with a tab bar beneath it. Pages live in the child
 * fragment manager under a tag made from their index. The first time a tab is shown, its page is
 * built by FragmentFactory and added; after that it is only shown or hidden. The shown index
 * survives recreation through the saved state. Each resume can also jump to the tab named by a
 * preference flag, which is cleared once read.
 */
package com.ixtanex.openfire.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.constant.SPKey;
import com.ixtanex.openfire.util.PreferenceUtil;

/**
 * The main screen's tab host: the four pages of FragmentFactory (首页, 检验, 患者, 我的) above a
 * bottom tab bar.
 */
public class HomeTabFragment extends Fragment implements View.OnClickListener {
    /**
     * The prefix plus the tab index is the tag each page is added under, so showTab can find pages
     * added earlier, including pages the system restored after recreation.
     */
    private static final String TAB_TAG = "home_tab_";
    private static final String KEY_CURRENT_TAB = "current_tab";

    /**
     * Index i of this array is tab i in showTab, so the order here must match FragmentFactory's
     * page order.
     */
    private TextView[] tabViews;
    /**
     * -1 means no tab has been shown yet; showTab does nothing when asked for the tab already in
     * this field.
     */
    private int currentTab = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_tab, container, false);
        tabViews = new TextView[]{
                (TextView) rootView.findViewById(R.id.tv_tab_home),
                (TextView) rootView.findViewById(R.id.tv_tab_inspect),
                (TextView) rootView.findViewById(R.id.tv_tab_suffer),
                (TextView) rootView.findViewById(R.id.tv_tab_me)};
        for (TextView tabView : tabViews) {
            tabView.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reset so showTab does not skip the tab to restore because this field still holds the
        // index from a previous view of the same fragment instance.
        currentTab = -1;
        // The restored index falls back to 0 when there is no saved state or no saved key.
        showTab(savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_CURRENT_TAB, 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // a patient message asks for the patients' page (MessageManager writes 2, logout 0)
        int goPage = PreferenceUtil.getInt(SPKey.GO_MSG_PAGE, 0);
        // Only positive values act, since 0 is the cleared value. The flag is cleared before
        // showTab, so each request is used once; an out-of-range value such as 7 is cleared and
        // then ignored by showTab's guard.
        if (goPage > 0) {
            PreferenceUtil.putInt(SPKey.GO_MSG_PAGE, 0);
            showTab(goPage);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves 0 when no tab has been shown yet, so a restore never reads -1.
        outState.putInt(KEY_CURRENT_TAB, currentTab < 0 ? 0 : currentTab);
    }

    @Override
    public void onClick(View view) {
        // Matches the clicked view by identity against the tab views.
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] == view) {
                showTab(i);
                return;
            }
        }
    }

    private void showTab(int position) {
        // Out-of-range positions and the tab already shown change nothing, including the tab bar
        // state.
        if (position < 0 || position >= tabViews.length || position == currentTab) {
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Hides every other page that has already been added, whether it was shown or not; pages
        // never added are skipped.
        for (int i = 0; i < tabViews.length; i++) {
            Fragment shown = manager.findFragmentByTag(TAB_TAG + i);
            if (shown != null && i != position) {
                transaction.hide(shown);
            }
        }
        Fragment fragment = manager.findFragmentByTag(TAB_TAG + position);
        if (fragment == null) {
            // The page is built only the first time its tab is shown.
            fragment = FragmentFactory.getFragment(position);
            // the factory keeps one page per tab; a page still held by an earlier main screen
            // is taken from it first
            FragmentManager owner = fragment.getFragmentManager();
            if (owner != null && owner != manager) {
                owner.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            }
            // Adding it under the tag lets later calls find it and only show or hide it.
            transaction.add(R.id.home_tab_content, fragment, TAB_TAG + position);
        } else {
            transaction.show(fragment);
        }
        // Allowing state loss keeps the commit from throwing when it runs after the state has been
        // saved, for example from onResume during a resume that follows a save.
        transaction.commitAllowingStateLoss();
        // Exactly one tab view ends up selected, the one for the shown page.
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == position);
        }
        currentTab = position;
    }
}
