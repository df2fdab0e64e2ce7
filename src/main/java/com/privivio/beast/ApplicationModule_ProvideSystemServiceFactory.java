/*
 * Builds a SystemService through ApplicationModule.provideSystemService from a Context, a
 * ConfigurationRepository and an ApiService, each taken from its provider when get() runs rather
 * than at construction. The constructor only stores the module and the three providers. Nothing is
 * resolved until get() is called, so a failing dependency shows up on first use.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import com.privivio.beast.modules.api.ApiService;
import com.privivio.beast.modules.system.ConfigurationRepository;
import com.privivio.beast.modules.system.SystemService;

public final class ApplicationModule_ProvideSystemServiceFactory
    implements Factory<SystemService> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<ApiService> clientProvider;

  public ApplicationModule_ProvideSystemServiceFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ApiService> clientProvider) {
    // Java asserts run only when assertions are enabled. Without them a null argument is stored
    // and later fails with a NullPointerException inside get(), at the module call or at the
    // provider's get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configurationRepositoryProvider != null;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public SystemService get() {
    // Arguments are evaluated left to right, so the context is resolved first and the ApiService
    // last. In DaggerApplicationComponent the ApiService provider sits on top of the
    // configuration, interceptor, OkHttp and Retrofit providers.
    SystemService service =
        module.provideSystemService(
            contextProvider.get(),
            configurationRepositoryProvider.get(),
            clientProvider.get());
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  public static Factory<SystemService> create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ApiService> clientProvider) {
    return new ApplicationModule_ProvideSystemServiceFactory(
        module, contextProvider, configurationRepositoryProvider, clientProvider);
  }
}
