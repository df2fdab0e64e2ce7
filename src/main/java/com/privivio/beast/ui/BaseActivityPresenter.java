/*
 * Shared presenter logic for checking app settings. updateAppSettings fetches the preferred URL
 * and the release info together. On success it sets a screen cookie and compares versions; on
 * failure it asks the view for a retryable connection-error dialog. The view must be set through
 * setView before any of this runs, and the lifecycle hooks are empty so subclasses override only
 * what they need.
 */
package com.privivio.beast.ui;

import android.content.Intent;
import android.util.Log;
import android.webkit.CookieManager;

import rx.Observable;

import com.privivio.beast.domain.system.Release;
import com.privivio.beast.modules.system.SystemService;

import java.net.URL;

public abstract class BaseActivityPresenter<T extends BaseActivityContract.View>
        implements BaseActivityContract.Presenter {
    protected final String TAG = this.getClass().getName();
    protected final SystemService systemService;

    protected T view;

    public BaseActivityPresenter(SystemService systemService) {
        this.systemService = systemService;
    }

    private void checkRelease(Release release, Runnable onSuccess) {
        // No Android release blocks the app, and an older installed version asks for an update;
        // only a passing check runs onSuccess, which may be null.
        if (release == null) {
            view.showModalAppDisabled();
        } else if (!systemService.isAppVersionValid(release.getVersion())) {
            view.showModalAppUpdate(release.getDownloadUrl());
        } else if (onSuccess != null) {
            onSuccess.run();
        }
    }

    final void retryUpdateAppSettings(Runnable onSuccess) {
        updateAppSettings(onSuccess);
    }

    /**
     * Used as the zip combiner: the URL is dropped, and the zip only makes the release wait until
     * the URL update has also finished.
     */
    static Release selectRelease(URL url, Release release) {
        return release;
    }

    final void onSettingsLoaded(Runnable onSuccess, Release release) {
        addScreenResCookie();
        checkRelease(release, onSuccess);
    }

    final void onSettingsError(Runnable onSuccess, Throwable error) {
        Log.e(TAG, error.getMessage(), error);
        // The retry keeps the same onSuccess, so a later success still runs it.
        view.showModalConnectionError(() -> retryUpdateAppSettings(onSuccess));
    }

    // Non-tablet devices send a fixed screen resolution cookie for the preferred URL
    protected void addScreenResCookie() {
        if (!systemService.isTablet()) {
            CookieManager cookieManager = CookieManager.getInstance();
            URL baseUrl = systemService.getPreferredUrl();
            cookieManager.setCookie(baseUrl.toString(), "ScreenRes=400x400");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    public void onCreate() {

    }

    public void onResume() {

    }

    public void setView(T view) {
        this.view = view;
    }

    public void updateAppSettings(final Runnable onSuccess) {
        Observable.zip(
            systemService.updatePreferredUrl(),
            systemService.fetchReleaseInfo(),
            BaseActivityPresenter::selectRelease
        ).subscribe(
            response -> onSettingsLoaded(onSuccess, response),
            error -> onSettingsError(onSuccess, error)
        );
    }
}
