/*
 * Turns a list of BottomSetting items into grid cells, one per item. getView inflates
 * layout_setting only when no view is recycled, sets the image as background and the label as text
 * or string resource, and tags the view with its item.
 */
package com.ixtanex.openfire.chat.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtanex.openfire.R;

import java.util.ArrayList;

public class GvBottomAdapter extends BaseAdapter {
	Context context;
	ArrayList<BottomSetting> bottomSettings;
	LayoutInflater layoutInflater;
	public GvBottomAdapter(Context context, ArrayList<BottomSetting> bottomSettings) {
		this.context = context;
		this.bottomSettings = bottomSettings;
		layoutInflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return bottomSettings.size();
	}

	@Override
	public BottomSetting getItem(int i) {
		return bottomSettings.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		BottomSetting item = getItem(i);
		if(view==null){
			view = layoutInflater.inflate(R.layout.layout_setting,null);
		}
		ImageView imageView = (ImageView)view.findViewById(R.id.iv_bottom);
		TextView textView = (TextView)view.findViewById(R.id.tv_bottom);
		imageView.setBackgroundResource(item.getImgResId());
		Object text = item.getText();
				// An Integer label goes to setText(int), which treats it as a string resource id.
				if(isString(text)){
					textView.setText((String)text);
				}else {
					textView.setText((Integer)text);
				}
		// The tag lets a click listener get the clicked item back from its view.
		view.setTag(item);
		return view;
	}
	public boolean isString(Object object){
		if(object instanceof String){
			return true;
		}else if(object instanceof Integer){
			return false;
		}
		return true;
	}
}
