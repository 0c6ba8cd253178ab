/*
 * Connects TopicAct's views once its layout exists: it looks up the three floating buttons and the
 * floating menu in source, stores them in the target's fields, and sends each button's clicks to
 * target.Click through DebouncingOnClickListener, which drops a click that follows too closely on
 * another. unbind clears the same four fields again.
 */
package com.ixtanex.openfire.topic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.ixtanex.openfire.R;

public class TopicAct$$ViewBinder<T extends TopicAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field and method, when the id is absent, so the layout
    // must contain all four ids.
    view = finder.findRequiredView(source, R.id.fb_resume, "field 'fbResume' and method 'Click'");
    target.fbResume = finder.castView(view, R.id.fb_resume, "field 'fbResume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fb_topic, "field 'fbTopic' and method 'Click'");
    target.fbTopic = finder.castView(view, R.id.fb_topic, "field 'fbTopic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fb_talk, "field 'fbTalk' and method 'Click'");
    target.fbTalk = finder.castView(view, R.id.fb_talk, "field 'fbTalk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.flMenu = finder.castView(finder.findRequiredView(source, R.id.fl_menu, "field 'flMenu'"), R.id.fl_menu, "field 'flMenu'");
  }

  @Override public void unbind(T target) {
    target.fbResume = null;
    target.fbTopic = null;
    target.fbTalk = null;
    target.flMenu = null;
  }
}
