package com.privivio.beast.ui.notification.list;

import a.a.a_2;

import com.privivio.beast.modules.branding.SkinsService;
import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.modules.notifications.NotificationsService;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.ui.main.webview.WebViewContract;

/**
 * Each get() builds a new ActivityPresenter, taking every dependency afresh from its provider.
 */
public final class ActivityPresenter_Factory implements a_2<ActivityPresenter> {
  private final a.a_2<ActivityPresenter> membersInjector;
  private final javax.a.a_2<SystemService> systemServiceProvider;
  private final javax.a.a_2<NotificationsService> notificationsServiceProvider;
  private final javax.a.a_2<SkinsService> skinsServiceProvider;
  private final javax.a.a_2<WebViewContract.View> webViewClientProvider;
  private final javax.a.a_2<UriService> uriServiceProvider;

  public ActivityPresenter_Factory(a.a_2<ActivityPresenter> membersInjector,
      javax.a.a_2<SystemService> systemServiceProvider,
      javax.a.a_2<NotificationsService> notificationsServiceProvider,
      javax.a.a_2<SkinsService> skinsServiceProvider,
      javax.a.a_2<WebViewContract.View> webViewClientProvider,
      javax.a.a_2<UriService> uriServiceProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert systemServiceProvider != null;
    this.systemServiceProvider = systemServiceProvider;
    assert notificationsServiceProvider != null;
    this.notificationsServiceProvider = notificationsServiceProvider;
    assert skinsServiceProvider != null;
    this.skinsServiceProvider = skinsServiceProvider;
    assert webViewClientProvider != null;
    this.webViewClientProvider = webViewClientProvider;
    assert uriServiceProvider != null;
    this.uriServiceProvider = uriServiceProvider;
  }

  @Override
  public ActivityPresenter get() {
    // Argument order must match the ActivityPresenter constructor: system, notifications, skins,
    // web view client, uri.
    ActivityPresenter instance =
        new ActivityPresenter(
            systemServiceProvider.get(),
            notificationsServiceProvider.get(),
            skinsServiceProvider.get(),
            webViewClientProvider.get(),
            uriServiceProvider.get());
    // Members are injected after construction, so injected fields are still unset inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point; same as calling the constructor.
   */
  public static a_2<ActivityPresenter> create(
      a.a_2<ActivityPresenter> membersInjector,
      javax.a.a_2<SystemService> systemServiceProvider,
      javax.a.a_2<NotificationsService> notificationsServiceProvider,
      javax.a.a_2<SkinsService> skinsServiceProvider,
      javax.a.a_2<WebViewContract.View> webViewClientProvider,
      javax.a.a_2<UriService> uriServiceProvider) {
    return new ActivityPresenter_Factory(
        membersInjector,
        systemServiceProvider,
        notificationsServiceProvider,
        skinsServiceProvider,
        webViewClientProvider,
        uriServiceProvider);
  }
}
