/*
 * Works the group screens through ProjectFixture's open project with two lamps in range. The main
 * test taps add_group, builds CreatNetGroupActivity from the intent ProjectActivity asked to start
 * for a result, selects every lamp, accepts the proposed name and feeds the result back. It then
 * selects, renames, edits the members in GroupDeviceActivity and deletes the group, checking each
 * membership step on the lamps' own groups sets as well as on the lists. The second test takes the
 * linked lamp out of range first, then expects the spinner down, a failure toast and the screen
 * still open, on both the first try and the retry.
 */
package com.alvobex.gvmlink;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvobex.gvmlink.activity.CreatNetGroupActivity;
import com.alvobex.gvmlink.activity.GroupDeviceActivity;
import com.alvobex.gvmlink.activity.ProjectActivity;
import com.alvobex.gvmlink.util.DataUtil;
import com.alvobex.gvmlink.util.MeshUtil;
import com.brinovia.meshsdk.MeshSdk;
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

import static com.alvobex.gvmlink.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Groups: made with CreatNetGroupActivity, then selected, renamed, their lamps edited (GroupDeviceActivity), deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ProjectFixture.TabHostAsIs.class, ProjectFixture.TabSpecAsIs.class})
public class GroupsTest {
    @After
    public void tearDown() {
        ProjectFixture.tearDown();
    }

    // Binds a fresh row through the adapter, so the text follows the adapter's current data even
    // when the list is not laid out.
    private static String name(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    // The group menu opens from row 0's share button; the item is then tapped in the latest
    // dialog.
    private static void groupMenu(ListView groups, int item) {
        groups.getAdapter().getView(0, null, groups).findViewById(R.id.share).performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
    }

    @Test
    public void groupIsMadeWithTheSelectedLampsThenSelectedRenamedEditedAndDeleted() {
        ProjectFixture f = ProjectFixture.open();
        ProjectActivity a = f.activity;
        DataUtil.setDeviceName(a, f.r1200.mac, "Key light");
        a.findViewById(R.id.add_group).performClick();
        // Robolectric only records the start, so the test builds CreatNetGroupActivity from that
        // intent itself.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        CreatNetGroupActivity c = Robolectric.buildActivity(CreatNetGroupActivity.class, asked.intent).setup().get();
        GridView choose = c.findViewById(R.id.search_device_list_view);
        await("lamps to choose", () -> choose.getCount() == 2);
        c.findViewById(R.id.selectBtn).performClick();
        c.findViewById(R.id.create_group_btn).performClick();
        Dialog naming = ShadowDialog.getLatestDialog();
        String groupName = ((EditText) naming.findViewById(R.id.device_name)).getText().toString();
        // The proposed name is "Group" plus the id, e.g. Group5 gives 5, and the lamps' groups
        // sets are checked for that id.
        int gid = Integer.parseInt(groupName.substring("Group".length()));
        naming.findViewById(R.id.ok).performClick();
        await("group made", c::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress spinner closed
        await("lamps joined", () -> f.pro.groups.contains(gid) && f.r1200.groups.contains(gid));
        // Delivers the finished activity's result to ProjectActivity, as the system would.
        shadowOf(a).receiveResult(asked.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        ListView groups = a.findViewById(R.id.group_list_view);
        await("group listed", () -> groups.getCount() == 1);
        assertEquals(groupName, name(groups, 0, R.id.dev_bean_name));

        groups.performItemClick(null, 0, 0);
        // The id is stored as two bytes, low byte first: {0x05, 0x00} gives 5.
        assertEquals(gid, (MeshUtil.mNetGroupBean.getGroupid()[0] & 0xff) | (MeshUtil.mNetGroupBean.getGroupid()[1] & 0xff) << 8);
        // Selecting a group clears any single-lamp selection.
        assertNull(MeshUtil.nodeBean);

        groupMenu(groups, R.id.rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.device_name)).setText("Front");
        rename.findViewById(R.id.ok).performClick();
        assertEquals("Front", name(groups, 0, R.id.dev_bean_name));

        groupMenu(groups, R.id.device);
        GroupDeviceActivity g = Robolectric.buildActivity(GroupDeviceActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ListView in = g.findViewById(R.id.group_device_listview), out = g.findViewById(R.id.device_listview);
        await("members", () -> in.getCount() == 2 && out.getCount() == 0);
        // Member order is not fixed, so k finds the f.r1200 row and 1 - k is the other lamp.
        int k = f.r1200.mac.equals(((NodeBean) in.getItemAtPosition(0)).getMac()) ? 0 : 1;
        assertEquals("Key light", name(in, k, R.id.device_name)); // as renamed
        assertEquals("PRO-SD800CX", name(in, 1 - k, R.id.device_name));
        in.getAdapter().getView(k, null, in).findViewById(R.id.remove).performClick();
        // Each wait also checks the lamp's groups, so it passes only once the command has reached
        // the lamp, not just the lists.
        await("one removed", () -> !f.r1200.groups.contains(gid) && in.getCount() == 1 && out.getCount() == 1);
        assertEquals("Key light", name(out, 0, R.id.device_name));
        out.getAdapter().getView(0, null, out).findViewById(R.id.add).performClick();
        await("one added", () -> f.r1200.groups.contains(gid) && in.getCount() == 2 && out.getCount() == 0);
        g.findViewById(R.id.removeAll).performClick();
        await("all removed", () -> f.pro.groups.isEmpty() && f.r1200.groups.isEmpty() && in.getCount() == 0 && out.getCount() == 2);
        g.findViewById(R.id.addAll).performClick();
        await("all added", () -> f.pro.groups.contains(gid) && f.r1200.groups.contains(gid) && in.getCount() == 2);
        // Only the member screen closes; the test continues on ProjectActivity.
        g.finish();

        groupMenu(groups, R.id.del);
        // The delete is confirmed with the platform's OK text.
        ProjectFixture.tapText(ShadowDialog.getLatestDialog(), a.getString(android.R.string.ok));
        await("group deleted", () -> groups.getCount() == 0);
    }

    @Test
    public void aGroupThatCannotBeMadeTakesTheSpinnerDownAndSaysSo() {
        ProjectFixture f = ProjectFixture.open();
        f.activity.findViewById(R.id.add_group).performClick();
        CreatNetGroupActivity c = Robolectric.buildActivity(CreatNetGroupActivity.class,
                shadowOf(f.activity).getNextStartedActivityForResult().intent).setup().get();
        GridView choose = c.findViewById(R.id.search_device_list_view);
        await("lamps to choose", () -> choose.getCount() == 2);
        c.findViewById(R.id.selectBtn).performClick();
        f.pro.outOfRange(); // the lamp the phone is linked to leaves: the lamps cannot be told to join
        // Waiting for the handshake to drop makes sure the create runs with no link.
        await("disconnected", () -> !MeshSdk.getInstance().isHandShakeDone());
        // the first try makes the group's record but not its lamps' membership; the retry finds its id taken
        for (int i = 0; i < 2; i++) {
            c.findViewById(R.id.create_group_btn).performClick();
            // Cleared before each try, so the wait sees only this try's toast.
            ShadowToast.reset();
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            // After ok, the latest dialog is the progress spinner, which must close.
            Dialog spinner = ShadowDialog.getLatestDialog();
            await("failure shown", () -> !spinner.isShowing() && c.getString(R.string.failed).equals(ShadowToast.getTextOfLatestToast()));
        }
        // A failed creation leaves CreatNetGroupActivity open for another try.
        assertFalse(c.isFinishing());
    }
}
