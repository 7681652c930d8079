/*
 * Binds Album objects from a shared vector to item_phone_photo rows. The name is shown at once,
 * and Glide decodes the cover from its path. Each bind resets which of the spinner, image and
 * error icon are visible, and Glide's callbacks then switch them. A tap copies the album's photo
 * paths into the shared AppUtils.albumPhotoPaths list before starting AlbumImagesActivity, and the
 * intent carries only the album name.
 */
package com.lorvovia.navigationbar.bar.soft.picker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.activity.AlbumImagesActivity;
import com.lorvovia.navigationbar.bar.soft.model.Album;
import com.lorvovia.navigationbar.bar.soft.model.Photo;
import com.lorvovia.navigationbar.bar.soft.util.AppUtils;

import java.io.File;
import java.util.Vector;

/**
 * Shows albums as cover and name. A tap puts the album's photo paths into AppUtils.albumPhotoPaths
 * and opens AlbumImagesActivity on them.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

    /**
     * Used as Glide's lifecycle owner and to start the photo screen.
     */
    private Activity activity;
    /**
     * Read on every getItemCount and bind, so its contents must only change on the main thread,
     * followed by a notify.
     */
    private Vector<Album> albums;

    /**
     * The vector is held by reference; the caller fills it and then calls notifyDataSetChanged.
     */
    public AlbumAdapter(Activity activity, Vector<Album> albums) {
        this.activity = activity;
        this.albums = albums;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public void onBindViewHolder(final AlbumViewHolder holder, int position) {
        final Album album = albums.get(position);
        holder.albumName.setVisibility(View.VISIBLE);
        holder.albumName.setText(album.getName());

        // Every visibility is reset because holders are recycled. A row that showed the error icon
        // for one album must show the spinner and image again for the next one.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.corruptImage.setVisibility(View.GONE);
        holder.albumImage.setVisibility(View.VISIBLE);

        // Glide.with(activity) ties the request to the activity's lifecycle. into() on a recycled
        // holder's ImageView cancels the request made for its previous album, so a late callback
        // does not land on the wrong row.
        Glide.with(activity)
                .load(new File(album.getCoverPath()))
                .asBitmap()
                .placeholder(R.drawable.appicon)
                .listener(new RequestListener<File, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, File model, Target<Bitmap> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.albumImage.setVisibility(View.GONE);
                        holder.corruptImage.setVisibility(View.VISIBLE);
                        // true tells Glide the failure is handled, so it sets no error drawable
                        // itself; the hidden image and the visible corrupt icon stand as the
                        // result.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, File model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        // false lets Glide put the bitmap into the view.
                        return false;
                    }
                })
                .into(holder.albumImage);

        // A new listener is set on each bind, so a click always uses the album of the row's
        // current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so the list holds only this album's paths, in getPhotos order. An
                // album with no photos leaves the list empty.
                AppUtils.albumPhotoPaths.clear();
                for (Photo photo : album.getPhotos()) {
                    AppUtils.albumPhotoPaths.add(photo.getPath());
                }
                Intent intent = new Intent(activity, AlbumImagesActivity.class);
                intent.putExtra("album_name", album.getName());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_phone_photo, parent, false);
        return new AlbumViewHolder(view);
    }

    /**
     * Looks up the four views once per inflated row, so a bind does not search the view tree.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        TextView albumName;
        ImageView albumImage, corruptImage;
        ProgressBar progressBar;

        public AlbumViewHolder(View view) {
            super(view);

            albumName = view.findViewById(R.id.tv_album_name);
            albumImage = view.findViewById(R.id.iv_album_image);
            corruptImage = view.findViewById(R.id.iv_corrupt_image);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }
}
