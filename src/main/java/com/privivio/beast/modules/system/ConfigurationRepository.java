package com.privivio.beast.modules.system;

import android.content.Context;
import android.content.SharedPreferences;

import com.privivio.beast.R;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Stores the preferred server URL; until one is saved, the preferred_url string resource is used.
 */
public class ConfigurationRepository {
    private static final String PREFERRED_URL = "preferredUrl";

    private final Context context;
    private final SharedPreferences sharedPreferences;

    public ConfigurationRepository(Context context, SharedPreferences sharedPreferences) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * A malformed stored value throws a RuntimeException.
     */
    public URL getPreferredUrl() {
        String url = sharedPreferences.getString(PREFERRED_URL, context.getString(R.string.preferred_url));
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    public void setPreferredUrl(URL preferredUrl) {
        sharedPreferences.edit().putString(PREFERRED_URL, preferredUrl.toString()).apply();
    }
}
