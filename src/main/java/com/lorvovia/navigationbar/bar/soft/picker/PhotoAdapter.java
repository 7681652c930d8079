/*
 * Fills a grid of device photos from file paths, decoding each one directly from disk with Glide
 * and marking rows whose file fails to decode. A tap finishes the running gallery screen, then
 * either alerts that the image failed or opens the crop screen with the full path list and the
 * chosen path. Load failure reaches the click handler through the row view's tag. Each bind also
 * refreshes AppUtils.displayHeight from the display and sizes the image to a third of that height.
 */
package com.lorvovia.navigationbar.bar.soft.picker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.activity.CropImageActivity1;
import com.lorvovia.navigationbar.bar.soft.activity.GalleryActivity;
import com.lorvovia.navigationbar.bar.soft.share.DialogHelper;
import com.lorvovia.navigationbar.bar.soft.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    private Activity activity;
    /**
     * Replaced by the constructor's list, which is later passed whole to the crop screen. Its
     * order sets the row positions.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();


    public PhotoAdapter(Activity activity, ArrayList<String> photoPaths, String albumName) {
        this.activity = activity;
        this.photoPaths = photoPaths;
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder,final int position) {
        // Because holders are non-recyclable, a row's "failed" tag and click handler never move
        // onto another photo.
        holder.setIsRecyclable(false);

        holder.albumName.setVisibility(View.GONE);

        com.bumptech.glide.BitmapRequestBuilder<File, Bitmap> requestBuilder = Glide.with(activity)
                .load(new File(photoPaths.get(position)))
                .asBitmap();

        requestBuilder.placeholder(R.drawable.appicon);
        // With both the disk cache and the memory cache turned off, each bind decodes the file
        // again instead of reusing an earlier result.
        requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
        requestBuilder.skipMemoryCache(true);
        // Both callbacks return true, which tells Glide the listener has handled the result. Glide
        // then sets neither the bitmap nor an error drawable on the target, so the view switching
        // and setImageBitmap inside these callbacks do that work.
        requestBuilder.listener(new com.bumptech.glide.request.RequestListener<File, Bitmap>() {
            @Override
            public boolean onException(Exception e, File model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                e.printStackTrace();
                Log.e("onException: ", "onPath ==> " + photoPaths.get(position));
                holder.progressBar.setVisibility(View.GONE);
                holder.albumImage.setVisibility(View.GONE);
                holder.corruptImage.setVisibility(View.VISIBLE);
                // This tag is the only record of the failure. The click handler reads it to decide
                // between the alert and the cropper.
                holder.itemView.setTag("failed");
                return true;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, File model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                holder.corruptImage.setVisibility(View.GONE);
                holder.albumImage.setVisibility(View.VISIBLE);

                holder.albumImage.setImageBitmap(resource);
                return true;
            }
        });


        requestBuilder.into(holder.albumImage);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        AppUtils.displayHeight = displaymetrics.heightPixels;

        // The image height is a third of AppUtils.displayHeight; for example, 1800 gives 600 px.
        holder.albumImage.getLayoutParams().height = AppUtils.displayHeight / 3;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery screen is finished before either branch runs, so a tap on a failed
                // image also closes it.
                if (GalleryActivity.getInstance() != null && !GalleryActivity.getInstance().isFinishing()) {
                    GalleryActivity.getInstance().finish();
                }
                // The row's root view must be a RelativeLayout for this cast. Its tag stays empty
                // unless the load has failed.
                RelativeLayout parentView = (RelativeLayout) v;
                String linkTag = "";

                if (parentView.getTag() != null) {
                    linkTag = parentView.getTag().toString();
                }
                // Example: a row whose load failed has the tag "failed" and shows the alert. A row
                // that loaded, or is still loading, has no tag and opens the cropper.
                if (linkTag != null && !linkTag.equals("")) {
                    Log.e("onClick: ", "getTag ==> " + parentView.getTag());
                    if (linkTag.equals("failed")) {

                        DialogHelper.showAlert(activity, activity.getString(R.string.app_name), "Image failed to load.");
                    } else {
                        openCropper(v);
                    }
                } else {
                    openCropper(v);
                }
            }

            private void openCropper(View v) {
                // The chosen path goes into the static AppUtils.selectedImage as well as into the
                // "album_name" extra.
                AppUtils.selectedImage=photoPaths.get(position);
                Intent intent = new Intent(activity, CropImageActivity1.class);
                intent.putStringArrayListExtra("image_list", photoPaths);
                intent.putExtra("album_name", AppUtils.selectedImage);
                // The "activity" extra is forwarded as "PhotoAlbum" only when a gallery instance
                // is still returned and its own intent carries an "activity" extra.
                if (GalleryActivity.getInstance() != null) {
                    if (GalleryActivity.getInstance().getIntent().hasExtra("activity")) {
                        intent.putExtra("activity", "PhotoAlbum");
                    }
                }
                intent.putExtra("is_from", true);
                activity.startActivity(intent);
            }

        });
    }


    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_phone_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        TextView albumName;
        ImageView albumImage, corruptImage;
        ProgressBar progressBar;

        public PhotoViewHolder(View view) {
            super(view);

            albumName = view.findViewById(R.id.tv_album_name);
            albumImage = view.findViewById(R.id.iv_album_image);
            corruptImage = view.findViewById(R.id.iv_corrupt_image);
            progressBar = view.findViewById(R.id.progressBar);

        }
    }
}
