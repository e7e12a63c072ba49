package board.tictactoe.glow.puzzle.lite.LevelFour;

import board.tictactoe.glow.puzzle.lite.Activityviews.BoardActivity;

/**
 * Level game on a 4-wide board.
 */
public class GameLevelFour extends BoardActivity {

    @Override
    protected int Size() {
        return 4;
    }
}
