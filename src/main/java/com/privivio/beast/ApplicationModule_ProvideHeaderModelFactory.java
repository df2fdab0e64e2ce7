/*
 * Builds a HeaderModel for injection by feeding the application module a Context obtained from its
 * provider, then passing the result through a non-null check.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import android.content.Context;

import com.privivio.beast.modules.common.HeaderModel;

import javax.inject.Provider;

public final class ApplicationModule_ProvideHeaderModelFactory implements Factory<HeaderModel> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideHeaderModelFactory(ApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public HeaderModel get() {
    HeaderModel provided = module.provideHeaderModel(contextProvider.get());
    // A null from provideHeaderModel is turned into a NullPointerException here, so callers of
    // get() never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that simply wraps the two arguments in a new factory.
   */
  public static Factory<HeaderModel> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideHeaderModelFactory(module, contextProvider);
  }
}
