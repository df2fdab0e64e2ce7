/*
 * Fills the presenter field of a BaseActivity. It first runs the injector for AppCompatActivity
 * members, then assigns the presenter from the provider, so superclass members are set before the
 * subclass's. A null instance throws NullPointerException, and the constructor's null checks are
 * assert statements that only run with Java assertions enabled.
 */
package com.privivio.beast.ui;

import dagger.MembersInjector;

import android.support.v7.app.AppCompatActivity;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<T extends BaseActivityContract.Presenter>
    implements MembersInjector<BaseActivity<T>> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<T> presenterProvider;

  public BaseActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector, Provider<T> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static <T extends BaseActivityContract.Presenter>
      MembersInjector<BaseActivity<T>> create(
          MembersInjector<AppCompatActivity> supertypeInjector, Provider<T> presenterProvider) {
    return new BaseActivity_MembersInjector<T>(supertypeInjector, presenterProvider);
  }
}
