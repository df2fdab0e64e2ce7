/*
 * Gathers device and server facts for the rest of the app: screen size and desktop mode,
 * notification permission, the app name, the version check and the preferred server URL. Two
 * methods call the API. fetchReleaseInfo picks the Android release entry. updatePreferredUrl reads
 * the support URL from the system details and stores it through ConfigurationRepository, which
 * getPreferredUrl later reads back. Desktop mode is the only state held here, and it is not saved
 * anywhere.
 */
package com.privivio.beast.modules.system;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.app.NotificationManagerCompat;

import rx.Observable;

import com.privivio.beast.Application;
import com.privivio.beast.R;
import com.privivio.beast.domain.system.Release;
import com.privivio.beast.modules.api.ApiService;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.maven.artifact.versioning.ComparableVersion;

public class SystemService {
    private Context context;
    private NotificationManagerCompat notificationManagerCompat;
    private ConfigurationRepository configurationRepository;
    private ApiService api;

    private Boolean desktopMode = false;

    public SystemService(Context context, ConfigurationRepository configurationRepository, ApiService api) {
        this.context = context;
        this.notificationManagerCompat = NotificationManagerCompat.from(context);
        this.configurationRepository = configurationRepository;
        this.api = api;
    }

    /**
     * Read on every call, so the result follows configuration changes such as rotation.
     */
    private Configuration getConfig() {
        return context.getResources().getConfiguration();
    }

    public Boolean areNotificationsEnabled() {
        return notificationManagerCompat.areNotificationsEnabled();
    }

    public Observable<Release> fetchReleaseInfo() {
        return api
            .fetchData(api.getEndpoints().getAppSettings())
            .map(response -> {
                // Returns the first release whose first OS entry is "android"; if none match, null
                // is emitted, which BaseActivityPresenter treats as the app being disabled.
                for (Release release : response) {
                    if (release.getOs()[0].equals("android")) {
                        return release;
                    }
                }
                return null;
            });
    }

    public String getAppName() {
        return context.getString(R.string.app_name);
    }

    public URL getPreferredUrl() {
        return configurationRepository.getPreferredUrl();
    }

    public boolean isAppVersionValid(ComparableVersion releaseVersion) {
        String app = Application.getAppVersion(context);
        ComparableVersion appVersion = new ComparableVersion(app);
        // Valid when the installed version is equal to or newer than the release: installed 2.1
        // against release 2.0.5 passes, while 1.9 against 2.0 fails.
        return appVersion.compareTo(releaseVersion) >= 0;
    }

    public Boolean isDesktopMode() {
        // Tablets are always in desktop mode; other devices depend on the last value passed to
        // setDesktopMode, off until it is called.
        return isTablet() || desktopMode;
    }
    public Boolean isTablet() {
        // The size bits of screenLayout are masked out and compared, so only the large and xlarge
        // size classes count as tablets.
        return ((getConfig().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
            == Configuration.SCREENLAYOUT_SIZE_LARGE)
            || ((getConfig().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
            == Configuration.SCREENLAYOUT_SIZE_XLARGE);
    }

    public void setDesktopMode(Boolean desktopMode) {
        this.desktopMode = desktopMode;
    }

    public void setPreferredUrl(URL preferredUrl) {
        configurationRepository.setPreferredUrl(preferredUrl);
    }

    public Observable<URL> updatePreferredUrl() {
        return api.fetchData(api.getEndpoints().getSystemDetails())
            .map(response -> {
                String supportUrl = response.getSupportUrl();
                // A missing support URL passes null downstream and leaves the stored URL
                // unchanged.
                if (supportUrl == null) {
                    return null;
                }
                try {
                    return new URL(supportUrl);
                } catch (MalformedURLException e) {
                    // Wrapping the checked exception lets it reach subscribers as an onError.
                    throw new RuntimeException(e);
                }
            })
            .flatMap(preferredUrl -> {
                if (preferredUrl != null) {
                    setPreferredUrl(preferredUrl);
                }
                return Observable.just(preferredUrl);
            });
    }
}
