package com.privivio.beast.ui;

import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.modules.system.SystemService;
import com.privivio.beast.ui.main.webview.WebViewContract;

/**
 * Loads the screen's list on create and on refresh, and opens URLs in the main screen's web view.
 */
public abstract class BaseListActivityPresenter<V extends BaseListActivity<?>> extends BaseActivityPresenter<V> {
    private final WebViewContract.View webViewClient;
    private final UriService uriService;

    public BaseListActivityPresenter(SystemService systemService, WebViewContract.View webViewClient, UriService uriService) {
        super(systemService);
        this.webViewClient = webViewClient;
        this.uriService = uriService;
    }

    public abstract void updateLayout();

    protected abstract void updateList();

    /**
     * The reconnect dialog's retry loads the list again.
     */
    protected void handleConnectionError() {
        view.showModalConnectionError(this::updateList);
    }

    /**
     * A path is resolved on the preferred URL and requested through the main screen's presenter,
     * so that its refresh reloads it.
     */
    public void loadUrl(String url) {
        webViewClient.requestUrl(uriService.parse(url).toString());
    }

    @Override
    public void onCreate() {
        updateList();
    }

    @Override
    public void onRefresh() {
        updateList();
    }
}
