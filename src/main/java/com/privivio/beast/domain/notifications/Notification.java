/*
 * Holds one notification as read from the api/notifications response; only the read flag has a
 * setter, the other fields have only getters.
 */
package com.privivio.beast.domain.notifications;

import java.util.Date;

public class Notification {
    private Long id;
    private String title;
    private String content;
    private Date createdAt;
    private Long toolId;
    private boolean read;
    /** A path on the preferred server or a full URL. */
    private String permalink;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Long getToolId() {
        return toolId;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Changes only this object; telling the server goes through postNotificationsRead on its own.
     */
    public void setRead(boolean read) {
        this.read = read;
    }

    public String getPermalink() {
        return permalink;
    }
}
