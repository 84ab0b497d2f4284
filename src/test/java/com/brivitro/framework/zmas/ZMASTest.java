/*
 * Tests ZMAS as an app uses it. setUp starts the stub server, points Networking at it, initialises
 * ZMASManager with app key fapp and deletes every stored Track, so each test starts with an empty
 * table. catConfig replaces the cat section of the config in place, and waitFor idles the main
 * looper while storing and uploading finish off the test thread. retries reads the retry count of
 * the single stored row.
 */
package com.brivitro.framework.zmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;


import com.brivitro.cache.ZCache;
import com.brivitro.framework.net.Networking;
import com.brivitro.framework.zmas.cat.UpLoadManager;
import com.brivitro.framework.zmas.cat.db.DBManager;
import com.brivitro.framework.zmas.cat.db.entity.Track;
import com.brivitro.framework.zmas.config.ZMASConfig;
import com.brivitro.framework.zmas.config.ZMASConfigManager;
import com.brivitro.framework.zmas.manager.ZMASManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** ZMAS as a library: init, Cat events through Room to the stand-in's metric endpoint, remote config. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.brivitro.framework.zmas.cat")
public class ZMASTest {
    /**
     * The first server's port, reused to restart the server at the same address once it has been
     * stopped.
     */
    private int port;

    @Before
    public void setUp() throws Exception {
        String server = StubServer.start();
        port = new URL(server).getPort();
        System.setProperty(Networking.SERVER_PROPERTY, server);
        ZMASManager.getInstance().init(RuntimeEnvironment.getApplication(),
                new ZMASConfig().setAppKey("fapp").setEnvironment(0));
        for (Track track : DBManager.getInstance().loadAllData()) {
            DBManager.getInstance().delete(Collections.singletonList(track));
        }
    }

    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty(Networking.SERVER_PROPERTY);
    }

    @SuppressWarnings("unchecked")
    private static void catConfig(String json) {
        // Assigns the config field directly, with the cat object parsed into a Map, as the config
        // would be without a fetch.
        ZMASConfigManager.getInstance().mZMASConfig = new Gson().fromJson("{\"cat\":" + json + "}", Map.class);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // A 10 s deadline, after which the loop fails with "timed out" instead of hanging.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.call()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static int retries() {
        List<Track> rows = DBManager.getInstance().loadAllData();
        // Gives -1 when the table holds no rows or more than one row.
        return rows.size() == 1 ? rows.get(0).getReTryCount() : -1;
    }

    @Test
    public void eventsStoredAndUploadedInOneBatch() throws Exception {
        // A trigger number of 3 means the two stored events send nothing. The third event sends
        // one batch of all three rows and empties the table.
        catConfig("{\"uploadTirggerNumber\":3}");
        ZMASManager.getInstance().login("u1", "Li Lei", "lilei", "C01");
        ZMASCat.event("open", Collections.singletonMap("from", (Object) "menu"));
        ZMASCat.custom("pay");
        waitFor(() -> DBManager.getInstance().loadAllData().size() == 2);
        assertEquals(0, StubServer.metricBatches().size());

        ZMASCat.cpu(12.5f);
        waitFor(() -> StubServer.metricBatches().size() == 1 && DBManager.getInstance().loadAllData().isEmpty());
        JsonArray batch = JsonParser.parseString(StubServer.metricBatches().get(0)).getAsJsonArray();
        assertEquals(3, batch.size());
        for (int i = 0; i < 3; i++) {
            JsonObject row = batch.get(i).getAsJsonObject();
            // Each messageId starts with the app key followed by a dash.
            assertTrue(row.get("messageId").getAsString().startsWith("fapp-"));
            JsonObject data = row.getAsJsonObject("data");
            assertEquals("u1", data.get("userId").getAsString());
            // Every row carries the logged-in user id u1, and moduleId is _default because the
            // events set none.
            assertEquals("_default", data.get("moduleId").getAsString());
            if (row.get("type").getAsString().equals("event")) {
                assertEquals("open", row.get("metricKey").getAsString());
                assertEquals("menu", data.get("from").getAsString());
            }
        }
        // The cpu entry, logged last, is third in the batch, and its 12.5 value arrives exactly.
        assertEquals("cpu", batch.get(2).getAsJsonObject().get("type").getAsString());
        assertEquals(12.5, batch.get(2).getAsJsonObject().getAsJsonObject("data").get("value").getAsDouble(), 0);
    }

    @Test
    public void failedUploadRetriedAfterItsBackOff() throws Exception {
        // With the server stopped, storing the event leaves retry count 0, and each failing timer
        // upload adds one, up to the serviceFailCount of 2.
        catConfig("{\"uploadTirggerNumber\":100,\"serviceFailCount\":2}");
        StubServer.stop();
        ZMASCat.event("open");
        waitFor(() -> retries() == 0);
        UpLoadManager.getInstance().upLoadOfTimer();
        waitFor(() -> retries() == 1);
        Thread.sleep(200);
        UpLoadManager.getInstance().upLoadOfTimer();
        waitFor(() -> retries() == 2);
        Thread.sleep(200);

        // two failures close uploading: the server is back, but nothing goes out before the back-off
        StubServer.start(port);
        UpLoadManager.getInstance().upLoadOfTimer();
        Thread.sleep(500);
        assertEquals(0, StubServer.metricBatches().size());
        assertEquals(2, retries());

        // Advancing the clock by 2 min 1 s passes the back-off, so the next timer upload sends the
        // row and clears the table.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2 * 60 * 1000 + 1000));
        UpLoadManager.getInstance().upLoadOfTimer();
        waitFor(() -> StubServer.metricBatches().size() == 1 && DBManager.getInstance().loadAllData().isEmpty());
    }

    @Test
    public void configFetchedCachedAndRead() throws Exception {
        catConfig("{\"uploadNumber\":7}");
        assertEquals(7, ZMASManager.getInstance().getCatUploadNumber());
        // a value that is not a whole number keeps the default
        catConfig("{\"uploadNumber\":\"1.5\"}");
        assertEquals(100, ZMASManager.getInstance().getCatUploadNumber());

        // refreshPackage fetches the config from the server and writes it to ZCache. The served
        // config gives an upload number of 100 and a timer period of 240000 ms.
        ZMASConfigManager.getInstance().refreshPackage();
        waitFor(() -> ZCache.getString(ZMASConfigManager.ZMAS_PACKAGE_CACHE_KEY) != null);
        assertEquals(100, ZMASManager.getInstance().getCatUploadNumber());
        assertEquals(240000, ZMASManager.getInstance().getZMASTimerPeriod());

        // a new start reads the cached config before any network call
        Field instance = ZMASConfigManager.class.getDeclaredField("mInstance");
        // Clearing the private singleton forces a new ZMASConfigManager as on a fresh start, and
        // with the server stopped the values below can only come from the cache.
        instance.setAccessible(true);
        instance.set(null, null);
        StubServer.stop();
        assertNotNull(ZMASConfigManager.getInstance().mZMASConfig);
        assertEquals(100, ZMASManager.getInstance().getCatUploadNumber());
        // The cached config also gives a service fail count of 5 and Cat enabled.
        assertEquals(5, ZMASManager.getInstance().getCatServiceFailCount());
        assertTrue(ZMASManager.getInstance().isEnableCat());
    }
}
