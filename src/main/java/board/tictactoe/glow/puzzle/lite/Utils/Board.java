package board.tictactoe.glow.puzzle.lite.Utils;

/**
 * A square board, cells in row order, on which goal marks in a row (across, down or diagonally)
 * win. X moves first; a move on a taken cell or after the end is refused.
 */
public class Board {

    public static final int EMPTY = 0, X = 1, O = 2;
    private static final int[][] DIRECTIONS = {{0, 1}, {1, 0}, {1, 1}, {1, -1}};

    public final int size;
    public final int goal;
    public final int[] cells;
    public int turn = X;
    /** X or O once a line is made; EMPTY while playing or on a draw. */
    public int winner = EMPTY;
    public boolean over;

    public Board(int[] cells, int size, int goal) {
        this.cells = cells;
        this.size = size;
        this.goal = goal;
    }

    /** Puts the side to move on cell; false, and nothing changes, when the move is refused. */
    public boolean Play(int cell) {
        if (over || cells[cell] != EMPTY) {
            return false;
        }
        cells[cell] = turn;
        if (Wins(cell)) {
            winner = turn;
            over = true;
        } else if (Full()) {
            over = true;
        } else {
            turn = X + O - turn;
        }
        return true;
    }

    /** The computer's cell: one that completes its own line, else one that blocks the other's,
     * else the free cell nearest the centre, the first in row order on a tie. */
    public int ComputerMove() {
        for (int side : new int[]{turn, X + O - turn}) {
            for (int i = 0; i < cells.length; i++) {
                if (cells[i] == EMPTY) {
                    cells[i] = side;
                    boolean wins = Wins(i);
                    cells[i] = EMPTY;
                    if (wins) {
                        return i;
                    }
                }
            }
        }
        int best = -1;
        double centre = (size - 1) / 2.0, bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < cells.length; i++) {
            double distance = Math.hypot(i / size - centre, i % size - centre);
            if (cells[i] == EMPTY && distance < bestDistance) {
                best = i;
                bestDistance = distance;
            }
        }
        return best;
    }

    /** Whether the mark on cell stands in a line of goal or more. */
    private boolean Wins(int cell) {
        for (int[] d : DIRECTIONS) {
            if (Count(cell, d[0], d[1]) + Count(cell, -d[0], -d[1]) - 1 >= goal) {
                return true;
            }
        }
        return false;
    }

    /** Marks like the one on cell in a row from cell (itself included) going (dr, dc). */
    private int Count(int cell, int dr, int dc) {
        int row = cell / size, col = cell % size, count = 0;
        while (row >= 0 && row < size && col >= 0 && col < size && cells[row * size + col] == cells[cell]) {
            count++;
            row += dr;
            col += dc;
        }
        return count;
    }

    private boolean Full() {
        for (int c : cells) {
            if (c == EMPTY) {
                return false;
            }
        }
        return true;
    }
}
