package board.tictactoe.glow.puzzle.lite.LevelFive;

import board.tictactoe.glow.puzzle.lite.Activityviews.BoardActivity;

/**
 * Level game on a 5-wide board.
 */
public class GameLevelFive extends BoardActivity {

    @Override
    protected int Size() {
        return 5;
    }
}
