/*
 * Keeps a checked flag on a LinearLayout and shows it in two ways: as the state_checked drawable
 * state of the layout itself, and by pushing the same flag into the Checkable views below it.
 * setChecked refreshes the drawable state only when the flag changes, but it walks the children on
 * every call.
 */
package com.ixletia.taroko.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A LinearLayout that a ListView in a choice mode can check. The check state is passed on to
 * every Checkable child, e.g. a CheckedTextView label.
 */
public class CheckableChildLinearLayout extends LinearLayout implements Checkable {

    /**
     * Holds the single extra state that gets merged in, so it matches the one slot reserved in
     * onCreateDrawableState.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean mChecked;

    public CheckableChildLinearLayout(Context context) {
        this(context, null);
    }

    public CheckableChildLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
        // Runs even when the flag is unchanged, so children added since the last call still get
        // the current state.
        setChildrenChecked(this, checked);
    }

    private static void setChildrenChecked(ViewGroup group, boolean checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A Checkable child is set and not searched further, so its own children are left to
            // it; only non-Checkable ViewGroups are descended into.
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            } else if (child instanceof ViewGroup) {
                setChildrenChecked((ViewGroup) child, checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot so mergeDrawableStates has room for state_checked.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
