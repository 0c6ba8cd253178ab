/*
 * Builds two kinds of dialog in code: a full-window guide dialog around a caller's view, and a
 * loading dialog with a spinner and optional text placed beside or below it. Both are shown before
 * being returned, so callers only need to dismiss them.
 */
package com.ixtanex.openfire.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtanex.openfire.R;

public class DialogUtils {

	public static Dialog showGuideDialog(Context context, View view){
		Dialog dialog = new Dialog(context, R.style.dialog_guide);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// The assignment replaces all existing window flags with this single one.
		params.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.show();
		// Set after show(); from then on, touches outside the window do not cancel the dialog.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
	
	public static Dialog showLoadingDialog(Context context,boolean is_vertical, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		RelativeLayout relativeLayout = new RelativeLayout(context);
		relativeLayout.setBackgroundColor(Color.parseColor("#000000"));
		relativeLayout.setPadding(20, 20, 20, 20);
		relativeLayout.setGravity(Gravity.CENTER);
		ProgressBar progressBar = new ProgressBar(context);
		// The id 1 is the anchor that the text's BELOW or RIGHT_OF rule points to; changing one
		// means changing the other.
		progressBar.setId(Integer.parseInt("1"));
		TextView text = new TextView(context);
		text.setTextSize(15);
		text.setTextColor(Color.WHITE);
		if (null != message) {
			text.setText(message);
		}
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// When is_vertical is true the text goes under the spinner, centred horizontally; when
		// false it goes to the right, centred vertically.
		layoutParams.addRule(is_vertical?RelativeLayout.BELOW:RelativeLayout.RIGHT_OF, 1);
		layoutParams.addRule(is_vertical?RelativeLayout.CENTER_HORIZONTAL:RelativeLayout.CENTER_VERTICAL);
		text.setLayoutParams(layoutParams);
		relativeLayout.addView(progressBar);
		relativeLayout.addView(text);
		builder.setView(relativeLayout);
		// Creates and shows the dialog in one step.
		return builder.show();
	}
}
