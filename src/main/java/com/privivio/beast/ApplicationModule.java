/*
 * Supplies the objects the app's dependency graph needs, one method per type; most build a new
 * instance from the collaborators passed in. The HTTP stack is layered: provideInterceptor adds
 * cookies and a user agent, provideOkHttpClient installs that interceptor, provideRetrofit wraps
 * the client with a Jackson converter from provideObjectMapper and an RxJava call adapter, and
 * provideClient hands that builder, the configuration repository and the memory cache to
 * ApiService. Context and Application both resolve to the single Application given to the
 * constructor, which also backs the default SharedPreferences used by the repositories.
 */
package com.privivio.beast;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.CookieManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.privivio.beast.modules.api.ApiService;
import com.privivio.beast.modules.api.MemoryCacheManager;
import com.privivio.beast.modules.branding.SkinsService;
import com.privivio.beast.modules.common.HeaderModel;
import com.privivio.beast.modules.common.TimeHelper;
import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.modules.file.FileChooserService;
import com.privivio.beast.modules.i18n.PhrasesService;
import com.privivio.beast.modules.login.LoginRepository;
import com.privivio.beast.modules.login.LoginService;
import com.privivio.beast.modules.notifications.DeviceService;
import com.privivio.beast.modules.notifications.NotificationsService;
import com.privivio.beast.modules.notifications.TokenRepository;
import com.privivio.beast.modules.system.ConfigurationRepository;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.modules.user.SettingsService;
import com.privivio.beast.modules.user.ToolsService;
import com.privivio.beast.modules.user.UserService;
import com.privivio.beast.ui.main.MainActivityContract;
import com.privivio.beast.ui.main.MainActivityPresenter;
import com.privivio.beast.ui.main.webview.FullscreenViewComponent;
import com.privivio.beast.ui.main.webview.WebViewContract;
import com.privivio.beast.ui.notification.list.ActivityPresenter;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ApplicationModule {

    /**
     * The one Application instance handed out both as Application and as Context.
     */
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    public MemoryCacheManager provideCacheManager() {
        return new MemoryCacheManager();
    }

    /**
     * The Retrofit builder arrives unbuilt and with no base URL, since provideRetrofit never sets
     * one.
     */
    public ApiService provideClient(Retrofit.Builder retrofitClientBuilder, ConfigurationRepository configurationRepository, MemoryCacheManager cacheManager) {
        return new ApiService(retrofitClientBuilder, configurationRepository, cacheManager);
    }

    public ConfigurationRepository provideConfigurationRepository(Context context, SharedPreferences sharedPreferences) {
        return new ConfigurationRepository(context, sharedPreferences);
    }

    public DeviceService provideDeviceService(TokenRepository tokenRepository, ApiService apiService) {
        return new DeviceService(tokenRepository, apiService);
    }

    public FileChooserService provideFileChooserModel(Context context) {
        return new FileChooserService(context);
    }

    public FullscreenViewComponent provideFullscreenVideoComponent(Context context) {
        return new FullscreenViewComponent(context);
    }

    public HeaderModel provideHeaderModel(Context context) {
        return new HeaderModel(context);
    }

    public Interceptor provideInterceptor(ConfigurationRepository configurationRepository, Context context) {
        // Runs for each OkHttp request and reads the preferred URL and cookies at call time, not
        // when the interceptor is created, so a preferred URL changed later takes effect on the
        // next request.
        return chain -> {
            String urlString = configurationRepository.getPreferredUrl().toString();
            // Cookies are looked up for the preferred base URL rather than the request's own URL,
            // so API calls carry the cookies the WebView stored for that site; null means none are
            // stored.
            String cookie = CookieManager.getInstance().getCookie(urlString);
            Request.Builder newRequest = chain.request().newBuilder();
            if (cookie != null) {
                Log.d("AddCookiesInterceptor", "Adding Header: Cookie");

                // header() replaces any Cookie header the request already had instead of adding a
                // second one.
                newRequest.header("Cookie", cookie);
            }

            // Set on every request whether or not a cookie was found, overwriting any existing
            // User-Agent.
            newRequest.header("User-Agent", Application.buildUserAgentHeader(context));

            return chain.proceed(newRequest.build());
        };
    }

    public LoginRepository provideLoginRepository(SharedPreferences sharedPreferences) {
        return new LoginRepository(sharedPreferences);
    }

    /**
     * The thirteen collaborators are passed straight through, in the same order, to the
     * presenter's constructor.
     */
    public MainActivityContract.Presenter provideMainActivityPresenter(WebViewContract.View webViewClient, UriService uriService, SystemService systemService, LoginService loginService, FileChooserService fileChooserService, SkinsService skinsService, UserService userService, HeaderModel headerModel, ToolsService toolsService, SettingsService settingsService, DeviceService deviceService, NotificationsService notificationsService, Context context) {
        return new MainActivityPresenter(webViewClient, uriService, systemService, loginService, fileChooserService, skinsService, userService, headerModel, toolsService, settingsService, deviceService, notificationsService, context);
    }

    public ActivityPresenter provideNotificationListActivityPresenter(SystemService systemService, NotificationsService notificationsService, SkinsService skinService, WebViewContract.View webViewClient, UriService uriService) {
        return new ActivityPresenter(systemService, notificationsService, skinService, webViewClient, uriService);
    }

    public NotificationsService provideNotificationService(ApiService apiService, PhrasesService phrasesService) {
        return new NotificationsService(apiService, phrasesService);
    }

    /**
     * Fully qualified because this ActivityPresenter shares its simple name with the imported
     * notification-list presenter; both take the same five collaborators.
     */
    public com.privivio.beast.ui.notification.settings.ActivityPresenter provideNotificationSettingsPresenter(SystemService systemService, NotificationsService notificationsService, SkinsService skinService, WebViewContract.View webViewClient, UriService uriService) {
        return new com.privivio.beast.ui.notification.settings.ActivityPresenter(systemService, notificationsService, skinService, webViewClient, uriService);
    }

    public ObjectMapper provideObjectMapper() {
        // Dates are read and written in TimeHelper.DEFAULT_TIMEZONE as text rather than numeric
        // timestamps; unknown JSON fields are ignored, an empty string becomes null for
        // object-typed fields, and beans with no properties serialize instead of throwing.
        return new ObjectMapper()
            .setTimeZone(TimeHelper.DEFAULT_TIMEZONE)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
            .configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
    }

    public OkHttpClient provideOkHttpClient(Interceptor interceptor) {
        // Starts from a default client and adds only the cookie and user-agent interceptor, as an
        // application interceptor.
        return new OkHttpClient()
            .newBuilder()
            .addInterceptor(interceptor)
            .build();
    }

    public PhrasesService providePhrasesService(ApiService apiService) {
        return new PhrasesService(apiService);
    }

    public UserService provideProfileService(ApiService apiService, UriService uriService) {
        return new UserService(apiService, uriService);
    }

    public Retrofit.Builder provideRetrofit(OkHttpClient okHttpClient, ObjectMapper objectMapper) {
        // The builder is returned without a base URL, so whoever builds it must add one first or
        // Retrofit's build throws.
        return new Retrofit.Builder()
            .addConverterFactory(JacksonConverterFactory.create(objectMapper))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(okHttpClient);
    }

    public SettingsService provideSettingsService(ApiService apiService) {
        return new SettingsService(apiService);
    }

    public SystemService provideSystemService(Context context, ConfigurationRepository configurationRepository, ApiService apiService) {
        return new SystemService(context, configurationRepository, apiService);
    }

    public TokenRepository provideTokenRepository(SharedPreferences sharedPreferences) {
        return new TokenRepository(sharedPreferences);
    }

    public ToolsService provideToolsService(ApiService apiService) {
        return new ToolsService(apiService);
    }

    public WebViewContract.View provideWebViewClient(UriService uriService) {
        // Fully qualified to pick the app's own WebViewClient class over
        // android.webkit.WebViewClient.
        return new com.privivio.beast.ui.main.webview.WebViewClient(uriService);
    }

    public Application providesApplication() {
        return application;
    }

    public Context providesContext() {
        // Same object as providesApplication, exposed under the Context type.
        return application;
    }

    public SharedPreferences providesSharedPreferences(Application application) {
        // Default preferences file for the app; it feeds the configuration, login and token
        // repositories built in this module.
        return PreferenceManager.getDefaultSharedPreferences(application);
    }
}
