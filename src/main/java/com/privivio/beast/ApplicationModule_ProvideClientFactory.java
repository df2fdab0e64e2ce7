/*
 * Produces an ApiService on each get by fetching the Retrofit builder, configuration repository
 * and memory cache from their providers and passing them to ApplicationModule.provideClient. The
 * providers are queried only inside get, never in the constructor, so the dependencies are
 * resolved lazily and each call can receive whatever instances those providers return at that
 * moment.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import com.privivio.beast.modules.api.ApiService;
import com.privivio.beast.modules.api.MemoryCacheManager;
import com.privivio.beast.modules.system.ConfigurationRepository;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideClientFactory
    implements Factory<ApiService> {

  private final ApplicationModule module;
  private final Provider<Retrofit.Builder> builderProvider;
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;
  private final Provider<MemoryCacheManager> cacheManagerProvider;

  public ApplicationModule_ProvideClientFactory(ApplicationModule module,
                                                Provider<Retrofit.Builder> builderProvider,
                                                Provider<ConfigurationRepository> configurationRepositoryProvider,
                                                Provider<MemoryCacheManager> cacheManagerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise construction proceeds
    // with whatever was passed.
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
    assert configurationRepositoryProvider != null;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public ApiService get() {
    // Argument order must match provideClient: builder, then configuration repository, then cache.
    ApiService provided = module.provideClient(builderProvider.get(), configurationRepositoryProvider.get(), cacheManagerProvider.get());
    // A null from the module becomes an immediate exception here, because the provider method is
    // not marked @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point equivalent to the constructor, returning the instance typed as the Factory
   * interface.
   */
  public static Factory<ApiService> create(ApplicationModule module,
                                           Provider<Retrofit.Builder> builderProvider,
                                           Provider<ConfigurationRepository> configurationRepositoryProvider,
                                           Provider<MemoryCacheManager> cacheManagerProvider) {
    return new ApplicationModule_ProvideClientFactory(module, builderProvider, configurationRepositoryProvider, cacheManagerProvider);
  }
}
