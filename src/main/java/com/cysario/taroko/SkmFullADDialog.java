/*
 * Shows a popup dialog with one advertisement image loaded from a URL and a close button, at most
 * once per calendar day. Callers check ifShowAD first, build the dialog with newInstance to pass
 * the URL and callback, then show it. Creating the view records today's date through MemberHelper,
 * and the next ifShowAD call compares against that date. Taps on the image or the close button are
 * reported to the callback.
 */
package com.cysario.taroko;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.ixletia.taroko.R;
import com.ixletia.taroko.member.MemberHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SkmFullADDialog extends DialogFragment {

    ImageView iv_img;
    ImageButton btn_cancel;

    String mUrlImage;

    public interface EventCB {
        boolean onResult(boolean tapOnImage);
    }

    /**
     * Receives true for an image tap and false for the close button; for an image tap, its return
     * value decides whether the dialog closes.
     */
    EventCB mEventCB;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.skm_full_ad_dialog, container, false);

        iv_img = (ImageView) rootView.findViewById(R.id.iv_img);
        iv_img.setOnClickListener(mOnClickAD);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_img.getLayoutParams();
        int screenWidth = metrics.widthPixels;
        int screenHeight = (int) ((float) metrics.heightPixels);

        int ivWidth, ivHeight;
        // Fits the image inside a box 80% of the screen's size, with height 1.677 times width. On
        // 1080x1920, a width of 864 gives a height of 1448, which fits under 1536, so the else
        // branch runs. On 1080x1600, 1448 exceeds 1280, so the height becomes 1280 and the width
        // 763.
        if((int)(screenWidth*0.8*1.677)>screenHeight*0.8)
        {
            //用切齊height撐開
            ivHeight = (int)(screenHeight*0.8);
            ivWidth = (int)(ivHeight / 1.677);
        }
        else{
            ivWidth = (int)(screenWidth*0.8);
            ivHeight = (int)(ivWidth * 1.677);
        }

        layoutParams.height = ivHeight;
        layoutParams.width = ivWidth;
        iv_img.setLayoutParams(layoutParams);

        btn_cancel = (ImageButton) rootView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(mOnClickCancel);

        // Stores today's midnight as the last display date each time the view is created, so
        // ifShowAD returns false for the rest of the day.
        saveADTime(getActivity());

        Glide.with(getActivity())
                .load(mUrlImage)
                .error(R.drawable.e17_banner_default)
                .into(iv_img);

        // A color value of 0 is fully transparent, so only the inflated layout shows around the
        // image.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        return rootView;
    }

    public static SkmFullADDialog newInstance(String imageUrl, EventCB eventcb) {
        SkmFullADDialog dialog = new SkmFullADDialog();
        dialog.mUrlImage = imageUrl;
        dialog.mEventCB = eventcb;
        return dialog;
    }

    public static boolean ifShowAD(Context context) {
        long fullADTime = MemberHelper.getFullADTime(context);
        // Zero means no display date has been stored yet, so the ad is shown.
        if (fullADTime == 0) {
            return true;
        }

        Date date = new Date();
        SimpleDateFormat formateDate = new SimpleDateFormat("yyyy-MM-dd");

        String dateString = formateDate.format(date);
        Date dateNow = null;
        try {
            // Formatting and then parsing in the default time zone cuts today down to midnight,
            // which matches how saveADTime stores its value.
            dateNow = formateDate.parse(dateString);
            Date dateSave = new Date(fullADTime);

            Calendar calendarNow = Calendar.getInstance();
            calendarNow.setTime(dateNow);

            Calendar calendarSave = Calendar.getInstance();
            calendarSave.setTime(dateSave);

            // Only a stored date from an earlier day passes. A stored date equal to today's
            // midnight is not before it, so a second call on the same day ends in false, as does a
            // ParseException.
            if (calendarSave.before(calendarNow)) {
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }


        return false;
    }

    private static void saveADTime(Context context) {
        Date date = new Date();
        SimpleDateFormat formateDate = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formateDate.format(date);
        Date dateSave = null;
        try {
            dateSave = formateDate.parse(dateString);
            MemberHelper.saveFullADTime(context, dateSave.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    View.OnClickListener mOnClickAD = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mEventCB != null) {
                if (mEventCB.onResult(true)) {
                    dismiss();
                }
            }
        }
    };
    View.OnClickListener mOnClickCancel = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mEventCB != null) {
                mEventCB.onResult(false);
                dismiss();
            }
        }
    };
}
