/*
 * Shows a fixed layout and holds no state of its own; getInstance hands out one shared fragment
 * that is created on the first call.
 */
package com.ixtanex.openfire.reportdemo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtanex.openfire.R;

public class ReportModeTwoFragment extends Fragment {

    private static ReportModeTwoFragment instance;

    /**
     * Each call after the first returns the same fragment object.
     */
    public static ReportModeTwoFragment getInstance() {
        if (instance == null) {
            instance = new ReportModeTwoFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fragment_two, container, false);
    }
}
