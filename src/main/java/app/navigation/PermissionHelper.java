package app.navigation;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Storage permission for the start screen. The answer to the request reaches the activity's
 * onRequestPermissionsResult.
 */
public class PermissionHelper {
    public static final int REQUEST_STORAGE = 1;
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Below API 23 permissions are granted at install, so nothing is needed there.
     */
    public boolean needsStoragePermission() {
        return Build.VERSION.SDK_INT >= 23 && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows the system's permission dialog.
     */
    public void showPermissionDialog() {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(STORAGE_PERMISSIONS, REQUEST_STORAGE);
        }
    }
}
