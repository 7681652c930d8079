package com.lorvovia.navigationbar.bar.soft;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorvovia.navigationbar.bar.soft.activity.PolicyActivity;
import com.lorvovia.navigationbar.bar.soft.activity.WelcomeActivity;
import com.lorvovia.navigationbar.bar.soft.share.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private String screenAfterSplash() {
        Splash_screen splash = Robolectric.buildActivity(Splash_screen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void opensStartScreenWhileAdsAreOn() {
        assertEquals(PolicyActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void opensWelcomeWhenAdsWereRemoved() {
        PrefsHelper.saveBoolean(RuntimeEnvironment.getApplication(), "is_ads_removed", true);
        assertEquals(WelcomeActivity.class.getName(), screenAfterSplash());
    }
}
