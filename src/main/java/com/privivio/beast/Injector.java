/*
 * Fills its five fields from the application component as soon as it is constructed, then lets
 * code outside the object graph read them through plain getters.
 */
package com.privivio.beast;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.privivio.beast.modules.notifications.NotificationsService;
import com.privivio.beast.modules.notifications.TokenRepository;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.modules.user.ToolsService;

import javax.inject.Inject;

/**
 * Hands the component's objects to classes that the platform creates itself, such as services.
 */
public class Injector {
  @Inject TokenRepository tokenRepository;
  @Inject ToolsService toolsService;
  @Inject NotificationsService notificationsService;
  @Inject ObjectMapper objectMapper;
  @Inject SystemService systemService;

  /**
   * Requires Application.getApplicationComponent() to return the built component at construction
   * time; the fields are filled before the constructor returns, so the getters never see them
   * unset.
   */
  public Injector() {
    Application.getApplicationComponent().inject(this);
  }

  public TokenRepository getTokenRepository() {
    return tokenRepository;
  }

  public ToolsService getToolsService() {
    return toolsService;
  }

  public NotificationsService getNotificationsService() {
    return notificationsService;
  }

  public ObjectMapper getObjectMapper() {
    return objectMapper;
  }

  public SystemService getSystemService() {
    return systemService;
  }
}
