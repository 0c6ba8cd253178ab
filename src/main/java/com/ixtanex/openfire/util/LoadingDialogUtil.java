/*
 * Shows and hides a modal loading dialog that carries a message. The dialog is kept in one static
 * field so that dismiss can reach the one show created. Each show builds a new Dialog and
 * overwrites the field, so only the latest dialog can be dismissed here. Exceptions from either
 * method are printed and swallowed.
 */
package com.ixtanex.openfire.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtanex.openfire.R;

public class LoadingDialogUtil
{
	private static Dialog	dialog;
	/**
	 * 显示加载中的Dialog
	 * 
	 * @param context
	 * @param content
	 *            要显示的文字
	 * @param isCancelable
	 *            是否可以取消该Dialog
	 */
	public static void show(Context context, String content, boolean isCancelable)
	{
		try
		{
			View view = LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog, null);
			((TextView) view.findViewById(R.id.id_tv_loading_dialog_text)).setText(content);
			dialog = new Dialog(context, R.style.loading_dialog_style);
			dialog.setCancelable(isCancelable);
			dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			dialog.show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	public static void dismiss()
	{
		try
		{
			if (dialog != null)
			{
				if (dialog.isShowing())
				{
					dialog.cancel();
					// The field is cleared only when the dialog was showing; a dialog that is not
					// showing stays referenced.
					dialog = null;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
