package com.privivio.beast.modules.i18n;

import a.a.a_2;

import com.privivio.beast.modules.api.ApiService;

public final class PhrasesService_Factory implements a_2<PhrasesService> {
    private final javax.a.a_2<ApiService> apiProvider;

    public PhrasesService_Factory(javax.a.a_2<ApiService> apiProvider) {
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static a_2<PhrasesService> create(javax.a.a_2<ApiService> apiProvider) {
        return new PhrasesService_Factory(apiProvider);
    }

    @Override
    public PhrasesService get() {
        // Each call makes a fresh PhrasesService, and the ApiService is taken from the provider
        // per call rather than cached here.
        return new PhrasesService(apiProvider.get());
    }
}
