package board.tictactoe.glow.puzzle.lite.Utils;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the Google interstitial; every AdManager shares the same one, and createAd requests a
 * new one for the next screen that wants to show it.
 */
public class AdManager {

    private static AdManager instance;
    private static InterstitialAd interstitialAd;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void createAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.loadAd();
    }

    public InterstitialAd getAd() {
        return interstitialAd;
    }
}
