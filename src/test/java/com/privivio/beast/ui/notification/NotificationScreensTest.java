/*
 * Runs the notification list and settings screens against the notifications and settings seeded on
 * the test server, including their link back to MainActivity. The helpers open a screen and wait
 * for its adapter, build a row's views on demand, and look up records in server.state under its
 * lock. Each test can therefore act through the UI and then poll the server for the effect. Tests
 * that check a loaded URL start MainActivity first and read its WebView. Others change the
 * preferred URL or server.state before opening a screen, to reach the failure and scroll paths.
 */
package com.privivio.beast.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.privivio.beast.AppTestCase;
import com.privivio.beast.Injector;
import com.privivio.beast.R;
import com.privivio.beast.ui.main.MainActivity;
import com.privivio.beast.ui.main.webview.swipe.SwipeRefreshWebView;

import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.time.Instant;
import java.util.Date;

import org.junit.Test;
import org.ocpsoft.prettytime.PrettyTime;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class NotificationScreensTest extends AppTestCase {
    /**
     * Both screens are classes named Activity in different packages, so they are referred to by
     * full name.
     */
    private static final Class<? extends Activity> LIST = com.privivio.beast.ui.notification.list.Activity.class;
    private static final Class<? extends Activity> SETTINGS = com.privivio.beast.ui.notification.settings.Activity.class;

    private MainActivity main;
    private WebView webView;

    /** The main screen, once it has loaded the preferred URL. */
    private void startMain() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = ((SwipeRefreshWebView) main.findViewById(R.id.webView)).getWebView();
        await(() -> serverUrl.equals(shadowOf(webView).getLastLoadedUrl()));
    }

    /** A notification screen, once its list has loaded. */
    private static Activity open(Class<? extends Activity> type) throws Exception {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // The adapter is only set once the list has arrived, so a non-null adapter marks the load
        // as done.
        await(() -> list(activity).getAdapter() != null);
        return activity;
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.notificationList);
    }

    private static View row(Activity activity, int position) {
        // populateItems makes the shadow ListView build its child views, so getChildAt can return
        // a row.
        shadowOf(list(activity)).populateItems();
        return list(activity).getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static MenuItem item(Activity activity, int id) {
        return ((Toolbar) activity.findViewById(R.id.notificationToolbar)).getMenu().findItem(id);
    }

    private static int colour(View view) {
        // Throws ClassCastException when the background isn't a plain colour, which is why
        // skinColours waits for ColorDrawable backgrounds first.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private JsonNode find(String array, String key, long id) {
        synchronized (server.state) {
            for (JsonNode node : server.state.get(array)) {
                // Compares as long, so an id or toolId stored as any JSON number type matches.
                if (node.get(key).asLong() == id) {
                    return node;
                }
            }
            return null;
        }
    }

    private boolean all(String array, String field, boolean value) {
        synchronized (server.state) {
            for (JsonNode node : server.state.get(array)) {
                // A non-boolean field, such as a null state, counts as a mismatch, so the result
                // is true only when every record holds exactly value; an empty array also gives
                // true.
                if (!node.get(field).isBoolean() || node.get(field).asBoolean() != value) {
                    return false;
                }
            }
            return true;
        }
    }

    @Test // rows show title, content, relative time, tool icon, and the unread dot only on unread ones
    public void listShowsNotifications() throws Exception {
        Activity activity = open(LIST);
        View row = row(activity, 0);
        assertEquals("New notice", text(row, R.id.itemTitle));
        assertEquals("The staff car park is closed on Friday.", text(row, R.id.itemContent));
        // The expected text is PrettyTime's rendering of the seeded instant against the current
        // clock.
        assertEquals(new PrettyTime().format(Date.from(Instant.parse("2026-12-01T10:00:00Z"))),
            text(row, R.id.itemCreatedAt));
        assertEquals(R.drawable.notices,
            shadowOf(((ImageView) row.findViewById(R.id.itemIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, row.findViewById(R.id.itemUnreadDot).getVisibility());
        assertEquals(View.INVISIBLE, row(activity, 2).findViewById(R.id.itemUnreadDot).getVisibility());
    }

    @Test // a tap opens the permalink on the main screen, marks it read on the server and goes back;
    // the main screen's refresh (the timeout dialog's retry) then reloads the permalink
    public void tapOpensPermalink() throws Exception {
        startMain();
        Activity activity = open(LIST);
        // The tap goes to the row's itemListing view, not to the row itself.
        row(activity, 0).findViewById(R.id.itemListing).performClick();
        assertEquals(serverUrl + "notices/view/7", shadowOf(webView).getLastLoadedUrl());
        assertTrue(activity.isFinishing());
        // The read mark reaches the server asynchronously, so it is polled.
        await(() -> find("notifications", "id", 7).get("read").asBoolean());
        // A 10 s stall at 50 brings up the timeout dialog, and its retry must reload the permalink
        // rather than serverUrl or about:blank.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle runs the reload that the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(serverUrl + "notices/view/7", shadowOf(webView).getLastLoadedUrl());
    }

    @Test // delete removes the notification on the server and from the list
    public void deleteRemovesNotification() throws Exception {
        Activity activity = open(LIST);
        row(activity, 1).findViewById(R.id.deleteNotification).performClick();
        await(() -> list(activity).getCount() == 2);
        // After the delete of id 8 from row 1, two rows are left and id 9 has moved up to position
        // 1.
        assertEquals(9, list(activity).getItemIdAtPosition(1));
        assertNull(find("notifications", "id", 8));
    }

    @Test // mark all read marks all on the server and hides the menu item
    public void markAllRead() throws Exception {
        Activity activity = open(LIST);
        assertTrue(item(activity, R.id.menuMarkAllRead).isVisible());
        activity.onOptionsItemSelected(item(activity, R.id.menuMarkAllRead));
        // The item's visibility is checked straight away, while the server change is polled for
        // afterwards.
        assertFalse(item(activity, R.id.menuMarkAllRead).isVisible());
        await(() -> all("notifications", "read", true));
    }

    @Test // more notifications opens notifications_more_uri on the main screen
    public void moreNotificationsOpensOnMain() throws Exception {
        startMain();
        open(LIST).findViewById(R.id.moreNotifications).performClick();
        assertEquals(serverUrl + "notifications", shadowOf(webView).getLastLoadedUrl());
    }

    @Test // settings show phrase name and switch; the unset one shows enabled and is sent as true
    public void settingsListed() throws Exception {
        Activity activity = open(SETTINGS);
        String[] names = {"Training", "Notices", "Forum"};
        boolean[] checked = {true, false, true};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], text(row(activity, i), R.id.itemName));
            assertEquals(checked[i], ((Switch) row(activity, i).findViewById(R.id.itemEnabled)).isChecked());
        }
        // toolId 26 is polled until its state is true, without any tap, so showing the list sends
        // the unset setting as enabled.
        await(() -> find("settings", "toolId", 26).get("state").asBoolean());
    }

    @Test // a switch changes that setting on the server
    public void switchChangesSetting() throws Exception {
        // Row 1 is the setting that starts off, so one click turns toolId 25 on.
        row(open(SETTINGS), 1).findViewById(R.id.itemEnabled).performClick();
        await(() -> find("settings", "toolId", 25).get("state").asBoolean());
    }

    @Test // scrolling a list longer than the screen recycles rows but posts no setting
    public void scrollChangesNoSetting() throws Exception {
        // putArray replaces the seeded settings with 18 entries alternating true and false, so
        // reused rows carry switches in both states.
        ArrayNode settings = server.state.putArray("settings");
        int[] tools = {1, 2, 4, 5, 6, 12, 16, 24, 25, 26, 27, 28, 30, 31, 32, 33, 34, 36};
        for (int i = 0; i < tools.length; i++) {
            settings.addObject().put("toolId", tools[i]).put("phraseTag", "notifications.settings.forum")
                .put("state", i % 2 == 0);
        }
        // The seeded array is kept as text, to compare the whole array after scrolling.
        String seeded = settings.toString();
        ListView list = list(open(SETTINGS));
        // Fewer children than settings shows that the visible rows don't cover the list, so
        // scrolling has to rebind reused views.
        await(() -> list.getChildCount() > 0 && list.getChildCount() < tools.length);
        list.scrollListBy(3 * list.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500); // a post from the scroll would have reached the server by now
        synchronized (server.state) {
            // Any post would have changed a state, so an unchanged string shows the scroll sent
            // nothing.
            assertEquals(seeded, settings.toString());
        }
    }

    @Test // enable all / disable all change every setting on the server and swap the two menu items
    public void enableAndDisableAll() throws Exception {
        Activity activity = open(SETTINGS);
        // Enable runs first and disable second; before each step only the matching item is
        // visible, and after both the items are back where they began.
        for (boolean enable : new boolean[] {true, false}) {
            assertEquals(enable, item(activity, R.id.menuEnableAll).isVisible());
            assertEquals(!enable, item(activity, R.id.menuDisableAll).isVisible());
            activity.onOptionsItemSelected(item(activity, enable ? R.id.menuEnableAll : R.id.menuDisableAll));
            await(() -> all("settings", "state", enable));
        }
        assertTrue(item(activity, R.id.menuEnableAll).isVisible());
        assertFalse(item(activity, R.id.menuDisableAll).isVisible());
    }

    @Test // with the system's notifications off the settings screen warns once
    public void settingsWarnWhenNotificationsOff() throws Exception {
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
            .setNotificationsEnabled(false);
        open(SETTINGS);
        // Exactly one dialog shows, so the warning isn't repeated while the screen starts.
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
        assertEquals(app().getString(R.string.notifications_enabled_review_title),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test // a failed request shows the reconnect dialog, whose retry loads the list
    public void reconnectRetriesList() throws Exception {
        int port;
        // Port 0 makes the system pick a free port, and closing the socket leaves that port with
        // nothing listening, so the request fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        new Injector().getSystemService().setPreferredUrl(new URL("http://localhost:" + port + "/"));
        Activity activity = Robolectric.buildActivity(LIST).setup().get();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.reconnectTitle), shadowOf(dialog).getTitle());
        new Injector().getSystemService().setPreferredUrl(new URL(serverUrl));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The retry is done once the adapter is set and holds the three seeded notifications.
        await(() -> list(activity).getAdapter() != null && list(activity).getCount() == 3);
    }

    @Test // the header and both notification screens take the user's skin colours
    public void skinColours() throws Exception {
        startMain();
        Activity list = open(LIST);
        Activity settings = open(SETTINGS);
        int header = 0xFF1565C0;
        // The skin colours arrive asynchronously, so the wait lasts until all three toolbars have
        // a colour background before any colour is read.
        await(() -> main.findViewById(R.id.headerToolbar).getBackground() instanceof ColorDrawable
            && list.findViewById(R.id.notificationToolbar).getBackground() instanceof ColorDrawable
            && settings.findViewById(R.id.notificationToolbar).getBackground() instanceof ColorDrawable);
        assertEquals(header, colour(main.findViewById(R.id.headerToolbar)));
        assertEquals(header, colour(list.findViewById(R.id.notificationToolbar)));
        assertEquals(header, colour(settings.findViewById(R.id.notificationToolbar)));
        TextView more = list.findViewById(R.id.moreNotifications);
        assertEquals(0xFF263238, colour(more));
        assertEquals(0xFFFFD54F, more.getCurrentTextColor());
    }
}
