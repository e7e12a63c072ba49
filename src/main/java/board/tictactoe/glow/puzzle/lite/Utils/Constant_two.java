package board.tictactoe.glow.puzzle.lite.Utils;

import java.util.Arrays;

/**
 * The level games' score, indexed like Constant.Score; IsRetry keeps it through Retry.
 */
public class Constant_two {

    public static boolean IsRetry;
    public static final int[] Score = new int[3];

    public static void Level_1() {
        Arrays.fill(Score, 0);
    }
}
