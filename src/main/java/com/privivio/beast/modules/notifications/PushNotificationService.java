/*
 * Receives Firebase Cloud Messaging data messages and shows each one as a system notification that
 * opens MainActivity; it also stores new registration tokens. onMessageReceived first turns the
 * message's data map into a PushNotification, then builds and posts the notification. A message
 * that fails validation or parsing is logged and dropped. The first id is used both as the
 * PendingIntent request code and as the notification id.
 */
package com.privivio.beast.modules.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.privivio.beast.Injector;
import com.privivio.beast.R;
import com.privivio.beast.domain.notifications.PushNotification;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.modules.user.ToolsService;
import com.privivio.beast.ui.main.MainActivity;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;

public class PushNotificationService extends FirebaseMessagingService {
  public static final String INTENT = "PUSH_NOTIFICATION";
  private final String TAG = getClass().getName();

  private ToolsService toolsService;
  private NotificationsService notificationsService;
  private ObjectMapper objectMapper;
  private SystemService systemService;
  private TokenRepository tokenRepository;

  /**
   * The platform creates the service through this no-argument constructor, so dependencies come
   * from a new Injector instead of constructor parameters.
   */
  public PushNotificationService() {
    Injector injector = new Injector();
    this.toolsService = injector.getToolsService();
    this.notificationsService = injector.getNotificationsService();
    this.objectMapper = injector.getObjectMapper();
    this.systemService = injector.getSystemService();
    this.tokenRepository = injector.getTokenRepository();
  }

  /**
   * id, text and badge are required and title is optional. id must be a JSON array of longs, e.g.
   * "[12,15]" gives {12, 15}, and badge must be a decimal integer.
   */
  private PushNotification buildPushNotification(RemoteMessage remoteMessage) throws IOException, NumberFormatException {
    Map<String, String> data = remoteMessage.getData();
    if (data.isEmpty()) {
      throw new IOException("Message had no data");
    }
    if(data.get("id") == null) {
      throw new IOException("Message had no id");
    }
    if(data.get("text") == null) {
      throw new IOException("Message had no text");
    }
    if(data.get("badge") == null) {
      throw new IOException("Message had no badge");
    }
    Log.d(TAG, "Notification data: " + data);

    // Jackson reports parse errors as IOException subclasses, so malformed id JSON reaches the
    // same catch as a missing key.
    HashSet<Long> ids = objectMapper.readValue(data.get("id"), new TypeReference<HashSet<Long>>(){});
    // A message without a title uses the app name from SystemService.
    String title = data.get("title") != null ? data.get("title") : systemService.getAppName();
    String text = data.get("text");
    // A value such as "3a" throws NumberFormatException, which onMessageReceived also catches.
    Integer badge = Integer.valueOf(data.get("badge"));

    return new PushNotification(ids, title, text, badge);
  }

  private Integer buildPushNotificationId(PushNotification pushNotification) {
    // intValue keeps only the low 32 bits, e.g. 4294967297 becomes 1, so ids that differ by a
    // multiple of 2^32 give the same value.
    return pushNotification.getFirstId().intValue();
  }

  private void sendNotification(PushNotification pushNotification) {
    Intent intent = new Intent(this, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra(INTENT, pushNotification);

    // FLAG_ONE_SHOT allows this PendingIntent to be sent only once.
    PendingIntent pendingIntent = PendingIntent.getActivity(this, buildPushNotificationId(pushNotification) /* Request code */, intent,
        PendingIntent.FLAG_ONE_SHOT);

    Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    NotificationCompat.Builder notificationBuilder =
        new NotificationCompat.Builder(this)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSmallIcon(R.drawable.notifications)
            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon))
            .setContentTitle(pushNotification.title)
            .setContentText(pushNotification.text)
            .setAutoCancel(true)
            .setSound(notificationSound)
            .setLights(Color.BLUE, 1000, 5000)
            .setContentIntent(pendingIntent);

    NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    // Posting under an id that is already shown updates that notification instead of adding a
    // second one.
    notificationManager.notify(buildPushNotificationId(pushNotification) /* ID of notification */, notificationBuilder.build());
  }

  /**
   * Kept for DeviceService, which registers it with the server on the next start.
   */
  @Override
  public void onNewToken(String token) {
    tokenRepository.setToken(token);
  }

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    try {
      sendNotification(buildPushNotification(remoteMessage));
    } catch (IOException | NumberFormatException e) {
      // The error is only logged; the message is discarded and the service keeps running.
      Log.e(TAG, e.getMessage(), e);
    }
  }
}
