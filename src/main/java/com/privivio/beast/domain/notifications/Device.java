package com.privivio.beast.domain.notifications;

/**
 * The device's push token, as posted to the server.
 */
public class Device {
    private final String token;

    public Device(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
