package com.privivio.beast.ui.main.webview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;

/**
 * Swipe-to-refresh container that stops intercepting touch events while the
 * page reports (through JavaScript) that its header panel is shown.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    private volatile boolean headerPanelShown = false;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the page reports its header panel as shown, touches are never intercepted and go
        // to the child; otherwise the parent decides as usual.
        return !headerPanelShown && super.onInterceptTouchEvent(ev);
    }

    /**
     * Called from page JavaScript, which runs on a thread other than the UI thread.
     */
    @JavascriptInterface
    public void setHeaderPanelShown(boolean headerPanelShown) {
        this.headerPanelShown = headerPanelShown;
    }
}
