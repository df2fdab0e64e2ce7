/*
 * Checks the notification list adapter and the activity's options menu against data the activity
 * loads at startup and against the stub server's state. Each test builds a fresh activity, waits
 * until its list view has an adapter, and keeps that adapter's data as the seed. The assertions
 * rely on the seed holding ids 7, 8 and 9 in that order, with item 9 read and another item unread.
 * Server-side effects are read from the shared server state under its lock.
 */
package com.privivio.beast.ui.notification.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;

import com.fasterxml.jackson.databind.JsonNode;
import com.privivio.beast.AppTestCase;
import com.privivio.beast.R;
import com.privivio.beast.domain.notifications.Notification;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ListAdapterTest extends AppTestCase {
    private Activity activity;
    private List<Notification> seed;

    @Before
    public void open() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        await(() -> activity.listView.getAdapter() != null);
        // The seed is the adapter's own list, so tests take sublists of it and copy them rather
        // than handing it to new adapters.
        seed = activity.listAdapter.getData();
    }

    private ListAdapter adapter(List<Notification> data) throws Exception {
        ListAdapter adapter = new ListAdapter(activity, provided("provideNotificationListActivityPresenterProvider"), null);
        // Only the list is copied, so removals made by the adapter don't reach the seed or its
        // sublist views; the Notification objects are still shared.
        adapter.setData(new ArrayList<>(data));
        return adapter;
    }

    private boolean readOnServer(long id) {
        // The stub server changes this state while holding the same lock, so reading under it
        // never sees a half-applied request.
        synchronized (server.state) {
            for (JsonNode node : server.state.get("notifications")) {
                if (node.get("id").asLong() == id) {
                    return node.get("read").asBoolean();
                }
            }
            // An id missing from the server fails the test instead of counting as unread.
            throw new AssertionError(id);
        }
    }

    @Test // any unread item makes the list not all read; only read items or none count as all read
    public void areAllItemsRead() throws Exception {
        assertFalse(adapter(seed).areAllItemsRead());
        // subList(2, 3) is the third item, id 9, which is read.
        assertTrue(adapter(seed.subList(2, 3)).areAllItemsRead());
        assertTrue(adapter(new ArrayList<>()).areAllItemsRead());
    }

    @Test // keeps every item but the one with the id, leaving the adapter's data as is
    public void filterDeletedItemBy() throws Exception {
        ListAdapter adapter = adapter(seed);
        List<Notification> left = adapter.filterDeletedItemBy(8L);
        assertEquals(2, left.size());
        assertEquals(7L, (long) left.get(0).getId());
        assertEquals(9L, (long) left.get(1).getId());
        assertEquals(3, adapter.getCount());
        // An unknown id removes nothing, so all three items come back.
        assertEquals(3, adapter.filterDeletedItemBy(99L).size());
    }

    @Test // marks the adapter's items read, locally and on the server, and no others
    public void setAllRead() throws Exception {
        ListAdapter adapter = adapter(seed.subList(0, 1));
        adapter.setAllRead();
        assertTrue(adapter.getItem(0).isRead());
        // The server update arrives later, so the test waits for it instead of asserting at once.
        await(() -> readOnServer(7));
        // Item 8 wasn't in the adapter, so it stays unread.
        assertFalse(readOnServer(8));
    }

    @Test // without an adapter the menu is left alone; an empty list hides mark-all-read
    public void prepareOptionsMenu() throws Exception {
        Menu menu = new MenuBuilder(activity);
        activity.listAdapter = null;
        activity.onPrepareOptionsMenu(menu);
        assertEquals(0, menu.size());
        activity.listAdapter = adapter(new ArrayList<>());
        activity.onPrepareOptionsMenu(menu);
        // findItem returns non-null here, so this call adds the menu items, and the empty list
        // leaves mark-all-read hidden.
        assertFalse(menu.findItem(R.id.menuMarkAllRead).isVisible());
    }
}
