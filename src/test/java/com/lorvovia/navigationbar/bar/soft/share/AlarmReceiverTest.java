/*
 * Checks the notifications AlarmReceiver posts. Each test sends an explicit broadcast to the
 * receiver, idles the main looper so onReceive runs, and reads the notification stored under the
 * expected id from the shadow NotificationManager. The receiver reads a JSON list from the
 * how_to_know_sim_owner preferences and keeps the parsed list in a static field, which the setup
 * clears between tests.
 */
package com.lorvovia.navigationbar.bar.soft.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;

import com.lorvovia.navigationbar.bar.soft.activity.PolicyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.util.List;

/** The notification that each broadcast to the manifest's AlarmReceiver posts. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    /**
     * Channel the receiver is expected to create and post under.
     */
    private static final String CHANNEL = "Navigation Bar ChannelId";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the receiver's stored list under noti_list and its post counter under noti_count.
     */
    private final SharedPreferences prefs =
            app.getSharedPreferences("how_to_know_sim_owner", Context.MODE_PRIVATE);
    private final NotificationManager manager =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);

    @Before
    public void forgetListOfEarlierTest() throws Exception {
        // The receiver keeps the last list in a static field for the life of the process.
        Field list = AlarmReceiver.class.getDeclaredField("notiList");
        // The field is private and static, so reflection opens it and get(null) reads it without
        // an instance.
        list.setAccessible(true);
        ((List<?>) list.get(null)).clear();
    }

    @Test
    public void withNothingStoredNamesAppAndOpensStartScreen() {
        Notification posted = broadcast(0);
        assertEquals(1, notifications.size());
        assertNotNull(manager.getNotificationChannel(CHANNEL));
        assertEquals(CHANNEL, posted.getChannelId());
        assertEquals("Navigation Bar", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Click here to open navigation bar",
                posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(PolicyActivity.class.getName(), target(posted).getComponent().getClassName());
        assertEquals(1, prefs.getInt("noti_count", 0));
    }

    @Test
    public void storedListWithNullItemsPostsAppNotification() {
        // A list whose items are null is handled like no list, so the app's own notification is
        // posted.
        prefs.edit().putString("noti_list", "{\"items\":null}").commit();
        assertEquals(PolicyActivity.class.getName(), target(broadcast(0)).getComponent().getClassName());
    }

    @Test
    public void storedListAlternatesWithAppAndWraps() throws Exception {
        // Registering an activity with a MAIN/LAUNCHER filter makes com.example.one resolve to a
        // launch intent, so it counts as installed; com.example.two is left unregistered.
        ComponentName main = new ComponentName("com.example.one", "x.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        prefs.edit().putString("noti_list", "{\"items\":["
                + "{\"name\":\"One\",\"description\":\"com.example.one\"},"
                + "{\"name\":\"Two\",\"description\":\"com.example.two\"}]}").commit();

        // Trace of five broadcasts with ids 0 to 4: item One opens x.Main because it is installed,
        // then the app's notification, then item Two opens its market page because it is not
        // installed, then the app again, then One once more because the list wraps after its
        // second item.
        Notification installed = broadcast(0);
        assertEquals("One", installed.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(main, target(installed).getComponent());
        assertEquals(1, prefs.getInt("m", -1));

        assertEquals(PolicyActivity.class.getName(), target(broadcast(1)).getComponent().getClassName());

        Notification notInstalled = broadcast(2);
        assertEquals("Click here to open two",
                notInstalled.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Intent.ACTION_VIEW, target(notInstalled).getAction());
        assertEquals("market://details?id=com.example.two", target(notInstalled).getDataString());
        assertEquals(0, prefs.getInt("m", -1));

        assertEquals("Navigation Bar",
                broadcast(3).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("One", broadcast(4).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(5, notifications.size());
        assertEquals(5, prefs.getInt("noti_count", 0));
    }

    /** Sends the alarm broadcast and returns the notification posted under the expected id. */
    private Notification broadcast(int id) {
        // An explicit intent reaches the receiver declared in the manifest; delivery happens on
        // the main looper, hence the idle.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        // Null when nothing was posted under id, which makes the caller's next access fail.
        return notifications.getNotification(id);
    }

    private static Intent target(Notification notification) {
        // The shadow keeps the intent the PendingIntent was built from, so the test can read its
        // target.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }
}
