/*
 * Hosts the app's main web view behind a splash image and passes back presses, incoming intents
 * and lifecycle events to a presenter. It also carries out the downloads, permission prompts and
 * dialogs the presenter asks for. A download that arrives before storage write permission is
 * granted waits in a queue in DownloadModel and is sent once the grant comes back. Otherwise it
 * goes straight to the system DownloadManager along with the web view's cookies. A location
 * request is held in one pending field until the user answers a rationale dialog or the system
 * prompt. onCreate sets up the download manager and model, and onDestroy unregisters the model's
 * receivers.
 */
package com.privivio.beast.ui.main;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.privivio.beast.Application;
import com.privivio.beast.R;
import com.privivio.beast.domain.common.RequestCode;
import com.privivio.beast.modules.common.DownloadModel;
import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.modules.i18n.PhrasesService;
import com.privivio.beast.ui.header.HeaderActivity;
import com.privivio.beast.ui.main.webview.LocationRequest;
import com.privivio.beast.ui.main.webview.swipe.SwipeRefreshWebView;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class MainActivity extends HeaderActivity<MainActivityPresenter> implements MainActivityContract.View {

    /**
     * Null until initDownloadManagerAndModel runs in onCreate; the download methods below use it
     * without checks.
     */
    private DownloadManager downloadManager;

    private DownloadModel downloadModel;

    @Inject
    UriService uriService;

    @Bind(R.id.webView) protected SwipeRefreshWebView webView;

    @Bind(R.id.splash) protected ImageView splash;

    /**
     * Cleared only by hideSplash, after which setProgressBar stops scheduling further hides.
     */
    private Boolean isSplashVisible = true;
    private final Runnable hideSplash = () -> {
        isSplashVisible = false;
        splash.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    };

    @Inject
    PhrasesService phrasesService;

    /**
     * Holds at most one pending request; a new call to requestLocationPermission replaces any
     * earlier one that has not been answered.
     */
    private LocationRequest locationRequest;

    /**
     * Saves into the wm-downloads folder under the public Downloads directory, using a filename
     * from uriService. Any exception, such as storage being unavailable, ends in a save-failed
     * toast instead of a crash.
     */
    private void addToDownloadManager(Uri uri) {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File folder = new File(downloads.getAbsolutePath() + File.separator + "wm-downloads");
        try {
            showToast(getString(R.string.downloading));
            // A folder that cannot be created is only logged, and the enqueue is still attempted.
            if(!folder.isDirectory()){
                boolean created = folder.mkdirs();
                if(!created) Log.d(TAG, "Download directory not created:" + folder.getAbsolutePath());
            }
            DownloadManager.Request req = new DownloadManager.Request(uri);
            req.allowScanningByMediaScanner();
            req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            String filename = uriService.getFilename(uri);
            filename = uriService.renameForDownload(filename);
            // This path is relative to the public Downloads directory, so it points into the same
            // folder checked above.
            req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "wm-downloads" + File.separator + filename);
            // Pass the WebView cookies along with the download request
            req.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(uri.toString()));

            downloadManager.enqueue(req);

        } catch (Exception e) {
            showToast(getString(R.string.saveFailed));
        }
    }

    /**
     * Empties the queue front to back. A failing item is handled inside addToDownloadManager, so
     * the loop still moves on to the rest.
     */
    private void downloadAllInQueue() {
        while(!downloadModel.getQueue().isEmpty()) {
            Uri queueItem = downloadModel.getQueue().removeFirst();
            addToDownloadManager(queueItem);
        }
    }

    /**
     * Must run before any download or permission result, since both use these two fields.
     */
    private void initDownloadManagerAndModel() {
        downloadManager = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
        downloadModel = new DownloadModel(downloadManager);
        downloadModel.registerReceivers(this);
    }

    /**
     * Answers the pending request once and then clears it, so a later result with no request
     * pending does nothing.
     */
    private void respondLocationRequest(Boolean success) {
        if (locationRequest != null) {
            locationRequest.apply(success);
            locationRequest = null;
        }
    }

    @Override
    public void downloadFile(Uri uri) {
        Uri downloadable = uriService.createDownloadableUri(uri);

        int hasWritePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
            // Queue the download until the permission is granted
            downloadModel.getQueue().add(downloadable);
            requestWritePermissions();
        } else {
            addToDownloadManager(downloadable);
        }
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Injection must happen before uriService and phrasesService are used.
        Application.getApplicationComponent().inject(this);

        // The view is attached before the web view is set up and before any intent is handled, so
        // presenter callbacks have a view to call.
        presenter.setView(this);
        presenter.initWebView(this.webView);
        // Handle external calls
        presenter.handleIntent(getIntent());

        presenter.onCreate();

        // Runs before requestWritePermissions, because the permission result may drain the
        // download queue.
        initDownloadManagerAndModel();
        requestWritePermissions();
    }

    @Override
    public void onDestroy() {
        // To prevent receiver leaking.
        downloadModel.unregisterReceivers(this);

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        presenter.handleIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // grantResults lines up with permissions by index. For example, permissions
        // {WRITE_EXTERNAL_STORAGE} with grantResults {DENIED} leaves the set empty, so the write
        // branch shows the error toast.
        Set<String> permittedPermissions = new HashSet<>();
        for(int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                permittedPermissions.add(permissions[i]);
            }
        }
        try {
            // A code that RequestCode cannot map lands in the IllegalArgumentException handler
            // below and is only logged.
            RequestCode code = RequestCode.forValue(requestCode);
            switch (code) {
                case WRITE_STORAGE:
                    if (permittedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) downloadAllInQueue();
                    else showToast(getApplicationContext().getString(R.string.errorDownloadPermission));
                    break;
                case LOCATION:
                    // If the user denies, the pending request is still answered with false and
                    // cleared.
                    respondLocationRequest(permittedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION));
                    break;
            }
        }
        catch (IllegalArgumentException e) {
            Log.e("MainActivity","Unknown permission request id.", e);
        }

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the web view's history and page from the saved bundle, which
        // onSaveInstanceState filled.
        webView.restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        webView.saveState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void requestLocationPermission(LocationRequest locationRequest) {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (result != PackageManager.PERMISSION_GRANTED) {
            // Kept until a permission result or the dialog's cancel button answers it.
            this.locationRequest = locationRequest;
            // Opens the system prompt; its answer comes back through the LOCATION branch of
            // onRequestPermissionsResult.
            Runnable okAction = () -> ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, RequestCode.LOCATION.getValue());
            Runnable cancelAction = () -> respondLocationRequest(false);
            // The dialog is shown only after the phrases are emitted, so its texts come from
            // phrasesService rather than string resources.
            phrasesService.getPhrases().subscribe((phrases) -> {
                presenter.showAlertDialog(
                phrases.get("system.settings.geolocation.access.rationale"),
                phrases.get("system.settings.geolocation.access.title"),
                phrases.get("button.ok"),
                okAction,
                phrases.get("system.settings.geolocation.access.postpone"),
                cancelAction);
            });
        }
        else {
            // The permission was already granted previously
            locationRequest.apply(true);
        }

    }

    @Override
    public void setProgressBar(int progress) {
        // Each progress update cancels any pending hide, and only a value of exactly 100 schedules
        // a new one after 1000 ms. For example, 100 followed by 80 within that second cancels the
        // hide, so the splash goes away only once 100 is the last update for a full second.
        if (isSplashVisible) {
            handler.removeCallbacks(hideSplash);
            if (progress == 100) {
                handler.postDelayed(hideSplash, 1000);
            }
        }

        super.setProgressBar(progress);
    }

    @Override
    public void showModalNotificationSettingsReview(Runnable onOk) {
        Resources res = getResources();
        // The cancel action does nothing, so only onOk has an effect.
        showModalOkCancel(res.getString(R.string.notifications_accountSetting_review_title),
                res.getString(R.string.notifications_accountSetting_review_message),
                res.getString(R.string.notifications_accountSetting_review_ok),
                onOk,
                res.getString(R.string.notifications_accountSetting_review_cancel),
                () -> {});
    }

    @Override
    public void showModalWebviewError() {
        Resources res = getResources();
        // Retry reloads through presenter.onRefresh.
        showModalRetry(res.getString(R.string.error_webview_title),
                res.getString(R.string.error_webview_message),
                res.getString(R.string.navigation_tryAgain),
                () -> presenter.onRefresh());
    }

}
