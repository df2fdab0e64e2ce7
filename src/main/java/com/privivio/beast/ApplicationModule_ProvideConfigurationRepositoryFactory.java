/*
 * Produces a ConfigurationRepository on each get by resolving a Context and SharedPreferences from
 * their providers and passing both to ApplicationModule.provideConfigurationRepository. Nothing is
 * cached here, so every get calls the module again.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import android.content.Context;
import android.content.SharedPreferences;

import com.privivio.beast.modules.system.ConfigurationRepository;

import javax.inject.Provider;

public final class ApplicationModule_ProvideConfigurationRepositoryFactory
    implements Factory<ConfigurationRepository> {

  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ApplicationModule_ProvideConfigurationRepositoryFactory(ApplicationModule module,
                                                                 Provider<Context> contextProvider,
                                                                 Provider<SharedPreferences> sharedPreferencesProvider) {
    // Checked only when Java assertions are enabled; otherwise null arguments are stored as given.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ConfigurationRepository get() {
    // Context goes first and preferences second, matching the module method's parameter order.
    ConfigurationRepository provided = module.provideConfigurationRepository(contextProvider.get(), sharedPreferencesProvider.get());
    // Rejects a null result at once, since the provider method is not declared @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut for the constructor, typed as the Factory interface.
   */
  public static Factory<ConfigurationRepository> create(ApplicationModule module,
                                                        Provider<Context> contextProvider,
                                                        Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ApplicationModule_ProvideConfigurationRepositoryFactory(module, contextProvider, sharedPreferencesProvider);
  }
}
