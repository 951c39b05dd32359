/*
 * Starts MainActivity with the local server running and lets the main looper run for a set time.
 * It then draws the decor view into a PNG at target/screen.png and prints every visible non-empty
 * text on screen, depth first. The server is stopped in finally even if launching or drawing
 * throws. Native graphics mode and a fixed 360x640 dp xhdpi screen give the drawing real pixels
 * and a stable size.
 */
package fenvaro.app.weather.weather_14;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.weather.StandIn;
import app.weather.standin.WeatherStandInServer;

/**
 * Not a test: starts the app from its launcher activity with the weather stand-in server running,
 * lets it run for a few seconds, saves the screen as target/screen.png and prints the texts on it.
 * mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Dlaunch.seconds=5]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        WeatherStandInServer server = StandIn.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Read from the launch.seconds system property, 5 when unset.
            long seconds = Long.getLong("launch.seconds", 5);
            // The condition is always false, so every step runs: seconds * 10 steps, which is 50
            // for the default of 5.
            StandIn.idleMainLooperInStepsUntil(() -> false, (int) (seconds * 10), 20);
            View root = activity.getWindow().getDecorView();
            // Sized from the laid-out decor view; ARGB_8888 keeps full colour and alpha for the
            // PNG.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            // try-with-resources closes the file even if compress fails.
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved to " + png.getAbsolutePath());
            printTexts(root);
        } finally {
            server.stop();
        }
    }

    /**
     * Recursive walk: a view that is not VISIBLE is skipped along with its whole subtree, and only
     * TextViews with text are printed.
     */
    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
