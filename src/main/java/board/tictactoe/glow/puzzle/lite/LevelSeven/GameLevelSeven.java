package board.tictactoe.glow.puzzle.lite.LevelSeven;

import board.tictactoe.glow.puzzle.lite.Activityviews.BoardActivity;

/**
 * Level game on a 7-wide board.
 */
public class GameLevelSeven extends BoardActivity {

    @Override
    protected int Size() {
        return 7;
    }
}
