/*
 * Supplies a FullscreenViewComponent by passing a Context from its provider to the application
 * module's fullscreen video method, and fails with a NullPointerException if that method returns
 * null.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import android.content.Context;

import com.privivio.beast.ui.main.webview.FullscreenViewComponent;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFullscreenVideoComponentFactory implements Factory<FullscreenViewComponent> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  /**
   * The assert statements only run when the JVM has assertions enabled; otherwise null arguments
   * are stored unchecked and only surface when get() is called.
   */
  public ApplicationModule_ProvideFullscreenVideoComponentFactory(ApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FullscreenViewComponent get() {
    FullscreenViewComponent provided = module.provideFullscreenVideoComponent(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FullscreenViewComponent> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideFullscreenVideoComponentFactory(module, contextProvider);
  }
}
