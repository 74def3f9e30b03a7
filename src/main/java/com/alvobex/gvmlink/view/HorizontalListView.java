/*
 * Shows an adapter's items as one row of children, placed left to right in adapter order and
 * scrolled by drag, fling or setSelection. Setting an adapter or a data-set event sets
 * mDataChanged. The next onMeasure then calls fillViews, which keeps child i bound to item i.
 * onLayout places the children and records mContentWidth, and maxScroll and clampScroll use it to
 * keep drag, fling and selection scrolls within 0..overflow. Every touch is intercepted and passed
 * to the GestureDetector, so items are tapped only through the hit test in onSingleTapUp, and a
 * selection made before layout waits in mPendingSelection.
 */
package com.alvobex.gvmlink.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A row of adapter items side by side that scrolls horizontally (drag and fling). One child per
 * item, rebound by position when the data changes. setSelection scrolls the item to the left edge
 * (as far as the row allows); a tap on an item goes to OnItemClickListener with this view as parent.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Set on an adapter change or a data-set event. onMeasure rebuilds children only while it is
     * true, and setSelection waits while it is true because child positions may be stale.
     */
    private boolean mDataChanged;
    private int mSelectedPosition = -1;
    /**
     * Holds a setSelection made before layout, so the next onLayout applies it instead of the
     * plain clamp.
     */
    private boolean mPendingSelection;
    private int mContentWidth;
    private final Scroller mScroller;
    private final GestureDetector mGesture;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling; returning true is what makes the detector report the
                // scroll, fling and tap that follow.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // 横向拖动时不让父布局抢走事件
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // distanceX is positive when the finger moves left, so adding it moves the content
                // with the finger; e.g. scrollX 100 and a 30 px move left give 130, which is then
                // clamped to maxScroll.
                scrollTo(clampScroll(getScrollX() + (int) distanceX), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a leftward fling (negative velocityX) must raise
                // scrollX; invalidate starts computeScroll.
                mScroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScroll(), 0, 0);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // The child index is passed as the position because fillViews binds child
                        // i to item i.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // The old adapter's children are dropped so that none is offered to the new adapter as
        // convertView.
        removeAllViewsInLayout();
        scrollTo(0, 0);
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return mSelectedPosition >= 0 && mSelectedPosition < getChildCount() ? getChildAt(mSelectedPosition) : null;
    }

    @Override
    public void setSelection(int position) {
        mSelectedPosition = position;
        mPendingSelection = true;
        if (isLaidOut() && !mDataChanged) {
            scrollToSelection();
        } else {
            requestLayout();
        }
    }

    private void scrollToSelection() {
        // Cleared even when the position is out of range, so an invalid selection is dropped
        // rather than retried on each layout.
        mPendingSelection = false;
        if (mSelectedPosition >= 0 && mSelectedPosition < getChildCount()) {
            mScroller.forceFinished(true);
            // e.g. left padding 8 and item left 408 give scroll 400, which puts the item at the
            // padding line; clamping stops the last items from being pulled past the right edge.
            scrollTo(clampScroll(getChildAt(mSelectedPosition).getLeft() - getPaddingLeft()), 0);
        }
    }

    /** 按位置取子视图，已有的子视图作为 convertView 交给适配器重绑 */
    private void fillViews() {
        // Child i is offered as convertView for item i, and a different returned view replaces it
        // at that index; children beyond count are trimmed at the end, and a null adapter counts
        // as zero items.
        mDataChanged = false;
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View child = mAdapter.getView(i, old, this);
            if (child != old) {
                if (old != null) {
                    removeViewInLayout(old);
                }
                LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                // True suppresses a new layout request, since this runs inside onMeasure.
                addViewInLayout(child, i, lp, true);
            }
        }
        if (getChildCount() > count) {
            removeViewsInLayout(count, getChildCount() - count);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            fillViews();
        }
        int padding = getPaddingTop() + getPaddingBottom();
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    getChildMeasureSpec(heightMeasureSpec, padding, child.getLayoutParams().height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + padding, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        mContentWidth = x + getPaddingRight();
        if (mPendingSelection) {
            scrollToSelection();
        } else {
            // Re-clamps because the content width or the view width may have changed; e.g. content
            // 320 in a 300 px view allows at most 20.
            scrollTo(clampScroll(getScrollX()), 0);
        }
    }

    private int maxScroll() {
        return Math.max(0, mContentWidth - getWidth());
    }

    private int clampScroll(int x) {
        return Math.max(0, Math.min(x, maxScroll()));
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    /**
     * Taking every event from the down event on means children never receive touches; item taps
     * come only through onSingleTapUp.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 子项不接收触摸，拖动和点击都由本控件处理
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGesture.onTouchEvent(event);
        return true;
    }
}
