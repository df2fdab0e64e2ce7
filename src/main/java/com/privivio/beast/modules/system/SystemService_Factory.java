/*
 * Creates a new SystemService on each get() call from the Context, ConfigurationRepository and
 * ApiService that the providers return at that moment, so whether those are shared depends on how
 * the providers scope them. The static create method is an alternative to the constructor. The
 * non-null checks are assert statements that only run when Java assertions are enabled.
 */
package com.privivio.beast.modules.system;

import dagger.internal.Factory;

import android.content.Context;

import com.privivio.beast.modules.api.ApiService;

import javax.inject.Provider;

public final class SystemService_Factory implements Factory<SystemService> {
  private final Provider<Context> contextProvider;
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;
  private final Provider<ApiService> apiProvider;

  public SystemService_Factory(
      Provider<Context> contextProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ApiService> apiProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configurationRepositoryProvider != null;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public SystemService get() {
    return new SystemService(
        contextProvider.get(),
        configurationRepositoryProvider.get(),
        apiProvider.get());
  }

  public static Factory<SystemService> create(
      Provider<Context> contextProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ApiService> apiProvider) {
    return new SystemService_Factory(contextProvider, configurationRepositoryProvider, apiProvider);
  }
}
