package com.privivio.beast.modules.user;

import dagger.internal.Factory;

import com.privivio.beast.modules.api.ApiService;

import javax.inject.Provider;

/**
 * Builds a new ToolsService on each get(), taking the API from the provider.
 */
public final class ToolsService_Factory implements Factory<ToolsService> {
  private final Provider<ApiService> apiProvider;

  public ToolsService_Factory(Provider<ApiService> apiProvider) {
    // Checked only when assertions are enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ToolsService get() {
    return new ToolsService(apiProvider.get());
  }

  public static Factory<ToolsService> create(Provider<ApiService> apiProvider) {
    return new ToolsService_Factory(apiProvider);
  }
}
