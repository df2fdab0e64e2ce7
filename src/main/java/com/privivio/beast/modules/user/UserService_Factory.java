/*
 * Supplies a new UserService per get() call, taking an ApiService and a UriService from their
 * providers in that order. The constructor keeps both providers, and its null checks are assert
 * statements that only run when Java assertions are enabled. create is a static alternative to the
 * constructor.
 */
package com.privivio.beast.modules.user;

import dagger.internal.Factory;

import com.privivio.beast.modules.api.ApiService;
import com.privivio.beast.modules.common.UriService;

import javax.inject.Provider;

public final class UserService_Factory implements Factory<UserService> {
  private final Provider<ApiService> apiProvider;
  private final Provider<UriService> uriServiceProvider;

  public UserService_Factory(
      Provider<ApiService> apiProvider, Provider<UriService> uriServiceProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert uriServiceProvider != null;
    this.uriServiceProvider = uriServiceProvider;
  }

  @Override
  public UserService get() {
    return new UserService(apiProvider.get(), uriServiceProvider.get());
  }

  public static Factory<UserService> create(
      Provider<ApiService> apiProvider, Provider<UriService> uriServiceProvider) {
    return new UserService_Factory(apiProvider, uriServiceProvider);
  }
}
