/*
 * Builds a ConfigurationRepository on each get() call. It takes a Context and a SharedPreferences
 * from the two providers at that moment and passes them to the constructor. It then runs the
 * members injector on the new object, so its injected fields are filled before it is returned. The
 * three collaborators are fixed at construction, and the null checks are Java assert statements
 * that only run when assertions are enabled.
 */
package com.privivio.beast.modules.system;

import dagger.MembersInjector;
import dagger.internal.Factory;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

public final class ConfigurationRepository_Factory implements Factory<ConfigurationRepository> {
  private final MembersInjector<ConfigurationRepository> configurationRepositoryMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ConfigurationRepository_Factory(
      MembersInjector<ConfigurationRepository> configurationRepositoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    assert configurationRepositoryMembersInjector != null;
    this.configurationRepositoryMembersInjector = configurationRepositoryMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ConfigurationRepository get() {
    ConfigurationRepository repository =
        new ConfigurationRepository(contextProvider.get(), sharedPreferencesProvider.get());
    // Injection runs after the constructor, so the constructor itself must not rely on fields the
    // injector sets.
    configurationRepositoryMembersInjector.injectMembers(repository);
    return repository;
  }

  public static Factory<ConfigurationRepository> create(
      MembersInjector<ConfigurationRepository> configurationRepositoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ConfigurationRepository_Factory(
      configurationRepositoryMembersInjector, contextProvider, sharedPreferencesProvider);
  }
}
