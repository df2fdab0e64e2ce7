/*
 * Tests the app's own WebViewClient together with the page timeout that progress reports start,
 * inside a MainActivity run by Robolectric. Each test begins once the preferred URL has loaded.
 * progressThenWait reports one progress value and then moves the main looper 10 s forward, which
 * is the stall that times a page out. The tests show how an attached file and onPageFinished
 * decide whether a timeout fires, and how a timeout changes the handling of about:blank.
 */
package com.privivio.beast.ui.main.webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;

import com.privivio.beast.AppTestCase;
import com.privivio.beast.R;
import com.privivio.beast.ui.main.MainActivity;
import com.privivio.beast.ui.main.webview.swipe.SwipeRefreshWebView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

public class WebViewClientTest extends AppTestCase {
    private MainActivity activity;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void startPage() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = ((SwipeRefreshWebView) activity.findViewById(R.id.webView)).getWebView();
        // The cast targets the WebViewClient in this package, not android.webkit's, so the app's
        // overrides are called directly.
        client = (WebViewClient) shadowOf(webView).getWebViewClient();
        await(() -> serverUrl.equals(lastUrl()));
    }

    private String lastUrl() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    private void progressThenWait(int progress) {
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, progress);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Test // progress 100 cancels the timeout; an attached file suppresses it until the page finishes
    public void timeout() {
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 50);
        progressThenWait(100);
        assertEquals(serverUrl, lastUrl());
        activity.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.R; // no media scan of the camera file
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, value -> { }, null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
            Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        // With a file attached, a 10 s stall at 50 still leaves serverUrl loaded, so no timeout
        // fired.
        progressThenWait(50);
        assertEquals(serverUrl, lastUrl());
        // onPageFinished ends the suppression, so the next stall times out and loads about:blank.
        client.onPageFinished(webView, serverUrl);
        progressThenWait(50);
        assertEquals("about:blank", lastUrl());
    }

    @Test // about:blank is ignored, except once right after the timeout has cleared the view
    public void blockedUrl() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        client.shouldOverrideUrlLoading(webView, "about:blank");
        assertNull(app.getNextStartedActivity());
        progressThenWait(50);
        // Right after the timeout has loaded about:blank, the same URL is passed on once as an
        // outside intent, and the third call shows that exemption is used up.
        client.shouldOverrideUrlLoading(webView, "about:blank");
        assertEquals("about:blank", app.getNextStartedActivity().getDataString());
        client.shouldOverrideUrlLoading(webView, "about:blank");
        assertNull(app.getNextStartedActivity());
    }
}
