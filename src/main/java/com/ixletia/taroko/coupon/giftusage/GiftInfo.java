/*
 * Holds Parcelable display data for a header built from a gift card or a reward point, plus a
 * nested Parcelable ListCell for list rows and a Listener for QA, tab and cell clicks. The
 * GiftInfo constructors fill up to four header strings and a price string. Each ListCell factory
 * fills four text slots, an int price and some display flags. Both types write fields to a Parcel
 * and read them back in the same order, so each Parcel constructor must change together with its
 * writeToParcel.
 */
package com.ixletia.taroko.coupon.giftusage;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.ixletia.taroko.R;
import com.ixletia.taroko.model.GiftCards;
import com.ixletia.taroko.model.GiftUsage;
import com.ixletia.taroko.model.RewardPoint;

public class GiftInfo implements Parcelable {

    static final int HEADERS_SIZE = 4;
    /**
     * Slots start as "" so any slot a constructor skips holds an empty string, not null. Both
     * public constructors leave slot 3 unset, and they leave slot 2 unset when there is no expiry.
     */
    String[] headers = {"", "", "", ""};
    String header_price;
    int left_img_rid;
    boolean hasQA;
    boolean hasTabs;

    /**
     * Shows the expiry only when bShowExpiredDate is set and the due date is non-null and
     * non-empty. Tabs, QA and the left image (id 0) are off.
     */
    public GiftInfo(Context context, GiftCards cards, boolean bShowExpiredDate) {
        headers[0] = cards.campaignName;
        headers[1] = cards.store;
        String expiredDate = cards.getDueDate();
        if (bShowExpiredDate && expiredDate != null && !expiredDate.isEmpty()) {
            // The expired_date resource is a format pattern that takes the due date as its
            // argument. The cast to String needs it to be a plain, unstyled string.
            headers[2] = String.format((String) context.getText(R.string.expired_date), expiredDate);
        }
        // The balance is stored as decimal text, so 500 becomes "500".
        header_price = Integer.toString(cards.getGiftMoney());
        hasTabs = false;
        left_img_rid = 0;
        hasQA = false;
    }

    public GiftInfo(Context context, RewardPoint rp, int left_img_rid,
                    boolean hasQA, boolean hasTabs) {
        headers[0] = rp.rewardPointName;
        headers[1] = rp.rewardPointUsagePlace;
        String expiredDate = rp.getRewardPointRecentDueDate();
        // Unlike the card constructor, this one shows the expiry only for cash vouchers, and it
        // checks only for null, so an empty due date is still formatted.
        if (rp.isCashVoucher() && expiredDate != null) {
            headers[2] = String.format((String) context.getText(R.string.expired_date), expiredDate);
        }
        header_price = Integer.toString(rp.getRewardPointBalance());
        this.hasTabs = hasTabs;
        this.left_img_rid = left_img_rid;
        this.hasQA = hasQA;
    }

    /**
     * Booleans travel as one byte each, with non-zero read as true. The headers array takes the
     * length that was written, not HEADERS_SIZE.
     */
    protected GiftInfo(Parcel in) {
        headers = in.createStringArray();
        header_price = in.readString();
        left_img_rid = in.readInt();
        hasQA = in.readByte() != 0;
        hasTabs = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(headers);
        dest.writeString(header_price);
        dest.writeInt(left_img_rid);
        dest.writeByte((byte) (hasQA ? 1 : 0));
        dest.writeByte((byte) (hasTabs ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GiftInfo> CREATOR = new Creator<GiftInfo>() {
        @Override
        public GiftInfo createFromParcel(Parcel in) {
            return new GiftInfo(in);
        }

        @Override
        public GiftInfo[] newArray(int size) {
            return new GiftInfo[size];
        }
    };

    /**
     * A single list row. Instances come from the static factories below, and arrowImgVisible holds
     * a View visibility constant.
     */
    public static class ListCell implements Parcelable {
        String[] infos = {"", "", "", ""};
        int price;
        boolean hasPriceTag;
        int arrowImgVisible;
        int left_img_rid;
        boolean bTail;
        boolean bClickable = false;
        boolean hasDueDateTag = false;
        int rid_price_color = 0;
        int rid_title_color = 0;

        protected ListCell() {
        }

        /**
         * Reads back the seven values writeToParcel writes, in the same order. Fields it does not
         * write keep their declared defaults.
         */
        protected ListCell(Parcel in) {
            infos = in.createStringArray();
            price = in.readInt();
            hasPriceTag = in.readByte() != 0;
            arrowImgVisible = in.readInt();
            left_img_rid = in.readInt();
            bTail = in.readByte() != 0;
            bClickable = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringArray(infos);
            dest.writeInt(price);
            dest.writeByte((byte) (hasPriceTag ? 1 : 0));
            dest.writeInt(arrowImgVisible);
            dest.writeInt(left_img_rid);
            dest.writeByte((byte) (bTail ? 1 : 0));
            dest.writeByte((byte) (bClickable ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ListCell> CREATOR = new Creator<ListCell>() {
            @Override
            public ListCell createFromParcel(Parcel in) {
                return new ListCell(in);
            }

            @Override
            public ListCell[] newArray(int size) {
                return new ListCell[size];
            }
        };

        /**
         * When hasRate is true, the arrow is INVISIBLE (it keeps its space) and the row is not
         * clickable. Otherwise the arrow shows and the row is clickable.
         */
        static ListCell newItem(GiftCards gift, boolean hasRate) {
            ListCell cell = new ListCell();
            cell.infos[0] = gift.campaignName;
            cell.infos[1] = gift.store;
            cell.arrowImgVisible = hasRate ? View.INVISIBLE : View.VISIBLE;
            cell.price = gift.getGiftMoney();
            cell.hasPriceTag = true;
            cell.bClickable = !hasRate;
            return cell;
        }

        /**
         * Builds a total row with no text and no price tag. bTail marks it apart from item rows;
         * for example, newItemTail(1200) carries price 1200.
         */
        static ListCell newItemTail(int total) {
            ListCell cell = new ListCell();
            cell.arrowImgVisible = View.INVISIBLE;
            cell.price = total;
            cell.hasPriceTag = false;
            cell.bTail = true;
            return cell;
        }

        static ListCell newItem(Context context, GiftUsage gift, boolean bIncrement) {
            ListCell cell = new ListCell();
            String storeName = gift.storeName;
            cell.infos[1] = storeName;
            final String dateStr = context.getString(R.string.transaction_date);
            String dates = gift.getTransactionInfoTime();
            String date = String.format(dateStr, dates);
            int value;
            if (bIncrement) {
                cell.infos[0] = gift.shopName;
                cell.infos[2] = date;
                value = gift.getTransactionInfo_IncomeDecrement();
                // With bIncrement set, the decrement amount is negated, so 300 becomes -300, and
                // the date goes in slot 2.
                value *= -1;
                cell.price = value;
            } else {
                cell.infos[0] = gift.shopName;
                String cardNum = gift.cardNumber;
                if (cardNum != null && cardNum.length() >= 4) {
                    cardNum.substring(cardNum.length() - 4, cardNum.length());
                }
                // In this branch slot 2 is cleared, the date moves to slot 3, and the increment
                // amount stays positive.
                cell.infos[2] = "";
                cell.infos[3] = date;
                value = gift.getTransactionInfo_IncomeIncrement();
                cell.price = value;
            }
            // GONE takes no layout space, unlike the INVISIBLE used by the gift-card rows.
            cell.arrowImgVisible = View.GONE;
            cell.hasPriceTag = true;
            return cell;
        }
    }

    public interface Listener {
        void OnQaBtnClick();

        void OnTabClick(String tag);

        void OnCellClick(int idx);
    }
}
