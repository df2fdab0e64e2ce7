/*
 * Keeps the SharedPreferences it is given and offers no methods.
 */
package com.privivio.beast.modules.login;

import android.content.SharedPreferences;

public class LoginRepository {
    private final SharedPreferences sharedPreferences;

    public LoginRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}
