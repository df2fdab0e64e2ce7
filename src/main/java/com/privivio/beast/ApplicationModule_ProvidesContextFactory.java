/*
 * Passes the module's Context to Dagger by calling providesContext on every get(), for objects
 * such as SkinsService and UriService that take a Context.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import android.content.Context;

/**
 * Supplies the application Context from providesContext.
 */
public final class ApplicationModule_ProvidesContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesContextFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.providesContext();
    // A null Context is refused with a NullPointerException before it can reach a constructor.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModule_ProvidesContextFactory(module);
  }
}
