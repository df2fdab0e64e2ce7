/*
 * Assembles the main screen's presenter: on each get() it pulls thirteen dependencies from their
 * providers, a web view, URI, system, login, file chooser, skins, user, header, tools, settings,
 * device and notifications services plus a Context, and passes them all to the application
 * module's provideMainActivityPresenter. The module does the actual construction; this class fixes
 * the argument order, resolves every provider at call time and rejects a null presenter with a
 * NullPointerException. Fields are set once in the constructor and never change.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import android.content.Context;

import com.privivio.beast.modules.branding.SkinsService;
import com.privivio.beast.modules.common.HeaderModel;
import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.modules.file.FileChooserService;
import com.privivio.beast.modules.login.LoginService;
import com.privivio.beast.modules.notifications.DeviceService;
import com.privivio.beast.modules.notifications.NotificationsService;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.modules.user.SettingsService;
import com.privivio.beast.modules.user.ToolsService;
import com.privivio.beast.modules.user.UserService;
import com.privivio.beast.ui.main.MainActivityContract;
import com.privivio.beast.ui.main.webview.WebViewContract;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMainActivityPresenterFactory implements Factory<MainActivityContract.Presenter> {
  private final ApplicationModule module;
  /**
   * Supplies the WebViewContract.View passed as the first argument to the module method.
   */
  private final Provider<WebViewContract.View> webViewClientProvider;
  private final Provider<UriService> uriServiceProvider;
  private final Provider<SystemService> systemServiceProvider;
  private final Provider<LoginService> loginServiceProvider;
  private final Provider<FileChooserService> fileChooserServiceProvider;
  private final Provider<SkinsService> skinsServiceProvider;
  private final Provider<UserService> userServiceProvider;
  private final Provider<HeaderModel> headerModelProvider;
  private final Provider<ToolsService> toolsServiceProvider;
  private final Provider<SettingsService> settingsServiceProvider;
  private final Provider<DeviceService> deviceServiceProvider;
  private final Provider<NotificationsService> notificationsServiceProvider;
  /**
   * Context comes last in both the constructor and the module call, and is resolved from its
   * provider on each get() like the services.
   */
  private final Provider<Context> contextProvider;

  /**
   * The constructor only stores the providers; none is invoked here, so building the factory does
   * not create any service. The asserts reject null providers only when assertions are enabled.
   */
  public ApplicationModule_ProvideMainActivityPresenterFactory(ApplicationModule module, Provider<WebViewContract.View> webViewClientProvider, Provider<UriService> uriServiceProvider, Provider<SystemService> systemServiceProvider, Provider<LoginService> loginServiceProvider, Provider<FileChooserService> fileChooserServiceProvider, Provider<SkinsService> skinsServiceProvider, Provider<UserService> userServiceProvider, Provider<HeaderModel> headerModelProvider, Provider<ToolsService> toolsServiceProvider, Provider<SettingsService> settingsServiceProvider, Provider<DeviceService> deviceServiceProvider, Provider<NotificationsService> notificationsServiceProvider, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert webViewClientProvider != null;
    this.webViewClientProvider = webViewClientProvider;
    assert uriServiceProvider != null;
    this.uriServiceProvider = uriServiceProvider;
    assert systemServiceProvider != null;
    this.systemServiceProvider = systemServiceProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert fileChooserServiceProvider != null;
    this.fileChooserServiceProvider = fileChooserServiceProvider;
    assert skinsServiceProvider != null;
    this.skinsServiceProvider = skinsServiceProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert headerModelProvider != null;
    this.headerModelProvider = headerModelProvider;
    assert toolsServiceProvider != null;
    this.toolsServiceProvider = toolsServiceProvider;
    assert settingsServiceProvider != null;
    this.settingsServiceProvider = settingsServiceProvider;
    assert deviceServiceProvider != null;
    this.deviceServiceProvider = deviceServiceProvider;
    assert notificationsServiceProvider != null;
    this.notificationsServiceProvider = notificationsServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MainActivityContract.Presenter get() {
    // Providers are resolved left to right in this order, the web view first and the context last,
    // so a provider that fails stops the call before later ones are touched; each get() gathers a
    // fresh set of arguments and asks the module again, with no caching in this class.
    MainActivityContract.Presenter provided = module.provideMainActivityPresenter(webViewClientProvider.get(), uriServiceProvider.get(), systemServiceProvider.get(), loginServiceProvider.get(), fileChooserServiceProvider.get(), skinsServiceProvider.get(), userServiceProvider.get(), headerModelProvider.get(), toolsServiceProvider.get(), settingsServiceProvider.get(), deviceServiceProvider.get(), notificationsServiceProvider.get(), contextProvider.get());
    // The module method is not declared nullable, so a null presenter is treated as an error
    // rather than returned to the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static convenience that forwards its fourteen arguments unchanged to the constructor and
   * returns the result as a Factory; callers must supply the providers in the same order as the
   * constructor.
   */
  public static Factory<MainActivityContract.Presenter> create(ApplicationModule module, Provider<WebViewContract.View> webViewClientProvider, Provider<UriService> uriServiceProvider, Provider<SystemService> systemServiceProvider, Provider<LoginService> loginServiceProvider, Provider<FileChooserService> fileChooserServiceProvider, Provider<SkinsService> skinsServiceProvider, Provider<UserService> userServiceProvider, Provider<HeaderModel> headerModelProvider, Provider<ToolsService> toolsServiceProvider, Provider<SettingsService> settingsServiceProvider, Provider<DeviceService> deviceServiceProvider, Provider<NotificationsService> notificationsServiceProvider, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideMainActivityPresenterFactory(module, webViewClientProvider, uriServiceProvider, systemServiceProvider, loginServiceProvider, fileChooserServiceProvider, skinsServiceProvider, userServiceProvider, headerModelProvider, toolsServiceProvider, settingsServiceProvider, deviceServiceProvider, notificationsServiceProvider, contextProvider);
  }
}
