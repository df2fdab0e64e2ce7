package com.privivio.beast.domain.notifications;

/**
 * A notification setting as shown in the settings list: tool id, translated name and state.
 * A null state means the server has none stored.
 */
public class NotificationsSetting {
    private final Long id;
    private final String name;
    private Boolean state;

    public NotificationsSetting(Long id, String name, Boolean state) {
        this.id = id;
        this.name = name;
        this.state = state;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean isEnabled() {
        return state;
    }

    public void setEnabled(Boolean state) {
        this.state = state;
    }
}
