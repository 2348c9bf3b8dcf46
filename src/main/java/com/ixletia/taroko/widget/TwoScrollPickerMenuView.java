/*
 * A picker menu with a title, up to two scroll pickers and a confirm button, inflated from
 * two_scroll_picker_menu. The main constructor inflates the layout and then attaches listeners to
 * the inner views. The array constructors then fill the pickers, hiding the second picker when it
 * has no array. A picker position change goes first to that picker's own listener and then to a
 * shared widget-state listener, while the confirm button reports to the positive listener, each
 * passing this menu. Getters and setters for arrays and selected positions delegate to the two
 * ScrollPickerView instances.
 */
package com.ixletia.taroko.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletia.taroko.R;
import com.ixletia.widget.ScrollPickerView;

public class TwoScrollPickerMenuView extends LinearLayout {

    /**
     * Both are final and set in the three-argument constructor before inflateView uses mContext.
     */
    public final Context mContext;
    public final Resources resources;
    private View vg1;
    private View vg2;
    private TextView tv_title;
    private ScrollPickerView mList1;
    private ScrollPickerView mList2;

    /**
     * Every listener may stay null because each callback checks before calling, and setting null
     * removes a listener.
     */
    private OnPositiveButtonClickListener mOnPositiveClickListener = null;
    private OnPickerPositionChangedListener mOnPositionChangedListener1;
    private OnPickerPositionChangedListener mOnPositionChangedListener2;
    private OnWidgetStateChangedListener mOnWidgetStateChangedListener;


    public TwoScrollPickerMenuView(Context context) {
        this(context, null);
    }

    public TwoScrollPickerMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoScrollPickerMenuView(Context context, String aTitle, String[] aList1Arrays) {
        this(context, aTitle, aList1Arrays, null);
    }

    /**
     * Chains through the two-argument constructor, so the pickers exist before their arrays are
     * set. A null second array hides the second picker group.
     */
    public TwoScrollPickerMenuView(Context context, String aTitle, String[] aList1Arrays, String[] aList2Arrays) {
        this(context, null);
        mList1.setTextArray(aList1Arrays);
        tv_title.setText(aTitle);
        if (aList2Arrays != null) {
            mList2.setTextArray(aList2Arrays);
        } else {
            hideScrollPicker2();
        }
    }

    public TwoScrollPickerMenuView(Context context, AttributeSet attrs, int defStyleAttr)  {
        super(context, attrs, defStyleAttr);
        mContext = context;
        resources = context.getResources();
        // inflateView must run first, because initView attaches listeners to the views it looks
        // up.
        inflateView();
        initView(attrs, defStyleAttr);
    }

    /**
     * Each picker is looked up inside its own group, and the title uses the platform id
     * android.R.id.title.
     */
    protected void inflateView() {
        LayoutInflater.from(mContext).inflate(R.layout.two_scroll_picker_menu, this);
        vg1 = findViewById(R.id.vg1);
        vg2 = findViewById(R.id.vg2);
        tv_title = (TextView) findViewById(android.R.id.title);
        mList1 = (ScrollPickerView) vg1.findViewById(R.id.list1);
        mList2 = (ScrollPickerView) vg2.findViewById(R.id.list2);
    }

    protected void initView(AttributeSet attrs, int defStyleAttr) {

        // 設定確定鈕的監聽器
        findViewById(R.id.btn_certain).setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mOnPositiveClickListener != null) {
                    mOnPositiveClickListener.onClick(TwoScrollPickerMenuView.this, v);
                }
            }
        });

        // 設定 scroll picker 1 的監聽器
        mList1.setOnPositionChangedListener(new ScrollPickerView.OnPositionChangedListener() {
            @Override
            public void onChanged(ScrollPickerView picker, int position) {
                // Picker 1's own listener is called before the shared widget-state listener.
                if (mOnPositionChangedListener1 != null) {
                    mOnPositionChangedListener1.onChanged(TwoScrollPickerMenuView.this, picker, position);
                }
                if (mOnWidgetStateChangedListener != null) {
                    mOnWidgetStateChangedListener.onChanged(TwoScrollPickerMenuView.this);
                }
            }
        });
        // 設定 scroll picker 2 的監聽器
        mList2.setOnPositionChangedListener(new ScrollPickerView.OnPositionChangedListener() {
            @Override
            public void onChanged(ScrollPickerView picker, int position) {
                // Same order as picker 1; the shared listener receives only the menu, not which
                // picker changed.
                if (mOnPositionChangedListener2 != null) {
                    mOnPositionChangedListener2.onChanged(TwoScrollPickerMenuView.this, picker, position);
                }
                if (mOnWidgetStateChangedListener != null) {
                    mOnWidgetStateChangedListener.onChanged(TwoScrollPickerMenuView.this);
                }
            }
        });
    }

    public void hideScrollPicker2() {
        // Only the group's visibility changes, so picker 2 keeps its array and selection, and GONE
        // frees its space.
        vg2.setVisibility(GONE);
    }

    public void setPick1TextArray(String[] textArray) {
        mList1.setTextArray(textArray);
    }

    public void setPick1TextArray(int resId) {
        mList1.setTextArray(resId);
    }

    public String[] getPick1TextArray() {
        return mList1.getTextArray();
    }

    public void setPick2TextArray(String[] textArray) {
        mList2.setTextArray(textArray);
    }

    public void setPick2TextArray(int resId) {
        mList2.setTextArray(resId);
    }

    public String[] getPick2TextArray() {
        return mList2.getTextArray();
    }

    public void setOnPositiveButtonClickListener(OnPositiveButtonClickListener aListener) {
        this.mOnPositiveClickListener = aListener;
    }


    // 這個東東點擊確定鈕的監聽器
    public interface OnPositiveButtonClickListener {
        void onClick(TwoScrollPickerMenuView menu, View v);
    }

    // scroll picker 內容有所變更的監聽器
    public interface OnPickerPositionChangedListener {
        void onChanged(TwoScrollPickerMenuView menu, ScrollPickerView aScrollPicker, int aSelectedPosition);
    }

    /**
     * Called after either picker moves, with no picker or position argument.
     */
    public interface OnWidgetStateChangedListener {
        void onChanged(TwoScrollPickerMenuView menu);
    }

    public int getPick1SelectedPosition() {
        return mList1.getSelectedPosition();
    }

    public int getPick2SelectedPosition() {
        return mList2.getSelectedPosition();
    }

    public void setPick1SelectedPosition(int position) {
        mList1.setSelectedPosition(position);
    }

    public void setPick2SelectedPosition(int position) {
        mList2.setSelectedPosition(position);
    }

    public void setOnWidgetStateChangedListener(OnWidgetStateChangedListener aOnWidgetStateChangedListener) {
        mOnWidgetStateChangedListener = aOnWidgetStateChangedListener;
    }

    public void setOnPositionChangedListener1(OnPickerPositionChangedListener l) {
        mOnPositionChangedListener1 = l;
    }

    public void setOnPositionChangedListener2(OnPickerPositionChangedListener l) {
        mOnPositionChangedListener2 = l;
    }

    /**
     * Applied to both pickers, including a hidden second one.
     */
    public void setSelectedColor(int aColor) {
        mList1.setSelectedColor(aColor);
        mList2.setSelectedColor(aColor);
    }
}
