/*
 * Fills the activity's injected fields. The base class's fields are injected first through the
 * supertype injector, then toolsService is set from its provider.
 */
package com.privivio.beast.ui.notification.list;

import dagger.MembersInjector;

import com.privivio.beast.modules.user.ToolsService;
import com.privivio.beast.ui.BaseListActivity;

public final class Activity_MembersInjector implements MembersInjector<Activity> {
  private final MembersInjector<BaseListActivity<ActivityPresenter>> supertypeInjector;
  private final javax.inject.Provider<ToolsService> toolsServiceProvider;

  public Activity_MembersInjector(
      MembersInjector<BaseListActivity<ActivityPresenter>> supertypeInjector,
      javax.inject.Provider<ToolsService> toolsServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert toolsServiceProvider != null;
    this.toolsServiceProvider = toolsServiceProvider;
  }

  @Override
  public void injectMembers(Activity instance) {
    // A null activity is rejected with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first so base-class members, such as the presenter the activity uses, are
    // set along with this class's field.
    supertypeInjector.injectMembers(instance);
    instance.toolsService = toolsServiceProvider.get();
  }

  public static MembersInjector<Activity> create(
      MembersInjector<BaseListActivity<ActivityPresenter>> supertypeInjector,
      javax.inject.Provider<ToolsService> toolsServiceProvider) {
    return new Activity_MembersInjector(supertypeInjector, toolsServiceProvider);
  }
}
