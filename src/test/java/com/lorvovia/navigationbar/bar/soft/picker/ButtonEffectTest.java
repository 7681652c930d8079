/*
 * Drives the button-effect flow from the main screen's effect row to the effect list, where
 * tapping a card stores the effect and plays it once, and then to the bar service, which plays the
 * same effect on back and recent presses. Lottie's background executor is swapped for a queue, so
 * parsing happens only when finishLoads drains it. Pausing the choreographer makes animations
 * advance only as frames moves the looper clock. holdLottieLoads must run before each test and
 * reset after it, because both touch static state.
 */
package com.lorvovia.navigationbar.bar.soft.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieTask;
import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.activity.MainActivity;
import com.lorvovia.navigationbar.bar.soft.activity.NavBarEffectActivity;
import com.lorvovia.navigationbar.bar.soft.service.BarHarness;
import com.lorvovia.navigationbar.bar.soft.service.NavigationBarService;
import com.lorvovia.navigationbar.bar.soft.share.DialogHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** The effect row, the effect list, and the bar playing the chosen effect on back and recent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ButtonEffectTest {

    /** Lottie's background loads, run by the test once the main thread has moved on. */
    private final ArrayDeque<Runnable> loads = new ArrayDeque<>();
    /**
     * LottieTask.EXECUTOR is static and shared by every test in the process, so the original is
     * kept here for reset to put back.
     */
    private Executor lottieExecutor;

    @Before
    public void holdLottieLoads() {
        lottieExecutor = LottieTask.EXECUTOR;
        // Each Lottie load is queued instead of run, so no composition exists until finishLoads
        // drains the queue.
        LottieTask.EXECUTOR = loads::add;
    }

    @After
    public void reset() {
        LottieTask.EXECUTOR = lottieExecutor;
        // DialogHelper.selectedIndex is static; it is set back to -1 so state left by this test
        // does not reach the next one.
        DialogHelper.selectedIndex = -1;
    }

    @Test
    public void chosenEffectPlaysOnceOnTheBarOnBackAndRecent() {
        BarHarness.enableService();
        NavigationBarService service = BarHarness.connect();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linearLayout_navigation_effect).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        NavBarEffectActivity screen =
                Robolectric.buildActivity(NavBarEffectActivity.class, next).setup().get();

        // Ten cards, each with an animation that Lottie parses.
        RecyclerView list = screen.findViewById(R.id.effect_rcv_effectview);
        assertEquals(10, list.getAdapter().getItemCount());
        // The ten cards queued their parses when bound, so the queue must be drained before any
        // composition can be non-null.
        finishLoads();
        for (int i = 0; i < 10; i++) {
            assertNotNull(animation(list, i).getComposition());
        }

        // From here on, frames (and Lottie's animator) run only as the looper clock advances.
        ShadowChoreographer.setPaused(true);
        // Tapping card 1 stores "heart" under NavEffect in the "myeffect" preferences, which the
        // next assertion reads.
        card(list, 1).performClick();
        finishLoads();
        assertEquals("heart", screen.getSharedPreferences("myeffect", Context.MODE_PRIVATE)
                .getString("NavEffect", null));
        LottieAnimationView played = animation(list, 1);
        assertEquals(View.GONE, card(list, 1).findViewById(R.id.effect).getVisibility());
        assertEquals(View.VISIBLE, played.getVisibility());
        assertTrue(played.isAnimating());
        // 2000 ms in 16 ms steps is 125 frames, enough for the animation to finish, since it
        // advances only with the looper clock.
        frames(2000);
        assertFalse(played.isAnimating());
        // The last frame must lie within one frame of the maximum, so the animation played to its
        // end once rather than being stopped early.
        assertEquals(played.getMaxFrame(), played.getFrame(), 1f);
        assertEquals(View.VISIBLE, card(list, 0).findViewById(R.id.effect).getVisibility());
        // The card's animation came from heart.json; Lottie caches it under that asset name.
        LottieComposition heart = played.getComposition();

        // Until the service gets "Effect", a press loads nothing.
        press(service, R.id.vBack);
        finishLoads();
        // The service has not yet been given the "Effect" event, so the press leaves the bar's
        // effect view without a composition.
        assertNull(effectView(service).getComposition());

        // After delivery the service has stored isEffect as true in its "app" preferences, and
        // presses now load the chosen effect.
        BarHarness.deliver(service);
        assertTrue(service.getSharedPreferences("app", Context.MODE_PRIVATE)
                .getBoolean("isEffect", false));
        for (int button : new int[]{R.id.vBack, R.id.vRecent}) {
            press(service, button);
            finishLoads();
            LottieAnimationView effect = effectView(service);
            // assertSame and not assertEquals, because the bar must reuse the composition Lottie
            // cached under the same asset name.
            assertSame(heart, effect.getComposition());
            assertEquals(View.VISIBLE, effect.getVisibility());
            assertTrue(effect.isAnimating());
            frames(2000);
            assertFalse(effect.isAnimating());
            // After playing, the bar hides its effect view again, so the next button starts from a
            // hidden view.
            assertEquals(View.GONE, effect.getVisibility());
        }
    }

    private static View card(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for an unbound position; the tall h2000dp
        // screen keeps all ten cards bound.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static LottieAnimationView animation(RecyclerView list, int position) {
        return card(list, position).findViewById(R.id.animation_view_item);
    }

    private static LottieAnimationView effectView(NavigationBarService service) {
        return BarHarness.bar(service).findViewById(R.id.animation_view);
    }

    /** An ACTION_DOWN in the middle of the button, in screen coordinates, on the bar. */
    private static void press(NavigationBarService service, int button) {
        // Pending frames run first so the bar's layout is current before its position is read.
        frames(100);
        View bar = BarHarness.bar(service);
        View target = bar.findViewById(button);
        int[] at = new int[2];
        // The press uses screen coordinates, so the button's centre is its on-screen origin plus
        // half its width and height.
        target.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f, 0);
        // The event goes to the service's onTouch handler directly, with the bar as the touched
        // view, rather than through view dispatch.
        service.onTouch(bar, down);
        down.recycle();
    }

    /** Runs the held loads; their results reach the views through the main looper. */
    private void finishLoads() {
        frames(100);
        // Running a load can post its result to the looper, and that result can queue more loads,
        // so the outer loop repeats until a pass of frames adds none.
        while (!loads.isEmpty()) {
            while (!loads.isEmpty()) {
                loads.poll().run();
            }
            frames(100);
        }
    }

    /** Advances the looper clock frame by frame, so each frame runs at its own time. */
    private static void frames(long ms) {
        // Time moves in 16 ms steps, about one frame each: frames(100) runs t = 0…96, seven steps
        // or 112 ms, and frames(2000) runs exactly 125 steps.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
