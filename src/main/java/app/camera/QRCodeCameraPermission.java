/*
 * Drives the camera permission flow for the QR scanner activity. requestCameraPermission starts
 * the scanner at once when access is already held; otherwise it asks the system with request code
 * 1. handleResult takes the system's answer for that code and either starts the scanner, calls
 * retryPermission, or calls requestPermission again.
 */
package app.camera;

import androidx.core.app.ActivityCompat;

import java.util.Arrays;

import permissions.dispatcher.PermissionUtils;

import pl.lorletix.y24.mobi.android.ui.activities.scanning.QRCodeScannerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class QRCodeCameraPermission {
    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};

    public static final void handleResult(final QRCodeScannerActivity activity, int requestCode, int[] grantResults) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // Results for any other request code are ignored, so the code must match the one passed to
        // requestPermissions.
        if (requestCode == 1) {
            if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                activity.startCodeScanner();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, Arrays.copyOf(CAMERA_PERMISSIONS, 1))) {
                activity.retryPermission();
            } else {
                activity.requestPermission();
            }
        }
    }

    public static final void requestCameraPermission(final QRCodeScannerActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        if (PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(CAMERA_PERMISSIONS, 1))) {
            activity.startCodeScanner();
        } else {
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, 1);
        }
    }
}
