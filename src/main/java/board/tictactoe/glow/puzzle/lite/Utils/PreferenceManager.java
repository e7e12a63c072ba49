/*
 * Static getters and setters over one private SharedPreferences file, each with a fixed key and
 * default. Init must run first, since every other method reads the field it sets. Writes go
 * through apply, so a later read sees the new value at once while the disk write happens in the
 * background. PutMusic also drives MusicManager.
 */
package board.tictactoe.glow.puzzle.lite.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's settings and progress in one SharedPreferences file. Music, Sound, Vibration and
 * HasMap default to on; counts and LevelWin to 0.
 */
public class PreferenceManager {

    private static SharedPreferences preferences;

    public static void Init(Context context) {
        preferences = context.getSharedPreferences("TicTacToe", Context.MODE_PRIVATE);
    }

    /**
     * Each put is a separate edit, so two puts are two writes.
     */
    private static void Put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    private static void Put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static int GetRateingCount() {
        return preferences.getInt("RateingCount", 0);
    }

    public static void PutRateingCount(int count) {
        Put("RateingCount", count);
    }

    public static boolean GetHasMap() {
        return preferences.getBoolean("HasMap", true);
    }

    public static void PutHasMap(boolean hasMap) {
        Put("HasMap", hasMap);
    }

    public static boolean getRate() {
        return preferences.getBoolean("Rate", false);
    }

    public static void putRate(boolean rate) {
        Put("Rate", rate);
    }

    public static boolean GetMusic() {
        return preferences.getBoolean("Music", true);
    }

    /** Also starts or stops the background track at once. */
    public static void PutMusic(boolean music) {
        // The value is stored before Music runs, because Music reads GetMusic to choose between
        // starting and pausing.
        Put("Music", music);
        MusicManager.Music();
    }

    public static boolean GetSound() {
        return preferences.getBoolean("Sound", true);
    }

    public static void PutSound(boolean sound) {
        Put("Sound", sound);
    }

    public static boolean GetVibration() {
        return preferences.getBoolean("Vibration", true);
    }

    public static void PutVibration(boolean vibration) {
        Put("Vibration", vibration);
    }

    public static int getsingle_player() {
        return preferences.getInt("single_player", 0);
    }

    public static void putsingle_player(int players) {
        Put("single_player", players);
    }

    /** True when the home game is played against the computer. */
    public static boolean GetGameType() {
        // The default is false, so the home game is played by two players until this is set.
        return preferences.getBoolean("GameType", false);
    }

    public static void PutGameType(boolean computer) {
        Put("GameType", computer);
    }

    /**
     * These mode keys, along with Games, Gametype_for and GameText, are only written here; no
     * getter in this class reads them.
     */
    public static void PUTEASYMODE(boolean easy) {
        Put("EasyMode", easy);
    }

    public static void PUTMEDIUMMODE(boolean medium) {
        Put("MediumMode", medium);
    }

    public static void PUTHARDMODE(boolean hard) {
        Put("HardMode", hard);
    }

    /** The highest grid position that is open (0 opens level 1 only). */
    public static int GetLevelWin() {
        // Grid position p is open while p <= this value; with level 1 at position 0, winning level
        // N stores N and opens the next level.
        return preferences.getInt("LevelWin", 0);
    }

    public static void PutLevelWin(int position) {
        Put("LevelWin", position);
    }

    public static int GETLEVEL() {
        // The level being played; BoardActivity shows it in its title and stores it as LevelWin on
        // a win.
        return preferences.getInt("Level", 0);
    }

    public static void PUTLEVEL(int level) {
        Put("Level", level);
    }

    /** How many in a row win the level game. */
    public static int GETGOAL() {
        // The default of 3 matches the home game's goal.
        return preferences.getInt("Goal", 3);
    }

    public static void PUTGOAL(int goal) {
        Put("Goal", goal);
    }

    public static void putGames(int games) {
        Put("Games", games);
    }

    public static void put_Gametype_for(int type) {
        Put("Gametype_for", type);
    }

    public static void putGameText(int text) {
        Put("GameText", text);
    }
}
