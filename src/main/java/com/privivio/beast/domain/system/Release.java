/*
 * One release from api/app/settings; getVersion parses its string on each call into a
 * ComparableVersion, where 1.10 ranks above 1.9.
 */
package com.privivio.beast.domain.system;

import org.apache.maven.artifact.versioning.ComparableVersion;

public class Release {
    private String[] os;
    private String version;
    private String downloadUrl;

    public String[] getOs() {
        return os;
    }

    public ComparableVersion getVersion() {
        return new ComparableVersion(version);
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
