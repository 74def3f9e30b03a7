package com.brinovia.meshsdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.alvobex.gvmlink.Recorder;
import com.alvobex.gvmlink.TestUtil;
import com.alvobex.gvmlink.standin.StandInLamp;
import com.brinovia.meshsdk.bean.DiscoveredDevice;
import com.brinovia.meshsdk.bean.GroupBean;
import com.brinovia.meshsdk.bean.NetWorkBean;
import com.brinovia.meshsdk.bean.NodeBean;
import com.brinovia.meshsdk.callback.DatasCallback;
import com.brinovia.meshsdk.callback.ExitCallBack;
import com.brinovia.meshsdk.callback.InviteDevsCallBack;
import com.brinovia.meshsdk.callback.MeshScanCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SDK's Bluetooth calls, made through MeshSdk as the app makes them, against stand-in lamps. */
@RunWith(RobolectricTestRunner.class)
public class MeshSdkBleTest {
    private static final byte[] NET = {0x12, 0x34};
    private static final byte[] KEY = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
    private static final byte[] GID = {0x08, 0x52}; // 21000
    private final Context ctx = RuntimeEnvironment.getApplication();
    private MeshSdk sdk;
    private Recorder listener;

    @Before
    public void setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        sdk = MeshSdk.getInstance();
        listener = new Recorder();
        sdk.RegisterNetworkListening(listener);
    }

    @After
    public void tearDown() {
        StandInLamp.clearAll();
        TestUtil.resetSdk();
    }

    private static StandInLamp lamp(int i, int type, String name) {
        return StandInLamp.inRange("C0:11:22:33:44:0" + i, type, name, new byte[]{0x51, 0x52, 0x53, (byte) i});
    }

    private static StandInLamp enrolled(int i) {
        StandInLamp l = lamp(i, 12289, "PRO-SD800CX");
        l.netId = NET.clone();
        l.netKey = KEY.clone();
        l.nodeId = new byte[]{(byte) i, 0};
        l.enrolled = true;
        return l;
    }

    private static NodeBean node(StandInLamp l) {
        NodeBean n = new NodeBean();
        n.setId(l.nodeId[0]);
        n.setNodeId(l.nodeId);
        n.setMac(l.mac);
        n.setName(l.name);
        n.setCustomType(l.customType);
        n.setNetWorkId(NET);
        n.setSerialNumberIndex(l.serial);
        n.setOnline(true);
        return n;
    }

    private static class Scan implements MeshScanCallBack {
        final Map<String, DiscoveredDevice> found = new ConcurrentHashMap<>();
        volatile boolean started, stopped;
        volatile Integer failCode;

        public void onStart() {
            started = true;
        }

        public void onScanResult(DiscoveredDevice d) {
            found.put(d.getMac(), d);
        }

        public void onStop() {
            stopped = true;
        }

        public void onFail(int code, String message) {
            failCode = code;
        }
    }

    private List<DiscoveredDevice> scan(StandInLamp... lamps) {
        Scan s = new Scan();
        sdk.StartScan(15000, s);
        TestUtil.await("adverts", () -> Arrays.stream(lamps).allMatch(l -> s.found.containsKey(l.mac)));
        List<DiscoveredDevice> out = new ArrayList<>();
        for (StandInLamp l : lamps) {
            out.add(s.found.get(l.mac));
        }
        return out;
    }

    private void connect(DiscoveredDevice d, byte[] key) {
        Recorder r = new Recorder();
        sdk.ConnectDiscoveredDevice(ctx, d, key, r);
        TestUtil.await("connect", r::done);
        assertTrue(r.events.toString(), r.success && sdk.isHandShakeDone());
    }

    private Recorder call(Consumer<Recorder> op) {
        Recorder r = new Recorder();
        op.accept(r);
        TestUtil.await("result", r::done);
        return r;
    }

    private static ExitCallBack exit(Recorder r) {
        return new ExitCallBack() {
            public void onSuccess() {
                r.onSuccess();
            }

            public void onFail(int code, String message) {
                r.onFail(code, message);
            }
        };
    }

    private <T> List<T> many(Consumer<DatasCallback> query) {
        Object[] out = new Object[1];
        query.accept(datas -> out[0] = datas);
        TestUtil.await("query", () -> out[0] != null);
        return (List<T>) out[0];
    }

    private List<NodeBean> nodesWhen(java.util.function.Predicate<List<NodeBean>> p) {
        List<NodeBean>[] last = new List[1];
        TestUtil.await("nodes", () -> p.test(last[0] = many(cb -> sdk.QueryNodebeans(NET, cb))));
        return last[0];
    }

    private GroupBean group(byte[] gid) {
        GroupBean g = new GroupBean();
        g.setId(le(gid));
        g.setGroupid(gid);
        g.setName("Key");
        g.setNetWorkId(NET);
        return g;
    }

    private static int le(byte[] b) {
        return (b[0] & 0xff) | (b[1] & 0xff) << 8;
    }

    @Test
    public void startScanFindsNewLampsAndStopScanEndsTheScan() {
        StandInLamp before = lamp(1, 12289, "PRO-SD800CX");
        Scan s = new Scan();
        sdk.StartScan(15000, s);
        assertTrue(s.started && sdk.isScaning());
        StandInLamp after = lamp(2, 4096, "R1200B");
        TestUtil.await("adverts", () -> s.found.containsKey(before.mac) && s.found.containsKey(after.mac));
        DiscoveredDevice d = s.found.get(after.mac);
        assertEquals(0x08, d.getIsEnrolled());
        assertEquals(4096, d.getCustomType());
        assertEquals("R1200B", d.getName());
        assertArrayEquals(after.serial, d.getSerialNumberIndex());

        sdk.StopScan();
        assertTrue(s.stopped);
        assertFalse(sdk.isScaning());
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    @Test
    public void connectDiscoveredDeviceHandshakesWithANewLampAndWithAnEnrolledLamp() {
        StandInLamp fresh = lamp(1, 12289, "PRO-SD800CX");
        connect(scan(fresh).get(0), null);
        assertEquals(fresh.mac, sdk.getConnectdiscoveredDevice().getMac());
        assertTrue(listener.events.contains("handshake"));

        StandInLamp member = enrolled(2);
        DiscoveredDevice d = scan(member).get(0);
        assertEquals(0x09, d.getIsEnrolled());
        assertArrayEquals(NET, d.getNetworkId());
        connect(d, KEY);
        assertEquals(member.mac, sdk.getConnectdiscoveredDevice().getMac());
    }

    @Test
    public void connectDiscoveredDeviceFailsAndDisconnectsWhenTheLampRefusesTheKey() {
        StandInLamp member = enrolled(1);
        Recorder r = call(rec -> sdk.ConnectDiscoveredDevice(ctx, scan(member).get(0), new byte[16], rec));
        TestUtil.await("disconnected", () -> listener.events.contains("state 0"));
        assertEquals(Collections.singletonList("fail 1012"), r.events);
        assertFalse(sdk.isHandShakeDone());
        // Disconnect links again before it drops the link, and that link's discovery and handshake
        // timers (200 + 400 ms) end in one more disconnect: it runs here, not in the next test's start.
        TestUtil.pass(1000);
    }

    @Test
    public void inviteDevsToNetWorkEnrolsTwoLampsAndStoresTheirNodeBeans() {
        StandInLamp a = lamp(1, 12289, "PRO-SD800CX");
        StandInLamp b = lamp(2, 4096, "R1200B");
        List<DiscoveredDevice> devs = scan(a, b);
        connect(devs.get(0), null);
        List<List<NodeBean>> result = new CopyOnWriteArrayList<>();
        sdk.InviteDevsToNetWork(new ArrayList<>(devs), new byte[][]{{1, 0}, {2, 0}}, NET, KEY, new InviteDevsCallBack() {
            public void onSuccess(List<NodeBean> nodeBeans) {
                result.add(nodeBeans);
            }

            public void onFail(int code, String message) {
                result.add(Collections.emptyList());
            }
        });
        TestUtil.await("invite", 15000, () -> !result.isEmpty());
        assertEquals(2, result.get(0).size());
        assertTrue(a.enrolled && b.enrolled);
        assertArrayEquals(NET, b.netId);
        assertArrayEquals(KEY, b.netKey);
        assertArrayEquals(new byte[]{1, 0}, a.nodeId);
        assertArrayEquals(new byte[]{2, 0}, b.nodeId);
        List<NodeBean> stored = nodesWhen(l -> l.size() == 2);
        assertEquals(b.mac, stored.stream().filter(n -> n.getNodeId()[0] == 2).findFirst().get().getMac());
    }

    @Test
    public void connectMeshNetworkConnectsToALampOfTheNetworkAndRefreshesItsNode() {
        lamp(1, 12289, "PRO-SD800CX");
        StandInLamp member = enrolled(2);
        NetWorkBean net = new NetWorkBean();
        net.setNetWorkId(NET);
        net.setNetWorkKey(KEY);
        Recorder r = call(rec -> sdk.ConnectMeshNetwork(ctx, net, rec));
        assertTrue(r.events.toString(), r.success);
        assertSame(net, sdk.getConnectNetworkBean());
        assertEquals(member.mac, sdk.getConnectdiscoveredDevice().getMac());
        assertTrue(nodesWhen(l -> l.size() == 1).get(0).isOnline());
    }

    @Test
    public void sendDataToNodeIdChangesTheLampsStateWithShortAndSplitPayloads() {
        StandInLamp a = enrolled(1);
        connect(scan(a).get(0), KEY);
        Recorder cct = call(r -> sdk.SendDataToNodeId(a.nodeId, new byte[]{0x10, 0x2B, 0x02, (byte) 0x80, 0x0C, 0, 0, 1}, r));
        assertTrue(cct.success);
        TestUtil.await("CCT applied", () -> a.mode == 1 && a.intensity == 555 && a.cct == 3200 && a.curve == 1);

        byte[] effect = {0x60, 0x2C, 0x01, 1, 5, 5, 0, (byte) 0x80, 0x0C, 0x20, 7, 0, 0}; // 18-byte frame: two parts
        Recorder fx = call(r -> sdk.SendDataToNodeId(a.nodeId, effect, r));
        assertTrue(fx.success);
        TestUtil.await("effect applied", () -> a.mode == 6 && a.fxType == 5 && a.intensity == 300);
        assertEquals(5, a.speed);
        assertArrayEquals(Arrays.copyOfRange(effect, 6, 13), a.fxParams);
    }

    @Test
    public void controlDevSwitchesTheLampOnAndOff() {
        StandInLamp a = enrolled(1);
        connect(scan(a).get(0), KEY);
        assertTrue(call(r -> sdk.ControlDev(a.nodeId, new byte[]{1}, r)).success);
        TestUtil.await("on", () -> a.power);
        assertTrue(call(r -> sdk.ControlDev(a.nodeId, new byte[]{0}, r)).success);
        TestUtil.await("off", () -> !a.power);
    }

    @Test
    public void getNodeInfoAnswersThroughNodeInfoCallBack() {
        StandInLamp a = enrolled(1);
        StandInLamp b = StandInLamp.inRange("D4:0A:0B:0C:0D:0E", 4096, "R1200B", new byte[]{9, 8, 7, 6});
        b.netId = NET.clone();
        b.enrolled = true;
        b.nodeId = new byte[]{7, 0};
        connect(scan(a).get(0), KEY);
        Map<String, NodeBean> infos = new ConcurrentHashMap<>();
        sdk.GetNodeInfo(new byte[]{0, 0}, n -> infos.put(n.getMac(), n));
        TestUtil.await("node info", () -> infos.size() == 2);
        NodeBean n = infos.get(b.mac);
        assertEquals(4096, n.getCustomType());
        assertEquals(100, n.getVer());
        assertEquals("R1200B", n.getName());
        assertArrayEquals(new byte[]{7, 0}, n.getNodeId());
        assertArrayEquals(b.serial, n.getSerialNumberIndex());
        assertArrayEquals(NET, n.getNetWorkId());
        assertTrue(n.isOnline());
        nodesWhen(l -> l.size() == 2);
    }

    @Test
    public void uplinkDataListenReceivesTheLampsStatus() {
        StandInLamp a = enrolled(1);
        a.power = true;
        a.intensity = 300;
        a.cct = 5600;
        a.gm = 3;
        a.curve = 2;
        connect(scan(a).get(0), KEY);
        List<byte[]> got = new CopyOnWriteArrayList<>();
        int[] src = new int[1];
        sdk.UplinkDataListen((id, data) -> {
            src[0] = id;
            got.add(data);
        });
        sdk.SendDataToNodeId(a.nodeId, new byte[]{0x02}, new Recorder());
        TestUtil.await("status", () -> !got.isEmpty());
        assertEquals(1, src[0]);
        assertArrayEquals(new byte[]{2, (byte) 0x81, 0x2C, 0x01, (byte) 0xE0, 0x15, 0, 3, 2}, got.get(0));
    }

    @Test
    public void offlineAndOnlineReportsReachOnNodeOnlineStatechange() {
        StandInLamp a = enrolled(1);
        StandInLamp b = enrolled(2);
        sdk.UpdataNodebean(node(b));
        nodesWhen(l -> l.size() == 1);
        connect(scan(a).get(0), KEY);
        b.outOfRange();
        TestUtil.await("offline", () -> listener.events.contains("offline " + b.mac));
        nodesWhen(l -> !l.get(0).isOnline());
        b.backInRange();
        TestUtil.await("online", () -> listener.events.lastIndexOf("online " + b.mac) > listener.events.indexOf("offline " + b.mac));
        nodesWhen(l -> l.get(0).isOnline());
    }

    @Test
    public void addDeviceJoinGroupPutsTheLampInTheGroup() {
        StandInLamp a = enrolled(1);
        connect(scan(a).get(0), KEY);
        assertTrue(call(r -> sdk.AddDeviceJoinGroup(node(a), GID, r)).success);
        TestUtil.await("joined", () -> a.groups.contains(21000));
        TestUtil.await("stored", () -> many(cb -> sdk.QueryAllDevFromGroup(group(GID), cb)).size() == 1);
        sdk.SendDataToNodeId(GID, new byte[]{0x04, 0x01}, new Recorder());
        TestUtil.await("group command", () -> a.power);
    }

    @Test
    public void removeDevFromGroupTakesTheLampOut() {
        StandInLamp a = enrolled(1);
        connect(scan(a).get(0), KEY);
        call(r -> sdk.AddDeviceJoinGroup(node(a), GID, r));
        TestUtil.await("stored", () -> many(cb -> sdk.QueryAllDevFromGroup(group(GID), cb)).size() == 1);
        assertTrue(call(r -> sdk.RemoveDevFromGroup(node(a), GID, r)).success);
        TestUtil.await("left", () -> a.groups.isEmpty());
        TestUtil.await("deleted", () -> many(cb -> sdk.QueryAllDevFromGroup(group(GID), cb)).isEmpty());
    }

    @Test
    public void removeAllDevFromGroupEmptiesTheGroup() {
        StandInLamp a = enrolled(1);
        StandInLamp b = enrolled(2);
        connect(scan(a).get(0), KEY);
        call(r -> sdk.AddDeviceJoinGroup(node(a), GID, r));
        call(r -> sdk.AddDeviceJoinGroup(node(b), GID, r));
        TestUtil.await("joined", () -> a.groups.contains(21000) && b.groups.contains(21000));
        TestUtil.await("stored", () -> many(cb -> sdk.QueryAllDevFromGroup(group(GID), cb)).size() == 2);
        assertTrue(call(r -> sdk.RemoveAllDevFromGroup(GID, r)).success);
        TestUtil.await("emptied", () -> a.groups.isEmpty() && b.groups.isEmpty());
        TestUtil.await("deleted", () -> many(cb -> sdk.QueryAllDevFromGroup(group(GID), cb)).isEmpty());
    }

    @Test
    public void removeAllGroupClearsEveryGroup() {
        StandInLamp a = enrolled(1);
        byte[] other = {0x09, 0x52};
        call(r -> sdk.CreateGroup(group(GID), r));
        call(r -> sdk.CreateGroup(group(other), r));
        connect(scan(a).get(0), KEY);
        call(r -> sdk.AddDeviceJoinGroup(node(a), GID, r));
        call(r -> sdk.AddDeviceJoinGroup(node(a), other, r));
        TestUtil.await("joined", () -> a.groups.size() == 2);
        assertTrue(call(r -> sdk.RemoveAllGroup(NET, r)).success);
        TestUtil.await("cleared", () -> a.groups.isEmpty());
        TestUtil.await("deleted", () -> many(cb -> sdk.QueryGroupsBynetworkId(NET, cb)).isEmpty());
    }

    @Test
    public void exitDevFromNetWorkResetsTheLampAndDeletesItsNodeBean() {
        StandInLamp a = enrolled(1);
        StandInLamp b = enrolled(2);
        sdk.UpdataNodebean(node(a));
        sdk.UpdataNodebean(node(b));
        nodesWhen(l -> l.size() == 2);
        connect(scan(a).get(0), KEY);
        Recorder r = new Recorder();
        sdk.ExitDevFromNetWork(node(b), exit(r));
        TestUtil.await("exit", r::done);
        TestUtil.pass(1500);
        assertEquals(Collections.singletonList("success"), r.events); // once, on the lamp's 0x34
        assertTrue(listener.events.contains("nodeDel " + b.mac));
        assertFalse(b.enrolled);
        assertTrue(a.enrolled);
        assertEquals(a.mac, nodesWhen(l -> l.size() == 1).get(0).getMac());
    }

    @Test
    public void exitAllDevFromNetWorkResetsEveryLamp() {
        StandInLamp a = enrolled(1);
        StandInLamp b = enrolled(2);
        sdk.UpdataNodebean(node(a));
        sdk.UpdataNodebean(node(b));
        nodesWhen(l -> l.size() == 2);
        NetWorkBean net = new NetWorkBean();
        net.setNetWorkId(NET);
        sdk.setConnectNetworkBean(net);
        connect(scan(a).get(0), KEY);
        Recorder r = new Recorder();
        sdk.ExitAllDevFromNetWork(exit(r));
        TestUtil.await("exit all", r::done);
        assertTrue(r.success);
        TestUtil.await("lamps reset", () -> !a.enrolled && !b.enrolled);
        nodesWhen(List::isEmpty);
    }

    @Test
    public void intoDfuPutsTheLampInDfu() {
        StandInLamp a = enrolled(1);
        connect(scan(a).get(0), KEY);
        assertTrue(sdk.IntoDfu(node(a)));
        TestUtil.await("dfu", () -> a.inDfu);
    }

    @Test
    public void refusalsTheSdkChecks() {
        StandInLamp a = enrolled(1);
        DiscoveredDevice d = scan(a).get(0);
        Scan again = new Scan();
        sdk.StartScan(15000, again);
        assertEquals(Integer.valueOf(1005), again.failCode);

        List<Integer> codes = new CopyOnWriteArrayList<>();
        sdk.InviteDevsToNetWork(new ArrayList<>(Collections.nCopies(11, d)), new byte[11][2], NET, KEY, new InviteDevsCallBack() {
            public void onSuccess(List<NodeBean> nodeBeans) {
            }

            public void onFail(int code, String message) {
                codes.add(code);
            }
        });
        assertEquals(Collections.singletonList(1006), codes);
        assertEquals(Integer.valueOf(1007), call(r -> sdk.SendDataToNodeId(a.nodeId, new byte[]{0x04, 0x01}, r)).failCode);

        connect(d, KEY);
        assertEquals(Integer.valueOf(1011), call(r -> sdk.AddDeviceJoinGroup(node(a), new byte[]{0x07, 0x52}, r)).failCode);
        assertTrue(a.groups.isEmpty());
    }
}
