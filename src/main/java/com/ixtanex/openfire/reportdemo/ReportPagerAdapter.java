package com.ixtanex.openfire.reportdemo;

import android.support.v4.b.l;
import android.support.v4.b.q;
import android.support.v4.b.t;

import java.util.ArrayList;
import java.util.List;

public class ReportPagerAdapter extends t {

    private final List<l> fragments = new ArrayList<>();

    private final List<String> titles = new ArrayList<>();

    public ReportPagerAdapter(q fm) {
        super(fm);
    }

    @Override
    public l a(int position) {
        return fragments.get(position);
    }

    public List<l> getFragments() {
        return fragments;
    }

    /**
     * Fragments and titles are added in pairs so that index i in both lists describes the same
     * page, which getPageTitle depends on.
     */
    public void addFragment(l fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list only.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
