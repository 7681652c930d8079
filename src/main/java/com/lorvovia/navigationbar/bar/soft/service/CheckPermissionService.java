package com.lorvovia.navigationbar.bar.soft.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.lorvovia.navigationbar.bar.soft.activity.MainActivity;
import com.lorvovia.navigationbar.bar.soft.license.LicenseChecker;

/**
 * Started service that polls LicenseChecker and opens MainActivity once the check passes. onBind
 * returns null, so it cannot be bound.
 */
public class CheckPermissionService extends Service {
    private Runnable r;
    private Handler handler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.e("CheckPermission","CheckPermissionService");
        handler = new Handler();
        r = new PermissionCheckTask(this);
        // The first check runs 500 ms after creation, and retries follow every 300 ms.
        handler.postDelayed(r,500);
    }

    class PermissionCheckTask implements Runnable {
        final CheckPermissionService service;

        PermissionCheckTask(CheckPermissionService service) {
            this.service = service;
        }

        @Override
        public void run() {
            if(LicenseChecker.isValid(service)) {
                Intent i = new Intent(service, MainActivity.class);
                // NEW_TASK is needed because a Service has no task of its own to start an activity
                // into.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("just_enable", true);
                service.startActivity(i);
                // Stopping here is the only way the polling ends.
                service.stopSelf();
            } else {
                // poll again until the check passes
                service.handler.postDelayed(service.r,300);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after it is killed, which restarts
        // polling in onCreate.
        return START_STICKY;
    }
}
