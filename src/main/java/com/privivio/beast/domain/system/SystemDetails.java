package com.privivio.beast.domain.system;

public class SystemDetails {
    private String supportUrl;
    private String systemUrl;

    public String getSupportUrl() {
        return supportUrl;
    }

    public String getSystemUrl() {
        return systemUrl;
    }
}
