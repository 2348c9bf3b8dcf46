/*
 * Shows one receipt as a scrolling list with a summary header. The companion's launch turns a
 * Receipt into JSON in an intent extra, and initViews parses it back into the receipt field.
 * initViews then builds an ordered list of AdapterData rows: products, subtotal, allowance, total,
 * payments, income and the receipt message. It hands these to ReceiptDetailAdapter and adds a
 * HeaderView as the list header. HeaderView reads the receipt field during construction, so that
 * field must be set first. Product and payment entries are fixed-width strings cut into fields by
 * ProductInfo and PaymentTermAndAmount.
 */
package com.ixletia.taroko.receipt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cysario.taroko.CysarioMainActivity
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.Utility.getThousandSeparatorString
import com.ixletia.taroko.databinding.ActivityInfoListBinding
import com.ixletia.taroko.databinding.HeaderReceiptDetailBinding
import com.ixletia.taroko.model.Receipt
import com.ixletia.taroko.receipt.ReceiptDetailAdapter.AdapterData
import com.ixletia.taroko.receipt.ReceiptDetailAdapter.AdapterData.Companion.newKeyValue
import com.ixletia.taroko.receipt.ReceiptDetailAdapter.AdapterData.Companion.newLabelText
import com.ixletia.taroko.receipt.ReceiptDetailAdapter.LineType

class ReceiptDetailActivity : BaseActivity() {
    /**
     * Set once in initViews from the intent JSON, and read by HeaderView's init.
     */
    private var receipt: Receipt? = null
    private var list: MutableList<AdapterData>? = null
    private var headerView: HeaderView? = null
    
    override fun initViews() {
        bindingReceiptDetailActivity = ActivityInfoListBinding.inflate(layoutInflater)
        setContentView(bindingReceiptDetailActivity.root)
        // With no extras, the screen finishes right after its content view is set and builds
        // nothing else.
        val extras = intent.extras ?: run {
            finish()
            return
        }
        val receiptJson = extras.getString(RECEIPT)
        receipt = try {
            Gson().fromJson(receiptJson, Receipt::class.java)
        } catch (e: JsonSyntaxException) {
            finish()
            return
        }
        bindingReceiptDetailActivity.navbar.setTitle(R.string.check_detail)
        bindingReceiptDetailActivity.navbar.rightImageView.setImageResource(R.drawable.ic_home)
        bindingReceiptDetailActivity.navbar.rightImageView.setOnClickListener {
            CysarioMainActivity.launchAsClickHomeIcon(this@ReceiptDetailActivity)
        }
        // The adapter shows rows in the order they are added here.
        list = mutableListOf()
        // A label row with no text opens the product section; another one opens the payment
        // section.
        list?.add(newLabelText(null))
        var totalPrice = 0
        // Each product adds a name row and a row with unit price, count and line total, plus a
        // discount row only when the discount is nonzero. For example, price 120 and amount 3 give
        // p = 360, and with discount 20 the subtotal grows by 340.
        for (s in receipt!!.t554212_ProductInfo) {
            val info = ProductInfo(s)
            val p = info.price_key * info.amount
            list?.add(newKeyValue(info.name, null, LineType.NO_LINE))
            list?.add(
                newKeyValue(
                    getThousandSeparatorString(info.price_key.toFloat()) + " ( X " + info.amount + " )",
                    getThousandSeparatorString(p.toFloat()),
                    LineType.INNER_LINE
                )
            )
            if (info.discount != 0) {
                list?.add(
                    newKeyValue(
                        getString(R.string.purchase_discount, info.discount_percentage.toString()),
                        "- " + getThousandSeparatorString(info.discount.toFloat()),
                        LineType.NO_LINE
                    )
                )
            }
            totalPrice += p - info.discount
        }
        val finalTotal: Int = receipt?.transactionAmount!!
        val moneyChanged: Int? = receipt?.transactionInfo_Income
        // The allowance is whatever the summed line totals exceed the transaction amount by. For
        // example, a subtotal of 340 and a transactionAmount of 300 give a row reading "- 40", and
        // the row is skipped when the difference is zero.
        val allowancePrice = totalPrice - finalTotal
        list?.add(
            newKeyValue(
                getString(R.string.minor_total),
                getThousandSeparatorString(totalPrice.toFloat()),
                LineType.NO_LINE,
                R.color.dark_gray
            )
        )
        if (allowancePrice != 0) {
            list?.add(
                newKeyValue(
                    getString(R.string.purchase_allowance),
                    "- " + getThousandSeparatorString(allowancePrice.toFloat()),
                    LineType.NO_LINE,
                    R.color.dark_gray
                )
            )
        }
        list?.add(
            newKeyValue(
                getString(R.string.total),
                getThousandSeparatorString(finalTotal.toFloat()),
                LineType.NO_LINE,
                R.color.dark_gray
            )
        )
        list?.add(newLabelText(null))
        // One row per payment record, showing its parsed name and amount.
        for (s in receipt!!.t554211_PaymentTermAndAmount) {
            val amount = PaymentTermAndAmount(s)
            list?.add(
                newKeyValue(
                    amount.name,
                    getThousandSeparatorString(amount.price.toFloat()),
                    LineType.NO_LINE
                )
            )
        }
        // The income row appears only when transactionInfo_Income is non-null.
        if (moneyChanged != null) {
            list?.add(
                newKeyValue(
                    getString(R.string.receipt_sum),
                    getThousandSeparatorString(moneyChanged.toFloat()),
                    LineType.NO_LINE
                )
            )
        }
        // The receipt message closes the list as a gray label row.
        list?.add(newLabelText(receipt?.receiptMessage, R.color.gray_555))
        // The header is attached before the adapter is set, so it sits ahead of the adapter's
        // rows.
        headerView = HeaderView(bindingReceiptDetailActivity.allGiftList)
        bindingReceiptDetailActivity.allGiftList.addHeaderView(headerView!!.binding.root)
        bindingReceiptDetailActivity.allGiftList.setAdapter(ReceiptDetailAdapter(this, list!!))
    }

    /**
     * Inflated with attachToRoot false, so the list itself places the root view; every field is
     * filled from receipt inside init.
     */
    inner class HeaderView(parent: ViewGroup?) {
        lateinit var binding: HeaderReceiptDetailBinding
        init {
            binding = HeaderReceiptDetailBinding.inflate(LayoutInflater.from(this@ReceiptDetailActivity), parent, false)
            // With two or more lines, the second line is the name and the first is the address. A
            // single line is used for both.
            val shopNames: Array<String?> =
                receipt?.t554208_ShopName!!.split("\n".toRegex()).toTypedArray()
            if (shopNames.size > 1) {
                binding.tvName.setText(shopNames[1])
            } else {
                binding.tvName.setText(shopNames[0])
            }
            // The sale label is shown only when the transaction name contains that exact text; any
            // other name shows the second label.
            if (receipt?.t554213_TransactionName!!.contains("銷售")) {
                binding.tvSellType.setText("銷售")
            } else {
                binding.tvSellType.setText("預售")
            }
            binding.tvAddress.setText(shopNames[0])
            // The first space-separated token is the date and the second the time. A value without
            // a space makes index 1 throw.
            val timeStrings: Array<String?> =
                receipt?.transactionInfoTime!!.split(" ".toRegex()).toTypedArray()
            binding.tvDate.setText(timeStrings[0])
            binding.tvTime.setText(timeStrings[1])
            binding.tvNumber.setText(receipt?.t554209_ReceiptID)
            binding.tvPrice.setText(getThousandSeparatorString(receipt!!.transactionInfo_Income.toFloat()))
            val membercard = receipt?.t554222_MemberCardName
            if (membercard != null) {
                // Shows the label, the card name and the last four characters of the member card
                // number. A number shorter than four characters makes substring throw.
                binding.tvCardType.setText((getString(R.string.membercard_type)
                        + membercard + " "
                        + receipt?.t554221_MemberCardNumber!!
                    .substring(receipt?.t554221_MemberCardNumber!!.length - 4)))
            } else {
                binding.tvCardType.visibility = View.GONE
            }
            val receiptCard = receipt?.t554223_ReceiptCardNumber
            if (receiptCard != null) {
                // The card name and a trailing space are included only when the name is non-null;
                // the number is cut to its last four characters.
                binding.tvReceiptCardType.setText((getString(R.string.receipt_card_type)
                        + (if (receipt?.t554224_ReceiptCardName == null) "" else receipt?.t554224_ReceiptCardName + " ")
                        + receiptCard.substring(receipt?.t554223_ReceiptCardNumber!!.length - 4)))
            } else {
                binding.tvReceiptCardType.visibility = View.GONE
            }
            // The donate flag "1" takes precedence over the printed flag.
            if (receipt!!.t554225_ReceiptDonate == "1") {
                binding.tvReceiptPrintType.setText(getString(R.string.receipt_print_type) + "已捐贈")
            } else {
                if (receipt?.t554214_PrintedReceipt == "1") {
                    binding.tvReceiptPrintType.setText(getString(R.string.receipt_print_type) + "已列印")
                } else {
                    binding.tvReceiptPrintType.setText(getString(R.string.receipt_print_type) + "未列印")
                }
            }
            val status = receipt!!.t554220_GiftRedeemStatus
            // A missing or empty redeem status is shown as returned
            val code = if (status == null || status.isEmpty()) 'R' else status[0]
            when (code) {
                '0' -> binding.tvStatus.visibility = View.GONE
                '1' -> {
                    binding.tvStatus.setText(R.string.changed_via_brand)
                    setTopCompoundDrawable(binding.tvStatus, R.drawable.img_detail_paper)
                }
                '2' -> {
                    binding.tvStatus.setText(R.string.changed_via_app)
                    setTopCompoundDrawable(binding.tvStatus, R.drawable.img_detail_2cellphone)
                }
                'R' -> {
                    binding.tvStatus.setText(R.string.purchase_returned)
                    setTopCompoundDrawable(binding.tvStatus, R.drawable.img_detail_box)
                }
            }
        }

        /**
         * setCompoundDrawables draws nothing without bounds, so the bounds are set to the
         * drawable's minimum size first. A null drawable clears the top slot.
         */
        private fun setTopCompoundDrawable(textView: TextView?, rId: Int) {
            val drawable = ContextCompat.getDrawable(this@ReceiptDetailActivity, rId)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            textView?.setCompoundDrawables(null, drawable, null, null)
        }
    }

    // Parses a fixed-width product record
    private inner class ProductInfo(item: String) {
        /**
         * Columns: 20–30 count, 30–40 unit price, 40–45 percentage, 45–55 discount, 55–65
         * allowance, and the name from 65 on. String.toInt throws on any non-digit, so fields must
         * be digit-only, for example zero-padded.
         */
        var amount: Int = item.substring(20, 30).toInt()
        var price_key: Int = item.substring(30, 40).toInt()
        var discount_percentage: Int

        var discount: Int
        var allowance: Int
        var name: String

        init {
            val percentage = item.substring(40, 45).toInt()
            // Multiples of ten are divided by ten: 900 becomes 90 and 0 stays 0, while 85 is kept
            // as is.
            discount_percentage = if (percentage % 10 == 0) percentage / 10 else percentage
            discount = item.substring(45, 55).toInt()
            allowance = item.substring(55, 65).toInt()
            name = item.substring(65)
        }
    }

    // Parses a fixed-width payment record
    private inner class PaymentTermAndAmount(item: String) {
        /**
         * The amount is in columns 10–20. A record longer than 40 characters gets a name of
         * columns 20–40, "#", then columns 40–44, which needs at least 44 characters. Shorter
         * records use everything from column 20.
         */
        var price: Int = item.substring(10, 20).toInt()
        var name : String? = if (item.length > 40) {
            item.substring(20, 40) + "#" + item.substring(40, 44)
        } else {
            item.substring(20)
        }
    }

    /**
     * Assigned first thing in initViews; every later view access goes through it.
     */
    private lateinit var bindingReceiptDetailActivity: ActivityInfoListBinding

    companion object {
        private const val TAG = "ReceiptDetailActivity"
        /**
         * Extra key shared by launch and initViews.
         */
        private const val RECEIPT = "receipt"
        @JvmStatic
        fun launch(activity: Activity, receipt: Receipt?) {
            val intent = Intent(activity, ReceiptDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString(RECEIPT, Gson().toJson(receipt))
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }
}
