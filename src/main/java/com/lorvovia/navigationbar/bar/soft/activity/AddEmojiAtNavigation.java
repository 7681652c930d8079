/*
 * Lets the user pick one of a list of preset emoji sets and stores the four chosen emoji strings
 * in the "Emoji" shared preferences under the keys Emoji1 to Emoji4. onCreate loads a banner ad
 * and wires up the views and the pattern list. When ads are enabled, it also starts an animation
 * on the more-apps icon and registers a listener on the application's shared interstitial ad.
 * Tapping the more-apps icon swaps in a different listener that drives a blast animation. The
 * static shouldShowAd flag keeps onResume from reattaching the first listener while that tap flow
 * is active, and onResume also sends the user back to the launch activity when the license check
 * fails.
 */
package com.lorvovia.navigationbar.bar.soft.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovia.navigationbar.bar.soft.MainApplication;
import com.lorvovia.navigationbar.bar.soft.R;
import com.lorvovia.navigationbar.bar.soft.license.LicenseChecker;
import com.lorvovia.navigationbar.bar.soft.picker.PatternAdapter;
import com.lorvovia.navigationbar.bar.soft.share.DialogHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;

/**
 * The activity is its own click listener for the back icon, the add button and the more-apps icon,
 * and onClick tells them apart by view id.
 */
public class AddEmojiAtNavigation extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so the value is shared by every instance and survives re-creation of the activity.
     * It is read in onResume and written only by the more-apps branch of onClick and the listener
     * set there.
     */
    public static Boolean shouldShowAd = true;

    private RecyclerView recyclerView;
    /**
     * blastIcon gets no click listener; it is only shown, animated and hidden again during the
     * more-apps flow.
     */
    private ImageView moreAppIcon, backIcon, blastIcon;
    private Button addEmojiButton;

    /**
     * Handed to PatternAdapter together with patternIcons in setupPatternList.
     */
    private String patternNames[] = {"Pattern1", "pattern2", "Pattern3", "Pattern4", "Pattern5"
    };

    /**
     * The click switch in setupPatternList has one case for each index of this 21-entry array, 0
     * through 20, so inserting or reordering entries shifts which emoji set a position writes.
     */
    private int patternIcons[] = {R.drawable.pattern2, R.drawable.pattern3, R.drawable.pattern5, R.drawable.pattern6, R.drawable.pattern7
            ,
            R.drawable.pattern8, R.drawable.pattern10, R.drawable.pattern11, R.drawable.pattern30, R.drawable.pattern14, R.drawable.pattern16, R.drawable.pattern17, R.drawable.pattern18, R.drawable.pattern19, R.drawable.pattern20, R.drawable.pattern21, R.drawable.pattern24, R.drawable.pattern25, R.drawable.pattern31, R.drawable.pattern32, R.drawable.pattern33
    };

    /**
     * Assigned in onCreate before setupPatternList runs, which the click listener relies on
     * because it calls prefs.edit() on every tap.
     */
    private SharedPreferences prefs;
    private AdView adView;

    /**
     * findViewById searches the layout inflated by setContentView, so this must run after that
     * call in onCreate or every field here stays null.
     */
    private void initViews() {
        recyclerView = findViewById(R.id.rcv_add_emoji);
        addEmojiButton = findViewById(R.id.add_emoji);
        backIcon = findViewById(R.id.back_icon);
        moreAppIcon = findViewById(R.id.iv_moreapp);
        blastIcon = findViewById(R.id.iv_blast);
        moreAppIcon.setOnClickListener(this);
        addEmojiButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);
    }

    /**
     * Builds the vertical list and its click handling; each tap replaces the whole stored emoji
     * set.
     */
    private void setupPatternList() {

        PatternAdapter adapter = new PatternAdapter(this, patternNames, patternIcons);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PatternAdapter.PatternClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // One editor serves the whole tap: its puts are held until the commit after the
                // switch.
                SharedPreferences.Editor editor = prefs.edit();

                // Each matched case first runs clear().commit(), which synchronously removes every
                // key in the file, then queues all four EmojiN keys. After a tap the file
                // therefore holds exactly those four keys. A position outside 0 to 20 returns
                // before any clear, so the stored set is left as it was.
                switch (position) {
                    case 0:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();

                        // Integer.decode reads the "0x" prefix as hexadecimal, and
                        // Character.toChars turns the resulting code point into chars. Every code
                        // point in this switch is above 0xFFFF, so each stored value is a two-char
                        // surrogate-pair String.
                        editor.putString("Emoji1", new String(Character.toChars(Integer.decode("0x1f61b"))));
                        editor.putString("Emoji2", new String(Character.toChars(Integer.decode("0x1f60b"))));
                        editor.putString("Emoji3", new String(Character.toChars(Integer.decode("0x1f61c"))));
                        editor.putString("Emoji4", new String(Character.toChars(Integer.decode("0x1f61d"))));
                        break;

                    case 1:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        // This set fills only the two middle slots. The outer keys are written
                        // with an empty string, so after the clear they exist with an empty value
                        // rather than being absent.
                        editor.putString("Emoji1", "");
                        editor.putString("Emoji2", new String(Character.toChars(Integer.decode("0x1f621"))));
                        editor.putString("Emoji3", new String(Character.toChars(Integer.decode("0x1f624"))));
                        editor.putString("Emoji4", "");
                        break;
                    case 2:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", new String(Character.toChars(Integer.decode("0x1f61f"))));
                        editor.putString("Emoji2", new String(Character.toChars(Integer.decode("0x1f62a"))));
                        editor.putString("Emoji3", new String(Character.toChars(Integer.decode("0x1f626"))));
                        editor.putString("Emoji4", new String(Character.toChars(Integer.decode("0x1f635"))));
                        break;
                    case 3:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", new String(Character.toChars(Integer.decode("0x1f633"))));
                        editor.putString("Emoji2", new String(Character.toChars(Integer.decode("0x1f622"))));
                        editor.putString("Emoji3", new String(Character.toChars(Integer.decode("0x1f616"))));
                        editor.putString("Emoji4", new String(Character.toChars(Integer.decode("0x1f629"))));
                        break;
                    case 4:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", new String(Character.toChars(Integer.decode("0x1f606"))));
                        editor.putString("Emoji2", new String(Character.toChars(Integer.decode("0x1f605"))));
                        editor.putString("Emoji3", new String(Character.toChars(Integer.decode("0x1f61a"))));
                        editor.putString("Emoji4", new String(Character.toChars(Integer.decode("0x1f604"))));
                        break;
                    case 5:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", new String(Character.toChars(Integer.decode("0x1f603"))));
                        editor.putString("Emoji2", new String(Character.toChars(Integer.decode("0x1f611"))));
                        editor.putString("Emoji3", new String(Character.toChars(Integer.decode("0x1f612"))));
                        editor.putString("Emoji4", new String(Character.toChars(Integer.decode("0x1f62e"))));
                        break;
                    case 6:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", new String(Character.toChars(Integer.decode("0x1f634"))));
                        editor.putString("Emoji2", new String(Character.toChars(Integer.decode("0x1f64b"))));
                        editor.putString("Emoji3", new String(Character.toChars(Integer.decode("0x1f646"))));
                        editor.putString("Emoji4", new String(Character.toChars(Integer.decode("0x1f64c"))));
                        break;
                    case 7:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", new String(Character.toChars(Integer.decode("0x1f603"))));
                        editor.putString("Emoji2", new String(Character.toChars(Integer.decode("0x1f609"))));
                        editor.putString("Emoji3", new String(Character.toChars(Integer.decode("0x1f60a"))));
                        editor.putString("Emoji4", new String(Character.toChars(Integer.decode("0x1f607"))));
                        break;
                    case 8:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", new String(Character.toChars(Integer.decode("0x1f63d"))));
                        editor.putString("Emoji2", new String(Character.toChars(Integer.decode("0x1f63e"))));
                        editor.putString("Emoji3", new String(Character.toChars(Integer.decode("0x1f63a"))));
                        editor.putString("Emoji4", new String(Character.toChars(Integer.decode("0x1f63c"))));
                        break;
                    case 9:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", new String(Character.toChars(Integer.decode("0x1f62b"))));
                        editor.putString("Emoji2", new String(Character.toChars(Integer.decode("0x1f60f"))));
                        editor.putString("Emoji3", new String(Character.toChars(Integer.decode("0x1f62e"))));
                        editor.putString("Emoji4", new String(Character.toChars(Integer.decode("0x1f60e"))));
                        break;
                    case 10:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        // As in case 1, only Emoji2 and Emoji3 hold an emoji; Emoji1 and Emoji4
                        // are stored as empty strings.
                        editor.putString("Emoji1", "");
                        editor.putString("Emoji2", new String(Character.toChars(Integer.decode("0x1f620"))));
                        editor.putString("Emoji3", new String(Character.toChars(Integer.decode("0x1f608"))));
                        editor.putString("Emoji4", "");
                        break;
                    case 11:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", new String(Character.toChars(Integer.decode("0x1f617"))));
                        editor.putString("Emoji2", new String(Character.toChars(Integer.decode("0x1f618"))));
                        editor.putString("Emoji3", new String(Character.toChars(Integer.decode("0x1f631"))));
                        editor.putString("Emoji4", new String(Character.toChars(Integer.decode("0x1f600"))));
                        break;
                    case 12:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", new String(Character.toChars(Integer.decode("0x1f550"))));
                        editor.putString("Emoji2", new String(Character.toChars(Integer.decode("0x1f551"))));
                        editor.putString("Emoji3", new String(Character.toChars(Integer.decode("0x1f552"))));
                        editor.putString("Emoji4", new String(Character.toChars(Integer.decode("0x1f553"))));
                        break;
                    case 13:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();

                        editor.putString("Emoji1", new String(Character.toChars(Integer.decode("0x1f529"))));
                        editor.putString("Emoji2", new String(Character.toChars(Integer.decode("0x1f528"))));
                        editor.putString("Emoji3", new String(Character.toChars(Integer.decode("0x1f527"))));
                        editor.putString("Emoji4", new String(Character.toChars(Integer.decode("0x1f526"))));
                        break;
                    case 14:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();

                        editor.putString("Emoji1", new String(Character.toChars(Integer.decode("0x1f3bc"))));
                        editor.putString("Emoji2", new String(Character.toChars(Integer.decode("0x1f528"))));
                        editor.putString("Emoji3", new String(Character.toChars(Integer.decode("0x1f3b9"))));
                        editor.putString("Emoji4", new String(Character.toChars(Integer.decode("0x1f3b7"))));
                        break;
                    case 15:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();

                        editor.putString("Emoji1", new String(Character.toChars(Integer.decode("0x1f3e8"))));
                        editor.putString("Emoji2", new String(Character.toChars(Integer.decode("0x1f3e3"))));
                        editor.putString("Emoji3", new String(Character.toChars(Integer.decode("0x1f3e6"))));
                        editor.putString("Emoji4", new String(Character.toChars(Integer.decode("0x1f3e5"))));
                        break;
                    case 16:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", new String(Character.toChars(Integer.decode("0x1f44d"))));
                        editor.putString("Emoji2", new String(Character.toChars(Integer.decode("0x1f44c"))));
                        editor.putString("Emoji3", new String(Character.toChars(Integer.decode("0x1f44e"))));
                        editor.putString("Emoji4", new String(Character.toChars(Integer.decode("0x1f44a"))));
                        break;
                    case 17:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();
                        editor.putString("Emoji1", new String(Character.toChars(Integer.decode("0x1f46f"))));
                        editor.putString("Emoji2", new String(Character.toChars(Integer.decode("0x1f47c"))));
                        editor.putString("Emoji3", new String(Character.toChars(Integer.decode("0x1f47e"))));
                        editor.putString("Emoji4", new String(Character.toChars(Integer.decode("0x1f47f"))));
                        break;
                    case 18:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();

                        editor.putString("Emoji1", new String(Character.toChars(Integer.decode("0x1f318"))));
                        editor.putString("Emoji2", new String(Character.toChars(Integer.decode("0x1f312"))));
                        editor.putString("Emoji3", new String(Character.toChars(Integer.decode("0x1f313"))));
                        editor.putString("Emoji4", new String(Character.toChars(Integer.decode("0x1f315"))));
                        break;
                    case 19:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();

                        editor.putString("Emoji1", new String(Character.toChars(Integer.decode("0x1f331"))));
                        editor.putString("Emoji2", new String(Character.toChars(Integer.decode("0x1f334"))));
                        editor.putString("Emoji3", new String(Character.toChars(Integer.decode("0x1f332"))));
                        editor.putString("Emoji4", new String(Character.toChars(Integer.decode("0x1f333"))));
                        break;
                    case 20:
                        Log.e("SelectedEmojis", "Listner: " + position);
                        editor.clear().commit();

                        editor.putString("Emoji1", new String(Character.toChars(Integer.decode("0x1f476"))));
                        editor.putString("Emoji2", new String(Character.toChars(Integer.decode("0x1f467"))));
                        editor.putString("Emoji3", new String(Character.toChars(Integer.decode("0x1f478"))));
                        editor.putString("Emoji4", new String(Character.toChars(Integer.decode("0x1f475"))));
                        break;

                    default:
                        return;
                }

                // Writes the four queued puts synchronously; the boolean result of commit is not
                // checked.
                editor.commit();
                // The content description is set first so that the TYPE_ANNOUNCEMENT event sent
                // next carries "emoji" to accessibility services. It runs only when a case
                // matched.
                v.setContentDescription("emoji");
                v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            }
        });
    }

    /**
     * Attaches a listener to the shared interstitial ad that toggles the more-apps icon.
     */
    private void showInterstitialAd() {
        // Any exception thrown while checking or registering the listener is printed and
        // swallowed, leaving the icon visibility as it was.
        try {
            // The listener is attached only when the application instance reports true.
            // Registering it takes the place of any listener set earlier on the same shared ad,
            // including the one from the more-apps flow, which is why onResume skips this call
            // while shouldShowAd is false.
            if (MainApplication.getInstance().showInterstitialAd()) {
                MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.e("TAG", "--> onAdLoaded");
                        // The more-apps icon is shown only after the shared ad reports a load.
                        moreAppIcon.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.e("TAG", "--> onAdClicked");
                    }

                    @Override
                    public void onError(Ad ad, AdError error) {
                        // On a load error the icon is hidden and this method is called again. That
                        // registers a fresh listener of the same kind but requests no load here.
                        moreAppIcon.setVisibility(View.GONE);
                        showInterstitialAd();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.e("TAG", "--> onLoggingImpression");

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        Log.e("TAG", "--> onInterstitialDisplayed");

                    }

                });

            } else {
                // When the application reports no interstitial, the icon is shown at once without
                // any ad listener.
                moreAppIcon.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // finish() follows the default back handling so the activity ends even if the superclass
        // handled the press another way.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the three ids registered in initViews reach this method; any other id falls through
        // without effect.
        switch (v.getId()) {
            case R.id.back_icon:
                onBackPressed();
                break;
            case R.id.add_emoji:
                // Opens CustomizeEmoji on top of this activity; this activity is not finished.
                startActivity(new Intent(AddEmojiAtNavigation.this, CustomizeEmoji.class));
                break;
            case R.id.iv_moreapp:
                // Setting the shared flag to false stops onResume from attaching the passive
                // listener while this flow is running. It is set back to true when the flow ends:
                // on dismissal, on an error, or at once when no ad is shown.
                shouldShowAd = false;
                moreAppIcon.setVisibility(View.GONE);
                blastIcon.setVisibility(View.VISIBLE);
                // The cast requires the layout to give blastIcon an AnimationDrawable background,
                // otherwise a ClassCastException is thrown here.
                AnimationDrawable animation = (AnimationDrawable) blastIcon.getBackground();
                animation.start();
                // The tap flow uses the same shared-ad check as showInterstitialAd, but installs a
                // listener that ends the blast animation instead of revealing the icon.
                if (MainApplication.getInstance().showInterstitialAd()) {
                    MainApplication.getInstance().interstitialAd.setAdListener(new InterstitialAdListener() {

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.e("TAG", "--> onAdLoaded");
                            // Both icons are hidden once the ad loads, and the flag stays false
                            // until the ad is dismissed or fails, so onResume leaves this listener
                            // in place.
                            shouldShowAd = false;
                            blastIcon.setVisibility(View.GONE);
                            moreAppIcon.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            Log.e("TAG", "--> onAdClicked");
                        }

                        @Override
                        public void onError(Ad ad, AdError error) {
                            // On an error both icons are hidden and the flag is reset, so the next
                            // onResume reattaches the listener from showInterstitialAd.
                            blastIcon.setVisibility(View.GONE);
                            moreAppIcon.setVisibility(View.GONE);
                            shouldShowAd = true;
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            blastIcon.setVisibility(View.GONE);
                            moreAppIcon.setVisibility(View.GONE);
                            shouldShowAd = true;
                            // After dismissal the listener from showInterstitialAd is
                            // re-registered here directly instead of waiting for the next
                            // onResume.
                            showInterstitialAd();
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            Log.e("TAG", "--> onLoggingImpression");

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            Log.e("TAG", "--> onInterstitialDisplayed");

                        }

                    });

                } else {
                    Log.e("else","else");
                    blastIcon.setVisibility(View.GONE);
                    moreAppIcon.setVisibility(View.GONE);
                    shouldShowAd = true;
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_emoji_at_navigation);
        // The file name "Emoji" and the keys Emoji1 to Emoji4 must match whatever reads the stored
        // set, since this activity only writes them.
        prefs = getSharedPreferences("Emoji", MODE_MULTI_PROCESS);



        // The banner's placement id comes from a string resource; the view is created in code and
        // added to the placeholder container before loading.
        adView = new AdView(this, getResources().getString(R.string.facebook_banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        FrameLayout adContainer = findViewById(R.id.fl_adplaceholder);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // initViews must run before setupPatternList and before the ads block below, because both
        // use the fields it assigns.
        initViews();
        setupPatternList();
        // When ads are disabled, none of the interstitial listeners is registered here, and
        // onResume hides the more-apps icon.
        if (DialogHelper.areAdsEnabled(this)) {

            // The icon starts hidden and becomes visible only through a listener callback or the
            // no-ad branch of showInterstitialAd.
            moreAppIcon.setVisibility(View.GONE);
            // The background is set to the animation list just before the cast, so getBackground
            // returns an AnimationDrawable that can be started.
            moreAppIcon.setBackgroundResource(R.drawable.animation_list_filling);
            AnimationDrawable animation = (AnimationDrawable) moreAppIcon.getBackground();
            animation.start();
            // onResume follows onCreate and calls showInterstitialAd again while shouldShowAd is
            // true, so on first start the listener is registered twice, the second replacing the
            // first.
            showInterstitialAd();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView is assigned in onCreate; the null check covers a destroy that happens before that
        // assignment.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The license is checked on every resume. When it fails, the app's launch intent is
        // started with FLAG_ACTIVITY_CLEAR_TOP, which removes activities above the launch activity
        // if it is already in the task. This activity is not finished directly, and no ad work is
        // done.
        if (!LicenseChecker.isValid(AddEmojiAtNavigation.this)) {
            Intent intent = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            if (DialogHelper.areAdsEnabled(this)) {
                // While a more-apps tap flow is in progress the flag is false, so its listener is
                // not replaced on resume.
                if (shouldShowAd)
                    showInterstitialAd();
            } else {
                // When ads are disabled the more-apps icon is kept hidden on every resume.
                moreAppIcon.setVisibility(View.GONE);
            }
        }
    }
}
