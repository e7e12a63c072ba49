/*
 * Runs one game screen. Setup picks the board, the score array, the players and the title.
 * onCreate then builds a Size() by Size() grid of buttons over the board's cells. Each tap goes
 * through Board.Play, an optional computer reply as O, the score tally and a full redraw in Show.
 * Setup must run after the text views are found, because it sets the title, and before the grid is
 * built, because the grid's size comes from the board. Retry reopens the same intent after
 * SetRetry, so the next Setup keeps the score.
 */
package board.tictactoe.glow.puzzle.lite.Activityviews;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import board.tictactoe.glow.puzzle.lite.R;
import board.tictactoe.glow.puzzle.lite.Utils.Board;
import board.tictactoe.glow.puzzle.lite.Utils.Constant_two;
import board.tictactoe.glow.puzzle.lite.Utils.MusicManager;
import board.tictactoe.glow.puzzle.lite.Utils.PreferenceManager;

/**
 * The game screen that all six share. As it stands it is the level game opened by LevelActivity:
 * a board Size() wide, PreferenceManager's goal, sides and mode from the extras "name", "oppo"
 * and "gameType". GameActivity overrides the parts that differ for the home game.
 */
public abstract class BoardActivity extends Activity implements View.OnClickListener {

    Board board;
    boolean computer;
    /** Indexed like the score: draws, X's name, O's name. */
    String[] names;
    /**
     * This is the very array held in Constant_two or Constant, not a copy, so a tally survives the
     * screen being reopened by Retry.
     */
    int[] score;
    TextView txt_title, txt_score, txt_status;
    Button[] cells;

    protected abstract int Size();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gameactivity);
        txt_title = findViewById(R.id.txt_title);
        txt_score = findViewById(R.id.txt_score);
        txt_status = findViewById(R.id.txt_status);
        findViewById(R.id.btn_retry).setOnClickListener(this);
        Setup();
        LinearLayout rows = findViewById(R.id.board);
        cells = new Button[board.cells.length];
        for (int r = 0; r < board.size; r++) {
            LinearLayout row = new LinearLayout(this);
            // A height of 0 with weight 1 makes the rows share the board's height equally; the
            // cells below share each row's width the same way.
            rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            for (int c = 0; c < board.size; c++) {
                Button cell = new Button(this);
                // The tag is the row-order index that onClick passes to Board.Play; on a 3-wide
                // board, row 1, column 2 is 5.
                cell.setTag(r * board.size + c);
                // Integer division shrinks the text as the board grows: 56 / 3 + 8 = 26, while 56
                // / 7 + 8 = 16.
                cell.setTextSize(56 / board.size + 8);
                cell.setOnClickListener(this);
                row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                cells[r * board.size + c] = cell;
            }
        }
        Show();
    }

    /** Reads what LevelActivity stored and passed; a fresh open starts the score at 0 - 0. */
    protected void Setup() {
        // The score is zeroed only while IsRetry is false; SetRetry sets it true before Retry
        // reopens the screen.
        if (!Constant_two.IsRetry) {
            Constant_two.Level_1();
        }
        score = Constant_two.Score;
        board = new Board(new int[Size() * Size()], Size(), PreferenceManager.GETGOAL());
        // True makes the computer play O; a missing extra means two players.
        computer = getIntent().getBooleanExtra("gameType", false);
        names = new String[]{"Draw", getIntent().getStringExtra("name"), getIntent().getStringExtra("oppo")};
        txt_title.setText("Level " + PreferenceManager.GETLEVEL());
    }

    protected void SetRetry() {
        Constant_two.IsRetry = true;
    }

    /** A level beaten against the computer opens the next one on the level grid. */
    protected void Won() {
        // This only ever raises progress: beating level 1 with LevelWin 0 stores 1, which opens
        // grid position 1, while replaying an earlier level changes nothing.
        if (PreferenceManager.GetLevelWin() < PreferenceManager.GETLEVEL()) {
            PreferenceManager.PutLevelWin(PreferenceManager.GETLEVEL());
        }
    }

    protected Class<?> Menu() {
        return LevelActivity.class;
    }

    @Override
    public void onClick(View v) {
        // Reopening with the same intent keeps the extras, and calling SetRetry first makes the
        // new Setup keep the score.
        if (v.getId() == R.id.btn_retry) {
            MusicManager.Button_click();
            SetRetry();
            startActivity(getIntent());
            finish();
            return;
        }
        // A refused tap, on a taken cell or a finished game, plays no click and gets no computer
        // reply.
        if (!board.Play((Integer) v.getTag())) {
            return;
        }
        MusicManager.Button_click();
        // A game that is not over still has an empty cell, since Play ends the game once the board
        // fills, so ComputerMove always has a cell to return here.
        if (computer && !board.over) {
            board.Play(board.ComputerMove());
        }
        if (board.over) {
            // winner is EMPTY on a draw, so draws are counted in score[0].
            score[board.winner]++;
            if (computer && board.winner == Board.X) {
                Won();
            }
            if (PreferenceManager.GetVibration()) {
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(400);
            }
        }
        Show();
    }

    private void Show() {
        for (int i = 0; i < cells.length; i++) {
            cells[i].setText(board.cells[i] == Board.X ? "X" : board.cells[i] == Board.O ? "O" : "");
        }
        txt_score.setText(names[Board.X] + " " + score[Board.X] + " - " + score[Board.O] + " " + names[Board.O]
                + "   Draws " + score[Board.EMPTY]);
        if (!board.over) {
            txt_status.setText(names[board.turn] + " (" + (board.turn == Board.X ? "X" : "O") + ") to play");
        } else if (board.winner == Board.EMPTY) {
            txt_status.setText("Draw!");
        } else {
            txt_status.setText(names[board.winner] + " won!");
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens Menu() anew and finishes this screen.
        startActivity(new Intent(this, Menu()));
        finish();
    }
}
