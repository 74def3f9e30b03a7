package com.alvobex.gvmlink.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;

import com.alvobex.gvmlink.SourceModeData;
import com.alvobex.gvmlink.TestUtil;
import com.alvobex.gvmlink.adapter.SourceAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Rules of the app's own views that the light-mode screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestUtil.resetSdk();
    }

    private static void layout(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    private static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void horizontalListScrollsToTheSelectionAndReportsTapsWithItselfAsParent() {
        HorizontalListView list = new HorizontalListView(ctx, null);
        SourceAdapter adapter = new SourceAdapter(ctx);
        list.setAdapter(adapter);
        adapter.setSourceDataList(SourceModeData.initData(ctx));
        layout(list, 300, 200);
        assertEquals(12, list.getChildCount());
        assertEquals(0, list.getScrollX());
        // the effect screen's restore: highlight (data change), then focus and select past the visible cells
        adapter.setSelectPosition(9);
        list.requestFocusFromTouch();
        list.setSelection(9);
        layout(list, 300, 200);
        View cell = list.getChildAt(9);
        assertTrue(list.getScrollX() > 0);
        assertTrue(cell.getLeft() >= list.getScrollX() && cell.getRight() <= list.getScrollX() + 300);
        Object[] clicked = new Object[2];
        list.setOnItemClickListener((parent, view, position, id) -> {
            clicked[0] = parent;
            clicked[1] = position;
        });
        float x = cell.getLeft() - list.getScrollX() + 5;
        touch(list, MotionEvent.ACTION_DOWN, x, 20);
        touch(list, MotionEvent.ACTION_UP, x, 20);
        assertSame(list, clicked[0]);
        assertEquals(9, clicked[1]);
        list.setSelection(0);
        assertEquals(0, list.getScrollX());
    }

    @Test
    public void cctDialReportsZeroToTenThousandWhileDraggingAndEndsOnRelease() {
        ColorCircleProgressViewCTS dial = new ColorCircleProgressViewCTS(ctx, null);
        layout(dial, 200, 200);
        List<String> calls = new ArrayList<>();
        dial.setOnProgressListener((value, isFitPadding, isEnd) -> calls.add(value + (isEnd ? " end" : "")));
        dial.setProgress(20000);
        assertTrue(calls.isEmpty());
        touch(dial, MotionEvent.ACTION_DOWN, 50, 150);   // arc start, bottom left
        touch(dial, MotionEvent.ACTION_MOVE, 100, 20);   // top
        touch(dial, MotionEvent.ACTION_MOVE, 90, 190);   // gap below, nearer the start
        touch(dial, MotionEvent.ACTION_MOVE, 110, 190);  // gap below, nearer the end
        touch(dial, MotionEvent.ACTION_UP, 150, 150);    // arc end, bottom right
        assertEquals(Arrays.asList("0", "5000", "0", "10000", "10000 end"), calls);
    }

    @Test
    public void verticalSeekBarStandsUprightMapsBottomToTopAndStillReportsSetProgress() {
        MyVerticalSeekBar bar = new MyVerticalSeekBar(ctx, null);
        bar.setMax(1000);
        List<String> events = new ArrayList<>();
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                events.add("" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                events.add("start");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                events.add("stop");
            }
        });
        bar.setProgress(300);
        bar.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        assertEquals(400, bar.getMeasuredHeight());
        assertTrue(bar.getMeasuredWidth() < 400);
        bar.layout(0, 0, bar.getMeasuredWidth(), 400);
        touch(bar, MotionEvent.ACTION_DOWN, 10, 400 - bar.getPaddingLeft());
        touch(bar, MotionEvent.ACTION_UP, 10, bar.getPaddingRight());
        assertEquals(Arrays.asList("300", "start", "0", "1000", "stop"), events);
    }
}
