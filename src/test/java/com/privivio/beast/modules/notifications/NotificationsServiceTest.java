/*
 * Checks two pieces of NotificationsService without a device or a server: turning Setting records
 * into NotificationsSetting entries, and the static id match on a Notification. Both tests build
 * their input from JSON literals through one shared Jackson ObjectMapper. The domain classes must
 * therefore deserialise from exactly the field names written in those literals.
 */
package com.privivio.beast.modules.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.privivio.beast.domain.notifications.Notification;
import com.privivio.beast.domain.notifications.NotificationsSetting;
import com.privivio.beast.domain.notifications.Setting;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class NotificationsServiceTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test // order kept, state carried, missing phrase gives a null name
    public void mapsSettings() throws Exception {
        // The three entries cover a null, a true and a false state, and only tag "t" has a phrase
        // in the map passed below.
        List<Setting> settings = mapper.readValue("[{\"toolId\":26,\"phraseTag\":\"f\",\"state\":null},"
            + "{\"toolId\":1,\"phraseTag\":\"t\",\"state\":true},{\"toolId\":5,\"phraseTag\":\"x\",\"state\":false}]",
            new TypeReference<List<Setting>>() { });
        // Both constructor arguments are null, so the mapping works without either dependency.
        List<NotificationsSetting> mapped = new NotificationsService(null, null)
            .mapNotificationSettingDtoToNotificationSetting(settings, Collections.singletonMap("t", "Training"));
        assertEquals(3, mapped.size());
        assertEquals(26L, (long) mapped.get(0).getId());
        assertNull(mapped.get(0).getName());
        assertNull(mapped.get(0).isEnabled());
        assertEquals(1L, (long) mapped.get(1).getId());
        assertEquals("Training", mapped.get(1).getName());
        assertTrue(mapped.get(1).isEnabled());
        assertFalse(mapped.get(2).isEnabled());
    }

    @Test // ids match by value, not identity
    public void matchesId() throws Exception {
        // 1000 lies outside the range of boxed Long values the JVM caches, so comparing boxed ids
        // by identity would fail here.
        Notification notification = mapper.readValue("{\"id\":1000}", Notification.class);
        assertTrue(NotificationsService.isNotificationWithId(1000L, notification));
        assertFalse(NotificationsService.isNotificationWithId(1001L, notification));
    }
}
