/*
 * A runnable entry point rather than a check of behaviour. It launches the splash, advances the
 * main looper two seconds and takes whatever activity the splash started. It then builds that
 * screen from the same intent and renders its window to a PNG. The only assertion is that some
 * screen was started.
 */
package com.lorvovia.navigationbar.bar.soft;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * README's start command: launches the app in Robolectric, lets the splash run out and saves a
 * screenshot of the screen it reaches as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(Splash_screen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        // The class is looked up by name so any screen the splash picks can be built. asSubclass
        // fails at once if the class is not an Activity.
        Class<? extends Activity> screen =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        View decor = Robolectric.buildActivity(screen, next).setup().get().getWindow().getDecorView();
        // Uses the decor's size after setup; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, where target must already exist.
        // try-with-resources closes the file even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + screen.getSimpleName() + ", screenshot: target/start-screen.png");
    }
}
