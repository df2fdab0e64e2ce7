/*
 * Supplies the WebViewContract.View through ApplicationModule.provideWebViewClient, giving it a
 * UriService fetched from the provider each time get() runs.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.ui.main.webview.WebViewContract;

public final class ApplicationModule_ProvideWebViewClientFactory
    implements Factory<WebViewContract.View> {
  private final ApplicationModule module;

  private final Provider<UriService> uriServiceProvider;

  public ApplicationModule_ProvideWebViewClientFactory(
      ApplicationModule module, Provider<UriService> uriServiceProvider) {
    assert module != null;
    this.module = module;
    assert uriServiceProvider != null;
    this.uriServiceProvider = uriServiceProvider;
  }

  @Override
  public WebViewContract.View get() {
    // In DaggerApplicationComponent the UriService provider is not cached, but this factory is
    // wrapped in DoubleCheck. As a result only one UriService is fetched for the view, on the
    // first call.
    WebViewContract.View view = module.provideWebViewClient(uriServiceProvider.get());
    if (view == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return view;
  }

  public static Factory<WebViewContract.View> create(
      ApplicationModule module, Provider<UriService> uriServiceProvider) {
    return new ApplicationModule_ProvideWebViewClientFactory(module, uriServiceProvider);
  }
}
