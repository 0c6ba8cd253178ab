package com.ixtanex.openfire.reports;

import android.support.v4.b.l;
import android.support.v4.b.q;
import android.support.v4.b.t;

import java.util.List;

public class ReportPagerAdapter extends t {
    private List<l> fragments;
    public ReportPagerAdapter(q fm, List<l> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public l a(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
