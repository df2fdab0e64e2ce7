/*
 * Keeps the ApiService it is given and offers no methods.
 */
package com.privivio.beast.modules.user;

import com.privivio.beast.modules.api.ApiService;

public class SettingsService {
    private final ApiService api;

    public SettingsService(ApiService api) {
        this.api = api;
    }
}
