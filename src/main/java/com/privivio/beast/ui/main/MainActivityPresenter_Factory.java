/*
 * Builds a MainActivityPresenter for Dagger. It holds one Provider for each constructor argument
 * plus a MembersInjector. Each get() pulls a value from every provider, constructs the presenter,
 * then runs member injection on the new instance. create() only forwards its arguments to the
 * constructor. Whether two get() calls share dependency instances depends on what each provider
 * returns.
 */
package com.privivio.beast.ui.main;

import dagger.MembersInjector;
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
import com.privivio.beast.ui.main.webview.WebViewContract;

import javax.inject.Provider;

public final class MainActivityPresenter_Factory implements Factory<MainActivityPresenter> {
  /**
   * Runs after construction to fill the presenter's injectable members that the constructor does
   * not take.
   */
  private final MembersInjector<MainActivityPresenter> membersInjector;

  /**
   * Supplies the WebViewContract.View passed as the presenter's first constructor argument.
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
   * Supplies the last constructor argument.
   */
  private final Provider<Context> contextProvider;

  public MainActivityPresenter_Factory(
      MembersInjector<MainActivityPresenter> membersInjector,
      Provider<WebViewContract.View> webViewClientProvider,
      Provider<UriService> uriServiceProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<FileChooserService> fileChooserServiceProvider,
      Provider<SkinsService> skinsServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<HeaderModel> headerModelProvider,
      Provider<ToolsService> toolsServiceProvider,
      Provider<SettingsService> settingsServiceProvider,
      Provider<DeviceService> deviceServiceProvider,
      Provider<NotificationsService> notificationsServiceProvider,
      Provider<Context> contextProvider) {  
    // These checks run only when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails with a NullPointerException only when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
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

  /**
   * Every call creates a new presenter. Java evaluates arguments left to right, so the providers
   * are queried in declaration order, from webViewClientProvider through contextProvider.
   */
  @Override
  public MainActivityPresenter get() {  
    MainActivityPresenter instance =
        new MainActivityPresenter(
            webViewClientProvider.get(),
            uriServiceProvider.get(),
            systemServiceProvider.get(),
            loginServiceProvider.get(),
            fileChooserServiceProvider.get(),
            skinsServiceProvider.get(),
            userServiceProvider.get(),
            headerModelProvider.get(),
            toolsServiceProvider.get(),
            settingsServiceProvider.get(),
            deviceServiceProvider.get(),
            notificationsServiceProvider.get(),
            contextProvider.get());
    // Member injection happens only after the constructor returns, so members it sets are not yet
    // available inside the presenter's constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that returns a new factory around the same providers. It does no other
   * work, so the constructor's assertions apply here as well.
   */
  public static Factory<MainActivityPresenter> create(
      MembersInjector<MainActivityPresenter> membersInjector,
      Provider<WebViewContract.View> webViewClientProvider,
      Provider<UriService> uriServiceProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<FileChooserService> fileChooserServiceProvider,
      Provider<SkinsService> skinsServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<HeaderModel> headerModelProvider,
      Provider<ToolsService> toolsServiceProvider,
      Provider<SettingsService> settingsServiceProvider,
      Provider<DeviceService> deviceServiceProvider,
      Provider<NotificationsService> notificationsServiceProvider,
      Provider<Context> contextProvider) {  
    return new MainActivityPresenter_Factory(
        membersInjector,
        webViewClientProvider,
        uriServiceProvider,
        systemServiceProvider,
        loginServiceProvider,
        fileChooserServiceProvider,
        skinsServiceProvider,
        userServiceProvider,
        headerModelProvider,
        toolsServiceProvider,
        settingsServiceProvider,
        deviceServiceProvider,
        notificationsServiceProvider,
        contextProvider);
  }
}
