/*
 * Supplies a Retrofit.Builder, not a finished Retrofit instance, made by the application module
 * from an OkHttpClient and a Jackson ObjectMapper, each taken from its provider. Since a builder
 * is returned, a caller has to call build() on it to obtain a Retrofit; a null builder is refused
 * with a NullPointerException.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideRetrofitFactory implements Factory<Retrofit.Builder> {
  private final ApplicationModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<ObjectMapper> objectMapperProvider;

  public ApplicationModule_ProvideRetrofitFactory(ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ObjectMapper> objectMapperProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // The OkHttpClient provider is resolved before the ObjectMapper provider, and both are
    // resolved again on every get(), as this class keeps no builder.
    Retrofit.Builder provided = module.provideRetrofit(okHttpClientProvider.get(), objectMapperProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Retrofit.Builder> create(ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new ApplicationModule_ProvideRetrofitFactory(module, okHttpClientProvider, objectMapperProvider);
  }
}
