/*
 * Supplies a FileChooserService on demand by asking the application module to build one from a
 * Context fetched through a provider. A null result is rejected with an exception instead of being
 * handed on.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import android.content.Context;

import com.privivio.beast.modules.file.FileChooserService;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFileChooserModelFactory implements Factory<FileChooserService> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideFileChooserModelFactory(ApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileChooserService get() {
    // The context provider is resolved on every call, so each get() asks the module afresh;
    // nothing is cached here.
    FileChooserService provided = module.provideFileChooserModel(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FileChooserService> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideFileChooserModelFactory(module, contextProvider);
  }
}
