/*
 * Routes the WebView's chrome callbacks to the main screen. Load progress goes to the presenter.
 * Geolocation prompts for external URLs are answered with apply(false), while other URLs go to the
 * view for a permission request. File chooser requests ask the view for write permissions and
 * launch the intent from fileChooserService. The single-Uri openFileChooser path is adapted onto
 * the same flow through UriValueCallback, and MediaPlayer completion or error triggers
 * onHideCustomView.
 */
package com.privivio.beast.ui.main.webview;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.privivio.beast.domain.common.RequestCode;
import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.modules.file.FileChooserService;
import com.privivio.beast.ui.main.MainActivityContract;
import com.privivio.beast.ui.main.MainActivityPresenter;

public class WebChromeClient extends android.webkit.WebChromeClient implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    private UriService uriService;
    private FileChooserService fileChooserService;
    private MainActivityContract.View mainView;
    private MainActivityPresenter mainActivityPresenter;

    public WebChromeClient(FileChooserService fileChooserService, UriService uriService, MainActivityContract.View mainView, MainActivityPresenter mainActivityPresenter) {
        this.fileChooserService = fileChooserService;
        this.uriService = uriService;
        this.mainView = mainView;
        this.mainActivityPresenter = mainActivityPresenter;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        mainActivityPresenter.setWebViewProgress(newProgress);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String url, GeolocationPermissions.Callback geolocationCallback) {
        Uri uri = uriService.parse(url);
        LocationRequest locationRequest = new LocationRequest(uri, geolocationCallback);
        // Only non-external URLs reach the view's permission request; external ones are answered
        // on the spot without prompting.
        if (uriService.isExternal(uri)) {
            locationRequest.apply(false);

        } else {
            mainView.requestLocationPermission(locationRequest);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The chooser intent is started in this same call, without waiting here for the permission
        // result.
        mainView.requestWritePermissions();
        Intent intent = fileChooserService.getImageCaptureAndFileChooserIntent(filePathCallback);
        mainView.startActivity(intent, RequestCode.FILE_CHOOSER.getValue());
        // Returning true tells the WebView that the app takes over the request. filePathCallback
        // is handed to fileChooserService when the intent is built.
        return true;
    }

    /**
     * Wraps the single-Uri callback so the same chooser flow runs. acceptType and capture are
     * ignored, and the view and params are passed as null.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                String acceptType,
                                String capture) {
        onShowFileChooser(null, new UriValueCallback(uploadMsg), null);
    }

    /**
     * Adapts an array result to a single-Uri callback. A null array forwards one null, a
     * two-element array calls the wrapped callback twice, and an empty array calls it not at all.
     */
    private class UriValueCallback implements ValueCallback<Uri[]> {
        private final ValueCallback<Uri> callback;

        UriValueCallback(ValueCallback<Uri> callback) {
            this.callback = callback;
        }

        @Override
        public void onReceiveValue(Uri[] value) {
            if (callback != null) {
                if (value == null)
                    callback.onReceiveValue(null);
                else {
                    for (Uri uri : value) {
                        callback.onReceiveValue(uri);
                    }
                }
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion for it.
        onHideCustomView();
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player is stopped before onHideCustomView is called.
        mp.stop();
        onHideCustomView();
    }
}
