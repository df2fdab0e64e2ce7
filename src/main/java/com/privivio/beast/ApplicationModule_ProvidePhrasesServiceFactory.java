/*
 * Supplies a PhrasesService made by the application module from an ApiService taken from its
 * provider, and refuses to return null.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import com.privivio.beast.modules.api.ApiService;
import com.privivio.beast.modules.i18n.PhrasesService;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePhrasesServiceFactory implements Factory<PhrasesService> {
  private final ApplicationModule module;
  private final Provider<ApiService> clientProvider;

  public ApplicationModule_ProvidePhrasesServiceFactory(ApplicationModule module, Provider<ApiService> clientProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public PhrasesService get() {
    // Both the provider and the module are called again on each get(); any exception from either
    // passes straight to the caller.
    PhrasesService provided = module.providePhrasesService(clientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Returns a new factory holding the two arguments.
   */
  public static Factory<PhrasesService> create(ApplicationModule module, Provider<ApiService> clientProvider) {
    return new ApplicationModule_ProvidePhrasesServiceFactory(module, clientProvider);
  }
}
