package com.privivio.beast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privivio.beast.stubs.StubServer;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app under Robolectric against the server's stand-in, started from the default seed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StubServer server;
    protected String serverUrl;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(Paths.get("stubs/seed.json"));
        serverUrl = server.start();
        new Injector().getSystemService().setPreferredUrl(new URL(serverUrl));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds, so that answers from the server arrive.
     */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /**
     * The object that the app's component provides under the given provider field.
     */
    @SuppressWarnings("unchecked")
    protected static <T> T provided(String providerField) throws Exception {
        Field field = DaggerApplicationComponent.class.getDeclaredField(providerField);
        field.setAccessible(true);
        return ((Provider<T>) field.get(Application.getApplicationComponent())).get();
    }
}
