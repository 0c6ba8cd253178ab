/*
 * Generic base for list adapters that holds a context, a LayoutInflater built from it and the item
 * list that subclasses read through getItem and getItems.
 */
package com.ixtanex.openfire.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<E> extends BaseAdapter {
	/**
	 * 上下文
	 */
	protected Context context;
	protected LayoutInflater inflater;
	/**
	 * 适配器中的数据源
	 */
	private List<E> items = new ArrayList<>();

	public BaseListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	public BaseListAdapter(Context context, List<E> items) {
		this(context);
		// The caller's list is stored as is, so clear and addItems change that same list.
		this.items = items;
	}

	/**
	 * 清空适配器
	 */
	public void clear() {
		// Neither this nor addItems calls notifyDataSetChanged, so callers must do it.
		this.items.clear();
	}

	/**
	 * 填充数据
	 */
	public void addItems(List<E> newItems) {
		// Null or empty input leaves the list unchanged.
		if (newItems != null) {
			int size = newItems.size();
			if (size == 0) {
				return;
			}
			this.items.addAll(newItems);
		}
	}

	public List<E> getItems() {
		return this.items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public E getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
