/*
 * Produces a DeviceService on each get by resolving the token repository and ApiService from their
 * providers and passing them to ApplicationModule.provideDeviceService. Both providers are read
 * lazily inside get, so the ApiService chain is built only when a DeviceService is requested.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import com.privivio.beast.modules.api.ApiService;
import com.privivio.beast.modules.notifications.DeviceService;
import com.privivio.beast.modules.notifications.TokenRepository;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDeviceServiceFactory
    implements Factory<DeviceService> {

  private final ApplicationModule module;
  private final Provider<TokenRepository> tokenRepositoryProvider;
  private final Provider<ApiService> apiServiceProvider;

  public ApplicationModule_ProvideDeviceServiceFactory(ApplicationModule module,
                                                       Provider<TokenRepository> tokenRepositoryProvider,
                                                       Provider<ApiService> apiServiceProvider) {
    // Checked only when Java assertions are enabled; otherwise null arguments are stored
    // unchanged.
    assert module != null;
    this.module = module;
    assert tokenRepositoryProvider != null;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DeviceService get() {
    // Token repository first, API service second, matching provideDeviceService's parameters.
    DeviceService provided = module.provideDeviceService(tokenRepositoryProvider.get(), apiServiceProvider.get());
    // Throws instead of returning null, because the provider method is not declared @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut for the constructor, typed as the Factory interface.
   */
  public static Factory<DeviceService> create(ApplicationModule module,
                                              Provider<TokenRepository> tokenRepositoryProvider,
                                              Provider<ApiService> apiServiceProvider) {
    return new ApplicationModule_ProvideDeviceServiceFactory(module, tokenRepositoryProvider, apiServiceProvider);
  }
}
