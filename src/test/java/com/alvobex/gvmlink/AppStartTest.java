/*
 * Checks that starting the Robolectric application has prepared what the app relies on: MyApp's
 * instance, the SDK database, Preferences, MeshUtil's device models and its type-to-name map, and
 * a gel table with two brand entries.
 */
package com.alvobex.gvmlink;

import com.alvobex.gvmlink.App.MyApp;
import com.alvobex.gvmlink.sharedpreferences.Preferences;
import com.alvobex.gvmlink.util.MeshUtil;
import com.brinovia.meshsdk.MeshSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @After
    public void tearDown() {
        // Resets the SDK so later tests open it afresh.
        TestUtil.resetSdk();
    }

    @Test
    public void applicationStartInitialisesSdkPreferencesAndTables() {
        assertSame(RuntimeEnvironment.getApplication(), MyApp.getInstance());
        // the SDK opened its database: a query answers
        Object[] answer = new Object[1];
        MeshSdk.getInstance().QueryNetworkBeans(datas -> answer[0] = datas);
        TestUtil.await("network query", () -> answer[0] != null);
        assertTrue(((List<?>) answer[0]).isEmpty());
        // Preferences is ready for the preset utilities
        Preferences.getPreferences().putString("k", "v");
        assertEquals("v", Preferences.getPreferences().getString("k", ""));
        // built-in device models and gel table
        assertEquals(7, MeshUtil.devices.size());
        assertEquals("PRO-SD800CX", MeshUtil.deviceNames.get("12289"));
        assertEquals("R1200B", MeshUtil.deviceNames.get("4096"));
        assertNotNull(MeshUtil.GelJsonObject.getJSONObject("LEE"));
        assertNotNull(MeshUtil.GelJsonObject.getJSONObject("Rosco"));
    }
}
