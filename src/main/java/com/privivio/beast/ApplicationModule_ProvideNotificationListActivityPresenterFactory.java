/*
 * Builds the notification list screen's ActivityPresenter through the application module, using a
 * system service, notifications service, skins service, WebViewContract.View and URI service, each
 * drawn from its own provider when get() is called. The module call does the construction; this
 * class only resolves inputs in a fixed order and turns a null result into a NullPointerException.
 * The ActivityPresenter here is the one from the notification list package, distinct from the
 * settings package type of the same simple name.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import com.privivio.beast.modules.branding.SkinsService;
import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.modules.notifications.NotificationsService;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.ui.main.webview.WebViewContract;
import com.privivio.beast.ui.notification.list.ActivityPresenter;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNotificationListActivityPresenterFactory implements Factory<ActivityPresenter> {
  private final ApplicationModule module;
  private final Provider<SystemService> systemServiceProvider;
  private final Provider<NotificationsService> notificationsServiceProvider;
  private final Provider<SkinsService> skinsServiceProvider;
  private final Provider<WebViewContract.View> webViewClientProvider;
  private final Provider<UriService> uriServiceProvider;

  /**
   * Stores the five providers and the module without calling any of them; the asserts check for
   * null only when assertions are enabled.
   */
  public ApplicationModule_ProvideNotificationListActivityPresenterFactory(ApplicationModule module, Provider<SystemService> systemServiceProvider, Provider<NotificationsService> notificationsServiceProvider, Provider<SkinsService> skinsServiceProvider, Provider<WebViewContract.View> webViewClientProvider, Provider<UriService> uriServiceProvider) {
    assert module != null;
    this.module = module;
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
    // Arguments are evaluated left to right, so the system service is fetched first and the URI
    // service last; this order differs from the main presenter factory's, which starts with the
    // web view.
    ActivityPresenter provided = module.provideNotificationListActivityPresenter(systemServiceProvider.get(), notificationsServiceProvider.get(), skinsServiceProvider.get(), webViewClientProvider.get(), uriServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ActivityPresenter> create(ApplicationModule module, Provider<SystemService> systemServiceProvider, Provider<NotificationsService> notificationsServiceProvider, Provider<SkinsService> skinsServiceProvider, Provider<WebViewContract.View> webViewClientProvider, Provider<UriService> uriServiceProvider) {
    return new ApplicationModule_ProvideNotificationListActivityPresenterFactory(module, systemServiceProvider, notificationsServiceProvider, skinsServiceProvider, webViewClientProvider, uriServiceProvider);
  }
}
