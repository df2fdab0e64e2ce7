/*
 * Creates its own WebView in code and adds it so it fills the container, so layouts declare only
 * this view. Saving and restoring state go straight to that WebView.
 */
package com.privivio.beast.ui.main.webview.swipe;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Swipe-to-refresh container holding the app's WebView as its only child.
 */
public class SwipeRefreshWebView extends SwipeRefreshLayout {

    private final WebView webView;

    public SwipeRefreshWebView(Context context) {
        // This code-only constructor passes no attributes to the full one.
        this(context, null);
    }

    public SwipeRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }

    public void restoreState(Bundle savedInstanceState) {
        // Pair with saveState on the same bundle to bring back the page history.
        webView.restoreState(savedInstanceState);
    }

    public void saveState(Bundle outState) {
        webView.saveState(outState);
    }
}
