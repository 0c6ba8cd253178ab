/*
 * Gives fragments a fixed lifecycle. onCreate stores the host activity as context, and
 * onCreateView gets the subclass's view from createView, then runs initView before returning that
 * view. showToast depends on context being set, so it works only after onCreate.
 */
package com.ixtanex.openfire.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public abstract  class BaseFragment extends Fragment {
    public abstract View createView(LayoutInflater inflater);
    public abstract void initView();
    public View rootView;
    public Context context;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=createView(inflater);
        // Runs after rootView is assigned, so initView can look up child views through rootView.
        initView();
       return rootView;
    }
    public void showToast(String text){
        Toast.makeText(context,text, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=getActivity();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


}
