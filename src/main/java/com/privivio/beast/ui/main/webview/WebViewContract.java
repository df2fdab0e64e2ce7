package com.privivio.beast.ui.main.webview;

import android.webkit.WebView;

import com.privivio.beast.ui.components.AppSettingsListener;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface WebViewContract {

    interface Presenter extends AppSettingsListener {
        /**
         * Boxed return value. True makes WebViewClient call super.onLoadResource, and null throws
         * on unboxing.
         */
        Boolean loadResource(WebView view, String url);

        void pageFinished(String url);

        void onWebviewError();

        void urlRequested(String url, String data);
    }

    interface View {
        void bindListener(Presenter presenter);

        void bindWebView(WebView webView);

        void loadUrl(String url, String data);

        /**
         * Hands the URL to the bound presenter, which keeps it as the page to refresh and loads it.
         */
        void requestUrl(String url);

        void execJS(String script);

        /**
         * A value of 100 cancels the load timeout in WebViewClient. Any lower value re-arms it
         * unless a file is attached.
         */
        void setProgress(int progress);

        void setFileAttached(boolean fileAttached);
    }
}
