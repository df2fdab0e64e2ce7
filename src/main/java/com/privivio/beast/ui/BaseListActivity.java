package com.privivio.beast.ui;

import android.view.MenuItem;

import java.util.List;

/**
 * A screen that shows a list under a toolbar whose up button goes back.
 */
public abstract class BaseListActivity<P extends BaseActivityContract.Presenter> extends BaseActivity<P> {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public abstract void updateList(List items);
}
