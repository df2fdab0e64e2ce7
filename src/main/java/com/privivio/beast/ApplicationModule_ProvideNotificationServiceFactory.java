/*
 * Supplies a NotificationsService by giving the application module an ApiService and a
 * PhrasesService, each obtained from its provider at the moment get() runs. A null return from the
 * module is refused with a NullPointerException.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import com.privivio.beast.modules.api.ApiService;
import com.privivio.beast.modules.i18n.PhrasesService;
import com.privivio.beast.modules.notifications.NotificationsService;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNotificationServiceFactory implements Factory<NotificationsService> {
  private final ApplicationModule module;
  /**
   * Provider of the ApiService handed to the module as its first argument.
   */
  private final Provider<ApiService> clientProvider;
  private final Provider<PhrasesService> phrasesServiceProvider;

  public ApplicationModule_ProvideNotificationServiceFactory(ApplicationModule module, Provider<ApiService> clientProvider, Provider<PhrasesService> phrasesServiceProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert phrasesServiceProvider != null;
    this.phrasesServiceProvider = phrasesServiceProvider;
  }

  @Override
  public NotificationsService get() {
    // No result is kept, so every get() resolves both providers again and calls the module again.
    NotificationsService provided = module.provideNotificationService(clientProvider.get(), phrasesServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Wraps the same three arguments in a new instance.
   */
  public static Factory<NotificationsService> create(ApplicationModule module, Provider<ApiService> clientProvider, Provider<PhrasesService> phrasesServiceProvider) {
    return new ApplicationModule_ProvideNotificationServiceFactory(module, clientProvider, phrasesServiceProvider);
  }
}
