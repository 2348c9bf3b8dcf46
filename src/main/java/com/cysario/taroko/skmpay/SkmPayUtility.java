/*
 * Holds the receipt carrier types with their display labels, a Parcelable record of the codes for
 * each carrier, and static helpers that show dialogs. Most helpers build the package's
 * DialogFragment through one of its factories. They then chain setters that pick which buttons,
 * input or list appear, show it under the tag "SkmPayDialog" and return the fragment so callers
 * can dismiss it later. showLoginDialog uses a plain AlertDialog instead, and
 * getSoldoutOrOrderedText picks a status label from flags.
 */
package com.cysario.taroko.skmpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cysario.taroko.DeeplinkTool;
import com.cysario.taroko.skmpay.DialogFragmentInterface.DismissCB;
import com.cysario.taroko.skmpay.DialogFragmentInterface.EventCBOneBtn;
import com.cysario.taroko.skmpay.DialogFragmentInterface.EventsCB;
import com.ixletia.taroko.R;
import com.ixletia.taroko.guide.GuideActivity;

public class SkmPayUtility {

    /**
     * Each constant overrides toString to return its display label instead of its constant name.
     */
    public enum Receipt {
        Member {
            @Override
            public String toString() {
                return "範例百貨會員載具";
            }
        },
        TW_ID {
            @Override
            public String toString() {
                return "自然人憑證載具";
            }
        },
        Mobile {
            @Override
            public String toString() {
                return "手機條碼";
            }
        },
        Donate {
            @Override
            public String toString() {
                return "捐贈";
            }
        },
        Paper {
            @Override
            public String toString() {
                return "電子發票證明聯";
            }
        }
    }

    /**
     * Carries one receipt choice as six strings. The order written in writeToParcel must match the
     * order read in the Parcel constructor.
     */
    public static class ReceiptData implements Parcelable {
        String type;
        String title;
        String tw_id_code;
        String mobile_code;
        String donate_code;
        String paper_cdoe;

        public ReceiptData() {}

        /**
         * Reads the six strings in the same order writeToParcel writes them. Changing either side
         * alone shifts every field that follows.
         */
        protected ReceiptData(Parcel in) {
            this.type = in .readString();
            this.title = in .readString();
            this.tw_id_code = in .readString();
            this.mobile_code = in .readString();
            this.donate_code = in .readString();
            this.paper_cdoe = in .readString();
        }

        /**
         * Required by Parcelable so that Android can rebuild single instances and arrays from a
         * Parcel.
         */
        public static final Creator<ReceiptData> CREATOR = new Creator<ReceiptData>() {
            @Override
            public ReceiptData createFromParcel(Parcel in) {
                return new ReceiptData(in);
            }

            @Override
            public ReceiptData[] newArray(int size) {
                return new ReceiptData[size];
            }
        };

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTw_id_code() {
            return tw_id_code;
        }

        public void setTw_id_code(String tw_id_code) {
            this.tw_id_code = tw_id_code;
        }

        public String getMobile_code() {
            return mobile_code;
        }

        public void setMobile_code(String mobile_code) {
            this.mobile_code = mobile_code;
        }

        public String getDonate_code() {
            return donate_code;
        }

        public void setDonate_code(String donate_code) {
            this.donate_code = donate_code;
        }

        public String getPaper_cdoe() {
            return paper_cdoe;
        }

        public void setPaper_cdoe(String paper_cdoe) {
            this.paper_cdoe = paper_cdoe;
        }

        /**
         * Maps a carrier type to its stored code. Member has no code field and falls to the
         * default, which returns an empty string. A null type throws NullPointerException from the
         * switch.
         */
        public String getReceiptCode(Receipt type) {
            switch (type) {
                case Mobile:
                    return getMobile_code();
                case Paper:
                    return getPaper_cdoe();
                case Donate:
                    return getDonate_code();
                case TW_ID:
                    return getTw_id_code();
                default:
                    return "";
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes type, title and the four codes in a fixed order. Null fields are written as null
         * strings and come back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(title);
            dest.writeString(tw_id_code);
            dest.writeString(mobile_code);
            dest.writeString(donate_code);
            dest.writeString(paper_cdoe);

        }
    }

    /**
     * Not cancelable, so the user must pick a button. The negative one calls DeeplinkTool's
     * removeDeeplinkData, and the positive one launches GuideActivity from this activity.
     */
    static public void showLoginDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.ismember_msg)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DeeplinkTool.Companion.removeDeeplinkData();
                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GuideActivity.launch(activity);
                    }
                }).setCancelable(false).create().show();
    }

    // Dialog

    static public void ShowLockDlg(FragmentActivity activity) {

        // The null callback and hidden Cancel leave one OK button that only dismisses. This helper
        // does not return the fragment.
        DialogFragment.newInstance(activity.getString(R.string.skmpay_manage_delete), activity.getString(R.string.skmpay_manage_delete_info),"", null)
                .enableCancelBtn(false)
                .show(activity.getSupportFragmentManager(), "SkmPayDialog");
    }

    static public DialogFragment ShowListDlg(FragmentActivity activity, String title, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {

        // Uses the one-button factory with no callback, then hides every button, so the list is
        // the only content. It closes by a back press or through the returned fragment.
        DialogFragment d = DialogFragment.newInstance(title, "", null)
                .setAdapter(adapter)
                .enableCancelBtn(false)
                .hideAllButtons(true);

        d.show(activity.getSupportFragmentManager(), "SkmPayDialog");

        return d;
    }

    static public DialogFragment ShowListDlgOneBtn(FragmentActivity activity, String title, String btnTitle, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, EventCBOneBtn ecb) {

        // OK, labelled btnTitle, hands ecb the text of the hidden input field and then closes the
        // dialog.
        DialogFragment d = DialogFragment.newInstance(title, "", ecb)
                .setAdapter(adapter)
                .enableCancelBtn(false)
                .setOKBtnText(btnTitle);

        d.show(activity.getSupportFragmentManager(), "SkmPayDialog");

        return d;
    }

    static public DialogFragment ShowTwoButtonDlgV(FragmentActivity activity, String title, String message, EventsCB ecb) {

        // enableBtn3 replaces Cancel with the third button. OK calls onOk, and the third button
        // calls onCancel while keeping its layout text.
        DialogFragment d = DialogFragment.newInstance(title, message,"", ecb)
                .enableCancelBtn(false)
                .enableBtn3(true);

        d.show(activity.getSupportFragmentManager(), "SkmPayDialog");

        return d;
    }

    static public DialogFragment ShowTwoButtonAutoDismissDlg(FragmentActivity activity, String title, String message, EventsCB ecb, DismissCB dcb) {

        // Same as ShowTwoButtonDlgV, plus dcb, which receives true when the dialog closes without
        // either button and false after a tap.
        DialogFragment d = DialogFragment.newInstance(title, message,"", ecb, dcb)
                .enableCancelBtn(false)
                .enableBtn3(true);

        d.show(activity.getSupportFragmentManager(), "SkmPayDialog");

        return d;
    }

    static public DialogFragment ShowTwoButtonDlgHNoTitle(FragmentActivity activity, String message, EventsCB ecb, boolean isNoTitle) {

        // The no-title factory never sets a title, so with isNoTitle false the title view keeps
        // the layout's text. OK and Cancel both show.
        DialogFragment d = DialogFragment.newInstance(message, "", ecb, isNoTitle)
                .enableCancelBtn(true);

        d.show(activity.getSupportFragmentManager(), "SkmPayDialog");

        return d;
    }

    static public DialogFragment ShowTwoButtonDlgH(FragmentActivity activity, String title, String message,
                                                   String btnCancel, String btnOK, EventsCB ecb) {

        // A null or empty btnOK or btnCancel keeps the layout's default label.
        DialogFragment d = DialogFragment.newInstance(title, message, "", ecb)
                .setOKBtnText(btnOK)
                .setCancelBtnText(btnCancel)
                .enableCancelBtn(true);

        d.show(activity.getSupportFragmentManager(), "SkmPayDialog");

        return d;
    }

    static public DialogFragment ShowAlertOneBtnWithInputDlg(FragmentActivity activity, String title, String message,
                                                   String btnOK, EventCBOneBtn ecb) {

        // Shows the input field; OK passes the typed text to ecb.
        DialogFragment d = DialogFragment.newInstance(title, message, ecb)
                .enableCancelBtn(false)
                .enableInput(true)
                .setOKBtnText(btnOK);

        d.show(activity.getSupportFragmentManager(), "SkmPayDialog");

        return d;
    }

    static public DialogFragment ShowAlertOneButtonDlg(FragmentActivity activity, String title, String message, String btnOK,
                                                       boolean cancelable, EventCBOneBtn ecb) {

        DialogFragment d = DialogFragment.newInstance(title, message, ecb)
                .enableCancelBtn(false)
                .setOKBtnText(btnOK);

        // false blocks dismissal by back press or by touching outside, leaving OK as the only way
        // out.
        d.setCancelable(cancelable);

        d.show(activity.getSupportFragmentManager(), "SkmPayDialog");

        return d;
    }

    /**
     * Same as the overload above, but leaves DialogFragment's default cancelable state unchanged.
     */
    static public DialogFragment ShowAlertOneButtonDlg(FragmentActivity activity, String title, String message, String btnOK, EventCBOneBtn ecb) {

        DialogFragment d = DialogFragment.newInstance(title, message, ecb)
                .enableCancelBtn(false)
                .setOKBtnText(btnOK);

        d.show(activity.getSupportFragmentManager(), "SkmPayDialog");

        return d;
    }

    static public DialogFragment ShowAlertDlg(FragmentActivity activity, String title, String message, EventsCB ecb) {

        // A single OK with a fixed label that reports onOk to ecb.
        DialogFragment d = DialogFragment.newInstance(title, message,"", ecb)
                .enableCancelBtn(false)
                .setOKBtnText("返回");

        d.show(activity.getSupportFragmentManager(), "SkmPayDialog");

        return d;
    }

    static public DialogFragment ShowECDlg(FragmentActivity activity, int titleRes, int messageRes, EventsCB ecb) {

        // Resolves both string resources first, then builds a dialog with both OK and Cancel.
        DialogFragment d = DialogFragment.newInstance(activity.getString(titleRes), activity.getString(messageRes),"", ecb)
                .enableCancelBtn(true);

        d.show(activity.getSupportFragmentManager(), "SkmPayDialog");

        return d;
    }

    /**
     * isMerchantExchange only changes which label is used for a redeemed item; without isRedeem
     * the sold-out text is returned. For example, isRedeem true and isMerchantExchange false give
     * "已兌換".
     */
    static public String getSoldoutOrOrderedText(boolean isGift, boolean isRedeem, boolean isMerchantExchange)
    {
        String result = "已售完";

        if(isMerchantExchange)
            return isRedeem ? "已購買" : result;

        return isRedeem ? "已兌換" : result;
    }
}
