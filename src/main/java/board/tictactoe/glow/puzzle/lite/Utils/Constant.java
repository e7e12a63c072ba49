package board.tictactoe.glow.puzzle.lite.Utils;

import java.util.Arrays;

/**
 * The home game's match: its 3x3 board and its score, indexed by Board.EMPTY (draws), Board.X
 * and Board.O. IsRetry keeps the score when GameActivity is opened again by Retry.
 */
public class Constant {

    public static boolean IsRetry;
    public static final int[] Array = new int[9];
    public static final int[] Score = new int[3];

    /** Starts the match afresh: 0 - 0. */
    public static void Level_1() {
        Arrays.fill(Score, 0);
    }

    /** Empties the board. */
    public static void FillArray() {
        Arrays.fill(Array, Board.EMPTY);
    }
}
