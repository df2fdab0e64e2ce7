/*
 * Connects the notification list screen's toolbar, list view and "more notifications" text view to
 * the matching fields of the target activity, looking each one up by resource id in the given
 * source. Unbind sets the same three fields back to null.
 */
package com.privivio.beast.ui.notification.list;

import android.view.View;

import butterknife.ButterKnife;

import com.privivio.beast.R;

public class Activity$$ViewBinder<T extends com.privivio.beast.ui.notification.list.Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not found in the source, and the quoted field name is
    // the text used in that failure; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.notificationToolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.notificationToolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.notificationList, "field 'listView'");
    target.listView = finder.castView(view, R.id.notificationList, "field 'listView'");
    view = finder.findRequiredView(source, R.id.moreNotifications, "field 'moreNotifications'");
    target.moreNotifications = finder.castView(view, R.id.moreNotifications, "field 'moreNotifications'");
  }

  /**
   * Clearing the fields drops the activity's references to the views bound above.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.listView = null;
    target.moreNotifications = null;
  }
}
