/*
 * Builds ActivityPresenter instances for Dagger from six injected dependencies. Five providers
 * supply the constructor arguments, and a members injector then fills any injectable fields on the
 * new object. Every get() call builds a fresh presenter and asks each provider for its value
 * again.
 */
package com.privivio.beast.ui.notification.settings;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import com.privivio.beast.modules.branding.SkinsService;
import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.modules.notifications.NotificationsService;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.ui.main.webview.WebViewContract;

public final class ActivityPresenter_Factory implements Factory<ActivityPresenter> {
  private final MembersInjector<ActivityPresenter> membersInjector;
  private final Provider<SystemService> systemServiceProvider;
  private final Provider<NotificationsService> notificationsServiceProvider;
  private final Provider<SkinsService> skinsServiceProvider;
  private final Provider<WebViewContract.View> webViewClientProvider;
  private final Provider<UriService> uriServiceProvider;

  public ActivityPresenter_Factory(MembersInjector<ActivityPresenter> membersInjector,
      Provider<SystemService> systemServiceProvider,
      Provider<NotificationsService> notificationsServiceProvider,
      Provider<SkinsService> skinsServiceProvider,
      Provider<WebViewContract.View> webViewClientProvider,
      Provider<UriService> uriServiceProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise null providers are
    // stored and fail later in get().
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
    // web view client, then URI service.
    ActivityPresenter instance = new ActivityPresenter(
        systemServiceProvider.get(),
        notificationsServiceProvider.get(),
        skinsServiceProvider.get(),
        webViewClientProvider.get(),
        uriServiceProvider.get());
    // Field injection runs after construction, because the fields belong to an object that already
    // exists.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that returns the factory as its Factory interface; it does no work beyond
   * the constructor.
   */
  public static Factory<ActivityPresenter> create(MembersInjector<ActivityPresenter> membersInjector,
      Provider<SystemService> systemServiceProvider,
      Provider<NotificationsService> notificationsServiceProvider,
      Provider<SkinsService> skinsServiceProvider,
      Provider<WebViewContract.View> webViewClientProvider,
      Provider<UriService> uriServiceProvider) {
    return new ActivityPresenter_Factory(membersInjector, systemServiceProvider, notificationsServiceProvider, skinsServiceProvider, webViewClientProvider, uriServiceProvider);
  }
}
