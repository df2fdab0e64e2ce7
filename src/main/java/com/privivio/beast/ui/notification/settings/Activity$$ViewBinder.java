/*
 * Binds the toolbar and list view of the notification settings screen to the activity's fields by
 * view id, and clears both again on unbind. Each lookup is required, so a layout missing either id
 * fails at bind time.
 */
package com.privivio.beast.ui.notification.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.privivio.beast.R;

public class Activity$$ViewBinder<T extends Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notificationToolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.notificationToolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.notificationList, "field 'listView'");
    target.listView = finder.castView(view, R.id.notificationList, "field 'listView'");
  }

  /**
   * Clears the bound view references so the activity no longer points at views from a finished
   * layout.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.listView = null;
  }
}
