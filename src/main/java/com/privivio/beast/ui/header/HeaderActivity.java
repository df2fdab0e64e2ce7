/*
 * Gives screens a toolbar that is bound and installed as the action bar whenever a layout is set,
 * and a progress bar for page loads. It also gives them a menu that opens the notification list
 * and notification settings screens. Creating that menu also fetches the cached skin colours and
 * repaints the toolbar with them.
 */
package com.privivio.beast.ui.header;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privivio.beast.R;
import com.privivio.beast.modules.branding.SkinsService;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.ui.BaseActivity;
import com.privivio.beast.ui.BaseActivityContract;
import com.privivio.beast.ui.notification.LayoutProcessor;

import javax.inject.Inject;

/**
 * Activity with the skinned header toolbar, its page progress bar and the notification menu.
 */
public abstract class HeaderActivity<T extends BaseActivityContract.Presenter> extends BaseActivity<T> {
    @Inject
    SkinsService skinsService;

    @Inject
    SystemService systemService;

    @Bind(R.id.headerToolbar) protected Toolbar toolbar;

    @Bind(R.id.headerProgressBar) protected ProgressBar progressBar;

    protected final Handler handler = new Handler();

    /**
     * Binds the views (including those of subclasses) as soon as the layout is set.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Must follow super.setContentView, since the views exist only once the layout is
        // inflated, and must come before setSupportActionBar, which needs the bound toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_header, menu);
        // Colouring happens when the colours arrive; a failure is only logged and leaves the
        // toolbar in its default colours.
        skinsService.getCachedUserSkinColors().subscribe(
                colors -> new LayoutProcessor<>(this, toolbar, colors).process(),
                error -> Log.e(TAG, error.getMessage(), error));
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuNotificationList:
                startActivity(new Intent(this, com.privivio.beast.ui.notification.list.Activity.class));
                return true;
            case R.id.menuNotificationSettings:
                startActivity(new Intent(this, com.privivio.beast.ui.notification.settings.Activity.class));
                return true;
            default:
                // Any other item id goes to the superclass handling.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows the page load progress; the bar is hidden once it reaches 100.
     */
    public void setProgressBar(int progress) {
        progressBar.setProgress(progress);
        // Values below 100, e.g. 42, show the bar; 100 or more, e.g. 100 or 120, hide it.
        progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }

    /**
     * Message comes before title, as in BaseActivityContract.Dialog.
     */
    public void showAlertDialog(String message, String title, String okText, Runnable okClick,
                                String cancelText, Runnable cancelClick) {
        // Swaps the first two arguments, since showModalOkCancel takes the title before the
        // message.
        showModalOkCancel(title, message, okText, okClick, cancelText, cancelClick);
    }
}
