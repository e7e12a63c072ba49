/*
 * Runs the home menu: it builds the screen, shows a Facebook banner with a clickable in-house
 * banner as fallback, and may show one interstitial on arrival. For the interstitial it prefers a
 * Google ad already loaded and otherwise loads a Facebook one. The static Screen_Splash.AdShowOne
 * flag, set by the splash screen and cleared once an interstitial is shown, decides whether that
 * step runs. One onClick handles the menu buttons: it writes game-mode choices to
 * PreferenceManager before starting GameActivity, or opens LevelActivity, the settings dialog or a
 * store page. Back and the exit paths send the user to the launcher.
 */
package board.tictactoe.glow.puzzle.lite.Activityviews;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import board.tictactoe.glow.puzzle.lite.R;
import board.tictactoe.glow.puzzle.lite.Screen_Splash;
import board.tictactoe.glow.puzzle.lite.Utils.AdManager;
import board.tictactoe.glow.puzzle.lite.Utils.Constant;
import board.tictactoe.glow.puzzle.lite.Utils.Constant_two;
import board.tictactoe.glow.puzzle.lite.Utils.MusicManager;
import board.tictactoe.glow.puzzle.lite.Utils.PreferenceManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class HomeActivity extends Activity implements View.OnClickListener {

    /**
     * Set true by the single-player button and false by the multiplayer button, always together
     * with IsSingle; being static, the last choice stays in the class after this activity
     * finishes.
     */
    public static boolean IsSinglePlayer;
    public static boolean IsSingle;

    /**
     * Created only when the interstitial step runs, so it may be null; onDestroy dismisses it when
     * set.
     */
    ProgressDialog progressDoalog;

    TextView bt_singlelplayer, bt_multiplayer, bt_level;
    ImageButton bt_setting;
    MusicManager mMusicManager;
    ImageView img_suare_single;
    LinearLayout banner_container;
    /**
     * Fallback banner that starts hidden and becomes visible only when the Facebook banner fails
     * to load; its click opens a store listing in onClick.
     */
    LinearLayout banner_custom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.homeactivity);
        banner_container = findViewById(R.id.banner_container);
        // banner_custom must be looked up before LoadBannerAds, because the banner's error
        // callback makes it visible and would otherwise reach a null field.
        banner_custom=findViewById(R.id.banner_custom);
        banner_custom.setOnClickListener(this);
        banner_custom.setVisibility(View.GONE);
        LoadBannerAds(banner_container);
        // Both retry flags are cleared on each arrival at the menu, as the splash screen also
        // does.
        Constant.IsRetry = false;
        Constant_two.IsRetry = false;
        Instialization();
        ShowInterstialAds();
        RelativeLayout layout = findViewById(R.id.relmain);
        // Fonts are applied last, once the whole layout is inflated, so every TextView under
        // relmain gets the rounded font.
        overrideFonts(getApplicationContext(), layout);

    }

    AdView mAdViews;

    public void LoadBannerAds(final LinearLayout nativeLayout) {
        // The banner is added to the given container before loading so it takes its slot as soon
        // as an ad arrives; mAdViews is kept so onDestroy can release it.
        mAdViews = new AdView(this, getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        // Add the banner to the container
        nativeLayout.addView(mAdViews);
        // Request an ad
        mAdViews.loadAd();
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The message and numeric code go to standard output only, and no new request is
                // made.
                System.out.println("==>>Error=>" + adError.getErrorMessage() + "=>>>" + adError.getErrorCode());
                // Ad load failed: show the custom banner instead
                banner_custom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad is ready to impress
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad has been clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad was impressed
            }
        };
        // The listener only takes effect through this load config, and the error path that reveals
        // the in-house banner depends on it.
        mAdViews.loadAd(mAdViews.buildLoadAdConfig().withAdListener(adListener).build());
    }

    private InterstitialAd interstitialAd;

    /**
     * Loads a Facebook interstitial and shows it as soon as it loads, clearing AdShowOne at that
     * moment; if loading fails nothing is shown and the flag stays true, so the next arrival at
     * the menu tries again.
     */
    public void ShowInterstials() {

        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebook_interstial));
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Screen_Splash.AdShowOne = false;
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Runs only while Screen_Splash.AdShowOne is true. If the Google interstitial from AdManager
     * is already loaded, a "Showing Ads" progress dialog stays up for 1500 ms, then the ad is
     * shown and the flag cleared; otherwise the Facebook path in ShowInterstials is taken. In both
     * cases createAd is then called on the same manager with this activity.
     */
    public void ShowInterstialAds() {
        if (Screen_Splash.AdShowOne) {
            progressDoalog = new ProgressDialog(HomeActivity.this);
            progressDoalog.setMessage("Showing Ads");
            final AdManager manager = new AdManager();
            final com.google.android.gms.ads.InterstitialAd ad = manager.getAd();
            if (ad != null && ad.isLoaded()) {
                progressDoalog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the activity was destroyed during the 1500 ms delay, the dialog and
                        // ad are skipped and AdShowOne stays true, so the next visit retries.
                        if (isDestroyed()) return;
                        progressDoalog.dismiss();
                        ad.show();
                        Screen_Splash.AdShowOne = false;
                    }
                }, 1500);

            } else {
                //Show facebook ads
                ShowInterstials();
            }

            // Reached right after the delayed show is scheduled, not after it runs.
            manager.createAd(HomeActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        // Ad objects and the progress dialog are released before super.onDestroy; interstitialAd
        // stays null when the Google path was taken.
        if (mAdViews != null) {
            mAdViews.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (progressDoalog != null) {
            progressDoalog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Binds the menu views, starts the blink animation on the single-player square, creates the
     * MusicManager, and routes clicks on all four menu controls to this activity's onClick.
     */
    public void Instialization() {
        bt_level = findViewById(R.id.bt_level);
        bt_level.setOnClickListener(this);
        bt_singlelplayer = findViewById(R.id.bt_singleplayer);
        bt_multiplayer = findViewById(R.id.bt_multiplayer);
        bt_setting = findViewById(R.id.bt_setting);
        img_suare_single = findViewById(R.id.img_singleplayer_animation);
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        img_suare_single.startAnimation(myAnim);


        mMusicManager = new MusicManager(getApplicationContext());

        bt_singlelplayer.setOnClickListener(this);
        bt_multiplayer.setOnClickListener(this);
        bt_setting.setOnClickListener(this);

    }

    /**
     * Reveals the three menu buttons one after another. All three are hidden first; then the
     * single-player button fades in, and when its animation ends the multiplayer button starts,
     * then the level button. Each AlphaAnimation goes from 0 to 1 in 250 ms after a 20 ms offset
     * and then plays once in reverse, since repeat count 1 with REVERSE mode runs it twice.
     */
    private void blink() {
        bt_singlelplayer.setVisibility(View.GONE);
        bt_multiplayer.setVisibility(View.GONE);
        bt_level.setVisibility(View.GONE);
        final AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation1.setDuration(250);
        alphaAnimation1.setStartOffset(20);
        alphaAnimation1.setRepeatMode(Animation.REVERSE);
        alphaAnimation1.setRepeatCount(1);
        final AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation2.setDuration(250);
        alphaAnimation2.setStartOffset(20);
        alphaAnimation2.setRepeatMode(Animation.REVERSE);
        alphaAnimation2.setRepeatCount(1);

        final AlphaAnimation alphaAnimation3 = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation3.setDuration(250);
        alphaAnimation3.setStartOffset(20);
        alphaAnimation3.setRepeatMode(Animation.REVERSE);
        alphaAnimation3.setRepeatCount(1);

        bt_singlelplayer.setVisibility(View.VISIBLE);
        bt_singlelplayer.startAnimation(alphaAnimation1);
        alphaAnimation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bt_multiplayer.setVisibility(View.VISIBLE);
                bt_multiplayer.startAnimation(alphaAnimation2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        alphaAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bt_level.setVisibility(View.VISIBLE);
                bt_level.startAnimation(alphaAnimation3);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    /**
     * Walks the view tree depth first: each group recurses into its children, and each TextView
     * leaf, subclasses such as Button included, gets the font from the asset file. Any exception,
     * such as a missing asset, is swallowed and leaves that view with its default font.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "Arial Rounded Bold.ttf"));
            }
        } catch (Exception e) {
        }
    }


    /**
     * Every branch ends in ExitGame. The only difference is that when the rating count is at least
     * 1 and no rating was recorded, the count is first reset to 0. The splash screen raises this
     * count by one on each launch.
     */
    @Override
    public void onBackPressed() {

        if (PreferenceManager.GetRateingCount() < 1) {
            ExitGame();
        } else {
            if (PreferenceManager.getRate()) {
                ExitGame();
            } else {
                PreferenceManager.PutRateingCount(0);
                ExitGame();
            }


        }


    }

    /**
     * Shows the settings dialog with music, sound and vibration switches. Each switch first shows
     * the stored PreferenceManager value. Each click reads the stored value again rather than the
     * drawable, writes its opposite and swaps the image, so the preference stays the source of
     * truth. The dialog is not cancelable, so only the close button dismisses it.
     */
    public void OpenSettingDialog() {
        final Dialog dialog = new Dialog(HomeActivity.this, R.style.GdxTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable back = new ColorDrawable(Color.BLACK);
        // Alpha 200 of 255 gives a mostly opaque black backdrop behind the dialog layout.
        back.setAlpha(200);
        dialog.getWindow().setBackgroundDrawable(back);
        dialog.setContentView(R.layout.dialog_setting);
        dialog.setCancelable(false);
        final ImageView musicSwitch = dialog.findViewById(R.id.switch_music);
        final ImageView soundSwitch = dialog.findViewById(R.id.switch_sound);
        final ImageView vibrationSwitch = dialog.findViewById(R.id.switch_vibration);
        ImageView btn_close = dialog.findViewById(R.id.btn_close);

        if (PreferenceManager.GetMusic()) {
            musicSwitch.setBackground(getResources().getDrawable(R.drawable.switchon));
        } else {
            musicSwitch.setBackground(getResources().getDrawable(R.drawable.switchoff));
        }

        if (PreferenceManager.GetSound()) {
            soundSwitch.setBackground(getResources().getDrawable(R.drawable.switchon));
        } else {
            soundSwitch.setBackground(getResources().getDrawable(R.drawable.switchoff));
        }

        if (PreferenceManager.GetVibration()) {
            vibrationSwitch.setBackground(getResources().getDrawable(R.drawable.switchon));
        } else {
            vibrationSwitch.setBackground(getResources().getDrawable(R.drawable.switchoff));
        }

        musicSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceManager.GetMusic()) {
                    musicSwitch.setBackground(getResources().getDrawable(R.drawable.switchoff));
                    PreferenceManager.PutMusic(false);
                } else {
                    musicSwitch.setBackground(getResources().getDrawable(R.drawable.switchon));
                    PreferenceManager.PutMusic(true);
                }
            }
        });

        soundSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceManager.GetSound()) {
                    soundSwitch.setBackground(getResources().getDrawable(R.drawable.switchoff));
                    PreferenceManager.PutSound(false);
                } else {
                    soundSwitch.setBackground(getResources().getDrawable(R.drawable.switchon));
                    PreferenceManager.PutSound(true);

                }
            }
        });

        vibrationSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceManager.GetVibration()) {
                    vibrationSwitch.setBackground(getResources().getDrawable(R.drawable.switchoff));
                    PreferenceManager.PutVibration(false);
                } else {
                    vibrationSwitch.setBackground(getResources().getDrawable(R.drawable.switchon));
                    PreferenceManager.PutVibration(true);

                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        // Skips showing while the activity is finishing, so no dialog window is attached to an
        // activity that is going away.
        if (!HomeActivity.this.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Builds a non-cancelable rating prompt with a white, centered title. No leaves through
     * ExitGame. Yes records the rating with putRate(true), which makes onBackPressed skip the
     * count reset, and opens the store page.
     */
    public void AppExit() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        TextView textView = new TextView(this);
        textView.setText("Rate Us");
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextSize(20);
        textView.setTextColor(Color.WHITE);
        builder.setCustomTitle(textView);
        builder.setMessage("If you using TicTacToe King Game Please help us by rateing it.it only takes a few seconds!")
                .setCancelable(false)
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        ExitGame();
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        PreferenceManager.putRate(true);
                        RateUs();
                        dialog.dismiss();

                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Starts the launcher home screen and finishes this activity, so the app moves to the
     * background rather than returning to an earlier screen; the button click sound plays first.
     */
    public void ExitGame() {
        MusicManager.Button_click();
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        startActivity(a);
        finish();
    }

    public void RateUs() {
        MusicManager.Button_click();
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Shows a rating dialog that, unlike the settings dialog, can be cancelled with back. The
     * typeface is loaded once and applied to its four text views, and the rate button gets a shake
     * animation. Exit dismisses the dialog and leaves through ExitGame; rate dismisses it and
     * opens the store without recording putRate.
     */
    public void DialogRateUs() {
        final Dialog dialog = new Dialog(HomeActivity.this, R.style.GdxTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable back = new ColorDrawable(Color.BLACK);
        back.setAlpha(100);
        dialog.getWindow().setBackgroundDrawable(back);
        dialog.setContentView(R.layout.rateusactivity);
        dialog.setCancelable(true);


        Typeface typeface = Typeface.createFromAsset(getAssets(), "Arial Rounded Bold.ttf");
        TextView txt_Exit = dialog.findViewById(R.id.txt_Exit);
        TextView txt_rateUs = dialog.findViewById(R.id.txt_rateUs);
        TextView lbl_rateus = dialog.findViewById(R.id.lbl_rateus);
        TextView txtrates = dialog.findViewById(R.id.txtrates);
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);

        txt_rateUs.setAnimation(myAnim);

        txt_Exit.setTypeface(typeface);
        txt_rateUs.setTypeface(typeface);
        lbl_rateus.setTypeface(typeface);
        txtrates.setTypeface(typeface);


        txt_Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ExitGame();
            }
        });

        txt_rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                RateUs();
            }
        });

        if (!HomeActivity.this.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Dispatches by comparing the clicked view's identity against the stored view fields.
     */
    @Override
    public void onClick(View v) {
        // Single player stores mode 1 and game type true and forces hard difficulty by clearing
        // easy and medium. It then replaces this activity with GameActivity, so back does not
        // return to the menu.
        if (v == bt_singlelplayer) {
            IsSinglePlayer = true;
            IsSingle = true;

            PreferenceManager.putsingle_player(1);
            MusicManager.Button_click();
            PreferenceManager.PutGameType(true);
            PreferenceManager.PUTEASYMODE(false);
            PreferenceManager.PUTMEDIUMMODE(false);
            PreferenceManager.PUTHARDMODE(true);
            startActivity(new Intent(getApplicationContext(), GameActivity.class));
            finish();

        } else if (v == bt_multiplayer) {
            // Multiplayer stores game type false and mode 2 and leaves the difficulty preferences
            // as they were.
            IsSinglePlayer = false;
            IsSingle = false;
            MusicManager.Button_click();
            PreferenceManager.PutGameType(false);
            PreferenceManager.putsingle_player(2);
            startActivity(new Intent(getApplicationContext(), GameActivity.class));
            finish();

        } else if (v == bt_setting) {
            MusicManager.Button_click();
            OpenSettingDialog();
        } else if (v == bt_level) {
            // The level screen is started without finish, so back returns here; unlike the other
            // buttons, no click sound plays.
            startActivity(new Intent(getApplicationContext(), LevelActivity.class));
        }else if (v == banner_custom) {
            // Opens a fixed store listing for the in-house banner, with the same market-to-web
            // fallback as RateUs.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=game.woodblockpuzzle.board.blockpuzzle")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=game.woodblockpuzzle.board.blockpuzzle")));
            }
        }

    }
}
