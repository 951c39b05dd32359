/*
 * Makes the window draw edge to edge behind transparent system bars and runs a location readiness
 * chain: runtime permission, then an enabled GPS or network provider, then an active network with
 * internet capability, ending in onLocationReady. A failed stage shows a dialog or a system
 * request only when enableRequest is true. Permission result 101 and activity results 2201 to 2203
 * re-enter the chain. Overlay permission is requested through the settings page, and a weakly held
 * callback runs when request 2204 returns. Other activity results go to the topmost fragment when
 * it is a BaseLoadingFragment.
 */
package fenvaro.lib.weather.ui_component.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import weather.ui.component.ResString;
import weather.ui.component.loading.AppSettingsClickListener;
import weather.ui.component.loading.BaseLoadingFragment;
import weather.ui.component.loading.CancelClickListener;
import weather.ui.component.loading.LocationServicesCancelListener;
import weather.ui.component.loading.LocationSettingsClickListener;
import weather.ui.component.loading.NetworkDialogCancelListener;
import weather.ui.component.loading.NetworkDialogClickListener;
import weather.ui.component.loading.RefuseGrantCancelListener;
import app.ui.dialog.LocationPermissionDialog;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseFragmentActivity extends AppCompatActivity {

    public static final String TAG = BaseFragmentActivity.class.getSimpleName();

    /**
     * hasLocationPermission accepts either entry, so coarse location alone counts as granted.
     */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * A single enabled provider from this list is enough for the chain to continue.
     */
    public static final String[] LOCATION_PROVIDERS = {
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER};

    /**
     * Set just before the system permission request; a denial that arrives within 1000 ms of it,
     * with no rationale, leads to the offer to open app settings.
     */
    public long lastPermissionRequestTime;
    /**
     * Held weakly, so if the runnable is collected before request 2204 returns, nothing runs.
     */
    public WeakReference<Runnable> overlayPermissionCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //System UI
        Window window = getWindow();
        // These flags let content lay out under the status and navigation bars, which the
        // transparent colours below then show through.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 2202 and 2203 leave the switch and re-run the location check at the end. 2201 runs
        // its own check or reports the denial. 2204 and unrecognised codes return without it.
        switch (requestCode) {
            case 2201:
                if (hasLocationPermission()) {
                    requestLocationAccess(true, false);
                } else {
                    //Refuse to grant permission
                    onPermissionDenied("RefuseToGrantPermission");
                }
                return;
            case 2202:
            case 2203:
                break;

            case 2204:
                //Returned from the overlay permission settings page
                if (overlayPermissionCallback != null) {
                    Runnable runnable = overlayPermissionCallback.get();
                    if (runnable != null) {
                        runnable.run();
                        // Cleared only after a successful run, so a later 2204 result cannot run
                        // the same callback twice.
                        overlayPermissionCallback = null;
                    }
                }
                return;
            default:
                // The last fragment in the manager's list is treated as the top one; the result is
                // dropped when there are no fragments or that fragment is not a
                // BaseLoadingFragment.
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                if (!fragments.isEmpty()) {
                    Fragment fragment = fragments.get(fragments.size() - 1);
                    if (fragment instanceof BaseLoadingFragment) {
                        ((BaseLoadingFragment) fragment).handleActivityResult(requestCode, resultCode, data);
                    }
                }
                return;
        }

        requestLocationAccess(true, false);
    }

    /**
     * With enableRequest false this is a silent check that returns at the first failing stage and
     * calls onLocationReady only when all three pass. When permission is missing,
     * permissionGranted picks the prompt: true shows LocationPermissionDialog, false sends the
     * system request directly. onLocationReady receives enableRequest.
     */
    public void requestLocationAccess(boolean enableRequest, boolean permissionGranted) {
        if (!hasLocationPermission()) {
            if (enableRequest) {
                if (permissionGranted) {
                    //Permission not obtained, display general alert requesting permission
                    LocationPermissionDialog listener = new LocationPermissionDialog(BaseFragmentActivity.this);
                    // The anonymous listener only supplies this activity through getOwner.
                    listener.listener2 = new DialogDismissListener() {
                        @Override
                        public BaseFragmentActivity getOwner() {
                            return BaseFragmentActivity.this;
                        }
                    };
                    listener.show();
                } else {
                    //Permission not obtained
                    lastPermissionRequestTime = System.currentTimeMillis();
                    // Request code 101 is the one onRequestPermissionsResult handles for location.
                    ActivityCompat.requestPermissions(BaseFragmentActivity.this, LOCATION_PERMISSIONS, 101);
                }
            }
            return;
        }

        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        //Has location permission, judge if positioning is turned on
        boolean enabled = false;
        // A missing LocationManager counts as location disabled, and the loop stops at the first
        // enabled provider.
        if (locationManager != null) {
            for (String locationProvider : LOCATION_PROVIDERS) {
                if (locationManager.isProviderEnabled(locationProvider)) {
                    enabled = true;
                    break;
                }
            }
        }
        if (!enabled) {
            //Location service not turned on
            if (enableRequest) {
                // Cancelable, so back or an outside tap reaches the cancel listener instead of the
                // positive button.
                new AlertDialog.Builder(BaseFragmentActivity.this)
                        .setMessage(ResString.app_base_permission_msg_open_location_service)
                        .setCancelable(true)
                        .setPositiveButton(android.R.string.yes, new LocationSettingsClickListener(this))
                        .setOnCancelListener(new LocationServicesCancelListener(this))
                        .show();
            }
            return;
        }

        //Location services opened, determine if network status is available
        if (isNetworkUnavailable()) {
            if (enableRequest) {
                new AlertDialog.Builder(BaseFragmentActivity.this)
                        .setMessage(getString(ResString.app_base_permission_msg_network_unavailable))
                        .setCancelable(true)
                        .setPositiveButton(android.R.string.yes, new NetworkDialogClickListener(this))
                        .setOnCancelListener(new NetworkDialogCancelListener(this))
                        .show();
            }
            return;
        }

        // Reached only after permission, provider and network checks all pass.
        onLocationReady(enableRequest);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            if (hasLocationPermission()) {
                requestLocationAccess(true, false);
            } else {
                boolean somePermissionRequestRationale = false;
                // The rationale query exists from API 23. Below it the flag stays false, but this
                // branch is not reached there because hasLocationPermission already returns true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (String permission : LOCATION_PERMISSIONS) {
                        if (shouldShowRequestPermissionRationale(permission)) {
                            somePermissionRequestRationale = true;
                            break;
                        }
                    }
                }
                if (somePermissionRequestRationale) {
                    //Refuse to grant permission
                    onPermissionDenied("RefuseToGrantPermission");
                } else { //Requiring no Rationale , check if rapidly return rejected
                    // For example, a request at t answered at t+400 ms shows the settings dialog,
                    // while an answer at t+3000 ms shows nothing and calls neither
                    // onPermissionDenied nor onLocationReady.
                    if (System.currentTimeMillis() - lastPermissionRequestTime < 1000) {
                        //Fast return rejection, inquiring whether to jump to application setting page
                        new AlertDialog.Builder(this).setMessage(ResString.app_base_permission_msg_allow_location_explain_jump)
                                .setCancelable(true)
                                .setPositiveButton(android.R.string.yes, new AppSettingsClickListener(this))
                                .setNegativeButton(android.R.string.cancel, new CancelClickListener(this))
                                .setOnCancelListener(new RefuseGrantCancelListener(this))
                                .show();
                    }
                }
            }
        }
        if (requestCode == 102) {
            hasNotificationPermission();
            hasNotificationPermission();
        }
    }

    /**
     * Below API 23 location permissions are granted at install, so the result is true; otherwise
     * granting one of the two permissions is enough.
     */
    public final boolean hasLocationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : LOCATION_PERMISSIONS) {
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33, so earlier versions report
     * true.
     */
    public boolean hasNotificationPermission(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true;
        }else {
            return checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED;
        }

    }

    public abstract void onPermissionDenied(String tag);

    public abstract void onLocationReady(boolean permissionGranted);

    public DisplayMetrics getDisplayMetrics2() {
        return getResources().getDisplayMetrics();
    }

    public DisplayMetrics getDisplayMetrics() {
        return getDisplayMetrics2();
    }

    /**
     * True when notifications may be posted (always below Android 13).
     */
    public boolean checkNotificationPermission() {
        return hasNotificationPermission();
    }

    /**
     * Returns true, meaning unavailable, when there is no ConnectivityManager or no active
     * network. From API 23 it also returns true when the network has no capabilities or lacks the
     * INTERNET capability; before that, when the active NetworkInfo is not connected.
     */
    public final boolean isNetworkUnavailable() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = connMgr.getActiveNetwork();
            if (activeNetwork == null) {
                return true;
            }
            NetworkCapabilities capabilities = connMgr.getNetworkCapabilities(activeNetwork);
            return capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        } else {
            NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
            return activeNetworkInfo == null || !activeNetworkInfo.isConnected();
        }
    }

    /**
     * Before API 23 overlay drawing needs no runtime grant, so the answer is true.
     */
    public boolean canDrawOverlays() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(getApplicationContext());
        } else {
            return true;
        }
    }

    public void requestOverlayPermission(@NonNull Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Opens the overlay settings page for this package; its result comes back to
                // onActivityResult as request 2204.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 2204);
                // Reached only when the page started without throwing; if starting fails, the
                // catch runs the runnable at once and stores no callback.
                onOverlayPermissionRequested();
                overlayPermissionCallback = new WeakReference<>(runnable);
            } catch (Exception exp) {
                runnable.run();
            }
        }
    }

    public abstract void onOverlayPermissionRequested();

    /**
     * Listener of the location permission dialog; it names the activity that asks for the
     * permission.
     */
    public interface DialogDismissListener extends LocationPermissionDialog.PermissionDialogListener {
        /**
         * Returns the activity that asked for location permission.
         */
        BaseFragmentActivity getOwner();
    }
}
