package com.privivio.beast.modules.branding;

import android.content.Context;

import rx.Observable;

import com.privivio.beast.domain.branding.SkinColors;
import com.privivio.beast.modules.api.ApiService;

public class SkinsService {
    private static final String SKIN_COLORS = "skinColors";

    private final ApiService api;

    public SkinsService(Context context, ApiService api) {
        this.api = api;
    }

    /**
     * The user's skin colours, fetched once and then served from the API cache.
     */
    public Observable<SkinColors> getCachedUserSkinColors() {
        return api.fetchCachedData(SKIN_COLORS, api.getEndpoints().getUserSkinColors());
    }
}
