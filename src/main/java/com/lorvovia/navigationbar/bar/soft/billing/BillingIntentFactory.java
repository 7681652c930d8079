/*
 * Supplies the single intent used to bind the store's billing service. Both public methods return
 * a new, identical intent on each call.
 */
package com.lorvovia.navigationbar.bar.soft.billing;

import android.content.Intent;

/**
 * Builds the explicit intent that binds the Play Store's in-app billing service. The package is
 * set because service intents must be explicit from Android 5.0 on.
 */
public class BillingIntentFactory {

    /**
     * The intent is built fresh on every call, so extras a caller adds never reach later binds.
     * SplashScreenTest passes this same intent to Robolectric to route the bind to its own binder.
     */
    public static Intent createBindIntent() {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        return intent;
    }

    /**
     * Same intent as createBindIntent.
     */
    public static Intent createIntent() {
        return createBindIntent();
    }
}
