/*
 * Binds the single title TextView of MDIRequestReadActivity from R.id.report_read_mdi_title,
 * throwing if the layout lacks that id, and clears the field again in unbind.
 */
package com.ixtanex.openfire.reportdemo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;

public class MDIRequestReadActivity$$ViewBinder<T extends MDIRequestReadActivity> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = (View) finder.findRequiredView(source, R.id.report_read_mdi_title, "field 'reportReadMdiTitle'");
		target.reportReadMdiTitle = finder.castView(view, R.id.report_read_mdi_title, "field 'reportReadMdiTitle'");
	}

	@Override
	public void unbind(T target)
	{
		target.reportReadMdiTitle = null;
	}
}
