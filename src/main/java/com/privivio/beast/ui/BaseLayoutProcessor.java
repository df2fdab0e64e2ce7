/*
 * Base for classes that style an activity from its skin colors. Subclasses implement process and
 * call the helpers, each of which does nothing unless VersionUtility.lollipopOrHigher() returns
 * true. The activity, toolbar and colors are fixed at construction, and the toolbar is only held
 * here for subclasses.
 */
package com.privivio.beast.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.Toolbar;

import com.privivio.beast.R;
import com.privivio.beast.domain.branding.SkinColors;
import com.privivio.beast.modules.common.VersionUtility;

public abstract class BaseLayoutProcessor<T extends Activity> {
    protected final SkinColors skinColors;
    protected final T activity;
    protected final Toolbar toolbar;

    public BaseLayoutProcessor(T activity, Toolbar toolbar, SkinColors skinColors) {
        this.skinColors = skinColors;
        this.activity = activity;
        this.toolbar = toolbar;
    }

    public abstract void process();

    protected void updateFooterBackgroundColor() {
        if (VersionUtility.lollipopOrHigher()) {
            // The navigation bar takes the footer background color.
            activity.getWindow().setNavigationBarColor(skinColors.footerBackgroundColor);
        }
    }

    protected void updatePrimaryColor() {
        if (VersionUtility.lollipopOrHigher()) {
            // The app icon, app name and tinted header color make up the activity's entry in the
            // recent-tasks screen.
            Bitmap bitmap = BitmapFactory.decodeResource(
                    activity.getResources(),
                    R.drawable.icon
            );
            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(
                    activity.getString(R.string.app_name),
                    bitmap,
                    skinColors.tintedHeaderBackgroundColor.intValue()
            );
            activity.setTaskDescription(taskDescription);
        }
    }

    protected void updateStatusBarColor() {
        if (VersionUtility.lollipopOrHigher()) {
            // Uses the same tinted header color as the task description, so the status bar and the
            // recents entry match.
            activity.getWindow().setStatusBarColor(skinColors.tintedHeaderBackgroundColor);
        }
    }
}
