/*
 * A title bar built from the nav_bar layout that exposes its title, back button and right-side
 * views. Construction inflates the layout, wires the back button to finish the hosting Activity,
 * and paints the background. It then applies the title, back_btn and home_btn XML attributes, and
 * callers adjust the bar afterwards through the setters and view getters. The title text is also
 * cached in mStrTitle, which getTitle returns.
 */
package com.ixletia.taroko.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixletia.taroko.R;

/**
 * 自訂 TitleBar 類別。
 * 使用方法，直接在 xml 引用，並視需要給定 xml 相關屬性。
 */
public class NavBar extends ConstraintLayout {

    private View v_background;
    private Button btn_left;
    private Button btn_right;

    private TextView tv_title;
    /**
     * Cached copy of the title. It starts empty and changes only through the XML title attribute
     * or setTitle.
     */
    private String mStrTitle = "";
    private TextView tv_left;
    private TextView tv_right;

    private ImageView iv_right;
    private ImageView iv_right0;


    /**
     * The shorter constructors chain into the three-argument one, so inflation and wiring happen
     * once.
     */
    public NavBar(Context context) {
        this(context, null);
    }

    public NavBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavBar(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this layout is what lets the findViewById calls below find the bar's
        // children.
        LayoutInflater.from(context).inflate(R.layout.nav_bar, this, true);

        btn_left = (Button) findViewById(R.id.btn_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        tv_left = findViewById(R.id.tv_left);
        iv_right = findViewById(R.id.iv_right);
        iv_right0 = (ImageView) findViewById(R.id.iv_right0);
        v_background = findViewById(R.id.nav_bg);

        // Back finishes the Activity only when the context is an Activity. setBackBtnListener
        // replaces this listener.
        if (context instanceof Activity) {
            btn_left.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) context).finish();
                }
            });
        }

        changeColorWithCardLevel(context);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavBar);

            String strTitle = typedArray.getString(R.styleable.NavBar_title);
            // An absent or empty title leaves both the layout's own text and mStrTitle as they
            // were.
            if (strTitle != null && !strTitle.isEmpty()) {
                tv_title.setText(strTitle);
                mStrTitle = strTitle;
            }

            // These flags only ever show views; false leaves the visibility the layout gives them.
            boolean visibilityOfBack = typedArray.getBoolean(R.styleable.NavBar_back_btn, false);
            if (visibilityOfBack) btn_left.setVisibility(View.VISIBLE);

            boolean visibilityOfRight = typedArray.getBoolean(R.styleable.NavBar_home_btn, false);
            if (visibilityOfRight) {
                iv_right.setVisibility(View.VISIBLE);
                iv_right.setImageResource(R.drawable.ic_home);
            }

            // The TypedArray must be recycled once its values have been read.
            typedArray.recycle();
        }
    }


    public void changeColorWithCardLevel(Context context) {
        // Always white; the context is used only to resolve the color.
        int colorId = context.getColor(R.color.white);
        v_background.setBackgroundColor(colorId);
    }

    public void setTitle(CharSequence aStrTitle) {
        tv_title.setText(aStrTitle);
        // A null title throws here, after setText has already run.
        mStrTitle = aStrTitle.toString();
    }

    public void setTitle(int resId) {
        tv_title.setText(resId);
        // Reads the resolved string back so mStrTitle matches the resource text.
        mStrTitle = tv_title.getText().toString();
    }

    public CharSequence getTitle() {
        return mStrTitle;
    }

    public void setBackBtnVisible(boolean aVisible) {
        // Uses GONE rather than INVISIBLE, so a hidden button gives up its layout space.
        btn_left.setVisibility(aVisible ? View.VISIBLE : View.GONE);
    }

    public void setIvRightVisibility(boolean aVisible) {
        iv_right.setVisibility(aVisible ? View.VISIBLE : View.GONE);
    }

    public TextView getRightTextView() {
        return tv_right;
    }

    public TextView getLeftTextView() {
        return tv_left;
    }

    public ImageView getRightImageView() {
        return iv_right;
    }

    //將右方的 image view 設 image
    public void setRightImageView(int resourceId) {
        iv_right.setImageResource(resourceId);
    }

    public ImageView getRight0ImageView() {
        return iv_right0;
    }

    public void setBackBtnListener(OnClickListener aOnClickListener) {
        btn_left.setOnClickListener(aOnClickListener);
    }

    // 右方 image view 的點擊監聽器
    public void setRightImageViewClickListener(OnClickListener aOnClickListener) {
            iv_right.setOnClickListener(aOnClickListener);
    }
}
