package com.privivio.beast.modules.common;

import android.content.Context;
import android.net.Uri;

import com.privivio.beast.modules.system.SystemService;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Resolves and classifies URLs relative to the preferred server URL.
 */
public class UriService {
    private static final String BLANK = "about:blank";

    private final SystemService systemService;

    public UriService(Context context, SystemService systemService, HeaderModel headerModel) {
        this.systemService = systemService;
    }

    /**
     * A path resolves on the preferred URL, an absolute URL stays as it is. Schemes Java's URL
     * does not know, such as "about:blank", are parsed as given.
     */
    public Uri parse(String uri) {
        try {
            return Uri.parse(new URL(systemService.getPreferredUrl(), uri).toString());
        } catch (MalformedURLException e) {
            return Uri.parse(uri);
        }
    }

    public boolean isExternal(Uri uri) {
        return !systemService.getPreferredUrl().getHost().equals(uri.getHost());
    }

    public boolean isBlocked(String url) {
        return BLANK.equals(url);
    }

    public String getFilename(Uri uri) {
        return uri.getLastPathSegment();
    }

    /**
     * Replaces every character other than letters, digits, '.', '-' and '_' with '_'.
     */
    public String renameForDownload(String filename) {
        return filename.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    public Uri createDownloadableUri(Uri uri) {
        return parse(uri.toString());
    }
}
