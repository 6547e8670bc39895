/*
 * Checks what tapping the main screen's scan-with-camera row does with the camera permission. When
 * the permission is granted to the shadow application, the next started activity is the scanner.
 * Otherwise the activity records a request with code 123. A denial fed back through
 * onRequestPermissionsResult then starts the EasyPermissions settings-dialog holder activity.
 */
package com.privirio.scancode.scanner

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import com.privirio.scancode.R
import com.privirio.scancode.ui.activities.MainActivity
import com.privirio.scancode.ui.activities.ScannerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity

@RunWith(RobolectricTestRunner::class)
class ScanPermissionTest {

    private fun clickScanUsingCamera(): MainActivity {
        // Builds a fresh MainActivity each time and drives it to resumed. A permission granted
        // before this call is therefore already in place when the row is clicked.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.labelFormat).performClick()
        return main
    }

    @Test
    fun scanUsingCameraWithPermissionOpensScanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val started = shadowOf(clickScanUsingCamera()).nextStartedActivity
        assertEquals(ScannerActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun permanentDenialOpensAppSettingsDialog() {
        val main = clickScanUsingCamera()
        // The shadow records the request instead of showing it. The test replays the requested
        // permissions with a denial.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(123, request.requestCode)
        // The user denies and asks not to be asked again (no rationale is to be shown).
        main.onRequestPermissionsResult(123, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val started = shadowOf(main).nextStartedActivity
        assertEquals(AppSettingsDialogHolderActivity::class.java.name, started.component!!.className)
    }
}
