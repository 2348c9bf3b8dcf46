/*
 * Feeds a ListView with bonus rows from one of two lists, gift usage records or redeem records.
 * The most recent setter call picks the list by setting mGiftMode, and getCount, getItem and
 * getView all read that flag. getView reuses recycled rows through a ViewHolder kept in the view's
 * tag. ViewHolder.setData then fills the row according to the mode and the item's type.
 */
package com.cysario.taroko.reward.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.ixletia.taroko.R
import com.ixletia.taroko.databinding.ItemBonusBinding
import com.ixletia.taroko.member.MemberActivity
import com.ixletia.taroko.model.GiftRedeemInfo
import com.ixletia.taroko.model.GiftUsage

class RewardBonusAdapter(private val activity: Activity) : BaseAdapter() {

    private var mGiftList: List<GiftUsage>? = null
    private var mRedeemList: List<GiftRedeemInfo>? = null

    /**
     * When true, rows come from mGiftList; when false, from mRedeemList. Only the two setters
     * change it.
     */
    private var mGiftMode = true

    class ViewHolder(val binding: ItemBonusBinding) {

        /**
         * A null item returns at once and leaves the row as it was last bound.
         */
        fun setData(bGiftMode: Boolean, obj: Any?) {

            if (obj == null) {
                return
            }

            // In gift mode, an item that is not a GiftUsage falls through to the GiftRedeemInfo
            // check.
            if (bGiftMode && obj is GiftUsage) {

                // Both branches set tvPrice, tvLocationSmall and tvReceiptNumber visibility because
                // a recycled row may last have shown the other mode.
                binding.tvPrice.visibility = View.VISIBLE
                binding.tvLocationSmall.visibility = View.GONE
                binding.tvReceiptNumber.visibility = View.VISIBLE
                var txtRe: String = binding.root.resources.getString(R.string.receipt_number) + (obj.receipt_number ?: "")

                // A return is detected by matching transactionName against the localized return
                // label; the already-returned note is then appended in parentheses after the
                // receipt number.
                if (binding.root.resources.getString(R.string.gift_transaction_name_return) == obj.transactionName) {
                    txtRe += " (" + binding.root.resources.getString(R.string.traction_name_already_return) + ")"
                }

                binding.tvReceiptNumber.text = txtRe
                binding.tvTitleName.text = obj.storeName

                binding.tvTime.text = obj.getTransactionInfoTime()
                binding.tvPrice.text = "NT " + obj.getTransactionInfo_ReceiptAmount()

                setBonus(obj.getTransactionInfo_IncomeIncrement(), obj.getTransactionInfo_IncomeDecrement())

            } else if (obj is GiftRedeemInfo) {
                binding.tvPrice.visibility = View.GONE
                binding.tvLocationSmall.visibility = View.VISIBLE
                binding.tvTitleName.text = obj.t557904_giftName
                binding.tvLocationSmall.text = obj.storeID
                binding.tvTime.text = obj.redeemTimeForShow

                // The card line is hidden when getCardLevelString gives an empty string, which
                // happens for a null card number or one shorter than 4 characters.
                val cardMemberID = obj.memberCardID
                val txtCardMemberID = getCardLevelString(cardMemberID)
                if (txtCardMemberID == "") {
                    binding.tvReceiptNumber.visibility = View.GONE
                } else {
                    binding.tvReceiptNumber.visibility = View.VISIBLE
                    binding.tvReceiptNumber.text = txtCardMemberID
                }
                setBonus(obj.redeemIncrement, obj.t557920_RedeemAmount)
            }
        }

        /**
         * Only positive amounts get a full-width sign, so increment 5 shows as "＋5點" and 0 shows
         * as "0點".
         */
        private fun setBonus(increment: Int, decrement: Int) {
            binding.tvGainedBonus.text = (if (increment > 0) "＋" else "") + increment.toString() + "點"
            binding.tvPaidBonus.text = (if (decrement > 0) "－" else "") + decrement.toString() + "點"
        }

        /**
         * Looks up the first four characters in MemberActivity.sCardNumberClassMap and joins the
         * result to the last four characters. A 16-character number, for example, uses characters
         * 0–3 as the key and shows characters 12–15.
         */
        private fun getCardLevelString(cardNumber: String?): String {

            if (cardNumber != null && cardNumber.length >= 4) {
                val classID = MemberActivity.sCardNumberClassMap.get(cardNumber.substring(0, 4))
                val cardID = cardNumber.substring(cardNumber.length - 4)

                return "$classID：$cardID"
            }

            return ""
        }
    }


    /**
     * Switches to gift mode and replaces only the gift list; the redeem list is kept for a later
     * switch back.
     */
    fun setDataGift(data: List<GiftUsage>?) {
        mGiftMode = true
        mGiftList = data
    }

    fun setDataRedeem(data: List<GiftRedeemInfo>?) {
        mGiftMode = false
        mRedeemList = data
    }

    // one method have two list, two list 的異質需求
    override fun getCount(): Int {
        // A null list in the current mode counts as zero rows.
        return if (mGiftMode) {
            if (mGiftList != null) mGiftList!!.size else 0
        } else {
            if (mRedeemList != null) mRedeemList!!.size else 0
        }
    }


    override fun getItem(position: Int): Any? {
        if (mGiftMode && position < mGiftList!!.size) {
            return mGiftList!![position]
        }

        // In redeem mode, a position at or past the end of the list gives null, which setData
        // ignores.
        return if (position < mRedeemList!!.size) {
            mRedeemList!![position]
        } else null

    }

    /**
     * Every row reports id 0.
     */
    override fun getItemId(position: Int): Long {

        return 0
    }

    /**
     * A new row is inflated and tagged with its holder only when no recycled view is given.
     * Otherwise the holder is taken back from the tag, so the binding is created once per row
     * view.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var result = convertView
        val viewHolder: ViewHolder
        if (convertView == null) {
            val binding = ItemBonusBinding.inflate(LayoutInflater.from(activity), parent, false)
            viewHolder = ViewHolder(binding)
            result = binding.root
            result.setTag(viewHolder)
        } else {
            viewHolder = result!!.tag as ViewHolder
        }

        viewHolder.setData(mGiftMode, getItem(position))

        return result
    }


}
