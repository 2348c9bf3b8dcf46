/*
 * RecyclerView whose measured height can be capped by a layout attribute. The cap is read once
 * while inflating and applied in onMeasure by tightening the height spec before normal
 * measurement.
 */
package com.cysario.taroko.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.ixletia.taroko.R;

public class MaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight;

    /**
     * This constructor skips initialize, so mMaxHeight stays 0 and the height is never capped.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    // -------------------------------
    // Initialize
    // -------------------------------
    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.MaxHeightRecyclerView);
        // Reads the styleable's first attribute as a dimension; when absent the current 0 is kept,
        // which disables the cap.
        mMaxHeight = typedArray.getLayoutDimension(0, mMaxHeight);
        typedArray.recycle();
    }

    // -------------------------------
    // onMeasure
    // -------------------------------
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mMaxHeight > 0) {
            int newHeightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
            // Compares the packed spec ints; e.g. a parent AT_MOST 800 against a 300 px cap yields
            // AT_MOST 300, while a parent AT_MOST 200 keeps 200.
            heightSpec = Math.min(heightSpec, newHeightSpec);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
