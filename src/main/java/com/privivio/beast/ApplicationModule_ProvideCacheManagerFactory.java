/*
 * Hands Dagger the MemoryCacheManager made by the module, asking the module's provideCacheManager
 * on each get() and refusing a null result.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import com.privivio.beast.modules.api.MemoryCacheManager;

/**
 * Supplies the in-memory cache from provideCacheManager.
 */
public final class ApplicationModule_ProvideCacheManagerFactory implements Factory<MemoryCacheManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCacheManagerFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MemoryCacheManager get() {
    MemoryCacheManager provided = module.provideCacheManager();
    // A null result fails here with a NullPointerException instead of reaching the object that
    // asked for the cache.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MemoryCacheManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideCacheManagerFactory(module);
  }
}
