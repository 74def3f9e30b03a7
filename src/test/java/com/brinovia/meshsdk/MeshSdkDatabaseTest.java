/*
 * Drives MeshSdk's network, group and node storage calls under Robolectric and checks the results
 * through the SDK's own query calls. Each SDK call answers through a callback, so the helpers turn
 * those callbacks into return values by polling with TestUtil.await. Writes are confirmed by
 * querying again until the stored state shows them, not by reading it once. setUp registers a
 * Recorder as the network listener before each test so the tests can look for its events, and
 * tearDown calls TestUtil.resetSdk after each test.
 */
package com.brinovia.meshsdk;

import com.alvobex.gvmlink.Recorder;
import com.alvobex.gvmlink.TestUtil;
import com.brinovia.meshsdk.bean.GroupBean;
import com.brinovia.meshsdk.bean.NetWorkBean;
import com.brinovia.meshsdk.bean.NodeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The SDK's database calls, made through MeshSdk as the app makes them (the SDK was initialised by MyApp). */
@RunWith(RobolectricTestRunner.class)
public class MeshSdkDatabaseTest {
    /**
     * Two-byte network id, also given to every group and node the helpers build. The test expects
     * getId() of 0x1234 for it, so the bytes are read high byte first: {0x12, 0x34} gives 0x1234 =
     * 4660.
     */
    private static final byte[] NET = {0x12, 0x34};
    /**
     * Sixteen-byte network key that must come back from the query unchanged.
     */
    private static final byte[] KEY = new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
    private MeshSdk sdk;
    private Recorder listener;

    @Before
    public void setUp() {
        sdk = MeshSdk.getInstance();
        listener = new Recorder();
        // Registered before any test call, so events such as "networkAdd Studio" and "networkDel"
        // are recorded in listener.events.
        sdk.RegisterNetworkListening(listener);
    }

    @After
    public void tearDown() {
        TestUtil.resetSdk();
    }

    private Recorder createNetwork(String name, byte[] id) {
        Recorder r = new Recorder();
        // Returns the recorder once it reports done, so callers can read either success or
        // failCode.
        sdk.CreateMeshNetwork(name, id, KEY, "me", r);
        TestUtil.await("create", r::done);
        return r;
    }

    private List<NetWorkBean> networks() {
        // A one-element array lets the lambda hand back its result, since a captured local must be
        // effectively final; the wait ends only when a non-null list has arrived.
        Object[] out = new Object[1];
        sdk.QueryNetworkBeans(datas -> out[0] = datas);
        TestUtil.await("networks", () -> out[0] != null);
        return (List<NetWorkBean>) out[0];
    }

    /**
     * Runs a fresh query on every poll until p accepts the list, then returns that list. For
     * example, networksWhen(l -> l.size() == 1) returns only once exactly one network is stored.
     */
    private List<NetWorkBean> networksWhen(java.util.function.Predicate<List<NetWorkBean>> p) {
        List<NetWorkBean>[] last = new List[1];
        // The assignment inside the test keeps the list that passed, so the caller gets that list
        // rather than another query's result.
        TestUtil.await("networks", () -> p.test(last[0] = networks()));
        return last[0];
    }

    /**
     * Uses a separate done flag because a single-object query can answer null, as after a delete;
     * waiting on out[0] would not tell "answered null" from "not answered yet".
     */
    private <T> T one(java.util.function.Consumer<com.brinovia.meshsdk.callback.DataCallback> query) {
        Object[] out = new Object[1];
        boolean[] done = new boolean[1];
        query.accept(data -> {
            out[0] = data;
            done[0] = true;
        });
        TestUtil.await("query", () -> done[0]);
        return (T) out[0];
    }

    /**
     * Waits for a non-null result, so it relies on list queries answering with an empty list
     * rather than null when nothing matches.
     */
    private <T> List<T> many(java.util.function.Consumer<com.brinovia.meshsdk.callback.DatasCallback> query) {
        Object[] out = new Object[1];
        query.accept(datas -> out[0] = datas);
        TestUtil.await("query", () -> out[0] != null);
        return (List<T>) out[0];
    }

    @Test
    public void createMeshNetworkStoresItAndRefusesAnExistingId() {
        assertTrue(createNetwork("Studio", NET).success);
        List<NetWorkBean> nets = networksWhen(l -> l.size() == 1);
        assertEquals("Studio", nets.get(0).getNetWorkName());
        assertEquals(0x1234, nets.get(0).getId());
        assertArrayEquals(KEY, nets.get(0).getNetWorkKey());
        assertTrue(listener.events.contains("networkAdd Studio"));

        // Reusing NET for a second network must fail with code 1001 and leave the count at one.
        Recorder again = createNetwork("Other", NET);
        assertEquals(Integer.valueOf(1001), again.failCode);
        assertEquals(1, networks().size());
    }

    @Test
    public void createMeshNetworkWorksWithNoListenerRegistered() {
        // Clearing the listener must not stop creation or storage.
        sdk.RegisterNetworkListening(null);
        assertTrue(createNetwork("Studio", NET).success);
        networksWhen(l -> l.size() == 1);
    }

    @Test
    public void editMeshNetworkNameRenamesAndRefusesAnUnknownId() {
        createNetwork("Studio", NET);
        networksWhen(l -> l.size() == 1);
        Recorder r = new Recorder();
        sdk.EditMeshNetworkName(NET, "Stage", r);
        TestUtil.await("edit", r::done);
        assertTrue(r.success);
        networksWhen(l -> "Stage".equals(l.get(0).getNetWorkName()));

        Recorder missing = new Recorder();
        // The id {9, 9} was never created, so the rename must fail with code 1002.
        sdk.EditMeshNetworkName(new byte[]{9, 9}, "x", missing);
        TestUtil.await("edit", missing::done);
        assertEquals(Integer.valueOf(1002), missing.failCode);
    }

    @Test
    public void deleteNetworkBeanByNetworkIdRemovesOnlyThatNetwork() {
        createNetwork("A", NET);
        createNetwork("B", new byte[]{0x00, 0x07});
        networksWhen(l -> l.size() == 2);
        Recorder r = new Recorder();
        sdk.deleteNetworkBeanByNetworkId(NET, r);
        TestUtil.await("delete", r::done);
        assertTrue(r.success);
        List<NetWorkBean> left = networks();
        assertEquals(1, left.size());
        assertEquals("B", left.get(0).getNetWorkName());
        assertTrue(listener.events.contains("networkDel"));
    }

    /**
     * Every group built here belongs to NET, so QueryGroupsBynetworkId(NET) finds it.
     */
    private GroupBean group(int id, byte[] gid, String name) {
        GroupBean g = new GroupBean();
        g.setId(id);
        g.setGroupid(gid);
        g.setName(name);
        g.setNetWorkId(NET);
        return g;
    }

    @Test
    public void groupsAreCreatedQueriedUpdatedAndDeleted() {
        byte[] gid = {0x08, 0x52};
        Recorder created = new Recorder();
        sdk.CreateGroup(group(21000, gid, "Key"), created);
        TestUtil.await("create group", created::done);
        assertTrue(created.success);
        Recorder twice = new Recorder();
        // The same group id a second time gives code 1001, the same code as a duplicate network.
        sdk.CreateGroup(group(21000, gid, "Key"), twice);
        TestUtil.await("create group again", twice::done);
        assertEquals(Integer.valueOf(1001), twice.failCode);

        List<GroupBean> groups = many(cb -> sdk.QueryGroupsBynetworkId(NET, cb));
        assertEquals(1, groups.size());
        GroupBean found = one(cb -> sdk.QueryGroupBygroupId(gid, cb));
        assertEquals("Key", found.getName());

        Recorder updated = new Recorder();
        sdk.UpdataGroupBean(group(21000, gid, "Fill"), updated);
        TestUtil.await("update group", updated::done);
        assertTrue(updated.success);
        assertEquals("Fill", ((GroupBean) one(cb -> sdk.QueryGroupBygroupId(gid, cb))).getName());

        Recorder deleted = new Recorder();
        sdk.deleteGroupBygroupId(gid, deleted);
        TestUtil.await("delete group", deleted::done);
        assertTrue(deleted.success);
        // After the delete, the single query answers null, the case one() handles with its done
        // flag.
        assertNull(one(cb -> sdk.QueryGroupBygroupId(gid, cb)));
    }

    /**
     * Derives the node id and serial index from id: node(3, …) gives node id {3, 0} and serial
     * index {1, 2, 3, 3}, the values checked below.
     */
    private NodeBean node(int id, String mac) {
        NodeBean n = new NodeBean();
        n.setId(id);
        n.setNodeId(new byte[]{(byte) id, 0});
        n.setMac(mac);
        n.setCustomType(12289);
        n.setNetWorkId(NET);
        n.setSerialNumberIndex(new byte[]{1, 2, 3, (byte) id});
        return n;
    }

    @Test
    public void updataNodebeanInsertsThenOverwritesByNodeId() {
        // UpdataNodebean takes no callback, so the store is confirmed by polling the node query.
        sdk.UpdataNodebean(node(3, "AA:BB:CC:DD:EE:03"));
        TestUtil.await("node stored", () -> many(cb -> sdk.QueryNodebeans(NET, cb)).size() == 1);
        NodeBean changed = node(3, "AA:BB:CC:DD:EE:03");
        changed.setName("Key light");
        changed.setOnline(true);
        // Same node id as before, so the node must be overwritten in place: the count stays at one
        // and the name and online flag change.
        sdk.UpdataNodebean(changed);
        TestUtil.await("node renamed", () -> "Key light".equals(
                ((NodeBean) one(cb -> sdk.QueryNodebean(new byte[]{3, 0}, cb))).getName()));
        List<NodeBean> nodes = many(cb -> sdk.QueryNodebeans(NET, cb));
        assertEquals(1, nodes.size());
        assertTrue(nodes.get(0).isOnline());
        assertTrue(Arrays.equals(new byte[]{1, 2, 3, 3}, nodes.get(0).getSerialNumberIndex()));
        // No node with id {4, 0} was stored, so the query answers null.
        assertNull(one(cb -> sdk.QueryNodebean(new byte[]{4, 0}, cb)));
    }

    @Test
    public void clearMeshNetworkLocalDataRemovesTheNetworksNodesAndGroups() {
        sdk.UpdataNodebean(node(1, "AA:BB:CC:DD:EE:01"));
        sdk.UpdataNodebean(node(2, "AA:BB:CC:DD:EE:02"));
        Recorder created = new Recorder();
        sdk.CreateGroup(group(21001, new byte[]{0x09, 0x52}, "G"), created);
        // Waits for both the group creation and the two node writes before clearing.
        TestUtil.await("stored", () -> created.done() && many(cb -> sdk.QueryNodebeans(NET, cb)).size() == 2);
        Recorder r = new Recorder();
        sdk.ClearMeshNetworkLocalData(NET, r);
        // Asserted straight after the call, without waiting, so the test expects the success
        // callback to run before ClearMeshNetworkLocalData returns. The removal itself is polled
        // afterwards.
        assertTrue(r.success);
        TestUtil.await("cleared", () -> many(cb -> sdk.QueryNodebeans(NET, cb)).isEmpty()
                && many(cb -> sdk.QueryGroupsBynetworkId(NET, cb)).isEmpty());
    }
}
