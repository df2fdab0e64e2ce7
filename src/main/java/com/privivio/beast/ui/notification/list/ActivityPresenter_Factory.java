/*
 * Builds ActivityPresenter instances from providers. Each get call asks every provider for a value
 * and passes them to the constructor in its parameter order. It then runs the members injector on
 * the new instance, so field injection happens after construction. The static create method is
 * just a shortcut for the constructor.
 */
package com.privivio.beast.ui.notification.list;

import dagger.internal.Factory;

import com.privivio.beast.modules.branding.SkinsService;
import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.modules.notifications.NotificationsService;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.ui.main.webview.WebViewContract;

public final class ActivityPresenter_Factory implements Factory<ActivityPresenter> {
  private final dagger.MembersInjector<ActivityPresenter> membersInjector;
  private final javax.inject.Provider<SystemService> systemServiceProvider;
  private final javax.inject.Provider<NotificationsService> notificationsServiceProvider;
  private final javax.inject.Provider<SkinsService> skinsServiceProvider;
  private final javax.inject.Provider<WebViewContract.View> webViewClientProvider;
  private final javax.inject.Provider<UriService> uriServiceProvider;

  public ActivityPresenter_Factory(dagger.MembersInjector<ActivityPresenter> membersInjector,
      javax.inject.Provider<SystemService> systemServiceProvider,
      javax.inject.Provider<NotificationsService> notificationsServiceProvider,
      javax.inject.Provider<SkinsService> skinsServiceProvider,
      javax.inject.Provider<WebViewContract.View> webViewClientProvider,
      javax.inject.Provider<UriService> uriServiceProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside get.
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
    // A new presenter is built on every call, with no caching here, so any sharing depends on how
    // the providers and the caller's scope behave.
    ActivityPresenter instance =
        new ActivityPresenter(
            systemServiceProvider.get(),
            notificationsServiceProvider.get(),
            skinsServiceProvider.get(),
            webViewClientProvider.get(),
            uriServiceProvider.get());
    // Field and method injection must follow construction, because it needs a live instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ActivityPresenter> create(
      dagger.MembersInjector<ActivityPresenter> membersInjector,
      javax.inject.Provider<SystemService> systemServiceProvider,
      javax.inject.Provider<NotificationsService> notificationsServiceProvider,
      javax.inject.Provider<SkinsService> skinsServiceProvider,
      javax.inject.Provider<WebViewContract.View> webViewClientProvider,
      javax.inject.Provider<UriService> uriServiceProvider) {
    return new ActivityPresenter_Factory(
        membersInjector,
        systemServiceProvider,
        notificationsServiceProvider,
        skinsServiceProvider,
        webViewClientProvider,
        uriServiceProvider);
  }
}
