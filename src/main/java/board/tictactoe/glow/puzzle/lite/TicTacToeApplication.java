package board.tictactoe.glow.puzzle.lite;

import android.app.Application;

import board.tictactoe.glow.puzzle.lite.Utils.PreferenceManager;

/**
 * Declared in the manifest; hands PreferenceManager its Context before any screen starts.
 */
public class TicTacToeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceManager.Init(this);
    }
}
