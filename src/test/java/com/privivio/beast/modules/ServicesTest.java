/*
 * Exercises each service through the app's real component against the local test server, which
 * starts from the seed. Each test checks either the values returned or the server's JSON state
 * afterwards. Services come from the component's provider fields by name, and observables are
 * settled through one. state reads a field of the server's data by JSON Pointer. Tests that change
 * server data set it before the call they check.
 */
package com.privivio.beast.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.webkit.CookieManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.privivio.beast.AppTestCase;
import com.privivio.beast.Injector;
import com.privivio.beast.domain.notifications.Notification;
import com.privivio.beast.domain.notifications.NotificationsSetting;
import com.privivio.beast.domain.system.Release;
import com.privivio.beast.domain.system.tools.Section;
import com.privivio.beast.modules.branding.SkinsService;
import com.privivio.beast.modules.i18n.PhrasesService;
import com.privivio.beast.modules.notifications.DeviceService;
import com.privivio.beast.modules.notifications.NotificationsService;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.modules.user.ToolsService;
import com.privivio.beast.modules.user.UserService;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.maven.artifact.versioning.ComparableVersion;
import org.junit.Test;

import rx.Observable;
import rx.observers.TestSubscriber;

public class ServicesTest extends AppTestCase {

    /**
     * Subscribes, then idles the main looper until the observable completes or fails, and demands
     * no error and exactly one value. An emitted null counts as a value, which releaseChoice
     * relies on.
     */
    private static <T> T one(Observable<T> observable) throws InterruptedException {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        await(() -> !subscriber.getOnCompletedEvents().isEmpty() || !subscriber.getOnErrorEvents().isEmpty());
        subscriber.assertNoErrors();
        subscriber.assertValueCount(1);
        return subscriber.getOnNextEvents().get(0);
    }

    private String state(String pointer) {
        // Reads under the state object's lock and returns JSON text; e.g. /notifications/0/read
        // gives true and /notifications gives a whole array.
        synchronized (server.state) {
            return server.state.at(pointer).toString();
        }
    }

    private NotificationsService notifications() throws Exception {
        // Reads the component's provider field of this name by reflection, so a renamed field
        // fails here at run time.
        return provided("provideNotificationServiceProvider");
    }

    private SystemService system() throws Exception {
        return provided("provideSystemServiceProvider");
    }

    @Test // notifications listed with their fields
    public void notificationsListed() throws Exception {
        List<Notification> list = one(notifications().getNotifications());
        assertEquals(3, list.size());
        Notification first = list.get(0);
        assertEquals(7L, (long) first.getId());
        assertEquals("New notice", first.getTitle());
        assertEquals(25L, (long) first.getToolId());
        assertFalse(first.isRead());
        assertTrue(list.get(2).isRead());
        assertEquals("notices/view/7", first.getPermalink());
        // Creation time is compared in epoch milliseconds.
        assertEquals(1796119200000L, first.getCreatedAt().getTime());
    }

    @Test // one notification found by id
    public void notificationFoundById() throws Exception {
        assertEquals("Course assigned", one(notifications().getNotification(8L)).getTitle());
    }

    @Test // marking read sets the given ids read on the server
    public void notificationsMarkedRead() throws Exception {
        // Passes a copy in an ArrayList, as openPushNotification does; the returned value is
        // ignored and only the server state is checked.
        one(notifications().updateNotificationsRead(new ArrayList<>(Arrays.asList(7L, 8L))));
        assertEquals("true", state("/notifications/0/read"));
        assertEquals("true", state("/notifications/1/read"));
    }

    @Test // deleting removes only that notification
    public void notificationDeleted() throws Exception {
        one(notifications().deleteNotification(8L));
        // The regex reduces each notification object to its id, e.g. {"id":7,...} becomes 7, so
        // the list reads [7,9] once 8 is gone.
        assertEquals("[7,9]", state("/notifications").replaceAll("\\{\"id\":(\\d+)[^}]*}", "$1"));
    }

    @Test // settings listed in order with names from the phrases
    public void settingsListed() throws Exception {
        List<NotificationsSetting> settings = one(notifications().getList());
        assertEquals(3, settings.size());
        assertEquals(1L, (long) settings.get(0).getId());
        assertEquals("Training", settings.get(0).getName());
        assertEquals("Forum", settings.get(2).getName());
        // The third setting has no state at all, so isEnabled gives null, not false.
        assertEquals(Arrays.asList(true, false, null),
            Arrays.asList(settings.get(0).isEnabled(), settings.get(1).isEnabled(), settings.get(2).isEnabled()));
    }

    @Test // one setting changed, others kept
    public void settingChanged() throws Exception {
        one(notifications().updateNotificationsSetting(new NotificationsSetting(25L, "Notices", true)));
        // Setting 25 sits at index 1; indices 0 and 2 must keep their seeded true and null.
        assertEquals("true", state("/settings/1/state"));
        assertEquals("true", state("/settings/0/state"));
        assertEquals("null", state("/settings/2/state"));
    }

    @Test // all settings changed at once
    public void settingsChangedAtOnce() throws Exception {
        // The insertion-ordered ids 1, 25 and 26 match the settings at indices 0, 1 and 2.
        Map<Long, Boolean> changes = new LinkedHashMap<>();
        changes.put(1L, false);
        changes.put(25L, true);
        changes.put(26L, false);
        one(notifications().updateNotificationsSettings(changes));
        assertEquals("false", state("/settings/0/state"));
        assertEquals("true", state("/settings/1/state"));
        assertEquals("false", state("/settings/2/state"));
    }

    @Test // device token from the TokenRepository posted, then deleted
    public void deviceTokenPostedAndDeleted() throws Exception {
        // Stores the token that the device service will send.
        new Injector().getTokenRepository().setToken("tok-1");
        DeviceService devices = provided("provideDeviceServiceProvider");
        devices.updateToken();
        // updateToken returns nothing to wait on, so the test polls the server's device list
        // instead.
        await(() -> state("/devices").equals("[\"tok-1\"]"));
        devices.deleteToken();
        await(() -> state("/devices").equals("[]"));
    }

    @Test // toolbox holds only toolbox sections
    public void toolbox() throws Exception {
        // Of the seeded sections, only one counts as toolbox here; it holds three tools, with
        // Notices second.
        List<Section> toolbox = one(((ToolsService) provided("provideToolsServiceProvider")).getToolbox());
        assertEquals(1, toolbox.size());
        assertEquals(3, toolbox.get(0).getTools().size());
        assertEquals("Notices", toolbox.get(0).getTools().get(1).getName());
    }

    @Test // profile fetched; avatar URL built on the preferred URL from the picture's path
    public void profileAndAvatar() throws Exception {
        UserService users = provided("provideProfileServiceProvider");
        one(users.getUserProfile());
        // Example: only the path /files/a.png of the CDN address is kept, URL-encoded as
        // %2Ffiles%2Fa.png. It is placed under the preferred URL's admin/genImage.php with width
        // and height 108, and the host and query v=2 are dropped.
        assertEquals(new URL(serverUrl + "admin/genImage.php?image=%2Ffiles%2Fa.png&width=108&height=108"),
            users.createAvatarUrl("https://cdn.example.com/files/a.png?v=2"));
    }

    @Test // the app's own android release is fetched and valid; a newer one is not
    public void releaseCheck() throws Exception {
        Release release = one(system().fetchReleaseInfo());
        assertEquals("market://details?id=com.privivio.beast", release.getDownloadUrl());
        // The seeded release version is accepted, while 2.1.14 is refused.
        assertTrue(system().isAppVersionValid(release.getVersion()));
        assertFalse(system().isAppVersionValid(new ComparableVersion("2.1.14")));
    }

    @Test // release choice: first release whose first OS is android; none gives null
    public void releaseChoice() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // The first entry lists android but not first, so it is skipped; the second is taken and
        // the third is never reached, giving b.
        server.state.set("releases", mapper.readTree("[{\"os\":[\"ios\",\"android\"],\"version\":\"1\",\"downloadUrl\":\"a\"},"
            + "{\"os\":[\"android\"],\"version\":\"2\",\"downloadUrl\":\"b\"},{\"os\":[\"android\"],\"version\":\"3\",\"downloadUrl\":\"c\"}]"));
        assertEquals("b", one(system().fetchReleaseInfo()).getDownloadUrl());
        server.state.set("releases", mapper.readTree("[{\"os\":[\"ios\",\"android\"],\"version\":\"1\"}]"));
        // The only entry starts with ios, so no release matches and the one value is null.
        assertNull(one(system().fetchReleaseInfo()));
    }

    @Test // preferred URL set to the support URL the server gives, not its system URL; no support URL keeps it
    public void preferredUrlUpdated() throws Exception {
        // Points at the same server under another host name, so the preferred URL differs from
        // serverUrl while still reaching it.
        URL alias = new URL(serverUrl.replace("localhost", "127.0.0.1"));
        system().setPreferredUrl(alias);
        ((ObjectNode) server.state.get("system")).put("systemUrl", "https://other.example.com/");
        // The system URL now points elsewhere, yet the result equals serverUrl, which shows that
        // the support URL is the one adopted.
        assertEquals(new URL(serverUrl), one(system().updatePreferredUrl()));
        assertEquals(new URL(serverUrl), system().getPreferredUrl());
        system().setPreferredUrl(alias);
        ((ObjectNode) server.state.get("system")).remove("supportUrl");
        // With no support URL, the call yields null and the alias stays preferred.
        assertNull(one(system().updatePreferredUrl()));
        assertEquals(alias, system().getPreferredUrl());
    }

    @Test // a phone is not in desktop mode before one is set
    public void phoneNotDesktop() throws Exception {
        assertFalse(system().isDesktopMode());
    }

    @Test // phrases fetched
    public void phrases() throws Exception {
        Map<String, String> phrases = one(((PhrasesService) provided("providePhrasesServiceProvider")).getPhrases());
        assertEquals("OK", phrases.get("button.ok"));
        assertEquals(7, phrases.size());
    }

    @Test // skin colours fetched once, then served from the cache
    public void skinColoursCached() throws Exception {
        assertEquals(Color.parseColor("#1565C0"),
            (int) one(((SkinsService) provided("skinsServiceProvider")).getCachedUserSkinColors()).headerBackgroundColor);
        ((ObjectNode) server.state.get("skin")).put("headerBackgroundColor", "#000000");
        // The server's header colour changed after the first fetch, yet the second read still
        // returns the first value from the cache.
        assertEquals(Color.parseColor("#1565C0"),
            (int) one(((SkinsService) provided("skinsServiceProvider")).getCachedUserSkinColors()).headerBackgroundColor);
    }

    @Test // API requests carry the WebView cookie of the preferred URL and the app's User-Agent
    public void requestHeaders() throws Exception {
        // A cookie for the server's URL in the WebView cookie store must reach the API request.
        CookieManager.getInstance().setCookie(serverUrl, "a=b");
        one(((PhrasesService) provided("providePhrasesServiceProvider")).getPhrases());
        // lastHeaders holds the most recent request the server saw, here the phrases call.
        assertEquals("a=b", server.lastHeaders.getFirst("Cookie"));
        assertEquals("World Manager/2.1.13", server.lastHeaders.getFirst("User-Agent"));
    }
}
