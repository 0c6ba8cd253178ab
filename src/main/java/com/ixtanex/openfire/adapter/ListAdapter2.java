/*
 * Base list adapter that holds a mutable ArrayList and gives subclasses the context, an inflater
 * and the shared image loader. getView returns null here, so every subclass must override it.
 * addList appends, updateList replaces the list and deleteIndex removes one entry, and each of
 * them refreshes the view.
 */
package com.ixtanex.openfire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtanex.openfire.util.ImageLoader;

import java.util.ArrayList;

public class ListAdapter2<T> extends BaseAdapter {
    
    public ArrayList<T> arrayList;
    
    public Context context;
    
    public LayoutInflater layoutInflater;
    
    public ImageLoader glideManager;
    public ListAdapter2(ArrayList<T> arrayList,Context context){
        this.arrayList=arrayList;
        this.context=context;
        layoutInflater=LayoutInflater.from(context);
        glideManager=ImageLoader.getInstance();
    }
    
    public void addList(ArrayList<T> arrayList){
        // The new entries are appended after the current last one.
        this.arrayList.addAll(this.arrayList.size(), arrayList);
        notifyDataSetChanged();
    }
    
    public void updateList(ArrayList<T> arrayList){
        // The caller's list becomes the adapter's backing list, so later changes to it show up on
        // the next refresh.
        this.arrayList=arrayList;
        notifyDataSetChanged();
    }
    
    
    
    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public T getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    public void deleteIndex(int position) {
        // Removes by index; position must be between 0 and size-1, or ArrayList throws
        // IndexOutOfBoundsException.
        arrayList.remove(position);
        notifyDataSetChanged();
    }
    
}
