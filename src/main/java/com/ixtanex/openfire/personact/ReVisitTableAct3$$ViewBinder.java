/*
 * Wires the five views of ReVisitTableAct3 from its layout. bind finds each required id, casts it
 * to the field's type (including the grid and the edit field) and stores it on the activity.
 * unbind sets those same fields back to null. Because each lookup is required, a layout missing
 * any of these ids fails during binding rather than leaving a field null.
 */
package com.ixtanex.openfire.personact;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.widget.lvmanyheader.FixedGridView;

public class ReVisitTableAct3$$ViewBinder<T extends com.ixtanex.openfire.personact.ReVisitTableAct3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.gv_visiti, "field 'gvVisiti'");
    target.gvVisiti = finder.castView(view, R.id.gv_visiti, "field 'gvVisiti'");
    view = finder.findRequiredView(source, R.id.tv_visit_detail, "field 'tvVisitDetail'");
    target.tvVisitDetail = finder.castView(view, R.id.tv_visit_detail, "field 'tvVisitDetail'");
  }

  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.gvVisiti = null;
    target.tvVisitDetail = null;
  }
}
