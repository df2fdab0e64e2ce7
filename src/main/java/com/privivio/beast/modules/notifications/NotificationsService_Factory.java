/*
 * Dagger factory for NotificationsService. It stores an ApiService provider and a PhrasesService
 * provider. On each get() it resolves both and passes them to the constructor in that order.
 */
package com.privivio.beast.modules.notifications;

import dagger.internal.Factory;

import com.privivio.beast.modules.api.ApiService;
import com.privivio.beast.modules.i18n.PhrasesService;

public final class NotificationsService_Factory implements Factory<NotificationsService> {
    private final javax.inject.Provider<ApiService> apiProvider;
    private final javax.inject.Provider<PhrasesService> phrasesServiceProvider;

    public NotificationsService_Factory(javax.inject.Provider<ApiService> apiProvider,
            javax.inject.Provider<PhrasesService> phrasesServiceProvider) {
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert phrasesServiceProvider != null;
        this.phrasesServiceProvider = phrasesServiceProvider;
    }

    public static Factory<NotificationsService> create(javax.inject.Provider<ApiService> apiProvider,
            javax.inject.Provider<PhrasesService> phrasesServiceProvider) {
        return new NotificationsService_Factory(apiProvider, phrasesServiceProvider);
    }

    @Override
    public NotificationsService get() {
        // Makes a new service on every call. Both dependencies are resolved at call time, so their
        // lifetime follows the providers given to create().
        return new NotificationsService(apiProvider.get(), phrasesServiceProvider.get());
    }
}
