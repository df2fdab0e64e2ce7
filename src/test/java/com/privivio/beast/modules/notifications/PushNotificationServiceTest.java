/*
 * Drives PushNotificationService under Robolectric. Each test feeds the service RemoteMessage
 * bundles or a new token. It then checks what reached the shadow NotificationManager, what the
 * MainActivity started from a notification's content intent loads, or which device and
 * notification records the test server holds. createService runs before every test, so each test
 * gets a new service instance. The tap and token tests poll with await, because their server calls
 * finish asynchronously.
 */
package com.privivio.beast.modules.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.messaging.RemoteMessage;
import com.privivio.beast.AppTestCase;
import com.privivio.beast.R;
import com.privivio.beast.ui.main.MainActivity;
import com.privivio.beast.ui.main.webview.swipe.SwipeRefreshWebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

public class PushNotificationServiceTest extends AppTestCase {
    private PushNotificationService service;
    private ShadowNotificationManager notifications;

    @Before
    public void createService() {
        service = Robolectric.buildService(PushNotificationService.class).create().get();
        // The shadow wraps the service's own NotificationManager, so it records exactly what the
        // service posts.
        notifications = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Arguments alternate key and value, and each one is put as a string; an odd count throws
     * ArrayIndexOutOfBoundsException when the last key has no value.
     */
    private void receive(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        service.onMessageReceived(new RemoteMessage(bundle));
    }

    private boolean hasDevice(String token) {
        // The devices array is scanned as plain text values while the lock on server.state is
        // held, so other code taking the same lock can't change the array mid-scan.
        synchronized (server.state) {
            for (JsonNode device : server.state.get("devices")) {
                if (device.asText().equals(token)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns false both for an unread notification and for an id that isn't in the server state.
     */
    private boolean isRead(long id) {
        synchronized (server.state) {
            for (JsonNode notification : server.state.get("notifications")) {
                if (notification.get("id").asLong() == id) {
                    return notification.get("read").asBoolean();
                }
            }
            return false;
        }
    }

    @Test // posts one notification with the title (or the app name), the text and the first id
    public void postsNotification() {
        // The id field is an array string such as "[7]", and getNotification(7) below finds the
        // notification by that number.
        receive("id", "[7]", "text", "Car park closed", "badge", "2");
        receive("id", "[8]", "title", "Course", "text", "Due soon", "badge", "1");
        assertEquals(2, notifications.size());
        Bundle first = notifications.getNotification(7).extras;
        assertEquals(service.getString(R.string.app_name), first.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Car park closed", first.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Course", notifications.getNotification(8).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test // its tap opens the main screen, which loads the notification's permalink and marks it read
    public void tapOpensPermalink() throws Exception {
        receive("id", "[7]", "text", "Car park closed", "badge", "1");
        // getSavedIntent unwraps the PendingIntent, and that intent is then replayed into a real
        // MainActivity.
        Intent intent = shadowOf(notifications.getNotification(7).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        WebView webView = ((SwipeRefreshWebView) main.findViewById(R.id.webView)).getWebView();
        // The load and the read mark both arrive asynchronously, so the two are polled together.
        await(() -> (serverUrl + "notices/view/7").equals(shadowOf(webView).getLastLoadedUrl())
            && isRead(7));
    }

    @Test // a message without text, or with a badge that is not a number, posts nothing
    public void invalidMessagePostsNothing() {
        receive("id", "[7]", "badge", "1");
        // This message has text, so only the badge "3a" can reject it; with the first call, both
        // rejection cases are covered.
        receive("id", "[7]", "text", "Car park closed", "badge", "3a");
        assertEquals(0, notifications.size());
    }

    @Test // a new token is posted on the next start, and deleteToken removes it
    public void newTokenRegistered() throws Exception {
        service.onNewToken("tok");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The token only reaches the server after MainActivity has been set up, so the devices
        // array is polled.
        await(() -> hasDevice("tok"));
        DeviceService deviceService = provided("provideDeviceServiceProvider");
        // deleteToken takes no argument, so the service has to find the stored "tok" itself before
        // removing it from the server.
        deviceService.deleteToken();
        await(() -> !hasDevice("tok"));
    }
}
