/*
 * The toolbar background and title text take the skin's header colours directly. The status bar,
 * primary colour and footer steps come from the base processor, which holds the activity, the
 * toolbar and the colours.
 */
package com.privivio.beast.ui.notification;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

import com.privivio.beast.domain.branding.SkinColors;
import com.privivio.beast.ui.BaseLayoutProcessor;

/**
 * Colours the toolbar, the status bar, the task description and the navigation bar.
 */
public class LayoutProcessor<T extends Activity> extends BaseLayoutProcessor<T> {

    public LayoutProcessor(T activity, Toolbar toolbar, SkinColors skinColors) {
        super(activity, toolbar, skinColors);
    }

    @Override
    public void process() {
        toolbar.setBackgroundColor(skinColors.headerBackgroundColor);
        toolbar.setTitleTextColor(skinColors.headerTextColor);
        updateStatusBarColor();
        updatePrimaryColor();
        updateFooterBackgroundColor();
    }
}
