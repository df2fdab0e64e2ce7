/*
 * Holds one shared constant, the UTC time zone.
 */
package com.privivio.beast.modules.common;

import java.util.TimeZone;

public class TimeHelper {
    public static final TimeZone DEFAULT_TIMEZONE = TimeZone.getTimeZone("UTC");
}
