/*
 * Handles navigation and a page-load watchdog for a WebViewContract.Presenter. Link clicks and
 * requestUrl are passed to the presenter through urlRequested, and loadUrl performs the actual GET
 * or POST. Progress updates arm or cancel a 10-second timeout; when it fires, it blanks the page
 * and reports the error to the presenter. bindListener and bindWebView must be called before any
 * load, progress or navigation callback, since those paths dereference presenter and webView.
 */
package com.privivio.beast.ui.main.webview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.privivio.beast.Application;
import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.ui.main.webview.swipe.SwipeEnabledTouchListener;

import org.apache.http.util.EncodingUtils;

public class WebViewClient extends android.webkit.WebViewClient implements WebViewContract.View {

    private static final String ClassName = WebViewClient.class.getSimpleName();
    private static final int PAGE_TIMEOUT_MS = 10000;
    private UriService uriService;
    private Handler handler;
    private WebView webView;
    private Runnable pageTimeout;
    private WebViewContract.Presenter presenter;
    private boolean clearView = false;
    private boolean isFileAttached = false;

    public WebViewClient(UriService uriService) {

        // A no-argument Handler binds to the current thread's Looper. The constructor must
        // therefore run on a Looper thread, and the timeout runs on that same thread.
        handler = new Handler();
        // One Runnable instance is kept so that removeCallbacks in setProgress cancels exactly the
        // pending timeout.
        pageTimeout = this::onError;

        this.uriService = uriService;
    }

    // Called when a page takes too long to load: blanks the view and reports the error.
    final void onError() {
        // While clearView is true, the next shouldOverrideUrlLoading call passes even a blocked
        // URL to the presenter and then resets the flag.
        clearView = true;
        webView.loadUrl("about:blank");

        presenter.onWebviewError();
    }

    @Override
    public void bindListener(WebViewContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void bindWebView(WebView webView) {
        this.webView = webView;

        Application.acceptThirdPartyCookies(this.webView);
        this.webView.setOnTouchListener(new SwipeEnabledTouchListener(this));
    }

    @Override
    public void loadUrl(String url, String data) {
        // Non-null data is sent as a UTF-8 POST body; null data means a plain GET.
        if (data == null) {
            Log.d(ClassName, "HTTP GET " + url);
            webView.loadUrl(url);
        } else {
            Log.d(ClassName, "HTTP POST " + url);
            webView.postUrl(url, EncodingUtils.getBytes(data, "UTF-8"));
        }
    }

    @Override
    public void requestUrl(String url) {
        presenter.urlRequested(url, null);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        Log.d(ClassName, "Load Resource: " + url);
        // The superclass handling runs only when the presenter returns true.
        if (presenter.loadResource(view, url)) {
            super.onLoadResource(view, url);
        }
    }

    /**
     * Keeps every URL inside this `WebView`: unless the URL is blocked, it is handed to the presenter to load.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // Both branches return true, so the WebView never navigates on its own. A blocked URL is
        // dropped unless clearView is set.
        if (uriService.isBlocked(url) && !clearView) {
            return true;
        }
        clearView = false;

        // Navigation happens only if the presenter loads the URL.
        presenter.urlRequested(url, null);

        return true;
    }

    @Override
    public void onPageFinished(WebView webview, String url) {
        // Clears the attachment flag so later progress updates can arm the timeout again.
        setFileAttached(false);
        Log.d(ClassName, "PAGE FINISHED: " + url);
        presenter.pageFinished(url);
        super.onPageFinished(webview, url);
    }

    @Override
    public void onPageStarted(WebView webview, String url, Bitmap favicon) {
        Log.d(ClassName, "PAGE STARTED: " + url);
        super.onPageStarted(webview, url, favicon);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        Log.e(ClassName, String.format("Error: %d %s %s", errorCode, description, failingUrl));
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        // Converts the resource error to the older signature so both error paths log in the same
        // format.
        onReceivedError(webView, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
    }


    @Override
    public void execJS(String script) {
        // The script is wrapped so that a thrown error is logged to the console. For example,
        // foo() becomes javascript:try{foo();}catch(e){console.error(e.message);}. The call uses
        // this class's loadUrl with null data, so it takes the GET branch.
        webView.loadUrl(String.format("javascript:try{%s;}catch(e){console.error(e.message);}", script), null);
    }

    @Override
    public void setProgress(int progress) {
        // Each update cancels the pending timeout first, so at most one is ever queued. For
        // example, progress 40 arms 10 s, progress 70 three seconds later rearms another 10 s, and
        // progress 100 cancels without rearming. While a file is attached, no timeout is armed.
        handler.removeCallbacks(pageTimeout);
        if (progress != 100 && !isFileAttached) {
            handler.postDelayed(pageTimeout, PAGE_TIMEOUT_MS);
        }
    }

    @Override
    public void setFileAttached(boolean fileAttached) {
        isFileAttached = fileAttached;
    }
}
