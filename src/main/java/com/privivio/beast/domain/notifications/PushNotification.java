package com.privivio.beast.domain.notifications;

import java.io.Serializable;
import java.util.HashSet;

/**
 * A received push message; it travels to MainActivity as an intent extra.
 */
public class PushNotification implements Serializable {
    public final HashSet<Long> ids;
    public final String title;
    public final String text;
    public final Integer badge;

    public PushNotification(HashSet<Long> ids, String title, String text, Integer badge) {
        this.ids = ids;
        this.title = title;
        this.text = text;
        this.badge = badge;
    }

    /**
     * The first id in the set's iteration order; throws NoSuchElementException when there is none.
     */
    public Long getFirstId() {
        return ids.iterator().next();
    }
}
