package com.privivio.beast.domain.notifications;

/**
 * A notification setting as sent by the server; the name is a phrase tag to translate.
 */
public class Setting {
    private Long toolId;
    private String phraseTag;
    private Boolean state;

    public Long getToolId() {
        return toolId;
    }

    public String getPhraseTag() {
        return phraseTag;
    }

    public Boolean getState() {
        return state;
    }
}
