/*
 * Produces an OkHttp Interceptor by handing a ConfigurationRepository and a Context, each taken
 * from its own provider, to the application module. The module method does the building; this
 * class only resolves the two inputs, calls it and refuses a null result.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import android.content.Context;

import okhttp3.Interceptor;

import com.privivio.beast.modules.system.ConfigurationRepository;

import javax.inject.Provider;

public final class ApplicationModule_ProvideInterceptorFactory implements Factory<Interceptor> {
  private final ApplicationModule module;
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideInterceptorFactory(ApplicationModule module, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert configurationRepositoryProvider != null;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Interceptor get() {
    // Java evaluates arguments left to right, so the configuration repository is obtained before
    // the context; if either provider throws, the module method is never reached.
    Interceptor provided = module.provideInterceptor(configurationRepositoryProvider.get(), contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Interceptor> create(ApplicationModule module, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideInterceptorFactory(module, configurationRepositoryProvider, contextProvider);
  }
}
