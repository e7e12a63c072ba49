package board.tictactoe.glow.puzzle.lite.LevelThree;

import board.tictactoe.glow.puzzle.lite.Activityviews.BoardActivity;

/**
 * Level game on a 3-wide board.
 */
public class GameLevelThree extends BoardActivity {

    @Override
    protected int Size() {
        return 3;
    }
}
