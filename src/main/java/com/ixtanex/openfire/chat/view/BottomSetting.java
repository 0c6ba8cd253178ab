/*
 * Holds one grid cell's image resource id and its label, which is either a String or an Integer
 * string resource id.
 */
package com.ixtanex.openfire.chat.view;

public class BottomSetting {
	int imgResId;
	Object text;
	public BottomSetting() {
	}

	public BottomSetting(int imgResId, Object text) {
		this.imgResId = imgResId;
		this.text = text;
	}


	public int getImgResId() {
		return imgResId;
	}

	public Object getText() {
		return text;
	}

	public void setImgResId(int imgResId) {
		this.imgResId = imgResId;
	}

	public void setText(Object text) {
		this.text = text;
	}
}
