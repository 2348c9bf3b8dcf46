/*
 * An EditText that drops focus and hides the soft keyboard when Back is pressed or when the
 * keyboard's Done action fires.
 */
package com.ixletia.taroko.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 按下返回鍵或完成鍵時會收起軟鍵盤的 EditText
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs before the keyboard handles the key. Returning false leaves Back to its normal handling
     * after the keyboard has been closed here.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeSoftInput();
        }
        return false;
    }

    private void init() {
        setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes Done. Any other action returns false and gets the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    closeSoftInput();
                    return true;
                }
                return false;
            }
        });
    }

    private void closeSoftInput() {
        // Focus is cleared first, then the keyboard tied to this view's window is hidden.
        this.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

}
