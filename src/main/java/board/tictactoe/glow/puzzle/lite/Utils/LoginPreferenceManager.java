/*
 * Saves and reads strings in a private SharedPreferences file named "Login", opened anew from the
 * given Context on each call.
 */
package board.tictactoe.glow.puzzle.lite.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String data, such as the level map, in its own SharedPreferences file.
 */
public class LoginPreferenceManager {

    private static SharedPreferences Preferences(Context context) {
        return context.getSharedPreferences("Login", Context.MODE_PRIVATE);
    }

    public static void SaveStringData(Context context, String key, String value) {
        Preferences(context).edit().putString(key, value).apply();
    }

    public static String GetStringData(Context context, String key) {
        // Gives null for a key that was never saved.
        return Preferences(context).getString(key, null);
    }
}
