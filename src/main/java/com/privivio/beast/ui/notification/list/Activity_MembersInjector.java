package com.privivio.beast.ui.notification.list;

import a.a_2;

import com.privivio.beast.modules.user.ToolsService;
import com.privivio.beast.ui.BaseListActivity;

public final class Activity_MembersInjector implements a_2<Activity> {
  private final a_2<BaseListActivity<ActivityPresenter>> supertypeInjector;
  private final javax.a.a_2<ToolsService> toolsServiceProvider;

  public Activity_MembersInjector(
      a_2<BaseListActivity<ActivityPresenter>> supertypeInjector,
      javax.a.a_2<ToolsService> toolsServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert toolsServiceProvider != null;
    this.toolsServiceProvider = toolsServiceProvider;
  }

  @Override
  public void injectMembers(Activity instance) {
    // Explicit check, since the asserts above may be disabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected first, then toolsService, which is fetched from its provider
    // on every injection.
    supertypeInjector.injectMembers(instance);
    instance.toolsService = toolsServiceProvider.get();
  }

  public static a_2<Activity> create(
      a_2<BaseListActivity<ActivityPresenter>> supertypeInjector,
      javax.a.a_2<ToolsService> toolsServiceProvider) {
    return new Activity_MembersInjector(supertypeInjector, toolsServiceProvider);
  }
}
