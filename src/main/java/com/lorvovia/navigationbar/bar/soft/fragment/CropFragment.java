/*
 * Hosts a crop screen: the image held in AppUtils.selectedImage is loaded into a CropImageView,
 * the user picks a crop shape or rotates, and Done crops, saves and hands the bitmap back to the
 * host activity. One click listener drives every mode and action button, switching the crop mode
 * and keeping at most one mode button highlighted. After a crop, cropCallback stores the saved
 * path in shared preferences and sends two accessibility announcements through the Done button 200
 * ms apart. It then returns the bitmap either at once or after an interstitial ad closes or fails.
 * A progress dialog fragment covers loading and cropping, and the load, save and error callbacks
 * remove it.
 */
package com.lorvovia.navigationbar.bar.soft.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import com.lorvovia.navigationbar.bar.soft.MainApplication;
import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.activity.CropImageActivity1;
import com.lorvovia.navigationbar.bar.soft.activity.GalleryActivity;
import com.lorvovia.navigationbar.bar.soft.share.PrefsHelper;
import com.lorvovia.navigationbar.bar.soft.util.AppUtils;
import com.lorvovia.navigationbar.bar.soft.util.LayoutUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.File;

@SuppressLint({"ResourceAsColor"})
public class CropFragment extends Fragment {
    // The "WhenCalled" logs number the creation steps: 1 here, 2 in onCreate, 3 in onCreateView,
    // 4 in onViewCreated.
    public static CropFragment newInstance() {
        CropFragment fragment = new CropFragment();
        fragment.setArguments(new Bundle());
        Log.e("WhenCalled", "getInstance: 1");
        return fragment;
    }

    public Button customButton;
    public Button fitImageButton;
    public Button freeButton;
    public Button circleButton;
    public Button circleSquareButton;
    private CropImageView cropImageView;
    private LinearLayout layoutRoot;
    // The view whose click started the crop. It is null until Done is pressed, and cropCallback
    // uses it for both announcements.
    private View pendingView = null;
    public Button ratio16to9Button;
    public Button ratio1to1Button;
    public Button ratio3to4Button;
    public Button ratio4to3Button;
    public Button ratio9to16Button;
    // Opened in onCreate as "AppSharedPref" in multi-process mode; receives the cropped image path
    // under "ImagePath".
    SharedPreferences appSharedPref;
    // Opened in onCreate as the private "app" file; receives the "colorBg" value after a crop.
    SharedPreferences appPrefs;
    // Shared by every button wired in initViews. Crop-mode cases clear all ten mode-button
    // highlights and then paint the pressed one with colorPrimary, so only the current mode stays
    // marked.
    private final OnClickListener cropModeClickListener = new OnClickListener() {
        @Override
        @SuppressLint({"ResourceAsColor", "NonConstantResourceId"})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.buttonDone:
                    AppUtils.albumPhotoPaths.clear();
                    // pendingView must be set before startCrop, because cropCallback sends its
                    // accessibility events through it.
                    pendingView=view;
                    startCrop();
                    break;
                case R.id.button1_1:
                    resetButtonBackgrounds();
                    // A view's own findViewById matches its own id, so this returns
                    // ratio1to1Button itself.
                    ratio1to1Button.findViewById(R.id.button1_1).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                    return;
                case R.id.button16_9:
                    resetButtonBackgrounds();
                    ratio16to9Button.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    return;
                case R.id.button3_4:
                    resetButtonBackgrounds();
                    ratio3to4Button.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    return;
                case R.id.button4_3:
                    resetButtonBackgrounds();
                    ratio4to3Button.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    return;
                case R.id.button9_16:
                    resetButtonBackgrounds();
                    ratio9to16Button.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    return;
                case R.id.buttonCircle:
                    resetButtonBackgrounds();
                    circleButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
                    return;
                case R.id.buttonCustom:
                    resetButtonBackgrounds();
                    customButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    // Custom mode uses a fixed 7:5 frame, not the 8:1 ratio set in onViewCreated.
                    cropImageView.setCustomRatio(7, 5);
                    return;
                case R.id.buttonFitImage:
                    resetButtonBackgrounds();
                    fitImageButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    return;
                case R.id.buttonFree:
                    resetButtonBackgrounds();

                    freeButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropImageView.setCropMode(CropImageView.CropMode.FREE);
                    return;
                case R.id.buttonRotateLeft:
                    // Rotation leaves the crop mode and the button highlights unchanged.
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    return;
                case R.id.buttonRotateRight:
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    return;
                case R.id.buttonShowCircleButCropAsSquare:
                    resetButtonBackgrounds();
                    circleSquareButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropImageView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    return;
                case R.id.tv_back:
                    ((CropImageActivity1) getActivity()).onBackPressed();
                    return;
                default:
                    return;
            }
        }
    };
    // Closes the dialog that onActivityResult opens, whether the load succeeds or fails.
    private final LoadCallback loadCallback = new LoadCallback() {
        @Override
        public void onSuccess() {
            dismissProgressDialog();
        }

        @Override
        public void onError() {
            dismissProgressDialog();
        }
    };
    // Runs when cropping finishes. The progress dialog stays open here, because saveCallback or an
    // error callback closes it.
    private final CropCallback cropCallback = new CropCallback() {
        @Override
        public void onError() {
            dismissProgressDialog();
        }

        @Override
        public void onSuccess(Bitmap bitmap) {
            // The stored value appends the file name to the returned folder, so a result of
            // "/data/img" is saved as "/data/img/profile.jpeg".
            String path = AppUtils.saveProfileImage(bitmap);
            Log.e("CropFile", "onSuccess: " + path);
            SharedPreferences.Editor editor = appSharedPref.edit();
            editor.putString("ImagePath", path + "/profile.jpeg");
            editor.apply();
            // Announce the new wallpaper setting through an accessibility event
            pendingView.setContentDescription("WallPaper");
            pendingView.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            // The second event follows the wallpaper event by 200 ms, so the two descriptions go
            // out as separate events in that order. The activity may be gone by then, so the
            // runnable keeps its own reference to it.
            final Context context = getActivity();
            new Handler().postDelayed(new Runnable() {
                @Override
                @SuppressLint("ResourceAsColor")
                public void run() {
                    // Color.argb(85, 0, 0, 0) is 0x55000000, black at 85/255 alpha, stored as the
                    // int 1426063360.
                    appPrefs.edit().putInt("colorBg", Color.argb(85, 0, 0, 0)).apply();

                    // Resets the saved background colour choice to the color_background resource
                    // at list position 0.
                    PrefsHelper.putInt(context,PrefsHelper.bgColorNameKey, context.getResources().getColor(R.color.color_background));
                    PrefsHelper.putInt(context,PrefsHelper.bgColorPositionKey, 0);

                    // The description carries the same int as the "colorBg" preference, for
                    // example "colorBg,1426063360".
                    pendingView.setContentDescription("colorBg," + Color.argb(85, 0, 0, 0));
                    pendingView.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                }
            }, 200);

            // When the application says an ad should show, the bitmap is held back until the ad
            // reports an error or is dismissed; otherwise it is returned immediately.
            if (MainApplication.getInstance().showInterstitialAd()) {
                MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A failed ad still delivers the cropped bitmap, so the crop result is not
                        // lost.
                        returnCroppedBitmap(bitmap);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.e("TAG", "--> onAdLoaded");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.e("TAG", "--> onAdClicked");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.e("TAG", "--> onLoggingImpression");
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        Log.e("TAG", "--> onInterstitialDisplayed");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // The next ad is requested before this activity finishes in
                        // returnCroppedBitmap.
                        reloadInterstitialAd();
                        returnCroppedBitmap(bitmap);
                    }
                });
            } else {
                returnCroppedBitmap(bitmap);
            }



        }
    };
    // Closes the dialog opened by startCrop once the cropped file is written or the write fails.
    private final SaveCallback saveCallback = new SaveCallback() {
        @Override
        public void onError() {
            dismissProgressDialog();
        }

        @Override
        public void onSuccess(Uri uri) {
            dismissProgressDialog();
        }
    };

    public CropFragment() {
    }


    // Acts only when the shared interstitial is not loaded. It drops the old listener and
    // reference, asks the application to load again, and puts a listener on whatever instance
    // loadInterstitialAd leaves in the field. Each later error or dismissal calls this method
    // again.
    private void reloadInterstitialAd() {
        if (!MainApplication.getInstance().interstitialAd.isAdLoaded()) {
            MainApplication.getInstance().interstitialAd.setAdListener(null);
            MainApplication.getInstance().interstitialAd = null;
            MainApplication.getInstance().loadInterstitialAd();
            MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    reloadInterstitialAd();
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    reloadInterstitialAd();
                }
            });
        }
    }

    // Finishes the gallery screen first if it is still alive, then passes the bitmap to the host
    // before finishing it. The host must be CropImageActivity1.
    private void returnCroppedBitmap(Bitmap bitmap) {
        if (GalleryActivity.instance != null)
            GalleryActivity.instance.finish();
        ((CropImageActivity1) getActivity()).onCropped(bitmap);
        getActivity().finish();

    }

    // Must run before anything reads cropImageView or layoutRoot. Every button shares one
    // listener, which tells them apart by view id.
    private void initViews(View v) {
        cropImageView = v.findViewById(R.id.cropImageView);
        v.findViewById(R.id.buttonDone).setOnClickListener(cropModeClickListener);
        v.findViewById(R.id.buttonFitImage).setOnClickListener(cropModeClickListener);
        v.findViewById(R.id.button1_1).setOnClickListener(cropModeClickListener);
        v.findViewById(R.id.button3_4).setOnClickListener(cropModeClickListener);
        v.findViewById(R.id.button4_3).setOnClickListener(cropModeClickListener);
        v.findViewById(R.id.button9_16).setOnClickListener(cropModeClickListener);
        v.findViewById(R.id.button16_9).setOnClickListener(cropModeClickListener);
        v.findViewById(R.id.buttonFree).setOnClickListener(cropModeClickListener);
        v.findViewById(R.id.buttonRotateLeft).setOnClickListener(cropModeClickListener);
        v.findViewById(R.id.buttonRotateRight).setOnClickListener(cropModeClickListener);
        v.findViewById(R.id.buttonCustom).setOnClickListener(cropModeClickListener);
        v.findViewById(R.id.buttonCircle).setOnClickListener(cropModeClickListener);
        v.findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(cropModeClickListener);
        layoutRoot = v.findViewById(R.id.layout_root);

    }

   // The toolbar back control finishes the activity directly. The transition set right after
   // finish plays the left_in/right_out exit animation.
   private void setupToolbar(final View v) {
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.findViewById(R.id.tv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.right_out);
            }
        });
    }



    // Needs the button fields bound in onCreateView; a click arriving before then would hit null
    // fields.
    private void resetButtonBackgrounds() {
        fitImageButton.setBackgroundColor(getResources().getColor(R.color.windowBackground));
        ratio1to1Button.setBackgroundColor(getResources().getColor(R.color.windowBackground));
        ratio3to4Button.setBackgroundColor(getResources().getColor(R.color.windowBackground));
        ratio4to3Button.setBackgroundColor(getResources().getColor(R.color.windowBackground));
        ratio9to16Button.setBackgroundColor(getResources().getColor(R.color.windowBackground));
        ratio16to9Button.setBackgroundColor(getResources().getColor(R.color.windowBackground));

        freeButton.setBackgroundColor(getResources().getColor(R.color.windowBackground));

        customButton.setBackgroundColor(getResources().getColor(R.color.windowBackground));

        circleButton.setBackgroundColor(getResources().getColor(R.color.windowBackground));

        circleSquareButton.setBackgroundColor(getResources().getColor(R.color.windowBackground));

    }

    // Requests finalization and garbage collection once the fragment is destroyed.
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    // Inflated with no parent, so the layout's root params do not come from the container. The
    // button fields bound here are what resetButtonBackgrounds and the click cases paint.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Log.e("WhenCalled", "getInstance: 3");
        View view = inflater.inflate(R.layout.fragment_main_for_crop, null, false);
        fitImageButton = view.findViewById(R.id.buttonFitImage);
        ratio1to1Button = view.findViewById(R.id.button1_1);
        ratio3to4Button = view.findViewById(R.id.button3_4);
        ratio4to3Button = view.findViewById(R.id.button4_3);
        ratio9to16Button = view.findViewById(R.id.button9_16);
        ratio16to9Button = view.findViewById(R.id.button16_9);
        freeButton = view.findViewById(R.id.buttonFree);
        customButton = view.findViewById(R.id.buttonCustom);
        circleButton = view.findViewById(R.id.buttonCircle);
        circleSquareButton = view.findViewById(R.id.buttonShowCircleButCropAsSquare);

        setupToolbar(view);

        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches act only on RESULT_OK. Each opens a progress dialog that loadCallback
        // closes.
        if (requestCode == 10011 && resultCode == Activity.RESULT_OK) {
            showProgressDialog();
            cropImageView.startLoad(data.getData(), loadCallback);
        } else if (requestCode == 10012 && resultCode == Activity.RESULT_OK) {
            showProgressDialog();
            // Request code 10012 resolves the image URI through ensureUriPermission, while 10011
            // loads the returned URI as is.
            cropImageView.startLoad(com.isseiaoki.simplecropview.util.Utils.ensureUriPermission(getContext(), data), loadCallback);
        }
    }

    // initViews must come first, because it sets layoutRoot and cropImageView, which the next
    // lines use.
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Log.e("WhenCalled", "getInstance: 4");
        initViews(view);
        LayoutUtils.setupLayout(layoutRoot);
        if (cropImageView.getImageBitmap() == null) {
            if (AppUtils.selectedImage != null) {
                Log.e("TAG", "image uri1111:==>" + AppUtils.selectedImage);
                // Bypasses both Glide caches and asks for a 300x300 target, so each load decodes
                // the source again. The bitmap reaches the crop view only when the target fires.
                Glide.with(getActivity()).load(AppUtils.selectedImage).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).override(300, 300).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        cropImageView.setImageBitmap(bitmap);
                    }
                });


            } else {
                Glide.with(getActivity()).load(AppUtils.selectedImage).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).override(300, 300).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        cropImageView.setImageBitmap(bitmap);
                        Log.e("Velmora", "image uri1111:==>" + AppUtils.selectedImage);
                    }
                });
            }

        }
        // Starts the crop frame at 8:1 until a mode button changes it.
        cropImageView.setCustomRatio(8, 1);


    }


    // Runs once per retained instance, so the preference fields outlive configuration changes
    // along with the fragment.
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fragment instance is kept across configuration changes instead of being recreated.
        setRetainInstance(true);
        Log.e("WhenCalled", "getInstance: 2");
        appPrefs = getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
        appSharedPref = getActivity().getSharedPreferences("AppSharedPref",
                Context.MODE_MULTI_PROCESS);
    }

    // Frees the displayed image while paused. onResume loads it again when the view then reports
    // no bitmap.
    @Override
    public void onPause() {
        super.onPause();
        cropImageView.setImageDrawable(null);
    }

    // Prepares an interstitial ahead of a possible crop, then restores the image if it is missing
    // and a selection exists.
    @Override
    public void onResume() {
        super.onResume();

        if (MainApplication.getInstance() != null) {
            if (!MainApplication.getInstance().isInterstitialAdLoaded()) {
                MainApplication.getInstance().loadInterstitialAd();
            }
        }

        // Uses the same uncached 300x300 load as onViewCreated, so any rotation applied before the
        // pause is not kept in the reloaded image.
        if (cropImageView.getImageBitmap() == null) {
            if (AppUtils.selectedImage != null) {
                Glide.with(getActivity()).load(AppUtils.selectedImage).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).override(300, 300).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        cropImageView.setImageBitmap(bitmap);
                    }
                });
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    // Points to a file named "cropped" in the app cache directory, the same path on every crop.
    public Uri getCroppedFileUri() {
        return Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
    }

    // Opens the progress dialog before cropping. cropCallback and saveCallback then drive the rest
    // of the flow.
    public void startCrop() {
        showProgressDialog();
        cropImageView.startCrop(getCroppedFileUri(), cropCallback, saveCallback);
    }

    // Guarded by isAdded because callbacks can arrive after the fragment is detached. It removes
    // the dialog found under the "ProgressDialog" tag, if there is one.
    public void dismissProgressDialog() {
        FragmentManager fm;
        if (isAdded() && (fm = getFragmentManager()) != null) {
            ProgressDialogFragment frag = (ProgressDialogFragment) fm.findFragmentByTag("ProgressDialog");
            if (frag != null) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.remove(frag);
                // Allowing state loss lets removal succeed even after the host has saved its
                // state, instead of throwing.
                ft.commitAllowingStateLoss();
            }
        }
    }

    // Adds the dialog under the "ProgressDialog" tag that dismissProgressDialog looks up.
    public void showProgressDialog() {
        ProgressDialogFragment frag = ProgressDialogFragment.newInstance();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(frag, "ProgressDialog");
        ft.commitAllowingStateLoss();
    }
}
