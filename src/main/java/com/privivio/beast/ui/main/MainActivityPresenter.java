/*
 * Owns the web view's setup and the URL it shows. initWebView wires the clients and must run
 * before refresh, back or page callbacks, since they read the stored container. onCreate then
 * loads the app settings and, on success, loads the preferred URL unless an intent already
 * requested one. Every in-app load passes through urlRequested, which records currentUrl so that a
 * refresh can reload it, while external links leave for other apps. The view and systemService
 * come from the base presenter.
 */
package com.privivio.beast.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.WebView;

import com.privivio.beast.domain.common.RequestCode;
import com.privivio.beast.domain.notifications.PushNotification;
import com.privivio.beast.modules.branding.SkinsService;
import com.privivio.beast.modules.common.HeaderModel;
import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.modules.file.FileChooserService;
import com.privivio.beast.modules.login.LoginService;
import com.privivio.beast.modules.notifications.DeviceService;
import com.privivio.beast.modules.notifications.NotificationsService;
import com.privivio.beast.modules.notifications.PushNotificationService;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.modules.user.SettingsService;
import com.privivio.beast.modules.user.ToolsService;
import com.privivio.beast.modules.user.UserService;
import com.privivio.beast.ui.BaseActivityPresenter;
import com.privivio.beast.ui.main.webview.WebChromeClient;
import com.privivio.beast.ui.main.webview.WebViewContract;
import com.privivio.beast.ui.main.webview.swipe.SwipeRefreshWebView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Drives the web view shell: what URL is loaded, refresh, back navigation, file chooser results
 * and URLs arriving through intents (push notifications and links).
 */
public class MainActivityPresenter extends BaseActivityPresenter<MainActivityContract.View>
        implements MainActivityContract.Presenter {
    /**
     * Preference remembering that the notification settings review was offered once.
     */
    private static final String SETTINGS_REVIEW_SHOWN = "notificationSettingsReviewShown";

    private final WebViewContract.View webViewClient;
    private final UriService uriService;
    private final FileChooserService fileChooserService;
    private final DeviceService deviceService;
    private final NotificationsService notificationsService;
    private final Context context;

    /**
     * Set by initWebView; refresh, page-finished and back handling all dereference it.
     */
    private SwipeRefreshWebView swipeRefreshWebView;
    /**
     * The last in-app URL loaded, null until the first one; external URLs never change it.
     */
    private String currentUrl;

    public MainActivityPresenter(WebViewContract.View webViewClient, UriService uriService,
                                 SystemService systemService, LoginService loginService,
                                 FileChooserService fileChooserService, SkinsService skinsService,
                                 UserService userService, HeaderModel headerModel,
                                 ToolsService toolsService, SettingsService settingsService,
                                 DeviceService deviceService, NotificationsService notificationsService,
                                 Context context) {
        // The system service goes to the base presenter, which exposes it for the preferred URL
        // lookup.
        super(systemService);
        this.webViewClient = webViewClient;
        this.uriService = uriService;
        this.fileChooserService = fileChooserService;
        this.deviceService = deviceService;
        this.notificationsService = notificationsService;
        this.context = context;
    }

    /**
     * The view must be set before this call, since the chrome client and download listener use it.
     */
    public void initWebView(SwipeRefreshWebView swipeRefreshWebView) {
        this.swipeRefreshWebView = swipeRefreshWebView;
        WebView webView = swipeRefreshWebView.getWebView();

        // Hands this presenter to the client as its listener, then gives the client the web view
        // it drives.
        webViewClient.bindListener(this);
        webViewClient.bindWebView(webView);
        // The bound client must itself be an Android WebViewClient, or this cast throws
        // ClassCastException.
        webView.setWebViewClient((android.webkit.WebViewClient) webViewClient);
        webView.setWebChromeClient(new WebChromeClient(fileChooserService, uriService, view, this));
        // JavaScript is needed for the page to reach the bridge added below.
        webView.getSettings().setJavaScriptEnabled(true);
        // Only the URL is passed on; the user agent, content type and size are dropped.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) ->
                view.downloadFile(Uri.parse(url)));

        swipeRefreshWebView.setOnRefreshListener(this::onRefresh);
        // Lets the page call SwipeRefreshLayout.setHeaderPanelShown(...)
        webView.addJavascriptInterface(swipeRefreshWebView, "SwipeRefreshLayout");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        updateAppSettings(this::onAppSettingsUpdated);
    }

    final void onAppSettingsUpdated() {
        // A URL requested earlier, e.g. through handleIntent, wins over the preferred URL.
        if (currentUrl == null) {
            urlRequested(systemService.getPreferredUrl().toString(), null);
        }

        // The token is refreshed only when one is already stored.
        if (deviceService.getToken() != null) {
            deviceService.updateToken();
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (!preferences.getBoolean(SETTINGS_REVIEW_SHOWN, false)) {
            // The flag is written before the modal shows, so the review is offered once even if
            // the user dismisses it.
            preferences.edit().putBoolean(SETTINGS_REVIEW_SHOWN, true).apply();
            view.showModalNotificationSettingsReview(this::openNotificationSettings);
        }
    }

    private void openNotificationSettings() {
        Intent intent = new Intent(context, com.privivio.beast.ui.notification.settings.Activity.class);
        // Needed because the context may not be an activity, and starting an activity from a
        // non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * External URLs open outside the app; all others load in the web view (POST when data is
     * non-null).
     */
    @Override
    public void urlRequested(String url, String data) {
        Uri uri = Uri.parse(url);
        if (uriService.isExternal(uri)) {
            // Example: a link that uriService judges external opens in another app through a view
            // intent, and currentUrl keeps the previous page.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // Recorded before loading, so a refresh during the load repeats this URL.
            currentUrl = url;
            webViewClient.loadUrl(url, data);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads without POST data, so a page first loaded by POST comes back as a plain load.
        webViewClient.loadUrl(currentUrl, null);
        // The spinner stops at once rather than waiting for pageFinished, which stops it too.
        swipeRefreshWebView.setRefreshing(false);
    }

    @Override
    public void onWebviewError() {
        // The dialog's retry calls onRefresh.
        view.showModalWebviewError();
    }

    @Override
    public void pageFinished(String url) {
        swipeRefreshWebView.setRefreshing(false);
    }

    @Override
    public Boolean loadResource(WebView view, String url) {
        return true;
    }

    public void setWebViewProgress(int progress) {
        // Each value goes to the header bar, which hides at 100, and also to the client.
        view.setProgressBar(progress);
        webViewClient.setProgress(progress);
    }

    public void onBackPressed() {
        WebView webView = swipeRefreshWebView.getWebView();
        // Web history comes first; the activity handles back only when the page has nothing to go
        // back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            view.goBack();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == RequestCode.FILE_CHOOSER.getValue()) {
            // Results reach the chooser service whatever their result code, so a cancel reaches it
            // too.
            fileChooserService.onActivityResult(resultCode, intent);
            if (resultCode == Activity.RESULT_OK) {
                // Uploading may take long, so the page load timeout is suspended.
                webViewClient.setFileAttached(true);
            }
        }
        // Runs for every request code, not only the file chooser.
        view.completeActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Opens the page of a tapped push notification (and marks it read), or the intent's data URI.
     */
    public void handleIntent(Intent intent) {
        Serializable extra = intent.getSerializableExtra(PushNotificationService.INTENT);
        Uri data = intent.getData();

        // A push notification extra wins over the data URI; with neither, nothing loads.
        if (extra instanceof PushNotification) {
            openPushNotification((PushNotification) extra);
        } else if (data != null) {
            // Example: a tapped link's URI is turned into text, passed through uriService.parse,
            // and then loaded like any other request.
            urlRequested(uriService.parse(data.toString()).toString(), null);
        }
    }

    private void openPushNotification(PushNotification pushNotification) {
        // Only the first notification id is opened, through the permalink the server returns for
        // it.
        notificationsService.getNotification(pushNotification.getFirstId())
                .subscribe(
                        notification -> urlRequested(uriService.parse(notification.getPermalink()).toString(), null),
                        error -> Log.e(TAG, error.getMessage(), error));
        // Every id in the push is marked read, independently of the open request; the two may
        // finish in either order, and failures are only logged.
        notificationsService.updateNotificationsRead(new ArrayList<>(pushNotification.ids))
                .subscribe(
                        response -> Log.d(TAG, "Notifications read: " + pushNotification.ids),
                        error -> Log.e(TAG, error.getMessage(), error));
    }

    @Override
    public void showAlertDialog(String message, String title, String okText, Runnable okClick,
                                String cancelText, Runnable cancelClick) {
        // Passes the arguments on in the same order, message before title.
        view.showAlertDialog(message, title, okText, okClick, cancelText, cancelClick);
    }
}
