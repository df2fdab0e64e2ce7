/*
 * Supplies a new SettingsService per get() call, built around whatever ApiService the provider
 * returns then; the constructor's null check is an assert that only runs with assertions enabled.
 */
package com.privivio.beast.modules.user;

import dagger.internal.Factory;

import com.privivio.beast.modules.api.ApiService;

import javax.inject.Provider;

public final class SettingsService_Factory implements Factory<SettingsService> {
  private final Provider<ApiService> apiProvider;

  public SettingsService_Factory(Provider<ApiService> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public SettingsService get() {
    return new SettingsService(apiProvider.get());
  }

  public static Factory<SettingsService> create(Provider<ApiService> apiProvider) {
    return new SettingsService_Factory(apiProvider);
  }
}
