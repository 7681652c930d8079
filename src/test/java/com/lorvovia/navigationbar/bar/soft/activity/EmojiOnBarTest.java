/*
 * Robolectric tests that follow the user's route to the emoji bar. MainActivity opens
 * AddEmojiAtNavigation, whose add button opens CustomizeEmoji with four slots and an EmojiView
 * keyboard. Choices land in the "Emoji" preferences; BarHarness then delivers them to the
 * connected NavigationBarService, and assertBar reads its four slot views. Each screen is built
 * from the intent the previous one started, and touches go through the window's root so focus
 * moves as it does on a device.
 */
package com.lorvovia.navigationbar.bar.soft.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.service.BarHarness;
import com.lorvovia.navigationbar.bar.soft.service.NavigationBarService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.renmefen.emoji.EmojiDrawables;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EmojiOnBarTest {

    private NavigationBarService service;

    @Before
    public void openBar() {
        // The service is enabled and connected before each test, so delivered changes reach a live
        // bar.
        BarHarness.enableService();
        service = BarHarness.connect();
    }

    @Test
    public void patternCardPutsItsEmojiOnTheBar() {
        AddEmojiAtNavigation patterns = openPatterns();
        tapCard(patterns, 0);
        // A stray key is written after the first tap. Because four entries remain after the second
        // tap, that tap must clear what was already stored.
        emoji().edit().putString("EmojiOld", "x").commit();

        tapCard(patterns, 1);

        assertEquals(4, emoji().getAll().size());
        // Only the tapped card carries the selection shape.
        assertEquals(R.drawable.ractangle_shape, marking(patterns, 1));
        assertNotEquals(R.drawable.ractangle_shape, marking(patterns, 0));
        BarHarness.deliver(service);
        // Pattern 1 fills the middle two slots; the outer slots are empty but still shown.
        assertBar("", ch(0x1f621), ch(0x1f624), "");
    }

    @Test
    public void ownEmojiGoToTheFocusedSlotsAndOnTheBar() {
        CustomizeEmoji screen = openCustomize(openPatterns());
        EditText[] slots = slots(screen);

        focus(screen, slots[0]);
        tapEmoji(screen, "1f600");
        // Two taps on one slot: the second replaces the first, so the slot holds one emoji.
        tapEmoji(screen, "1f60d");
        // Focus stays on the slot through the keyboard taps.
        assertTrue(slots[0].hasFocus());
        assertEquals(ch(0x1f60d), slots[0].getText().toString());
        focus(screen, slots[1]);
        tapEmoji(screen, "1f47b");
        assertEquals(ch(0x1f47b), slots[1].getText().toString());
        tapBackspace(screen);
        // Backspace removes the whole emoji, even though ch(0x1f47b) is two UTF-16 chars.
        assertEquals("", slots[1].getText().toString());
        focus(screen, slots[3]);
        tapEmoji(screen, "2764");

        screen.findViewById(R.id.save).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(ch(0x1f60d), emoji().getString("Emoji1", null));
        // Empty slots are saved as empty strings rather than left out.
        assertEquals("", emoji().getString("Emoji2", null));
        assertEquals("", emoji().getString("Emoji3", null));
        assertEquals(ch(0x2764), emoji().getString("Emoji4", null));
        BarHarness.deliver(service);
        assertBar(ch(0x1f60d), "", "", ch(0x2764));
    }

    @Test
    public void chosenEmojiAreSavedAfterTheScreenIsRecreated() {
        ActivityController<CustomizeEmoji> controller =
                Robolectric.buildActivity(CustomizeEmoji.class).setup();
        CustomizeEmoji screen = controller.get();
        focus(screen, slots(screen)[0]);
        tapEmoji(screen, "1f600");
        // recreate destroys the screen and builds a new one from its saved state; idle lets the
        // restore finish.
        screen = controller.recreate().get();
        idle();
        assertEquals(ch(0x1f600), slots(screen)[0].getText().toString());
        screen.findViewById(R.id.save).performClick();
        assertEquals(ch(0x1f600), emoji().getString("Emoji1", null));
    }

    @Test
    public void emptySaveOnlyWarnsAndCancelStoresNothing() {
        CustomizeEmoji screen = openCustomize(openPatterns());
        // A preset value shows whether the empty save or the cancel touches stored emoji.
        emoji().edit().putString("Emoji1", "old").commit();

        screen.findViewById(R.id.save).performClick();
        assertEquals("Please Add at least one Emoji", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        focus(screen, slots(screen)[2]);
        tapEmoji(screen, "1f600");
        // Cancel after a choice: the choice is dropped, Emoji1 keeps "old" and no other key is
        // written.
        screen.findViewById(R.id.cancel).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("old", emoji().getString("Emoji1", null));
        assertEquals(1, emoji().getAll().size());
        BarHarness.deliver(service);
        // isSave stays false because nothing was saved for the bar.
        assertFalse(service.getSharedPreferences("app", Context.MODE_PRIVATE)
                .getBoolean("isSave", false));
    }

    // --- the screens, as the user reaches them ---

    private AddEmojiAtNavigation openPatterns() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The tap must start AddEmojiAtNavigation, which start checks next.
        main.findViewById(R.id.linearLayout_navigation_emoji).performClick();
        return start(main, AddEmojiAtNavigation.class);
    }

    private CustomizeEmoji openCustomize(AddEmojiAtNavigation patterns) {
        patterns.findViewById(R.id.add_emoji).performClick();
        return start(patterns, CustomizeEmoji.class);
    }

    /**
     * Checks that the next started intent targets cls, then builds that screen from it, so its
     * extras arrive as they do in the app.
     */
    private static <T extends Activity> T start(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return next;
    }

    private static View card(AddEmojiAtNavigation patterns, int i) {
        RecyclerView list = patterns.findViewById(R.id.rcv_add_emoji);
        // Scrolled first because findViewHolderForAdapterPosition returns null for a position with
        // no bound view.
        list.scrollToPosition(i);
        idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void tapCard(AddEmojiAtNavigation patterns, int i) {
        card(patterns, i).performClick();
        idle();
    }

    /** The resource the card's background was made from (the selection shape when marked). */
    private static int marking(AddEmojiAtNavigation patterns, int i) {
        return shadowOf(card(patterns, i).getBackground()).getCreatedFromResId();
    }

    /**
     * The slots are in bar order: index k is saved as Emoji(k+1) and shown in the bar's (k+1)th
     * slot.
     */
    private static EditText[] slots(CustomizeEmoji screen) {
        return new EditText[]{screen.findViewById(R.id.editText1), screen.findViewById(R.id.editText2),
                screen.findViewById(R.id.editText3), screen.findViewById(R.id.editText4)};
    }

    private static void focus(CustomizeEmoji screen, EditText slot) {
        tap(screen, slot);
        assertTrue(slot.hasFocus());
    }

    /** Taps the key showing EmojiDrawables' emoji_u{code}, scrolling the keyboard to it. */
    private static void tapEmoji(CustomizeEmoji screen, String code) {
        int drawable;
        try {
            // A missing field fails the test with the reflection error instead of tapping nothing.
            drawable = EmojiDrawables.class.getField("emoji_u" + code).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The keyboard's first child is the grid and its second is the backspace key, in the order
        // EmojiView adds them.
        GridView grid = (GridView) ((ViewGroup) screen.findViewById(R.id.emoji_view)).getChildAt(0);
        // Steps a page at a time: each setSelection shows the rows from that position on, and
        // childCount is how many keys fit. For example, 12 columns by 10 rows gives pages starting
        // at 0, 120 and 240.
        for (int position = 0; position < grid.getCount(); position += grid.getChildCount()) {
            grid.setSelection(position);
            idle();
            for (int c = 0; c < grid.getChildCount(); c++) {
                ImageView key = (ImageView) grid.getChildAt(c);
                // Keys are matched by the resource their drawable came from, since the grid views
                // hold no codes.
                if (shadowOf(key.getDrawable()).getCreatedFromResId() == drawable) {
                    tap(screen, key);
                    return;
                }
            }
        }
        throw new AssertionError("no key for " + code);
    }

    /** The key under the emoji grid. */
    private static void tapBackspace(CustomizeEmoji screen) {
        ViewGroup keyboard = screen.findViewById(R.id.emoji_view);
        // Index 1 is the backspace key, added after the grid.
        tap(screen, keyboard.getChildAt(1));
    }

    /**
     * A finger down and up in the middle of the view, through the window's root. Robolectric's
     * Activity.getCurrentFocus() returns only what its shadow was told, so it is told the view
     * that holds the window's focus afterwards, as the real method would return.
     */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre of the view in window coordinates, which is what the root's dispatch expects.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // 50 ms between DOWN and UP keeps this a tap and not a long press. The 500 ms afterwards
        // lets posted clicks and focus changes run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(activity).setCurrentFocus(root.findFocus());
    }

    private void assertBar(String... expected) {
        // isSave must be true in the service's "app" preferences before the slots are compared.
        assertTrue(service.getSharedPreferences("app", Context.MODE_PRIVATE).getBoolean("isSave", false));
        View bar = BarHarness.bar(service);
        int[] ids = {R.id.emoji1, R.id.emoji2, R.id.emoji3, R.id.emoji4};
        for (int k = 0; k < 4; k++) {
            TextView slot = bar.findViewById(ids[k]);
            // All four slots stay visible even when empty.
            assertEquals(View.VISIBLE, slot.getVisibility());
            assertEquals(expected[k], slot.getText().toString());
        }
    }

    private static SharedPreferences emoji() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Emoji", Context.MODE_MULTI_PROCESS);
    }

    private static String ch(int codePoint) {
        // toChars gives two UTF-16 chars above 0xFFFF, so ch(0x1f60d) has length 2 and ch(0x2764)
        // has length 1.
        return new String(Character.toChars(codePoint));
    }

    private static void idle() {
        // Runs everything due now on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
