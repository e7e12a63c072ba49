package board.tictactoe.glow.puzzle.lite.Activityviews;

import board.tictactoe.glow.puzzle.lite.Utils.Board;
import board.tictactoe.glow.puzzle.lite.Utils.Constant;
import board.tictactoe.glow.puzzle.lite.Utils.PreferenceManager;

/**
 * The home game: 3x3, three in a row, against the computer when Single Player chose it
 * (PreferenceManager's game type), else two players on one device. Its match lives in Constant.
 */
public class GameActivity extends BoardActivity {

    @Override
    protected int Size() {
        return 3;
    }

    @Override
    protected void Setup() {
        if (!Constant.IsRetry) {
            Constant.Level_1();
        }
        Constant.FillArray();
        score = Constant.Score;
        board = new Board(Constant.Array, Size(), 3);
        computer = PreferenceManager.GetGameType();
        names = computer ? new String[]{"Draw", "You", "Computer"} : new String[]{"Draw", "Player 1", "Player 2"};
        txt_title.setText(computer ? "Single Player" : "Multiplayer");
    }

    @Override
    protected void SetRetry() {
        Constant.IsRetry = true;
    }

    @Override
    protected void Won() {
    }

    @Override
    protected Class<?> Menu() {
        return HomeActivity.class;
    }
}
