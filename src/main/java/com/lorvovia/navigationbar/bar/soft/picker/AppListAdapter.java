/*
 * Backs a list of apps, one row per AppItem showing its name and icon. Tapping a row's icon
 * launches that app's package and then finishes the hosting screen. Rows are inflated once, and
 * their child views are kept in a view holder stored as the row's tag. The AppItem list is kept by
 * reference, so the owner's changes to it appear on the next rebind.
 */
package com.lorvovia.navigationbar.bar.soft.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.model.AppItem;

import java.util.List;

public class AppListAdapter  extends BaseAdapter {

    private LayoutInflater inflater;

    private List<AppItem> apps;
    /**
     * Besides supplying the package manager and starting the launch, this must be an Activity by
     * the time an icon is tapped, because the click handler casts it in order to finish the
     * screen.
     */
    Context context;

    public AppListAdapter(Context context, List<AppItem> apps) {
        this.context =  context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the AppItem stored there.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Log.e("Called", "onClick: "+position );

        AppViewHolder viewHolder;
        View view;
        // A null convertView means there is no row to reuse. A new row is then inflated and its
        // child views are looked up once and stored in the tag, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            viewHolder = new AppViewHolder();
            view = inflater.inflate(R.layout.list_of_apps_item_row, parent, false);

            viewHolder.nameText = view.findViewById(R.id.text_name);
            viewHolder.iconImage = view.findViewById(R.id.iv_app_icon);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (AppViewHolder) view.getTag();
        }
        viewHolder.nameText.setText(apps.get(position).getName());
       viewHolder.iconImage.setImageDrawable(apps.get(position).getIcon());

       // A new listener is attached on every bind and replaces the one a recycled row carried, so
       // the captured position always matches the item the row now shows.
       viewHolder.iconImage.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               Log.e("Position", "onClick: "+position );
               Intent intent = new Intent("android.intent.action.MAIN", null);
               intent.addCategory("android.intent.category.LAUNCHER");
               context.getPackageManager().queryIntentActivities(intent, 0);

               PackageManager manager = context.getPackageManager();
               try {
                   Intent launchIntent = manager.getLaunchIntentForPackage(apps.get(position).getPackageName());
                   // A package without a launchable activity gives null here. Throwing routes it
                   // to the catch block, so nothing is started and the screen stays open.
                   if (launchIntent == null) {
                       throw new PackageManager.NameNotFoundException();
                   }
                   launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                   context.startActivity(launchIntent);
                   ((Activity)context).finish();
               }
               catch (PackageManager.NameNotFoundException e) {
                   System.out.print("") ;

               }


           }
       });


        return view;
    }

    static class AppViewHolder {
        TextView nameText;
        ImageView iconImage;
    }
}
