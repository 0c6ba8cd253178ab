/*
 * Binds each view field of LookExampleActivity to the view with the matching layout id, and clears
 * the same fields again. bind looks up every id through the finder, casts the view to the field's
 * declared type and assigns it directly. Direct assignment works because the activity's fields are
 * package-private and in this same package. unbind sets all eighteen fields back to null.
 */
package com.ixtanex.openfire.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.widget.tagflow.TagCloudLayout;

public class LookExampleActivity$$ViewBinder<T extends LookExampleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so if the layout lacks any of these ids, bind fails with
   * the quoted field description instead of leaving the field null. castView reports the same
   * description if the view's type doesn't match. The activity's recycler views are not bound
   * here; the activity looks them up itself with findViewById.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_example_title, "field 'tvExampleTitle'");
    target.tvExampleTitle = finder.castView(view, R.id.tv_example_title, "field 'tvExampleTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_content2, "field 'tvContent2'");
    target.tvContent2 = finder.castView(view, R.id.tv_content2, "field 'tvContent2'");
    view = finder.findRequiredView(source, R.id.tv_content3, "field 'tvContent3'");
    target.tvContent3 = finder.castView(view, R.id.tv_content3, "field 'tvContent3'");
    view = finder.findRequiredView(source, R.id.tv_content4, "field 'tvContent4'");
    target.tvContent4 = finder.castView(view, R.id.tv_content4, "field 'tvContent4'");
    view = finder.findRequiredView(source, R.id.id_content01, "field 'idContent01'");
    target.idContent01 = finder.castView(view, R.id.id_content01, "field 'idContent01'");
    view = finder.findRequiredView(source, R.id.id_content02, "field 'idContent02'");
    target.idContent02 = finder.castView(view, R.id.id_content02, "field 'idContent02'");
    // tagContainer is cast to TagCloudLayout, the type that later receives the activity's
    // TagAdapter.
    view = finder.findRequiredView(source, R.id.tag_container, "field 'tagContainer'");
    target.tagContainer = finder.castView(view, R.id.tag_container, "field 'tagContainer'");
    // The cast goes to ImageView, the type tvCommon is declared with in the activity.
    view = finder.findRequiredView(source, R.id.tv_common, "field 'tvCommon'");
    target.tvCommon = finder.castView(view, R.id.tv_common, "field 'tvCommon'");
    view = finder.findRequiredView(source, R.id.id_content03, "field 'idContent03'");
    target.idContent03 = finder.castView(view, R.id.id_content03, "field 'idContent03'");
    view = finder.findRequiredView(source, R.id.id_content04, "field 'idContent04'");
    target.idContent04 = finder.castView(view, R.id.id_content04, "field 'idContent04'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.tv_04, "field 'tv04'");
  }

  /**
   * Clears exactly the fields bind set, in the same order, so the target no longer references
   * these views. Fields the activity fills itself, such as the recycler views, adapters and URL
   * lists, are left untouched.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvExampleTitle = null;
    target.tvContent = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.tvContent4 = null;
    target.idContent01 = null;
    target.idContent02 = null;
    target.tagContainer = null;
    target.tvCommon = null;
    target.idContent03 = null;
    target.idContent04 = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
  }
}
