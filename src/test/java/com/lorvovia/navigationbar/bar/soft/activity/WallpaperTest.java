/*
 * Follows the wallpaper paths end to end: the source chooser on MainActivity and its permission
 * requests, GalleryActivity grouping media rows into albums, AlbumImagesActivity listing one
 * album, CropImageActivity1 cropping and saving, and the bar service showing the result.
 * MediaProvider, registered under MediaStore.AUTHORITY, answers the app's image queries from rows
 * each test adds and records scanFile calls. Photos are real JPEG files under external storage, so
 * loaders decode true sizes, and image loads finish on other threads, so waitFor mixes looper
 * steps with real sleeps. The screens are linked by static state in AppUtils (storageDir,
 * albumPhotoPaths, selectedImage) and by intent extras.
 */
package com.lorvovia.navigationbar.bar.soft.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.isseiaoki.simplecropview.CropImageView;
import com.lorvovia.navigationbar.bar.soft.LoadedAd;
import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.service.BarHarness;
import com.lorvovia.navigationbar.bar.soft.service.NavigationBarService;
import com.lorvovia.navigationbar.bar.soft.share.PrefsHelper;
import com.lorvovia.navigationbar.bar.soft.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The wallpaper flows, from the settings row through gallery or camera and the crop screen to the bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WallpaperTest {

    /** The device's media store: answers the app's query with the rows the test put in. */
    private static class MediaProvider extends ContentProvider {
        /**
         * Tests append rows before opening a screen, and every query reads the list afresh.
         */
        final List<String[]> rows = new ArrayList<>(); // bucket_display_name, _data, _id
        /**
         * The arg of each call (for the camera, the output file's path), in call order.
         */
        final List<String> scanned = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor holds exactly the requested columns, each looked up by name; a column
            // outside the three known ones makes indexOf return -1 and the lookup throw.
            // Selection, args and sort are ignored, so every row comes back in insertion order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                MatrixCursor.RowBuilder builder = cursor.newRow();
                for (String column : projection) {
                    builder.add(row[Arrays.asList("bucket_display_name", "_data", "_id").indexOf(column)]);
                }
            }
            return cursor;
        }

        /** MediaStore.scanFile, which the platform calls for a camera intent's file Uri (target SDK below 30). */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Records the path and answers with an images Uri whose id is the call count, so the
            // first scan yields id 1 and the second id 2.
            scanned.add(arg);
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM,
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, scanned.size()));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Reports the provider as created; the write operations below change nothing.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private MediaProvider media;

    @Before
    public void setUp() {
        // Enabled first because the settings screens, MainActivity among them, leave for
        // Splash_screen while the service is off.
        BarHarness.enableService();
        // Registers the provider under the media store authority, so MediaStore queries from the
        // app resolve to it.
        media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until Glide's background loads have come back, bounded. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 1 ms looper time plus 10 ms real sleep (about 10 s); the final
        // assert turns a timeout into a failure instead of a hang.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static File image(File file, int width, int height) throws Exception {
        // Creates missing folders, then writes a solid red JPEG of exactly the given size, so
        // decoders see real dimensions.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static File photo(String name, int width, int height) throws Exception {
        // Places the photo under DCIM on external storage.
        return image(new File(Environment.getExternalStorageDirectory(), "DCIM/" + name), width, height);
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Fails here if the previous screen navigated somewhere else, before anything is built.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private MainActivity mainActivity() {
        // The idle lets work posted during setup, such as dialogs or loads, settle before the test
        // touches the screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** The next screen the activity started for a result, past the system's permission prompts. */
    private static ShadowActivity.IntentForResult nextForResult(Activity activity) {
        ShadowActivity.IntentForResult next;
        // requestPermissions also records the prompt as a start for result, so prompts are
        // skipped; returns null once nothing else is queued.
        do {
            next = shadowOf(activity).getNextStartedActivityForResult();
        } while (next != null && PERMISSION_PROMPT.equals(next.intent.getAction()));
        return next;
    }

    /**
     * The action of the system screen that Activity.requestPermissions starts.
     */
    private static final String PERMISSION_PROMPT = "android.content.pm.action.REQUEST_PERMISSIONS";

    /** Taps the wallpaper row, checks the chooser, taps one of its entries; the chooser closes. */
    private static void choose(MainActivity main, int entry) {
        main.findViewById(R.id.linearLayout_navigation_wallpaper).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Camera", ((TextView) dialog.findViewById(R.id.tv_camera)).getText().toString());
        assertEquals("Gallery", ((TextView) dialog.findViewById(R.id.tv_gallery)).getText().toString());
        // The entry's tap must dismiss the dialog whether or not it goes on to start anything.
        dialog.findViewById(entry).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sourceDialogAsksForPermissionThenOpensGallery() {
        MainActivity main = mainActivity();
        ShadowActivity shadow = shadowOf(main);

        choose(main, R.id.tv_gallery);
        // Without grants, the gallery entry asks for write and read storage under code 35, the
        // camera entry asks only for CAMERA under 34, and neither starts a screen.
        assertEquals(35, shadow.getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions));
        choose(main, R.id.tv_camera);
        assertEquals(34, shadow.getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA),
                Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions));
        assertNull(nextForResult(main));

        // Granting READ_EXTERNAL_STORAGE alone is enough: the gallery entry then opens
        // GalleryActivity for result under code 1001.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        choose(main, R.id.tv_gallery);
        ShadowActivity.IntentForResult gallery = nextForResult(main);
        assertEquals(1001, gallery.requestCode);
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
    }

    @Test
    public void galleryShowsAlbumsByBucketAndOpensAnAlbumsPhotos() throws Exception {
        GalleryActivity empty = open(GalleryActivity.class, new Intent(app, GalleryActivity.class));
        // With no rows, only the no-photos view is shown.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_no_photos).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rl_my_photos).getVisibility());

        String a = photo("a.jpg", 100, 50).getPath();
        String b = photo("b.jpg", 60, 80).getPath();
        String s = photo("s.jpg", 80, 60).getPath();
        File gone = photo("gone.jpg", 10, 10);
        // Five rows: two existing Camera photos, one Screens photo, a Gone row whose path never
        // existed, and a Camera row whose file is deleted later.
        media.rows.add(new String[]{"Camera", a, "1"});
        media.rows.add(new String[]{"Screens", s, "2"});
        media.rows.add(new String[]{"Camera", b, "3"});
        media.rows.add(new String[]{"Gone", "/nowhere/x.jpg", "4"});
        media.rows.add(new String[]{"Camera", gone.getPath(), "5"});
        GalleryActivity gallery = open(GalleryActivity.class, new Intent(app, GalleryActivity.class));
        RecyclerView albums = gallery.findViewById(R.id.rcv_album);
        assertEquals(View.GONE, gallery.findViewById(R.id.ll_no_photos).getVisibility());
        assertEquals(2, ((GridLayoutManager) albums.getLayoutManager()).getSpanCount());
        // Two albums, in order of first appearance: Camera, then Screens. The Gone row, whose file
        // does not exist, yields none, while gone.jpg still exists at this point.
        assertEquals(2, albums.getAdapter().getItemCount());
        View camera = albums.getChildAt(0);
        assertEquals("Camera", ((TextView) camera.findViewById(R.id.tv_album_name)).getText().toString());
        assertEquals("Screens", ((TextView) albums.getChildAt(1).findViewById(R.id.tv_album_name)).getText().toString());
        // The cover has loaded once the progress bar is gone and the image is still shown.
        waitFor(() -> camera.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.iv_album_image).getVisibility());
        assertTrue(((ImageView) camera.findViewById(R.id.iv_album_image)).getDrawable() instanceof BitmapDrawable);

        // Tapping an album passes its bucket name as album_name.
        camera.performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals("Camera", next.getStringExtra("album_name"));
        // The file is deleted after the gallery has listed it, before the album screen opens.
        assertTrue(gone.delete()); // removed from the phone meanwhile
        AlbumImagesActivity photos = open(AlbumImagesActivity.class, next);
        assertEquals("Camera", ((TextView) photos.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView grid = photos.findViewById(R.id.rcv_album_images);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The shared list holds the Camera paths in row order and still includes the deleted file.
        assertEquals(Arrays.asList(a, b, gone.getPath()), AppUtils.albumPhotoPaths);
        assertEquals(3, grid.getChildCount());
        // Each cell image is a third of the display height, by integer division (2400 px gives
        // 800).
        int third = photos.getResources().getDisplayMetrics().heightPixels / 3;
        assertEquals(third, grid.getChildAt(0).findViewById(R.id.iv_album_image).getHeight());
        // A photo that fails to load is marked and, tapped, only tells so.
        View broken = grid.getChildAt(2);
        waitFor(() -> broken.findViewById(R.id.iv_corrupt_image).getVisibility() == View.VISIBLE);
        broken.performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Tapping a broken photo only shows this alert and starts no crop screen.
        assertEquals("Image failed to load.", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertNull(shadowOf(photos).getNextStartedActivity());
    }

    @Test
    public void galleryMoreAppButtonShowsTheLoadedAd() {
        LoadedAd ad = LoadedAd.install();
        GalleryActivity gallery = open(GalleryActivity.class, new Intent(app, GalleryActivity.class));
        View more = gallery.findViewById(R.id.iv_more_app);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        assertEquals(1, ad.shown);
        // The gallery shows iv_blast while the ad is up and hides it when the ad is dismissed.
        View blast = gallery.findViewById(R.id.iv_blast);
        assertEquals(View.VISIBLE, blast.getVisibility());
        ad.listener.onInterstitialDismissed(ad);
        assertEquals(View.GONE, blast.getVisibility());
    }

    private static String size(Bitmap bitmap) {
        // Formats as width x height, such as "100x50", for one-line size checks.
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Test
    public void cropShapesRotateAndDoneSetTheBarsWallpaper() throws Exception {
        // The connected service is kept so the bar's wallpaper view can be read at the end.
        NavigationBarService service = BarHarness.connect();
        // The external storage root exists on a device; AppUtils.storageDir is fixed at class load.
        new File(AppUtils.storageDir).getParentFile().mkdirs();
        String path = photo("wide.jpg", 100, 50).getPath();
        // The list is static, so it is reset to hold exactly this one photo.
        AppUtils.albumPhotoPaths.clear();
        AppUtils.albumPhotoPaths.add(path);
        AlbumImagesActivity photos = open(AlbumImagesActivity.class,
                new Intent(app, AlbumImagesActivity.class).putExtra("album_name", "Camera"));
        ((RecyclerView) photos.findViewById(R.id.rcv_album_images)).getChildAt(0).performClick();
        Intent next = shadowOf(photos).getNextStartedActivity();
        // The album screen passes the chosen photo's path under the album_name key.
        assertEquals(path, next.getStringExtra("album_name"));

        CropImageActivity1 crop = open(CropImageActivity1.class, next);
        CropImageView view = crop.findViewById(R.id.cropImageView);
        waitFor(() -> view.getImageBitmap() != null);
        // The loaded bitmap keeps the file's own 100x50 size.
        assertEquals("100x50", size(view.getImageBitmap()));

        int[] buttons = {R.id.button1_1, R.id.button16_9, R.id.button3_4, R.id.button4_3, R.id.button9_16,
                R.id.buttonCircle, R.id.buttonCustom, R.id.buttonFitImage, R.id.buttonFree,
                R.id.buttonShowCircleButCropAsSquare};
        int primary = crop.getResources().getColor(R.color.colorPrimary);
        // After each click, only the clicked button's ColorDrawable background equals
        // colorPrimary, and every other button's differs.
        for (int button : buttons) {
            crop.findViewById(button).performClick();
            for (int other : buttons) {
                int color = ((ColorDrawable) crop.findViewById(other).getBackground()).getColor();
                assertEquals(other == button, color == primary);
            }
        }
        // Rotating right gives 50x100 and rotating left restores 100x50; the second left rotation
        // leaves the image portrait at 50x100 before 16:9 is chosen.
        crop.findViewById(R.id.buttonRotateRight).performClick();
        assertEquals("50x100", size(view.getImageBitmap()));
        crop.findViewById(R.id.buttonRotateLeft).performClick();
        assertEquals("100x50", size(view.getImageBitmap()));
        crop.findViewById(R.id.buttonRotateLeft).performClick();
        crop.findViewById(R.id.button16_9).performClick();

        crop.findViewById(R.id.buttonDone).performClick();
        // 250 ms of looper time lets the save finish before the file and preferences are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        File saved = new File(AppUtils.storageDir, "TempImage/profile.jpeg");
        // storageDir is the NavigationBar folder at the external storage root, and the saved path
        // is stored as ImagePath in AppSharedPref.
        assertTrue(saved.getPath().endsWith(
                Environment.getExternalStorageDirectory().getName() + "/NavigationBar/TempImage/profile.jpeg"));
        assertEquals(saved.getPath(), app.getSharedPreferences("AppSharedPref", 0).getString("ImagePath", null));
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Reads only the header dimensions, without decoding the pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), size);
        // A 16:9 frame on the 50x100 portrait image is as wide as the image, with a height of
        // 50*9/16 = 28.125, which gives 50x28.
        assertEquals("50x28", size.outWidth + "x" + size.outHeight);
        List<String> sent = new ArrayList<>();
        for (AccessibilityEvent event : shadowOf((AccessibilityManager)
                app.getSystemService(Context.ACCESSIBILITY_SERVICE)).getSentAccessibilityEvents()) {
            // Only events of type 16384 are counted.
            if (event.getEventType() == 16384) {
                sent.add(String.valueOf(event.getContentDescription()));
            }
        }
        // Saving announces WallPaper and then a colorBg value of black at alpha 85, in that order.
        assertEquals(Arrays.asList("WallPaper", "colorBg," + Color.argb(85, 0, 0, 0)), sent);
        assertTrue(crop.isFinishing());

        BarHarness.deliver(service);
        // After BarHarness.deliver, 1100 ms lets the bar load and show the saved 50x28 file.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ImageView wallpaper = BarHarness.bar(service).findViewById(R.id.wallPaper);
        assertEquals(View.VISIBLE, wallpaper.getVisibility());
        assertEquals("50x28", size(((BitmapDrawable) wallpaper.getDrawable()).getBitmap()));
    }

    @Test
    public void doneStillResetsTheColourChoiceWhenTheCropScreenIsGoneFirst() throws Exception {
        new File(AppUtils.storageDir).getParentFile().mkdirs();
        // The crop screen here gets no extra, so it reads the static selectedImage path instead.
        AppUtils.selectedImage = photo("done.jpg", 40, 20).getPath();
        ActivityController<CropImageActivity1> screen = Robolectric.buildActivity(CropImageActivity1.class,
                new Intent(app, CropImageActivity1.class)).setup();
        CropImageView view = screen.get().findViewById(R.id.cropImageView);
        waitFor(() -> view.getImageBitmap() != null);
        screen.get().findViewById(R.id.buttonDone).performClick();
        // The screen is destroyed before the save's delayed work runs, yet the background colour
        // preference still ends at color_background.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(app.getResources().getColor(R.color.color_background),
                PrefsHelper.getInt(app, PrefsHelper.bgColorNameKey));
    }

    @Test
    public void cameraResultOpensTheCropScreenOnTheCapturedFile() throws Exception {
        // With CAMERA granted, the camera entry goes straight to the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = mainActivity();
        choose(main, R.id.tv_camera);
        ShadowActivity.IntentForResult camera = nextForResult(main);
        assertEquals(234, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The platform has the media store turn the app's file Uri into the Uri the camera writes to.
        assertEquals(MediaStore.AUTHORITY, ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        // The first scanned path is the app's output file, which lies directly in the app's
        // external files directory.
        File output = new File(media.scanned.get(0));
        assertEquals(app.getExternalFilesDir(null), output.getParentFile());
        image(output, 64, 48); // what the camera app writes

        // A cancelled capture starts nothing.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertNull(nextForResult(main));
        Uri returned = Uri.parse("content://media/external/images/media/7");
        // An OK result with data uses the returned Uri as selectedImage and opens the crop screen
        // under code 501.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(returned));
        assertEquals(returned.toString(), AppUtils.selectedImage);
        assertEquals(501, nextForResult(main).requestCode);

        // An OK result with no data falls back to the file Uri of the output file.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult next = nextForResult(main);
        assertEquals(501, next.requestCode);
        assertEquals(Uri.fromFile(output).toString(), AppUtils.selectedImage);
        CropImageView view = open(CropImageActivity1.class, next.intent).findViewById(R.id.cropImageView);
        waitFor(() -> view.getImageBitmap() != null);
        // The crop screen loads the captured file at its written size of 64x48.
        assertEquals("64x48", size(view.getImageBitmap()));
    }
}
