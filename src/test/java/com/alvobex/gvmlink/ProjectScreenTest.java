package com.alvobex.gvmlink;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.alvobex.gvmlink.activity.OTAActivity;
import com.alvobex.gvmlink.activity.SearchActivity;
import com.alvobex.gvmlink.standin.StandInLamp;
import com.alvobex.gvmlink.util.DataUtil;
import com.alvobex.gvmlink.util.MeshUtil;
import com.brinovia.meshsdk.MeshSdk;
import com.brinovia.meshsdk.bean.DiscoveredDevice;
import com.brinovia.meshsdk.bean.NodeBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.alvobex.gvmlink.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ProjectActivity's jobs and adding lamps (SearchActivity), with stand-in lamps in range. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ProjectFixture.TabHostAsIs.class, ProjectFixture.TabSpecAsIs.class})
public class ProjectScreenTest {
    // Assigned by each test's first statement; the helpers below dereference it, so calling them
    // before open throws a NullPointerException.
    private ProjectFixture f;

    @After
    public void tearDown() {
        // Destroys the ProjectActivity the fixture opened before the lamps and the SDK are
        // cleared; this runs even when a test fails partway.
        ProjectFixture.tearDown();
    }

    private <T extends View> T view(int id) {
        // The generic return lets a caller assign the view to any View subtype without a cast; a
        // wrong type fails with a ClassCastException at the assignment.
        return f.activity.findViewById(id);
    }

    private ListView lamps() {
        return view(R.id.device_list_view);
    }

    private NodeBean row(int i) {
        // Rows are NodeBeans; the tests treat row 0 as pro and row 1 as r1200, as the selection
        // test shows by getting R1200B's three tabs from row 1.
        return (NodeBean) lamps().getAdapter().getItem(i);
    }

    private int tabs() {
        // Counts the indicators in the real TabWidget; Robolectric's own TabHost shadow would keep
        // tabs elsewhere and leave this count at zero.
        return ((FragmentTabHost) view(android.R.id.tabhost)).getTabWidget().getTabCount();
    }

    /** Opens a lamp row's menu and taps one of its items. */
    private void menu(int row, int item) {
        // Builds a new row view from the adapter rather than finding a laid-out child, so no
        // layout pass is needed; clicking its share view opens the row's menu dialog.
        lamps().getAdapter().getView(row, null, lamps()).findViewById(R.id.share).performClick();
        // The menu is the latest dialog shown; item is the id of one of its entries, such as
        // R.id.rename or R.id.del.
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
    }

    @Test
    public void opensConnectedWithLampsTabsAndTheLampsValuesAndSavesTheCount() {
        // Both lamps start with these values; the screen learns them only from pro's replies to
        // its status and system requests.
        f = ProjectFixture.open(l -> {
            l.intensity = 300;
            l.cct = 3200;
            l.power = true;
            l.dmxAddr = 0x1A2;
        });
        // The phone links to pro because the fixture keeps r1200 out of range until the handshake
        // is done.
        assertEquals(f.pro.mac, MeshSdk.getInstance().getConnectdiscoveredDevice().getMac());
        assertEquals(f.pro.mac, MeshUtil.nodeBean.getMac());
        assertEquals("2", ((TextView) view(R.id.lightsnum)).getText().toString());
        assertEquals(7, tabs()); // type 3: CCT, Effect, Source, HSI, RGB, Gel + the parking tab
        // 0x1A2 is 418; the values arrive asynchronously in pro's replies, so they are awaited
        // rather than asserted at once.
        await("status and system", () -> MeshUtil.Intensity == 300 && MeshUtil.CctTemperature == 3200
                && MeshUtil.Power == 1 && MeshUtil.DMX_ADDR == 0x1A2);
        // the project's tile shows the saved count
        f.activity.finish();
        GridView grid = f.main.findViewById(R.id.project_list_view);
        // A fresh tile view reflects the count stored for the project; its text starts with the
        // number, 2 here, followed by a label.
        View tile = grid.getAdapter().getView(0, null, grid);
        assertTrue(((TextView) tile.findViewById(R.id.project_text)).getText().toString().startsWith("2"));
    }

    @Test
    public void selectsALampOrAllAndOfflineLampsAreRefused() {
        f = ProjectFixture.open();
        // Set after opening, so 700 can reach MeshUtil.Intensity only through the status request
        // sent when r1200 is selected.
        f.r1200.intensity = 700;
        lamps().performItemClick(null, 1, 1);
        // A type 2 lamp gets 3 tabs against pro's 7; waiting for the count and for tab 0 being
        // shown makes sure the rebuild has finished.
        await("R1200B's tabs and status", () -> tabs() == 3 && ProjectFixture.tabsShown(f.activity) && MeshUtil.Intensity == 700);
        // assertSame: the selection is the very NodeBean object shown in the row.
        assertSame(row(1), MeshUtil.nodeBean);
        // Choosing all lamps shows the mesh panel and clears both the single-lamp and the group
        // selection.
        view(R.id.all_devs_lv).performClick();
        assertEquals(View.VISIBLE, view(R.id.mesh_lv).getVisibility());
        assertNull(MeshUtil.nodeBean);
        assertNull(MeshUtil.mNetGroupBean);

        // The list marks r1200 offline only after it stops answering, hence the wait.
        f.r1200.outOfRange();
        await("offline shown", () -> !row(1).isOnline());
        // An offline row is refused with a toast, and the selection stays null from the all-lamps
        // tap.
        lamps().performItemClick(null, 1, 1);
        assertEquals(f.activity.getString(R.string.Deviceisnotonline), ShadowToast.getTextOfLatestToast());
        assertNull(MeshUtil.nodeBean);
        // Checks that the row recovers once the lamp answers again.
        f.r1200.backInRange();
        await("online shown", () -> row(1).isOnline());
    }

    @Test
    public void allLampsPanelSwitchesAndDimsEveryLamp() {
        f = ProjectFixture.open();
        // The power and intensity controls below act on every lamp only while the all-lamps panel
        // is shown.
        view(R.id.all_devs_lv).performClick();
        View power = view(R.id.power_lv);
        power.performClick();
        // Both lamps must switch, so the command reaches the whole network and not only the
        // connected node.
        await("all on", () -> f.pro.power && f.r1200.power);
        assertEquals(View.VISIBLE, view(R.id.powerOn).getVisibility());
        // A pause between the two power taps and before the slider, as a user's taps would have.
        TestUtil.pass(150);
        power.performClick();
        await("all off", () -> !f.pro.power && !f.r1200.power);
        TestUtil.pass(150);
        ((SeekBar) view(R.id.int_seekbar)).setProgress(800);
        await("all at 80%", () -> f.pro.intensity == 800 && f.r1200.intensity == 800);
        assertEquals("80.0%", ((TextView) view(R.id.Intensity_text)).getText().toString());
    }

    @Test
    public void lampMenuRenamesRestoresAndOpensDmxFanAndFirmware() {
        // fanMode 1 shows as the second radio button checked; temperature and speed appear in the
        // fan dialog's report.
        f = ProjectFixture.open(l -> {
            l.fanMode = 1;
            l.temperature = 41;
            l.fanSpeed = 1500;
        });
        menu(1, R.id.rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.device_name)).setText("Key light");
        rename.findViewById(R.id.ok).performClick();
        // The new name is stored under r1200's MAC and shown in its row.
        assertEquals("Key light", DataUtil.getDeviceName(f.activity, f.r1200.mac));
        View item = lamps().getAdapter().getView(1, null, lamps());
        assertEquals("Key light", ((TextView) item.findViewById(R.id.dev_bean_name)).getText().toString());
        // Restore brings back the lamp's own name, R1200B.
        menu(1, R.id.restore);
        item = lamps().getAdapter().getView(1, null, lamps());
        assertEquals("R1200B", ((TextView) item.findViewById(R.id.dev_bean_name)).getText().toString());

        menu(1, R.id.dmx);
        Dialog dmx = ShadowDialog.getLatestDialog();
        // Checks only that the DMX dialog opens and that its close button dismisses it.
        dmx.findViewById(R.id.close).performClick();
        assertFalse(dmx.isShowing());

        menu(1, R.id.fan);
        Dialog fan = ShadowDialog.getLatestDialog();
        // The dialog fills in once the lamp's report arrives: temperature 41 as "41℃" and speed
        // 1500 as "1500r/min".
        await("fan report", () -> "41℃".equals(((TextView) fan.findViewById(R.id.temp_text)).getText().toString()));
        assertEquals("1500r/min", ((TextView) fan.findViewById(R.id.spd_text)).getText().toString());
        assertTrue(((android.widget.RadioButton) fan.findViewById(R.id.ct_radio_btn2)).isChecked());
        TestUtil.pass(150);
        // Mode 2 is the third radio button.
        fan.findViewById(R.id.ct_radio_btn3).performClick();
        await("fan mode 2", () -> f.r1200.fanMode == 2);
        // pro keeps mode 1, so the command went only to the row's lamp.
        assertEquals(1, f.pro.fanMode);
        fan.findViewById(R.id.close).performClick();

        menu(1, R.id.ota);
        Intent ota = shadowOf(f.activity).getNextStartedActivity();
        assertEquals(OTAActivity.class.getName(), ota.getComponent().getClassName());
        // The firmware entry starts OTAActivity with the row's NodeBean passed as the serializable
        // extra "value".
        assertEquals(f.r1200.mac, ((NodeBean) ota.getSerializableExtra("value")).getMac());
    }

    @Test
    public void lampMenuDeletesOfflineAndOnlineLampsButNotTheConnectedOneWhileOthersRemain() {
        f = ProjectFixture.open();
        // Row 0 is pro, the connected node; while r1200 is still listed, deleting pro is refused
        // with a toast.
        menu(0, R.id.del);
        assertEquals("不能删除主节点", ShadowToast.getTextOfLatestToast());

        // r1200 goes offline first, so its deletion cannot reach the lamp itself.
        f.r1200.outOfRange();
        await("offline shown", () -> !row(1).isOnline());
        menu(1, R.id.del);
        ProjectFixture.tapText(ShadowDialog.getLatestDialog(), f.activity.getString(android.R.string.ok));
        await("record deleted", () -> ProjectFixture.nodes(f.net.getNetWorkId()).size() == 1 && lamps().getCount() == 1);
        // Only the stored record and the row go away; the lamp still counts itself enrolled.
        assertTrue(f.r1200.enrolled);

        // pro is now the only lamp, so deleting it is allowed and the lamp leaves the network.
        menu(0, R.id.del);
        ProjectFixture.tapText(ShadowDialog.getLatestDialog(), f.activity.getString(android.R.string.ok));
        await("left the network", () -> !f.pro.enrolled && ProjectFixture.nodes(f.net.getNetWorkId()).isEmpty());
        await("add-lamp layout", () -> view(R.id.add_lv).getVisibility() == View.VISIBLE);
        // The name saved for pro's MAC turns empty once the last lamp's exit has been handled.
        await("the last lamp's exit handled", () -> "".equals(DataUtil.getDeviceName(f.activity, f.pro.mac)));
    }

    @Test
    public void removeAllLampsEmptiesTheNetworkAndClosesTheScreen() {
        f = ProjectFixture.open();
        // One tap makes every lamp leave, empties the stored records and finishes the screen.
        view(R.id.removealllight).performClick();
        await("every lamp left", () -> !f.pro.enrolled && !f.r1200.enrolled);
        await("screen closed", f.activity::isFinishing);
        assertTrue(ProjectFixture.nodes(f.net.getNetWorkId()).isEmpty());
    }

    @Test
    public void afterADisconnectTheReconnectBarAndTheParkingTabConnectAgain() {
        f = ProjectFixture.open();
        // pro is the connected lamp, so losing it drops the handshake.
        f.pro.outOfRange();
        await("disconnected", () -> !MeshSdk.getInstance().isHandShakeDone());
        menu(1, R.id.fan); // a command with no connection
        View bar = view(R.id.reconnect_lv);
        // A command sent with no connection shows the reconnect bar; the fan dialog the menu
        // opened is dismissed after.
        await("reconnect bar", () -> bar.getVisibility() == View.VISIBLE);
        ShadowDialog.getLatestDialog().dismiss();
        // the parking tab, where the bar parks the tabs, has its own reconnect
        f.activity.getSupportFragmentManager().findFragmentByTag("ten_tab").getView().findViewById(R.id.reconnect).performClick();
        // pro is out of range, so reconnecting can only land on r1200; the bar hides once
        // connected.
        await("connected to the R1200B", 20000, () -> MeshSdk.getInstance().isHandShakeDone()
                && f.r1200.mac.equals(MeshSdk.getInstance().getConnectdiscoveredDevice().getMac()) && bar.getVisibility() == View.GONE);

        // The lamps swap, so the second reconnect, made from the bar's own button, must land on
        // pro.
        f.r1200.outOfRange();
        f.pro.backInRange();
        await("disconnected", () -> !MeshSdk.getInstance().isHandShakeDone());
        menu(0, R.id.fan);
        await("reconnect bar", () -> bar.getVisibility() == View.VISIBLE);
        ShadowDialog.getLatestDialog().dismiss();
        view(R.id.reconnect).performClick();
        await("connected to the PRO-SD800CX", 20000, () -> MeshSdk.getInstance().isHandShakeDone()
                && f.pro.mac.equals(MeshSdk.getInstance().getConnectdiscoveredDevice().getMac()) && bar.getVisibility() == View.GONE);
    }

    @Test
    public void addLampsListsNewLampsRefusesNoneAndMoreThanTenAndEnrolsTheSelected() {
        f = ProjectFixture.open();
        List<StandInLamp> fresh = new ArrayList<>();
        // Eleven new R1200B lamps with MACs ending 45:00 to 45:0A, one more than the add limit.
        for (int i = 0; i < 11; i++) {
            fresh.add(StandInLamp.inRange(String.format("C0:11:22:33:45:%02X", i), 4096, "R1200B", new byte[]{0x61, 0x62, 0x63, (byte) i}));
        }
        view(R.id.add_device).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(f.activity).getNextStartedActivityForResult();
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, asked.intent).setup().get();
        GridView grid = s.findViewById(R.id.search_device_list_view);
        await("new lamps listed", () -> grid.getAdapter().getCount() == 11);
        // After a pause the count must still be 11, although the project's own two lamps are in
        // range too.
        TestUtil.pass(300);
        assertEquals(11, grid.getAdapter().getCount()); // the project's own lamps are not listed
        View add = s.findViewById(R.id.connect_btn), all = s.findViewById(R.id.selectBtn);
        // With nothing selected, add is refused with the noselect toast.
        add.performClick();
        assertEquals(s.getString(R.string.noselect), ShadowToast.getTextOfLatestToast());
        all.performClick();
        // Select-all picks all 11 lamps, one over the limit of ten, so add is refused with a
        // toast.
        add.performClick();
        assertEquals("一次最多能添加10台设备", ShadowToast.getTextOfLatestToast());
        // A second tap on the select button clears the selection, so only the tapped lamp is
        // chosen next.
        all.performClick();
        grid.getAdapter().getView(3, null, grid).findViewById(R.id.relaLv).performClick();
        String mac = ((DiscoveredDevice) grid.getAdapter().getItem(3)).getMac();
        StandInLamp chosen = fresh.stream().filter(l -> l.mac.equals(mac)).findFirst().get();
        add.performClick();
        // The spinner is a dialog too; requiring an ok view picks out the result dialog.
        await("result dialog", 30000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ok) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("1 devices selected, 1 devices connected", ((TextView) done.findViewById(R.id.title)).getText().toString());
        assertTrue(chosen.enrolled);
        // Only the chosen lamp joined the network.
        assertEquals(1, fresh.stream().filter(l -> l.enrolled).count());
        done.findViewById(R.id.ok).performClick();
        assertTrue(s.isFinishing());
        // SearchActivity was built separately, so its result is handed to ProjectActivity by hand,
        // with the intent from the original request.
        shadowOf(f.activity).receiveResult(asked.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        await("3 lamps listed", 20000, () -> lamps().getCount() == 3 && "3".equals(((TextView) view(R.id.lightsnum)).getText().toString()));
        await("all online", 10000, () -> row(0).isOnline() && row(1).isOnline() && row(2).isOnline());
        // The new lamp can be in any row, so its index is found by MAC: row 0 or 1 if they match,
        // else 2.
        int added = row(0).getMac().equals(mac) ? 0 : row(1).getMac().equals(mac) ? 1 : 2;
        lamps().performItemClick(null, added, added);
        assertEquals(mac, MeshUtil.nodeBean.getMac());
    }

    @Test
    public void aLampLeavingWhileItIsLinkedToBeAddedTakesTheSpinnerDown() {
        f = ProjectFixture.open();
        StandInLamp fresh = StandInLamp.inRange("C0:11:22:33:45:00", 4096, "R1200B", new byte[]{0x61, 0x62, 0x63, 0});
        view(R.id.add_device).performClick();
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, shadowOf(f.activity).getNextStartedActivityForResult().intent).setup().get();
        GridView grid = s.findViewById(R.id.search_device_list_view);
        await("new lamp listed", () -> grid.getAdapter().getCount() == 1);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.relaLv).performClick();
        s.findViewById(R.id.connect_btn).performClick();
        // Right after the connect tap, the latest dialog is the spinner.
        Dialog spinner = ShadowDialog.getLatestDialog();
        // Waits until the SDK is linking to the new lamp's MAC.
        await("linking", () -> MeshSdk.getInstance().getConnectdiscoveredDevice() != null
                && fresh.mac.equals(MeshSdk.getInstance().getConnectdiscoveredDevice().getMac()));
        TestUtil.pass(200); // linked, before the handshake
        fresh.outOfRange(); // the link times out
        // The link failing must dismiss the spinner, and the lamp stays unenrolled.
        await("spinner down", () -> !spinner.isShowing());
        assertFalse(fresh.enrolled);
    }
}
