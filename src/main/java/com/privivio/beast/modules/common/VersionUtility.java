package com.privivio.beast.modules.common;

import android.os.Build;

public class VersionUtility {
    /**
     * True on API 21 (Lollipop) and above.
     */
    public static boolean lollipopOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
