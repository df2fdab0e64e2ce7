/*
 * Sets up the app process and its WebView cookie handling. On create it builds the dependency
 * component from an ApplicationModule, keeps it in a static field for global lookup, then wipes
 * every stored cookie. Static helpers enable third-party cookies and build a user-agent string
 * from the installed version name.
 */
package com.privivio.beast;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.privivio.beast.modules.common.VersionUtility;

public class Application extends MultiDexApplication {

  /**
   * Null until onCreate has run; getApplicationComponent hands out whatever is stored here.
   */
  protected static ApplicationComponent applicationComponent;

  public static void acceptThirdPartyCookies(WebView webView) {
    if (VersionUtility.lollipopOrHigher()) {
      CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }
  }

  public static String buildUserAgentHeader(Context context) {
    // For version name 2.1 this yields "World Manager/2.1"; if the lookup fails it yields "World
    // Manager/Unknown".
    return String.format("World Manager/%s", getAppVersion(context));
  }

  public static void clearCookies(Context context) {
    CookieManager cookieManager = CookieManager.getInstance();
    if (VersionUtility.lollipopOrHigher()) {
      cookieManager.removeAllCookies(null);
      cookieManager.flush();
    } else {
      // Older platforms need the legacy sync manager started around the removals and synced
      // afterwards to commit them.
      CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
      cookieSyncManager.startSync();
      cookieManager.removeAllCookie();
      cookieManager.removeSessionCookie();
      cookieSyncManager.stopSync();
      cookieSyncManager.sync();
    }

    // Runs on both paths so cookies can be stored again after the wipe.
    cookieManager.setAcceptCookie(true);
  }

  public static String getAppVersion(Context context) {
    String version = "Unknown";
    try {
      version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // Ignore me
    }

    return version;
  }

  public static ApplicationComponent getApplicationComponent() {
    return applicationComponent;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    Application.applicationComponent = DaggerApplicationComponent.builder()
        .applicationModule(getApplicationModule())
        .build();

    clearCookies(this);
  }

  /**
   * Subclasses can override this to supply a different module to the component.
   */
  protected ApplicationModule getApplicationModule() {
    return new ApplicationModule(this);
  }
}
