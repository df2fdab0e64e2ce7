package com.privivio.beast.modules.notifications;

import a.a.a_2;

import com.privivio.beast.modules.api.ApiService;
import com.privivio.beast.modules.i18n.PhrasesService;

public final class NotificationsService_Factory implements a_2<NotificationsService> {
    private final javax.a.a_2<ApiService> apiProvider;
    private final javax.a.a_2<PhrasesService> phrasesServiceProvider;

    public NotificationsService_Factory(javax.a.a_2<ApiService> apiProvider,
            javax.a.a_2<PhrasesService> phrasesServiceProvider) {
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert phrasesServiceProvider != null;
        this.phrasesServiceProvider = phrasesServiceProvider;
    }

    public static a_2<NotificationsService> create(javax.a.a_2<ApiService> apiProvider,
            javax.a.a_2<PhrasesService> phrasesServiceProvider) {
        return new NotificationsService_Factory(apiProvider, phrasesServiceProvider);
    }

    @Override
    public NotificationsService get() {
        // Both providers are read on every call, so each NotificationsService gets whatever
        // instances they return then. The factory keeps none itself.
        return new NotificationsService(apiProvider.get(), phrasesServiceProvider.get());
    }
}
