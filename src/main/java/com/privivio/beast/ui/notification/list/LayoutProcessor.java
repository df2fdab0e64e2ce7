/*
 * Activity here is the notification list's own Activity class from this package, not the Android
 * one.
 */
package com.privivio.beast.ui.notification.list;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.privivio.beast.domain.branding.SkinColors;

/**
 * The notification screens' colours, plus the more-notifications footer.
 */
public class LayoutProcessor extends com.privivio.beast.ui.notification.LayoutProcessor<Activity> {
    /**
     * Must be set through setMoreNotifications before process runs, because process dereferences
     * it after the shared colouring.
     */
    private TextView moreNotifications;

    public LayoutProcessor(Activity activity, Toolbar toolbar, SkinColors skinColors) {
        super(activity, toolbar, skinColors);
    }

    @Override
    public void process() {
        // Shared colours come first, then the footer view takes the footer background and text
        // colours.
        super.process();
        moreNotifications.setBackgroundColor(skinColors.footerBackgroundColor);
        moreNotifications.setTextColor(skinColors.footerTextColor);
    }

    public void setMoreNotifications(TextView moreNotifications) {
        this.moreNotifications = moreNotifications;
    }
}
