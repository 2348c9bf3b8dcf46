/*
 * Static helpers for an Android app: showing alert, progress, date and list-picker dialogs,
 * reading and writing a few values in shared preferences, converting between compact
 * "yyyyMMddHHmmss" strings, Dates and display strings, formatting money amounts, measuring the
 * screen, checking connectivity and editing URL query strings. The date helpers all share a
 * handful of static SimpleDateFormat instances. Most parsing helpers catch ParseException, print
 * it and return a fallback (the current time, an empty string, null or zero) rather than throw.
 * The only mutable state is the last-click time kept by the double-click guard.
 */
package com.ixletia.taroko.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.ixletia.taroko.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

public class Utility {

    /**
     * Shared by formatDate, showDatePickerDialog and the date-picker text. Every formatter below
     * is one static instance reused by all callers, in the device's default time zone and locale.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd");
    public static final SimpleDateFormat SKMPAY_DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Compact day form, e.g. eight digits with no separators; parsed by formatSKMDate(String) and
     * used for output by formatSKMDate(Date).
     */
    public static final SimpleDateFormat SKM_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");
    /**
     * Input format for every "time_yyyyMMddHHmmss" parameter in this class; the display helpers
     * parse with it first and then reformat.
     */
    private static SimpleDateFormat SKM_TIME_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");
    private static SimpleDateFormat SHOW_TIME_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    // taroko date format
    private static SimpleDateFormat SHOW_TIME_FORMAT_TAROKO = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    private static SimpleDateFormat SKM_TIME_FORMAT_yyyyMMdd = new SimpleDateFormat("yyyyMMdd");
    private static final String MEMBER_PREFS = "members";
    /**
     * Key inside the "members" preferences file, not in the default preferences that hold the card
     * number.
     */
    private static final String DEVICE_TOKEN = "DeviceToken";

    /**
     * Falls back to a fixed sixteen-character string when the system has no ANDROID_ID, so callers
     * always get a non-null value.
     */
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId != null ? androidId : "FFFFFFFFFFFFFFFF";
    }

    public static boolean needManualAdjustView() {
        return false;
    }

    /**
     * Returns an unshown spinner dialog; since it cannot be cancelled by back press or outside
     * touch, the caller must dismiss it.
     */
    public static ProgressDialog newCommonProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Seconds since the epoch, truncated: the Timestamp only wraps the millisecond clock, and
     * dividing by 1000 drops the remainder.
     */
    public static long getNowTimeStamp() {
        return new Timestamp(System.currentTimeMillis()).getTime() / 1000;
    }

    /**
     * Returns null when no card number has been saved yet.
     */
    public static String getCardNumberFromPrefs(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(CARD_NUMBER, null);
    }

    private static final String CARD_NUMBER = "card_number";

    public static void saveCardNumber(Context context, String cardNumber) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(CARD_NUMBER, cardNumber);
        // apply() writes to disk asynchronously; the in-memory value is visible to
        // getCardNumberFromPrefs right away.
        editor.apply();
    }

    /**
     * Only a NullPointerException is caught, e.g. from a null context; other failures from
     * startActivity reach the caller.
     */
    public static void openBrowser(final Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Silently does nothing when the context is null, restricted, or a destroyed Activity, so it
     * can be called from late callbacks without showing a dialog on a dead window.
     */
    public static void showCommonDialog(Context context, String title, String message) {
        if (context == null) {
            return;
        }

        if (context.isRestricted()) {
            return;
        }

        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        // Checked a second time after building, just before showing.
        if (context.isRestricted()) {
            return;
        }

        dialog.show();
    }

    /**
     * Same guards as the titled overload, but uses the app name as the title.
     */
    public static void showCommonDialog(Context context, String message) {
        if (context == null) {
            return;
        }

        if (context.isRestricted()) {
            return;
        }

        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        dialog.show();
    }

    /**
     * Never returns null: a null or unparseable string yields the current date and time instead,
     * so callers cannot tell failure from "now".
     */
    public static Date formatDate(String dateString) {
        if (dateString == null)
            return new Date();
        try {
            return DEFAULT_DATE_FORMAT.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    public static String formatDate(Date date) {
        return DEFAULT_DATE_FORMAT.format(date);
    }

    /**
     * Resolves each entry of a typed-array resource to its resource id; entries that are not
     * resource references come back as -1.
     */
    public static int[] getResourceIdArray(Resources resources, int arrayId) {
        TypedArray typedArray = resources.obtainTypedArray(arrayId);
        int[] resArray = new int[typedArray.length()];
        for (int i = 0; i < typedArray.length(); ++i) {
            resArray[i] = typedArray.getResourceId(i, -1);
        }
        // The TypedArray must be recycled after reading and cannot be used afterwards, which is
        // why the ids are copied out first.
        typedArray.recycle();
        return resArray;
    }

    /**
     * Starts the picker at the date already in the text view when it parses with
     * DEFAULT_DATE_FORMAT; empty or unparseable text leaves the calendar at today.
     */
    public static void showDatePickerDialog(Context context, final TextView textView) {
        Calendar cal = Calendar.getInstance();
        if (textView.getText() != null && textView.getText().length() > 0) {
            String dateStr = textView.getText().toString();
            try {
                cal.setTime(DEFAULT_DATE_FORMAT.parse(dateStr));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based, hence the +1; the text is written without zero
                // padding, so month index 2 and day 5 appear as ".../3/5".
                textView.setText(year + "/" + (month + 1) + "/" + day);
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Convenience overload with no extra listener on confirm.
     */
    public static void showCommonPickerDialog(Context context, final TextView textView, final String[] displayValues) {
        showCommonPickerDialog(context, textView, displayValues, null);
    }

    /**
     * Expects at least one display value, since the picker range is 0 to length - 1.
     */
    public static void showCommonPickerDialog(Context context, final TextView textView, final String[] displayValues,
                                              final DialogInterface.OnClickListener onPositiveClickListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_picker_dialog, null);
        final NumberPicker picker = (NumberPicker) view.findViewById(R.id.number_picker);
        picker.setDisplayedValues(displayValues);
        picker.setMaxValue(displayValues.length - 1);
        picker.setMinValue(0);
        if (textView.getText() != null && textView.getText().length() > 0) {
            // Preselects the entry equal to the current text; with duplicates the loop keeps
            // going, so the last matching index wins, and no match leaves the picker at 0.
            for (int i = 0; i < displayValues.length; i++) {
                if (textView.getText().toString().equals(displayValues[i])) {
                    picker.setValue(i);
                }
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.please_choose).setView(view)
                .setPositiveButton(R.string.dialog_set, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Writes the chosen label back to the text view before the optional
                        // listener runs.
                        textView.setText(displayValues[picker.getValue()]);
                        if (onPositiveClickListener != null) {
                            // The listener receives the selected index as its "which" argument,
                            // not the button identifier that the dialog passed in.
                            onPositiveClickListener.onClick(dialog, picker.getValue());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.create().show();
    }

    /**
     * A missing value or either placeholder value produces a fresh 8-character prefix of a random
     * UUID; it is not saved, so each such call returns a different token.
     */
    public static String getDeviceToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
        String strDeviceTokenTmp = prefs.getString(DEVICE_TOKEN, "00000000");
        if (Objects.equals(strDeviceTokenTmp, "00:00:00") || Objects.equals(strDeviceTokenTmp, "00000000")) {
            return UUID.randomUUID().toString().substring(0, 8);
        }
        return strDeviceTokenTmp;
    }

    // 全數字 (整數 or 浮點數) 千分位增加逗點符號
    public static String getMoneyString(Context context, float f) {
        // The money_str resource supplies the surrounding text; the number is grouped as in
        // getThousandSeparatorString.
        return context.getString(R.string.money_str, getThousandSeparatorString(f));
    }

    public static String getMoneyDecrementString(Context context, float f) {
        return context.getString(R.string.money_decrement_str, getThousandSeparatorString(f));
    }

    public static String getMoneyIncrementString(Context context, float f) {
        return context.getString(R.string.money_increment_str, getThousandSeparatorString(f));
    }

    // 全數字 (整數 or 浮點數) 千分位增加逗點符號
    public static String getThousandSeparatorString(float f) {
        // Groups thousands with commas and keeps at most two decimals with trailing zeros dropped,
        // e.g. 1234.5f gives "1,234.5" and 1000f gives "1,000", using the default locale's
        // symbols.
        DecimalFormat formatter = new DecimalFormat("#,###.##");
        return formatter.format(f);
    }

    public static String getThousandSeparatorString(String strVal) {
        DecimalFormat formatter = new DecimalFormat("#,###.##");
        // Float.parseFloat throws NumberFormatException on null or non-numeric text; it is not
        // caught here.
        return formatter.format(Float.parseFloat(strVal));
    }

    public static String get1fString(float f) {
        // At most one decimal, dropped when zero, e.g. 3.0f gives "3" and 12.34f gives "12.3".
        DecimalFormat formatter = new DecimalFormat("#.#");
        return formatter.format(f);
    }

    /**
     * Like formatDate(String): null or unparseable input yields the current date rather than null.
     */
    public static Date formatSKMDate(String dateString) {
        if (dateString == null)
            return new Date();
        try {
            return SKM_DATE_FORMAT.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    public static String formatSKMPayDate(Date date) {
        return SKMPAY_DATE_FORMAT.format(date);
    }

    public static String formatSKMDate(Date date) {
        return SKM_DATE_FORMAT.format(date);
    }

    public static String formatSKMTime(Date date) {
        return SKM_TIME_FORMAT.format(date);
    }

    /**
     * Trims a compact timestamp down to its day part by parsing and reformatting; null or
     * unparseable input returns "".
     */
    public static String formatDate_yyyyMMdd(String time_yyyyMMddHHmmss) {
        String ret = "";
        if (time_yyyyMMddHHmmss != null) {
            try {
                Date date = SKM_TIME_FORMAT.parse(time_yyyyMMddHHmmss);
                ret = SKM_TIME_FORMAT_yyyyMMdd.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public static String formatShowDate(String time_yyyyMMddHHmmss) {
        String ret = "";
        if (time_yyyyMMddHHmmss != null) {
            try {
                Date date = SKM_TIME_FORMAT.parse(time_yyyyMMddHHmmss);
                ret = SHOW_TIME_FORMAT.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Same as formatShowDate but with dots between date fields for the Taroko display style.
     */
    public static String formatShowDateTaroko(String time_yyyyMMddHHmmss) {
        String ret = "";
        if (time_yyyyMMddHHmmss != null) {
            try {
                Date date = SKM_TIME_FORMAT.parse(time_yyyyMMddHHmmss);
                ret = SHOW_TIME_FORMAT_TAROKO.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Unlike formatDate, this returns null on null or unparseable input, so callers must check the
     * result.
     */
    public static Date stringParseToDate(String time_yyyyMMddHHmmss) {
        Date date = null;
        if (time_yyyyMMddHHmmss != null) {
            try {
                date = SKM_TIME_FORMAT.parse(time_yyyyMMddHHmmss);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    //yyyyMMddHHmmss_2_yyyy/MM/dd HH:mm
    public static String formatShowDate_yyyyMMddHHmmss(String time_yyyyMMddHHmmss) {
        return formatShowDate(time_yyyyMMddHHmmss);
    }

    //yyyyMMddHHmmss_2_yyyy.MM.dd HH:mm
    public static String formatShowDateTaroko_yyyyMMddHHmmss(String time_yyyyMMddHHmmss) {
        return formatShowDateTaroko(time_yyyyMMddHHmmss);
    }

    /**
     * Reads a slash-separated time with a zone offset such as "+0800" and prints it with dashes in
     * the device's default zone, so the printed hour can differ from the input hour; failure
     * returns "".
     */
    public static final String formatShowDate_yyyyMMddHHmmssZ(String time_yyyyMMddHHmmssZ) {
        String ret = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss Z");
            Date date = simpleDateFormat.parse(time_yyyyMMddHHmmssZ);
            SimpleDateFormat print_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            ret = print_format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Whole seconds from the first time to the second, negative when "to" is earlier; integer
     * division truncates toward zero, so 1500 ms gives 1. Unparseable input gives 0, which looks
     * the same as equal times.
     */
    public static long diffSec(String from_yyyyMMddHHmmss, String to_yyyyMMddHHmmss) {
        long second;
        try {
            Date fromDate = SKM_TIME_FORMAT.parse(from_yyyyMMddHHmmss);
            Date toDate = SKM_TIME_FORMAT.parse(to_yyyyMMddHHmmss);
            second = (toDate.getTime() - fromDate.getTime()) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            second = 0;
        }

        return second;
    }

    /**
     * Fractional minutes, e.g. times 90 seconds apart give 1.5; null or unparseable input gives 0.
     */
    public static float diffMin(String from_yyyyMMddHHmmss, String to_yyyyMMddHHmmss) {
        if (from_yyyyMMddHHmmss == null || to_yyyyMMddHHmmss == null)
            return 0;
        float minute;
        try {
            Date fromDate = SKM_TIME_FORMAT.parse(from_yyyyMMddHHmmss);
            Date toDate = SKM_TIME_FORMAT.parse(to_yyyyMMddHHmmss);
            minute = (toDate.getTime() - fromDate.getTime()) / 60000f;
        } catch (ParseException e) {
            e.printStackTrace();
            minute = 0;
        }
        return minute;
    }

    /**
     * Width and height in pixels from the default display's metrics, packed as x and y.
     */
    public static Point getScreenPoint(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static boolean hasNetworkConnection(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network; a network that is still connecting counts as
        // connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.heightPixels;
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }

    /**
     * Toggles the soft keyboard for the field's window rather than only showing it, then moves
     * focus to the field.
     */
    public static void openKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        editText.requestFocus();
    }

    /**
     * Uses reflection to reach the PopupMenu's private "mPopup" helper and call its
     * setForceShowIcon method; it stops at the first field with that name, and any reflection
     * failure is printed and ignored, leaving the menu unchanged.
     */
    public static void hackPopupMenuToShowIcon(PopupMenu menu, boolean forceShowIcon) {
        try {
            Field[] fields = menu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(menu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, forceShowIcon);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets list rows hold focus and, on any touch, moves focus to the list and hides the keyboard
     * of whichever view had focus.
     */
    public static void setListViewFocus(final Activity activity, final ListView listView) {
        listView.setItemsCanFocus(true);
        class OnListViewTouchListener implements View.OnTouchListener {
            View listView;
            Activity activity;

            OnListViewTouchListener(Activity a, View l) {
                this.activity = a;
                this.listView = l;
            }

            public boolean onTouch(View view, MotionEvent me) {
                //在Touch事件中才調用view.requestFocus()，
                //這樣可以保證在View被使用的時候纔會去獲得焦點
                listView.requestFocus();
                View current = activity.getCurrentFocus();
                if (current != null) {
                    try {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(current.getWindowToken(), 0);
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    }
                }
                // Returning false leaves the touch unconsumed, so the list still scrolls and
                // handles clicks normally.
                return false;
            }
        }
        listView.setOnTouchListener(new OnListViewTouchListener(activity, listView));
    }

    /**
     * Picks a power-of-two decode factor from bounds already read into options. For example,
     * 4000x3000 pixels with a 500x500 target halves to 2000 and 1500, then doubles the factor
     * while both halves divided by it stay above the target: 1 and 2 pass, and at 4 the height
     * gives 500, which is not above 500, so 4 is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // 原始圖片的寬高
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images already within the requested size in both dimensions keep a factor of 1.
        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = height / 2;
            final int widthRatio = width / 2;
            while (heightRatio / inSampleSize > reqHeight
                    && widthRatio / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 防止快速點擊
     */
    private static long lastClickTime;

    /**
     * Returns true for any call less than 10000 ms after the last accepted one. The time is stored
     * only when false is returned, so repeated rejected taps do not extend the window. A call in
     * the same millisecond (difference 0) is accepted.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 10000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * When either key or value is null or empty, the query becomes "" and urlAddQuery still runs,
     * so a bare "?" may be appended.
     */
    public static String urlAddKeyAndQuery(String url, String key, String query) {
        query = (key != null && !key.isEmpty() && query != null && !query.isEmpty()) ? (key + "=" + query) : "";
        return urlAddQuery(url, query);
    }

    /**
     * Inserts the query directly after the first "?", ahead of any existing parameters, e.g.
     * "a?x=1" with "k=v" gives "a?k=v&x=1"; a URL without "?" gets "?" plus the query appended.
     * The url must not be null.
     */
    public static String urlAddQuery(String url, String query) {
        String firstStr;
        String remainStr;
        if (url.contains("?")) {
            firstStr = url.substring(0, url.indexOf("?") + 1);
            remainStr = url.substring((url.indexOf("?") + 1));
            if (remainStr.isEmpty()) {
                url = firstStr + query;
            } else {
                url = firstStr + query + "&" + remainStr;
            }
        } else {
            url = url + "?" + query;
        }
        return url;
    }

}
