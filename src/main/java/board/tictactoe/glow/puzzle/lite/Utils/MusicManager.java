package board.tictactoe.glow.puzzle.lite.Utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

import board.tictactoe.glow.puzzle.lite.R;

/**
 * The looping background track, played while Music is on, and the button click, played while
 * Sound is on. MediaPlayer.create gives null when the track cannot be played; then it stays
 * silent.
 */
public class MusicManager {

    private static Context context;
    public static MediaPlayer music;
    public static SoundPool sounds;
    private static int click;

    public MusicManager(Context context) {
        MusicManager.context = context.getApplicationContext();
        if (sounds == null) {
            sounds = new SoundPool.Builder().setMaxStreams(2).build();
            click = sounds.load(MusicManager.context, R.raw.click, 1);
        }
        Music();
    }

    /** Starts the background track while Music is on, pauses it otherwise. */
    public static void Music() {
        if (context == null) {
            return;
        }
        if (PreferenceManager.GetMusic()) {
            if (music == null) {
                music = MediaPlayer.create(context, R.raw.music);
            }
            if (music != null && !music.isPlaying()) {
                music.setLooping(true);
                music.start();
            }
        } else if (music != null && music.isPlaying()) {
            music.pause();
        }
    }

    public static void Button_click() {
        if (sounds != null && PreferenceManager.GetSound()) {
            sounds.play(click, 1, 1, 0, 0, 1);
        }
    }
}
