/*
 * Opens activities by explicit intent, first checking that each one resolves through the package
 * manager, and checks what each shows or sends. setUp starts an AccountServer and points
 * HttpRequestUtils.baseUrl at it, so a screen's posts land there and the test can read back the
 * recorded requests and saved profiles. tearDown stops the server and clears lamps and SDK state.
 * The cases cover screens that only inflate a layout, the scanner listing two lamps during a scan,
 * the code-login screen logging its firmware reply, and the user-info screen loading a profile,
 * picking a profession from a popup and saving.
 */
package com.alvobex.gvmlink;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvobex.gvmlink.activity.*;
import com.alvobex.gvmlink.server.AccountServer;
import com.alvobex.gvmlink.standin.StandInLamp;
import com.alvobex.gvmlink.util.HttpRequestUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens nothing in the app starts, opened by an intent as Android allows; the account server is its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    /**
     * A fresh server for each test, so its requests list starts empty and get(0) is always this
     * test's first request.
     */
    private AccountServer server;

    @Before
    public void setUp() throws Exception {
        server = new AccountServer();
        // baseUrl is a static field, so it has to be set before any screen is built, or that
        // screen would post elsewhere.
        HttpRequestUtils.baseUrl = server.url();
    }

    @After
    public void tearDown() {
        server.stop();
        StandInLamp.clearAll();
        TestUtil.resetSdk();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // resolveActivity returns null for an activity the manifest does not declare. The class
        // name as the message shows which screen failed.
        assertNotNull(screen.getSimpleName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void layoutOnlyScreensOpenTheirLayouts() {
        for (Class<? extends Activity> screen : Arrays.asList(LoginSelectActivity.class, LoginByPassWordActivity.class,
                ForgetPassWordActivity.class, SetPassWordActivity.class, UpdatePassWordActivity.class,
                UpdatePhoneOrEmailActivity.class, UpdatePhoneOrEmailNextActivity.class, DeleteAccountActivity.class,
                DeleteAccountNextActivity.class, AccountAndSecurityActivity.class, UserManageActivity.class,
                MessageActivity.class)) {
            // android.R.id.content holds what setContentView added, so exactly one child means the
            // screen's layout was inflated.
            ViewGroup content = open(screen).findViewById(android.R.id.content);
            assertEquals(screen.getSimpleName(), 1, content.getChildCount());
        }
        ListView messages = open(MessageActivity.class).findViewById(R.id.message_list_view);
        // The message list stays without an adapter, so the screen shows no rows.
        assertNull(messages.getAdapter());
    }

    @Test
    public void scannerListsStandInLampsWhileItScans() {
        TestUtil.phoneReady();
        StandInLamp.inRange("C0:11:22:33:44:01", 12289, "PRO-SD800CX", new byte[]{0x51, 0x52, 0x53, 0x01});
        StandInLamp.inRange("C0:11:22:33:44:02", 4096, "R1200B", new byte[]{0x51, 0x52, 0x53, 0x02});
        ScannerActivity2 scanner = open(ScannerActivity2.class);
        RecyclerView list = scanner.findViewById(R.id.recyclerview1);
        ProgressBar progress = scanner.findViewById(R.id.scanner_progress);
        // Waits up to 20000 ms for both rows. While rows are arriving the bar should still be
        // indeterminate, which marks the scan as running.
        TestUtil.await("both lamps listed", 20000, () -> list.getChildCount() == 2);
        assertTrue(progress.isIndeterminate());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.discovered_device_name)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.device_address)).getText());
        }
        // Sorted because the row order depends on which lamp is reported first.
        Collections.sort(rows);
        assertEquals(Arrays.asList("PRO-SD800CX C0:11:22:33:44:01", "R1200B C0:11:22:33:44:02"), rows);
        // The bar leaving the indeterminate state marks the end of the scan.
        TestUtil.await("scan ends", 20000, () -> !progress.isIndeterminate());
    }

    @Test
    public void loginByCodeLogsTheFirmwareAnswer() throws Exception {
        open(LoginByCodeActivity.class);
        // The screen posts by itself as it opens. The reply is awaited through its log under the
        // tag onPostExecute, which must hold exactly one entry.
        TestUtil.await("reply logged", () -> ShadowLog.getLogsForTag("onPostExecute").size() == 1);
        // Each recorded request is the endpoint name, a space, and the parameters the screen sent.
        assertEquals("getFirmwareUpgrade.do deviceMode=1&mcuVersion=2&blueVersion=119", server.requests.get(0));
        // the server's answer, not the "" of a failed post
        assertEquals("1", new JSONObject(ShadowLog.getLogsForTag("onPostExecute").get(0).msg).getString("code"));
    }

    @Test
    public void userInfoLoadsPicksAProfessionAndSavesTheProfile() {
        UserInfoActivity info = open(UserInfoActivity.class);
        // Opening the screen fires one profile request at once. Waiting for it keeps the later
        // count of server requests predictable.
        TestUtil.await("profile asked for", () -> server.requests.size() == 1);
        assertEquals("getHabit.do &userId=14", server.requests.get(0));
        info.findViewById(R.id.profession).performClick();
        // The profession field opens a PopupWindow rather than a dialog, so the popup is fetched
        // from the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView professions = popup.getContentView().findViewById(R.id.profession_list_view);
        assertEquals(3, professions.getAdapter().getCount());
        // Position 2 is the last of the three professions, and the list listener receives a null
        // view. Choosing an item must close the popup.
        professions.performItemClick(null, 2, 2);
        assertFalse(popup.isShowing());
        ((EditText) info.findViewById(R.id.nickNameTxt)).setText("Tom");
        ((EditText) info.findViewById(R.id.contactEmailTxt)).setText("tom@example.com");
        // Saving posts to the server, so the toast is awaited rather than read at once.
        info.findViewById(R.id.ok).performClick();
        TestUtil.await("success toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(info.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        // The server keeps profiles by user id. The saved fields are the two typed texts, the
        // chosen profession's adapter item, and an empty contactPhone because that field was left
        // blank.
        Map<String, String> kept = server.profiles.get("8c328cec7b704e979b9caa5c291c1a63");
        assertEquals("Tom", kept.get("nickname"));
        assertEquals("tom@example.com", kept.get("contactEmail"));
        assertEquals(professions.getAdapter().getItem(2), kept.get("profession"));
        assertEquals("", kept.get("contactPhone"));
    }
}
