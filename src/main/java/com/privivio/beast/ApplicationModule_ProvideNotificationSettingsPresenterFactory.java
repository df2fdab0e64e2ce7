/*
 * Builds the ActivityPresenter from the notification settings package by passing a system service,
 * notifications service, skins service, WebViewContract.View and URI service to the application
 * module's provideNotificationSettingsPresenter. Each dependency is held as a provider and
 * resolved only inside get(), in the order the module method takes them, and a null presenter
 * causes a NullPointerException. The constructor and create() take the same six arguments in the
 * same order, with the module first.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import com.privivio.beast.modules.branding.SkinsService;
import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.modules.notifications.NotificationsService;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.ui.main.webview.WebViewContract;
import com.privivio.beast.ui.notification.settings.ActivityPresenter;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNotificationSettingsPresenterFactory implements Factory<ActivityPresenter> {
  private final ApplicationModule module;
  private final Provider<SystemService> systemServiceProvider;
  private final Provider<NotificationsService> notificationsServiceProvider;
  private final Provider<SkinsService> skinsServiceProvider;
  private final Provider<WebViewContract.View> webViewClientProvider;
  private final Provider<UriService> uriServiceProvider;

  public ApplicationModule_ProvideNotificationSettingsPresenterFactory(ApplicationModule module, Provider<SystemService> systemServiceProvider, Provider<NotificationsService> notificationsServiceProvider, Provider<SkinsService> skinsServiceProvider, Provider<WebViewContract.View> webViewClientProvider, Provider<UriService> uriServiceProvider) {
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
    // The system service is fetched first and the URI service last; a provider that throws stops
    // the call before the module is reached, and nothing is cached between calls.
    ActivityPresenter provided = module.provideNotificationSettingsPresenter(systemServiceProvider.get(), notificationsServiceProvider.get(), skinsServiceProvider.get(), webViewClientProvider.get(), uriServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Used in place of the constructor when the caller wants the result typed as a Factory of the
   * settings ActivityPresenter.
   */
  public static Factory<ActivityPresenter> create(ApplicationModule module, Provider<SystemService> systemServiceProvider, Provider<NotificationsService> notificationsServiceProvider, Provider<SkinsService> skinsServiceProvider, Provider<WebViewContract.View> webViewClientProvider, Provider<UriService> uriServiceProvider) {
    return new ApplicationModule_ProvideNotificationSettingsPresenterFactory(module, systemServiceProvider, notificationsServiceProvider, skinsServiceProvider, webViewClientProvider, uriServiceProvider);
  }
}
