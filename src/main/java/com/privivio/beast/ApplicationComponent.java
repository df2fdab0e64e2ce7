/*
 * Lists the objects whose @Inject fields the component fills: the Injector and the main,
 * notification list and notification settings activities.
 */
package com.privivio.beast;

import com.privivio.beast.ui.main.MainActivity;

/**
 * The application's object graph, built by DaggerApplicationComponent.
 */
public interface ApplicationComponent {
  void inject(Injector injector);

  void inject(MainActivity activity);

  void inject(com.privivio.beast.ui.notification.list.Activity activity);

  void inject(com.privivio.beast.ui.notification.settings.Activity activity);
}
