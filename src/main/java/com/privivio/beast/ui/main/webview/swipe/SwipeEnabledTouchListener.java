package com.privivio.beast.ui.main.webview.swipe;

import android.view.MotionEvent;
import android.view.View;

import com.privivio.beast.ui.main.webview.WebViewClient;

/**
 * Allows pull-to-refresh only while the touched WebView is scrolled to its top, so scrolling up
 * inside a page does not trigger a refresh.
 */
public class SwipeEnabledTouchListener implements View.OnTouchListener {

    public SwipeEnabledTouchListener(WebViewClient webViewClient) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ((SwipeRefreshLayout) view.getParent()).setEnabled(view.getScrollY() == 0);
        // Not consumed: the WebView still handles the touch.
        return false;
    }
}
