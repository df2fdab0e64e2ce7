/*
 * Lets Dagger create UriService from providers of its Context, SystemService and HeaderModel,
 * passing them in constructor order.
 */
package com.privivio.beast.modules.common;

import dagger.internal.Factory;

import android.content.Context;

import com.privivio.beast.modules.system.SystemService;

import javax.inject.Provider;

/**
 * Builds a new UriService on each get(), taking its dependencies from the providers at that
 * moment.
 */
public final class UriService_Factory implements Factory<UriService> {
  private final Provider<Context> contextProvider;
  private final Provider<SystemService> systemServiceProvider;
  private final Provider<HeaderModel> headerModelProvider;

  public UriService_Factory(
      Provider<Context> contextProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<HeaderModel> headerModelProvider) {
    // Assertions run only when enabled, so a null provider usually shows up first as a
    // NullPointerException inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert systemServiceProvider != null;
    this.systemServiceProvider = systemServiceProvider;
    assert headerModelProvider != null;
    this.headerModelProvider = headerModelProvider;
  }

  @Override
  public UriService get() {
    // Each provider is asked again per call, so whether two UriService objects share a
    // SystemService depends on how that provider is scoped.
    return new UriService(contextProvider.get(), systemServiceProvider.get(), headerModelProvider.get());
  }

  public static Factory<UriService> create(
      Provider<Context> contextProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<HeaderModel> headerModelProvider) {
    return new UriService_Factory(contextProvider, systemServiceProvider, headerModelProvider);
  }
}
