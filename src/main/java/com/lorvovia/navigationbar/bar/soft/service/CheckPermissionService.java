/*
 * Polls a license check on the main thread and, once it passes, opens MainActivity and stops the
 * service. onCreate posts the first check after 500 ms, and each failed check reposts the same
 * task 300 ms later. Polling therefore continues until a check succeeds or the service is
 * destroyed.
 */
package com.lorvovia.navigationbar.bar.soft.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.lorvovia.navigationbar.bar.soft.activity.MainActivity;
import com.lorvovia.navigationbar.bar.soft.license.LicenseChecker;

public class CheckPermissionService extends Service {
    private Runnable checkTask;
    private Handler handler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.e("CheckPermission","CheckPermissionService");
        // The handler is created in onCreate, which runs on the main thread, so every check runs
        // on the main looper.
        handler = new Handler();
        checkTask = new PermissionCheckTask(this);
        handler.postDelayed(checkTask,500);
    }

    class PermissionCheckTask implements Runnable {
        final CheckPermissionService service;

        PermissionCheckTask(CheckPermissionService service) {
            this.service = service;
        }

        @Override
        public void run() {
            if(LicenseChecker.isValid(service)) {
                Intent intent = new Intent(service, MainActivity.class);
                // NEW_TASK is required because a service has no activity task of its own to start
                // into.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("just_enable", true);
                service.startActivity(intent);
                service.stopSelf();
            } else {
                // poll again until the check passes
                service.handler.postDelayed(service.checkTask,300);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and restarts polling.
        return START_STICKY;
    }
}
