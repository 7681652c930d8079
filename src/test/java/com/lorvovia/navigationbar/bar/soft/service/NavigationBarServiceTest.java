/*
 * Checks the overlay bar service end to end under Robolectric. Each test writes settings to the
 * "app" preferences and connects a fresh service through BarHarness. It then drives the service
 * with touch events dispatched to the overlay's root view, or with announcement events whose
 * content description carries a command. The tests assert on the bar's views, window params and
 * sizes, and on the global actions the shadow recorded. Timing relies on the paused main looper,
 * so helpers advance its clock explicitly with idle.
 */
package com.lorvovia.navigationbar.bar.soft.service;

import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK;
import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME;
import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_RECENTS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovia.navigationbar.bar.soft.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class NavigationBarServiceTest {

    /**
     * Events must carry this package name to be acted on; a different one is ignored, as
     * anotherPackagesEventChangesNothing expects.
     */
    private static final String PKG = "com.lorvovia.navigationbar.bar.soft";
    /**
     * Icon sets expected per isIcon value: 21 selects the double icons, and with isIcon unset the
     * a1 to a3 set is expected.
     */
    private static final int[] ICONS_21 = {R.drawable.ic_back_double_white,
            R.drawable.ic_home_double_white, R.drawable.ic_recent_double_white};
    private static final int[] ICONS_0 = {R.drawable.ic_white_a1, R.drawable.ic_white_a2,
            R.drawable.ic_white_a3};
    /**
     * Background expected when colorBg is unset: black at alpha 85 of 255, about one third opaque.
     */
    private static final int DEFAULT_BG = Color.argb(85, 0, 0, 0);

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only on ACTION_DOWN, so the later MOVE and UP events of one gesture share its down time,
     * as real gestures do.
     */
    private long downTime;

    @Before
    public void enable() {
        BarHarness.enableService();
    }

    @Test
    public void drawsBarFromSavedSettings() {
        // Indexed by isPosition; position 6 is expected to give the same order as 0.
        String[] orders = {"back home recent", "back recent home", "home recent back",
                "home back recent", "recent home back", "recent back home", "back home recent"};
        for (int position = 0; position < orders.length; position++) {
            // commit writes synchronously, so the service created next reads the new value; each
            // connect makes a new service, and bar picks that service's own window.
            app().putInt("isPosition", position).commit();
            View bar = BarHarness.bar(BarHarness.connect());
            assertEquals("isPosition " + position, orders[position], order(bar));
            assertEquals(Gravity.BOTTOM, gravity(bar));
        }
        // Only isPosition has been saved so far, so every other setting is at its default: icon
        // set 0, DEFAULT_BG, white buttons at 32 dp.
        assertBar(BarHarness.bar(BarHarness.connect()), ICONS_0, DEFAULT_BG, Color.WHITE, 32);

        // 0x80FF0000 is red with alpha 128, so assertBar expects the buttons at alpha 128/255,
        // about 0.502.
        app().putInt("isIcon", 21).putInt("colorBg", Color.BLUE).putInt("colorBtn", 0x80FF0000)
                .putInt("sbHeight", 40).putBoolean("isTop", true).commit();
        View bar = BarHarness.bar(BarHarness.connect());
        assertBar(bar, ICONS_21, Color.BLUE, 0x80FF0000, 40);
        assertEquals(Gravity.TOP, gravity(bar));

        app().putBoolean("switchOn", false).commit();
        assertEquals(View.GONE, BarHarness.bar(BarHarness.connect()).getVisibility());
    }

    @Test
    public void buttonsPerformGlobalActionsAndLongPressSkipsTheTap() {
        NavigationBarService service = BarHarness.connect();
        tap(service, R.id.vBack);
        tap(service, R.id.vHome);
        tap(service, R.id.vRecent);
        assertEquals(Arrays.asList(GLOBAL_ACTION_BACK, GLOBAL_ACTION_HOME, GLOBAL_ACTION_RECENTS),
                shadowOf(service).getGlobalActionsPerformed());
        // Of the three taps only one sends the ListOfApplication broadcast; none starts an
        // activity or vibrates.
        assertEquals(1, shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "ListOfApplication".equals(i.getAction())).count());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, shadowOf(vibrator(service)).getMilliseconds());

        // A long press on back opens nothing and skips the tap action; the next plain tap acts
        // again.
        press(service, R.id.vBack, 1000);
        assertNull(shadowOf(app).getNextStartedActivity());
        tap(service, R.id.vRecent);
        assertEquals(Arrays.asList(GLOBAL_ACTION_BACK, GLOBAL_ACTION_HOME, GLOBAL_ACTION_RECENTS,
                GLOBAL_ACTION_RECENTS), shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void tapOutsideButtonsCollapsesAndStripTapRestores() {
        NavigationBarService service = BarHarness.connect();
        View cell = BarHarness.bar(service).findViewById(R.id.rl_back);
        int[] at = new int[2];
        cell.getLocationOnScreen(at);
        // The point 2 px in from the cell's left edge, at mid height, is taken as on the bar but
        // beside the back button, so the press counts as a tap outside the buttons.
        pressAt(service, at[0] + 2, at[1] + cell.getHeight() / 2f, 50);
        idle(1000);
        assertCollapsed(service);
        // Touches go to the root view's dispatchTouchEvent, so coordinates are in window space; y
        // = 2 falls inside the collapsed strip, which is 6 px tall at mdpi.
        pressAt(service, at[0] + 2, 2, 50);
        assertFull(service);
        assertTrue(shadowOf(service).getGlobalActionsPerformed().isEmpty());
    }

    @Test
    public void swipeTowardTheEdgeHidesAndAwayShows() {
        // On a bottom bar the edge lies toward larger y, so +60 moves toward it; on a top bar the
        // edge is toward smaller y, so -60 does.
        swipes(BarHarness.connect(), 60);
        app().putBoolean("isTop", true).commit();
        swipes(BarHarness.connect(), -60);
    }

    /** Swipes on a full bar, then on its strip; toEdge is the finger's travel toward the edge. */
    private void swipes(NavigationBarService service, float toEdge) {
        // Away from the edge on a full bar: the fling is taken, not read as a tap that hides.
        swipe(service, 16, -toEdge);
        assertFull(service);
        swipe(service, 16, toEdge);
        assertCollapsed(service);
        // Toward the edge on the strip: the fling is taken, not read as a tap that restores.
        swipe(service, 3, toEdge);
        assertCollapsed(service);
        swipe(service, 3, -toEdge);
        assertFull(service);
        assertTrue(shadowOf(service).getGlobalActionsPerformed().isEmpty());
    }

    @Test
    public void autoHideCollapsesThreeSecondsAfterLastTouch() {
        app().putBoolean("isAutoHide", true).commit();
        NavigationBarService service = BarHarness.connect();
        idle(2000);
        // Timeline: the press starts at 2000 ms and ends at 2100, the bar is still full at 4900
        // and collapsed at 5500, 3400 ms after release. Had the timer run from connect, the bar
        // would already have collapsed at 3000, so this shows the touch restarts it.
        press(service, R.id.vBack, 100);
        idle(2800);
        assertFull(service);
        idle(600);
        assertCollapsed(service);
    }

    @Test
    public void anotherPackagesEventChangesNothing() {
        NavigationBarService service = BarHarness.connect();
        // Descriptions are "key,value" commands; this one comes from another package, so it must
        // neither move the buttons nor save isPosition.
        send(service, "com.example.other", "isPosition,4");
        assertEquals("back home recent", order(BarHarness.bar(service)));
        assertFalse(app.getSharedPreferences("app", Context.MODE_PRIVATE).contains("isPosition"));
    }

    @Test
    public void switchEventHidesAndShowsTheBarAndIsSaved() {
        NavigationBarService service = BarHarness.connect();
        send(service, "switchOn,false");
        assertFalse(BarHarness.bar(service).isShown());
        service = BarHarness.connect();
        assertEquals(View.GONE, BarHarness.bar(service).getVisibility());
        send(service, "switchOn,true");
        assertTrue(BarHarness.bar(service).isShown());
        assertTrue(app.getSharedPreferences("app", Context.MODE_PRIVATE).getBoolean("switchOn", false));
    }

    @Test
    public void effectModeEndsEmojiMode() {
        // Saved emoji text for slot 1, which emoji mode is expected to show in the emoji1 view.
        app.getSharedPreferences("Emoji", Context.MODE_PRIVATE).edit().putString("Emoji1", "a").commit();
        NavigationBarService service = BarHarness.connect();
        send(service, "emoji");
        assertEquals("a", ((TextView) BarHarness.bar(service).findViewById(R.id.emoji1)).getText().toString());
        // Switching to effect mode is expected to clear that text.
        send(service, "Effect");
        assertEquals("", ((TextView) BarHarness.bar(service).findViewById(R.id.emoji1)).getText().toString());
    }

    // --- helpers ---

    private SharedPreferences.Editor app() {
        return app.getSharedPreferences("app", Context.MODE_PRIVATE).edit();
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task due within it, which
        // also moves SystemClock.uptimeMillis for the touch helpers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Vibrator vibrator(NavigationBarService service) {
        return (Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE);
    }

    private static void send(NavigationBarService service, String description) {
        send(service, PKG, description);
    }

    private static void send(NavigationBarService service, String pkg, String description) {
        // Called straight on the service, so unlike BarHarness.deliver this skips the config's
        // event-type filter.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        event.setPackageName(pkg);
        event.setContentDescription(description);
        service.onAccessibilityEvent(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int gravity(View bar) {
        // The root view of an added window holds the WindowManager.LayoutParams it was added with.
        return ((WindowManager.LayoutParams) bar.getRootView().getLayoutParams()).gravity;
    }

    private static int left(View bar, int id) {
        int[] at = new int[2];
        bar.findViewById(id).getLocationOnScreen(at);
        return at[0];
    }

    /** The buttons' names from left to right. */
    private static String order(View bar) {
        // Sorted by left x, so values come out left to right; two buttons at the same x would keep
        // only the later name.
        TreeMap<Integer, String> byX = new TreeMap<>();
        byX.put(left(bar, R.id.vBack), "back");
        byX.put(left(bar, R.id.vHome), "home");
        byX.put(left(bar, R.id.vRecent), "recent");
        return String.join(" ", byX.values());
    }

    private static void assertBar(View bar, int[] icons, int colorBg, int colorBtn, int heightDp) {
        int[] ids = {R.id.vBack, R.id.vHome, R.id.vRecent};
        for (int i = 0; i < ids.length; i++) {
            ImageView button = bar.findViewById(ids[i]);
            assertEquals(icons[i], shadowOf(button.getDrawable()).getCreatedFromResId());
            // PorterDuffColorFilter compares by colour and mode, so any other tint or mode fails.
            assertEquals(new PorterDuffColorFilter(colorBtn, PorterDuff.Mode.MULTIPLY),
                    button.getColorFilter());
            // Button alpha follows the tint's alpha byte: 0xFF for white gives 1.0, and 0x80 gives
            // 0.502.
            assertEquals(Color.alpha(colorBtn) / 255f, button.getAlpha(), 0.001f);
        }
        assertEquals(colorBg, ((ColorDrawable) bar.getBackground()).getColor());
        float density = bar.getResources().getDisplayMetrics().density;
        // Height in pixels is dp times density, truncated: 40 dp at density 1 is 40 px, and at 1.5
        // it would be 60.
        assertEquals((int) (heightDp * density), bar.getHeight());
        assertTrue(bar.isShown());
    }

    /** Collapsed: icons hidden, background clear, the bar cut to a 6 dp strip (mdpi). */
    private static void assertCollapsed(NavigationBarService service) {
        assertShown(service, false, 6);
    }

    /** Full: icons shown at the default 32 dp. */
    private static void assertFull(NavigationBarService service) {
        assertShown(service, true, 32);
    }

    private static void assertShown(NavigationBarService service, boolean icons, int heightDp) {
        shadowOf(Looper.getMainLooper()).idle();
        View bar = BarHarness.bar(service);
        assertEquals(icons, bar.findViewById(R.id.vBack).isShown());
        assertEquals(icons, bar.findViewById(R.id.vRecent).isShown());
        assertEquals((int) (heightDp * bar.getResources().getDisplayMetrics().density),
                bar.getHeight());
        if (!icons) {
            assertEquals(Color.TRANSPARENT, ((ColorDrawable) bar.getBackground()).getColor());
        }
    }

    private void touch(NavigationBarService service, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        BarHarness.bar(service).getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    private void pressAt(NavigationBarService service, float x, float y, long holdMs) {
        touch(service, MotionEvent.ACTION_DOWN, x, y);
        // Advancing the clock makes the UP come holdMs after the DOWN, so 1000 ms passes the
        // default 500 ms long-press timeout, while 50 or 100 ms stay taps.
        idle(holdMs);
        touch(service, MotionEvent.ACTION_UP, x, y);
        // Views post the click after UP, so it runs only when the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the centre of a button for holdMs, as a finger does. */
    private void press(NavigationBarService service, int id, long holdMs) {
        View button = BarHarness.bar(service).findViewById(id);
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        pressAt(service, at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f, holdMs);
    }

    private void tap(NavigationBarService service, int id) {
        press(service, id, 50);
    }

    /** A quick vertical fling by dy from fromY, at x = 2 (beside the first button). */
    private void swipe(NavigationBarService service, float fromY, float dy) {
        // Three events 10 ms apart cover dy in about 30 ms, meant as a fling; the closing 1000 ms
        // lets any hide or show finish before the next assertion.
        touch(service, MotionEvent.ACTION_DOWN, 2, fromY);
        idle(10);
        touch(service, MotionEvent.ACTION_MOVE, 2, fromY + dy / 2);
        idle(10);
        touch(service, MotionEvent.ACTION_MOVE, 2, fromY + dy);
        idle(10);
        touch(service, MotionEvent.ACTION_UP, 2, fromY + dy);
        idle(1000);
    }
}
