/*
 * Produces a UserService through the application module's provideProfileService, passing an
 * ApiService and a UriService from their providers. The module method decides how the service is
 * built; this class resolves the inputs on each get() and throws a NullPointerException if it
 * receives null.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import com.privivio.beast.modules.api.ApiService;
import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.modules.user.UserService;

import javax.inject.Provider;

public final class ApplicationModule_ProvideProfileServiceFactory implements Factory<UserService> {
  private final ApplicationModule module;
  private final Provider<ApiService> clientProvider;
  private final Provider<UriService> uriServiceProvider;

  /**
   * Only stores the providers; the asserts run only when assertions are enabled.
   */
  public ApplicationModule_ProvideProfileServiceFactory(ApplicationModule module, Provider<ApiService> clientProvider, Provider<UriService> uriServiceProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert uriServiceProvider != null;
    this.uriServiceProvider = uriServiceProvider;
  }

  @Override
  public UserService get() {
    // The ApiService is fetched before the UriService because arguments are evaluated left to
    // right.
    UserService provided = module.provideProfileService(clientProvider.get(), uriServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserService> create(ApplicationModule module, Provider<ApiService> clientProvider, Provider<UriService> uriServiceProvider) {
    return new ApplicationModule_ProvideProfileServiceFactory(module, clientProvider, uriServiceProvider);
  }
}
