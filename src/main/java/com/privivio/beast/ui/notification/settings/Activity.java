/*
 * Screen listing notification settings as switch rows, with menu entries to enable or disable all
 * of them at once. On creation the activity binds its views, receives injected services, hands
 * itself to the presenter and builds the adapter. Menu, list and skin changes go through the
 * presenter, which calls back into updateList, updateLayout and resetMenu here. The presenter
 * reads listAdapter directly to decide which menu entry to show, so the adapter must exist before
 * that happens.
 */
package com.privivio.beast.ui.notification.settings;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.ListViewCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privivio.beast.Application;
import com.privivio.beast.R;
import com.privivio.beast.domain.branding.SkinColors;
import com.privivio.beast.modules.user.ToolsService;
import com.privivio.beast.ui.BaseListActivity;
import com.privivio.beast.ui.notification.LayoutProcessor;

import java.util.List;

import javax.inject.Inject;

public class Activity extends BaseListActivity<ActivityPresenter> {
    @Inject protected ToolsService toolsService;
    @Bind(R.id.notificationList) protected ListViewCompat listView;
    @Bind(R.id.notificationToolbar) protected Toolbar toolbar;

    protected ListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // current content view.
        setContentView(R.layout.activity_notification_list);

        ButterKnife.bind(this);
        // Injection comes before presenter.setView, since the presenter field and toolsService are
        // filled by the component.
        Application.getApplicationComponent().inject(this);

        presenter.setView(this);
        presenter.onCreate();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter is built last; until then prepareOptionsMenu returns early because
        // listAdapter is still null.
        listAdapter = new ListAdapter(this, presenter, toolsService);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notification_settings, menu);
        // Menu creation also triggers a skin fetch; when the cached colours arrive, updateLayout
        // restyles the toolbar.
        presenter.updateLayout();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case R.id.menuEnableAll:
                presenter.setAllEnabled(true);
                result = true;
                break;
            case R.id.menuDisableAll:
                presenter.setAllEnabled(false);
                result = true;
                break;
            default:
                Log.d("NotificationSettings", "Undefined action for: " + item.getTitle());
                // Any other item, such as the up arrow enabled in onCreate, is logged and left to
                // the base class.
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        presenter.prepareOptionsMenu(menu);
        return true;
    }

    public void resetMenu() {
        // Recomputes the enable-all and disable-all visibility against the toolbar's own menu,
        // outside the normal prepare cycle.
        presenter.prepareOptionsMenu(toolbar.getMenu());
    }

    public void showModalNotificationsDisabled() {
        Resources resources = getResources();

        showModalOk(
                resources.getString(R.string.notifications_enabled_review_title),
                resources.getString(R.string.notifications_enabled_review_message),
                resources.getString(R.string.notifications_enabled_review_ok),
                () -> { }
        );
    }

    public void updateLayout(SkinColors skinColors) {
        new LayoutProcessor<>(this, toolbar, skinColors).process();
    }

    @Override
    public void updateList(List items) {
        listAdapter.setData(items);
        // Setting the adapter again after new data makes the list redraw its rows; resetMenu then
        // matches the menu entries to the new enabled states.
        listView.setAdapter(listAdapter);

        resetMenu();
    }
}
