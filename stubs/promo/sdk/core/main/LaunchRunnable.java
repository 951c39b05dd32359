// Stand-in for the maker's promotion SDK launch task: does nothing.
package promo.sdk.core.main;

import androidx.appcompat.app.AppCompatActivity;

public class LaunchRunnable implements Runnable {
    public LaunchRunnable(AppCompatActivity activity) {
    }

    @Override
    public void run() {
    }
}
