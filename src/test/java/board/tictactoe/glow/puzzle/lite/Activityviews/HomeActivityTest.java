/*
 * Checks the home screen through its buttons and dialogs. The mode buttons should store the game
 * type and open GameActivity. Each settings switch should flip its preference, its image, and the
 * music or click. Back and the rate and exit dialogs should either go to the launcher or open this
 * app's store listing. A failed banner should give way to a custom one, and interstitials should
 * show nothing without an ad network.
 */
package board.tictactoe.glow.puzzle.lite.Activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import board.tictactoe.glow.puzzle.lite.R;
import board.tictactoe.glow.puzzle.lite.Screen_Splash;
import board.tictactoe.glow.puzzle.lite.Utils.MusicManager;
import board.tictactoe.glow.puzzle.lite.Utils.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The store path of the other game's listing, prefixed with either market: or the web store
     * address.
     */
    private static final String OTHER_GAME = "details?id=game.woodblockpuzzle.board.blockpuzzle";
    private HomeActivity home;

    @Before
    public void openHome() {
        // Gives every media source a 60-second duration so that MediaPlayer.create yields a player
        // that can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Static fields outlive a test. MusicManager builds a SoundPool only when sounds is null,
        // and Music creates a player only when music is null. Clearing both lets this test's
        // screen get its own.
        MusicManager.music = null;
        MusicManager.sounds = null;
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Each call takes the next started intent off the shadow's queue, so the calls follow the
     * order of starts.
     */
    private Intent Started() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void singlePlayerOpensAGameAgainstTheComputer() {
        home.findViewById(R.id.bt_singleplayer).performClick();
        assertEquals(GameActivity.class.getName(), Started().getComponent().getClassName());
        assertTrue(PreferenceManager.GetGameType());
        assertTrue(home.isFinishing());
    }

    @Test
    public void multiplayerOpensATwoPlayerGame() {
        // Storing true first means that reading false afterwards shows the button wrote it.
        PreferenceManager.PutGameType(true);
        home.findViewById(R.id.bt_multiplayer).performClick();
        assertEquals(GameActivity.class.getName(), Started().getComponent().getClassName());
        assertFalse(PreferenceManager.GetGameType());
        assertTrue(home.isFinishing());
    }

    private static int Image(Dialog dialog, int id) {
        // Returns the drawable resource a switch's background was created from, which tells on
        // from off.
        return shadowOf(dialog.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void settingsSwitchesFlipImageValueAndEffectAndOnlyCloseDismisses() {
        assertTrue(MusicManager.music.isPlaying());
        home.findViewById(R.id.bt_setting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(R.drawable.switchon, Image(dialog, R.id.switch_music));

        dialog.findViewById(R.id.switch_music).performClick();
        assertFalse(PreferenceManager.GetMusic());
        assertEquals(R.drawable.switchoff, Image(dialog, R.id.switch_music));
        // PutMusic calls MusicManager.Music, which pauses the running player; the next tap starts
        // it again.
        assertFalse(MusicManager.music.isPlaying());
        dialog.findViewById(R.id.switch_music).performClick();
        assertTrue(MusicManager.music.isPlaying());

        dialog.findViewById(R.id.switch_sound).performClick();
        assertFalse(PreferenceManager.GetSound());
        assertEquals(R.drawable.switchoff, Image(dialog, R.id.switch_sound));
        // Cleared so that only clicks after Sound went off are counted.
        shadowOf(MusicManager.sounds).clearPlayed();
        // Button_click reads GetSound on every call, so this tap plays nothing and the later one,
        // made with Sound back on, plays the click.
        home.findViewById(R.id.bt_multiplayer).performClick();
        assertFalse(shadowOf(MusicManager.sounds).wasResourcePlayed(R.raw.click));
        dialog.findViewById(R.id.switch_sound).performClick();
        home.findViewById(R.id.bt_singleplayer).performClick();
        assertTrue(shadowOf(MusicManager.sounds).wasResourcePlayed(R.raw.click));

        dialog.findViewById(R.id.switch_vibration).performClick();
        assertFalse(PreferenceManager.GetVibration());
        assertEquals(R.drawable.switchoff, Image(dialog, R.id.switch_vibration));

        // Back leaves the dialog open; only the close button dismisses it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backResetsTheCountOnlyWhenNotRatedAndGoesHome() {
        PreferenceManager.PutRateingCount(3);
        PreferenceManager.putRate(true);
        // With Rate true, the count is left at 3.
        home.onBackPressed();
        assertEquals(3, PreferenceManager.GetRateingCount());

        PreferenceManager.putRate(false);
        home.onBackPressed();
        assertEquals(0, PreferenceManager.GetRateingCount());
        // An intent in the home category hands control to the launcher.
        assertTrue(Started().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(home.isFinishing());
    }

    @Test
    public void ratePromptsExitOrOpenTheStoreListing() {
        String listing = "market://details?id=board.tictactoe.glow.puzzle.lite";
        home.DialogRateUs();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_rateUs).performClick();
        assertEquals(listing, Started().getDataString());
        home.AppExit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog buttons pass their clicks through the main looper, so it is run before the
        // result is read.
        ShadowLooper.idleMainLooper();
        assertTrue(PreferenceManager.getRate());
        assertEquals(listing, Started().getDataString());

        home.DialogRateUs();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_Exit).performClick();
        assertTrue(Started().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(home.isFinishing());
        home.AppExit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Started().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void bannerErrorShowsTheCustomBannerWhoseTapOpensTheOtherGame() {
        // Only create() runs, so the custom banner stays GONE until the main looper runs and
        // delivers the banner's error.
        home = Robolectric.buildActivity(HomeActivity.class).create().get();
        View custom = home.findViewById(R.id.banner_custom);
        assertEquals(View.GONE, custom.getVisibility());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, custom.getVisibility());
        custom.performClick();
        assertEquals("market://" + OTHER_GAME, Started().getDataString());

        // Without a store app the market: link fails and the web listing opens instead.
        Application app = RuntimeEnvironment.getApplication();
        // Makes startActivity throw when nothing handles the intent; the market: link then fails,
        // and the registered web intent is the one that opens.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + OTHER_GAME));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        custom.performClick();
        assertEquals(web.getData(), Started().getData());
    }

    @Test
    public void interstitialsShowNothingWithoutAnAdNetwork() {
        // With AdShowOne set, opening screens and calling ShowInterstialAds are expected to leave
        // the flag set, show no dialog and keep the home screen open.
        Screen_Splash.AdShowOne = true;
        Activity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LevelActivity level = Robolectric.buildActivity(LevelActivity.class).setup().get();
        level.ShowInterstialAds();
        // Runs the work queued on the main looper within the next 2 seconds.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(Screen_Splash.AdShowOne);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(again.isFinishing());
    }
}
