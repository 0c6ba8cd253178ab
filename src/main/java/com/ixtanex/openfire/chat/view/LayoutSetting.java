/*
 * Vertical layout with an image above centred text, both created in code by init and exposed
 * through the getters.
 */
package com.ixtanex.openfire.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LayoutSetting extends LinearLayout {
	private ImageView imageView;
	private TextView textView;
	public LayoutSetting(Context context) {
		super(context);
		init(context);
	}

	public LayoutSetting(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * The image is added first, so it sits above the text in the vertical order.
	 */
	private void init(Context context){
		this.setOrientation(VERTICAL);
		textView = new TextView(context);
		imageView = new ImageView(context);
		textView.setGravity(Gravity.CENTER);
		this.addView(imageView);
		this.addView(textView);
	}

	public ImageView getImageView() {
		return imageView;
	}

	public TextView getTextView() {
		return textView;
	}
}
