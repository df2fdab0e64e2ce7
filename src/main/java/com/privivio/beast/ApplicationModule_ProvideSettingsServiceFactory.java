/*
 * Supplies a SettingsService by fetching an ApiService from its provider and passing it to
 * ApplicationModule.provideSettingsService. The module decides how the service is built; this
 * class only wires in the dependency and rejects a null result.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.privivio.beast.modules.api.ApiService;
import com.privivio.beast.modules.user.SettingsService;

public final class ApplicationModule_ProvideSettingsServiceFactory
    implements Factory<SettingsService> {
  private final ApplicationModule module;

  private final Provider<ApiService> clientProvider;

  public ApplicationModule_ProvideSettingsServiceFactory(
      ApplicationModule module, Provider<ApiService> clientProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public SettingsService get() {
    // The ApiService provider is asked on every call to get(). DaggerApplicationComponent wraps
    // this factory in DoubleCheck, so there that happens only once per component.
    SettingsService service = module.provideSettingsService(clientProvider.get());
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  public static Factory<SettingsService> create(
      ApplicationModule module, Provider<ApiService> clientProvider) {
    return new ApplicationModule_ProvideSettingsServiceFactory(module, clientProvider);
  }
}
