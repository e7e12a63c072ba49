/*
 * Plain JUnit tests for Board: goal-length lines win in all four directions, ComputerMove prefers
 * a win, then a block, then the centre, and Play refuses taken cells and finished games while a
 * full board ends as a draw.
 */
package board.tictactoe.glow.puzzle.lite.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoardTest {

    /** A 7-wide board, goal 5, with X already on the given cells, and X to move. */
    private static Board Seven(int... xs) {
        Board board = new Board(new int[49], 7, 5);
        for (int x : xs) {
            board.cells[x] = Board.X;
        }
        return board;
    }

    @Test
    public void goalLinesWinAcrossDownAndBothDiagonalsButOneShortDoesNot() {
        // Cell index is row times 7 plus column, so 8 is row 1, column 1, and 34 is 4 × 7 + 6, the
        // last column of row 4.
        int[][] lines = {
                {8, 9, 10, 11, 12},     // row 1, columns 1 to 5
                {6, 13, 20, 27, 34},    // last column
                {16, 24, 32, 40, 48},   // diagonal down to the corner
                {6, 12, 18, 24, 30},    // anti-diagonal from the top right
        };
        for (int[] line : lines) {
            // X holds four of the five cells, and playing the middle one, line[2], completes the
            // line.
            Board board = Seven(line[0], line[1], line[3], line[4]);
            assertTrue(board.Play(line[2]));
            assertEquals(Board.X, board.winner);
            assertTrue(board.over);
        }
        // Cells 14 to 17 make four in a row, one short of goal 5, so the game goes on and the turn
        // passes to O.
        Board short4 = Seven(14, 15, 16);
        short4.Play(17);
        assertFalse(short4.over);
        assertEquals(Board.O, short4.turn);
    }

    @Test
    public void computerWinsBeforeItBlocksBeforeItTakesTheCentre() {
        Board board = new Board(new int[]{1, 1, 0, 2, 2, 0, 1, 0, 0}, 3, 3);
        board.turn = Board.O;
        // Cell 5 finishes row 3-4-5 and cell 2 finishes row 0-1-2; the computer answers 5 first,
        // and only once 5 is taken does it answer 2.
        assertEquals(5, board.ComputerMove());
        board.cells[5] = Board.X;
        assertEquals(2, board.ComputerMove());
        assertEquals(4, new Board(new int[9], 3, 3).ComputerMove());
        // A 4-wide board has no single middle cell, and 5 (row 1, column 1) is the answer expected
        // there.
        assertEquals(5, new Board(new int[16], 4, 3).ComputerMove());
    }

    @Test
    public void aTakenCellOrAFinishedGameRefusesTheMoveAndAFullBoardDraws() {
        Board board = new Board(new int[9], 3, 3);
        board.Play(0);
        assertFalse(board.Play(0));
        assertEquals(Board.O, board.turn);
        // With these moves every cell fills and no line of three forms, so the board ends over
        // with no winner.
        for (int cell : new int[]{4, 8, 2, 6, 3, 5, 7, 1}) {
            board.Play(cell);
        }
        assertTrue(board.over);
        assertEquals(Board.EMPTY, board.winner);
        assertFalse(board.Play(0));
    }
}
