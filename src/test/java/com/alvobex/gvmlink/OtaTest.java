/*
 * Drives OTAActivity the way the lamp menu opens it, with a NodeBean in the "value" extra.
 * connectedLamp makes a StandInLamp enrolled and gives it a network id and key. It then connects
 * the mesh SDK with a NetWorkBean built from that same id and key, and reads the lamp's NodeBean
 * back from the SDK's stored nodes. The first test writes a zip into FileUtil.filePathDir and
 * picks it, expecting the lamp to enter DFU and DfuService to start for that file. It then replays
 * the service's progress and error broadcasts and reads the status text after each one. The second
 * test uses a hand-built node and expects an empty file list with the no-file message.
 */
package com.alvobex.gvmlink;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alvobex.gvmlink.activity.OTAActivity;
import com.alvobex.gvmlink.downfile.FileUtil;
import com.alvobex.gvmlink.service.DfuService;
import com.alvobex.gvmlink.standin.StandInLamp;
import com.brinovia.meshsdk.MeshSdk;
import com.brinovia.meshsdk.bean.NetWorkBean;
import com.brinovia.meshsdk.bean.NodeBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import no.nordicsemi.android.dfu.DfuBaseService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Firmware update of a lamp: OTAActivity started as ProjectActivity's lamp menu starts it. */
@RunWith(RobolectricTestRunner.class)
public class OtaTest {
    /**
     * This id is shared by the lamp, the NetWorkBean and the node query. The lamp receives a
     * clone, so changing lamp.netId cannot alter this array.
     */
    private static final byte[] NET = {0x12, 0x34};
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        StandInLamp.clearAll();
        TestUtil.resetSdk();
    }

    /** A connected enrolled lamp, as ProjectActivity holds it (its NodeBean from the SDK's database). */
    private NodeBean connectedLamp(StandInLamp lamp) {
        TestUtil.phoneReady();
        lamp.netId = NET.clone();
        lamp.netKey = new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
        lamp.nodeId = new byte[]{1, 0};
        // The lamp receives the id and key that the NetWorkBean below is built from, so both sides
        // describe one network.
        lamp.enrolled = true;
        MeshSdk sdk = MeshSdk.getInstance();
        sdk.RegisterNetworkListening(new Recorder());
        NetWorkBean net = new NetWorkBean();
        net.setNetWorkId(NET);
        net.setNetWorkKey(lamp.netKey.clone());
        Recorder r = new Recorder();
        sdk.ConnectMeshNetwork(app, net, r);
        // The connect waits up to 20000 ms. The assertion message is the recorded event list, so a
        // failed connect shows what the SDK reported before the handshake check.
        TestUtil.await("connect", 20000, r::done);
        assertTrue(r.events.toString(), r.success && sdk.isHandShakeDone());
        Object[] nodes = new Object[1];
        // The query is repeated on every poll because the node may not be stored the moment the
        // handshake finishes. nodes[0] keeps the latest reply, held in a one-element array because
        // the lambda cannot assign a local variable.
        TestUtil.await("node stored", () -> {
            sdk.QueryNodebeans(NET, d -> nodes[0] = d);
            return nodes[0] != null && !((List<?>) nodes[0]).isEmpty();
        });
        // The first stored node is taken as the lamp, since this test enrolls a single lamp on the
        // network.
        return (NodeBean) ((List<?>) nodes[0]).get(0);
    }

    private OTAActivity open(NodeBean node) {
        // The node travels under the "value" extra. setup() takes the activity through create,
        // start and resume before any view is read.
        return Robolectric.buildActivity(OTAActivity.class, new Intent(app, OTAActivity.class).putExtra("value", node)).setup().get();
    }

    private static String status(OTAActivity a) {
        return ((TextView) a.findViewById(R.id.ota_status)).getText().toString();
    }

    /**
     * Mimics how the DFU service reports: the intent carries the device address, a data value and
     * an error type, and goes out through LocalBroadcastManager. Idling the main looper delivers
     * it to the activity's receiver before the caller reads the status text.
     */
    private void broadcast(String action, String mac, int data) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(action)
                .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, mac).putExtra(DfuBaseService.EXTRA_DATA, data)
                .putExtra(DfuBaseService.EXTRA_ERROR_TYPE, DfuBaseService.ERROR_TYPE_OTHER));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aChosenFilePutsTheLampIntoDfuStartsTheServiceAndShowsItsProgress() throws Exception {
        StandInLamp lamp = StandInLamp.inRange("C0:11:22:33:44:01", 12289, "PRO-SD800CX", new byte[]{0x51, 0x52, 0x53, 1});
        NodeBean node = connectedLamp(lamp);
        // A few bytes are enough, since the test checks only the file listing and the start
        // intent, not the transfer itself.
        File zip = new File(FileUtil.filePathDir(), "lamp-v2.zip");
        try (FileOutputStream out = new FileOutputStream(zip)) {
            out.write(new byte[]{0x50, 0x4B, 5, 6});
        }
        OTAActivity a = open(node);
        assertEquals("PRO-SD800CX", ((TextView) a.findViewById(R.id.ota_device_name)).getText().toString());
        ListView files = a.findViewById(R.id.ota_file_list);
        assertEquals(1, files.getAdapter().getCount());
        // Clicking the only row chooses the file. The awaited result is the lamp switching into
        // DFU, after which the service intent is checked.
        files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);

        TestUtil.await("lamp in DFU", () -> lamp.inDfu);
        // getNextStartedService hands back started services in order. The first must be
        // DfuService, carrying the lamp's MAC and the zip's absolute path.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DfuService.class.getName(), started.getComponent().getClassName());
        assertEquals(lamp.mac, started.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        assertEquals(zip.getAbsolutePath(), started.getStringExtra(DfuBaseService.EXTRA_FILE_PATH));

        // 42 fills the ota_progress format as a plain number. PROGRESS_COMPLETED then turns the
        // status into the success text. An ERROR_FILE_INVALID error gives the failed text followed
        // by ": " and a detail that the test does not pin down.
        broadcast(DfuBaseService.BROADCAST_PROGRESS, lamp.mac, 42);
        assertEquals(a.getString(R.string.ota_progress, 42), status(a));
        broadcast(DfuBaseService.BROADCAST_PROGRESS, lamp.mac, DfuBaseService.PROGRESS_COMPLETED);
        assertEquals(a.getString(R.string.success), status(a));
        broadcast(DfuBaseService.BROADCAST_ERROR, lamp.mac, DfuBaseService.ERROR_FILE_INVALID);
        assertTrue(status(a), status(a).startsWith(a.getString(R.string.failed) + ": "));
    }

    @Test
    public void withNoFirmwareFileTheScreenSaysSo() {
        // No connection is made here. The node carries only a MAC and custom type, and nothing is
        // written to the firmware directory, so the list has nothing to show.
        NodeBean node = new NodeBean();
        node.setMac("C0:11:22:33:44:01");
        node.setCustomType(12289);
        OTAActivity a = open(node);
        assertEquals(0, ((ListView) a.findViewById(R.id.ota_file_list)).getAdapter().getCount());
        assertEquals(a.getString(R.string.ota_no_file), status(a));
    }
}
