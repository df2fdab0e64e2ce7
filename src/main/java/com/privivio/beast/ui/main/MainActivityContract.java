/*
 * The View side adds what the presenter asks of the screen: file downloads, location permission
 * prompts, progress, and two modals. The Presenter side merges the base presenter, the web view
 * callbacks and the dialog contract into one type.
 */
package com.privivio.beast.ui.main;

import android.net.Uri;

import com.privivio.beast.ui.BaseActivityContract;
import com.privivio.beast.ui.main.webview.LocationRequest;
import com.privivio.beast.ui.main.webview.WebViewContract;

/**
 * Contract between MainActivity (the web view shell) and its presenter.
 */
public interface MainActivityContract {

    interface View extends BaseActivityContract.View, BaseActivityContract.Dialog {
        void downloadFile(Uri uri);
        void requestLocationPermission(LocationRequest locationRequest);
        void setProgressBar(int progress);
        void showModalNotificationSettingsReview(Runnable onOk);
        void showModalWebviewError();
    }

    interface Presenter extends BaseActivityContract.Presenter, WebViewContract.Presenter,
            BaseActivityContract.Dialog {
    }
}
