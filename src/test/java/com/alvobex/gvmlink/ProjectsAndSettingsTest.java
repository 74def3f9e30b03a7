package com.alvobex.gvmlink;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.alvobex.gvmlink.activity.AboutUsActivity;
import com.alvobex.gvmlink.activity.LanguageActivity;
import com.alvobex.gvmlink.activity.MainActivity;
import com.alvobex.gvmlink.activity.ProjectActivity;
import com.alvobex.gvmlink.activity.VibrationActivity;
import com.alvobex.gvmlink.fragment.BlueFragment;
import com.alvobex.gvmlink.fragment.SettingFragment;
import com.alvobex.gvmlink.standin.StandInLamp;
import com.alvobex.gvmlink.util.DataUtil;
import com.alvobex.gvmlink.util.MeshUtil;
import com.alvobex.gvmlink.view.CustomDialog;
import com.brinovia.meshsdk.MeshSdk;
import com.brinovia.meshsdk.bean.NetWorkBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drawer, projects and settings, each reached from MainActivity as its user reaches it; lamps are stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsAndSettingsTest {
    /**
     * Keeps the controller so lifecycle steps act on the same MainActivity: pause and resume
     * refresh the tiles, and newIntent delivers the language picker's intent.
     */
    private ActivityController<MainActivity> ctl;
    private MainActivity main;
    /**
     * Reassigned after returning from Settings, since the projects section then shows a new grid
     * view.
     */
    private GridView grid;

    @After
    public void tearDown() {
        StandInLamp.clearAll();
        TestUtil.resetSdk();
    }

    private void start() {
        TestUtil.phoneReady();
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        main = ctl.get();
        grid = main.findViewById(R.id.project_list_view);
        // With no project the grid holds only the add tile, so a count of one shows the list has
        // loaded.
        tiles(1);
    }

    private void tiles(int n) {
        // Waits up to 30000 ms for the adapter to exist and hold exactly n tiles.
        TestUtil.await(n + " tiles", 30000, () -> grid.getAdapter() != null && grid.getAdapter().getCount() == n);
    }

    private View tile(int i) {
        return grid.getAdapter().getView(i, null, grid);
    }

    private int indexOf(String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((NetWorkBean) grid.getAdapter().getItem(i)).getNetWorkName())) {
                // Returns the first tile whose project name matches, or -1 if none does.
                return i;
            }
        }
        return -1;
    }

    /** In the name dialog: types the name, presses OK; returns the name it suggested. */
    private static String name(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        EditText edit = d.findViewById(R.id.device_name);
        // The suggestion is read before typing, for example Project_1 for the first project.
        String suggested = edit.getText().toString();
        edit.setText(text);
        d.findViewById(R.id.ok).performClick();
        return suggested;
    }

    private NetWorkBean create(String name) {
        int n = grid.getAdapter().getCount();
        // The add tile is the last one, at n - 1; clicking it opens the name dialog.
        grid.performItemClick(null, n - 1, n - 1);
        name(name);
        tiles(n + 1);
        // Looks the project up by name, because its position in the grid is not fixed.
        return (NetWorkBean) grid.getAdapter().getItem(indexOf(name));
    }

    /** The tile's menu, then its entry (rename or del). */
    private void menu(int tile, int entry) {
        // A fresh tile view from the adapter; its share view opens the tile's menu dialog.
        tile(tile).findViewById(R.id.share).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
    }

    /** Deletes the project through its menu and the confirmation; returns the spinner it shows. */
    private Dialog delete(int tile) {
        menu(tile, R.id.del);
        Dialog hint = ShadowDialog.getLatestDialog();
        // OK is found by its text anywhere in the confirmation's view tree.
        find(hint.getWindow().getDecorView(), main.getString(android.R.string.ok)).performClick();
        Dialog spinner = ShadowDialog.getLatestDialog();
        // After OK, the latest dialog must be a showing CustomDialog: the spinner that stays up
        // while the project is deleted.
        assertTrue(spinner instanceof CustomDialog && spinner.isShowing());
        return spinner;
    }

    private static View find(View v, String text) {
        // Depth-first search; the first TextView whose text matches exactly wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void section(int position) {
        ((ListView) main.findViewById(R.id.menu_list_view)).performItemClick(null, position, position);
        // Runs the posted main-looper work, so the fragment switch and title change are done
        // before the asserts.
        ShadowLooper.idleMainLooper();
    }

    /** From the start to Settings, then one of its rows: the screen it opens. */
    private <T extends Activity> T settings(int row, Class<T> screen) {
        start();
        section(1);
        main.findViewById(row).performClick();
        // The intent MainActivity started is turned into a real activity of the given class and
        // brought to resumed.
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Frames go by: the clock moves on and the drawer's slide runs, as drawing runs it. */
    private static void settle(DrawerLayout drawer) {
        // Five steps of 100 ms, so the clock moves 500 ms in all.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Nothing is drawn under Robolectric, so computeScroll is called by hand to move the
            // drawer's slide on.
            drawer.computeScroll();
        }
    }

    @Test
    public void theDrawerOpensFromTheTitleBarAndSwitchesSections() {
        start();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        View left = main.findViewById(R.id.left_view);
        View add = main.findViewById(R.id.add);
        TextView title = main.findViewById(R.id.title);
        // The title bar's location button opens the drawer.
        main.findViewById(R.id.location).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(left));
        section(1);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.fragment) instanceof SettingFragment);
        assertEquals(main.getString(R.string.setting), title.getText().toString());
        // The add button is hidden in Settings and shown again on the projects section.
        assertEquals(View.GONE, add.getVisibility());
        settle(drawer);
        assertFalse(drawer.isDrawerVisible(left));
        section(0);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.fragment) instanceof BlueFragment);
        assertEquals(main.getString(R.string.bluetoothcontrol), title.getText().toString());
        assertEquals(View.VISIBLE, add.getVisibility());
    }

    @Test
    public void projectsAreCreatedFromTheAddTileAndTheTitleBarAndListedWithTheirLampCount() {
        start();
        grid.performItemClick(null, 0, 0);
        // A lone space is refused with the dnull toast and no project is made; the dialog had
        // suggested Project_1.
        assertEquals("Project_1", name(" "));
        assertEquals(main.getString(R.string.dnull), ShadowToast.getTextOfLatestToast());
        NetWorkBean studio = create("Studio");
        assertEquals(main.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        // The title bar's add button opens the same name dialog; it suggests Project_2 because one
        // project now exists.
        main.findViewById(R.id.add).performClick();
        assertEquals("Project_2", name("Stage"));
        tiles(3);
        assertTrue(indexOf("Stage") >= 0);
        // the count ProjectActivity stored for the project
        DataUtil.setProjectDevNums(main, studio.getId() + "project", 2);
        // Pause and resume make the grid read the stored count again, so the tile shows "2 "
        // followed by the label.
        ctl.pause().resume();
        TextView count = tile(indexOf("Studio")).findViewById(R.id.project_text);
        assertEquals("2 " + main.getString(R.string.devsnums), count.getText().toString());
    }

    @Test
    public void aProjectIsRenamedFromItsMenu() {
        start();
        create("Studio");
        menu(0, R.id.rename);
        // The rename dialog suggests the current name.
        assertEquals("Studio", name("Stage"));
        // Renaming is asynchronous, so the new name is awaited.
        TestUtil.await("new name", () -> indexOf("Stage") == 0);
    }

    /** Settings, opened before the work the last tap started has finished; then back, once that is done. */
    private void awayAndBack() {
        ((ListView) main.findViewById(R.id.menu_list_view)).performItemClick(null, 1, 1);
        // The switch to Settings takes effect at once, before the tapped work finishes; the pause
        // lets that work end while the projects section is away.
        main.getFragmentManager().executePendingTransactions();
        TestUtil.pass(300);
        section(0);
        grid = main.findViewById(R.id.project_list_view);
    }

    @Test
    public void aProjectMadeOrRenamedJustBeforeLeavingForSettingsIsListedOnReturn() {
        start();
        grid.performItemClick(null, 0, 0);
        name("Studio");
        awayAndBack();
        // The project made before leaving is listed on return.
        tiles(2);
        menu(0, R.id.rename);
        name("Stage");
        awayAndBack();
        TestUtil.await("new name", () -> indexOf("Stage") == 0);
    }

    @Test
    public void openingAProjectStartsProjectActivityForIt() {
        start();
        NetWorkBean p = create("Studio");
        // The new project is tile 0 and the add tile moves to 1.
        grid.performItemClick(null, 0, 0);
        assertEquals(ProjectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The same bean object is placed in MeshUtil's statics and in the SDK's connected network.
        assertSame(p, MeshUtil.NetWorkBean);
        assertSame(p, MeshSdk.getInstance().getConnectNetworkBean());
        assertEquals("Studio", MeshUtil.netWorkName);
        assertArrayEquals(p.getNetWorkKey(), MeshUtil.NetWorkKey);
        byte[] id = p.getNetWorkId();
        assertArrayEquals(id, MeshUtil.NetWorkId);
        // NetWorkIdInt is the id's first two bytes read little-endian: bytes 0x34, 0x12 give
        // 0x1234.
        assertEquals((id[0] & 0xFF) | (id[1] & 0xFF) << 8, MeshUtil.NetWorkIdInt);
    }

    @Test
    public void deletingAProjectWithItsLampsInRangeTakesThemOffItsNetwork() {
        start();
        NetWorkBean p = create("Studio");
        StandInLamp[] lamps = new StandInLamp[2];
        for (int i = 0; i < 2; i++) {
            lamps[i] = StandInLamp.inRange("C0:11:22:33:44:0" + i, 12289, "PRO-SD800CX", new byte[]{0x51, 0x52, 0x53, (byte) i});
            lamps[i].netId = p.getNetWorkId().clone();
            lamps[i].netKey = p.getNetWorkKey().clone();
            lamps[i].nodeId = new byte[]{(byte) (i + 1), 0};
            lamps[i].enrolled = true;
        }
        Dialog spinner = delete(0);
        // Deleting the project sends each in-range lamp off its network; both must leave.
        TestUtil.await("lamps leave the network", 30000, () -> !lamps[0].enrolled && !lamps[1].enrolled);
        tiles(1);
        TestUtil.await("spinner gone", () -> !spinner.isShowing());
        assertArrayEquals(new byte[2], lamps[1].netId);
    }

    @Test
    public void aProjectWithNoLampsInRangeIsDeleted() {
        start();
        create("Studio");
        Dialog spinner = delete(0);
        // With no lamp in range the project is still deleted and the spinner comes down.
        tiles(1);
        TestUtil.await("spinner gone", () -> !spinner.isShowing());
    }

    @Test
    public void aFailedRecordDeleteStillTakesTheSpinnerDown() {
        start();
        NetWorkBean p = create("Studio");
        // the record is already gone when the user confirms, so deleting it fails
        Recorder gone = new Recorder();
        // Deletes the record through the SDK beforehand; the test waits until gone reports done.
        MeshSdk.getInstance().deleteNetworkBeanByNetworkId(p.getNetWorkId(), gone);
        TestUtil.await("record gone", gone::done);
        Dialog spinner = delete(0);
        // Waits up to 30000 ms for the spinner to close after the failed delete.
        TestUtil.await("spinner gone", 30000, () -> !spinner.isShowing());
    }

    @Test
    public void settingsShowTheVersionAndClearTheCache() {
        start();
        section(1);
        assertEquals("V1.0", ((TextView) main.findViewById(R.id.app_version)).getText().toString());
        main.findViewById(R.id.clearcacheLv).performClick();
        assertEquals(main.getString(R.string.Clearsuccess), ShadowToast.getTextOfLatestToast());
    }

    private static int mark(ListView list, int row) {
        // Visibility of the check mark in one row of the language list.
        return list.getAdapter().getView(row, null, list).findViewById(R.id.check_img).getVisibility();
    }

    @Test
    public void aLanguageChoiceIsSavedAndBringsMainActivityBackInIt() {
        LanguageActivity picker = settings(R.id.language_lv, LanguageActivity.class);
        ListView list = picker.findViewById(R.id.language_list_view);
        assertEquals(4, list.getAdapter().getCount());
        // Four languages, with row 0 checked at first.
        assertEquals(View.VISIBLE, mark(list, 0));
        list.performItemClick(null, 1, 1);
        // The picker's started intent goes to the same MainActivity, which finishes and starts a
        // new one.
        ctl.newIntent(shadowOf(picker).getNextStartedActivity());
        assertTrue(main.isFinishing());
        MainActivity again = Robolectric.buildActivity(MainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Expected strings come from a context set to Simplified Chinese, the language picked by
        // choosing row 1.
        Configuration zh = new Configuration(main.getResources().getConfiguration());
        zh.setLocale(Locale.SIMPLIFIED_CHINESE);
        Context chinese = main.createConfigurationContext(zh);
        assertEquals(chinese.getString(R.string.bluetoothcontrol), ((TextView) again.findViewById(R.id.title)).getText().toString());
        assertEquals(chinese.getString(R.string.setting), ((ListView) again.findViewById(R.id.menu_list_view)).getAdapter().getItem(1));
        // A freshly built picker reads the saved choice: row 1 is marked and row 0 is not.
        ListView reopened = Robolectric.buildActivity(LanguageActivity.class).setup().get().findViewById(R.id.language_list_view);
        assertEquals(View.GONE, mark(reopened, 0));
        assertEquals(View.VISIBLE, mark(reopened, 1));
    }

    @Test
    public void vibrationAndKeySoundSwitchesAreSavedAndShownAgain() {
        VibrationActivity screen = settings(R.id.vibrationLv, VibrationActivity.class);
        Switch vibrate = screen.findViewById(R.id.id_vibrary_switch);
        // Both switches start on.
        assertTrue(vibrate.isChecked() && ((Switch) screen.findViewById(R.id.id_sound_switch)).isChecked());
        vibrate.performClick();
        // A new instance shows the saved state: vibration off and the sound switch untouched.
        VibrationActivity again = Robolectric.buildActivity(VibrationActivity.class).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.id_vibrary_switch)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.id_sound_switch)).isChecked());
    }

    @Test
    public void aboutCopiesAContactAndOpensTheWebsite() {
        AboutUsActivity about = settings(R.id.aboutusLv, AboutUsActivity.class);
        TextView contact = about.findViewById(R.id.text_bh);
        // performLongClick returns true only if the long click was handled; it copies the contact
        // text.
        assertTrue(contact.performLongClick());
        ClipboardManager clipboard = about.getSystemService(ClipboardManager.class);
        assertEquals(contact.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(about.getString(R.string.copys), ShadowToast.getTextOfLatestToast());
        about.findViewById(R.id.text_web).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The website opens as ACTION_VIEW with an https URI.
        assertEquals("https", web.getData().getScheme());
    }

    private static void answer(Activity a, int result) {
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // The last request must be exactly CALL_PHONE; the given result is then handed to the
        // screen.
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result});
    }

    /** Whether a call was started (Android's permission request is started too). */
    private static boolean called(Activity a) {
        boolean call = false;
        // Drains every started intent, because the permission request also starts one; any
        // ACTION_CALL with a tel URI counts.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            call |= Intent.ACTION_CALL.equals(i.getAction()) && "tel".equals(i.getData().getScheme());
        }
        return call;
    }

    @Test
    public void thePhoneNumberCallsOnlyWhenCallPhoneIsGranted() {
        AboutUsActivity about = settings(R.id.aboutusLv, AboutUsActivity.class);
        // Denied first, so the tap has to ask Android for the permission.
        shadowOf(about.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        about.findViewById(R.id.text_phone).performClick();
        answer(about, PackageManager.PERMISSION_DENIED);
        AlertDialog denied = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(about.getString(R.string.DEF_DENIED_MESSAGE), shadowOf(denied).getMessage().toString());
        // The refusal dialog shows DEF_DENIED_MESSAGE; its negative button closes it without a
        // call.
        denied.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(called(about));
        // a result handed straight to onRequestPermissionsResult leaves the screen's request pending: ask from a new one
        AboutUsActivity again = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        again.findViewById(R.id.text_phone).performClick();
        // Granted before the answer is given, so the check after the result finds the permission
        // held.
        shadowOf(again.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        answer(again, PackageManager.PERMISSION_GRANTED);
        assertTrue(called(again));
    }
}
