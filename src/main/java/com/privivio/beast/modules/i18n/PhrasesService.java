package com.privivio.beast.modules.i18n;

import rx.Observable;

import com.privivio.beast.modules.api.ApiService;

import java.util.Map;

/**
 * Translated texts from the server, keyed by phrase tag.
 */
public class PhrasesService {
    private final ApiService api;

    public PhrasesService(ApiService api) {
        this.api = api;
    }

    public Observable<Map<String, String>> getPhrases() {
        return api.fetchData(api.getEndpoints().getPhrases());
    }
}
