/*
 * Server details from api/system; only the support URL is read.
 */
package com.privivio.beast.domain.system;

public class SystemDetails {
    private String supportUrl;

    public String getSupportUrl() {
        return supportUrl;
    }
}
