/*
 * A component built from a context, which it keeps no reference to.
 */
package com.privivio.beast.ui.main.webview;

import android.content.Context;

public class FullscreenViewComponent {

    public FullscreenViewComponent(Context context) {
    }
}
