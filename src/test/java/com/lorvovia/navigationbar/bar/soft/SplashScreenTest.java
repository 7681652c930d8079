/*
 * Robolectric tests of the launch path. Splash_screen starts its next screen between 900 and 1100
 * ms after setup, counts launches in preferences, checks the billing service for the ad-removal
 * purchase and schedules a repeating alarm. Before each test the billing bind is routed to an
 * in-process binder and AsyncTasks run inline, so the purchase check has finished when the splash
 * timer is reached. The tests move the main looper's clock by hand to step past the splash delay.
 */
package com.lorvovia.navigationbar.bar.soft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;
import com.lorvovia.navigationbar.bar.soft.activity.PolicyActivity;
import com.lorvovia.navigationbar.bar.soft.activity.WelcomeActivity;
import com.lorvovia.navigationbar.bar.soft.billing.BillingIntentFactory;
import com.lorvovia.navigationbar.bar.soft.share.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * The same application the activities use, so preferences written here are the ones
     * Splash_screen reads.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The store's billing service, as the test's own binder: getPurchases reports the ad-removal
     * item with a made-up signature for every type.
     */
    @Before
    public void installStore() {
        // The item id comes from the app's own resources, so the reported purchase names the
        // product the app knows by that key.
        String item = app.getString(R.string.ads_product_key);
        IInAppBillingService store = (IInAppBillingService) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IInAppBillingService.class},
                (proxy, method, args) -> {
                    // Any other billing call fails with the method's name, so the test breaks if
                    // the splash starts calling more of the service.
                    if (!method.getName().equals("getPurchases")) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    Bundle owned = new Bundle();
                    // 0 is the billing API's OK code. The three lists are parallel, with one entry
                    // per owned item.
                    owned.putInt("RESPONSE_CODE", 0);
                    owned.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", list(item));
                    owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST",
                            list("{\"productId\":\"" + item + "\",\"purchaseToken\":\"t\"}"));
                    // A signature the app cannot verify; the first test expects the purchase to be
                    // refused because of it.
                    owned.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", list("c2lnbmVk"));
                    return owned;
                });
        Binder binder = new Binder();
        // attachInterface makes queryLocalInterface return the proxy for that descriptor, so the
        // billing Stub's asInterface hands it straight back without IPC.
        binder.attachInterface(store, "com.android.vending.billing.IInAppBillingService");
        // Any bindService with an intent equal to createBindIntent connects to this binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                BillingIntentFactory.createBindIntent(),
                new ComponentName("com.android.vending", "InAppBillingService"), binder);
        // The billing library reads the store in an AsyncTask: run it in order, on this thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static ArrayList<String> list(String value) {
        return new ArrayList<>(Arrays.asList(value));
    }

    /** Launches the splash and returns it; the screen it opens is checked by the caller. */
    private Splash_screen launch() {
        // setup drives the activity from create through resume.
        Splash_screen splash = Robolectric.buildActivity(Splash_screen.class).setup().get();
        // At 900 ms nothing may have started yet. The further 200 ms passes the delay, so callers
        // always find the next screen started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return splash;
    }

    private String opened(Splash_screen splash) {
        // getNextStartedActivity removes the intent it returns. If no screen was started, the null
        // result fails the test here.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void countsLaunchesRefusesTheUnsignedPurchaseAndOpensTheNextScreen() {
        Splash_screen first = launch();
        assertEquals(PolicyActivity.class.getName(), opened(first));
        assertTrue(first.isFinishing());
        // The first launch leaves rating_counter at 0 and sets counter_boolean; the second launch
        // raises the counter to 1.
        assertEquals(0, PrefsHelper.getInt(app, "rating_counter"));
        assertTrue(PrefsHelper.getFlag(app, "counter_boolean"));
        // The key exists with a false value: the purchase check ran and wrote false because the
        // signature did not verify.
        assertTrue(PrefsHelper.hasKey(app, "is_ads_removed"));
        assertFalse(PrefsHelper.getFlag(app, "is_ads_removed"));

        // Sets the flag that the first launch wrote as false, then launches again; this time
        // WelcomeActivity opens.
        PrefsHelper.saveBoolean(app, "is_ads_removed", true);
        Splash_screen second = launch();
        assertEquals(WelcomeActivity.class.getName(), opened(second));
        assertTrue(second.isFinishing());
        assertEquals(1, PrefsHelper.getInt(app, "rating_counter"));
    }

    @Test
    public void backOnTheStartScreenLeavesTheApp() {
        ActivityController<Splash_screen> splash = Robolectric.buildActivity(Splash_screen.class).setup();
        // A single 1100 ms step passes the whole splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The start screen is built from the intent the splash sent, as the system would build it.
        PolicyActivity start = Robolectric.buildActivity(PolicyActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup().get();
        // Stopped, as an activity covered by another one is.
        splash.pause().stop();
        start.onBackPressed();
        assertTrue(start.isFinishing());
        // The system brings back the splash if it is still under the start screen.
        if (!splash.get().isFinishing()) {
            splash.restart().start().resume();
        }
        // A splash that is brought back must finish without starting another screen.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertTrue(splash.get().isFinishing());
    }

    /** Each launch sets the same daily alarm, which posts the app's notification. */
    @Test
    public void launchesKeepOneDailyAlarmThatPostsTheNotification() throws Exception {
        // opened also checks that each launch did start a screen.
        opened(launch());
        opened(launch());
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(
                (AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        // One alarm after two launches: the second set replaced the first, as AlarmManager does
        // for an equal PendingIntent.
        assertEquals(1, alarms.size());
        assertEquals(AlarmManager.RTC, alarms.get(0).getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.get(0).getIntervalMs());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());
        // Fires the alarm's PendingIntent by hand. Idling then runs whatever it targets on the
        // main looper, and that posts the notification.
        alarms.get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).size());
    }
}
