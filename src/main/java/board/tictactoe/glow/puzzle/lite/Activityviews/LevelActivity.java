/*
 * Shows a grid of 140 numbered levels, lets the player open only unlocked ones, and asks in a
 * dialog whether one or two players will play. The chosen level and player count are saved through
 * PreferenceManager. The saved level then picks one of five game screens, and the settings for
 * that screen are stored before it is started. The path runs from the grid click through
 * SelectionPlayerName, a dialog button, GetLevelopens and OpenLevel. The screen also loads a
 * banner ad on creation and, one time in five, an interstitial.
 */
package board.tictactoe.glow.puzzle.lite.Activityviews;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import board.tictactoe.glow.puzzle.lite.GameAdeptor.GameAdeptor;
import board.tictactoe.glow.puzzle.lite.LevelFive.GameLevelFive;
import board.tictactoe.glow.puzzle.lite.LevelFour.GameLevelFour;
import board.tictactoe.glow.puzzle.lite.LevelSeven.GameLevelSeven;
import board.tictactoe.glow.puzzle.lite.LevelSix.GameLevelSix;
import board.tictactoe.glow.puzzle.lite.LevelThree.GameLevelThree;
import board.tictactoe.glow.puzzle.lite.R;
import board.tictactoe.glow.puzzle.lite.Utils.AdManager;
import board.tictactoe.glow.puzzle.lite.Utils.Constant;
import board.tictactoe.glow.puzzle.lite.Utils.Constant_two;
import board.tictactoe.glow.puzzle.lite.Utils.LoginPreferenceManager;
import board.tictactoe.glow.puzzle.lite.Utils.MusicManager;
import board.tictactoe.glow.puzzle.lite.Utils.PreferenceManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Level picker screen; it holds the ad objects it creates so onDestroy can release them.
 */
public class LevelActivity extends Activity {

    private GameAdeptor mlevelLevelAdapter;
    Context mContext;
    private InterstitialAd interstitialAd;
    ProgressDialog progressDoalog;
    /**
     * Replaced as a whole by GetLevelMaps on every grid click.
     */
    HashMap<Integer, Boolean> GetLevelps = new HashMap<Integer, Boolean>();
    int level;
    public static int lvlpos;
    public static boolean isopen;
    /**
     * Sent as the "name" extra to every game screen, next to "oppo" for the opponent.
     */
    String name = "You";
    String oppo = "Computer";
    public static boolean Isnetwork;
    ImageButton pause;
    ImageView btnback;
    FrameLayout frameLayout;
    ArrayList<String> dataarray;
    View view;
    MusicManager sound_manager;
    AdView mAdViews;
    /**
     * Recomputed from the stored player count before each launch, so it is true only when that
     * count is 1.
     */
    boolean singleplayer = false;
    FrameLayout banner_container;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levelactivity);
        Constant.IsRetry = false;
        Constant_two.IsRetry = false;
        this.mContext = this;
        this.sound_manager = new MusicManager(getApplicationContext());
        this.dataarray = new ArrayList<>();
        // Labels "1" to "140", one per grid cell, so grid position p shows level p + 1.
        for (int i = 1; i <= 140; i++) {
            if (i < 10) {
                this.dataarray.add("" + i);
            } else {
                this.dataarray.add("" + i);
            }
        }
        this.btnback = findViewById(R.id.back);
        this.btnback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                MusicManager.Button_click();
                Intent i = new Intent(LevelActivity.this.getApplicationContext(), HomeActivity.class);
                LevelActivity.this.startActivity(i);

            }
        });
        GridView gridview = findViewById(R.id.levelgrid);
        this.mlevelLevelAdapter = new GameAdeptor(this.mContext, this.dataarray);
        gridview.setAdapter(this.mlevelLevelAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position is zero-based and matches the index into dataarray.
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                MusicManager.Button_click();
                // Game type and mode flags are reset before every launch, leaving only hard mode
                // set.
                PreferenceManager.PutGameType(false);
                PreferenceManager.PUTEASYMODE(false);
                PreferenceManager.PUTMEDIUMMODE(false);
                PreferenceManager.PUTHARDMODE(true);
                LevelActivity.this.GetLevelMaps();

                // A level opens when the stored win count is at least its position. For example, a
                // win count of 4 unlocks positions 0 to 4, which are levels 1 to 5.
                if (PreferenceManager.GetLevelWin() >= position) {
                    // Stored as position + 1 so the saved level equals the label the player
                    // tapped.
                    PreferenceManager.PUTLEVEL(position + 1);
                    LevelActivity.this.SelectionPlayerName();
                } else {

                    Toast.makeText(LevelActivity.this.getApplicationContext(), "Please Unlock Level First !", Toast.LENGTH_SHORT).show();
                }

            }
        });

        banner_container = findViewById(R.id.banner_container);

        // The banner is requested on every creation, while ShowRandomAds may add an interstitial.
        LoadBannerAds(banner_container);
        ShowRandomAds();


    }

    public void LoadBannerAds(FrameLayout banner_container) {


        // Placement id comes from a string resource; the banner is 50 high and fills
        // banner_container.
        mAdViews = new AdView(this, getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
// Add the ad view to your activity layout
        banner_container.addView(mAdViews);


        AdListener adListener = new AdListener() {
            // Only failures are reported, printed to standard output; a failed request leaves the
            // container empty.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                System.out.println("==>>Error=>" + adError.getErrorMessage() + "=>>>" + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

// Request an ad
        mAdViews.loadAd(
                mAdViews.buildLoadAdConfig().withAdListener(adListener).build());


    }


    /**
     * Reads the JSON text stored under "Level" and parses it into GetLevelps.
     */
    public void GetLevelMaps() {

        String levelpref = LoginPreferenceManager.GetStringData(this.getApplicationContext(), "Level");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds Integer
        // keys and Boolean values; with a plain HashMap class the keys would come back as strings.
        Type type = new TypeToken<HashMap<Integer, Boolean>>() {
        }.getType();
        GetLevelps = gson.fromJson(levelpref, type);

    }

    /**
     * Asks for one or two players over a dimmed full-window dialog. Either button dismisses it,
     * saves 1 or 2, and continues to GetLevelopens. Because the dialog is cancelable, Back closes
     * it without launching anything.
     */
    public void SelectionPlayerName() {
        final Dialog dialog = new Dialog(this, R.style.GdxTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // An alpha of 120 out of 255 turns black into a dim backdrop of about 47 percent.
        ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);
        colorDrawable.setAlpha(120);
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        dialog.setContentView(R.layout.playselection);
        dialog.setCancelable(true);
        final Button btn_oneplayer = dialog.findViewById(R.id.btn_oneplayer);
        Button btn_twoplayer = dialog.findViewById(R.id.btn_twoplayer);
        // The font is loaded from assets each time the dialog is built.
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Arial Rounded Bold.ttf");
        btn_oneplayer.setTypeface(typeface);
        btn_twoplayer.setTypeface(typeface);
        btn_oneplayer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog.dismiss();
                PreferenceManager.putsingle_player(1);
                MusicManager.Button_click();
                LevelActivity.this.GetLevelopens();
            }
        });
        btn_twoplayer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                PreferenceManager.putsingle_player(2);
                MusicManager.Button_click();
                LevelActivity.this.GetLevelopens();
            }
        });

        // Showing a dialog on an activity that is finishing can fail with a window token error, so
        // the dialog is skipped then.
        if (!isFinishing())
            dialog.show();
    }

    /**
     * Maps the stored level to a screen type: level 1 gives 3, levels 2 to 9 give 4, levels 10 to
     * 20 give 5, levels 21 to 33 give 6, and levels 34 to 140 give 7. For example, grid position
     * 14 stores level 15, which opens type 5. A stored value outside 1 to 140 opens nothing.
     */
    public void GetLevelopens() {

        if (PreferenceManager.GETLEVEL() == 1)
            OpenLevel(3);
        else if (PreferenceManager.GETLEVEL() >= 2 && PreferenceManager.GETLEVEL() <= 9)
            OpenLevel(4);
        else if (PreferenceManager.GETLEVEL() >= 10 && PreferenceManager.GETLEVEL() <= 20)
            OpenLevel(5);
        else if (PreferenceManager.GETLEVEL() >= 21 && PreferenceManager.GETLEVEL() <= 33)
            OpenLevel(6);
        else if (PreferenceManager.GETLEVEL() >= 34 && PreferenceManager.GETLEVEL() <= 140)
            OpenLevel(7);
    }

    /**
     * Each case writes its settings to preferences and then starts its screen with request code 0.
     * Type 3 sets goal 3 and games 30, type 4 sets goal 3 and games 40, and type 5 sets goal 4 and
     * games 50. Type 6 sets goal 5, text 59 and games 61, and type 7 sets goal 5, text 79 and
     * games 71. Types outside 3 to 7 start nothing.
     */
    public void OpenLevel(int type) {

        Intent o = null;
        switch (type) {

            case 3:
                // true only when the dialog saved 1, the one-player choice.
                this.singleplayer = PreferenceManager.getsingle_player() == 1;
                PreferenceManager.PUTGOAL(3);
                o = new Intent(this, GameLevelThree.class);
                o.putExtra("gameType", this.singleplayer);
                o.putExtra("name", this.name);
                o.putExtra("oppo", this.oppo);
                PreferenceManager.putGames(30);
                startActivityForResult(o, 0);
                break;
            case 4:

                PreferenceManager.PUTGOAL(3);
                this.singleplayer = PreferenceManager.getsingle_player() == 1;
                o = new Intent(this, GameLevelFour.class);
                o.putExtra("gameType", this.singleplayer);
                o.putExtra("name", this.name);
                o.putExtra("oppo", this.oppo);
                // Only the type 4 case writes this value.
                PreferenceManager.put_Gametype_for(2);
                PreferenceManager.putGames(40);
                // Only type 4 uses CLEAR_TOP. If that game activity is already in the task, the
                // activities above it are removed instead of a new copy being stacked.
                o.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(o, 0);
                break;
            case 5:

                this.singleplayer = PreferenceManager.getsingle_player() == 1;
                PreferenceManager.PUTGOAL(4);
                o = new Intent(this, GameLevelFive.class);
                o.putExtra("gameType", this.singleplayer);
                o.putExtra("name", this.name);
                o.putExtra("oppo", this.oppo);
                PreferenceManager.putGames(50);
                startActivityForResult(o, 0);
                break;


            case 6:

                this.singleplayer = PreferenceManager.getsingle_player() == 1;
                PreferenceManager.PUTGOAL(5);
                PreferenceManager.putGameText(59);
                o = new Intent(this, GameLevelSix.class);
                o.putExtra("name", this.name);
                o.putExtra("oppo", this.oppo);
                o.putExtra("gameType", this.singleplayer);
                PreferenceManager.putGames(61);
                startActivityForResult(o, 0);
                break;


            case 7:

                this.singleplayer = PreferenceManager.getsingle_player() == 1;
                PreferenceManager.PUTGOAL(5);
                PreferenceManager.putGameText(79);
                o = new Intent(this, GameLevelSeven.class);
                o.putExtra("name", this.name);
                o.putExtra("oppo", this.oppo);
                o.putExtra("gameType", this.singleplayer);
                PreferenceManager.putGames(71);
                startActivityForResult(o, 0);
                break;

        }

    }

    public void onPause() {
        super.onPause();


    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Releases both ad objects and dismisses any progress dialog so its window does not outlive
     * the activity. Each is checked for null because each is created only on some paths.
     */
    public void onDestroy() {
        super.onDestroy();
        if (mAdViews != null) {
            mAdViews.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (progressDoalog != null) {
            progressDoalog.dismiss();
        }
    }

    /**
     * Starts HomeActivity instead of finishing, so this activity stays below it in the back stack;
     * the back arrow in onCreate does the same.
     */
    public void onBackPressed() {

        startActivity(new Intent(getApplicationContext(), HomeActivity.class));

    }


    /**
     * nextInt(5) returns 0 to 4, so only the value 1 shows an ad, a one-in-five chance per
     * creation.
     */
    public void ShowRandomAds() {
        Random random = new Random();
        int rand = random.nextInt(5);
        if (rand == 1) {
            ShowInterstialAds();
        }
    }

    /**
     * Uses the interstitial from AdManager if one is already loaded. A progress dialog is shown
     * for 1500 ms and then the ad. Otherwise it falls back to ShowInterstials.
     */
    public void ShowInterstialAds() {

        progressDoalog = new ProgressDialog(this);
        progressDoalog.setMessage("Showing Ads");

        // A new AdManager is made on each call, and getAd is read from it before createAd runs
        // below.
        final AdManager addmanager = new AdManager();
        final com.google.android.gms.ads.InterstitialAd ad = addmanager.getAd();
        if (ad != null && ad.isLoaded()) {
            progressDoalog.show();
            // The Handler is created on the main thread here, so the delayed task also runs there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Show the ad after a short delay, unless the screen is gone by then
                    if (isDestroyed()) return;
                    progressDoalog.dismiss();
                    ad.show();
                }
            }, 1500);

        } else {
            ShowInterstials();
        }
        // Runs on both branches, after the current ad has already been taken.
        addmanager.createAd(this);


    }



    /**
     * Requests a Facebook interstitial and shows it as soon as it loads, so it may appear some
     * time after this screen opens. It is kept in a field so onDestroy can destroy it.
     */
    public void ShowInterstials() {

        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebook_interstial));


// Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

            }

            // Errors are only printed, so no ad appears and nothing else follows.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                System.out.println("==>>Error=>In=>" + adError.getErrorMessage() + "=>>>" + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Showing happens straight from the load callback, with no progress dialog as in
                // the other path.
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
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());


    }


}
