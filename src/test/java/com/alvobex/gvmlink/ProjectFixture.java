package com.alvobex.gvmlink;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.alvobex.gvmlink.activity.MainActivity;
import com.alvobex.gvmlink.activity.ProjectActivity;
import com.alvobex.gvmlink.fragment.BlueFragment;
import com.alvobex.gvmlink.standin.StandInLamp;
import com.alvobex.gvmlink.util.MeshUtil;
import com.brinovia.meshsdk.MeshSdk;
import com.brinovia.meshsdk.bean.NetWorkBean;
import com.brinovia.meshsdk.bean.NodeBean;
import com.brinovia.meshsdk.roomdatabase.DBManage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import static com.alvobex.gvmlink.TestUtil.await;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A project with two enrolled stand-in lamps in range, opened from the app's start as a user opens
 * it: MainActivity, then the project's tile, then ProjectActivity connected to the lamps.
 * A test class using it carries @Config(shadows = {ProjectFixture.TabHostAsIs.class,
 * ProjectFixture.TabSpecAsIs.class}) and calls ProjectFixture.tearDown() in @After.
 */
public final class ProjectFixture {
    public static final String NAME = "Stage";
    private static ActivityController<ProjectActivity> opened;
    public final MainActivity main;
    /** the project, as stored */
    public final NetWorkBean net;
    public final ProjectActivity activity;
    /** pro: 12289 PRO-SD800CX (type 3, node 01 00); r1200: 4096 R1200B (type 2, node 02 00) */
    public final StandInLamp pro, r1200;

    private ProjectFixture(MainActivity main, NetWorkBean net, ProjectActivity activity, StandInLamp pro, StandInLamp r1200) {
        this.main = main;
        this.net = net;
        this.activity = activity;
        this.pro = pro;
        this.r1200 = r1200;
    }

    /** open() with the lamps' default state. */
    public static ProjectFixture open() {
        return open(l -> {
        });
    }

    /**
     * From the app's start: MainActivity from the launcher; the project NAME made by BlueFragment's
     * addProject; the two lamps enrolled in it, given lampState, in range, their NodeBeans stored;
     * then a tap on the project's tile. Returns once ProjectActivity has connected to pro (r1200
     * comes in range after that), shows tab 0 of pro's tabs (its getStatus and getSystem sent) and
     * lists both lamps online.
     */
    public static ProjectFixture open(Consumer<StandInLamp> lampState) {
        freshStatics();
        TestUtil.phoneReady();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        GridView grid = main.findViewById(R.id.project_list_view);
        ((BlueFragment) main.getFragmentManager().findFragmentById(R.id.fragment)).addProject(NAME);
        await("project tile", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        NetWorkBean net = (NetWorkBean) grid.getAdapter().getItem(0);
        StandInLamp pro = lamp(net, 1, 12289, "PRO-SD800CX"), r1200 = lamp(net, 2, 4096, "R1200B");
        lampState.accept(pro);
        lampState.accept(r1200);
        r1200.inRange = false; // so that the phone connects to pro
        store(pro, r1200);
        grid.performItemClick(null, 0, 0);
        opened = Robolectric.buildActivity(ProjectActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ProjectActivity a = opened.get();
        ListView list = a.findViewById(R.id.device_list_view);
        await("connected", 20000, () -> MeshSdk.getInstance().isHandShakeDone() && tabsShown(a) && list.getCount() == 2);
        r1200.backInRange();
        await("lamps online", () -> ((NodeBean) list.getItemAtPosition(0)).isOnline() && ((NodeBean) list.getItemAtPosition(1)).isOnline());
        return new ProjectFixture(main, net, a, pro, r1200);
    }

    /**
     * MeshUtil's statics as a new process has them (Robolectric keeps them from test to test; the
     * screens read them, e.g. ProjectActivity sends its intensity slider's value at start): read
     * from a fresh copy of the class. The tables MyApp.onCreate fills (lists, maps) stay.
     */
    public static void freshStatics() {
        ClassLoader app = MeshUtil.class.getClassLoader();
        String name = MeshUtil.class.getName();
        try (InputStream in = app.getResourceAsStream(name.replace('.', '/') + ".class")) {
            byte[] code = in.readAllBytes();
            Class<?> fresh = new ClassLoader(app) {
                @Override
                protected Class<?> loadClass(String n, boolean resolve) throws ClassNotFoundException {
                    return n.equals(name) ? defineClass(n, code, 0, code.length) : super.loadClass(n, resolve);
                }
            }.loadClass(name);
            for (Field f : MeshUtil.class.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !Collection.class.isAssignableFrom(f.getType())
                        && !Map.class.isAssignableFrom(f.getType())) {
                    Field g = fresh.getDeclaredField(f.getName());
                    f.setAccessible(true);
                    g.setAccessible(true);
                    f.set(null, g.get(null));
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The opened ProjectActivity made again, as a rotation makes it; returns the new one. */
    public static ProjectActivity rotate() {
        return opened.recreate().get();
    }

    /** For @After: closes the opened ProjectActivity (its poll timer), the lamps and the SDK. */
    public static void tearDown() {
        if (opened != null) {
            try {
                opened.destroy();
            } catch (RuntimeException e) {
                // already destroyed
            }
            opened = null;
        }
        StandInLamp.clearAll();
        TestUtil.resetSdk();
    }

    /**
     * A lamp in range (MAC C0:11:22:33:44:0i), enrolled in the network under the next node id the
     * SDK hands out, as SearchActivity's invite takes it (its NodeBean not stored).
     */
    public static StandInLamp lamp(NetWorkBean net, int i, int type, String name) {
        StandInLamp l = StandInLamp.inRange("C0:11:22:33:44:0" + i, type, name, new byte[]{0x51, 0x52, 0x53, (byte) i});
        l.netId = net.getNetWorkId().clone();
        l.netKey = net.getNetWorkKey().clone();
        l.nodeId = MeshSdk.getInstance().RandomLittleEndianByteArray();
        l.enrolled = true;
        return l;
    }

    /** Stores the lamps' NodeBeans in the SDK's database, as an invite does, and waits for them. */
    public static void store(StandInLamp... lamps) {
        List<NodeBean> nodes = new ArrayList<>();
        for (StandInLamp l : lamps) {
            NodeBean n = new NodeBean();
            n.setId(l.nodeId[0] & 0xff | (l.nodeId[1] & 0xff) << 8);
            n.setNodeId(l.nodeId);
            n.setMac(l.mac);
            n.setName(l.name);
            n.setCustomType(l.customType);
            n.setNetWorkId(l.netId);
            n.setSerialNumberIndex(l.serial);
            nodes.add(n);
        }
        DBManage.getInstance(RuntimeEnvironment.getApplication()).InsertNodebean(nodes);
        await("stored lamps", () -> nodes(lamps[0].netId).size() >= lamps.length);
    }

    /** The lamps the SDK's database holds for the network. */
    public static List<NodeBean> nodes(byte[] netId) {
        List<List<NodeBean>> out = new ArrayList<>();
        MeshSdk.getInstance().QueryNodebeans(netId, r -> out.add(r == null ? new ArrayList<>() : r));
        await("query", () -> !out.isEmpty());
        return out.get(0);
    }

    /** The light-mode tabs are shown: built, tab 0 current, the host visible. */
    public static boolean tabsShown(ProjectActivity a) {
        FragmentTabHost host = a.findViewById(android.R.id.tabhost);
        return host.getVisibility() == View.VISIBLE && host.getCurrentTab() == 0 && host.getTabWidget().getTabCount() > 0;
    }

    /** Taps the view showing text in the dialog (e.g. a HintDialog's OK). */
    public static void tapText(Dialog d, CharSequence text) {
        View v = find(d.getWindow().getDecorView(), text);
        if (v == null) {
            fail("no \"" + text + "\" in the dialog");
        }
        v.performClick();
    }

    private static View find(View v, CharSequence text) {
        if (v instanceof TextView && text.toString().contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /**
     * Robolectric's own TabHost shadow keeps tabs in a list of its own (no indicators in the
     * TabWidget, clearAllTabs unseen). With these two in @Config(shadows), TabHost runs its own code.
     */
    @Implements(TabHost.class)
    public static class TabHostAsIs extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class TabSpecAsIs {
    }
}
