/*
 * Shows the splash layout and prepares shared state, then hands over to HomeActivity after 1500
 * ms. On each launch it clears both retry flags, starts an ad through the AdManager singleton,
 * raises the stored rating count by one and runs the level setup in Constant and Constant_two. It
 * also writes the initial level map when PreferenceManager asks for it.
 */
package board.tictactoe.glow.puzzle.lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import board.tictactoe.glow.puzzle.lite.Activityviews.HomeActivity;
import board.tictactoe.glow.puzzle.lite.Utils.AdManager;
import board.tictactoe.glow.puzzle.lite.Utils.Constant;
import board.tictactoe.glow.puzzle.lite.Utils.Constant_two;
import board.tictactoe.glow.puzzle.lite.Utils.LoginPreferenceManager;
import board.tictactoe.glow.puzzle.lite.Utils.PreferenceManager;

import com.google.gson.Gson;

import java.util.HashMap;

public class Screen_Splash extends Activity {

    private static int SPLASH_TIME_OUT = 1500;
    public static boolean IsAnimationShow;

    /**
     * Reset to true on every pass through the splash; HomeActivity shows an interstitial only
     * while AdShowOne is true and clears it once one is shown.
     */
    public static boolean AdShowOne=true;
    public static boolean AdShowtwo=true;
    HashMap<Integer, Boolean> LevelPosition = new HashMap<>();
    Gson gson = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constant.IsRetry =false;
        Constant_two.IsRetry =false;
        setContentView(R.layout.splashactivity);


        Preload();
        int rateingCount = PreferenceManager.GetRateingCount();
        rateingCount++;
        PreferenceManager.PutRateingCount(rateingCount);

        Constant.Level_1();
        Constant_two.Level_1();
        Constant.FillArray();
        if (PreferenceManager.GetHasMap()) {
            PutPosition();
        }

        GoToHomeScreen();




    }


    public void GoToHomeScreen() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start your app main activity
                IsAnimationShow=true;
                AdShowOne=true;
                AdShowtwo=true;
                Intent i = new Intent(Screen_Splash.this, HomeActivity.class);

                // finish follows, so back from the menu does not return to the splash.
                startActivity(i);

                // close this activity
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    public void Preload() {
        AdManager.getInstance().createAd(getApplicationContext());
    }


    /**
     * Maps level indexes 0 to 139 to false, saves the map as Gson JSON under the key Level, then
     * clears the flag so this runs only while it is set.
     */
    public void PutPosition() {
        for (int i = 0; i < 140; i++) {
            LevelPosition.put(i, false);
        }
        LoginPreferenceManager.SaveStringData(getApplicationContext(), "Level", gson.toJson(LevelPosition));
        PreferenceManager.PutHasMap(false);

    }
}
