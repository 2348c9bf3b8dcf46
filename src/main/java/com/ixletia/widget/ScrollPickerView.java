/*
 * Draws a vertical wheel of text rows and turns touches into one scroll offset, mScrollY. A drag
 * changes the offset directly. A release either flings or snaps through the OverScroller, and
 * computeScroll copies the scroller's position into mScrollY on each frame. When a scroll ends,
 * settle either starts one more snap to the nearest row or reports that row through
 * updateSelectedPosition, which calls the listener only on a change. setTextArray and
 * setSelectedPosition cancel any running scroll and jump the offset without animation. onDraw
 * places and colours rows from mScrollY alone, so the middle colour follows the finger before any
 * position is reported.
 */
package com.ixletia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

/**
 * A vertical picker wheel: the items of a text array in rows, the selected one in the middle in
 * the selected colour. Dragging or flinging scrolls it and it settles on the nearest row; tapping
 * a row scrolls that row to the middle. The listener hears each change of the selected position.
 */
public class ScrollPickerView extends View {

    /**
     * Called after a scroll settles on a different row, and on every setSelectedPosition call.
     */
    public interface OnPositionChangedListener {
        void onChanged(ScrollPickerView picker, int position);
    }

    /**
     * Rows that the wanted height makes room for: with 40dp rows that is 200dp plus padding.
     */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Never null, because setTextArray swaps null for an empty array, so onDraw, maxScroll and
     * onTouchEvent read its length directly.
     */
    private String[] mTextArray = new String[0];
    /**
     * The last reported row; it is set to -1 for a moment inside setSelectedPosition so that the
     * report fires.
     */
    private int mSelectedPosition = 0;
    private int mSelectedColor = Color.BLACK;
    private final int mNormalColor = Color.GRAY;
    private OnPositionChangedListener mListener;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    /**
     * Row height in pixels, 40dp converted once; every offset is a row index times this and every
     * row index is an offset divided by it.
     */
    private final int mItemHeight;
    /**
     * How far a finger must move from the down point before the touch counts as a drag rather than
     * a tap.
     */
    private final int mTouchSlop;
    /**
     * Speed in pixels per second that a release must exceed to fling rather than snap.
     */
    private final int mMinFlingVelocity;
    /**
     * Runs both flings and snaps; computeScroll copies its current y into mScrollY.
     */
    private final OverScroller mScroller;
    /**
     * Obtained on the first touch event and recycled on up or cancel, so it is null between
     * gestures.
     */
    private VelocityTracker mVelocityTracker;
    /** Scroll offset in pixels: row i is in the middle when it equals i * mItemHeight. */
    private float mScrollY = 0;
    /**
     * Y of the previous event; each drag step scrolls by the distance since this point.
     */
    private float mLastY;
    /**
     * Y of the down event, from which the touch slop is measured.
     */
    private float mDownY;
    /**
     * Set once the slop is passed; on release it decides between a fling or snap and a tap.
     */
    private boolean mDragging;

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mScroller = new OverScroller(context);
    }

    /**
     * Keeps the selected index when it still fits, stops any scroll and jumps to that row without
     * calling the listener. For example, at position 7 of ten items, a three-item array moves the
     * position to 2, and an empty array gives 0.
     */
    public void setTextArray(String[] textArray) {
        mTextArray = textArray == null ? new String[0] : textArray;
        // The position is kept; it only moves back into range when the new array is shorter.
        if (mSelectedPosition >= mTextArray.length) {
            mSelectedPosition = Math.max(0, mTextArray.length - 1);
        }
        // Stopping the scroller first keeps computeScroll from overwriting the new offset with a
        // stale animation.
        mScroller.forceFinished(true);
        mScrollY = mSelectedPosition * mItemHeight;
        invalidate();
    }

    public void setTextArray(int resId) {
        setTextArray(getResources().getStringArray(resId));
    }

    /**
     * Returns the array that is held, which is the one passed in unless that was null.
     */
    public String[] getTextArray() {
        return mTextArray;
    }

    /**
     * Moves to the position and tells the listener, even when it is the current one: callers set the
     * position of a picker they open so that their listener takes up its choice (EditAddressActivity).
     */
    public void setSelectedPosition(int position) {
        // A running fling is stopped first so that computeScroll cannot overwrite the jumped
        // offset.
        mScroller.forceFinished(true);
        mScrollY = position * mItemHeight;
        invalidate();
        // -1 differs from any non-negative position, so the equality check in
        // updateSelectedPosition fails and the listener is called even for the current row.
        mSelectedPosition = -1;
        updateSelectedPosition(position);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedColor(int color) {
        mSelectedColor = color;
        invalidate();
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        mListener = listener;
    }

    /**
     * Only a different position is stored and reported, so settling again on the same row stays
     * silent.
     */
    private void updateSelectedPosition(int position) {
        if (position == mSelectedPosition) return;
        mSelectedPosition = position;
        if (mListener != null) {
            mListener.onChanged(this, position);
        }
    }

    /**
     * The offset that puts the last row in the middle: with five items and 80 px rows it is 320,
     * and with zero or one item it is 0.
     */
    private int maxScroll() {
        return Math.max(0, mTextArray.length - 1) * mItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows plus vertical padding; resolveSize lets an exact spec, or a smaller
        // at-most spec, decide instead. The width is the default taken from its spec.
        int height = resolveSize(mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The two lines mark a band one row high around the vertical centre, where the selected
        // row sits.
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        // Ascent is negative and descent positive, so subtracting half their sum puts the middle
        // of the glyphs, not the baseline, on y.
        float textOffset = (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        for (int i = 0; i < mTextArray.length; i++) {
            // Row i sits i rows below the centre, lifted by the offset. For example, with 80 px
            // rows, height 400 and mScrollY 120, row 2 is at 200 + 160 - 120 = 240.
            float y = centerY + i * mItemHeight - mScrollY;
            // Rows lying more than one row outside the view are skipped; the canvas clips any row
            // that is only partly visible.
            if (y < -mItemHeight || y > getHeight() + mItemHeight) continue;
            // A row takes the selected colour only when it is strictly less than half a row from
            // the centre. In the example above, rows 1 and 2 are both exactly 40 px off, so
            // neither is highlighted.
            boolean selected = Math.abs(y - centerY) < mItemHeight / 2f;
            mTextPaint.setColor(selected ? mSelectedColor : mNormalColor);
            // A null item is drawn as an empty string.
            canvas.drawText(mTextArray[i] == null ? "" : mTextArray[i], centerX, y - textOffset, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty picker refuses touches, so it can be neither scrolled nor tapped.
        if (mTextArray.length == 0) return false;
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down stops any fling or snap where it is, so the finger catches the wheel.
                mScroller.forceFinished(true);
                mLastY = mDownY = event.getY();
                mDragging = false;
                // Keeps a scrolling parent from taking the gesture over while the wheel is being
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) mDragging = true;
                if (mDragging) {
                    // Moving the finger up makes dy negative and raises the offset, which brings
                    // later rows to the middle; the result is clamped to 0..maxScroll, so the
                    // wheel stops at both ends.
                    mScrollY = Math.max(0, Math.min(maxScroll(), mScrollY - (event.getY() - mLastY)));
                    invalidate();
                }
                // Updated on every move, even before the slop is passed, so the first drag step
                // moves only by the distance since the previous event, not since the down point.
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    // Units are pixels per second. A downward finger speed is positive, so it is
                    // negated to give the offset's direction.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    int velocity = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        // The fling is bounded to 0..maxScroll; if it stops between rows, settle
                        // snaps it.
                        mScroller.fling(0, (int) mScrollY, 0, -velocity, 0, 0, 0, maxScroll());
                        postInvalidateOnAnimation();
                    } else {
                        // A slow release snaps to the nearest row: offset 130 with 80 px rows
                        // rounds 1.625 to row 2.
                        scrollToRow(Math.round(mScrollY / mItemHeight));
                    }
                } else {
                    // A tap moves the tapped row to the middle.
                    int row = Math.round((mScrollY + event.getY() - getHeight() / 2f) / mItemHeight);
                    // The row under the finger. For example, with height 400, offset 0 and 80 px
                    // rows, a tap at y 330 gives round(130 / 80) = 2; the result is clamped to the
                    // item range.
                    scrollToRow(Math.max(0, Math.min(mTextArray.length - 1, row)));
                    // Reports the tap as a click, so click listeners and accessibility see it.
                    performClick();
                }
                // Each gesture gets a new tracker, so speeds from an old gesture do not mix in.
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still snaps, so the wheel never rests between rows.
                scrollToRow(Math.round(mScrollY / mItemHeight));
                recycleVelocityTracker();
                return true;
        }
        // Other actions, such as extra pointers, go to the default View handling.
        return super.onTouchEvent(event);
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Animates from the current offset to the row's offset over 200 ms, with both truncated to
     * whole pixels; when it ends, settle reports the row.
     */
    private void scrollToRow(int row) {
        // Replaces any running fling, so only one animation drives mScrollY.
        mScroller.forceFinished(true);
        int target = row * mItemHeight;
        mScroller.startScroll(0, (int) mScrollY, 0, target - (int) mScrollY, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Returns true while animating, including the call on which the scroll ends; that call
        // finds isFinished and settles, and later calls return false until a new scroll starts.
        if (mScroller.computeScrollOffset()) {
            mScrollY = mScroller.getCurrY();
            if (mScroller.isFinished()) {
                settle();
            } else {
                // Asks for another frame so the animation keeps advancing.
                postInvalidateOnAnimation();
            }
            invalidate();
        }
    }

    /** After a scroll ends: snap to the nearest row if needed, else report that row. */
    private void settle() {
        // Rounds to the nearest row: an offset already on that row is reported, while an offset
        // between rows, such as where a fling stopped, gets one more snap that comes back here and
        // is then reported.
        int row = Math.round(mScrollY / mItemHeight);
        if (mScrollY != row * mItemHeight) {
            scrollToRow(row);
        } else {
            updateSelectedPosition(row);
        }
    }
}
