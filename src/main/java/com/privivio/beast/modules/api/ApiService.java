package com.privivio.beast.modules.api;

import android.os.Handler;
import android.os.Looper;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

import com.privivio.beast.domain.common.Response;
import com.privivio.beast.modules.system.ConfigurationRepository;

import retrofit2.Retrofit;

/**
 * Entry point to the server's API. Every call runs on the io scheduler and delivers its result on
 * the Android main thread.
 */
public class ApiService {
    private final Retrofit.Builder retrofitBuilder;
    private final ConfigurationRepository configurationRepository;
    private final MemoryCacheManager cacheManager;
    private final Scheduler mainThread =
        Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));

    private String baseUrl;
    private Endpoints endpoints;

    public ApiService(Retrofit.Builder retrofitBuilder, ConfigurationRepository configurationRepository, MemoryCacheManager cacheManager) {
        this.retrofitBuilder = retrofitBuilder;
        this.configurationRepository = configurationRepository;
        this.cacheManager = cacheManager;
    }

    private <T> Observable<T> schedule(Observable<T> observable) {
        return observable
            .subscribeOn(Schedulers.io())
            .observeOn(mainThread);
    }

    public Observable<Response<String>> call(Observable<Response<String>> request) {
        return schedule(request);
    }

    /**
     * Serves the value cached under key when there is one; otherwise fetches it and caches it.
     * The cache is checked at subscription time.
     */
    public <T> Observable<T> fetchCachedData(String key, Observable<Response<T>> request) {
        return schedule(Observable.defer(() -> {
            T cached = cacheManager.get(key);
            if (cached != null) {
                return Observable.just(cached);
            }
            return request
                .map(Response::getData)
                .doOnNext(data -> cacheManager.put(key, data));
        }));
    }

    public <T> Observable<T> fetchData(Observable<Response<T>> request) {
        return schedule(request.map(Response::getData));
    }

    /**
     * Built on the preferred URL, and rebuilt whenever that URL has changed since the last call.
     */
    public synchronized Endpoints getEndpoints() {
        String url = configurationRepository.getPreferredUrl().toString();
        if (endpoints == null || !url.equals(baseUrl)) {
            endpoints = retrofitBuilder.baseUrl(url).build().create(Endpoints.class);
            baseUrl = url;
        }
        return endpoints;
    }
}
