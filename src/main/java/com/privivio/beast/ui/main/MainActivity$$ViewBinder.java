/*
 * Extends the header binder, so one bind call fills the toolbar, progress bar, web view and splash
 * view of a MainActivity.
 */
package com.privivio.beast.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.privivio.beast.R;
import com.privivio.beast.ui.header.HeaderActivity$$ViewBinder;

/**
 * Binds the header views through the superclass binder, then the web view and the splash image.
 */
public class MainActivity$$ViewBinder<T extends com.privivio.beast.ui.main.MainActivity> extends HeaderActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Header views bind first; a missing required id in either step stops the binding.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.splash, "field 'splash'");
    target.splash = finder.castView(view, R.id.splash, "field 'splash'");
  }

  @Override public void unbind(T target) {
    // Clears the header fields too, so unbinding drops every bound view reference.
    super.unbind(target);

    target.webView = null;
    target.splash = null;
  }
}
