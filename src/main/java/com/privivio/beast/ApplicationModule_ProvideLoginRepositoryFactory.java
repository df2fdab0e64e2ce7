/*
 * Supplies a LoginRepository built by the application module from SharedPreferences fetched
 * through a provider, throwing if the module returns null.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import com.privivio.beast.modules.login.LoginRepository;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoginRepositoryFactory implements Factory<LoginRepository> {
  private final ApplicationModule module;
  /**
   * Held as a provider rather than an instance, so the SharedPreferences are only looked up when
   * get() runs, not when this factory is built.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ApplicationModule_ProvideLoginRepositoryFactory(ApplicationModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LoginRepository get() {
    LoginRepository provided = module.provideLoginRepository(sharedPreferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Returns the same object the constructor would, typed as the Factory interface.
   */
  public static Factory<LoginRepository> create(ApplicationModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ApplicationModule_ProvideLoginRepositoryFactory(module, sharedPreferencesProvider);
  }
}
