package com.ixtanex.openfire.widget.tabflowlayout;

import android.view.View;

/**
 * Supplies the tags of a {@link TagFlowLayout}: one view per item, made by {@link #getView}.
 */
public abstract class TagAdapter<T> {

    private final T[] datas;

    public TagAdapter(T[] datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.length;
    }

    public T getItem(int position) {
        return datas[position];
    }

    public abstract View getView(TagFlowHost parent, int position, T t);
}
