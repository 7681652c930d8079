/*
 * Checks UrlRotator.openNext with a single stored link: every call is expected to start a VIEW
 * intent for that link, so wrapping past the end of the list lands back on it.
 */
package com.lorvovia.navigationbar.bar.soft.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorvovia.navigationbar.bar.soft.model.Config;
import com.lorvovia.navigationbar.bar.soft.util.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The more-apps link: each call opens the next stored link and wraps after the last. */
@RunWith(RobolectricTestRunner.class)
public class UrlRotatorTest {

    @After
    public void clearLinks() {
        // links is a static list, so it is emptied after each test to keep the link from reaching
        // other tests.
        AppUtils.links.clear();
    }

    @Test
    public void oneLinkOpensAgainOnEveryCall() {
        Config only = new Config();
        only.link = "https://example.com/one";
        AppUtils.links.add(only);
        Activity activity = Robolectric.setupActivity(Activity.class);
        for (int call = 0; call < 3; call++) {
            UrlRotator.openNext(activity);
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the intent its own call started.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(only.link, opened.getDataString());
        }
    }
}
