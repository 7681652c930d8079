/*
 * Plays the system's part for the bar service under Robolectric. enableService writes the
 * accessibility secure settings and turns the shadow AccessibilityManager on. connect creates the
 * service and runs onServiceConnected. deliver forwards the events that views recorded in that
 * manager, filtered by the event-type mask from the service's manifest config. The static
 * delivered counter is the only shared state and is reset by enableService; bar finds the overlay
 * window the service added.
 */
package com.lorvovia.navigationbar.bar.soft.service;

import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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

    /**
     * Index of the next unforwarded event in the shadow manager's sent list, so repeated deliver
     * calls never hand one event over twice.
     */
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
        // Android views only record accessibility events while the manager reports enabled, so
        // without this the sent list stays empty and deliver forwards nothing.
        accessibility().setEnabled(true);
        delivered = 0;
    }

    /** Creates the service and calls onServiceConnected, as the system does once it is enabled. */
    public static NavigationBarService connect() {
        NavigationBarService service = Robolectric.setupService(NavigationBarService.class);
        // setupService only runs onCreate, so the connect callback is called here; the idle then
        // runs the main-looper work it posted, such as laying out the added window.
        service.onServiceConnected();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /**
     * Hands the service the events the app's views sent since the last call, of the types its
     * config asks for, as the system does.
     */
    public static void deliver(NavigationBarService service) {
        int eventTypes = serviceInfo().eventTypes;
        List<AccessibilityEvent> sent = accessibility().getSentAccessibilityEvents();
        for (; delivered < sent.size(); delivered++) {
            // An event type is a single bit, so an event passes only if that bit is also set in
            // the config's eventTypes mask.
            if ((sent.get(delivered).getEventType() & eventTypes) != 0) {
                service.onAccessibilityEvent(sent.get(delivered));
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** The service's info, read from its manifest entry and config xml as the system reads it. */
    private static AccessibilityServiceInfo serviceInfo() {
        Context app = RuntimeEnvironment.getApplication();
        // GET_META_DATA is needed so the resolved entry carries the meta-data naming the config
        // xml that the constructor below parses.
        ResolveInfo resolved = app.getPackageManager().resolveService(
                new Intent(AccessibilityService.SERVICE_INTERFACE).setPackage(app.getPackageName()),
                PackageManager.GET_META_DATA);
        try {
            return new AccessibilityServiceInfo(resolved, app);
        } catch (Exception e) {
            // Any failure, including a null resolve result when no matching service is declared,
            // becomes an unchecked error that fails the test.
            throw new IllegalStateException(e);
        }
    }

    /** The bar's root view (llMain) in the overlay window the service added, or null. */
    public static View bar(NavigationBarService service) {
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(
                service.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            // Only the window created with this service as its context counts; windows added by
            // other service instances are skipped.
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
