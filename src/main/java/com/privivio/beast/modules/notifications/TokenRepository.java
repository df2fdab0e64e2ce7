/*
 * Keeps the push token under one SharedPreferences key, so each new token replaces the last.
 */
package com.privivio.beast.modules.notifications;

import android.content.SharedPreferences;

/**
 * Stores the device's push token.
 */
public class TokenRepository {
    private static final String TOKEN = "token";

    private final SharedPreferences sharedPreferences;

    public TokenRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Null when no token has been stored.
     */
    public String getToken() {
        return sharedPreferences.getString(TOKEN, null);
    }

    public void setToken(String token) {
        // apply() writes to disk in the background, but getToken sees the new value at once.
        sharedPreferences.edit().putString(TOKEN, token).apply();
    }
}
