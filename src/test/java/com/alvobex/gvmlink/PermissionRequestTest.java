/*
 * Checks how XXPermissions requests behave on a MainActivity built with Robolectric. A permission
 * already granted to the application is reported without asking Android. A mixed request asks
 * Android only for the missing permission, then reports both outcomes. The callback records each
 * call as a string in one list, so the tests can assert the order and arguments of the calls.
 */
package com.alvobex.gvmlink;

import android.Manifest;
import android.content.pm.PackageManager;

import com.alvobex.gvmlink.activity.MainActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** XXPermissions' replacement: what the app holds is granted at once, the rest is asked of Android. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    @After
    public void tearDown() {
        // Runs after every test, even a failed one, so that state left by the MainActivity built
        // here does not carry into the next test.
        TestUtil.resetSdk();
    }

    @Test
    public void grantedPermissionsCallBackAtOnceAndMissingOnesAreAskedFor() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Granting through the application's shadow makes ACCESS_FINE_LOCATION count as held, so
        // the first request can answer without a system request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> calls = new ArrayList<>();
        OnPermissionCallback callback = new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // Records the list and the all flag as exact text, for example "granted [<fine
                // location>] true", so the asserts below compare whole strings.
                calls.add("granted " + permissions + " " + all);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // The never flag is not recorded; only the denied list is asserted.
                calls.add("denied " + permissions);
            }
        };
        // Only a held permission is asked for, so the callback has already run when request
        // returns, leaving one entry in the list.
        XXPermissions.with(activity).permission(Permission.ACCESS_FINE_LOCATION).request(callback);
        // remove(0) empties the list, so the size check after the next request sees only calls
        // made by that request.
        assertEquals("granted [" + Permission.ACCESS_FINE_LOCATION + "] true", calls.remove(0));

        XXPermissions.with(activity).permission(Permission.ACCESS_FINE_LOCATION).permission(Permission.BLUETOOTH_SCAN).request(callback);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The system request holds only BLUETOOTH_SCAN; the already-held location permission is
        // left out of it.
        assertArrayEquals(new String[]{Permission.BLUETOOTH_SCAN}, asked.requestedPermissions);
        // Nothing is reported while Android's answer is pending.
        assertEquals(0, calls.size());
        // the user refuses
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // After the refusal, the held permission comes first, reported granted with all false
        // because not every requested permission was granted; the denied call follows.
        assertEquals("granted [" + Permission.ACCESS_FINE_LOCATION + "] false", calls.get(0));
        assertEquals("denied [" + Permission.BLUETOOTH_SCAN + "]", calls.get(1));
    }
}
