/*
 * Shows a dialog-styled grid of every launchable app. onCreate stores the screen size in AppUtils
 * statics, registers a receiver that closes the screen on a "ListOfApplication" broadcast, and
 * sizes the container. It then starts LoadAppsTask, which builds the AppItem list on a background
 * thread. onPostExecute hands the list to AppListAdapter on the UI thread, unless the activity was
 * destroyed in the meantime.
 */
package com.lorvovia.navigationbar.bar.soft.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.model.AppItem;
import com.lorvovia.navigationbar.bar.soft.picker.AppListAdapter;
import com.lorvovia.navigationbar.bar.soft.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ListOfApplication extends AppCompatActivity {

    private List<AppItem> appList;
    private LinearLayout container;
    private TextView titleView;
    private GridView gridView;

    /**
     * Finishes this activity when a broadcast with action "ListOfApplication" arrives; it is
     * registered in onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Resolves every activity matching MAIN with the LAUNCHER category and reads its label, icon
     * and package name. A package with two launcher entries therefore yields two items with the
     * same package name.
     */
    private List<AppItem> loadInstalledApps() {
        List<AppItem> appList = new ArrayList<>();
        Intent launchIntent = new Intent(Intent.ACTION_MAIN, null);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = getPackageManager().queryIntentActivities(launchIntent, 0);

        for (int i = 0; i < apps.size(); i++) {
            ResolveInfo appInfo = apps.get(i);
            String appName = appInfo.activityInfo.loadLabel(getPackageManager()).toString();
            Drawable appIcon = appInfo.activityInfo.loadIcon(getPackageManager());
            String packageName = appInfo.activityInfo.packageName;

            appList.add(new AppItem(appName, appIcon, packageName));
        }

        return appList;
    }

    private void initViews() {
        gridView = findViewById(R.id.mAppListGridView);
        container = findViewById(R.id.constraint);
        titleView = findViewById(R.id.dialogTitle);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText("List of Apps");
        titleView.setTextColor(Color.WHITE);
    }

    /**
     * The container takes 90% of the screen width and 75% of its height; a 1080x1920 screen gives
     * 972 by 1440 pixels. The list is cleared here, and the task then replaces it with a new one.
     */
    private void populateList() {
        if (appList != null) {
            appList.clear();
        }

        container.getLayoutParams().height = (int) (AppUtils.screenHeight * 0.75);
        container.getLayoutParams().width = (int) (AppUtils.screenWidth * 0.9);

        new LoadAppsTask().execute();
    }

    public class LoadAppsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the UI thread because loading every label and icon can be slow; appList is
            // only read afterwards in onPostExecute.
            appList = loadInstalledApps();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // isDestroyed exists from API 17 onward. If the activity was destroyed while loading,
            // the adapter is not attached; below API 17 the check is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                return;
            }

            onCleanup();

            AppListAdapter appListAdapter = new AppListAdapter(ListOfApplication.this, appList);
            gridView.setAdapter(appListAdapter);
        }
    }

    private void onCleanup() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before content is set.
        // setFinishOnTouchOutside(false) keeps this dialog-styled screen open when the user taps
        // outside it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_application);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // These static values are shared: populateList sizes the container from them, and
        // IconActivity derives its icon size from screenWidth.
        AppUtils.screenWidth = size.x;
        AppUtils.screenHeight = size.y;

        registerReceiver(finishReceiver, new IntentFilter("ListOfApplication"));

        initViews();
        populateList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onCleanup();
        // Balances the registerReceiver call in onCreate so the receiver is not left registered
        // after the activity is gone.
        unregisterReceiver(finishReceiver);
    }
}
