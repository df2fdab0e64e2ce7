/*
 * Produces the TokenRepository by passing SharedPreferences to
 * ApplicationModule.provideTokenRepository. The preferences are resolved only when get() is
 * called.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import javax.inject.Provider;

import com.privivio.beast.modules.notifications.TokenRepository;

public final class ApplicationModule_ProvideTokenRepositoryFactory
    implements Factory<TokenRepository> {
  private final ApplicationModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ApplicationModule_ProvideTokenRepositoryFactory(
      ApplicationModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TokenRepository get() {
    // In DaggerApplicationComponent the preferences provider is itself DoubleCheck-wrapped. This
    // therefore receives the same SharedPreferences object that feeds the configuration and login
    // repositories.
    TokenRepository repository = module.provideTokenRepository(sharedPreferencesProvider.get());
    if (repository == null) {
      // A null from the module is turned into an exception here, so callers never receive null
      // from a @Provides method that is not marked @Nullable.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<TokenRepository> create(
      ApplicationModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ApplicationModule_ProvideTokenRepositoryFactory(module, sharedPreferencesProvider);
  }
}
