/*
 * Supplies an OkHttpClient built by the application module from an Interceptor fetched through a
 * provider, rejecting a null client with a NullPointerException.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class ApplicationModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;
  private final Provider<Interceptor> interceptorProvider;

  public ApplicationModule_ProvideOkHttpClientFactory(ApplicationModule module, Provider<Interceptor> interceptorProvider) {
    assert module != null;
    this.module = module;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor provider is resolved inside every get(), so whatever it returns at that
    // moment goes into the module call; this class stores no client between calls.
    OkHttpClient provided = module.provideOkHttpClient(interceptorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(ApplicationModule module, Provider<Interceptor> interceptorProvider) {
    return new ApplicationModule_ProvideOkHttpClientFactory(module, interceptorProvider);
  }
}
