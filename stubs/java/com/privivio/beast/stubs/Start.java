package com.privivio.beast.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.webkit.WebView;

import com.privivio.beast.Injector;
import com.privivio.beast.R;
import com.privivio.beast.ui.main.MainActivity;

import java.net.URL;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start here, where Robolectric stands in for the device: starts the server's stand-in
 * with a seed file (-Dseed, default stubs/seed.json), points the preferred URL at it, launches the
 * app's MainActivity and prints what the main screen shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(Paths.get(System.getProperty("seed", "stubs/seed.json")));
        new Injector().getSystemService().setPreferredUrl(new URL(server.start()));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = ((com.privivio.beast.ui.main.webview.swipe.SwipeRefreshWebView)
            activity.findViewById(R.id.webView)).getWebView();
        for (int i = 0; i < 300 && (i < 50 || shadowOf(webView).getLastLoadedUrl() == null
                && ShadowAlertDialog.getLatestAlertDialog() == null); i++) {
            // Unlike a device's main looper, Robolectric's does not run tasks by itself, so it is
            // idled here so that the server's answers, which ApiService posts to the main thread,
            // reach the activity.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        Toolbar header = activity.findViewById(R.id.headerToolbar);
        Menu menu = header.getMenu();
        System.out.println("Web view: " + shadowOf(webView).getLastLoadedUrl());
        System.out.printf("Header: %s, colour %s, menu: %s | %s%n", header.getTitle(),
            header.getBackground() instanceof ColorDrawable
                ? String.format("#%06X", ((ColorDrawable) header.getBackground()).getColor() & 0xFFFFFF) : "none",
            menu.size() > 0 ? menu.getItem(0).getTitle() : "-", menu.size() > 1 ? menu.getItem(1).getTitle() : "-");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println(dialog == null || !dialog.isShowing() ? "Dialog: none"
            : "Dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
        server.stop();
    }
}
