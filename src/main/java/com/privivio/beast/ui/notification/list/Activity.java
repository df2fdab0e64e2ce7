/*
 * Screen that lists notifications, with a toolbar menu whose single action marks them all read.
 * onCreate binds views, injects dependencies, hands itself to the presenter and creates the
 * adapter. From then on the presenter drives the screen: it applies skin colors through
 * updateLayout and pushes fetched or changed data through updateList. Each updateList call also
 * recomputes the menu's "mark all read" visibility.
 */
package com.privivio.beast.ui.notification.list;

import android.os.Bundle;
import android.support.v7.widget.ListViewCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privivio.beast.Application;
import com.privivio.beast.R;
import com.privivio.beast.domain.branding.SkinColors;
import com.privivio.beast.modules.user.ToolsService;
import com.privivio.beast.ui.BaseListActivity;

import java.util.List;

public class Activity extends BaseListActivity<ActivityPresenter> {
    protected ToolsService toolsService;

    @Bind(R.id.notificationToolbar)
    protected Toolbar toolbar;

    @Bind(R.id.notificationList)
    protected ListViewCompat listView;

    @Bind(R.id.moreNotifications)
    protected TextView moreNotifications;

    protected ListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);

        // Views must be bound before presenter.onCreate, because that call immediately configures
        // moreNotifications.
        ButterKnife.bind(this);
        Application.getApplicationComponent().inject(this);

        // The view has to be set before onCreate, since the presenter's onCreate dereferences
        // view.
        presenter.setView(this);
        presenter.onCreate();

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter is created last, so until here prepareOptionsMenu sees a null listAdapter
        // and leaves the menu untouched.
        listAdapter = new ListAdapter(this, presenter, toolsService);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notification_list, menu);

        // Skin colors are applied only after the menu has been inflated, presumably so
        // LayoutProcessor also reaches the menu items; this call is re-entered whenever the
        // presenter inflates the menu itself.
        presenter.updateLayout();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.menuMarkAllRead:
                presenter.setAllRead();
                break;
            default:
                Log.d("NotificationList", "Undefined action for: " + item.getTitle());
                // Any item other than "mark all read" is passed to the superclass, and its result
                // becomes the return value.
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        presenter.prepareOptionsMenu(menu);

        return true;
    }

    /**
     * Runs the visibility logic directly on the toolbar's menu, without waiting for the framework
     * to call onPrepareOptionsMenu.
     */
    protected void resetMenu() {
        presenter.prepareOptionsMenu(toolbar.getMenu());
    }

    protected void updateLayout(SkinColors skinColors) {
        LayoutProcessor layoutProcessor = new LayoutProcessor(this, toolbar, skinColors);
        layoutProcessor.setMoreNotifications(moreNotifications);

        layoutProcessor.process();
    }

    @Override
    public void updateList(List notifications) {
        listAdapter.setData(notifications);
        // The adapter is assigned again on every update, so the list redraws with the replaced
        // data.
        listView.setAdapter(listAdapter);

        resetMenu();
    }
}
