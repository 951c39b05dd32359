// Stand-in for the maker's application SDK base class (net.fenvaro.android.xmlparser): a plain
// Application that keeps the activity list, the application tag and a crash log file.
package net.fenvaro.android.xmlparser.application;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            try (PrintWriter writer = new PrintWriter(new FileWriter(new File(getFilesDir(), getErrorFileName()), true))) {
                e.printStackTrace(writer);
            } catch (Exception ignored) {
                Log.e(getApplicationTag(), "crash log not written", ignored);
            }
            if (previous != null) previous.uncaughtException(thread, e);
        });
    }

    /** Activities the SDK treats as the app's own screens. */
    public List<Class<? extends Activity>> getActivityList() {
        return new ArrayList<>();
    }

    public abstract String getApplicationTag();

    public String getErrorFileName() {
        return "error.txt";
    }

    public abstract String getStoreUrl();
}
