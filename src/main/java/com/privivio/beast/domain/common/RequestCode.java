package com.privivio.beast.domain.common;

/**
 * Request codes for activity results and permission requests.
 */
public enum RequestCode {
    APP_UPDATE(1),
    WRITE_STORAGE(2),
    FILE_CHOOSER(3),
    LOCATION(4);

    private final int value;

    RequestCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * @throws IllegalArgumentException when no code has the given value.
     */
    public static RequestCode forValue(int value) {
        for (RequestCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        throw new IllegalArgumentException("Unknown request code: " + value);
    }
}
