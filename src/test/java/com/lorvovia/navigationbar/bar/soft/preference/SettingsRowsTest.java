/*
 * Checks each settings row of MainActivity end to end: a row announces a "key,value" accessibility
 * event, writes its values to the "app" preferences and PrefsHelper, and once BarHarness.deliver
 * hands the events to the service, the bar's window, size, colours, icons and button order follow
 * them. start must run after a test has seeded stored values, because the service connects and the
 * screen builds only inside it. The announcements are read back from Robolectric's
 * AccessibilityManager shadow, and sentSince keeps only TYPE_ANNOUNCEMENT events. Picker screens
 * started by a row are built from the intent recorded on MainActivity.activity and checked for
 * their selection marks, including after reopening.
 */
package com.lorvovia.navigationbar.bar.soft.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovia.navigationbar.bar.soft.LoadedAd;
import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.activity.BGColorActivity;
import com.lorvovia.navigationbar.bar.soft.activity.ButtonColorActivity;
import com.lorvovia.navigationbar.bar.soft.activity.ChangeIconPositionActivity;
import com.lorvovia.navigationbar.bar.soft.activity.IconActivity;
import com.lorvovia.navigationbar.bar.soft.activity.MainActivity;
import com.lorvovia.navigationbar.bar.soft.fragment.PreferencesFragment;
import com.lorvovia.navigationbar.bar.soft.service.BarHarness;
import com.lorvovia.navigationbar.bar.soft.service.NavigationBarService;
import com.lorvovia.navigationbar.bar.soft.share.PrefsHelper;
import com.lorvovia.navigationbar.bar.soft.util2.DensityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each settings row of MainActivity sends its "key,value" event, the bar follows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class SettingsRowsTest {

    /**
     * Set by start, so every test that reads service or main must call start first.
     */
    private NavigationBarService service;
    private MainActivity main;
    /**
     * The same "app" preferences file the service reads, so tests can seed and check values in it
     * directly.
     */
    private SharedPreferences app;
    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        app = ctx.getSharedPreferences("app", Context.MODE_PRIVATE);
        // The service is enabled here and connected only in start, which leaves each test room to
        // write stored settings in between.
        BarHarness.enableService();
    }

    /** Connects the service (after any stored settings) and opens the main screen. */
    private void start() {
        service = BarHarness.connect();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main looper runs its posted work first, so the screen's own startup events are out
        // before delivery.
        idle();
        deliver();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the views' delayed events go out, as on a device, then hands the service its own. */
    private void deliver() {
        // Advancing the clock 300 ms runs tasks the views posted with a delay; only then does the
        // service receive everything sent so far.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        BarHarness.deliver(service);
    }

    /** The view with that id inside the settings row with that preference key. */
    private <T extends View> T row(String key, int id) {
        PreferencesFragment fragment = (PreferencesFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.flPreference);
        RecyclerView list = fragment.getListView();
        // The preference adapter maps a key to its list position; the holder there is null unless
        // bound, which the tall h2400dp screen makes likely.
        int pos = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter())
                .getPreferenceAdapterPosition(key);
        return list.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    /** Builds the screen the row started from MainActivity.activity. */
    private <T extends Activity> T opened(Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // opened only once this way.
        return opened(cls, shadowOf(MainActivity.activity).getNextStartedActivity());
    }

    private <T extends Activity> T opened(Class<T> cls, Intent intent) {
        // Fails early if the row started a screen other than the one expected.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return screen;
    }

    private View bar() {
        return BarHarness.bar(service);
    }

    private List<AccessibilityEvent> sent() {
        // Robolectric records every event sent through the AccessibilityManager, in order, so
        // counts taken earlier can serve as starting indexes.
        return shadowOf((AccessibilityManager) ctx.getSystemService(Context.ACCESSIBILITY_SERVICE))
                .getSentAccessibilityEvents();
    }

    /** The last "key,value" announcement the app's views sent. */
    private String lastSent() {
        // With no announcement sent, get(-1) throws, which fails the calling test.
        List<String> texts = sentSince(0);
        return texts.get(texts.size() - 1);
    }

    private int barGravity() {
        // The gravity comes from the window layout the bar's root was added with, where
        // Gravity.TOP or Gravity.BOTTOM places it.
        return ((WindowManager.LayoutParams) bar().getRootView().getLayoutParams()).gravity;
    }

    private int px(int dp) {
        // Converts with the service's density and truncates to whole pixels, matching how the
        // bar's height is compared.
        return (int) DensityUtils.dpToPx(dp, service);
    }

    /** The bar's buttons in screen order, e.g. "back,home,recent". */
    private String buttonOrder() {
        // The three button containers share the parent of rl_back; any other child gets a null
        // name and is left out.
        ViewGroup buttons = (ViewGroup) bar().findViewById(R.id.rl_back).getParent();
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            int id = buttons.getChildAt(i).getId();
            String name = id == R.id.rl_back ? "back" : id == R.id.rl_home ? "home"
                    : id == R.id.rl_recent ? "recent" : null;
            if (name != null) {
                // A comma goes in only before the second and later names, giving
                // "back,home,recent" rather than a leading comma.
                order.append(order.length() > 0 ? "," : "").append(name);
            }
        }
        return order.toString();
    }

    /** A drag from the seek bar's start to x, ending with the finger lifted there. */
    private static void drag(SeekBar seekBar, float x) {
        // The drag starts at x = 0, so even a short move crosses the bar and ends at the given x.
        touch(seekBar, MotionEvent.ACTION_DOWN, 0);
        touch(seekBar, MotionEvent.ACTION_MOVE, x);
        touch(seekBar, MotionEvent.ACTION_UP, x);
    }

    private static void touch(View view, int action, float x) {
        // y is half the view's height, so every touch lands inside the seek bar whatever x is.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void heightSeekBarDragSetsBarHeightAndStoresIt() {
        start();
        SeekBar seekBar = row("height", R.id.sbHeight);
        // Progress 1 announces 32 and progress 5 announces 33, and 100 (below) announces 52, so 32
        // to 52 is the height range.
        seekBar.setProgress(1);
        assertEquals("sbHeight,32", lastSent());
        seekBar.setProgress(5);
        assertEquals("sbHeight,33", lastSent());
        // Progress set from code is not stored; only the end of a touch stores it, which is why it
        // is still 0 here.
        assertEquals(0, PrefsHelper.getInt(ctx, "Progress")); // stored only when a drag stops
        // The first drag ends mid-bar and is delivered; the second runs to the full width, which
        // clamps progress at its maximum of 100.
        drag(seekBar, seekBar.getWidth() / 2f);
        deliver();
        drag(seekBar, seekBar.getWidth());
        assertEquals(100, seekBar.getProgress());
        assertEquals("sbHeight,52", lastSent());
        deliver();
        // The announced height 52 is applied as px(52) on the bar's layout, and stored both in
        // PrefsHelper and in "app".
        assertEquals(px(52), bar().getLayoutParams().height);
        assertEquals(100, PrefsHelper.getInt(ctx, "Progress"));
        assertEquals(52, PrefsHelper.getInt(ctx, "sbHeight"));
        assertEquals(52, app.getInt("sbHeight", 0));
    }

    @Test
    public void heightTouchWithoutMovingStoresTheHeightNotTheProgress() {
        // Progress is seeded at 100 before start, so a touch at the far end with no move still
        // stores the height 52 that progress maps to.
        PrefsHelper.putInt(ctx, "Progress", 100);
        start();
        SeekBar seekBar = row("height", R.id.sbHeight);
        touch(seekBar, MotionEvent.ACTION_DOWN, seekBar.getWidth());
        touch(seekBar, MotionEvent.ACTION_UP, seekBar.getWidth());
        assertEquals(52, PrefsHelper.getInt(ctx, "sbHeight"));
    }

    @Test
    @Config(qualifiers = "+xhdpi")
    public void headerTitlesKeepTheirPixelSizeOnADenseScreen() {
        start();
        PreferencesFragment fragment = (PreferencesFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.flPreference);
        RecyclerView list = fragment.getListView();
        PreferenceGroup screen = fragment.getPreferenceScreen();
        int headers = 0;
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            if (screen.getPreference(i) instanceof PreferenceCategory
                    && !(screen.getPreference(i) instanceof Navbar_Effect_Preference)) {
                int pos = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter())
                        .getPreferenceAdapterPosition(screen.getPreference(i));
                // Scrolling binds the header's holder, which findViewHolderForAdapterPosition
                // needs to return a view.
                list.scrollToPosition(pos);
                idle();
                TextView title = list.findViewHolderForAdapterPosition(pos).itemView
                        .findViewById(android.R.id.title);
                assertEquals(ctx.getResources().getDimension(R.dimen._8sdp), title.getTextSize(), 0.01f);
                headers++;
            }
        }
        assertEquals(8, headers);
    }

    @Test
    public void autoHideRowFlipsBoxAndBarHidesItself() {
        start();
        CheckBox box = row("autoHide", R.id.chk_auto);
        // A click on the whole row flips the box, so the box is never clicked itself.
        row("autoHide", R.id.llAutohide).performClick();
        assertTrue(box.isChecked());
        assertEquals("isAutoHide,true", lastSent());
        assertTrue(app.getBoolean("isAutoHide", false));
        deliver();
        // Four seconds of clock let the bar hide itself: the back button turns invisible and the
        // bar shrinks below 32 dp.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.INVISIBLE, bar().findViewById(R.id.vBack).getVisibility());
        assertTrue(bar().getLayoutParams().height < px(32));

        row("autoHide", R.id.llAutohide).performClick();
        assertFalse(box.isChecked());
        assertEquals("isAutoHide,false", lastSent());
        deliver();
        assertEquals(View.VISIBLE, bar().findViewById(R.id.vBack).getVisibility());
        // Turning auto-hide off shows the buttons again and restores the 32 dp height.
        assertEquals(px(32), bar().getLayoutParams().height);
        assertFalse(app.getBoolean("isAutoHide", true));
    }

    @Test
    public void vibrateRowFlipsBoxAndBarVibratesOnPress() {
        start();
        CheckBox box = row("vibrate", R.id.chk_vibrate);
        row("vibrate", R.id.llVibration).performClick();
        assertTrue(box.isChecked());
        assertEquals("isVibrate,true", lastSent());
        assertTrue(app.getBoolean("isVibrate", false));
        deliver();
        View back = bar().findViewById(R.id.vBack);
        int[] at = new int[2];
        back.getLocationOnScreen(at);
        // Unlike press in the effect test, this touch goes through the bar's own dispatch, at the
        // back button's screen centre.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                at[0] + back.getWidth() / 2f, at[1] + back.getHeight() / 2f, 0);
        bar().dispatchTouchEvent(down);
        assertTrue(shadowOf((Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE))
                .isVibrating());
    }

    @Test
    public void backgroundColorScreenPaintsBarAndRow() {
        start();
        row("backgroundColor", R.id.ll_bg).performClick();
        BGColorActivity screen = opened(BGColorActivity.class);
        RecyclerView grid = screen.findViewById(R.id.rv_color_view);
        // The colour picker lays out four swatches per row, one per entry of al_color.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        String[] colors = ctx.getResources().getStringArray(R.array.al_color);
        assertEquals(colors.length, grid.getAdapter().getItemCount());
        // Position 2 of al_color is tapped, so its parsed colour is what the bar, both stores and
        // the row's static preview panel must show.
        int red = Color.parseColor(colors[2]);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals("colorBg," + red, lastSent());
        deliver();
        assertEquals(red, ((ColorDrawable) bar().getBackground()).getColor());
        assertEquals(red, app.getInt("colorBg", 0));
        assertEquals(red, PrefsHelper.getInt(ctx, PrefsHelper.bgColorNameKey));
        assertEquals(red, Background_Color_Preference.previewPanel.getColor());
        // Only the tapped swatch shows its mark; swatch 1 stays hidden.
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.iv_color_select).getVisibility());
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.iv_color_select).getVisibility());
        // Reopened, the screen marks the stored swatch (a stored position wins over none tapped).
        grid = opened(BGColorActivity.class, new Intent(ctx, BGColorActivity.class))
                .findViewById(R.id.rv_color_view);
        // A fresh intent with no tap still marks swatch 2, read back from the stored position.
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.iv_color_select).getVisibility());
        // The first swatch, stored as position 0, is marked too.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Position 0 is checked separately, since a stored 0 must still count as a selection and
        // not as none.
        assertMarkedOnReopen(BGColorActivity.class, 0);
    }

    @Test
    public void backgroundColorMoreAppButtonComesBackAfterAnAdError() {
        LoadedAd ad = LoadedAd.install();
        ActivityController<BGColorActivity> screen = Robolectric.buildActivity(BGColorActivity.class).setup();
        // The count is cleared after setup, so the single showing below comes from the more-app
        // tap alone.
        ad.shown = 0; // another ad has loaded since the screen showed one on opening
        View more = screen.get().findViewById(R.id.iv_moreapp);
        more.performClick();
        assertEquals(1, ad.shown);
        // Reporting an error on the shown ad with no error object, then pausing and resuming, must
        // leave the more-app button visible.
        ad.listener.onError(ad, null);
        screen.pause().resume();
        assertEquals(View.VISIBLE, more.getVisibility());
    }

    private void assertMarkedOnReopen(Class<? extends Activity> picker, int position) {
        // A plain intent rebuilds the picker, so the mark can come only from stored state.
        RecyclerView grid = opened(picker, new Intent(ctx, picker)).findViewById(R.id.rv_color_view);
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.iv_color_select).getVisibility());
    }

    @Test
    public void buttonColorScreenTintsBarButtonsAndRow() {
        start();
        row("buttonColor", R.id.cpv_my_lout).performClick();
        ButtonColorActivity screen = opened(ButtonColorActivity.class);
        RecyclerView grid = screen.findViewById(R.id.rv_color_view);
        String[] colors = ctx.getResources().getStringArray(R.array.al_color);
        // Position 7 of al_color is the tapped swatch, and its parsed colour is the expected tint.
        int blue = Color.parseColor(colors[7]);
        grid.findViewHolderForAdapterPosition(7).itemView.performClick();
        idle();
        assertEquals("colorBtn," + blue, lastSent());
        deliver();
        ImageView home = bar().findViewById(R.id.vHome);
        // Buttons are tinted with a MULTIPLY colour filter of the chosen colour, compared by
        // value.
        assertEquals(new PorterDuffColorFilter(blue, PorterDuff.Mode.MULTIPLY), home.getColorFilter());
        assertEquals(blue, app.getInt("colorBtn", 0));
        assertEquals(blue, PrefsHelper.getInt(ctx, PrefsHelper.buttonColorNameKey));
        assertEquals(blue, Button_Color_Preference.previewColorPanel.getColor());
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(7).itemView
                .findViewById(R.id.iv_color_select).getVisibility());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertMarkedOnReopen(ButtonColorActivity.class, 0);
    }

    @Test
    public void topBottomRadiosAndRowsMoveTheBar() {
        start();
        assertEquals(Gravity.BOTTOM, barGravity());
        int[] views = {R.id.rbBottom, R.id.rbTop, R.id.llBottom, R.id.llTop}; // ends at the top
        for (int i = 0; i < views.length; i++) {
            // Odd indexes pick top, so the sequence goes bottom, top, bottom, top, ending with the
            // bar at the top.
            boolean top = i % 2 == 1;
            row("topBottom", views[i]).performClick();
            assertEquals("isTop," + top, lastSent());
            deliver();
            assertEquals(top ? Gravity.TOP : Gravity.BOTTOM, barGravity());
            assertEquals(top ? 1 : 0, PrefsHelper.getInt(ctx, PrefsHelper.topBottomKey));
            // The fallback is the opposite of the expected value, so only a stored value passes.
            assertEquals(top, app.getBoolean("isTop", !top));
            assertEquals(top, ((RadioButton) row("topBottom", R.id.rbTop)).isChecked());
        }
    }

    @Test
    public void iconScreenSwitchesBarIconSet() {
        start();
        row("icon", R.id.llIcon).performClick();
        IconActivity screen = opened(IconActivity.class);
        LinearLayout rows = screen.findViewById(R.id.llButtonView);
        assertEquals(22, rows.getChildCount());
        // Each icon is one sixth of the screen width; at w400dp every icon row shares that width.
        int sixth = ctx.getResources().getDisplayMetrics().widthPixels / 6;
        assertEquals(sixth, rows.getChildAt(0).findViewById(R.id.ivHome).getLayoutParams().width);
        // Tapping row 3 announces isIcon,3; the tapped row is painted color_background, the others
        // white, and the bar's home icon becomes ic_white_a11.
        rows.getChildAt(3).findViewById(R.id.llMain).performClick();
        assertEquals("isIcon,3", lastSent());
        deliver();
        assertEquals(ctx.getColor(R.color.color_background),
                ((ColorDrawable) rows.getChildAt(3).getBackground()).getColor());
        assertEquals(ctx.getColor(R.color.white),
                ((ColorDrawable) rows.getChildAt(0).getBackground()).getColor());
        assertEquals(3, app.getInt("isIcon", 0));
        assertEquals(R.drawable.ic_white_a11, shadowOf(((ImageView) bar().findViewById(R.id.vHome))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void buttonOrderScreenReordersBar() {
        start();
        assertEquals("back,home,recent", buttonOrder());
        row("iconPosition", R.id.llIcon).performClick();
        ChangeIconPositionActivity screen = opened(ChangeIconPositionActivity.class);
        LinearLayout rows = screen.findViewById(R.id.llButtonView);
        // Six button orders are listed; row 2 turns the bar into home,recent,back.
        assertEquals(6, rows.getChildCount());
        rows.getChildAt(2).findViewById(R.id.llMain).performClick();
        assertEquals("isPosition,2", lastSent());
        deliver();
        assertEquals("home,recent,back", buttonOrder());
        assertEquals(2, app.getInt("isPosition", 0));
    }

    @Test
    public void resetSendsAndStoresDefaultsAndCancelDoesNothing() {
        // Every setting is seeded away from its default, and commit writes synchronously, so start
        // sees them.
        app.edit().putInt("colorBg", Color.RED).putInt("colorBtn", Color.BLUE).putBoolean("isTop", true)
                .putInt("isIcon", 3).putInt("isPosition", 2).putInt("sbHeight", 50)
                .putBoolean("isAutoHide", true).putBoolean("isVibrate", true).commit();
        PrefsHelper.putInt(ctx, PrefsHelper.topBottomKey, 1);
        PrefsHelper.putInt(ctx, "Progress", 90);
        start();
        assertEquals(Gravity.TOP, barGravity());
        // Only events sent after this count are compared, so startup announcements are ignored.
        int before = sent().size();

        View resetRow = row("resetToDefault", R.id.ll_reset);
        resetRow.performClick();
        // Cancelling sends nothing, changes no stored value and starts no activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0, sentSince(before).size());
        assertEquals(Color.RED, app.getInt("colorBg", 0));
        assertNull(shadowOf(main).getNextStartedActivity());

        resetRow.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The default background is black at alpha 85 of 255.
        int bg = Color.argb(85, 0, 0, 0);
        // Reset announces exactly these six events in this order; it sends no isPosition, so after
        // delivery the bar keeps the seeded order, home,recent,back.
        assertEquals(Arrays.asList("colorBg," + bg, "colorBtn," + Color.WHITE, "isTop,false", "isIcon,0",
                "sbHeight,32", "WallPaper"), sentSince(before));
        assertEquals(bg, app.getInt("colorBg", 0));
        assertEquals(Color.WHITE, app.getInt("colorBtn", 0));
        assertFalse(app.getBoolean("isTop", true));
        assertEquals(0, app.getInt("isIcon", -1));
        assertEquals(0, app.getInt("isPosition", -1));
        assertFalse(app.getBoolean("isAutoHide", true));
        assertFalse(app.getBoolean("isVibrate", true));
        assertEquals(0, PrefsHelper.getInt(ctx, "Progress"));
        assertEquals(0, PrefsHelper.getInt(ctx, PrefsHelper.topBottomKey));
        assertEquals(ctx.getColor(R.color.color_background),
                PrefsHelper.getInt(ctx, PrefsHelper.bgColorNameKey));
        assertEquals(ctx.getColor(R.color.white), PrefsHelper.getInt(ctx, PrefsHelper.buttonColorNameKey));
        deliver();
        assertEquals(Gravity.BOTTOM, barGravity());
        assertEquals(bg, ((ColorDrawable) bar().getBackground()).getColor());
        assertEquals(px(32), bar().getLayoutParams().height);
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY),
                ((ImageView) bar().findViewById(R.id.vHome)).getColorFilter());
        assertEquals("home,recent,back", buttonOrder());

        // Reset finishes the screen and restarts it with the isReset extra, also setting isReset
        // in "app" for the new instance.
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertTrue(restart.getBooleanExtra("isReset", false));
        assertTrue(app.getBoolean("isReset", false));
        Robolectric.buildActivity(MainActivity.class, restart).setup();
        idle();
        int restarted = sent().size(); // the runnable's defaults go out only 200 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Once restarted, the screen announces all eight defaults, including isPosition,0, which
        // puts the buttons back in order and clears isReset.
        assertEquals(Arrays.asList("isAutoHide,false", "isVibrate,false", "colorBtn," + Color.WHITE,
                "colorBg," + bg, "sbHeight,32", "isTop,false", "isIcon,0", "isPosition,0"),
                sentSince(restarted));
        deliver();
        assertEquals("back,home,recent", buttonOrder());
        assertFalse(app.getBoolean("isReset", true));
    }

    private List<String> sentSince(int from) {
        List<String> texts = new ArrayList<>();
        // Events from the given index on are read; from 0 reads all, and other event types are
        // skipped.
        for (AccessibilityEvent event : sent().subList(from, sent().size())) {
            if (event.getEventType() == AccessibilityEvent.TYPE_ANNOUNCEMENT) {
                // The announcement's content description carries the "key,value" text the service
                // parses.
                texts.add(event.getContentDescription().toString());
            }
        }
        return texts;
    }
}
