/*
 * Robolectric tests for the level-select screen: each test builds a resumed LevelActivity, taps
 * grid cells through views taken from the grid's own adapter, and reads which screen was opened
 * from the shadow's queue of started intents. The level stored through PreferenceManager is what
 * decides the board, so the tests write it first and then tap the cell or call GetLevelopens
 * directly.
 */
package board.tictactoe.glow.puzzle.lite.Activityviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import board.tictactoe.glow.puzzle.lite.LevelFive.GameLevelFive;
import board.tictactoe.glow.puzzle.lite.LevelFour.GameLevelFour;
import board.tictactoe.glow.puzzle.lite.LevelSeven.GameLevelSeven;
import board.tictactoe.glow.puzzle.lite.LevelSix.GameLevelSix;
import board.tictactoe.glow.puzzle.lite.LevelThree.GameLevelThree;
import board.tictactoe.glow.puzzle.lite.R;
import board.tictactoe.glow.puzzle.lite.Utils.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

    private LevelActivity levels;
    private GridView grid;

    @Before
    public void openLevels() {
        // setup() takes the activity through create, start and resume, so the grid and its adapter
        // already exist when findViewById runs.
        levels = Robolectric.buildActivity(LevelActivity.class).setup().get();
        grid = levels.findViewById(R.id.levelgrid);
    }

    private void Tap(int position) {
        // The adapter's own view is passed as the clicked view, and the position is also passed as
        // the row id, so the click listener sees what a real tap would give it.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private String Opened() {
        Intent started = shadowOf(levels).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // start, or null once none are left.
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void onlyLevelOneIsOpenAndALockedTapOnlyToasts() {
        // Of the 140 cells only the first is open: an open cell shows just its number, while a
        // locked one adds a second line, as in "2\nLocked".
        assertEquals(140, grid.getAdapter().getCount());
        assertEquals("1", ((TextView) grid.getAdapter().getView(0, null, grid)).getText().toString());
        assertEquals("2\nLocked", ((TextView) grid.getAdapter().getView(1, null, grid)).getText().toString());

        Tap(1);
        assertEquals("Please Unlock Level First !", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(Opened());

        levels.onBackPressed();
        assertEquals(HomeActivity.class.getName(), Opened());
    }

    @Test
    public void anOpenTapAsksOneOrTwoPlayersAndOpensItsBoard() {
        Tap(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_oneplayer).performClick();
        Intent game = shadowOf(levels).getNextStartedActivity();
        assertEquals(GameLevelThree.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getBooleanExtra("gameType", false));
        assertEquals("You", game.getStringExtra("name"));
        assertEquals("Computer", game.getStringExtra("oppo"));
        // Tapping position 0 stores level 1, so the stored level is the position plus one.
        assertEquals(1, PreferenceManager.GETLEVEL());

        PreferenceManager.PutLevelWin(9);
        // PutLevelWin(9) opens position 9, which stores level 10; that level falls in the
        // GameLevelFive range and uses a goal of 4.
        Tap(9);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_twoplayer).performClick();
        game = shadowOf(levels).getNextStartedActivity();
        assertEquals(GameLevelFive.class.getName(), game.getComponent().getClassName());
        assertEquals(false, game.getBooleanExtra("gameType", true));
        assertEquals(10, PreferenceManager.GETLEVEL());
        assertEquals(4, PreferenceManager.GETGOAL());
    }

    @Test
    public void levelsOpenTheirBoardByRangeAndNothingOutside() {
        // Each pair is a stored level and the board it must open: 1 opens GameLevelThree, 2 to 9
        // GameLevelFour, 10 to 20 GameLevelFive, 21 to 33 GameLevelSix and 34 to 140
        // GameLevelSeven, while 0 and 141 open nothing.
        Object[][] cases = {{0, null}, {1, GameLevelThree.class}, {2, GameLevelFour.class}, {9, GameLevelFour.class},
                {10, GameLevelFive.class}, {20, GameLevelFive.class}, {21, GameLevelSix.class},
                {33, GameLevelSix.class}, {34, GameLevelSeven.class}, {140, GameLevelSeven.class}, {141, null}};
        for (Object[] c : cases) {
            PreferenceManager.PUTLEVEL((Integer) c[0]);
            levels.GetLevelopens();
            // The level goes into the failure message, so a failing case is named in the test
            // output.
            assertEquals("level " + c[0], c[1] == null ? null : ((Class<?>) c[1]).getName(), Opened());
        }
    }
}
