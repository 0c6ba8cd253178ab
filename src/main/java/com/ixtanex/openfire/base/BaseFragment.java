package com.ixtanex.openfire.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.b.l;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public abstract  class BaseFragment extends l {
    public abstract View createView(LayoutInflater inflater);
    public abstract void initView();
    public View rootView;
    public Context context;
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=createView(inflater);
        initView();
       return rootView;
    }
    public void showToast(String text){
        Toast.makeText(context,text, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        context=c();
    }
    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
    }


}
