/*
 * Lets Dagger create SkinsService from two providers, so its Context and ApiService come from
 * whatever bindings the component sets up for them.
 */
package com.privivio.beast.modules.branding;

import dagger.internal.Factory;

import android.content.Context;

import com.privivio.beast.modules.api.ApiService;

import javax.inject.Provider;

/**
 * Builds a new SkinsService on each get(), taking the context and the API from their providers at
 * that moment.
 */
public final class SkinsService_Factory implements Factory<SkinsService> {
  private final Provider<Context> contextProvider;
  private final Provider<ApiService> apiProvider;

  /**
   * Asserts only fire when Java assertions are enabled, so a null provider normally surfaces as a
   * NullPointerException at the first get().
   */
  public SkinsService_Factory(Provider<Context> contextProvider, Provider<ApiService> apiProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public SkinsService get() {
    return new SkinsService(contextProvider.get(), apiProvider.get());
  }

  public static Factory<SkinsService> create(
      Provider<Context> contextProvider, Provider<ApiService> apiProvider) {
    return new SkinsService_Factory(contextProvider, apiProvider);
  }
}
