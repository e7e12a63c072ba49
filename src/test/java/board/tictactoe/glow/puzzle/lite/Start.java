/*
 * A smoke run that starts the app from its manifest launcher intent, waits out the splash delay,
 * then opens whatever the splash started. Open builds each screen, prints the texts that are
 * showing and renders the decor view into a PNG.
 */
package board.tictactoe.glow.puzzle.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android would: the manifest's launcher activity, then what it opens after the
 * splash. Prints each screen's class and visible texts and saves a PNG of it under target/.
 * Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // The launcher intent comes from the package manager, so the run follows whichever
        // activity the manifest declares as launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Open(launcher);
        // Advancing the main looper 1500 ms lets the splash's delayed start fire, so its intent is
        // waiting in the shadow queue.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Open(shadowOf(splash).getNextStartedActivity());
    }

    private static Activity Open(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the component's class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // The extra 100 ms lets work that was posted during setup run before the views are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + type.getSimpleName());
        PrintTexts(root);
        // The bitmap takes the decor view's laid-out size: under the w360dp-h640dp-xhdpi
        // qualifiers, density 2 gives 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target/ must already exist;
        // try-with-resources closes the file even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/" + type.getSimpleName() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }

    private static void PrintTexts(View view) {
        // The walk is depth first, so texts print in child order; isShown drops any TextView that
        // is hidden or sits under a hidden ancestor.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PrintTexts(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
    }
}
