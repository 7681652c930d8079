/*
 * Draws a replacement navigation bar as an overlay window owned by an accessibility service, and
 * turns taps on its back, home and recent icons into global actions. Settings are read from the
 * "app" shared preferences on connect. Later changes arrive as accessibility events from this
 * app's own package, with a content description of the form "key,value"; most of them tear down
 * the overlay window and rebuild it through setNavigationBarLayout, which binds every view field
 * the other methods use. Showing and hiding go through displayNavigationBar: a hide slides the bar
 * off its edge, then HideAnimatorListener leaves a thin transparent strip, and a tap or an inward
 * swipe on that strip brings the bar back. When auto-hide is on, a handler posts HideRunnable
 * three seconds after the last show or touch.
 */
package com.lorvovia.navigationbar.bar.soft.service;

import android.accessibilityservice.AccessibilityService;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.activity.ListOfApplication;
import com.lorvovia.navigationbar.bar.soft.gesture.GestureBase;
import com.lorvovia.navigationbar.bar.soft.gesture.SwipeDirection;
import com.lorvovia.navigationbar.bar.soft.util2.DensityUtils;
import com.lorvovia.navigationbar.bar.soft.share.DensityBucket;
import com.lorvovia.navigationbar.bar.soft.share.PrefsHelper;

import java.io.File;

public class NavigationBarService extends AccessibilityService
        implements View.OnTouchListener, View.OnLongClickListener {
    /**
     * Row containers around the three icons; the code only clears their backgrounds, which happens
     * at every ACTION_UP on the bar.
     */
    RelativeLayout back_layout,home_layout,recent_layout;
    /**
     * Four emoji text views, filled and shown by setEmoji only when neither wallpaper nor effect
     * mode is on.
     */
    private TextView emoji1,emoji2,emoji3,emoji4;
    /**
     * Set on each ACTION_DOWN on the bar and cleared once a swipe or tap has shown or hidden it;
     * onSwipe ignores gestures while it is false.
     */
    private boolean isPressed = false;
    /**
     * True when the last ACTION_DOWN landed on one of the three icons, so releasing outside the
     * icons after such a press does not hide the bar.
     */
    private boolean isButtonTouched = false;
    /**
     * Created in onServiceConnected; onTouch feeds it every event of the bar view, so it must
     * exist before the first touch arrives.
     */
    private GestureDetector mGestureDetector;
    /**
     * True from the start of a hide animation until HideAnimatorListener ends it; both show and
     * hide requests are dropped meanwhile, so slides never overlap.
     */
    private boolean isAnimating = false;
    /**
     * Marks that the current press started on the home icon, so onLongClick knows to open the
     * application list.
     */
    private boolean isHomeLongPressed = false;
    private boolean isVibrate = false;
    private boolean isAutoHide = false;
    /**
     * Mirrors the stored "switchOn"; when false the bar view is gone and setNavigationBarLayout
     * starts no auto-hide countdown.
     */
    private boolean isSwitchOn = true;
    /**
     * Chooses the screen edge: it sets the window gravity, the direction a hide slides, and which
     * swipe direction shows or hides the bar.
     */
    private boolean isTop = false;
    /**
     * When set, the next show re-inflates the whole layout instead of only restoring the height;
     * the "isAutoHide" event sets it when auto-hide is turned off.
     */
    private boolean isNeedSetNav = false;
    /**
     * Created lazily on the main looper by scheduleAutoHide, so it stays null until auto-hide is
     * first scheduled.
     */
    private Handler handler;
    private WindowManager windowManager;
    /**
     * The llMain view inside the inflated layout; it carries the background color and the touch
     * listeners, and its height shrinks to a strip when hidden.
     */
    private View barView;
    private ImageView back_img;
    private ImageView home_img;
    private ImageView recent_img;
    private ImageView wallPaper;
    /**
     * Root of the overlay window; kept across re-inflations and set to null only when the window
     * has to be rebuilt with new window parameters.
     */
    private FrameLayout barLayout;
    /**
     * Effect animation view, looked up again after every inflation and once more inside setEffect.
     */
    LottieAnimationView lottie_View;


    /**
     * One shared instance, so handler.removeCallbacks can find and cancel the pending hide before
     * a new one is posted.
     */
    Runnable hideRunnable = new HideRunnable(this);

    /**
     * Bar height in dp; DensityUtils converts it to pixels each time it is applied.
     */
    private int height = 32;
    /**
     * Default background: black at alpha 85 of 255, roughly one third opaque.
     */
    private int colorBg = Color.argb(85, 0, 0, 0);
    private int colorBtn = Color.WHITE;
    /**
     * Index into the three icon arrays below; the initial 1 is replaced by loadPreferences, whose
     * default is 0.
     */
    private int icon_position = 1;
    /**
     * Layout selector: 0 to 5 pick one of six layouts in setNavigationBarLayout, any other value
     * the plain action_bar layout.
     */
    private int position = 0;
    /**
     * The three arrays run in parallel with 22 entries each, so one icon_position picks a matching
     * back, home and recent icon; an icon_position outside 0..21 throws when the icons are set.
     */
    private int[] backNormalResource =
            new int[]{
                    R.drawable.ic_white_a1,
                    R.drawable.ic_white_a4,
                    R.drawable.ic_white_a7,
                    R.drawable.ic_white_a10,
                    R.drawable.ic_white_a13,
                    R.drawable.ic_white_a16,
                    R.drawable.ic_white_a19,
                    R.drawable.ic_white_a22,
                    R.drawable.ic_white_a25,
                    R.drawable.ic_white_a28,
                    R.drawable.ic_white_a31,
                    R.drawable.ic_white_a34,
                    R.drawable.ic_white_a37,
                    R.drawable.ic_white_a40,
                    R.drawable.ic_white_a43,
                    R.drawable.ic_back_a19_white,
                    R.drawable.ic_back_star_white,
                    R.drawable.ic_back_eyes_white,
                    R.drawable.ic_back_line_white,
                    R.drawable.ic_back_corner_white,
                    R.drawable.ic_back_boun_white,
                    R.drawable.ic_back_double_white
            };
    private int[] homeNormalResource =
            new int[]{
                    R.drawable.ic_white_a2,
                    R.drawable.ic_white_a5,
                    R.drawable.ic_white_a8,
                    R.drawable.ic_white_a11,
                    R.drawable.ic_white_a14,
                    R.drawable.ic_white_a17,
                    R.drawable.ic_white_a20,
                    R.drawable.ic_white_a23,
                    R.drawable.ic_white_a26,
                    R.drawable.ic_white_a29,
                    R.drawable.ic_white_a32,
                    R.drawable.ic_white_a35,
                    R.drawable.ic_white_a38,
                    R.drawable.ic_white_a41,
                    R.drawable.ic_white_a44,
                    R.drawable.ic_home_a19_white,
                    R.drawable.ic_home_star_white,
                    R.drawable.ic_home_eyes_white,
                    R.drawable.ic_home_line_white,
                    R.drawable.ic_home_corner_white,
                    R.drawable.ic_home_boun_white,
                    R.drawable.ic_home_double_white
            };
    private int[] recentNormalResource =
            new int[]{
                    R.drawable.ic_white_a3,
                    R.drawable.ic_white_a6,
                    R.drawable.ic_white_a9,
                    R.drawable.ic_white_a12,
                    R.drawable.ic_white_a15,
                    R.drawable.ic_white_a18,
                    R.drawable.ic_white_a21,
                    R.drawable.ic_white_a24,
                    R.drawable.ic_white_a27,
                    R.drawable.ic_white_a30,
                    R.drawable.ic_white_a33,
                    R.drawable.ic_white_a36,
                    R.drawable.ic_white_a39,
                    R.drawable.ic_white_a42,
                    R.drawable.ic_white_a45,
                    R.drawable.ic_recent_a19_white,
                    R.drawable.ic_recent_star_white,
                    R.drawable.ic_recent_eyes_white,
                    R.drawable.ic_recent_line_white,
                    R.drawable.ic_recent_corner_white,
                    R.drawable.ic_recent_boun_white,
                    R.drawable.ic_recent_double_white
            };

    /**
     * Gives a 100 ms buzz only when vibration is enabled; API 26 and above use a one-shot
     * VibrationEffect at default amplitude, older releases the plain millisecond overload.
     */
    private void vibrate() {
        if (isVibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }

    /**
     * Restarts the hide countdown: any pending hideRunnable is removed before posting, so calls
     * made within the delay push the hide back instead of stacking several hides. Does nothing
     * while auto-hide is off.
     */
    private void scheduleAutoHide(int delayMsc) {
        if (isAutoHide) {
            try {
                // On the first call there is no handler yet, so there is also nothing to remove.
                if (handler == null) {
                    handler = new Handler(getMainLooper());
                } else {
                    handler.removeCallbacks(hideRunnable);
                }
                handler.postDelayed(hideRunnable, delayMsc);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Shows or hides the bar; both directions are skipped while a hide animation runs. Showing
     * undoes HideAnimatorListener: icons, emojis and wallpaper become visible, the background
     * color returns, the height goes back to the full value, and a new three-second countdown
     * starts. Hiding starts a slide whose end is handled by HideAnimatorListener.
     */
    private void displayNavigationBar(boolean isShow) {
        if (isShow) {
            if (!isAnimating ) {
                Log.e("BottomAnim", "displayNavigationBar: ");
                back_img.setVisibility(View.VISIBLE);
                home_img.setVisibility(View.VISIBLE);
                recent_img.setVisibility(View.VISIBLE);
                emoji1.setVisibility(View.VISIBLE);
                emoji2.setVisibility(View.VISIBLE);
                emoji3.setVisibility(View.VISIBLE);
                emoji4.setVisibility(View.VISIBLE);
                wallPaper.setVisibility(View.VISIBLE);
                barView.setBackgroundColor(colorBg);
                // The flag read through PrefsHelper only feeds the log; the branch below follows
                // the isNeedSetNav field.
                Boolean isNeedToUsesetNav = PrefsHelper.getFlag(NavigationBarService.this, "isNeedToUseSetNav");
                Log.e("displayNavigationBar", "displayNavigationBar: isNeedToUsesetNav "+isNeedToUsesetNav );

                if (!isNeedSetNav) {
                    Log.e("displayNavigationBar", "displayNavigationBar: isNeedToUsesetNav Not");

                    // Restores the full height on the existing layout params; with height 32 the
                    // strip left by a hide, 6 or 25 dp, becomes 32 dp in pixels again.
                    barView.getLayoutParams().height = (int) DensityUtils.dpToPx(height, this);
                } else {

                    // Cleared before the rebuild so only this one show re-inflates;
                    // setNavigationBarLayout then re-binds every view field, barView included.
                    isNeedSetNav = false;
                    Log.e("displayNavigationBar", "displayNavigationBar: isNeedToUsesetNav");
                    setNavigationBarLayout();
                }
                Log.e("ActionbarHeight", "onAnimationEnd: IF "+  barView.getLayoutParams().height);

                scheduleAutoHide(3000);
            }
        } else {
            if (!isAnimating) {
                // Set before the animation starts, so a second hide or a show arriving mid-slide
                // is ignored until onAnimationEnd resets it.
                isAnimating = true;

                if (isTop) {
                    Log.e("BottomAnim", "displayNavigationBar: ===> Top");
                    // Slides the bar up by its own height so it leaves through the top edge; the
                    // listener then resets the translation and shrinks the bar to a strip.
                    barView.animate()
                            .translationY(-barView.getHeight())
                            .setListener(new HideAnimatorListener(this));
                    Log.e("BottomAnimHeight", "onAnimationEnd: IF "+ barView.getHeight());

                } else {
                    Log.e("BottomAnim", "displayNavigationBar: ===> Bottom");
                    // Bottom edge: slides down by the current height, out of the screen.
                    barView.animate()
                            .translationY(barView.getHeight())
                            .setListener(new HideAnimatorListener(this));
                    Log.e("BottomAnimHeight", "onAnimationEnd: ELSE "+ barView.getHeight());

                }

            }
        }
    }

    /**
     * Reads the stored settings into fields and applies the height. On connect it runs before the
     * layout exists, so only the height field changes; on switching back on it also resizes the
     * current bar view.
     */
    private void loadPreferences() {
        SharedPreferences prefs = getSharedPreferences("app", MODE_PRIVATE);
        isSwitchOn = prefs.getBoolean("switchOn", true);
        isVibrate = prefs.getBoolean("isVibrate", false);
        isAutoHide = prefs.getBoolean("isAutoHide", false);
        // Bar height in dp, default 32, handed to setLayoutparamsToView rather than stored
        // directly.
        int sbHeight = prefs.getInt("sbHeight", 32);

        colorBg = prefs.getInt("colorBg", Color.argb(85, 0, 0, 0));
        colorBtn = prefs.getInt("colorBtn", Color.WHITE);
        isTop = prefs.getBoolean("isTop", false);
        icon_position = prefs.getInt("isIcon", 0);
        // Layout variant for setNavigationBarLayout; the stored value decides which layout
        // resource is inflated.
        position = prefs.getInt("isPosition", 0);

        Log.e("TAG", "colorBg  ==============================>" + colorBg);
        Log.e("TAG", "colorBtn  ==============================>" + colorBtn);
        Log.e("sbHeight", "colorBtn  ==============================>" + sbHeight);

        setLayoutparamsToView(sbHeight);
    }

    /**
     * Multiplying and then dividing by 32 leaves ordinary values unchanged: 40 gives 1280 / 32 =
     * 40. When the bar view exists, its height becomes that many dp in pixels and setLayoutParams
     * is called again so the view is laid out anew.
     */
    private void setLayoutparamsToView(int sbHeight) {
        height = (32 * sbHeight) / 32;
        Log.e("DefaultHeight", "setLayoutparamsToView: " + height);
        if (barView != null) {
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) barView.getLayoutParams();
            layoutParams.height = (int) DensityUtils.dpToPx(height, this);
            Log.e("layoutHeight", "setLayoutparamsToView: " + layoutParams.height);

            barView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Acts only when "isEffect" is true in the "app" preferences. It hides the emojis, re-inflates
     * the whole layout, and gives the Lottie view the asset named by "NavEffect" in the "myeffect"
     * preferences with ".json" appended. Because of the re-inflation, every view field points at
     * new views after it returns.
     */
    private void setEffect() {
        boolean effect=false;
        SharedPreferences appPrefs = getSharedPreferences("app", MODE_PRIVATE);
        if(appPrefs!=null){
            effect=appPrefs.getBoolean("isEffect",false);
        }
        if( effect) {
            emoji1.setVisibility(View.INVISIBLE);
            emoji2.setVisibility(View.INVISIBLE);
            emoji3.setVisibility(View.INVISIBLE);
            emoji4.setVisibility(View.INVISIBLE);
            setNavigationBarLayout();
            SharedPreferences effectPrefs = getSharedPreferences("myeffect", MODE_MULTI_PROCESS);
            if (effectPrefs != null) {
                lottie_View = barLayout.findViewById(R.id.animation_view);
                String assetName = effectPrefs.getString("NavEffect", "");
                lottie_View.setAnimation(assetName + ".json");
                // The listener shows the animation view when an animation starts and sets it GONE
                // when it ends, so it takes space only while playing.
                lottie_View.addAnimatorListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        lottie_View.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        lottie_View.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
        }


    }

    /**
     * Counts setEmoji calls for the log only.
     */
    int setEmojiCount = 0;


    /**
     * Fills the four emoji views from the "Emoji" preferences, keys "Emoji1" to "Emoji4", when
     * neither wallpaper nor effect mode is on, and hides them otherwise. setNavigationBarLayout
     * calls it only when "isSave" is set.
     */
    private void setEmoji() {
        Log.e("lalalala", "setEmoji: " +setEmojiCount);
        setEmojiCount++;
        SharedPreferences sharedPreferences = getSharedPreferences("Emoji", MODE_MULTI_PROCESS);
        if (sharedPreferences != null) {


            Boolean wallPaper = getSharedPreferences("app", MODE_PRIVATE).getBoolean("isWall", false);
            Boolean isEffect = getSharedPreferences("app", MODE_PRIVATE).getBoolean("isEffect", false);

            if (!wallPaper && !isEffect ) {
                Log.e("EmojiClarification", "setEmoji: In SetEmoji");
                emoji1.setVisibility(View.VISIBLE);
                emoji2.setVisibility(View.VISIBLE);
                emoji3.setVisibility(View.VISIBLE);
                emoji4.setVisibility(View.VISIBLE);
                // setTextSize with a single float uses scaled pixels, so each emoji is drawn at 22
                // sp.
                emoji1.setTextSize(22);
                emoji2.setTextSize(22);
                emoji3.setTextSize(22);
                emoji4.setTextSize(22);
                String emojitext1 = sharedPreferences.getString("Emoji1", "");
                String emojitext2 = sharedPreferences.getString("Emoji2", "");
                String emojitext3 = sharedPreferences.getString("Emoji3", "");
                String emojitext4 = sharedPreferences.getString("Emoji4", "");
                Log.e("SharedEmoji", "setEmoji: " + emojitext1 + " " + emojitext2 + " " + emojitext3 + " " + emojitext4);
                emoji1.setText(emojitext1);
                emoji2.setText(emojitext2);
                emoji3.setText(emojitext3);
                emoji4.setText(emojitext4);
            } else {
                emoji1.setVisibility(View.INVISIBLE);
                emoji2.setVisibility(View.INVISIBLE);
                emoji3.setVisibility(View.INVISIBLE);
                emoji4.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Builds or refills the overlay. With no barLayout it creates the FrameLayout and adds it as a
     * window whose gravity follows isTop. With an existing barLayout it only clears the children,
     * so window parameters such as gravity stay as first set; this is why settings events null
     * barLayout before calling it. It then inflates the layout chosen by position, binds all view
     * fields, applies icons, colors and height, applies emoji and wallpaper modes, and schedules
     * auto-hide.
     */
    private void setNavigationBarLayout() {
        Log.e("LayoutNavigation", "setNavigationBarLayout: Layout");
        Context context = getApplicationContext();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (barLayout != null) {
            barLayout.removeAllViews();
        } else {
            barLayout = new FrameLayout(this);
            WindowManager.LayoutParams layoutParams;

            // This branch covers API levels below 26 except 25 and uses a toast-type window; the
            // other branch covers 25 and 26 onward.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
                layoutParams = new WindowManager.LayoutParams();
                if (isTop) {
                    layoutParams.gravity = Gravity.TOP;
                } else {
                    layoutParams.gravity = Gravity.BOTTOM;
                }
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.windowAnimations = android.R.style.Animation_Toast;
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                layoutParams.flags =
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                layoutParams.format = PixelFormat.TRANSLUCENT;
            } else {
                // WRAP_CONTENT in both directions lets the window follow the size of the inflated
                // bar, including the strip left after a hide.
                layoutParams =
                        new WindowManager.LayoutParams(
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                                        ? WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
                                        : WindowManager.LayoutParams.TYPE_PHONE,
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                PixelFormat.TRANSLUCENT);
                if (isTop) {
                    layoutParams.gravity = Gravity.TOP;
                } else {
                    layoutParams.gravity = Gravity.BOTTOM;
                }
            }
            // If adding the window throws, the method returns before inflating, so the view fields
            // keep whatever they held before.
            try {
                if (windowManager != null) {
                    windowManager.addView(barLayout, layoutParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            int layoutId;
            // Maps position 0 to 5 onto six layout variants; any other value falls back to
            // R.layout.action_bar.
            if(position==0){
                layoutId=R.layout.action_bar_back_view0;
            }
            else if(position==1){
                layoutId=R.layout.action_bar_back_view1;
            }
            else if(position==2){
                layoutId=R.layout.action_bar_home_view2;
            }
            else if(position==3){
                layoutId=R.layout.action_bar_home_view3;
            }
            else if(position==4){
                layoutId=R.layout.action_bar_recent_view4;
            }
            else if(position==5){
                layoutId=R.layout.action_bar_recent_view5;
            }
            else {
                layoutId=R.layout.action_bar;
            }
            // Inflating with barLayout as the root attaches the new views to it directly.
            inflater.inflate(layoutId, barLayout);


            back_img = barLayout.findViewById(R.id.vBack);
            home_img = barLayout.findViewById(R.id.vHome);
            recent_img = barLayout.findViewById(R.id.vRecent);
            wallPaper = barLayout.findViewById(R.id.wallPaper);
            lottie_View = barLayout.findViewById(R.id.animation_view);
            back_layout=barLayout.findViewById(R.id.rl_back);
            home_layout=barLayout.findViewById(R.id.rl_home);
            recent_layout=barLayout.findViewById(R.id.rl_recent);
            emoji1 = barLayout.findViewById(R.id.emoji1);
            emoji2 = barLayout.findViewById(R.id.emoji2);
            emoji3 = barLayout.findViewById(R.id.emoji3);
            emoji4 = barLayout.findViewById(R.id.emoji4);

            // The same index into all three arrays keeps the icons a matching set.
            back_img.setImageResource(backNormalResource[icon_position]);
            home_img.setImageResource(homeNormalResource[icon_position]);
            recent_img.setImageResource(recentNormalResource[icon_position]);


            // MULTIPLY tints the white icons to colorBtn's RGB, and colorBtn's alpha becomes the
            // view alpha: alpha 128 gives 128 / 255f, about 0.50.
            back_img.setColorFilter(colorBtn, PorterDuff.Mode.MULTIPLY);
            back_img.setAlpha(Color.alpha(colorBtn) / 255f);
            home_img.setColorFilter(colorBtn, PorterDuff.Mode.MULTIPLY);
            home_img.setAlpha(Color.alpha(colorBtn) / 255f);
            recent_img.setColorFilter(colorBtn, PorterDuff.Mode.MULTIPLY);
            recent_img.setAlpha(Color.alpha(colorBtn) / 255f);

            barView = barLayout.findViewById(R.id.llMain);
            // Only llMain gets listeners; onTouch hit-tests the icons itself from raw screen
            // coordinates.
            barView.setOnTouchListener(this);
            barView.setOnLongClickListener(this);
            barView.setBackgroundColor(colorBg);
            barView.invalidate();

            // With the bar switched off the window still exists, but its bar view is gone.
            if (!isSwitchOn) {
                barView.setVisibility(View.GONE);
            }
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) barView.getLayoutParams();
            // A rebuilt bar starts at full height, whatever strip height it had before.
            layoutParams.height = (int) DensityUtils.dpToPx(height, this);
            barView.setLayoutParams(layoutParams);

            // The effect view starts hidden; setEffect's listener makes it visible only while an
            // animation plays.
            lottie_View.setVisibility(View.GONE);
            // Emoji mode follows "isSave" from the "app" preferences; the PrefsHelper reads that
            // follow only feed the log.
            Boolean save = getSharedPreferences("app", MODE_PRIVATE).getBoolean("isSave", false);
            Log.e("CheckModes", "setNavigationBarLayout: " +  PrefsHelper.getFlag(this,"isSave"));
            Log.e("CheckModes", "setNavigationBarLayout: " +  PrefsHelper.getFlag(this,"isWall"));
            if (save) {
                setEmoji();
            }
            Log.e("checkWallFlag", "displayNavigationBar: " + PrefsHelper.getFlag(this, "isWall"));


            // Wallpaper mode is checked after emoji mode, and setWallPaper hides the emojis again
            // when wallpaper or effect is on.
            Boolean wallPaper = getSharedPreferences("app", MODE_PRIVATE).getBoolean("isWall", false);
            if ( wallPaper ) {
                setWallPaper();
            }
            // No countdown starts while the bar is switched off.
            if (isSwitchOn)
                scheduleAutoHide(3000);
        }
    }

    /**
     * In wallpaper or effect mode it shows the wallpaper view, hides the emojis and the effect
     * view, and loads the image one second later through a handler on the calling thread's looper.
     */
    private void setWallPaper() {


        Log.e("setWallPaperBoolean", "setWallPaper: InSetWallPaper");
        Log.e("setWallPaperBoolean", "setWallPaper Boolean: " + PrefsHelper.getFlag(this, "isWall"));

        Boolean effect = getSharedPreferences("app", MODE_PRIVATE).getBoolean("isEffect", false);
        Boolean wallpaper = getSharedPreferences("app", MODE_PRIVATE).getBoolean("isWall", false);
        if ( wallpaper || effect ) {

            Log.e("CheckCondition", "setWallPaper: inCondition if");
            wallPaper.setVisibility(View.VISIBLE);
            emoji1.setVisibility(View.INVISIBLE);
            emoji2.setVisibility(View.INVISIBLE);
            emoji3.setVisibility(View.INVISIBLE);
            emoji4.setVisibility(View.INVISIBLE);
            lottie_View.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    wallPaperSet();
                }
            }, 1000);
        }
    }

    /**
     * Loads the image named by "ImagePath" in the "AppSharedPref" preferences into the wallpaper
     * view, decoded at full size, or clears the view when no file exists at that path.
     */
    private void wallPaperSet() {
        String imageToLoad = getSharedPreferences("AppSharedPref", MODE_MULTI_PROCESS).getString("ImagePath", "");
        Log.e("WallpaperFile", "wallPaperSet: " + imageToLoad.toString());
        File imageFile = new File(imageToLoad);
        Log.e("WallpaperFile", "wallPaperSet: " + imageFile.toString());
        if (imageFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            wallPaper.setImageBitmap(bitmap);
        } else {
            wallPaper.setImageBitmap(null);
        }
    }


    /**
     * Serves as the settings channel: only events whose package name is this app's own and that
     * carry a content description are read. The description is split on commas into a key and a
     * value, so "sbHeight,40" gives key "sbHeight" and value "40". Keys that read a value need
     * that second part, numeric keys need it to parse as an int, and unknown keys are ignored.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        if (accessibilityEvent == null) return;
        if (accessibilityEvent.getPackageName() != null
                && accessibilityEvent.getPackageName().equals("com.lorvovia.navigationbar.bar.soft")) {
            CharSequence description = accessibilityEvent.getContentDescription();
            if (description != null) {
                Log.e("contentDescription", "contentDescription ===> " + description.toString());
                String[] array = description.toString().split(",");
                String key = array[0];
                Log.e("TAG", "key ===> " + key);
                Log.e("TAG", "key ===> " + key.hashCode());
                boolean isOn;
                switch (key) {
                    case "switchOn":
                        isOn = array[1].equals("true");
                        Log.e("onSwitched", "From MainActivity: Z" + isOn);
                        Log.e("onSwitched", "From NavigationService: Z" + isSwitchOn);
                        // When the incoming state equals the current one, only the write-back
                        // below runs.
                        if (isSwitchOn != isOn) {
                            if (isOn) {
                                Log.e("onSwitched", "onAccessibilityEvent: On");
                                // loadPreferences overwrites isSwitchOn with the stored value, so
                                // the assignment after this branch is what keeps the incoming
                                // value.
                                loadPreferences();
                                barLayout.setVisibility(View.VISIBLE);
                                barView.setVisibility(View.VISIBLE);
                                displayNavigationBar(true);
                            } else {
                                Log.e("onSwitched", "onAccessibilityEvent: Off");
                                // Turning off hides the whole overlay and cancels any pending hide
                                // so it cannot run on the hidden bar.
                                barLayout.setVisibility(View.GONE);
                                barView.setVisibility(View.INVISIBLE);
                                if (handler != null) {
                                    handler.removeCallbacks(hideRunnable);
                                }
                            }
                            isSwitchOn = isOn;
                        }
                        getSharedPreferences("app", MODE_PRIVATE)
                                .edit()
                                .putBoolean("switchOn", isSwitchOn)
                                .apply();
                        break;
                    case "sbHeight":
                        // For example "sbHeight,40" sets the bar to 40 dp right away and stores 40
                        // for the next connect.
                        int sbHeight = Integer.parseInt(array[1]);
                        setLayoutparamsToView(sbHeight);
                        // A hidden bar has invisible icons, so isShown is false and the bar is
                        // shown to preview the new height.
                        if (!back_img.isShown()) {
                            Log.e("sbHeight", "onAccessibilityEvent: ===> vBackIsNotShown");
                            displayNavigationBar(true);
                        }
                        scheduleAutoHide(3000);
                        getSharedPreferences("app", MODE_PRIVATE)
                                .edit()
                                .putInt("sbHeight", sbHeight)
                                .apply();
                        break;
                    case "isVibrate":
                        isVibrate = array[1].equals("true");
                        getSharedPreferences("app", MODE_PRIVATE)
                                .edit()
                                .putBoolean("isVibrate", isVibrate)
                                .apply();
                        break;
                    case "isAutoHide":
                        // The flag is set before scheduling, so turning auto-hide on starts the
                        // three-second countdown at once, while turning it off makes the schedule
                        // call do nothing.
                        isAutoHide = array[1].equals("true");
                        scheduleAutoHide(3000);
                        Log.e("AutoHideOrNot", "onAccessibilityEvent: " + isAutoHide);
                        if (!isAutoHide) {
                            // isNeedSetNav makes the show below re-inflate the layout, so a bar
                            // left as a strip comes back in full; the hide posted earlier is then
                            // cancelled.
                            PrefsHelper.saveBoolean(this,"isNeedToUseSetNav",true);
                            isNeedSetNav = true;
                            displayNavigationBar(true);
                            if (handler != null) {
                                handler.removeCallbacks(hideRunnable);
                            }
                        }
                        getSharedPreferences("app", MODE_PRIVATE)
                                .edit()
                                .putBoolean("isAutoHide", isAutoHide)
                                .apply();
                        break;
                    case "colorBg":
                        // Picking a background color leaves wallpaper and emoji modes.
                        PrefsHelper.saveBoolean(this, "isWall", false);
                        PrefsHelper.saveBoolean(this, "isSave", false);


                        if (!back_img.isShown()) {
                            displayNavigationBar(true);
                        }
                        // Removing the window and nulling both references makes
                        // setNavigationBarLayout create a new window instead of refilling the old
                        // one.
                        if (windowManager != null) {
                            windowManager.removeView(barLayout);
                            windowManager = null;
                        }
                        if (barLayout != null) {
                            barLayout.removeAllViews();
                            barLayout = null;
                        }
                        scheduleAutoHide(3000);
                        // A signed ARGB int, so "colorBg,-1" is 0xFFFFFFFF, opaque white.
                        colorBg = Integer.parseInt(array[1]);
                        // This paints the old bar view; the rebuilt one takes colorBg in
                        // setNavigationBarLayout.
                        barView.setBackgroundColor(colorBg);
                        setNavigationBarLayout();
                        getSharedPreferences("app", MODE_PRIVATE)
                                .edit()
                                .putInt("colorBg", colorBg)
                                .apply();
                        break;
                    case "colorBtn":
                        if (!back_img.isShown()) {
                            displayNavigationBar(true);
                        }
                        scheduleAutoHide(3000);
                        // Unlike the other appearance settings, the button color goes onto the
                        // current icons without rebuilding the window.
                        colorBtn = Integer.parseInt(array[1]);

                        back_img.setColorFilter(colorBtn, PorterDuff.Mode.MULTIPLY);
                        back_img.setAlpha(Color.alpha(colorBtn) / 255f);
                        home_img.setColorFilter(colorBtn, PorterDuff.Mode.MULTIPLY);
                        home_img.setAlpha(Color.alpha(colorBtn) / 255f);
                        recent_img.setColorFilter(colorBtn, PorterDuff.Mode.MULTIPLY);
                        recent_img.setAlpha(Color.alpha(colorBtn) / 255f);
                        getSharedPreferences("app", MODE_PRIVATE)
                                .edit()
                                .putInt("colorBtn", colorBtn)
                                .apply();
                        break;
                    case "isTop":

                        // A new edge needs new window gravity, which is set only when the window
                        // is created, hence the teardown below.
                        isTop = array[1].equals("true");
                        Boolean isWall = getSharedPreferences("app", MODE_PRIVATE).getBoolean("isWall", false);
                        String imagePath = getSharedPreferences("AppSharedPref", MODE_MULTI_PROCESS).getString("ImagePath", null);
                        // With wallpaper mode on and an image path stored, the background goes
                        // back to the default translucent black so the wallpaper shows through.
                        if ( isWall &&
                                imagePath != null) {
                            colorBg = Color.argb(85, 0, 0, 0);
                            getSharedPreferences("app", MODE_PRIVATE)
                                    .edit()
                                    .putInt("colorBg", colorBg)
                                    .apply();
                            Log.e("CalledWallpaper", "onAccessibilityEvent: Called Wallpaper");
                            if (wallPaper.getVisibility() == View.GONE) {
                                wallPaper.setVisibility(View.VISIBLE);
                            }
                        }
                        if (!back_img.isShown()) {
                            Log.e("vBackIsShown", "onAccessibilityEvent: ");
                            displayNavigationBar(true);
                        }
                        scheduleAutoHide(3000);
                        if (windowManager != null) {
                            windowManager.removeView(barLayout);
                            windowManager = null;
                        }
                        if (barLayout != null) {
                            barLayout.removeAllViews();
                            barLayout = null;
                        }
                        getSharedPreferences("app", MODE_PRIVATE)
                                .edit()
                                .putBoolean("isTop", isTop)
                                .apply();
                        setNavigationBarLayout();
                        break;
                    case "isIcon":
                        // Must lie within 0..21, the length of the icon arrays, or the rebuild
                        // throws when it sets the icons.
                        icon_position = Integer.parseInt(array[1]);
                        Log.e("TAG", "icon_position ==> " + icon_position);
                        if (!back_img.isShown()) {
                            displayNavigationBar(true);
                        }
                        scheduleAutoHide(3000);
                        if (windowManager != null) {
                            windowManager.removeView(barLayout);
                            windowManager = null;
                        }
                        if (barLayout != null) {
                            barLayout.removeAllViews();
                            barLayout = null;
                        }
                        getSharedPreferences("app", MODE_PRIVATE)
                                .edit()
                                .putInt("isIcon", icon_position)
                                .apply();
                        setNavigationBarLayout();
                        break;
                    case "isPosition":
                        // Values 0 to 5 pick a layout variant and any other value the default
                        // layout; the rebuild reads the field, so storing afterwards is enough.
                        position = Integer.parseInt(array[1]);
                        Log.e("TAG", "change_position ==> " + position);
                        if (!back_img.isShown()) {
                            displayNavigationBar(true);
                        }
                        scheduleAutoHide(3000);
                        if (windowManager != null) {
                            windowManager.removeView(barLayout);
                            windowManager = null;
                        }
                        if (barLayout != null) {
                            barLayout.removeAllViews();
                            barLayout = null;
                        }
                        setNavigationBarLayout();
                        getSharedPreferences("app", MODE_PRIVATE)
                                .edit()
                                .putInt("isPosition", position)
                                .apply();
                        break;

                    case "emoji":
                        Log.e("EmojiSection", "onAccessibilityEvent: EmojiSection");
                        // The mode flags are written before the rebuild because
                        // setNavigationBarLayout reads "isSave", "isWall" and "isEffect" from
                        // these preferences; apply updates the in-memory values at once, so those
                        // reads see them.
                        getSharedPreferences("app", MODE_PRIVATE)
                                .edit()
                                .putBoolean("isWall", false)
                                .apply();
                        getSharedPreferences("app", MODE_PRIVATE)
                                .edit()
                                .putBoolean("isEffect", false)
                                .apply();
                        getSharedPreferences("app", MODE_PRIVATE)
                                .edit()
                                .putBoolean("isSave", true)
                                .apply();


                        if (!back_img.isShown()) {
                            displayNavigationBar(true);
                        }
                        scheduleAutoHide(3000);
                        if (windowManager != null) {
                            windowManager.removeView(barLayout);
                            windowManager = null;
                        }
                        if (barLayout != null) {
                            barLayout.removeAllViews();
                            barLayout = null;
                        }

                        setNavigationBarLayout();
                        break;
                    case "Effect":
                        Log.e("CalledWallpaper", "onAccessibilityEvent: Called Effect");
                        // Effect mode: wallpaper and emoji off, effect on. The rebuild skips
                        // setEmoji and setWallPaper, and the effect itself is loaded through
                        // setEffect when an icon is pressed.
                        getSharedPreferences("app", MODE_PRIVATE)
                                .edit()
                                .putBoolean("isWall", false)
                                .apply();
                        getSharedPreferences("app", MODE_PRIVATE)
                                .edit()
                                .putBoolean("isEffect", true)
                                .apply();
                        getSharedPreferences("app", MODE_PRIVATE)
                                .edit()
                                .putBoolean("isSave", false)
                                .apply();
                        if (!back_img.isShown()) {
                            displayNavigationBar(true);
                        }
                        scheduleAutoHide(3000);
                        if (windowManager != null) {
                            windowManager.removeView(barLayout);
                            windowManager = null;
                        }
                        if (barLayout != null) {
                            barLayout.removeAllViews();
                            barLayout = null;
                        }
                        setNavigationBarLayout();
                        break;
                    // Wallpaper mode: its flag on, the other two off, and the background reset so
                    // the image shows; the rebuild then calls setWallPaper.
                    case "WallPaper":
                        getSharedPreferences("app", MODE_PRIVATE)
                                .edit()
                                .putBoolean("isWall", true)
                                .apply();


                        getSharedPreferences("app", MODE_PRIVATE)
                                .edit()
                                .putBoolean("isEffect", false)
                                .apply();
                        getSharedPreferences("app", MODE_PRIVATE)
                                .edit()
                                .putBoolean("isSave", false)
                                .apply();
                        colorBg = Color.argb(85, 0, 0, 0);
                        getSharedPreferences("app", MODE_PRIVATE)
                                .edit()
                                .putInt("colorBg", colorBg)
                                .apply();
                        Log.e("CalledWallpaper", "onAccessibilityEvent: Called Wallpaper");

                        // Makes the current wallpaper view visible before the rebuild replaces it.
                        if (wallPaper.getVisibility() == View.GONE) {
                            wallPaper.setVisibility(View.VISIBLE);
                        }

                        if (!back_img.isShown()) {
                            displayNavigationBar(true);
                        }
                        scheduleAutoHide(3000);
                        if (windowManager != null) {
                            windowManager.removeView(barLayout);
                            windowManager = null;
                        }
                        if (barLayout != null) {
                            barLayout.removeAllViews();
                            barLayout = null;
                        }

                        setNavigationBarLayout();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onInterrupt() {
    }

    /**
     * Clears the children and removes the overlay window; it expects barLayout to be set, as
     * setNavigationBarLayout leaves it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        barLayout.removeAllViews();
        if (windowManager != null) {
            windowManager.removeView(barLayout);
        }
    }

    /**
     * Cancels the pending hide so the posted runnable does not run after the service is unbound.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
        return super.onUnbind(intent);
    }

    // A swipe away from the screen edge shows the bar, a swipe toward it hides the bar.
    class GestureListener extends GestureBase {

        /**
         * Acts only during a press on the bar. With the bar at the top, down shows it and up hides
         * it; at the bottom the directions are reversed. Clearing isPressed and isButtonTouched
         * stops the tap logic on the following ACTION_UP from acting on the same press. Returns
         * true for any swipe made during a press, sideways ones included.
         */
        @Override
        public boolean onSwipe(SwipeDirection direction) {
            if (!isPressed)
            {
                return false;
            }
            if (isTop) {
                if (direction == SwipeDirection.down) {
                    Log.e("ENUMTYPE", "isEnumTypeDown: ");
                    displayNavigationBar(true);
                    isPressed = false;
                    isButtonTouched = false;
                }
                if (direction == SwipeDirection.up) {
                    Log.e("ENUMTYPE", "isEnumTypeUp: ");
                    displayNavigationBar(false);
                    isPressed = false;
                    isButtonTouched = false;
                }
            } else {
                if (direction == SwipeDirection.up) {
                    Log.e("ENUMTYPE", "isEnumTypeUp: ");
                    displayNavigationBar(true);
                    isPressed = false;
                    isButtonTouched = false;
                }
                if (direction == SwipeDirection.down) {
                    Log.e("ENUMTYPE", "isEnumTypeUp: ");
                    displayNavigationBar(false);
                    isPressed = false;
                    isButtonTouched = false;
                }
            }
            return true;
        }
    }

    /**
     * Posted by scheduleAutoHide; hides the bar on the main looper and swallows any throwable so a
     * late hide cannot crash the service.
     */
    class HideRunnable implements Runnable {
        final NavigationBarService service;

        HideRunnable(NavigationBarService service) {
            this.service = service;
        }

        @Override
        public void run() {
            try {
                displayNavigationBar(false);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Completes a hide once the slide animation ends, leaving a touchable strip at the bar's edge.
     */
    class HideAnimatorListener implements Animator.AnimatorListener {
        final NavigationBarService service;

        HideAnimatorListener(NavigationBarService service) {
            this.service = service;
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        /**
         * After the slide the bar is made transparent with hidden content and moved back to zero
         * translation, then shrunk to a strip: 25 dp when DensityBucket reports "HDPI", 6 dp
         * otherwise, which is 18 px at density 3. A tap on that strip shows the bar again through
         * onTouch.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            back_img.setVisibility(View.INVISIBLE);
            home_img.setVisibility(View.INVISIBLE);
            recent_img.setVisibility(View.INVISIBLE);
            emoji1.setVisibility(View.INVISIBLE);
            emoji2.setVisibility(View.INVISIBLE);
            emoji3.setVisibility(View.INVISIBLE);
            emoji4.setVisibility(View.INVISIBLE);

            lottie_View.setVisibility(View.INVISIBLE);

            wallPaper.setVisibility(View.INVISIBLE);

            barView.setBackgroundColor(Color.TRANSPARENT);
            barView.setTranslationY(0);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) barView.getLayoutParams();
            if (DensityBucket.getDensityName().equals("HDPI")) {
                layoutParams.height = (int) DensityUtils.dpToPx(25, service);
                Log.e("ActionbarAnimation", "onAnimationEnd: IF "+  layoutParams.height);

            } else  {
                layoutParams.height = (int) DensityUtils.dpToPx(6, service);
                Log.e("ActionbarAnimation", "onAnimationEnd: ELSE "+  layoutParams.height);

            }
            barView.setLayoutParams(layoutParams);

            // Cleared last, so a show can run only once the strip is in place.
            isAnimating = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }


    /**
     * Handles touches on the bar view only; other views return false. ACTION_DOWN highlights the
     * icon under the finger, ACTION_UP runs the matching global action or shows or hides the bar,
     * and other actions go only to the gesture detector. Returning false after a down lets the
     * view's own handling continue, which is what detects the long click.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int[] location = new int[2];
        Rect rect = new Rect();

        switch (v.getId()) {
            case R.id.llMain:
                Log.e("TAG", "motionEvent.getAction() ==> " + event.getAction());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // touchDownTime only feeds the press duration log.
                        touchDownTime = System.currentTimeMillis();
                        TypedArray typedArray =
                                NavigationBarService.this.obtainStyledAttributes(
                                        new int[]{R.attr.selectableItemBackground});
                        int backgroundResource = typedArray.getResourceId(0, 0);
                        typedArray.recycle();
                        isPressed = true;
                        // The detector has to see the down event to recognise a later swipe.
                        mGestureDetector.onTouchEvent(event);
                        // Icons are hit-tested in the order back, home, recent against their
                        // on-screen bounds in raw coordinates. A back icon at (0, 2200) sized 120
                        // × 90 gives the rect (0, 2200, 120, 2290), and a raw touch at (60, 2250)
                        // falls inside; Rect.contains includes the left and top edges but not the
                        // right and bottom ones.
                        if (back_img.isShown()) {
                            back_img.getLocationOnScreen(location);
                            rect.set(location[0], location[1], location[0] + back_img.getWidth(),
                                    location[1] + back_img.getHeight());
                            if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                                Log.e("ClickButton", "back button Clicked ==> 1");
                                isHomeLongPressed = false;
                                // Clears a long press left from an earlier touch so this press's
                                // release can fire the action.
                                PrefsHelper.saveBoolean(this, "isLongPress", false);
                                setEffect();
                                vibrate();
                                back_img.setBackgroundResource(R.color.color_click);
                                isButtonTouched = true;
                            } else {
                                home_img.getLocationOnScreen(location);
                                rect.set(location[0], location[1], location[0] + home_img.getWidth(),
                                        location[1] + home_img.getHeight());
                                if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                                    Log.e("ClickButton", "back button Clicked ==> 2");

                                    PrefsHelper.saveBoolean(this, "isLongPress", false);
                                    // A home press sends the "ListOfApplication" broadcast and
                                    // arms isHomeLongPressed so a long click on this press opens
                                    // the application list.
                                    Intent intent = new Intent("ListOfApplication");
                                    sendBroadcast(intent);
                                    isHomeLongPressed = true;
                                    vibrate();
                                    home_img.setBackgroundResource(R.color.color_click);
                                    isButtonTouched = true;
                                } else {
                                    recent_img.getLocationOnScreen(location);
                                    rect.set(location[0], location[1], location[0] + recent_img.getWidth(),
                                            location[1] + recent_img.getHeight());
                                    if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                                        Log.e("ClickButton", "back button Clicked ==> 3");
                                        isHomeLongPressed = false;
                                        PrefsHelper.saveBoolean(this, "isLongPress", false);
                                        setEffect();
                                        vibrate();
                                        recent_img.setBackgroundResource(R.color.color_click);
                                        isButtonTouched = true;

                                    } else {
                                        // A press outside every icon lets a release outside the
                                        // icons hide the bar.
                                        isButtonTouched = false;
                                    }
                                }
                            }
                        } else {
                            // While the bar is hidden there is nothing to hit-test; returning here
                            // also skips the auto-hide reschedule below.
                            return false;
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        touchUpTime = System.currentTimeMillis();
                        // pressDuration only feeds the log.
                        pressDuration = touchUpTime - touchDownTime;
                        Log.e("AVERAGETIME", "onTouch: "+pressDuration );
                        // When the detector consumes the up event, the tap logic is skipped, but
                        // the icon reset below still runs.
                        if (!mGestureDetector.onTouchEvent(event)) {
                            if (back_img.isShown() && isPressed) {
                                Log.e("ClickButton", "Home button Clicked ==> ");
                                back_img.getLocationOnScreen(location);
                                rect.set(location[0], location[1], location[0] + back_img.getWidth(),
                                        location[1] + back_img.getHeight());
                                if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                                    // A long click during this press sets "isLongPress", which
                                    // suppresses the action on release.
                                    if (!PrefsHelper.getFlag(this, "isLongPress")) {
                                        performGlobalAction(GLOBAL_ACTION_BACK);
                                    }
                                }
                                else
                                {
                                    Log.e("ClickButton", "Home button Clicked ==> ");
                                    home_img.getLocationOnScreen(location);
                                    rect.set(location[0], location[1], location[0] + home_img.getWidth(),
                                            location[1] + home_img.getHeight());
                                    if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                                        if (!PrefsHelper.getFlag(this, "isLongPress")) {
                                            performGlobalAction(GLOBAL_ACTION_HOME);

                                        }
                                        // Releasing on home also runs setEffect, which re-inflates
                                        // the layout when effect mode is on.
                                        setEffect();

                                    } else {
                                        recent_img.getLocationOnScreen(location);
                                        rect.set(location[0], location[1],
                                                location[0] + recent_img.getWidth(),
                                                location[1] + recent_img.getHeight());
                                        if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                                            if (!PrefsHelper.getFlag(this, "isLongPress")) {
                                            performGlobalAction(GLOBAL_ACTION_RECENTS);
                                            }

                                        } else {
                                            // A release outside all icons hides the bar only when
                                            // the press did not start on an icon.
                                            if (isPressed) if (!isButtonTouched) {
                                                displayNavigationBar(false);
                                                isPressed = false;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Bar hidden: a tap on the strip shows it again.
                                if (!back_img.isShown()) {
                                    if (isPressed) {
                                        Log.e("ClickButton", "Recent button Clicked ==> ");
                                        displayNavigationBar(true);
                                        isPressed = false;
                                    }
                                }
                            }
                        }

                        // Clears the highlight set on ACTION_DOWN and restores the icons for the
                        // current icon_position; this runs for every ACTION_UP on the bar.
                        back_img.setImageResource(0);
                        back_img.setBackgroundColor(Color.TRANSPARENT);
                        back_img.setBackgroundResource(0);
                        home_img.setImageResource(0);
                        home_img.setBackgroundColor(Color.TRANSPARENT);
                        home_img.setBackgroundResource(0);
                        recent_img.setImageResource(0);
                        recent_img.setBackgroundColor(Color.TRANSPARENT);
                        recent_img.setBackgroundResource(0);
                        back_layout.setBackground(null);
                        home_layout.setBackground(null);
                        recent_layout.setBackground(null);
                        back_img.setImageResource(backNormalResource[icon_position]);
                        home_img.setImageResource(homeNormalResource[icon_position]);
                        recent_img.setImageResource(recentNormalResource[icon_position]);
                        break;
                    default:
                        // Move and other events feed the detector and return true before the
                        // auto-hide reschedule.
                        mGestureDetector.onTouchEvent(event);
                        return true;
                }
                break;
            default:
                return false;
        }
        // Each handled down or up restarts the three-second auto-hide countdown.
        scheduleAutoHide(3000);
        return false;
    }
    /**
     * Press timing, kept only for logging.
     */
    long pressDuration=0;
    long touchUpTime=0;
    long touchDownTime=0;

    /**
     * Marks the press as long so the release skips the back, home or recent action. If the press
     * started on home, it opens ListOfApplication; FLAG_ACTIVITY_NEW_TASK is needed to start an
     * activity from a service context. Returning false leaves the event unconsumed.
     */
    @Override
    public boolean onLongClick(View v) {
        PrefsHelper.saveBoolean(NavigationBarService.this, "isLongPress", true);

        if (isHomeLongPressed) {
            Log.e("isHomeLongPressed", "onLongClick: ");
            isHomeLongPressed = false;
            Intent intent = new Intent(NavigationBarService.this, ListOfApplication.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }


        return false;
    }

    /**
     * Runs when the system binds the service. The gesture detector is created first because
     * onTouch uses it, then settings are loaded so the layout is built with the stored height,
     * colors, icons and position.
     */
    @Override
    protected void onServiceConnected() {
        mGestureDetector = new GestureDetector(this, new GestureListener());
        loadPreferences();
        setNavigationBarLayout();
        Log.e("onServiceConnected", "onServiceConnected: ");
    }
}
