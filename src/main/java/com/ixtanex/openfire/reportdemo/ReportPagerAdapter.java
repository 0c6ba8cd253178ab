/*
 * Supplies a view pager with fragments and tab titles kept in two parallel lists; addFragment
 * appends to both, so index i in each list belongs to the same page, and getItem, getCount and
 * getPageTitle all read from those lists.
 */
package com.ixtanex.openfire.reportdemo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    private final List<String> titles = new ArrayList<>();

    public ReportPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    /**
     * Appending to both lists keeps them the same length, so getPageTitle works for every position
     * below getCount; adding straight to the list returned by getFragments would leave a page with
     * no title.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
