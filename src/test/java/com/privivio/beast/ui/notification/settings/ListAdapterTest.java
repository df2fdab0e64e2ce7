/*
 * Checks the notification settings adapter: how it treats unset states, how it pushes an enable or
 * disable to the stub server, and when the settings activity leaves its options menu empty. Server
 * results are read from the shared server state under the same lock the server holds while
 * handling requests. The assertions rely on the seed holding settings for tools 1 and 26.
 */
package com.privivio.beast.ui.notification.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;

import com.fasterxml.jackson.databind.JsonNode;
import com.privivio.beast.AppTestCase;
import com.privivio.beast.domain.notifications.NotificationsSetting;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ListAdapterTest extends AppTestCase {

    private JsonNode stateOnServer(long toolId) {
        synchronized (server.state) {
            for (JsonNode node : server.state.get("settings")) {
                if (node.get("toolId").asLong() == toolId) {
                    // The returned node may be a JSON null for an unset state, so callers pick how
                    // to read it.
                    return node.get("state");
                }
            }
            // A tool id that is absent from the seed fails the test rather than returning a
            // default.
            throw new AssertionError(toolId);
        }
    }

    @Test // unset (null) states count as enabled; any false one does not
    public void areAllItemsEnabled() {
        // With only local data set, the adapter needs no activity or presenter.
        ListAdapter adapter = new ListAdapter(null, null, null);
        adapter.setData(Arrays.asList(new NotificationsSetting(1L, "a", null), new NotificationsSetting(2L, "b", true)));
        assertTrue(adapter.areAllItemsEnabled());
        adapter.setData(Arrays.asList(new NotificationsSetting(1L, "a", null), new NotificationsSetting(2L, "b", false)));
        assertFalse(adapter.areAllItemsEnabled());
    }

    @Test // sets the adapter's items, locally and on the server, and no others
    public void setAllItemsEnabled() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        ListAdapter adapter = new ListAdapter(null, provided("provideNotificationSettingsPresenterProvider"), null);
        adapter.setData(new ArrayList<>(Arrays.asList(new NotificationsSetting(1L, "Training", true))));
        adapter.setAllItemsEnabled(false);
        assertFalse(adapter.getItem(0).isEnabled());
        // Waits for the server's state for tool 1 to turn false.
        await(() -> !stateOnServer(1).asBoolean());
        // Tool 26 wasn't in the adapter; asBoolean(true) gives true for an unset (null) state too,
        // so this passes unless tool 26 was turned off.
        assertTrue(stateOnServer(26).asBoolean(true));
    }

    @Test // with no adapter, or an empty list, the menu is left alone
    public void prepareOptionsMenu() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        await(() -> activity.listView.getAdapter() != null);
        Menu menu = new MenuBuilder(activity);
        activity.listAdapter = null;
        activity.onPrepareOptionsMenu(menu);
        activity.listAdapter = new ListAdapter(activity, null, null);
        activity.onPrepareOptionsMenu(menu);
        // Neither call adds items, so the menu is still empty after both.
        assertEquals(0, menu.size());
    }
}
