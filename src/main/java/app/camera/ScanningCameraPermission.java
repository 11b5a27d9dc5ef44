/*
 * Mirrors the QR scanner permission flow for ScanningActivity, using request code 2. When
 * permission is held the camera opens at once. Otherwise the system is asked, and handleResult
 * opens the camera, retries, or shows the rationale, depending on the grant and on whether a
 * rationale is advised.
 */
package app.camera;

import androidx.core.app.ActivityCompat;

import java.util.Arrays;

import permissions.dispatcher.PermissionUtils;

import pl.lorletix.y24.mobi.android.ui.activities.scanning.ScanningActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScanningCameraPermission {
    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};

    public static final void handleResult(final ScanningActivity scanningActivity, int requestCode, int[] grantResults) {
        Intrinsics.checkNotNullParameter(scanningActivity, "<this>");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // Code 2 keeps these results apart from the QR scanner's code 1; results with other codes
        // do nothing.
        if (requestCode == 2) {
            if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                scanningActivity.openCamera();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(scanningActivity, Arrays.copyOf(CAMERA_PERMISSIONS, 1))) {
                scanningActivity.retryPermissionRequest();
            } else {
                scanningActivity.showPermissionRationale();
            }
        }
    }

    public static final void requestCameraPermission(final ScanningActivity scanningActivity) {
        Intrinsics.checkNotNullParameter(scanningActivity, "<this>");
        if (PermissionUtils.hasSelfPermissions(scanningActivity, Arrays.copyOf(CAMERA_PERMISSIONS, 1))) {
            scanningActivity.openCamera();
        } else {
            ActivityCompat.requestPermissions(scanningActivity, CAMERA_PERMISSIONS, 2);
        }
    }
}
