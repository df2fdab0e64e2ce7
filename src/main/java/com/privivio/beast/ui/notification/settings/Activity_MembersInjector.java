/*
 * Fills the injectable fields of the notification settings activity. Fields declared on the base
 * list activity are injected first by the supertype injector, then toolsService is set from its
 * provider.
 */
package com.privivio.beast.ui.notification.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.privivio.beast.modules.user.ToolsService;
import com.privivio.beast.ui.BaseListActivity;

public final class Activity_MembersInjector implements MembersInjector<Activity> {
  private final MembersInjector<BaseListActivity<ActivityPresenter>> supertypeInjector;
  private final Provider<ToolsService> toolsServiceProvider;

  public Activity_MembersInjector(MembersInjector<BaseListActivity<ActivityPresenter>> supertypeInjector,
      Provider<ToolsService> toolsServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert toolsServiceProvider != null;
    this.toolsServiceProvider = toolsServiceProvider;
  }

  @Override
  public void injectMembers(Activity instance) {
    // An explicit null check, because the supertype injector would otherwise be handed a null
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields, such as the presenter the activity uses in onCreate, are filled before
    // this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.toolsService = toolsServiceProvider.get();
  }

  public static MembersInjector<Activity> create(
      MembersInjector<BaseListActivity<ActivityPresenter>> supertypeInjector,
      Provider<ToolsService> toolsServiceProvider) {
    return new Activity_MembersInjector(supertypeInjector, toolsServiceProvider);
  }
}
