/*
 * Creates a ToolsService by passing the ApiService obtained from its provider to
 * ApplicationModule.provideToolsService, and rejects a null result with a NullPointerException.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.privivio.beast.modules.api.ApiService;
import com.privivio.beast.modules.user.ToolsService;

public final class ApplicationModule_ProvideToolsServiceFactory
    implements Factory<ToolsService> {
  private final ApplicationModule module;

  private final Provider<ApiService> clientProvider;

  public ApplicationModule_ProvideToolsServiceFactory(
      ApplicationModule module, Provider<ApiService> clientProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public ToolsService get() {
    ToolsService service = module.provideToolsService(clientProvider.get());
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  /**
   * DaggerApplicationComponent wraps the result in DoubleCheck, so get() here runs at most once
   * per component. The one ToolsService is then shared by the main presenter, both notification
   * activities and Injector.
   */
  public static Factory<ToolsService> create(
      ApplicationModule module, Provider<ApiService> clientProvider) {
    return new ApplicationModule_ProvideToolsServiceFactory(module, clientProvider);
  }
}
