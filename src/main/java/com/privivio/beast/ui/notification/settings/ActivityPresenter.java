/*
 * Drives the notification settings activity: it loads settings and skin colours, sends switch
 * changes, and keeps the menu entries in step with the adapter's data. Every service call
 * subscribes with a success handler that calls back into the view and an error handler that goes
 * to handleConnectionError. Changes are sent one setting at a time or as an id-to-flag map for
 * bulk updates.
 */
package com.privivio.beast.ui.notification.settings;

import android.view.Menu;

import com.privivio.beast.R;
import com.privivio.beast.domain.notifications.NotificationsSetting;
import com.privivio.beast.modules.branding.SkinsService;
import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.modules.notifications.NotificationsService;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.ui.BaseListActivityPresenter;
import com.privivio.beast.ui.main.webview.WebViewContract;

import java.util.Map;

public class ActivityPresenter extends BaseListActivityPresenter<Activity> {
    private NotificationsService notificationsService;
    private SkinsService skinsService;

    public ActivityPresenter(SystemService systemService, NotificationsService notificationsService, SkinsService skinsService, WebViewContract.View webViewClient, UriService uriService) {
        super(systemService, webViewClient, uriService);

        this.notificationsService = notificationsService;
        this.skinsService = skinsService;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // If notifications are off at the system level, the user is told at once, though the list
        // is still shown.
        if (!systemService.areNotificationsEnabled()) {
            view.showModalNotificationsDisabled();
        }
    }

    public void prepareOptionsMenu(Menu menu) {
        // Toggle visibility of the 'enable all' and 'disable all' menu entries,
        // inflating the menu first if the entries are missing.

        if ((view.listAdapter == null) || (view.listAdapter.getCount() <= 0)) {
            // An empty or missing adapter leaves both entries as they were.
            return;
        }

        // Null flags count as enabled here, so [true, null] gives true and [true, false] gives
        // false.
        Boolean allEnabled = view.listAdapter.areAllItemsEnabled();

        if ((menu.findItem(R.id.menuEnableAll) == null) || (menu.findItem(R.id.menuDisableAll) == null)) {
            view.onCreateOptionsMenu(menu);
        }

        menu.findItem(R.id.menuEnableAll).setVisible(!allEnabled);
        // With every setting enabled only "disable all" is visible, and the reverse otherwise;
        // exactly one of the two entries shows.
        menu.findItem(R.id.menuDisableAll).setVisible(allEnabled);
    }

    public void setAllEnabled(Boolean enabled) {
        // The adapter changes its items locally and sends the bulk update; updateList then redraws
        // the rows and resets the menu without waiting for the server.
        view.listAdapter.setAllItemsEnabled(enabled);
        view.updateList(view.listAdapter.getData());
    }

    public void updateLayout() {
        skinsService
            .getCachedUserSkinColors()
            .subscribe(view::updateLayout, throwable -> handleConnectionError());
    }

    protected void updateList() {
        notificationsService
            .getList()
            .subscribe(view::updateList, throwable -> handleConnectionError());
    }

    public void updateNotificationSetting(NotificationsSetting setting) {
        notificationsService
            .updateNotificationsSetting(setting)
            .subscribe(response -> view.resetMenu(), throwable -> handleConnectionError());
    }

    public void updateNotificationSettings(Map<Long, Boolean> settings) {
        notificationsService
            .updateNotificationsSettings(settings)
            .subscribe(response -> view.resetMenu(), throwable -> handleConnectionError());
    }
}
