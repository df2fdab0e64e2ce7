/*
 * Obtains SharedPreferences from ApplicationModule.providesSharedPreferences, using the
 * Application instance from its provider, and rejects a null result.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvidesSharedPreferencesFactory(
      ApplicationModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // In DaggerApplicationComponent the consumers are the configuration, login and token
    // repositories. All of them see one preferences object, because this factory is
    // DoubleCheck-wrapped there and so is its Application provider.
    SharedPreferences preferences = module.providesSharedPreferences(applicationProvider.get());
    if (preferences == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return preferences;
  }

  public static Factory<SharedPreferences> create(
      ApplicationModule module, Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvidesSharedPreferencesFactory(module, applicationProvider);
  }
}
