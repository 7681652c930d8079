/*
 * Exercises the start-up screens in the order a user meets them: the policy screen's buttons, the
 * accessibility gate in WelcomeActivity with its polling service, MainActivity's bar switch and
 * rating dialog, and HowToUseActivity's intro and ad button. Started activities are read from the
 * application shadow's queue with next, which pops one intent per call, so each test must consume
 * intents in the order the code starts them. Timed behaviour is stepped with idleFor on the paused
 * main looper. Counters are preset through PrefsHelper before a screen is built.
 */
package com.lorvovia.navigationbar.bar.soft.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.lorvovia.navigationbar.bar.soft.LoadedAd;
import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.Splash_screen;
import com.lorvovia.navigationbar.bar.soft.fragment.AccessibilityFragment;
import com.lorvovia.navigationbar.bar.soft.service.BarHarness;
import com.lorvovia.navigationbar.bar.soft.service.CheckPermissionService;
import com.lorvovia.navigationbar.bar.soft.share.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the oldest queued start and removes it; returns null when nothing is queued.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // Throws on an intent that has no explicit component.
        return intent.getComponent().getClassName();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void startScreenButtonsOpenWelcomePolicyStoreAndShareAndBackFinishes() {
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        // Each click queues one intent, checked in click order: the welcome screen, an https page
        // to view, the store page for this package, and a chooser wrapping a plain-text share.
        policy.findViewById(R.id.start).performClick();
        assertEquals(WelcomeActivity.class.getName(), screen(next()));
        policy.findViewById(R.id.policy).performClick();
        Intent page = next();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https", page.getData().getScheme());
        policy.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
        policy.findViewById(R.id.share).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The share text must carry both the app's name and the store address for this package.
        assertTrue(text.contains(app.getString(R.string.app_name)));
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=" + app.getPackageName()));

        policy.onBackPressed();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void gateSendsTheUserToTheSettingsAndOpensTheMainScreenOnceTheServiceIsOn() throws Exception {
        // setup runs create through resume, so the gate fragment is attached and has started
        // loading its two step images.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Fragment gate = welcome.getSupportFragmentManager().findFragmentById(R.id.flPreference);
        assertTrue(gate instanceof AccessibilityFragment);
        // Both step images must arrive before the settings button is tried.
        awaitImage(gate.getView().findViewById(R.id.ivStep1));
        awaitImage(gate.getView().findViewById(R.id.ivStep2));
        gate.getView().findViewById(R.id.btnGoToSettings).performClick();
        // The settings button opens the system accessibility settings.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next().getAction());

        // Every settings screen resumed while the service is off goes back to the launcher screen.
        Class<?>[] screens = {MainActivity.class, HowToUseActivity.class, IconActivity.class,
                ChangeIconPositionActivity.class, BGColorActivity.class, ButtonColorActivity.class,
                NavBarEffectActivity.class, AddEmojiAtNavigation.class, CustomizeEmoji.class};
        for (Class<?> settings : screens) {
            Robolectric.buildActivity(settings.asSubclass(Activity.class)).setup();
            Intent launcher = next();
            // The screen's simple name labels any failure, and CLEAR_TOP makes the launcher screen
            // drop whatever sits above it in the task.
            assertEquals(settings.getSimpleName(), Splash_screen.class.getName(), screen(launcher));
            assertTrue((launcher.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }

        // The gate also started CheckPermissionService; building it from that same intent runs it
        // as the system would.
        Intent polling = shadowOf(app).getNextStartedService();
        assertEquals(CheckPermissionService.class.getName(), screen(polling));
        CheckPermissionService poll =
                Robolectric.buildService(CheckPermissionService.class, polling).create().get();
        // While the service is off, half a second of polling starts no screen.
        idleFor(500);
        assertNull(next());

        // Robolectric's frame clock may run a few ms past each idleFor: the checks keep a margin.
        BarHarness.enableService();
        // After enabling, nothing is started within 200 ms but MainActivity is started by 300 ms,
        // which brackets the poll interval.
        idleFor(200);
        assertNull(next());
        idleFor(100);
        Intent main = next();
        assertEquals(MainActivity.class.getName(), screen(main));
        // MainActivity receives just_enable=true, and the poll service stops itself once it has
        // handed over.
        assertTrue(main.getBooleanExtra("just_enable", false));
        assertTrue(shadowOf(poll).isStoppedBySelf());

        // With the service already on, a fresh gate forwards straight to MainActivity and finishes
        // itself.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), screen(next()));
        assertTrue(again.isFinishing());
    }

    private static void awaitImage(ImageView view) throws InterruptedException {
        // Glide decodes on its own threads and hands the picture to the main thread.
        for (int i = 0; i < 400 && view.getDrawable() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
    }

    @Test
    public void mainScreenSwitchesTheBarAndAsksForARatingFromTheFifthLaunch() {
        BarHarness.enableService();
        // The counter starts at 2; two Splash_screen launches in this test bring MainActivity to
        // the rating point, and after "no" the counter reads 4.
        PrefsHelper.putInt(app, "rating_counter", 2);
        Robolectric.buildActivity(Splash_screen.class).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("just_enable", true)).setup().get();
        // just_enable=true makes MainActivity open HowToUseActivity and show one toast, with no
        // rating dialog yet.
        assertEquals(HowToUseActivity.class.getName(), screen(next()));
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());

        // The toolbar toggle stores switchOn=false in the "app" preferences and sends
        // "switchOn,false" as an accessibility event's content description.
        main.findViewById(R.id.actionbar_service_toggle).performClick();
        assertFalse(main.getSharedPreferences("app", Context.MODE_PRIVATE).getBoolean("switchOn", true));
        assertTrue(sentDescriptions().contains("switchOn,false"));

        // The fifth launch asks for a rating; "no" only closes the dialog; the toast stays once.
        Robolectric.buildActivity(Splash_screen.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.findViewById(R.id.btn_no).performClick();
        assertFalse(rating.isShowing());
        assertEquals(4, PrefsHelper.getInt(app, "rating_counter"));
        assertEquals(1, ShadowToast.shownToastCount());
        // Without another launch, no dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The very same dialog object proves that no new dialog was even created.
        assertEquals(rating, ShadowDialog.getLatestDialog());

        // For faces 0, 1 and 3, re-arming counter_boolean and setting the counter to 4 brings the
        // dialog back on a plain MainActivity build; any face closes it and resets the counter to
        // 0.
        for (int face : new int[]{0, 1, 3}) {
            PrefsHelper.putBoolean2(app, "counter_boolean", true);
            PrefsHelper.putInt(app, "rating_counter", 4);
            Robolectric.buildActivity(MainActivity.class).setup();
            rating = ShadowDialog.getLatestDialog();
            ((ViewGroup) rating.findViewById(R.id.smile_rating)).getChildAt(face).performClick();
            assertFalse(rating.isShowing());
            assertEquals(0, PrefsHelper.getInt(app, "rating_counter"));
            // Faces below 3 only thank the user with a toast, while face 3 opens the store page.
            if (face < 3) {
                assertEquals("Thanks for review", ShadowToast.getTextOfLatestToast());
            } else {
                assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
            }
        }
    }

    private List<String> sentDescriptions() {
        // Content descriptions of every accessibility event the app sent, in send order; a null
        // description becomes the string "null".
        List<String> descriptions = new ArrayList<>();
        for (AccessibilityEvent event : shadowOf((AccessibilityManager)
                app.getSystemService(Context.ACCESSIBILITY_SERVICE)).getSentAccessibilityEvents()) {
            descriptions.add(String.valueOf(event.getContentDescription()));
        }
        return descriptions;
    }

    @Test
    public void howToUseShowsTheIntroOnlyOnTheFirstVisit() {
        BarHarness.enableService();
        // The first visit shows the intro over the main content, and one tap swaps the two.
        HowToUseActivity first = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
        View intro = first.findViewById(R.id.introRelative);
        assertEquals(View.VISIBLE, intro.getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.mainRelative).getVisibility());
        intro.performClick();
        assertEquals(View.GONE, intro.getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.mainRelative).getVisibility());

        // A fresh instance starts on the main content, so the "seen" state outlives the first
        // activity.
        HowToUseActivity later = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
        assertEquals(View.GONE, later.findViewById(R.id.introRelative).getVisibility());
        assertEquals(View.VISIBLE, later.findViewById(R.id.mainRelative).getVisibility());
    }

    @Test
    public void howToUseMoreAppButtonShowsTheLoadedAd() {
        BarHarness.enableService();
        // LoadedAd.install provides an interstitial that is already loaded, so the more-apps
        // button is visible and one tap shows the ad.
        LoadedAd ad = LoadedAd.install();
        HowToUseActivity screen = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
        View more = screen.findViewById(R.id.iv_more_app);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        assertEquals(1, ad.shown);
        // Dismissal hides iv_blast and sets the static HowToUseActivity.shouldShowAd.
        ad.listener.onInterstitialDismissed(ad);
        assertEquals(View.GONE, screen.findViewById(R.id.iv_blast).getVisibility());
        assertTrue(HowToUseActivity.shouldShowAd);
    }
}
