/*
 * Opens a project through ProjectFixture on a phone-sized xhdpi screen and works ProjectActivity's
 * mode tabs as a user would. After each action it checks the tab's labels and the fields of f.pro,
 * plus f.r1200 when a group is driven. shown waits for a tab's fragment to resume and its resume
 * traffic to pass, slide sets a SeekBar and fires the release callback, touch sends a tap at a
 * point, and sent waits for the lamp and then outlasts the app's send throttle. Each test opens
 * its own fixture, and tearDown hands cleanup to ProjectFixture.
 */
package com.alvobex.gvmlink;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.alibaba.fastjson.JSONObject;
import com.alvobex.gvmlink.activity.CreatNetGroupActivity;
import com.alvobex.gvmlink.activity.ProjectActivity;
import com.alvobex.gvmlink.entity.GelData;
import com.alvobex.gvmlink.sharedpreferences.Preferences;
import com.alvobex.gvmlink.standin.StandInLamp;
import com.alvobex.gvmlink.util.DataUtil;
import com.alvobex.gvmlink.util.MeshUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static com.alvobex.gvmlink.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The light-mode tabs of ProjectActivity drive the PRO-SD800CX stand-in lamp (type 3, tabs CCT, Effect, Source, HSI, RGB, Gel). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi", shadows = {ProjectFixture.TabHostAsIs.class, ProjectFixture.TabSpecAsIs.class})
public class LightModesTest {
    private ProjectFixture f;

    @After
    public void tearDown() {
        ProjectFixture.tearDown();
    }

    // Looked up on each call rather than cached, so it always follows f.activity.
    private FragmentTabHost host() {
        return f.activity.findViewById(android.R.id.tabhost);
    }

    /** The shown tab's view, once tab i is shown and its fragment resumed (and what it sends on resume has gone). */
    private View shown(int i) {
        // The index changes as soon as a tab is chosen, but the fragment's view is used only once
        // the fragment is resumed, so both are awaited.
        await("tab " + i, () -> host().getCurrentTab() == i && f.activity.getSupportFragmentManager()
                .findFragmentByTag(host().getCurrentTabTag()).isResumed());
        // 150 ms lets whatever the fragment sends on resume clear the 100 ms throttle before the
        // test's first action.
        TestUtil.pass(150);
        return f.activity.getSupportFragmentManager().findFragmentByTag(host().getCurrentTabTag()).getView();
    }

    /** Taps tab i. */
    private View tab(int i) {
        // Clicking the tab's own view goes through the TabWidget the way a finger tap does.
        host().getTabWidget().getChildTabViewAt(i).performClick();
        return shown(i);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The user drags the slider to p and lets go. */
    private static void slide(View v, int id, int p) {
        SeekBar s = v.findViewById(id);
        // setProgress alone reports the change with fromUser false; calling onStopTrackingTouch
        // afterwards completes the drag the way a release does, for controls that send on release.
        s.setProgress(p);
        shadowOf(s).getOnSeekBarChangeListener().onStopTrackingTouch(s);
    }

    /** Waits for the lamp to hold what was sent, then lets the app's 100 ms send throttle pass. */
    private static void sent(String what, BooleanSupplier lamp) {
        await(what, lamp);
        TestUtil.pass(150);
    }

    private static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up share one time and one point, so the view sees a tap without movement; each
        // event is recycled after dispatch.
        for (int a : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, a, x, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void cctTabSwitchesTheLampAndSetsCurveGmIntensityAndTemperature() {
        f = ProjectFixture.open();
        View v = shown(0);
        v.findViewById(R.id.power_lv).performClick();
        sent("on", () -> f.pro.power);
        assertEquals(View.VISIBLE, v.findViewById(R.id.powerOn).getVisibility());
        v.findViewById(R.id.ct_radio_btn3).performClick(); // curve 2 goes with the next command
        slide(v, R.id.gm_seekbar, 70);
        // Curve and G/M are awaited together because the curve only goes out with the G/M command.
        sent("G/M -0.30 and curve 2", () -> f.pro.gm == 0xE2 && f.pro.curve == 2);
        assertEquals("-0.30", text(v, R.id.gm_text));
        // Intensity travels in tenths of a percent, so 555 is shown as 55.5%.
        slide(v, R.id.int_seekbar, 555);
        sent("55.5 %", () -> f.pro.intensity == 555);
        assertEquals("55.5%", text(v, R.id.Intensity_text));
        View dial = v.findViewById(R.id.ct_view);
        touch(dial, dial.getWidth() / 2f, 0); // the top of the dial: half way from 1800 to 10000 K
        sent("5900 K", () -> f.pro.cct == 5900);
        // minus steps 50 K down, from 5900 to 5850; the wait also proves the lamp still holds CCT
        // mode and the earlier G/M and curve.
        v.findViewById(R.id.minus).performClick();
        sent("5850 K", () -> f.pro.cct == 5850 && f.pro.mode == 1 && f.pro.gm == 0xE2 && f.pro.curve == 2);
        assertEquals("5850K", text(v, R.id.CctTemperature_text));
        assertTrue(f.pro.power && !f.r1200.power && f.r1200.cct == 5600);
    }

    @Test
    public void cctTabDrivesTheSelectedGroup() {
        f = ProjectFixture.open();
        f.activity.findViewById(R.id.add_group).performClick(); // a group of both lamps
        ShadowActivity.IntentForResult asked = shadowOf(f.activity).getNextStartedActivityForResult();
        CreatNetGroupActivity c = Robolectric.buildActivity(CreatNetGroupActivity.class, asked.intent).setup().get();
        await("lamps to choose", () -> ((GridView) c.findViewById(R.id.search_device_list_view)).getCount() == 2);
        c.findViewById(R.id.selectBtn).performClick();
        c.findViewById(R.id.create_group_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        await("group made", c::isFinishing);
        shadowOf(f.activity).receiveResult(asked.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        ListView groups = f.activity.findViewById(R.id.group_list_view);
        await("group listed", () -> groups.getCount() == 1);
        groups.performItemClick(null, 0, 0);
        // The same 700 ms pause that status uses after a lamp tap, to let the selection settle.
        TestUtil.pass(700);
        View v = shown(0);
        slide(v, R.id.int_seekbar, 555);
        sent("both at 55.5 %", () -> f.pro.intensity == 555 && f.r1200.intensity == 555);
        v.findViewById(R.id.add).performClick();
        sent("both at 2750 K", () -> f.pro.cct == 2750 && f.r1200.cct == 2750);
        assertEquals("2750K", text(v, R.id.CctTemperature_text));
        View dial = v.findViewById(R.id.ct_view);
        // The point lies below and right of the dial's centre, past its end; the value is held at
        // MeshUtil.maxCCT there rather than wrapping back.
        touch(dial, dial.getWidth() / 2f + dial.getHeight() / 4f, dial.getHeight()); // past the dial's end
        sent("both at the maximum", () -> f.pro.cct == MeshUtil.maxCCT && f.r1200.cct == MeshUtil.maxCCT);
        v.findViewById(R.id.add).performClick();
        TestUtil.pass(150);
        assertEquals(MeshUtil.maxCCT + "K", text(v, R.id.CctTemperature_text));
        assertEquals(MeshUtil.maxCCT, f.pro.cct);
    }

    @Test
    public void afterARotationTheCctTabIsTheNewScreensOwn() {
        f = ProjectFixture.open();
        shown(0);
        // rotate returns the recreated activity, and the checks below use that one, not
        // f.activity.
        ProjectActivity again = ProjectFixture.rotate();
        FragmentTabHost host = again.findViewById(android.R.id.tabhost);
        await("tabs again", () -> ProjectFixture.tabsShown(again) && host.getCurrentTabTag() != null
                && again.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag()).isResumed());
        // The fragment's view must have been inflated for the new activity, not carried over from
        // the old one.
        assertSame(again, again.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag()).getView().getContext());
    }

    @Test
    public void hsiTabSetsHueSaturationAndIntensityFromSlidersAndPicker() {
        f = ProjectFixture.open();
        View v = tab(3);
        ((SeekBar) v.findViewById(R.id.hue_seekbar)).setProgress(200);
        // No stop-tracking call is made here: the HSI sliders send while progress changes, and
        // mode 2 is the HSI mode.
        sent("hue 200", () -> f.pro.mode == 2 && f.pro.hue == 200);
        ((SeekBar) v.findViewById(R.id.sat_seekbar)).setProgress(80);
        sent("saturation 80", () -> f.pro.sat == 80 && f.pro.hue == 200);
        assertEquals("80", text(v, R.id.sat_text));
        ((SeekBar) v.findViewById(R.id.int_seekbar)).setProgress(300);
        sent("30 %", () -> f.pro.intensity == 300);
        ((SeekBar) v.findViewById(R.id.sat_seekbar)).setProgress(60);
        TestUtil.pass(70); // a quick drag that stops inside the 100 ms throttle
        ((SeekBar) v.findViewById(R.id.sat_seekbar)).setProgress(50);
        // Only the last value of the quick drag must reach the lamp: 60 and then 50 within 100 ms
        // must end at 50.
        sent("saturation 50", () -> f.pro.sat == 50);
        View picker = v.findViewById(R.id.colorPicker);
        float r = picker.getWidth(); // beyond the rim: full saturation, at 240 degrees (blue)
        // Screen y grows downward, so +0.866 r puts the point below and to the left of centre; the
        // test expects hue 240 there.
        touch(picker, picker.getWidth() / 2f - 0.5f * r, picker.getHeight() / 2f + 0.866f * r);
        sent("hue 240", () -> f.pro.hue == 240);
        assertEquals("240", text(v, R.id.hue_text));
    }

    @Test
    public void rgbTabSetsTheColourFromPickerAndSliders() {
        f = ProjectFixture.open();
        View v = tab(4);
        View picker = v.findViewById(R.id.colorPicker);
        double a = Math.toRadians(30.1), r = picker.getWidth(); // beyond the rim at 30 degrees: orange
        touch(picker, (float) (picker.getWidth() / 2f + r * Math.cos(a)), (float) (picker.getHeight() / 2f + r * Math.sin(a)));
        // Mode 3 is the RGB mode, and the three channels are awaited as one colour.
        sent("255/128/0", () -> f.pro.mode == 3 && f.pro.r == 255 && f.pro.g == 128 && f.pro.b == 0);
        assertEquals("128", text(v, R.id.g));
        v.findViewById(R.id.radio_two).performClick();
        // The sliders used next are on tab_one, which radio_two makes visible.
        assertEquals(View.VISIBLE, v.findViewById(R.id.tab_one).getVisibility());
        ((SeekBar) v.findViewById(R.id.b_seekbar)).setProgress(255);
        sent("blue 255", () -> f.pro.b == 255);
        ((SeekBar) v.findViewById(R.id.r_seekbar)).setProgress(0);
        // Changing red leaves green and blue as they were set, so each slider sends the whole
        // colour.
        sent("0/128/255", () -> f.pro.r == 0 && f.pro.g == 128 && f.pro.b == 255);
        ((SeekBar) v.findViewById(R.id.int_seekbar)).setProgress(250);
        sent("25 %", () -> f.pro.intensity == 250);
        SeekBar green = v.findViewById(R.id.g_seekbar);
        green.setProgress(100);
        TestUtil.pass(70); // a quick drag that stops inside the 100 ms throttle
        green.setProgress(90);
        sent("green 90", () -> f.pro.g == 90);
    }

    /** Taps gel k in row `row` of the gel dialog's list (rows: grids of gels); returns that gel. */
    private static GelData pick(ListAdapter rows, int row, int k) {
        // The row and grid views are bound fresh from their adapters, and the item is read from
        // the same grid adapter, so it is the gel whose tile was clicked.
        GridView grid = rows.getView(row, null, null).findViewById(R.id.lee_gridview);
        grid.getAdapter().getView(k, null, grid).findViewById(R.id.color_lv).performClick();
        return (GelData) grid.getAdapter().getItem(k);
    }

    @Test
    public void gelTabPicksALeeGelByBrandAndARoscoGelBySeriesWithSourceCurveAndIntensity() {
        f = ProjectFixture.open();
        View v = tab(5);
        v.findViewById(R.id.gel_image).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(R.id.listview);
        GelData lee = pick(list.getAdapter(), 1, 3); // by brand: row 1 holds every LEE gel
        // gelNum equals k because row 1 holds this brand's gels in one list, and the category
        // comes from the gel's own type; this brand goes out with gelMode 1.
        sent("the LEE gel", () -> f.pro.mode == 4 && f.pro.gelMode == 1 && f.pro.gelCategory == lee.getGelType() && f.pro.gelNum == 3);
        assertFalse(d.isShowing());
        assertEquals(lee.getGelName() + lee.getGelCode(), text(v, R.id.gel_name));

        v.findViewById(R.id.gel_image).performClick();
        // sort opens a small choice dialog, and series regroups the list so that each row is one
        // series.
        d.findViewById(R.id.sort).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.series).performClick();
        // by series: row 0 is Rosco, each of its rows one series
        ListView series = (ListView) list.getAdapter().getView(0, null, list).findViewById(R.id.listview_item);
        GelData amber = pick(series.getAdapter(), 3, 0);
        // Here gelNum is the index within the series, and the category is the series row, 3.
        sent("Cinelux gel 0", () -> f.pro.gelCategory == 3 && f.pro.gelNum == 0);
        assertEquals("Bastard Amber2", amber.getGelName() + amber.getGelCode());
        float[] hsv = new float[3];
        // The swatch colour is read back as HSV; a hue below 60 degrees puts it between red and
        // yellow.
        Color.colorToHSV(((ColorDrawable) v.findViewById(R.id.gel_image).getBackground()).getColor(), hsv);
        assertTrue(hsv[0] < 60); // red to yellow, not magenta
        v.findViewById(R.id.gel_image).performClick();
        GelData rosco = pick(series.getAdapter(), 2, 1);
        // This pick goes out with gelMode 0 and a category equal to the gel's own type, unlike the
        // earlier pick's gelMode 1.
        sent("the Rosco gel", () -> f.pro.gelMode == 0 && f.pro.gelCategory == 2 && f.pro.gelNum == 1 && rosco.getGelType() == 2);
        assertEquals(rosco.getGelName() + rosco.getGelCode(), text(v, R.id.gel_name));
        v.findViewById(R.id.gel_image).performClick();
        assertTrue(((RadioButton) d.findViewById(R.id.rosco_radio)).isChecked());
        d.findViewById(R.id.delete).performClick();

        v.findViewById(R.id.radio_button_2).performClick();
        // Changing the CCT source keeps the chosen gel, which is checked through gelNum.
        sent("CCT source 1", () -> f.pro.cctSrc == 1 && f.pro.gelNum == 1);
        v.findViewById(R.id.ct_radio_btn2).performClick();
        sent("curve 1", () -> f.pro.curve == 1);
        ((SeekBar) v.findViewById(R.id.int_seekbar)).setProgress(700);
        sent("70 %", () -> f.pro.intensity == 700 && f.pro.mode == 4);
    }

    @Test
    public void sourceTabPicksALightSourceAndSetsItsCctGmAndIntensity() {
        f = ProjectFixture.open();
        View v = tab(2);
        ((AdapterView<?>) v.findViewById(R.id.horizontal_listview)).performItemClick(null, 2, 2); // HMI 6000 K
        // List position 2 is sent as source type 2, which comes with its own 6000 K.
        sent("HMI 6000", () -> f.pro.mode == 5 && f.pro.srcType == 2 && f.pro.srcCct == 6000);
        ((SeekBar) v.findViewById(R.id.CctTemperatureSeekbar)).setProgress(14);
        // Slider step 14 gives 6200 K for this source.
        sent("6200 K", () -> f.pro.srcCct == 6200);
        assertEquals("6200K", text(v, R.id.CctTemperature_text));
        ((SeekBar) v.findViewById(R.id.gmSeekbar)).setProgress(60);
        sent("G1.0", () -> f.pro.srcGm == 60);
        assertEquals("G1.0", text(v, R.id.gm_text));
        ((SeekBar) v.findViewById(R.id.intSeekbar)).setProgress(400);
        sent("40 %", () -> f.pro.intensity == 400 && f.pro.srcType == 2);
        tab(0);
        v = tab(2); // back on the page: the slider and the lamp keep 6200 K
        // Leaving and coming back rebuilds the page, yet the slider shows 14 again.
        assertEquals(14, ((SeekBar) v.findViewById(R.id.CctTemperatureSeekbar)).getProgress());
        assertEquals(6200, f.pro.srcCct);
        ((AdapterView<?>) v.findViewById(R.id.horizontal_listview)).performItemClick(null, 10, 10); // overcast sky, slider at 14
        // A new source replaces the tuned value with its own 7000 K and moves the slider from 14
        // to 10, so the lamp gets the source's value, not the old slider's.
        sent("overcast sky", () -> f.pro.srcType == 10 && f.pro.srcCct == 7000);
        assertEquals("7000K", text(v, R.id.CctTemperature_text));
        assertEquals(10, ((SeekBar) v.findViewById(R.id.CctTemperatureSeekbar)).getProgress());
    }

    @Test
    public void effectTabSwitchesAnEffectOnWithSpeedFrequencyAndHsiColour() {
        f = ProjectFixture.open();
        View v = tab(1);
        AdapterView<?> effects = v.findViewById(R.id.horizontal_listview);
        assertEquals(21, effects.getAdapter().getCount());
        // Choosing effect 0 only shows its frequency bar; nothing is sent until effect_on is
        // pressed.
        effects.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, v.findViewById(R.id.frequency_bar_lv).getVisibility());
        v.findViewById(R.id.effect_on_lv).performClick();
        sent("effect 0 on", () -> f.pro.mode == 6 && f.pro.trigger == 1 && f.pro.fxType == 0);
        slide(v, R.id.speedSeekbar, 7);
        sent("speed 7", () -> f.pro.speed == 7);
        slide(v, R.id.frequencySeekbar, 5);
        sent("frequency 5", () -> f.pro.fxParams[6] == 5);

        v.findViewById(R.id.view_color).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.hsi_radio).performClick();
        View hue = d.findViewById(R.id.hue_Seekbar);
        await("hue bar shown", () -> hue.getWidth() > 0);
        // Same formula as RangeSeekBarOld.valueToX with a 10 dp thumb, so the touch lands on value
        // 200; e.g. width 600 px, no padding and a 20 px thumb give 20 + 560 * 200 / 360 ≈ 331.1.
        float thumb = 10 * hue.getResources().getDisplayMetrics().density;
        float x = hue.getPaddingLeft() + thumb + (hue.getWidth() - hue.getPaddingLeft() - hue.getPaddingRight() - 2 * thumb) * 200 / 360f;
        touch(hue, x, hue.getHeight() / 2f);
        // fxParams[0] set to 1 selects the HSI colour. Bytes 1 and 2 hold the value low byte
        // first, so hue 200 is {200, 0}, just as 5200 K is {0x50, 0x14} in the status test.
        sent("HSI colour, hue 200", () -> f.pro.fxParams[0] == 1 && (f.pro.fxParams[1] & 0xff) == 200 && f.pro.fxParams[2] == 0);
        assertEquals("200°", text(d.getWindow().getDecorView(), R.id.hueText));
        slide(d.getWindow().getDecorView(), R.id.satSeekbar, 40);
        // Saturation lands in fxParams[3] while speed and frequency stay as set.
        sent("saturation 40", () -> f.pro.fxParams[3] == 40 && f.pro.speed == 7 && f.pro.fxParams[6] == 5);

        v.findViewById(R.id.effect_off_lv).performClick();
        sent("off", () -> f.pro.trigger == 0);
        // Choosing effect 12 while the effect is off sends nothing; effect_on then starts it.
        effects.performItemClick(null, 12, 12);
        v.findViewById(R.id.effect_on_lv).performClick();
        sent("effect 12 on", () -> f.pro.trigger == 1 && f.pro.fxType == 12);
    }

    /**
     * With the tab's values at `saved`: an empty slot saves them (stored under this project), a change
     * moves the lamp away, the slot recalls them to the lamp, a long press deletes the slot.
     */
    private void presets(View v, String key, Runnable change, BooleanSupplier changed, BooleanSupplier saved) {
        AdapterView<?> grid = v.findViewById(R.id.cct_list_view);
        // The network id's first two bytes, low byte first: {0x02, 0x01} gives 258.
        int project = f.net.getNetWorkId()[0] & 0xff | (f.net.getNetWorkId()[1] & 0xff) << 8;
        // The preference key joins the bean name, the device UUID and the project number, so each
        // project keeps its own presets.
        key += DataUtil.getUuId(f.activity) + project;
        // Tapping the empty slot 0 saves the current values under id 0.
        grid.performItemClick(null, 0, 0);
        assertTrue(Preferences.getPreferences().getString(key, "").contains("\"id\":0"));
        View tile = grid.getAdapter().getView(0, null, grid).findViewById(R.id.hsi);
        // Colour tabs show a ColorDrawable on the tile; a tab without an hsi tile passes.
        assertTrue("a saved colour shows", tile == null || tile.getBackground() instanceof ColorDrawable);
        change.run();
        sent(key + " changed", changed);
        grid.performItemClick(null, 0, 0);
        sent(key + " recalled", saved);
        // The long-click listener is called directly with a null view; afterwards the saved list
        // is empty, "[]".
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        assertEquals("[]", Preferences.getPreferences().getString(key, ""));
    }

    @Test
    public void cctHsiAndRgbPresetsSaveRecallAndDeletePerProject() {
        // Starting at 3200 K makes the add step show as 3250 after the change.
        f = ProjectFixture.open(l -> l.cct = 3200);
        View cct = shown(0);
        int i = f.pro.intensity;
        presets(cct, "CctBean", () -> {
            slide(cct, R.id.int_seekbar, i + 100);
            cct.findViewById(R.id.add).performClick();
        }, () -> f.pro.cct == 3250 && f.pro.intensity == i + 100, () -> f.pro.cct == 3200 && f.pro.intensity == i);
        View hsi = tab(3);
        SeekBar hue = hsi.findViewById(R.id.hue_seekbar);
        View picker = hsi.findViewById(R.id.colorPicker);
        // One and a half widths to the right of the left edge is beyond the rim at 0 degrees,
        // which gives pure red.
        touch(picker, picker.getWidth() * 1.5f, picker.getHeight() / 2f); // beyond the rim at 0 degrees
        sent("pure red: hue 0", () -> f.pro.mode == 2 && f.pro.hue == 0 && f.pro.sat == 100);
        presets(hsi, "HsiBean", () -> hue.setProgress(100), () -> f.pro.hue == 100, () -> f.pro.hue == 0);
        View rgb = tab(4);
        SeekBar green = rgb.findViewById(R.id.g_seekbar);
        green.setProgress(200);
        sent("green 200, no red", () -> f.pro.r == 0 && f.pro.g == 200);
        presets(rgb, "RgbBean", () -> green.setProgress(100), () -> f.pro.g == 100, () -> f.pro.g == 200);
    }

    /** Name and code of LEE gel k of series s, from the app's gel table. */
    private static String lee(int s, int k) {
        // The gel table is keyed by brand, then by series number as a string, then by index.
        JSONObject gel = MeshUtil.GelJsonObject.getJSONObject("LEE").getJSONArray("" + s).getJSONObject(k);
        return gel.getString("gelName") + gel.getString("gelCode");
    }

    /** The PRO-SD800CX, given state, is tapped in the lamp list: its status opens tab i. */
    private View status(Consumer<StandInLamp> state, int i) {
        // The lamp's state is set before the tap, so the status it reports carries that state.
        state.accept(f.pro);
        ((ListView) f.activity.findViewById(R.id.device_list_view)).performItemClick(null, 0, 0);
        TestUtil.pass(700);
        return shown(i);
    }

    @Test
    public void aLampsStatusOpensItsModesTabShowingItsValues() {
        f = ProjectFixture.open();
        View v = status(l -> {
            l.mode = 2;
            // 0x104 = 260, shown as "260".
            l.hue = 0x104;
            l.sat = 80;
            // 0x109 = 265 tenths of a percent, shown as 26.5%.
            l.intensity = 0x109;
        }, 3);
        assertEquals("260", text(v, R.id.hue_text));
        assertEquals("80", text(v, R.id.sat_text));
        assertEquals("26.5%", text(v, R.id.Intensity_text));
        v = status(l -> {
            l.mode = 3;
            l.r = 255;
            l.g = 128;
        }, 4);
        assertEquals("255", text(v, R.id.r));
        assertEquals("128", text(v, R.id.g));
        v = status(l -> {
            l.mode = 4;
            l.gelMode = 1;
            l.gelCategory = 1;
            l.gelNum = 2;
            l.cctSrc = 1;
        }, 5);
        assertTrue(((RadioButton) v.findViewById(R.id.radio_button_2)).isChecked());
        // gelMode 1, category 1 and number 2 name the gel that lee(1, 2) returns.
        assertEquals(lee(1, 2), text(v, R.id.gel_name));
        v = status(l -> {
            l.mode = 5;
            l.srcType = 9;
            l.srcGm = 40;
        }, 2);
        // G/M 40 shows as M1.0, just as 60 showed as G1.0.
        assertEquals("M1.0", text(v, R.id.gm_text));
        v = status(l -> {
            l.mode = 1;
            l.cct = 0x1004; // 4100 K
            l.gm = 0xE2; // -0.30
            // Curve 3 checks ct_radio_btn4: button n stands for curve n - 1, as btn3 sent curve 2.
            l.curve = 3;
        }, 0);
        assertEquals("4100K", text(v, R.id.CctTemperature_text));
        assertEquals("-0.30", text(v, R.id.gm_text));
        assertTrue(((RadioButton) v.findViewById(R.id.ct_radio_btn4)).isChecked());
        v = status(l -> {
            l.mode = 6;
            l.fxType = 5;
            l.speed = 4;
            l.fxParams = new byte[]{0, 0x50, 0x14, 50, 3, 0, 0}; // CCT 5200 K, G/M 0, frequency 3
        }, 1);
        assertEquals("3", text(v, R.id.frequencySeekbar_text));
        assertEquals("4", text(v, R.id.speed_text));
        v.findViewById(R.id.view_color).performClick();
        // The colour dialog shows the CCT taken from bytes 1 and 2: 0x1450 = 5200.
        assertEquals("5200K", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.CctTemperaturetext));
    }
}
