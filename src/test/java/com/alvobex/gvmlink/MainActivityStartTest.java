/*
 * Starts MainActivity from a launcher intent and checks what it shows: BlueFragment in the
 * fragment container, the Bluetooth-control title, and a project grid holding one add tile.
 * TestUtil.phoneReady runs before the activity is built. tearDown clears every StandInLamp and
 * resets the SDK after each test, so lamps and SDK state from one test cannot reach the next.
 */
package com.alvobex.gvmlink;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.alvobex.gvmlink.activity.MainActivity;
import com.alvobex.gvmlink.fragment.BlueFragment;
import com.alvobex.gvmlink.standin.StandInLamp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    @After
    public void tearDown() {
        StandInLamp.clearAll();
        TestUtil.resetSdk();
    }

    @Test
    public void launcherOpensMainActivityWithTheProjectGridAndItsAddTile() {
        TestUtil.phoneReady();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        GridView grid = activity.findViewById(R.id.project_list_view);
        // The grid's adapter appears asynchronously, so the test polls until an adapter exists and
        // holds exactly one item, the add tile, since no project has been created.
        TestUtil.await("project grid", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment) instanceof BlueFragment);
        assertEquals(activity.getString(R.string.bluetoothcontrol), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // the only tile is the add tile
        grid.measure(0, 0);
        // The grid creates its child views only once it is measured and laid out, so getChildAt(0)
        // would return null without these two calls. The 1000 by 1000 bounds leave room for the
        // single tile.
        grid.layout(0, 0, 1000, 1000);
        assertEquals(android.view.View.VISIBLE, grid.getChildAt(0).findViewById(R.id.add).getVisibility());
    }
}
