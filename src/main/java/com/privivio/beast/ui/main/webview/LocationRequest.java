package com.privivio.beast.ui.main.webview;

import android.net.Uri;
import android.webkit.GeolocationPermissions;

/**
 * A page's pending geolocation request; apply answers it without remembering the decision.
 */
public class LocationRequest {
    private final Uri origin;
    private final GeolocationPermissions.Callback callback;

    public LocationRequest(Uri origin, GeolocationPermissions.Callback callback) {
        this.origin = origin;
        this.callback = callback;
    }

    public void apply(Boolean allow) {
        callback.invoke(origin.toString(), allow, false);
    }
}
