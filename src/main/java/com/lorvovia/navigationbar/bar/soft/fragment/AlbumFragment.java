/*
 * Queries the device's image store through MediaStore and groups the returned images into albums
 * by bucket name. The albums appear in a two-column grid, or an empty-state layout is shown when
 * there are none. initViews binds the layouts and attaches an adapter over the albums vector.
 * loadAlbums then fills that same vector and notifies the adapter, so initViews must run first. A
 * bucket name is added to albumNames exactly when its album is added to albums, which keeps the
 * two vectors in step.
 */
package com.lorvovia.navigationbar.bar.soft.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.model.Album;
import com.lorvovia.navigationbar.bar.soft.model.Photo;
import com.lorvovia.navigationbar.bar.soft.picker.AlbumAdapter;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

public class AlbumFragment extends Fragment {
    /**
     * Passed to AlbumAdapter at construction. loadAlbums refills this same vector in place and
     * then notifies the adapter instead of assigning a new vector.
     */
    private Vector<Album> albums = new Vector<>();
    private AlbumAdapter albumAdapter;
    /**
     * Holds one entry per album in albums, in the same order, and decides whether a row joins an
     * existing album or starts a new one.
     */
    private Vector<String> albumNames = new Vector<>();
    private RecyclerView recyclerView;
    private LinearLayout noPhotosLayout;
    private RelativeLayout myPhotosLayout;

    private void initViews(View view) {
        myPhotosLayout = view.findViewById(R.id.rl_my_photos);
        noPhotosLayout = view.findViewById(R.id.ll_no_photos);
        recyclerView = view.findViewById(R.id.rcv_album);
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        Log.e("AlbumSize", "initViewAction: " + albums.size());
        albumAdapter = new AlbumAdapter(getActivity(), albums);
        recyclerView.setAdapter(albumAdapter);
    }

    private void loadAlbums() {
        // The fields outlive the view, so a new view starts from no albums.
        albums.clear();
        albumNames.clear();
        try {
            // The selection string below refers to columns by position: column 1 is
            // bucket_display_name and column 2 is _data, so this order must be kept.
            String[] projection = {"bucket_display_name", "_data", "_id"};
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // The selection groups the rows by bucket, so one row per album comes back
            Cursor cursor = getActivity().getContentResolver().query(uri, projection, "1) GROUP BY 1,(2", null, "date_modified DESC");
            // A null cursor and an empty result both show the empty-state layout and return before
            // any album is built. The cursor is closed on this path too.
            if (cursor == null || cursor.getCount() <= 0) {
                Log.e("AlbumSize", "initViewAction: out ");
                myPhotosLayout.setVisibility(View.GONE);
                noPhotosLayout.setVisibility(View.VISIBLE);
                if (cursor != null) {
                    cursor.close();
                }
                return;
            }
            Log.i("DeviceImageManager", " query count=" + cursor.getCount());
            noPhotosLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Rows arrive newest first by date_modified, so the first row seen for a bucket
            // supplies that album's cover path and id.
            if (cursor.moveToFirst()) {
                int bucketNameIndex = cursor.getColumnIndex("bucket_display_name");
                int dataIndex = cursor.getColumnIndex("_data");
                int idIndex = cursor.getColumnIndex("_id");
                do {
                    String bucketName = cursor.getString(bucketNameIndex);
                    String path = cursor.getString(dataIndex);
                    String id = cursor.getString(idIndex);
                    Photo photo = new Photo();
                    photo.setBucketName(bucketName);
                    photo.setPath(path);
                    // An exception here, such as a non-numeric id, is caught by the outer catch,
                    // which ends the load at this row.
                    photo.setId(Integer.parseInt(id));
                    // For a known bucket, the photo goes into the first album with that name, but
                    // only if its file is non-empty. File.length() is 0 for a missing file as
                    // well, so such rows are logged and dropped.
                    if (albumNames.contains(bucketName)) {
                        Iterator<Album> it = albums.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            Album album = it.next();
                            if (album.getName().equals(bucketName)) {
                                if (new File(path).length() != 0) {
                                    album.getPhotos().add(photo);
                                    Log.i("DeviceImageManager", "A photo was added to album => " + bucketName);
                                    break;
                                } else
                                    Log.e("initViewAction: ", "data --> " + path + " size --> " + new File(path).length());
                                break;
                            }
                        }
                    } else if (new File(path).length() != 0) {
                        Album newAlbum = new Album();
                        Log.i("DeviceImageManager", "A new album was created => " + bucketName);
                        newAlbum.setAlbumId(photo.getId());
                        newAlbum.setName(bucketName);
                        newAlbum.setCoverPath(photo.getPath());
                        newAlbum.getPhotos().add(photo);
                        Log.i("DeviceImageManager", "A photo was added to album => " + bucketName);
                        albums.add(newAlbum);
                        albumNames.add(bucketName);
                    }
                } while (cursor.moveToNext());
                // albums is initialised as a field, so this branch runs when every row was skipped
                // because its file was empty or missing.
                if (albums == null || albums.size() <= 0) {
                    Log.e("AlbumSize", "initViewAction: else ");
                    myPhotosLayout.setVisibility(View.GONE);
                    noPhotosLayout.setVisibility(View.VISIBLE);
                } else {
                    Log.e("AlbumSize", "initViewAction: if ");
                    // Redraws the grid from the refilled vector.
                    albumAdapter.notifyDataSetChanged();
                }

            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The arguments bundle is empty and nothing in this class reads it.
     */
    public static AlbumFragment newInstance() {
        Bundle args = new Bundle();

        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        Log.e("PhotoFragment", "onCreateView: ");
        // initViews creates albumAdapter and looks up the layouts that loadAlbums uses, so it must
        // run first.
        initViews(view);
        loadAlbums();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
