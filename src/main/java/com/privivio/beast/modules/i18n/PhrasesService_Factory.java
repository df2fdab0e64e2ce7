/*
 * Dagger factory that builds a PhrasesService from an ApiService, which it takes from the stored
 * provider at each get() call.
 */
package com.privivio.beast.modules.i18n;

import dagger.internal.Factory;

import com.privivio.beast.modules.api.ApiService;

public final class PhrasesService_Factory implements Factory<PhrasesService> {
    private final javax.inject.Provider<ApiService> apiProvider;

    public PhrasesService_Factory(javax.inject.Provider<ApiService> apiProvider) {
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static Factory<PhrasesService> create(javax.inject.Provider<ApiService> apiProvider) {
        return new PhrasesService_Factory(apiProvider);
    }

    @Override
    public PhrasesService get() {
        // No caching here: each call makes a new PhrasesService and asks the provider for the
        // ApiService again.
        return new PhrasesService(apiProvider.get());
    }
}
