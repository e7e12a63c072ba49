package board.tictactoe.glow.puzzle.lite.LevelSix;

import board.tictactoe.glow.puzzle.lite.Activityviews.BoardActivity;

/**
 * Level game on a 6-wide board.
 */
public class GameLevelSix extends BoardActivity {

    @Override
    protected int Size() {
        return 6;
    }
}
