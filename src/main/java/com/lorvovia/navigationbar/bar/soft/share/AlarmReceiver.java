/*
 * Builds and posts one notification per broadcast, alternating between promoting an entry from a
 * stored JSON list and opening the app's PolicyActivity. State lives in the how_to_know_sim_owner
 * preferences file: noti_list holds the JSON, noti_count counts notifications and picks the
 * branch, and m is the next list position. onReceive loads that state and picks a branch. It then
 * makes sure the channel exists on Android 8+, posts the notification under the current count as
 * its id, and writes the updated counters back.
 */
package com.lorvovia.navigationbar.bar.soft.share;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;

import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.activity.PolicyActivity;
import com.lorvovia.navigationbar.bar.soft.model.AdList;
import com.lorvovia.navigationbar.bar.soft.model.AdModel;

import java.util.ArrayList;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * These statics are reloaded from preferences on every broadcast, but notiList keeps its last
     * contents when the stored JSON is empty or has no items.
     */
    private static int notiCount=0;
    private static int listIndex=0;
    private static ArrayList<AdModel> notiList=new ArrayList<AdModel>();
    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.i("receive", "receive"+notiCount+"mmm"+listIndex+"mmm"+notiList.size());

        SharedPreferences sharedPreferences = context.getSharedPreferences("how_to_know_sim_owner", Context.MODE_PRIVATE);
        String json = sharedPreferences.getString("noti_list", "");
        notiCount = sharedPreferences.getInt("noti_count", 0);
        listIndex = sharedPreferences.getInt("m", 0);
        Log.i("json", "json"+json);

        if (!json.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            AdList adList = gson.fromJson(json,AdList.class);
            if(adList.getItems() != null && adList.getItems().size() > 0) {
                notiList.clear();
                notiList.addAll(adList.getItems());
            }
        }
        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent notificationIntent = new Intent(context, PolicyActivity.class);
        // If PolicyActivity is already in the task, CLEAR_TOP closes the activities above it
        // rather than stacking another copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent;
        NotificationCompat.Builder notificationBuilder;
        // every other notification promotes an entry from the stored list
        if(notiCount%2 == 0) {

            // If m is past the end of the list, including when the list is empty, the app's own
            // notification is shown instead of an entry.
            if (notiList.size() > listIndex) {
                Intent entryIntent = null;
                // Each entry's description is used as a package name: an installed package is
                // launched directly, otherwise a view intent for its market details page is built.
                if (isPackageInstalled(context, notiList.get(listIndex).getDescription()))
                    entryIntent = context.getPackageManager().getLaunchIntentForPackage(notiList.get(listIndex).getDescription());
                else{
                    try {
                        entryIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + notiList.get(listIndex).getDescription()));
                    } catch (ActivityNotFoundException e) {
                        entryIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + notiList.get(listIndex).getDescription()));
                    }
                }
                PendingIntent entryContentIntent = PendingIntent.getActivity(context, 0, entryIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // This channel id must equal the one created below, because on Android 8+ a
                // notification posted to a channel that does not exist is not shown.
                notificationBuilder = new NotificationCompat.Builder(context, context.getResources().getString(R.string.app_name) + " ChannelId");
                notificationBuilder
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(notiList.get(listIndex).getName())
                        .setContentText("Click here to open " + notiList.get(listIndex).getName().toLowerCase())
                        .setSound(alarmSound)
                        .setWhen(when)
                        .setAutoCancel(true)
                        .setContentIntent(entryContentIntent)
                        .setVibrate(new long[]{1000L, 1000L, 1000L, 1000L, 1000L});
                // Advance and wrap the position: with three entries, counts 0, 2 and 4 show
                // entries 0, 1 and 2, and m is back at 0 for count 6.
                listIndex++;
                if(listIndex>=notiList.size())
                    listIndex=0;

                SharedPreferences.Editor editor = sharedPreferences.edit();
                //set data in sharedpreferences
                editor.putInt("m", listIndex);
                //commit changes
                editor.commit();

            } else {
                // This fallback builder sets no sound, unlike the odd-count branch below.
                contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder = new NotificationCompat.Builder(context, context.getResources().getString(R.string.app_name)+" ChannelId");

                notificationBuilder
                        .setSmallIcon(R.drawable.appicon)
                        .setContentTitle(context.getText(R.string.app_name))
                        .setContentText("Click here to open " + context.getText(R.string.app_name).toString().toLowerCase())
                        .setWhen(when)
                        .setAutoCancel(true)
                        .setContentIntent(contentIntent)
                        .setVibrate(new long[]{1000L, 1000L, 1000L, 1000L, 1000L});
            }
        } else{
            // Odd counts always open PolicyActivity and play the default notification sound.
            contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder = new NotificationCompat.Builder(context, context.getResources().getString(R.string.app_name)+" ChannelId");

            notificationBuilder
                    .setSmallIcon(R.drawable.appicon)
                    .setContentTitle(context.getText(R.string.app_name))
                    .setContentText("Click here to open " + context.getText(R.string.app_name).toString().toLowerCase())
                    .setSound(alarmSound)
                    .setWhen(when)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .setVibrate(new long[]{1000L, 1000L, 1000L, 1000L, 1000L});
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = context.getResources().getString(R.string.app_name)+" ChannelId";
            String channelName = context.getResources().getString(R.string.app_name)+" Channel";
            // Repeating this on every broadcast is allowed: an existing channel with this id is
            // kept, and only its name can be updated.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Using the count as the id gives each notification its own slot, so earlier ones stay in
        // the shade instead of being replaced.
        notificationManager.notify(notiCount, notificationBuilder.build());
        notiCount++;

        SharedPreferences.Editor editor = sharedPreferences.edit();
        //set data in sharedpreferences
        editor.putInt("noti_count", notiCount);
        //commit changes
        editor.commit();

    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that is
     * turned into false; GET_ACTIVITIES only widens the returned info, which is ignored.
     */
    private boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
