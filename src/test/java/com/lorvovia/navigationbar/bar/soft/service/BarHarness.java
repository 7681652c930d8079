package com.lorvovia.navigationbar.bar.soft.service;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.lorvovia.navigationbar.bar.soft.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * Test side of the device: enables the bar service in the accessibility settings as a user does,
 * connects it as the system does, and hands it the events the app's views sent.
 */
public final class BarHarness {

    private static int delivered;

    private BarHarness() {
    }

    /** Enables NavigationBarService in Settings.Secure and turns accessibility events on. */
    public static void enableService() {
        Context app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/.service.NavigationBarService");
        accessibility().setEnabled(true);
        delivered = 0;
    }

    /** Creates the service and calls onServiceConnected, as the system does once it is enabled. */
    public static NavigationBarService connect() {
        NavigationBarService service = Robolectric.setupService(NavigationBarService.class);
        service.onServiceConnected();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /** Hands the service every event the app's views sent since the last call. */
    public static void deliver(NavigationBarService service) {
        List<AccessibilityEvent> sent = accessibility().getSentAccessibilityEvents();
        for (; delivered < sent.size(); delivered++) {
            service.onAccessibilityEvent(sent.get(delivered));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The bar's root view (llMain) in the overlay window the service added, or null. */
    public static View bar(NavigationBarService service) {
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(
                service.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (window.getContext() == service) {
                return window.findViewById(R.id.llMain);
            }
        }
        return null;
    }

    private static ShadowAccessibilityManager accessibility() {
        return shadowOf((AccessibilityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACCESSIBILITY_SERVICE));
    }
}
