/*
 * Drives game screens through taps on the built grid. It checks the status and score text,
 * vibration, stored progress, and the screen started by Back or Retry. Constant's static fields
 * outlive one activity, so each home-game test clears IsRetry first. Game type and vibration are
 * set through PreferenceManager before the screen opens.
 */
package board.tictactoe.glow.puzzle.lite.Activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import board.tictactoe.glow.puzzle.lite.LevelThree.GameLevelThree;
import board.tictactoe.glow.puzzle.lite.R;
import board.tictactoe.glow.puzzle.lite.Utils.Constant;
import board.tictactoe.glow.puzzle.lite.Utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Its shadow records whether vibrate was called.
     */
    private final Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);

    /** Taps cells by their index in row order. */
    private static void Tap(Activity game, int... cells) {
        LinearLayout rows = game.findViewById(R.id.board);
        // The grid has one child per row, so its child count is the board width; on a 3-wide
        // board, cell 5 is row 1, child 2.
        int size = rows.getChildCount();
        for (int cell : cells) {
            ((LinearLayout) rows.getChildAt(cell / size)).getChildAt(cell % size).performClick();
        }
    }

    private static String Text(Activity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static GameActivity OpenHomeGame() {
        // setup() carries the activity through create, start and resume, so the grid exists before
        // any tap.
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @Test
    public void homeGameAgainstTheComputerIsLostThroughTaps() {
        Constant.IsRetry = false;
        PreferenceManager.PutGameType(true);
        GameActivity game = OpenHomeGame();
        // X takes 0 and the computer takes the centre, 4; X takes 1 and the computer blocks at 2;
        // X takes 8 and the computer completes 2, 4, 6.
        Tap(game, 0, 1, 8);
        assertEquals("Computer won!", Text(game, R.id.txt_status));
        assertEquals("You 0 - 1 Computer   Draws 0", Text(game, R.id.txt_score));
        assertTrue(shadowOf(vibrator).isVibrating());

        game.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void twoPlayersAlternateAndTheEndStopsTheBoard() {
        Constant.IsRetry = false;
        PreferenceManager.PutGameType(false);
        PreferenceManager.PutVibration(false);
        GameActivity game = OpenHomeGame();
        // The second tap on 0 is refused, so O is still to move.
        Tap(game, 0, 0);
        assertEquals("Player 2 (O) to play", Text(game, R.id.txt_status));
        Tap(game, 3, 1, 4, 2, 5);
        assertEquals("Player 1 won!", Text(game, R.id.txt_status));
        // The tap on 5 comes after X's win along 0, 1, 2, so it is refused and the shared board
        // array keeps 0 there.
        assertEquals(0, Constant.Array[5]);
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void retryKeepsTheScoreWhileAFreshOpenResetsIt() {
        Constant.IsRetry = false;
        PreferenceManager.PutGameType(false);
        GameActivity game = OpenHomeGame();
        // X wins along 0, 1, 2, which makes the score 1 - 0.
        Tap(game, 0, 3, 1, 4, 2);
        game.findViewById(R.id.btn_retry).performClick();
        Intent retry = shadowOf(game).getNextStartedActivity();
        assertTrue(game.isFinishing());

        GameActivity again = Robolectric.buildActivity(GameActivity.class, retry).setup().get();
        assertEquals("Player 1 1 - 0 Player 2   Draws 0", Text(again, R.id.txt_score));
        // The reopened board starts empty because GameActivity's Setup always calls FillArray.
        assertEquals("", ((TextView) ((LinearLayout) ((LinearLayout) again.findViewById(R.id.board)).getChildAt(0)).getChildAt(0)).getText().toString());

        Constant.IsRetry = false;
        assertEquals("Player 1 0 - 0 Player 2   Draws 0", Text(OpenHomeGame(), R.id.txt_score));
    }

    @Test
    public void aLevelWonAgainstTheComputerOpensTheNextLevel() {
        LevelActivity levels = Robolectric.buildActivity(LevelActivity.class).setup().get();
        GridView grid = levels.findViewById(R.id.levelgrid);
        grid.performItemClick(null, 0, 0);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_oneplayer).performClick();
        Intent start = shadowOf(levels).getNextStartedActivity();

        GameLevelThree game = Robolectric.buildActivity(GameLevelThree.class, start).setup().get();
        assertEquals("Level 1", Text(game, R.id.txt_title));
        // With goal 3: X plays 0 and the computer 4; X plays 5 and the computer takes 1, the first
        // free cell one step from the centre; X plays 7 and the computer 3; X plays 8 and the
        // computer blocks 2; X plays 6 and completes 6, 7, 8.
        Tap(game, 0, 5, 7, 8, 6);
        assertEquals("You won!", Text(game, R.id.txt_status));
        assertEquals(1, PreferenceManager.GetLevelWin());

        game.onBackPressed();
        Intent back = shadowOf(game).getNextStartedActivity();
        assertEquals(LevelActivity.class.getName(), back.getComponent().getClassName());
        GridView next = Robolectric.buildActivity(LevelActivity.class, back).setup().get().findViewById(R.id.levelgrid);
        // Position 1 now shows its plain label, without the Locked line.
        assertEquals("2", ((TextView) next.getAdapter().getView(1, null, next)).getText().toString());
    }
}
