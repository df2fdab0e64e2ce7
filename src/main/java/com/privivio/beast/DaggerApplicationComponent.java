/*
 * Assembles the application's object graph. initialize creates one provider per dependency from
 * ApplicationModule factories and constructor factories, links each to the providers it needs, and
 * then composes members injectors that fill fields of the activities and of Injector. Most
 * providers are wrapped with DoubleCheck so each hands out one shared instance per component; the
 * four left bare go back to their factory on every get(). No dependency is asked for a value until
 * an inject method or a provider's get() runs. The only way in is
 * builder().applicationModule(...).build(), which runs initialize once per component.
 */
package com.privivio.beast;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import android.content.Context;
import android.content.SharedPreferences;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.privivio.beast.modules.api.ApiService;
import com.privivio.beast.modules.api.MemoryCacheManager;
import com.privivio.beast.modules.branding.SkinsService;
import com.privivio.beast.modules.branding.SkinsService_Factory;
import com.privivio.beast.modules.common.HeaderModel;
import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.modules.common.UriService_Factory;
import com.privivio.beast.modules.file.FileChooserService;
import com.privivio.beast.modules.i18n.PhrasesService;
import com.privivio.beast.modules.login.LoginRepository;
import com.privivio.beast.modules.login.LoginService;
import com.privivio.beast.modules.login.LoginService_Factory;
import com.privivio.beast.modules.notifications.DeviceService;
import com.privivio.beast.modules.notifications.NotificationsService;
import com.privivio.beast.modules.notifications.TokenRepository;
import com.privivio.beast.modules.system.ConfigurationRepository;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.modules.user.SettingsService;
import com.privivio.beast.modules.user.ToolsService;
import com.privivio.beast.modules.user.UserService;
import com.privivio.beast.ui.BaseActivity;
import com.privivio.beast.ui.BaseActivity_MembersInjector;
import com.privivio.beast.ui.BaseListActivity;
import com.privivio.beast.ui.header.HeaderActivity;
import com.privivio.beast.ui.header.HeaderActivity_MembersInjector;
import com.privivio.beast.ui.main.MainActivity;
import com.privivio.beast.ui.main.MainActivityPresenter;
import com.privivio.beast.ui.main.MainActivityPresenter_Factory;
import com.privivio.beast.ui.main.MainActivity_MembersInjector;
import com.privivio.beast.ui.main.webview.WebViewContract;
import com.privivio.beast.ui.notification.settings.Activity;
import com.privivio.beast.ui.notification.settings.ActivityPresenter;
import com.privivio.beast.ui.notification.settings.Activity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Provider fields are written only in initialize, read by later steps of initialize and by the
   * members injectors, and never reassigned afterwards.
   */
  private javax.inject.Provider<Context> providesContextProvider;

  private javax.inject.Provider<Application> providesApplicationProvider;

  private javax.inject.Provider<SharedPreferences> providesSharedPreferencesProvider;

  private javax.inject.Provider<ConfigurationRepository> provideConfigurationRepositoryProvider;

  private javax.inject.Provider<Interceptor> provideInterceptorProvider;

  private javax.inject.Provider<OkHttpClient> provideOkHttpClientProvider;

  private javax.inject.Provider<ObjectMapper> provideObjectMapperProvider;

  private javax.inject.Provider<Retrofit.Builder> provideRetrofitProvider;

  private javax.inject.Provider<MemoryCacheManager> provideCacheManagerProvider;

  private javax.inject.Provider<ApiService> provideClientProvider;

  private javax.inject.Provider<SystemService> provideSystemServiceProvider;

  private javax.inject.Provider<HeaderModel> provideHeaderModelProvider;

  /**
   * This provider is bare: UriService_Factory is not wrapped in DoubleCheck, so every consumer
   * that calls get() goes back to that factory instead of a cached instance.
   */
  private javax.inject.Provider<UriService> uriServiceProvider;

  private javax.inject.Provider<WebViewContract.View> provideWebViewClientProvider;

  private javax.inject.Provider<LoginRepository> provideLoginRepositoryProvider;

  private javax.inject.Provider<LoginService> loginServiceProvider;

  private javax.inject.Provider<FileChooserService> provideFileChooserModelProvider;

  private javax.inject.Provider<SkinsService> skinsServiceProvider;

  private javax.inject.Provider<UserService> provideProfileServiceProvider;

  private javax.inject.Provider<ToolsService> provideToolsServiceProvider;

  private javax.inject.Provider<SettingsService> provideSettingsServiceProvider;

  private javax.inject.Provider<TokenRepository> provideTokenRepositoryProvider;

  private javax.inject.Provider<DeviceService> provideDeviceServiceProvider;

  private javax.inject.Provider<PhrasesService> providePhrasesServiceProvider;

  private javax.inject.Provider<NotificationsService> provideNotificationServiceProvider;

  /**
   * Also bare, so each MainActivity injection asks MainActivityPresenter_Factory for its presenter
   * rather than reusing a cached one.
   */
  private javax.inject.Provider<MainActivityPresenter> mainActivityPresenterProvider;

  private MembersInjector<BaseActivity<MainActivityPresenter>> mainBaseActivityMembersInjector;

  private MembersInjector<HeaderActivity<MainActivityPresenter>> headerActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * Wrapped in DoubleCheck in initialize, so every notification settings Activity injected by this
   * component receives the same ActivityPresenter. The notification list presenter below behaves
   * the same way.
   */
  private javax.inject.Provider<ActivityPresenter> provideNotificationSettingsPresenterProvider;

  private MembersInjector<BaseActivity<ActivityPresenter>>
      notificationSettingsBaseActivityMembersInjector;

  private MembersInjector<BaseListActivity<ActivityPresenter>>
      notificationSettingsBaseListActivityMembersInjector;

  private MembersInjector<Activity> notificationSettingsActivityMembersInjector;

  /**
   * Fully qualified because the notification list package reuses the class names Activity and
   * ActivityPresenter, which are already imported from the settings package.
   */
  private javax.inject.Provider<com.privivio.beast.ui.notification.list.ActivityPresenter>
      provideNotificationListActivityPresenterProvider;

  private MembersInjector<BaseActivity<com.privivio.beast.ui.notification.list.ActivityPresenter>>
      notificationListBaseActivityMembersInjector;

  private MembersInjector<BaseListActivity<com.privivio.beast.ui.notification.list.ActivityPresenter>>
      notificationListBaseListActivityMembersInjector;

  private MembersInjector<com.privivio.beast.ui.notification.list.Activity>
      notificationListActivityMembersInjector;

  private MembersInjector<Injector> injectorMembersInjector;

  /**
   * Private so that only Builder.build can create the component, and only after it has checked
   * that a module was supplied.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call receives the current value of the provider fields it depends
   * on. A field must therefore be assigned before any later step passes it. Moving a step above
   * its dependency would hand a null provider to that factory. DoubleCheck.provider only wraps, so
   * the wrapped factories are not asked for values here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Context and Application come straight from the module with no provider inputs, so they head
    // the chain.
    this.providesContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvidesContextFactory.create(builder.applicationModule));
    this.providesApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule));
    // Depends on providesApplicationProvider, assigned just above. The same cached preferences
    // feed the configuration, login and token repositories below.
    this.providesSharedPreferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesSharedPreferencesFactory.create(
                builder.applicationModule, providesApplicationProvider));
    this.provideConfigurationRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideConfigurationRepositoryFactory.create(
                builder.applicationModule,
                providesContextProvider,
                providesSharedPreferencesProvider));
    // The HTTP stack is built in layers. The interceptor comes from configuration and context, the
    // OkHttp client from the interceptor, and the Retrofit builder from the client plus the
    // ObjectMapper. ApiService then comes from Retrofit, configuration and the memory cache
    // manager. ApiService therefore depends, directly or through these providers, on every one of
    // those objects, and each is cached once for the component.
    this.provideInterceptorProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideInterceptorFactory.create(
                builder.applicationModule,
                provideConfigurationRepositoryProvider,
                providesContextProvider));
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideOkHttpClientFactory.create(
                builder.applicationModule, provideInterceptorProvider));
    this.provideObjectMapperProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideObjectMapperFactory.create(builder.applicationModule));
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRetrofitFactory.create(
                builder.applicationModule, provideOkHttpClientProvider, provideObjectMapperProvider));
    this.provideCacheManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCacheManagerFactory.create(builder.applicationModule));
    this.provideClientProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideClientFactory.create(
                builder.applicationModule,
                provideRetrofitProvider,
                provideConfigurationRepositoryProvider,
                provideCacheManagerProvider));
    // SystemService gets the same ApiService instance as every other API consumer, because
    // provideClientProvider is cached.
    this.provideSystemServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSystemServiceFactory.create(
                builder.applicationModule,
                providesContextProvider,
                provideConfigurationRepositoryProvider,
                provideClientProvider));
    this.provideHeaderModelProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideHeaderModelFactory.create(
                builder.applicationModule, providesContextProvider));
    // A bare factory over the context, system service and header model. Each get() goes to
    // UriService_Factory again, while the three inputs stay shared because their providers are
    // cached.
    this.uriServiceProvider =
        UriService_Factory.create(
            providesContextProvider, provideSystemServiceProvider, provideHeaderModelProvider);
    // Because the web view client is cached, only its first UriService lookup ever feeds it, even
    // though uriServiceProvider itself is uncached.
    this.provideWebViewClientProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideWebViewClientFactory.create(
                builder.applicationModule, uriServiceProvider));
    this.provideLoginRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideLoginRepositoryFactory.create(
                builder.applicationModule, providesSharedPreferencesProvider));
    // LoginService is not cached here, but its repository provider is, so every LoginService
    // lookup is backed by a single LoginRepository.
    this.loginServiceProvider = LoginService_Factory.create(provideLoginRepositoryProvider);
    this.provideFileChooserModelProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideFileChooserModelFactory.create(
                builder.applicationModule, providesContextProvider));
    // SkinsService is also uncached. It is requested by the main presenter, the header activity
    // injector and both notification presenters.
    this.skinsServiceProvider =
        SkinsService_Factory.create(providesContextProvider, provideClientProvider);
    this.provideProfileServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideProfileServiceFactory.create(
                builder.applicationModule, provideClientProvider, uriServiceProvider));
    this.provideToolsServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideToolsServiceFactory.create(
                builder.applicationModule, provideClientProvider));
    this.provideSettingsServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSettingsServiceFactory.create(
                builder.applicationModule, provideClientProvider));
    // The token repository reads the shared preferences and is consumed by the device service and
    // by Injector.
    this.provideTokenRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideTokenRepositoryFactory.create(
                builder.applicationModule, providesSharedPreferencesProvider));
    this.provideDeviceServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDeviceServiceFactory.create(
                builder.applicationModule, provideTokenRepositoryProvider, provideClientProvider));
    this.providePhrasesServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePhrasesServiceFactory.create(
                builder.applicationModule, provideClientProvider));
    // NotificationsService needs the phrases service, so providePhrasesServiceProvider must
    // already be assigned. The same phrases instance is also injected into MainActivity.
    this.provideNotificationServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideNotificationServiceFactory.create(
                builder.applicationModule, provideClientProvider, providePhrasesServiceProvider));
    // Thirteen providers plus noOp for the presenter's own members. Because this provider is bare,
    // each MainActivity injection triggers a fresh get() on MainActivityPresenter_Factory, while
    // the services passed in stay shared wherever their providers are cached.
    this.mainActivityPresenterProvider =
        MainActivityPresenter_Factory.create(
            MembersInjectors.noOp(),
            provideWebViewClientProvider,
            uriServiceProvider,
            provideSystemServiceProvider,
            loginServiceProvider,
            provideFileChooserModelProvider,
            skinsServiceProvider,
            provideProfileServiceProvider,
            provideHeaderModelProvider,
            provideToolsServiceProvider,
            provideSettingsServiceProvider,
            provideDeviceServiceProvider,
            provideNotificationServiceProvider,
            providesContextProvider);
    // The members injectors form a chain that mirrors the class hierarchy. The BaseActivity
    // injector receives the presenter provider. HeaderActivity's injector is built on it and adds
    // skins and system service. MainActivity's injector is built on that and adds UriService and
    // PhrasesService.
    this.mainBaseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), mainActivityPresenterProvider);
    this.headerActivityMembersInjector =
        HeaderActivity_MembersInjector.create(
            mainBaseActivityMembersInjector, skinsServiceProvider, provideSystemServiceProvider);
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            headerActivityMembersInjector, uriServiceProvider, providePhrasesServiceProvider);
    this.provideNotificationSettingsPresenterProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideNotificationSettingsPresenterFactory.create(
                builder.applicationModule,
                provideSystemServiceProvider,
                provideNotificationServiceProvider,
                skinsServiceProvider,
                provideWebViewClientProvider,
                uriServiceProvider));
    // The same chain for the notification settings screen, built on the cached settings presenter.
    this.notificationSettingsBaseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideNotificationSettingsPresenterProvider);
    // BaseListActivity has nothing of its own injected here, so delegatingTo simply reuses the
    // BaseActivity injector at that level.
    this.notificationSettingsBaseListActivityMembersInjector =
        MembersInjectors.delegatingTo(notificationSettingsBaseActivityMembersInjector);
    this.notificationSettingsActivityMembersInjector =
        Activity_MembersInjector.create(
            notificationSettingsBaseListActivityMembersInjector, provideToolsServiceProvider);
    // Takes the same five providers as the settings presenter but yields the list package's
    // ActivityPresenter.
    this.provideNotificationListActivityPresenterProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideNotificationListActivityPresenterFactory.create(
                builder.applicationModule,
                provideSystemServiceProvider,
                provideNotificationServiceProvider,
                skinsServiceProvider,
                provideWebViewClientProvider,
                uriServiceProvider));
    this.notificationListBaseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            provideNotificationListActivityPresenterProvider);
    this.notificationListBaseListActivityMembersInjector =
        MembersInjectors.delegatingTo(notificationListBaseActivityMembersInjector);
    this.notificationListActivityMembersInjector =
        com.privivio.beast.ui.notification.list.Activity_MembersInjector.create(
            notificationListBaseListActivityMembersInjector, provideToolsServiceProvider);
    // Assigned last. Injector's five fields all come from cached providers, so it shares the token
    // repository, tools, notifications, mapper and system service instances with the rest of the
    // graph.
    this.injectorMembersInjector =
        Injector_MembersInjector.create(
            provideTokenRepositoryProvider,
            provideToolsServiceProvider,
            provideNotificationServiceProvider,
            provideObjectMapperProvider,
            provideSystemServiceProvider);
  }

  /**
   * Forwards to the injector built in initialize. Injector_MembersInjector rejects a null instance
   * with a NullPointerException.
   */
  @Override
  public void inject(Injector injector) {
    injectorMembersInjector.injectMembers(injector);
  }

  /**
   * MainActivity's injector was composed from the header and base-activity injectors, which is how
   * the inherited fields are reached from this single call.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Uses the list package's Activity, kept apart from the imported settings Activity handled
   * below.
   */
  @Override
  public void inject(com.privivio.beast.ui.notification.list.Activity activity) {
    notificationListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(Activity activity) {
    notificationSettingsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Holds the only required input; build refuses to run without it.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      // A missing module is reported as a state error at build time, rather than as a null deep
      // inside initialize.
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Null is rejected eagerly. Calling this twice keeps only the last module.
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }
  }
}
