/*
 * Builds and shows a configurable alert dialog with a title, a main and a secondary message, an
 * optional text input, an optional list and up to three buttons, then reports taps through the
 * callback interfaces. A static factory picks the callback style and the texts, and chained
 * setters adjust flags before show(). onCreateView reads all of these fields once to fill and hide
 * views, so settings changed after the view is built do not reach it. OK, Cancel and the third
 * button each set mbAutoDismiss to false before dismissing, so onDismiss can tell the DismissCB
 * whether the dialog closed through a button or some other way.
 */
package com.cysario.taroko.skmpay;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletia.taroko.R;

public class DialogFragment extends androidx.fragment.app.DialogFragment implements DialogFragmentInterface {

    /**
     * Texts set by the factories and setters. A null or empty title or button text keeps whatever
     * the layout already shows, while an empty mMessage hides the message line.
     */
    String  mTitle;
    String  mMessage;
    String  mMessageSmall;
    String  mBtnOKText;
    String  mBtn3Text;
    String  mBtnCancelText;
    /**
     * Layout flags. The defaults give OK plus Cancel, no third button, no input, the button row
     * shown and the title shown.
     */
    boolean mbEnableCancelBtn = true;
    boolean mbEnableBtn3      = false;
    boolean mbEnableOneBtn    = false;
    boolean mbEnableInput     = false;
    boolean mHasButtons       = true;
    boolean mIsNoTitle        = false;
    /**
     * Stays true unless a button is tapped, so a dismissal by any other route, such as a back
     * press, reaches DismissCB as true.
     */
    boolean mbAutoDismiss     = true;

    TextView tvTitle;
    TextView tvMessage;
    TextView tvMessageSmall;
    View     iv_divider1;
    ImageView iv_divider_3;
    ImageView iv_divider_v;
    View     cl_buttons;
    EditText edInput;
    RecyclerView rvList;

    Button btn3;
    Button btnOK;
    Button btnCancel;

    /**
     * Each factory sets either mEventsCB or mEventCBOneBtn, never both. Only the five-argument
     * factory sets mDismissCB.
     */
    EventsCB  mEventsCB;
    DismissCB mDismissCB;
    EventCBOneBtn mEventCBOneBtn;

    /**
     * When set, onCreateView shows the list with a vertical LinearLayoutManager.
     */
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    /**
     * 單一按鈕
     * @param title 標題
     * @param message 訊息
     * @param ecb 回傳結果
     * */
    public static DialogFragment newInstance(String title , String message, EventCBOneBtn ecb) {
        DialogFragment fragment = new DialogFragment();
        fragment.mEventsCB  = null;
        fragment.mTitle     = title;
        fragment.mMessage   = message;
        fragment.mMessageSmall = "";

        fragment.mEventCBOneBtn = ecb;
        // Makes OK pass the input field's text to mEventCBOneBtn. The empty secondary message
        // leaves that line unfilled.
        fragment.mbEnableOneBtn = true;

        return fragment;
    }

    /**
     * 雙欄按鈕
     * @param title 標題
     * @param message 訊息
     * @param ecb 回傳結果
     * */
    public static DialogFragment newInstance(String title , String message, String subMessage, EventsCB ecb) {
        DialogFragment fragment = new DialogFragment();
        fragment.mEventsCB = ecb;
        fragment.mTitle = title;
        fragment.mMessage = message;
        fragment.mMessageSmall = subMessage;

        return fragment;
    }

    /**
     * 雙欄按鈕 針對沒有標題的形式
     * */
    public static DialogFragment newInstance(String message,String messageSmall, EventsCB ecb, boolean isNoTitle) {
        DialogFragment fragment = new DialogFragment();
        fragment.mEventsCB = ecb;
        fragment.mMessage = message;
        fragment.mMessageSmall = messageSmall;
        // mTitle stays null here, so unless isNoTitle is true the title view keeps its layout
        // text.
        fragment.mIsNoTitle = isNoTitle;

        return fragment;
    }

    public static DialogFragment newInstance(String title , String message, String subMessage, EventsCB ecb, DismissCB dcb) {
        DialogFragment fragment = new DialogFragment();
        fragment.mEventsCB = ecb;
        fragment.mTitle = title;
        fragment.mMessage = message;
        fragment.mMessageSmall = subMessage;
        // dcb is told on each dismissal whether it happened without a button tap.
        fragment.mDismissCB = dcb;

        return fragment;
    }

    /**
     * These setters only store flags and return this for chaining. Call them before show(), since
     * onCreateView is the only reader.
     */
    public DialogFragment enableInput(boolean enable) {
        mbEnableInput = enable;
        return this;
    }

    public DialogFragment enableCancelBtn(boolean enable) {
        mbEnableCancelBtn = enable;
        return this;
    }

    public DialogFragment enableBtn3(boolean enable) {
        mbEnableBtn3 = enable;
        return this;
    }

    public DialogFragment setBtn3Text(String title) {
        mBtn3Text = title;
        return this;
    }

    public DialogFragment setOKBtnText(String title) {
        mBtnOKText = title;
        return this;
    }

    public DialogFragment setCancelBtnText(String title) {
        mBtnCancelText = title;
        return this;
    }

    public DialogFragment hideAllButtons(boolean hide) {
        // Stored inverted: hide=true makes mHasButtons false, which hides the button row and makes
        // the top divider invisible.
        mHasButtons = ! hide;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.skmpay_alert_dlg, container, false);

        tvTitle     = root.findViewById(R.id.tv_dlg_title);
        tvMessage   = root.findViewById(R.id.tv_dlg_message);
        tvMessageSmall    = root.findViewById(R.id.tv_dlg_message_small);
        iv_divider_3= root.findViewById(R.id.divider3);
        btn3        = root.findViewById(R.id.btnDlg3);
        iv_divider1 = root.findViewById(R.id.iv_divider1);
        iv_divider_v= root.findViewById(R.id.divider2);
        edInput     = root.findViewById(R.id.edInput);
        rvList      = root.findViewById(R.id.rvList);
        cl_buttons  = root.findViewById(R.id.cl_buttons);

        //Title
        if (mTitle != null && !mTitle.isEmpty()) {
            tvTitle.setText(mTitle);
        }

        // Runs after the title text is set, so the no-title flag wins even when a title was given.
        if (mIsNoTitle) {
            tvTitle.setVisibility(View.GONE);
        }

        //message
        if (mMessage != null && !mMessage.isEmpty()) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(mMessage);
        } else {
            tvMessage.setVisibility(View.GONE);
        }

        //secondary message
        if (mMessageSmall != null && !mMessageSmall.isEmpty()) {
            tvMessageSmall.setVisibility(View.VISIBLE);
            tvMessageSmall.setText(mMessageSmall);
        }


        btnOK = root.findViewById(R.id.btnDlgOK);
        btnCancel = root.findViewById(R.id.btnDlgCancel);

        //OK按鈕文字
        if( mBtnOKText != null && !mBtnOKText.isEmpty()) {
            btnOK.setText(mBtnOKText);
        }

        //第三個按鈕文字
        if( mBtn3Text != null && !mBtn3Text.isEmpty()) {
            btn3.setText(mBtn3Text);
        }

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One-button mode reports the input field's text, and it reads that text even when
                // the field is hidden.
                if (mbEnableOneBtn && mEventCBOneBtn != null ) {
                    mEventCBOneBtn.onClick(edInput.getEditableText().toString());
                }

                if (mEventsCB != null) {
                    mEventsCB.onOk();
                }

                // Cleared before dismiss() so that onDismiss reports a close caused by a button.
                mbAutoDismiss = false;
                dismiss();
            }
        });

        // Cancel按鈕文字
        if(mBtnCancelText != null && !mBtnCancelText.isEmpty()) {
            btnCancel.setText(mBtnCancelText);
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventsCB != null) {
                    mEventsCB.onCancel();
                }
                mbAutoDismiss = false;
                dismiss();
            }
        });


        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third button reports onCancel to a two-callback caller, or the input text to
                // a one-button caller.
                if (mEventsCB != null) {
                    mEventsCB.onCancel();
                } else if (mEventCBOneBtn != null) {
                    mEventCBOneBtn.onClick(edInput.getEditableText().toString());
                }
                mbAutoDismiss = false;
                dismiss();
            }
        });

        // The third button takes the Cancel slot, so Cancel is hidden whatever enableCancelBtn
        // set.
        if (mbEnableBtn3) {
            enableCancelButton(false, true);
        } else {
            enableCancelButton(mbEnableCancelBtn, true);
        }
        edInput.setVisibility(mbEnableInput ? View.VISIBLE : View.GONE);
        enableButton3(mbEnableBtn3);

        // getDialog() is available here because the dialog exists before onCreateView runs. A
        // colour of 0 makes the window background fully transparent.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        if (null != mAdapter) {
            rvList.setVisibility(View.VISIBLE);
            rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            rvList.setAdapter(mAdapter);
        }

        // INVISIBLE rather than GONE keeps the divider's space in the layout when the buttons are
        // hidden.
        if (mHasButtons) {
            iv_divider1.setVisibility(View.VISIBLE);
            cl_buttons.setVisibility(View.VISIBLE);
        } else {
            iv_divider1.setVisibility(View.INVISIBLE);
            cl_buttons.setVisibility(View.GONE);
        }

        return root;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Passes true when no button cleared mbAutoDismiss, and false after any button tap.
        super.onDismiss(dialog);
        if (mDismissCB != null) {
            mDismissCB.onAutoDismiss(mbAutoDismiss);
        }
    }

    /**
     * Shows or hides btn3 together with its divider, so the divider never appears without the
     * button.
     */
    private DialogFragment enableButton3(boolean enable) {
        if (!enable) {
            btn3.setVisibility(View.GONE);
            iv_divider_3.setVisibility(View.GONE);
        } else {
            btn3.setVisibility(View.VISIBLE);
            iv_divider_3.setVisibility(View.VISIBLE);
        }

        return this;
    }

    /**
     * When Cancel is hidden, this also hides the vertical divider and constrains OK's start and
     * end to the parent, so OK sits alone across the row. When Cancel is enabled, only the divider
     * is made visible and Cancel keeps its layout visibility.
     */
    private DialogFragment enableCancelButton(boolean enable, boolean enable3) {
        if (!enable) {
            btnCancel.setVisibility(View.GONE);
            iv_divider_v.setVisibility(View.GONE);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) btnOK.getLayoutParams();
            params.endToEnd = ConstraintSet.PARENT_ID;
            params.startToStart = ConstraintSet.PARENT_ID;
            btnOK.setLayoutParams(params);
        } else {
            iv_divider_v.setVisibility(View.VISIBLE);
        }

        return this;
    }

    /**
     * Stores the list adapter; it is attached only when the view is built.
     */
    public DialogFragment setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        mAdapter = adapter;
        return this;
    }
}
