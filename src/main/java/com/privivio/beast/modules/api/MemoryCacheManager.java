package com.privivio.beast.modules.api;

import java.util.HashMap;
import java.util.Map;

/**
 * A plain in-memory cache, kept for the life of this instance.
 */
public class MemoryCacheManager {
    private final Map<String, Object> cache = new HashMap<>();

    /**
     * Returns null when nothing is stored under key.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String key) {
        return (T) cache.get(key);
    }

    public synchronized void put(String key, Object value) {
        cache.put(key, value);
    }
}
