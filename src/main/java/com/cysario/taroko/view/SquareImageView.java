/*
 * ImageView that can force a square size by measuring both dimensions against one parent spec. Two
 * styled booleans choose whether squaring is on and whether the height or width spec drives it.
 */
package com.cysario.taroko.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixletia.taroko.R;

public class SquareImageView extends AppCompatImageView {
    private boolean isMeasureByHeight = false;
    private boolean isSquare = true;

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The flag is set after the chained constructor has read defaults from null attributes, so it
     * overrides them.
     */
    public SquareImageView(Context context, boolean isVerticalSquare) {
        this(context, null);
        isMeasureByHeight = isVerticalSquare;
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.squareImageView, defStyleAttr, 0);
        isSquare = ta.getBoolean(1, isSquare);
        isMeasureByHeight = ta.getBoolean(0, isMeasureByHeight);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 關閉 Layout 方形運算
        if (!isSquare) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // 依據寬或高去算方形
        if (isMeasureByHeight) {
            // Passing one spec for both axes makes an EXACTLY spec, e.g. 48 px, produce a 48x48
            // view.
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
