/*
 * Looks up the header toolbar and progress bar in the source and stores them on the activity, then
 * clears both fields on unbind.
 */
package com.privivio.beast.ui.header;

import android.view.View;

import butterknife.ButterKnife;

import com.privivio.beast.R;

/**
 * Binds the header toolbar and progress bar; subclasses' binders call this first.
 */
public class HeaderActivity$$ViewBinder<T extends com.privivio.beast.ui.header.HeaderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup, so binding fails when the layout lacks this id; the string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.headerToolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.headerToolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.headerProgressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.headerProgressBar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.progressBar = null;
  }
}
