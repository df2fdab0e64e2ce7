/*
 * Wraps the notification endpoints of ApiService as RxJava observables. These cover fetching,
 * marking read and deleting notifications, and reading or changing per-tool notification settings.
 * getList joins the settings with translated phrases so each setting gets a display name. The
 * write calls wrap their payload in a Request before handing it to the API.
 */
package com.privivio.beast.modules.notifications;

import rx.Observable;

import com.privivio.beast.domain.common.Request;
import com.privivio.beast.domain.common.Response;
import com.privivio.beast.domain.notifications.Notification;
import com.privivio.beast.domain.notifications.NotificationsSetting;
import com.privivio.beast.domain.notifications.Setting;
import com.privivio.beast.modules.api.ApiService;
import com.privivio.beast.modules.i18n.PhrasesService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NotificationsService {
  private ApiService api;
  private PhrasesService phrasesService;

  public NotificationsService(ApiService apiService, PhrasesService phrasesService) {
    this.api = apiService;
    this.phrasesService = phrasesService;
  }

  /**
   * Uses equals rather than ==, so two separate Long objects with the same value still match; a
   * null id matches nothing.
   */
  static Boolean isNotificationWithId(Long id, Notification notification) {
    return notification.getId().equals(id);
  }

  /**
   * Keeps the order of the settings and looks up each one's phrase tag; a tag with no entry in
   * phrases leaves that setting's name null.
   */
  final List<NotificationsSetting> mapNotificationSettingDtoToNotificationSetting(List<Setting> settings, Map<String, String> phrases) {
    List<NotificationsSetting> notificationsSettingList = new ArrayList<>(settings.size());
    for (Setting setting : settings) {
      notificationsSettingList.add(new NotificationsSetting(setting.getToolId(), phrases.get(setting.getPhraseTag()), setting.getState()));
    }
    return notificationsSettingList;
  }

  public Observable<Response<String>> deleteNotification(Long notificationId) {
    return api.call(api.getEndpoints().deleteNotification(notificationId));
  }

  /**
   * zip waits for both the settings response and the phrases map and pairs them; an error from
   * either source becomes the result's error.
   */
  public Observable<List<NotificationsSetting>> getList() {
    return Observable.zip(
        api.fetchData(api.getEndpoints().getNotificationsSettings()),
        phrasesService.getPhrases(),
        this::mapNotificationSettingDtoToNotificationSetting
    );
  }

  /**
   * Fetches the whole list on every call. It emits every match, so it only completes when no id
   * matches, and it emits more than once if the list holds duplicate ids.
   */
  public Observable<Notification> getNotification(Long notificationId) {
    // Emit each notification of the list, then keep the one with the given id
    return getNotifications()
        .flatMap(Observable::from)
        .filter((Notification notification) -> isNotificationWithId(notificationId,
            notification));
  }

  public Observable<ArrayList<Notification>> getNotifications() {
    return api.fetchData(api.getEndpoints().getNotifications());
  }

  public Observable<Response<String>> updateNotificationsRead(ArrayList<Long> notificationIds) {
    Request<ArrayList<Long>> request = new Request<>();
    request.setData(notificationIds);
    return api.call(api.getEndpoints().postNotificationsRead(request));
  }

  /**
   * Sends a single setting as a one-entry map, keyed by setting id, through the bulk update.
   */
  public Observable<Response<String>> updateNotificationsSetting(NotificationsSetting setting) {
    Map<Long, Boolean> map = new HashMap<>();
    map.put(setting.getId(), setting.isEnabled());
    return updateNotificationsSettings(map);
  }

  public Observable<Response<String>> updateNotificationsSettings(Map<Long, Boolean> listOfNewSettings) {
    Request<Map<Long, Boolean>> request = new Request<>();
    // The copy means the request keeps the caller's iteration order and is not affected by later
    // changes to the caller's map.
    request.setData(new LinkedHashMap<>(listOfNewSettings));
    return api.call(api.getEndpoints().postNotificationsSettings(request));
  }
}
