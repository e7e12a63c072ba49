/*
 * Robolectric tests for the splash screen. Creating it counts one launch, writes the 140-entry
 * Level map as Gson JSON when none is stored yet, preloads a fresh interstitial in AdManager, and
 * opens HomeActivity 1500 ms later.
 */
package board.tictactoe.glow.puzzle.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import board.tictactoe.glow.puzzle.lite.Activityviews.HomeActivity;
import board.tictactoe.glow.puzzle.lite.Utils.AdManager;
import board.tictactoe.glow.puzzle.lite.Utils.LoginPreferenceManager;
import board.tictactoe.glow.puzzle.lite.Utils.PreferenceManager;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void launchCountsWritesTheMapPreloadsAndOpensHomeAfter1500ms() {
        InterstitialAd before = AdManager.getInstance().getAd();
        Screen_Splash splash = Robolectric.buildActivity(Screen_Splash.class).create().get();

        assertEquals(1, PreferenceManager.GetRateingCount());
        // The anonymous TypeToken subclass keeps the generic HashMap<Integer, Boolean> type, which
        // Gson needs to turn the JSON keys back into Integers.
        HashMap<Integer, Boolean> map = new Gson().fromJson(LoginPreferenceManager.GetStringData(app, "Level"),
                new TypeToken<HashMap<Integer, Boolean>>() {
                }.getType());
        assertEquals(140, map.size());
        // Keys run from 0 to 139, so 139 is the last level, and it is stored as locked.
        assertEquals(false, map.get(139));
        assertNotSame(before, AdManager.getInstance().getAd());

        // At 1499 ms nothing has started yet; one more millisecond reaches 1500, and only then
        // does HomeActivity start and the splash begin finishing.
        ShadowLooper.idleMainLooper(1499, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchCountsAgainButWritesTheMapOnlyOnce() {
        Robolectric.buildActivity(Screen_Splash.class).setup();
        LoginPreferenceManager.SaveStringData(app, "Level", "{\"0\":true}");
        Robolectric.buildActivity(Screen_Splash.class).setup();

        assertEquals(2, PreferenceManager.GetRateingCount());
        assertEquals("{\"0\":true}", LoginPreferenceManager.GetStringData(app, "Level"));
    }
}
