/*
 * Activity that only logs an error-level message when Android calls the onCreate overload taking a
 * PersistableBundle.
 */
package com.lorvovia.navigationbar.bar.soft;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public class DebugActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        Log.e("MMMMM", "onCreate: ");
    }
}
