/*
 * Fills the five service fields of an Injector by writing them directly from providers, with one
 * get() per field on each call. DaggerApplicationComponent creates it in initialize and invokes it
 * from inject(Injector). All five providers there are DoubleCheck-cached, so repeated injections
 * hand the same objects to every Injector.
 */
package com.privivio.beast;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.privivio.beast.modules.notifications.NotificationsService;
import com.privivio.beast.modules.notifications.TokenRepository;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.modules.user.ToolsService;

public final class Injector_MembersInjector implements MembersInjector<Injector> {
  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<ToolsService> toolsServiceProvider;

  private final Provider<NotificationsService> notificationsServiceProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<SystemService> systemServiceProvider;

  public Injector_MembersInjector(
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<ToolsService> toolsServiceProvider,
      Provider<NotificationsService> notificationsServiceProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<SystemService> systemServiceProvider) {
    // The constructor only stores providers. None is resolved until injectMembers runs, so
    // creating this object asks the graph for nothing.
    assert tokenRepositoryProvider != null;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    assert toolsServiceProvider != null;
    this.toolsServiceProvider = toolsServiceProvider;
    assert notificationsServiceProvider != null;
    this.notificationsServiceProvider = notificationsServiceProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
    assert systemServiceProvider != null;
    this.systemServiceProvider = systemServiceProvider;
  }

  @Override
  public void injectMembers(Injector instance) {
    // The null check comes first, so no provider is triggered for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must be accessible from this class in the same
    // package. Assignment order sets resolution order: the token repository, and with it
    // SharedPreferences, is built before toolsService, the first field here whose provider depends
    // on ApiService and the HTTP stack.
    instance.tokenRepository = tokenRepositoryProvider.get();
    instance.toolsService = toolsServiceProvider.get();
    instance.notificationsService = notificationsServiceProvider.get();
    instance.objectMapper = objectMapperProvider.get();
    instance.systemService = systemServiceProvider.get();
  }

  public static MembersInjector<Injector> create(
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<ToolsService> toolsServiceProvider,
      Provider<NotificationsService> notificationsServiceProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<SystemService> systemServiceProvider) {
    return new Injector_MembersInjector(
        tokenRepositoryProvider,
        toolsServiceProvider,
        notificationsServiceProvider,
        objectMapperProvider,
        systemServiceProvider);
  }
}
