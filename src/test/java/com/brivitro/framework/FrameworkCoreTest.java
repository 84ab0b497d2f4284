/*
 * Robolectric tests of the framework's shared singletons and helpers: event delivery to
 * subscribers, permission requests answered through an activity, sounds played one after another,
 * and JSON and date conversion. Each test drives the real singleton and checks what a caller would
 * see. Because the singletons outlive a test, the event test unregisters its subscriber before it
 * ends.
 */
package com.brivitro.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.brivitro.framework.sound.SoundManager;
import com.brivitro.framework.tools.DateUtil;
import com.brivitro.framework.tools.JsonUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class FrameworkCoreTest {

    /**
     * Collects each message it receives so the test can check what was delivered and how many
     * times.
     */
    public static class Subscriber {
        final List<String> received = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(Event event) {
            received.add(event.getMsg());
        }
    }

    @Test
    public void eventsReachRegisteredSubscribersOnly() {
        Subscriber registered = new Subscriber();
        Subscriber gone = new Subscriber();
        Subscriber never = new Subscriber();
        EventManager.getInstance().register(registered);
        // Registering the same object twice must still yield a single delivery, as the assertion
        // below checks.
        EventManager.getInstance().register(registered); // a fragment's view rebuilt: still once
        EventManager.getInstance().register(gone);
        EventManager.getInstance().unregister(gone);

        EventManager.getInstance().sendEvent(1, "refreshUser");

        // The check runs straight after sendEvent with no looper idle, so delivery is expected to
        // complete within the call.
        assertEquals(Arrays.asList("refreshUser"), registered.received);
        assertEquals(0, gone.received.size());
        assertEquals(0, never.received.size());
        // Unregistered so the shared EventManager keeps no reference into later tests.
        EventManager.getInstance().unregister(registered);
    }

    @Test
    public void permissionGrantedAndDenied() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();

        // nothing granted: the user is asked; one refusal answers false
        PermissionManager.getInstance().request(activity, answers::add, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The shadow records the last permission request, which is then answered by hand.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(asked.requestedPermissions));
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // One denial out of two requested permissions makes the whole answer false.
        assertEquals(Arrays.asList(false), answers);

        // CAMERA already granted: only the missing one is asked; granting it answers true
        // (a new activity: this host never closes the first request)
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Granted at application level, so the new activity sees CAMERA as held before the
        // request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionManager.getInstance().request(activity, (PermissionManager.PermissionCallback) answers::add,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList(false, true), answers);

        // all granted: answered at once, nothing asked
        PermissionManager.getInstance().request(activity, answers::add, Manifest.permission.CAMERA);
        // The same request object as before shows that no new dialog was opened.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertEquals(Arrays.asList(false, true, true), answers);
    }

    /**
     * Fields are matched to JSON keys by name; count is an Integer so a missing key stays null.
     */
    static class Item {
        String name;
        Integer count;
    }

    @Test
    public void soundsPlayOneAfterAnother() {
        Application app = RuntimeEnvironment.getApplication();
        SoundManager sounds = SoundManager.getInstance();
        sounds.init(app);
        for (int rid = 1; rid <= 2; rid++) {
            // Each resource is given a 1000 ms length and no preparation delay, so the shadow
            // player can prepare and finish it.
            ShadowMediaPlayer.addMediaInfo(sound(rid), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        sounds.play(1);
        // The second play arrives while the first sound is still playing and is expected to wait
        // its turn.
        sounds.play(2);
        assertEquals(sound(1), shadowOf(sounds.getPlayer()).getDataSource());
        // Moving the main looper forward by the first sound's 1000 ms lets it complete, after
        // which the player should hold and play sound 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(sound(2), shadowOf(sounds.getPlayer()).getDataSource());
        assertTrue(sounds.getPlayer().isPlaying());
    }

    private static DataSource sound(int rid) {
        Application app = RuntimeEnvironment.getApplication();
        // Builds the android.resource URI from the package name and the raw resource id, matching
        // what the shadow was given above.
        return DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + rid));
    }

    @Test
    public void jsonAndDateConversions() {
        Item item = JsonUtil.fromJson("{\"name\":\"a\",\"count\":2}", Item.class);
        assertEquals("a", item.name);
        // Output is expected to keep field order and have no spaces.
        assertEquals("{\"name\":\"a\",\"count\":2}", JsonUtil.toJson(item));
        // Note the argument order, class first; the first item has no count, which stays null.
        List<Item> items = JsonUtil.toList(Item.class, "[{\"name\":\"x\"},{\"name\":\"y\",\"count\":3}]");
        assertEquals("y", items.get(1).name);
        assertEquals(Integer.valueOf(3), items.get(1).count);
        // an error body that is missing or not JSON gives null
        assertNull(JsonUtil.fromJson(null, Item.class));
        assertNull(JsonUtil.fromJson("<html>502</html>", Item.class));

        TimeZone zone = TimeZone.getDefault();
        // The default zone is fixed so results do not depend on the machine, and it is restored in
        // finally for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            long time = 1704132245000L; // 2024-01-01 18:04:05 UTC
            // Eight hours ahead of UTC moves this instant into the next day, so the local formats
            // show the later day and time.
            assertEquals("2024-01-02", DateUtil.formatYMD(time));
            assertEquals("02:04", DateUtil.formatHM(time));
            assertEquals("2024-01-02 02:04", DateUtil.formatDate(time));
            // A null time gives an empty string rather than an exception.
            assertEquals("", DateUtil.formatDate(null));
            // formatUTC ignores the default zone and writes the UTC day and time as digits with no
            // separators.
            assertEquals("20240101180405", DateUtil.formatUTC(new Date(time)));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
