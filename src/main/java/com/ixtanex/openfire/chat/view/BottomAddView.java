/*
 * Grid of icon-and-label cells, three per row, centred, with a transparent selector. Each
 * constructor pairs image resource ids with texts by index into BottomSetting items and hands them
 * to a GvBottomAdapter; setOnGvClick registers the caller's listener for cell taps.
 */
package com.ixtanex.openfire.chat.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

public class BottomAddView extends GridView {
	private OnGvClickLinstener gvClickLinstener;
	private int columns = 3;
	public BottomAddView(Context context, AttributeSet attrs, int defStyle,ArrayList<Integer> imgResIds,ArrayList<Object> texts) {
		super(context, attrs, defStyle);
		init(context,imgResIds,texts);
	}

	public BottomAddView(Context context, AttributeSet attrs,ArrayList<Integer> imgResIds,ArrayList<Object> texts) {
		super(context, attrs);
		init(context, imgResIds, texts);
	}

	public BottomAddView(Context context,ArrayList<Integer> imgResIds,ArrayList<Object> texts) {
		super(context);
		init(context,imgResIds,texts);
	}
	private void init(Context context,ArrayList<Integer> imgResIds,ArrayList<Object> texts){
		GvBottomAdapter gvBottomAdapter = new GvBottomAdapter(context, setData(imgResIds,texts));
		setView(gvBottomAdapter);
	}
	private ArrayList<BottomSetting> setData(ArrayList<Integer> imgResIds, ArrayList<Object> texts){
		ArrayList<BottomSetting> bottomSettings = new ArrayList();
		int imgSize = imgResIds.size();
		int textSize = texts.size();
		// Only as many cells as the shorter list: for example, 4 images and 3 texts give 3 items,
		// and the fourth image is dropped.
		int size = imgSize>=textSize?textSize:imgSize;
		for(int i=0;i<size;i++){
			BottomSetting bottomSetting = new BottomSetting(imgResIds.get(i),texts.get(i));
			bottomSettings.add(bottomSetting);
		}
		return bottomSettings;
	}
	private void setView(GvBottomAdapter gvBottomAdapter){
		setGravity(Gravity.CENTER);
		setNumColumns(3);
		setAdapter(gvBottomAdapter);
		// A fully transparent drawable, so tapped cells show no highlight.
		setSelector(new ColorDrawable(0x00000000));
	}

	/**
	 * The listener is stored and also set as the grid's item click listener; the position it
	 * receives is the index into the paired list.
	 */
	public void setOnGvClick(OnGvClickLinstener gvClickLinstener){
		this.gvClickLinstener = gvClickLinstener;
		setOnItemClickListener(this.gvClickLinstener);
	}
	public interface OnGvClickLinstener extends AdapterView.OnItemClickListener{
		void onItemClick(AdapterView<?> parent, View view, int position, long id) ;
	}
}
