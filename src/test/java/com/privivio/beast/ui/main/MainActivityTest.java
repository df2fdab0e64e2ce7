/*
 * Runs MainActivity under Robolectric against the test server from AppTestCase. It covers what the
 * user meets from start-up checks through page loading, link routing, files, permissions and the
 * header menu. The helpers start the activity, reach the WebView inside SwipeRefreshWebView, and
 * read results through Robolectric shadows, such as the last loaded URL and the latest alert
 * dialog. Some tests edit server.state or the preferred URL before start() to steer the start-up
 * path. Timed behaviour is driven by moving the main looper's clock forward rather than by
 * waiting.
 */
package com.privivio.beast.ui.main;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.Menu;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.privivio.beast.AppTestCase;
import com.privivio.beast.Injector;
import com.privivio.beast.R;
import com.privivio.beast.domain.common.RequestCode;
import com.privivio.beast.ui.main.webview.swipe.SwipeRefreshWebView;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDownloadManager;

public class MainActivityTest extends AppTestCase {
    private MainActivity activity;
    private WebView webView;

    private void start() {
        // setup() runs the activity through create, start and resume and makes it visible, so its
        // start-up requests are already under way when this returns.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = ((SwipeRefreshWebView) activity.findViewById(R.id.webView)).getWebView();
    }

    private void startPage() throws Exception {
        start();
        // Start-up finishes asynchronously, so the first load of serverUrl is polled for rather
        // than asserted.
        await(() -> serverUrl.equals(lastUrl()));
    }

    private String lastUrl() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    private WebChromeClient chrome() {
        return shadowOf(webView).getWebChromeClient();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void awaitDialog(String title) throws Exception {
        // Matching the title as well as visibility keeps an earlier dialog, still held as the
        // latest, from ending the wait; String.valueOf copes with a null title.
        await(() -> dialog() != null && dialog().isShowing() && title.equals(String.valueOf(shadowOf(dialog()).getTitle())));
    }

    private static void click(int button) {
        dialog().getButton(button).performClick();
        // idleFor(0) runs whatever the click posted to the main looper without moving the clock
        // forward.
        idleFor(0);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test // the app starts on the preferred URL and hides the splash 1 s after progress 100
    public void startsOnPreferredUrl() throws Exception {
        startPage();
        View splash = activity.findViewById(R.id.splash);
        chrome().onProgressChanged(webView, 100);
        // The check straight after progress 100 and the one after 1000 ms of looper time together
        // show that the hide is delayed, not immediate.
        assertEquals(View.VISIBLE, splash.getVisibility());
        idleFor(1000);
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webView).getVisibility());
    }

    @Test // full-screen mode hides the status bar, and leaving it shows the bar again
    public void fullScreenHidesStatusBar() throws Exception {
        start();
        activity.setFullScreenMode(true);
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, activity.getWindow().getDecorView().getSystemUiVisibility());
        activity.setFullScreenMode(false);
        assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test // without an android release the app-disabled dialog shows instead of the page; its retry checks again
    public void noReleaseDisablesApp() throws Exception {
        ((ArrayNode) server.state.get("releases")).remove(1);
        start();
        awaitDialog(activity.getString(R.string.appDisabledTitle));
        // No URL was ever loaded, so the page is withheld, not shown beneath the dialog.
        assertNull(lastUrl());
        click(AlertDialog.BUTTON_POSITIVE);
        // With the release still missing, the retry brings the same dialog back.
        awaitDialog(activity.getString(R.string.appDisabledTitle));
    }

    @Test // an app older than the release asks for the update, whose button opens the download URL
    public void olderAppAsksForUpdate() throws Exception {
        ((ObjectNode) server.state.get("releases").get(1)).put("version", "9.0");
        start();
        awaitDialog(activity.getString(R.string.updateTitle));
        click(AlertDialog.BUTTON_POSITIVE);
        // The update is started for result, so its request code can be matched when the user
        // returns.
        IntentForResult update = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, update.intent.getAction());
        assertEquals("market://details?id=com.privivio.beast", update.intent.getDataString());
        assertEquals(RequestCode.APP_UPDATE.getValue(), update.requestCode);
    }

    @Test // a failed settings request offers to reconnect, and the retry loads the page
    public void reconnectsAfterFailedSettings() throws Exception {
        // The test relies on nothing listening on port 1 of localhost, so the settings request
        // fails.
        new Injector().getSystemService().setPreferredUrl(new URL("http://localhost:1/"));
        start();
        awaitDialog(activity.getString(R.string.reconnectTitle));
        // The URL is restored before the retry, so the second attempt reaches the test server.
        new Injector().getSystemService().setPreferredUrl(new URL(serverUrl));
        click(AlertDialog.BUTTON_POSITIVE);
        await(() -> serverUrl.equals(lastUrl()));
    }

    @Test // page links load inside, other hosts open outside, about:blank is ignored, back goes back in history, then leaves
    public void links() throws Exception {
        startPage();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        String page = serverUrl + "notices/view/7";
        client.shouldOverrideUrlLoading(webView, page);
        assertEquals(page, lastUrl());
        client.shouldOverrideUrlLoading(webView, "https://example.com/a");
        Intent outside = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://example.com/a", outside.getDataString());
        // Cleared so that the about:blank check below can't pick up the earlier outside intent.
        app.clearNextStartedActivities();
        client.shouldOverrideUrlLoading(webView, "about:blank");
        assertNull(app.getNextStartedActivity());
        assertEquals(page, lastUrl());
        // setCanGoBack fakes the history state; the first press must call goBack, and the second,
        // with no history left, finishes the activity.
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test // a page stuck below 100 for 10 s shows the error dialog, whose retry reloads the page
    public void pageTimeout() throws Exception {
        startPage();
        chrome().onProgressChanged(webView, 50);
        // 10000 ms of looper time at progress 50 reaches the timeout, and the view is then cleared
        // to about:blank under the error dialog.
        idleFor(10000);
        assertEquals(activity.getString(R.string.error_webview_title), shadowOf(dialog()).getTitle());
        assertEquals("about:blank", lastUrl());
        click(AlertDialog.BUTTON_POSITIVE);
        // The retry loads serverUrl although about:blank was the last URL, so the page to reload
        // isn't taken from the last loaded URL.
        assertEquals(serverUrl, lastUrl());
    }

    @Test // the page's file input gets the file picked in the chooser
    public void fileChooser() {
        start();
        // from R on, starting the chooser skips the media scan of the camera file, which has no provider here
        activity.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.R;
        // A one-slot array lets the lambda store the callback's value, since a captured local must
        // be effectively final.
        Uri[][] picked = new Uri[1][];
        chrome().onShowFileChooser(webView, value -> picked[0] = value, null);
        IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Uri file = Uri.parse("content://media/external/images/1");
        // receiveResult delivers the result for the started chooser intent, as the system would
        // for that request.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[] {file}, picked[0]);
    }

    @Test // a download waits for the write permission, then goes to the DownloadManager with the cookie and a safe name
    public void downloadWaitsForPermission() throws Exception {
        startPage();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The URL holds an encoded space, and the destination below expects Q1_report.pdf, so the
        // name is decoded and the space becomes an underscore.
        shadowOf(webView).getDownloadListener().onDownloadStart(serverUrl + "files/Q1%20report.pdf", "", "", "application/pdf", 1);
        assertEquals(0, shadowOf(manager).getRequestCount());
        // The permission is granted on the shadow application and also reported as granted to the
        // callback, so both views of it agree.
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(RequestCode.WRITE_STORAGE.getValue(),
            new String[] {WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(0));
        assertEquals(Arrays.asList(Pair.create("Cookie", "ScreenRes=400x400")), request.getRequestHeaders());
        assertTrue(request.getDestination().toString().endsWith("/wm-downloads/Q1_report.pdf"));
    }

    @Test // the site's location request asks with the phrases and a postpone refuses it; other sites are refused at once
    public void locationRequest() throws Exception {
        startPage();
        List<String> answers = new ArrayList<>();
        // Each answer is recorded as the origin followed by allow and retain, so "falsefalse"
        // means refused and not remembered.
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.add(origin + allow + retain);
        // The dialog current before the prompt is kept, to show that the other site's prompt opens
        // no new dialog.
        AlertDialog review = dialog();
        chrome().onGeolocationPermissionsShowPrompt("https://other.example.com/", callback);
        assertEquals(Arrays.asList("https://other.example.com/falsefalse"), answers);
        assertSame(review, dialog());
        chrome().onGeolocationPermissionsShowPrompt(serverUrl, callback);
        awaitDialog(phrase("system.settings.geolocation.access.title"));
        assertEquals(phrase("system.settings.geolocation.access.rationale"), shadowOf(dialog()).getMessage());
        click(AlertDialog.BUTTON_NEGATIVE);
        // The negative button is the postpone, and it refuses the preferred URL's origin without
        // retaining the answer.
        assertEquals(serverUrl + "falsefalse", answers.get(1));
    }

    private String phrase(String key) {
        // The dialog texts are checked against the phrases the test server serves.
        return server.state.get("phrases").get(key).asText();
    }

    @Test // the header menu opens the notification list and settings screens
    public void headerMenu() {
        start();
        Menu menu = ((Toolbar) activity.findViewById(R.id.headerToolbar)).getMenu();
        activity.onOptionsItemSelected(menu.findItem(R.id.menuNotificationList));
        assertEquals(com.privivio.beast.ui.notification.list.Activity.class.getName(),
            shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(menu.findItem(R.id.menuNotificationSettings));
        assertEquals(com.privivio.beast.ui.notification.settings.Activity.class.getName(),
            shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
