/*
 * Static helpers for screens: they fill price, point and tag labels on TextViews, map membership
 * card numbers to names, images, colors and level numbers, and format amounts, dates, countdowns,
 * card numbers, API error text and hex strings. Most card-level helpers key on the first four
 * characters of a card number and call MemberHelper for the member's highest card, so they expect
 * a Context. No state is shared between calls; each method builds its own SimpleDateFormat,
 * RenderScript context or string.
 */
package com.cysario.taroko;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cysario.taroko.common.CysarioPriceInfo;
import com.cysario.taroko.product.model.Product;
import com.ixletia.taroko.R;
import com.ixletia.taroko.member.MemberHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UiUtility {
    public static final String Result_Key_IsCollected = "Result_Key_IsCollected";
    public static final String Result_Key_Bid = "Result_Key_Bid";
    public static final int RESULT_FAVORITE = 511;
    public static final int REQUEST_SELLER_STORE = 17;

    /**
     * Shows either a point price or a money price across three labels, choosing visibility per
     * discount type; any type other than 0 to 3 hides all three labels.
     */
    public static void setPriceByDiscountType(boolean usePointPrice, int pointPrice, boolean recommended, int discountType,
                                              TextView tvTitle, TextView tvUnit,
                                              TextView tvPrice, int price) {
        if (usePointPrice) {
            tvTitle.setVisibility(View.GONE);
            tvUnit.setVisibility(View.VISIBLE);
            tvUnit.setText(R.string.point);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(String.valueOf(pointPrice));
        } else {
            // The recommended title resource is used only by types 0 and 1; type 2 always shows
            // the discount title.
            int resourceId = recommended ? R.string.recommend_price : R.string.price;
            switch (discountType) {
                case 0:
                case 1:
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(resourceId);
                    tvUnit.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText(String.valueOf(price));
                    break;
                case 3:
                    tvTitle.setVisibility(View.GONE);
                    tvUnit.setVisibility(View.VISIBLE);
                    tvUnit.setText(R.string.off);
                    tvPrice.setVisibility(View.VISIBLE);
                    // Type 3 holds the discount in tenths unless it has a nonzero last digit: 90
                    // shows "9" and 85 shows "85", both with the "off" unit.
                    if (price % 10 > 0) {
                        tvPrice.setText(String.valueOf(price));
                    } else {
                        tvPrice.setText(String.valueOf(price / 10));
                    }
                    break;
                case 2:
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(R.string.discount);
                    tvUnit.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText(String.valueOf(price));
                    break;
                default:
                    tvTitle.setVisibility(View.GONE);
                    tvUnit.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Fills four labels for a priced item and returns the same offer as one string. Point text
     * comes first, then the discount-type branch appends to title and price. With no points the
     * returned string can be empty, as for types 2 and 3 with discount 0.
     */
    public static String setPriceByDiscountType(Context context, CysarioPriceInfo product, TextView tvTitle, TextView tvUnit,
                                                TextView tvPrice, TextView tvPoint) {
        String title = "";
        String price = "";
        boolean isShowPoint = false;
        // Point display is chosen two ways: for the isSkmpay branch it depends on a positive
        // burning point, otherwise on the burning-event flag alone, so it can be shown with 0
        // points.
        if (product.isSkmpay()) {
            isShowPoint = product.getBurningPoint() > 0;
        } else {
            isShowPoint = product.getBBurningEvent();
        }
        if (isShowPoint) {
            title = context.getString(R.string.point);
            tvPoint.setVisibility(View.VISIBLE);
            tvPoint.setText(String.valueOf(product.getBurningPoint()));
            tvTitle.setVisibility(View.VISIBLE);
            // Starts the returned text with the points plus the point string; later branches
            // append to it or replace it.
            price = String.valueOf(product.getBurningPoint()) + title;
        } else {
            tvPoint.setVisibility(View.GONE);
        }
        switch (product.getDiscountType()) {
            case 0:
            case 1:
                // Points plus cash: with 100 points and discount 50 the result is "100" + point
                // string + " 加 50元". With points and discount 0, the price labels are hidden and
                // the returned text stays the points only.
                if (isShowPoint && product.getDiscount() > 0) {

                    title += " 加 ";
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText(String.valueOf(product.getDiscount()));
                    tvUnit.setVisibility(View.VISIBLE);
                    tvUnit.setText("元");
                    price = String.valueOf(product.getBurningPoint()) + title + String.valueOf(product.getDiscount()) + "元";
                } else if (!isShowPoint) {
                    if (product.isSkmpay()) {
                        title = "優惠價";
                    } else {
                        title = "兌換價";
                    }
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText(String.valueOf(product.getDiscount()));
                    tvUnit.setVisibility(View.VISIBLE);
                    tvUnit.setText("元");
                    price = title + String.valueOf(product.getDiscount()) + "元";
                } else {
                    tvPrice.setVisibility(View.GONE);
                    tvUnit.setVisibility(View.GONE);
                }
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
                break;
            case 2:
                // A zero discount still shows the title, which holds just the point string or is
                // empty.
                if (product.getDiscount() > 0) {
                    title += "享折抵";
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText(String.valueOf(product.getDiscount()));
                    tvUnit.setVisibility(View.VISIBLE);
                    tvUnit.setText("元");
                    price += "享折抵" + String.valueOf(product.getDiscount()) + "元";
                }
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
                break;

            case 3:
                // Same tenths rule as the other overload: 90 gives "享 9折", 85 gives "享 85折".
                if (product.getDiscount() > 0) {
                    title += "享";
                    if (product.getDiscount() % 10 > 0) {
                        tvPrice.setVisibility(View.VISIBLE);
                        tvPrice.setText(String.valueOf(product.getDiscount()));
                        price += "享 " + String.valueOf(product.getDiscount());
                    } else {
                        tvPrice.setVisibility(View.VISIBLE);
                        tvPrice.setText(String.valueOf(product.getDiscount() / 10));
                        price += "享 " + String.valueOf(product.getDiscount() / 10);
                    }
                    tvUnit.setVisibility(View.VISIBLE);
                    tvUnit.setText(R.string.off);
                    price += "折";
                }
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
                break;
            // Type 4 never shows an amount; the "享" prefix is added only when points were shown,
            // in both the title and the returned text.
            case 4: {
                String cost = isShowPoint ? "享" : "";
                title += (cost + "消費送");
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
                tvUnit.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
                price += (isShowPoint ? "享" : "") + "消費送";
            }
            break;
            // Type 5 shows only what the title holds so far (the point string or nothing) and
            // leaves the returned text unchanged.
            case 5:
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
                tvUnit.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
                break;
            case 6: {
                int buy = product.getBuy();
                int free = product.getFree();
                // A zero count is shown as 1, so buy 0 and free 0 reads "買1送1"; buy 2 and free 0
                // reads "買2送1".
                buy = buy == 0 ? 1 : buy;
                free = free == 0 ? 1 : free;
                title += (isShowPoint ? "享" : "") + "買" + Integer.toString(buy) + "送" + Integer.toString(free);
                price += (isShowPoint ? "享" : "") + "買" + Integer.toString(buy) + "送" + Integer.toString(free);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
                tvUnit.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
            }
            break;
            default:
                // Unknown types also hide the point label, but the returned text can still hold
                // the point part built above.
                tvTitle.setVisibility(View.GONE);
                tvUnit.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
                tvPoint.setVisibility(View.GONE);
                break;
        }
        return price;
    }

    /**
     * Maps the card's four-character prefix to a level name. A null or shorter number makes
     * substring throw; the catch turns that into an empty key, which falls to the default branch.
     */
    public static String getCardNameByMemberLevel(Context context, String cardNumber, Boolean isPlusVipSystem) {
        String cardName = "";
        String cardKey;
        try {
            cardKey = cardNumber.substring(0, 4);
        } catch (Exception e) {
            e.printStackTrace();
            cardKey = "";
        }
        switch (cardKey) {
            case "9601":
                cardName =context.getString(R.string.card_level_regular);
                break;
            case "9602":
            case "9603":
                cardName = context.getString(R.string.card_level_gold);
                break;
            case "9605":
            case "9606":
                cardName = context.getString(R.string.card_level_platinum);
                break;
            case "9600":
                cardName = context.getString(R.string.card_level_app);
                break;
            default:
                // For unknown prefixes the flag decides the fallback: true gives the regular name,
                // false gives the app-level name.
                cardName = isPlusVipSystem ? context.getString(R.string.card_level_regular) : context.getString(R.string.card_level_app);
        }
        return cardName;
    }

    /**
     * Picks a card drawable from the card prefix and the co-branded value stored by MemberHelper.
     * "3565" selects the _jcb variant and "4147" the _visa variant; other values keep the plain
     * image.
     */
    public static int getCardImageByMemberLevel(Context context, String cardNumber) {
        String coBrandedCard = MemberHelper.getVipCoBrandedCard(context);
        int cardImage = R.drawable.img_member_card_regular;
        String cardKey;
        try {
            cardKey = cardNumber.substring(0, 4);
        } catch (Exception e) {
            e.printStackTrace();
            // When the prefix can't be read, non-VIP members get the app card and VIP members the
            // regular card.
            return !MemberHelper.isVip(context) ? R.drawable.img_member_card_app : R.drawable.img_member_card_regular;
        }
        switch (cardKey) {
            case "9600":
                cardImage = R.drawable.img_member_card_app;
                break;
            case "9601":
                if (coBrandedCard.equals("3565")) cardImage = R.drawable.img_member_card_regular_jcb;
                else if (coBrandedCard.equals("4147")) cardImage = R.drawable.img_member_card_regular_visa;
                break;
            case "9602":
                if (coBrandedCard.equals("3565")) cardImage = R.drawable.img_member_card_gold_jcb;
                else if (coBrandedCard.equals("4147")) cardImage = R.drawable.img_member_card_gold_visa;
                else cardImage = R.drawable.img_member_card_gold;
                break;
            case "9603":
                if (coBrandedCard.equals("3565")) cardImage = R.drawable.img_member_card_gold_jcb;
                else if (coBrandedCard.equals("4147")) cardImage = R.drawable.img_member_card_gold_visa;
                else cardImage = R.drawable.img_member_card_gold;
                break;
            case "9605":
                if (coBrandedCard.equals("3565")) cardImage = R.drawable.img_member_card_platinum_jcb;
                else if (coBrandedCard.equals("4147")) cardImage = R.drawable.img_member_card_platinum_visa;
                else cardImage = R.drawable.img_member_card_platinum;
                break;
            case "9606":
                if (coBrandedCard.equals("3565")) cardImage = R.drawable.img_member_card_platinum_jcb;
                else if (coBrandedCard.equals("4147")) cardImage = R.drawable.img_member_card_platinum_visa;
                else cardImage = R.drawable.img_member_card_platinum;
                break;
            default:
                // For an unknown prefix a VIP keeps the regular image and anyone else gets the app
                // card.
                if (!MemberHelper.isVip(context)) cardImage = R.drawable.img_member_card_app;
        }
        return cardImage;
    }

    /**
     * Returns a member title for the prefix; an unreadable number or an unknown prefix gives an
     * empty string.
     */
    public static String getTitleByMemberLevel(Context context, String cardNumber) {
        String cardName = "";
        String cardKey;
        try {
            cardKey = cardNumber.substring(0, 4);
        } catch (Exception e) {
            e.printStackTrace();
            return cardName;
        }
        switch (cardKey) {
            case "9600":
                cardName = context.getString(R.string.skm_park_app_member);
                break;
            case "9601":
                cardName = context.getString(R.string.skm_park_member);
                break;
            case "9602":
            case "9603":
                cardName = context.getString(R.string.skm_park_gold_member);
                break;
            case "9605":
            case "9606":
                cardName = context.getString(R.string.skm_park_platinum_member);
                break;
            default:
                break;
        }
        return cardName;
    }

    /**
     * 依卡人等級回傳分類值
     * @return 0 : 非會員或 APP 會員
     *         1 : 一般會員
     *         2 : 金卡會員
     *         3 : 白金卡會員
     */
    public static int getMemberCardLevelNumber(Context context){
        // Unlike the prefix-based helpers, the switch below compares the whole returned string,
        // and only the listed values give a nonzero level.
        int levelNumber = 0;
        if(!MemberHelper.isMember(context)){ // if not member , return 0 directly.
            return levelNumber;
        } else {
            String classStr = MemberHelper.getHighestClassCardNumber(context);
            // A missing highest card is treated as "9600", which matches no case and yields 0.
            if (classStr==null) classStr = "9600";
            switch (classStr){
                case "9601":
                    levelNumber = 1;
                    break;
                case "9602":
                case "9603":
                    levelNumber = 2;
                    break;
                case "9605":
                case "9606":
                    levelNumber = 3;
                    break;
            }
            return levelNumber;
        }
    }

    /**
     * Returns a resolved color int, not a resource id. Non-members use "9504", which maps to the
     * red color; 9501 and 9502 map to black, 9503 to silver, and anything else to red.
     */
    public static int getColorWithCardLevel(Context context){
        int colorId = 0;
        String level = "9504";
        if (MemberHelper.isMember(context)){
            level = MemberHelper.getHighestClassCardNumber(context);
        }
        switch (level){
            case "9504":
                colorId = ContextCompat.getColor(context, R.color.skm_red_color);
                break;
            case "9501":
                colorId = ContextCompat.getColor(context, R.color.black);
                break;
            case "9502":
                colorId = ContextCompat.getColor(context, R.color.black);
                break;
            case "9503":
                colorId = ContextCompat.getColor(context, R.color.skm_sliver_color);
                break;
            default:
                colorId = ContextCompat.getColor(context, R.color.skm_red_color);
        }

        return colorId;
    }

    /**
     * Shortens amounts above 9999 to units of ten thousand with one decimal, truncating rather
     * than rounding.
     */
    public static String getTenThousandNum(int amount) {
        if (amount <= 9999)
            return String.valueOf(amount);
        else {
            // Integer division drops the last three digits: 12345 becomes 12, then 12/10.0 gives
            // "1.2萬"; 20000 becomes 20 and, with no remainder, "2萬" without a decimal.
            amount /= 1000;
            if (amount % 10 > 0)
                return String.valueOf((float) amount / 10.0) + "萬";
            else
                return String.valueOf(amount / 10) + "萬";
        }
    }

    /**
     * Treats null, empty and unparsable strings as expired; otherwise compares the parsed instant
     * with the current time.
     */
    public static boolean isExpired(String dateTable) {
        if (dateTable == null)
            return true;
        // ZZZZZ expects a numeric zone offset after the time; ENGLISH keeps digit and month
        // parsing independent of the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZZZ", Locale.ENGLISH);
        long DateTimeLong;
        try {
            if (!dateTable.isEmpty())
                DateTimeLong = sdf.parse(dateTable).getTime();
            else
                return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        // Only instants strictly before now count as expired; a time equal to now returns false.
        if (DateTimeLong < System.currentTimeMillis())
            return true;
        else
            return false;
    }

    /**
     * Parses the same pattern as isExpired into epoch milliseconds, returning 0 when parsing
     * fails.
     */
    public static long getTimeFromString(String dateTime){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZZZ", Locale.ENGLISH);
        try {
            return sdf.parse(dateTime).getTime();
        } catch (ParseException ignored) {
            ignored.printStackTrace();
        }
        return 0;
    }

    /**
     * Marker that starts every code suffix built by getApiErrorMessage.
     */
    private static final String preStr = "#NC:";

    /**
     * Joins an optional message with a compact code suffix. A code of 200 is left out. For
     * example, msg "Fail", code 500, subCode 3 gives "Fail\n#NC:N500C3"; code 200 with subCode 7
     * gives "#NC:C7"; all null gives "".
     */
    public static String getApiErrorMessage(Integer code, Integer subCode, String msg) {
        String connectStr = "";
        if (msg != null && !msg.isEmpty()) {
            connectStr = msg + "\n";
        }
        if (code != null && code != 200 && subCode != null) {
            connectStr += preStr + "N" + code + "C" + subCode;
        } else if (code != null && code != 200) {
            connectStr += preStr + "N" + code;
        } else if (subCode != null) {
            connectStr += preStr + "C" + subCode;
        }
        return connectStr;
    }

    /**
     * Groups a card number with dashes. Null or empty input is returned as is; a length other than
     * 15 or 16 returns an empty string.
     */
    public static String getFourDigitCreditCardText(String originParam){
        String rst = originParam;
        if (originParam != null && !originParam.isEmpty()){
            rst = "";
            // Sixteen characters become four groups of four, with a dash between groups only.
            if (originParam.length() == 16){
                int group = originParam.length() / 4;
                for (int i = 0; i < group; i++) {
                    rst += originParam.substring( i * 4,  i * 4 + 4);
                    if (i < group - 1)
                        rst += "-";
                }
            } else if (originParam.length() == 15){
                // Fifteen characters split 4-6-5: "123456789012345" becomes "1234-567890-12345".
                int group = originParam.length();
                String p1 = originParam.substring( 0,  4);
                p1 += "-";
                String p2 = originParam.substring( 4,  10);
                p2 += "-";
                String p3 =  originParam.substring( 10,  group);
                rst = p1 + p2 + p3;
            }
        }
        return rst;
    }

    /**
     * Formats milliseconds as mm:ss. For 125000 ms, sec is 125 % 60 = 5 and min is 2, giving
     * "02:05". Minutes are not capped at 59, so 6000000 ms gives "100:00".
     */
    public static String getCountdown_mmss_ShowText(long leftMilliseconds){
        long sec = (leftMilliseconds / 1000) % 60;
        long min = leftMilliseconds / 60000;
        String minStr = min <= 9 ? "0" : "";
        minStr += min;
        String secStr = sec > 9 ? "" : "0";
        secStr += sec;
        return minStr + ":" + secStr;
    }

    public static String bytes2Hex(byte[] bytes) {
        String hex = "";
        String tmp = null;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF keeps negative bytes from sign-extending, so -1 becomes "ff"
            // instead of "ffffffff".
            tmp = (Integer.toHexString(bytes[i] & 0xFF));
            // Single-digit values are left-padded so each byte is two lowercase characters: {10,
            // -1} gives "0aff".
            if (tmp.length() == 1) {
                hex += "0";
            }
            hex += tmp;
        }
        return hex;
    }

    /**
     * Reverses bytes2Hex two characters at a time; an odd trailing character is ignored and a
     * non-hex pair throws NumberFormatException.
     */
    public static byte[] hex2Bytes(String source) {
        byte[] sourceBytes = new byte[source.length() / 2];
        for (int i = 0; i < sourceBytes.length; i++) {
            sourceBytes[i] = (byte) (Integer.parseInt(source.substring(i * 2, i * 2 + 2), 16) & 0xff);
        }
        return sourceBytes;
    }

    /**
     * Blurs a mutable ARGB_8888 copy of the bitmap, leaving the source untouched, and returns the
     * copy. ScriptIntrinsicBlur takes radii above 0 up to 25.
     */
    public static Bitmap rsBlur(Context context, Bitmap source, int radius){
        RenderScript rs = RenderScript.create(context);
        // The copy must be ARGB_8888 so its pixels match the U8_4 element the blur script is
        // created with.
        Bitmap inputBmp = source.copy(Bitmap.Config.ARGB_8888, true);
        Allocation input = Allocation.createFromBitmap(rs, inputBmp, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
        Allocation output = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        script.setRadius(radius);
        script.forEach(output);
        // Writes the blurred pixels back into the copy before the RenderScript objects are
        // destroyed; after destroy the allocations can no longer be read.
        output.copyTo(inputBmp);
        input.destroy();
        output.destroy();
        script.destroy();
        rs.destroy();
        return inputBmp;
    }


    /**
     * @param tvTags    檔次標籤
     * @param statusTV  檔次狀態標籤
     * @param tag       檔次標籤資訊
     * @param isExpire  是否顯示檔次狀態標籤
     * @param isSoldout 是否完售
     */
    public static void showProductTags(TextView tvTags, TextView statusTV, Product.IconInfo tag, boolean isExpire, boolean isSoldout) {

        // The status label shows only for expired items, and its text depends on whether the item
        // sold out.
        if (isExpire) {
            statusTV.setVisibility(View.VISIBLE);
            if (isSoldout) {
                statusTV.setText("完售");
            } else {
                statusTV.setText("領取完畢");
            }
        } else {
            statusTV.setVisibility(View.GONE);
        }

        // The tag label is hidden when the tag, its name, or an empty name leaves nothing to show.
        if (tag == null) {
            tvTags.setVisibility(View.GONE);
        }else if (tag.getIconName() == null){
            tvTags.setVisibility(View.GONE);
        }else {
            tvTags.setVisibility(View.VISIBLE);
            String value = tag.getIconName();
            if (!value.isEmpty()) {
                tvTags.setText(value);
            } else {
                tvTags.setVisibility(View.GONE);
            }
            // Colors are applied even when an empty name hid the label. Color.parseColor throws on
            // a malformed string; the catch leaves the previous color in place.
            if (tag.getBackgroundColor() != null) {
                try {
                    int color = Color.parseColor(tag.getBackgroundColor());
                    tvTags.setBackgroundColor(color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (tag.getColor() != null) {
                try {
                    tvTags.setTextColor(Color.parseColor(tag.getColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Formats the current time with the caller's pattern in the default locale; an invalid pattern
     * throws IllegalArgumentException.
     */
    public static String getTodayDateByPattern(String pattern) {
        Date now = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(now);
    }

    /**
     * 將 yyyyMMdd HHmmss 格式的起訖時間轉為 yyyy/MM/dd ～ yyyy/MM/dd，解析失敗回傳空字串
     */
    public static String get17TimeDuration(boolean isSimple, String start, String end) {
        // Parsing and output both use the device's default locale, and the time part of each input
        // is dropped from the result.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HHmmss", Locale.getDefault());
        String result = "";
        try {
            Date dateStart = format.parse(start);
            Date dateEnd = format.parse(end);
            SimpleDateFormat formatedDate = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            String startFormated = formatedDate.format(dateStart);
            String endFormated = formatedDate.format(dateEnd);
            result = startFormated + " ～ " + endFormated;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Converts dp to pixels with the screen density and truncates the fraction: 10 dp at density
     * 2.625 gives 26.25, returned as 26.
     */
    public static int dpToPx(int dp, Context context){
        //dp to px
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics() );
    }

    public static int pxToDp(int px, Context context){
        //px to dp
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Density is densityDpi divided by the 160 dpi baseline: at 420 dpi, 100 px / 2.625 =
        // 38.09, truncated to 38.
        return (int) (px / (displayMetrics.densityDpi / 160f));
    }

    /**
     * 取得會員等級名稱 for firebase，無法判斷時回傳 APP 會員
     */
    public static String getMemberLevelNameForFirebase(Context context){
        // A null highest card makes substring throw, so level becomes "" and the default branch
        // reports an app member.
        String memberType;
        String level = "";
        try {
            level = MemberHelper.getHighestClassCardNumber(context);
            level = level.substring(0,4);
        } catch (Exception e){
            e.printStackTrace();
            level = "";
        }

        // Only 9501 and 9503 give other names; 9500 and every unmatched prefix give the app-member
        // name.
        switch (level){
            case "9500":
                memberType = context.getString(R.string.analytics_member_app);
                break;
            case "9501":
                memberType = context.getString(R.string.analytics_member_red);
                break;
            case "9503":
                memberType = context.getString(R.string.analytics_member_silver);
                break;
            default:
                memberType = context.getString(R.string.analytics_member_app);
                break;
        }
        return memberType;
    }
}
