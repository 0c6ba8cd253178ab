/*
 * Shows the activity_local_photo layout and does nothing else: it reads no extras and sets no
 * result.
 */
package com.ixtanex.openfire.topic;

import android.app.Activity;
import android.os.Bundle;

import com.ixtanex.openfire.R;

/**
 * 本地照片预览
 *
 */
public class PhotoShowLocalActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_photo);
	}
}
