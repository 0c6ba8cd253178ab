/*
 * Generic BaseAdapter that builds every row from one layout id through ViewHolder.get and leaves
 * filling the row to the subclass's convert method. A null item list counts as empty, and the row
 * position also serves as the item id.
 */
package com.ixtanex.openfire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	protected List<T> items;

	private int layoutId;

	public CommonAdapter(Context context, List<T> items, int layoutId) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.layoutId = layoutId;
	}


	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		} else {
			return items.size();
		}
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // ViewHolder.get receives convertView so an existing row can be reused; convert then fills
        // that row for this item.
        ViewHolder holder=ViewHolder.get(context,convertView,parent,layoutId,position);
        convert(holder, getItem(position));
        return holder.getConvertView();
	}
	
	 public abstract void convert(ViewHolder holder, T item);

}
