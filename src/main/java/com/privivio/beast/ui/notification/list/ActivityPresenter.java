/*
 * Presenter that loads notifications and skin colors from services and sends the results back to
 * the Activity. Each service call returns a result that is subscribed to; success goes to a view
 * method and every failure goes to handleConnectionError. Read and delete requests are keyed by
 * notification id. A successful read update only recomputes the menu. A successful delete removes
 * the item from the adapter's current data instead of fetching the list again.
 */
package com.privivio.beast.ui.notification.list;

import android.view.Menu;
import android.view.View;

import com.privivio.beast.R;
import com.privivio.beast.domain.common.Response;
import com.privivio.beast.modules.branding.SkinsService;
import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.modules.notifications.NotificationsService;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.ui.BaseListActivityPresenter;
import com.privivio.beast.ui.main.webview.WebViewContract;

import java.util.ArrayList;

public class ActivityPresenter extends BaseListActivityPresenter<Activity>
{
    private NotificationsService notificationsService;
    private SkinsService skinsService;

    public ActivityPresenter(SystemService systemService,
                             NotificationsService notificationsService,
                             SkinsService skinsService,
                             WebViewContract.View webViewClient,
                             UriService uriService) {
        super(systemService, webViewClient, uriService);

        this.notificationsService = notificationsService;
        this.skinsService = skinsService;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        view.moreNotifications.setVisibility(View.VISIBLE);
        view.moreNotifications.setOnClickListener(this::onMoreNotificationsClicked);
    }

    /**
     * Does nothing until the adapter exists. The item is shown only while at least one
     * notification is unread; for example, three items with one unread make it visible.
     */
    public void prepareOptionsMenu(Menu menu) {
        if (view.listAdapter != null) {
            // Inflate the menu first if it hasn't been created yet
            if (menu.findItem(R.id.menuMarkAllRead) == null) {
                // Inflating through the activity also calls updateLayout again, so skin colors are
                // reapplied.
                view.onCreateOptionsMenu(menu);
            }

            menu.findItem(R.id.menuMarkAllRead).setVisible(!view.listAdapter.areAllItemsRead());
        }
    }

    public void setAllRead() {
        // Items are flagged read locally and their ids are sent before the redraw, so the dots and
        // the menu update without waiting for the server.
        view.listAdapter.setAllRead();
        view.updateList(view.listAdapter.getData());
    }

    public void setNotificationRead(Long notificationId) {
        // A single id is wrapped in a one-element list so it can reuse the same update path as
        // bulk marking.
        ArrayList<Long> notificationIds = new ArrayList<>(1);
        notificationIds.add(notificationId);

        updateNotificationRead(notificationIds);
    }

    public void setNotificationsRead(ArrayList<Long> ids) {
        updateNotificationRead(ids);
    }

    @Override
    public void updateLayout() {
        skinsService.getCachedUserSkinColors()
                .subscribe(view::updateLayout, this::onSkinColorsError);
    }

    @Override
    protected void updateList() {
        notificationsService.getNotifications()
                .subscribe(view::updateList, this::onNotificationsError);
    }

    public void deleteNotification(Long notificationId) {
        // The lambda captures the id, so the success handler knows which row to remove; the
        // response itself is not inspected.
        notificationsService.deleteNotification(notificationId)
                .subscribe(response -> onNotificationDeleted(notificationId, response),
                        this::onDeleteError);
    }

    final void onMoreNotificationsClicked(View v) {
        // The address comes from a string resource. The load-then-goBack order matches the
        // adapter's item click.
        loadUrl(view.getApplicationContext().getString(R.string.notifications_more_uri));

        view.goBack();
    }

    final void onNotificationsError(Throwable error) {
        handleConnectionError();
    }

    final void onNotificationReadError(Throwable error) {
        handleConnectionError();
    }

    /**
     * The response content is ignored; the menu is recomputed against the local data.
     */
    final void onNotificationReadUpdated(Response response) {
        view.resetMenu();
    }

    final void onNotificationDeleted(Long notificationId, Response response) {
        // Replaces the list with a copy of the current data that omits the deleted id.
        view.updateList(view.listAdapter.filterDeletedItemBy(notificationId));
    }

    final void onDeleteError(Throwable error) {
        handleConnectionError();
    }

    final void onSkinColorsError(Throwable error) {
        handleConnectionError();
    }

    private void updateNotificationRead(ArrayList<Long> notificationIds) {
        notificationsService.updateNotificationsRead(notificationIds)
                .subscribe(this::onNotificationReadUpdated, this::onNotificationReadError);
    }
}
