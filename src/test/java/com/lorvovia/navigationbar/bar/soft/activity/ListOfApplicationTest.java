/*
 * Drives the bar's home button through the bar window's real touch path and checks the app list
 * activity it starts. setUp registers two launcher apps with the shadow package manager, makes
 * AsyncTask background work run inline, and enables and connects the bar service through
 * BarHarness. Each test then calls openList, which long-presses home via press, takes the started
 * intent and builds ListOfApplication from it. press sends a DOWN at the button's centre, advances
 * the main looper by the hold time and then sends an UP, so the bar sees a real press duration.
 */
package com.lorvovia.navigationbar.bar.soft.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.service.BarHarness;
import com.lorvovia.navigationbar.bar.soft.service.NavigationBarService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app list that a long press on the bar's home button opens. */
@RunWith(RobolectricTestRunner.class)
public class ListOfApplicationTest {

    /**
     * Hold time for a long press: the platform's long-press timeout plus a 100 ms margin, so the
     * looper clock is past the threshold before the finger lifts.
     */
    private static final long LONG = ViewConfiguration.getLongPressTimeout() + 100;
    private final Application app = RuntimeEnvironment.getApplication();
    private NavigationBarService service;

    @Before
    public void setUp() throws Exception {
        for (String name : new String[]{"One", "Two"}) {
            // Each name gives package com.example.<lowercase name> with activity x.Main, and its
            // label becomes the text the list shows for that cell.
            ComponentName main = new ComponentName("com.example." + name.toLowerCase(), "x.Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main).nonLocalizedLabel = name;
            // A MAIN plus LAUNCHER filter makes the activity match a launcher intent query.
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
        // The list loads the apps in an AsyncTask: run its background work in place.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The service is enabled before connecting; press later reaches the bar's views through
        // the connected service.
        BarHarness.enableService();
        service = BarHarness.connect();
    }

    @Test
    public void longPressOnHomeShowsAppsAndTapLaunchesOne() {
        ListOfApplication list = openList();
        // The list opens as a floating window, and its content box is sized from the screen: 90%
        // of the width and 75% of the height, truncated to int (a 320x470 px screen gives
        // 288x352).
        assertTrue(list.getWindow().isFloating());
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        View box = list.findViewById(R.id.constraint);
        assertEquals((int) (screen.widthPixels * 0.9), box.getLayoutParams().width);
        assertEquals((int) (screen.heightPixels * 0.75), box.getLayoutParams().height);

        GridView grid = list.findViewById(R.id.mAppListGridView);
        List<String> names = new ArrayList<>();
        View two = null;
        // Walks the grid's laid-out cells, collecting labels and checking that every icon has a
        // drawable; the icon of the "Two" cell is kept as the tap target.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            names.add(((TextView) cell.findViewById(R.id.text_name)).getText().toString());
            assertNotNull(((ImageView) cell.findViewById(R.id.iv_app_icon)).getDrawable());
            if (names.get(i).equals("Two")) two = cell.findViewById(R.id.iv_app_icon);
        }
        // Other launcher apps may also be listed, so only membership is checked; on failure the
        // message shows the names that were found.
        assertTrue(names.toString(), names.contains("One") && names.contains("Two"));

        // Tapping the icon must start exactly that app's component and close the list.
        two.performClick();
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.two", "x.Main"), launched.getComponent());
        assertTrue(list.isFinishing());
    }

    @Test
    public void onlyLongPressOnHomeOpensListAndHomeTapClosesIt() {
        ListOfApplication list = openList();
        // A 10 ms tap on home while the list is open closes it and starts nothing, not even a new
        // list.
        press(R.id.vHome, 10);
        assertTrue(list.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Holding back as long as a long press on home still opens no list.
        press(R.id.vBack, LONG);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private ListOfApplication openList() {
        // The intent is checked and then used to build the activity, so whatever the bar put in it
        // reaches the list; the idle lets posted work, including the inline AsyncTask result, land
        // before the caller reads the grid.
        press(R.id.vHome, LONG);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ListOfApplication.class.getName(), opened.getComponent().getClassName());
        ListOfApplication list = Robolectric.buildActivity(ListOfApplication.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.isFinishing());
        return list;
    }

    /** Holds a finger on a bar button for the given time, as the bar's window receives it. */
    private void press(int button, long millis) {
        // Events go to the bar's root view so they travel through the whole hierarchy, as window
        // input would.
        View root = BarHarness.bar(service).getRootView();
        View view = root.findViewById(button);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The centre in screen coordinates; a 60x40 button located at (200, 10) gets (230, 30).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the looper by the hold time lets any long-press callback posted on DOWN fire
        // when millis exceeds the timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // The UP keeps the DOWN's down time so both belong to one gesture; the final idle runs the
        // click or any work the bar posts on release.
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
