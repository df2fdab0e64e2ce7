/*
 * Fills a HeaderActivity's injected fields. The wrapped supertype injector first sets the
 * BaseActivity fields, then each provider supplies one service for this class's two fields. The
 * static create method is the factory that wires it with the three collaborators.
 */
package com.privivio.beast.ui.header;

import dagger.MembersInjector;

import com.privivio.beast.modules.branding.SkinsService;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.ui.BaseActivity;
import com.privivio.beast.ui.BaseActivityContract;

import javax.inject.Provider;

/**
 * Injects BaseActivity's members first, then HeaderActivity's skinsService and systemService.
 */
public final class HeaderActivity_MembersInjector<T extends BaseActivityContract.Presenter>
    implements MembersInjector<HeaderActivity<T>> {
  private final MembersInjector<BaseActivity<T>> supertypeInjector;

  private final Provider<SkinsService> skinsServiceProvider;

  private final Provider<SystemService> systemServiceProvider;

  public HeaderActivity_MembersInjector(
      MembersInjector<BaseActivity<T>> supertypeInjector,
      Provider<SkinsService> skinsServiceProvider,
      Provider<SystemService> systemServiceProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null is stored and fails
    // later with an exception during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert skinsServiceProvider != null;
    this.skinsServiceProvider = skinsServiceProvider;
    assert systemServiceProvider != null;
    this.systemServiceProvider = systemServiceProvider;
  }

  @Override
  public void injectMembers(HeaderActivity<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members come first, so base fields are in place before this class's own.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again; whether it returns the same instance depends on its
    // scope.
    instance.skinsService = skinsServiceProvider.get();
    instance.systemService = systemServiceProvider.get();
  }

  public static <T extends BaseActivityContract.Presenter> MembersInjector<HeaderActivity<T>> create(
      MembersInjector<BaseActivity<T>> supertypeInjector,
      Provider<SkinsService> skinsServiceProvider,
      Provider<SystemService> systemServiceProvider) {
    return new HeaderActivity_MembersInjector<T>(
        supertypeInjector, skinsServiceProvider, systemServiceProvider);
  }
}
