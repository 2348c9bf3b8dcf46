/*
 * Shows the receipts tied to one gift redemption. A caller opens it through launch, which passes
 * the redemption as a JSON intent extra; initViews parses it back, sets up the nav bar, a header
 * row describing the redemption and a receipt adapter, then requests the receipts. Each request
 * shows a shared progress dialog, which the listener dismisses on both success and failure. An
 * empty result reuses the retry view to show an empty-data message; otherwise the adapter is
 * filled. giftRedeemInfo must be parsed before HeaderView is built, because the header reads it.
 */
package com.ixletia.taroko.coupon

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.cysario.taroko.CysarioMainActivity
import com.google.gson.Gson
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.ErrorViewInterface
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityListBinding
import com.ixletia.taroko.model.GiftReceiptInfo
import com.ixletia.taroko.model.GiftRedeemInfo
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi

class RedeemHistoryDetailActivity : BaseActivity() {

    private lateinit var bindingRedeemHistoryDetailActivity: ActivityListBinding
    private lateinit var progressDialog: ProgressDialog
    private lateinit var adapter: ReceiptAdapter
    private lateinit var headerView: HeaderView
    /**
     * Stays null until initViews parses the intent extra. The header dereferences it with !!, so a
     * null redemption fails there.
     */
    private var giftRedeemInfo: GiftRedeemInfo? = null

    companion object {
        private val TAG = RedeemHistoryDetailActivity::class.java.simpleName
        const val GIFT_REDEEM_INFO = "giftRedeemInfo"
        fun launch(activity: Activity, giftRedeemInfo: GiftRedeemInfo?) {
            val intent = Intent(activity, RedeemHistoryDetailActivity::class.java)
            // The redemption travels as a JSON string under GIFT_REDEEM_INFO, and initViews reads
            // it back with the same key and Gson.
            intent.putExtra(GIFT_REDEEM_INFO, Gson().toJson(giftRedeemInfo))
            activity.startActivity(intent)
        }
    }

    override fun initViews() {
        bindingRedeemHistoryDetailActivity = ActivityListBinding.inflate(layoutInflater)
        val view = bindingRedeemHistoryDetailActivity.root
        setContentView(view)

        // This parse has to come before HeaderView is constructed below, since its init block
        // reads giftRedeemInfo.
        giftRedeemInfo = Gson().fromJson(intent.getStringExtra(GIFT_REDEEM_INFO),
            GiftRedeemInfo::class.java)

        bindingRedeemHistoryDetailActivity.navbar.run {
            setSubTitleVisible(false)
            setTitle(R.string.redeem_history)
            setRightBtnIcon(R.drawable.ic_home)
            setRightBtnListener { CysarioMainActivity.launchAsClickHomeIcon(this@RedeemHistoryDetailActivity) }
            setBackBtnListener { finish() }
        }

        progressDialog = Utility.newCommonProgressDialog(this@RedeemHistoryDetailActivity)
        headerView = HeaderView(bindingRedeemHistoryDetailActivity.simpleListview)
        // The header is added before the adapter is attached, which is the order ListView required
        // on older platform versions.
        bindingRedeemHistoryDetailActivity.simpleListview.addHeaderView(headerView.view)
        adapter = ReceiptAdapter(this@RedeemHistoryDetailActivity)
        bindingRedeemHistoryDetailActivity.simpleListview.adapter = adapter

        performRequest()

        // Tapping the retry icon sends the same request again, whether the view is showing an
        // error or the empty-data message.
        bindingRedeemHistoryDetailActivity.vgRetry.ivRetry.setOnClickListener {
            performRequest()
        }
    }

    private fun performRequest() {
        SkmApi.callUmall(
            SKM_API.GetReceiptsOfGiftRequest(this@RedeemHistoryDetailActivity, giftRedeemInfo),
            GetReceiptsOfGiftRequestListener(this@RedeemHistoryDetailActivity)
        )
        // The dialog is shown after the call is issued, and only the listener callbacks or
        // onDestroy dismiss it.
        progressDialog.show()
    }

    /**
     * Hands the retry icon, text and container to the base listener as its error view, and parses
     * responses as GiftReceiptInfo.
     */
    private inner class GetReceiptsOfGiftRequestListener constructor(context: Context) : SKM_API.BaseAPIUIListener<GiftReceiptInfo>(
        context, GiftReceiptInfo::class.java,
        ErrorViewInterface.ErrorView(
            bindingRedeemHistoryDetailActivity.vgRetry.ivRetry,
            bindingRedeemHistoryDetailActivity.vgRetry.tvRetry,
            bindingRedeemHistoryDetailActivity.vgRetry.root)
    ) {

        override fun onRequestFailure(e: Throwable) {
            // The isShowing check keeps a dismiss from running when the dialog is already gone.
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccess(trans: GiftReceiptInfo) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }

            // isSuccessRC comes from the base listener. When it is false, this method only closes
            // the dialog and changes nothing else.
            if (isSuccessRC) {
                // A null or empty receipt list counts as no data. The retry container shows the
                // emptyData text with the base listener's drawableRId icon, and the list stays
                // unchanged.
                if (trans.receipts == null || trans.receipts.isEmpty()) {
                    message = getString(R.string.emptyData)
                    bindingRedeemHistoryDetailActivity.vgRetry.ivRetry.setImageResource(drawableRId)
                    bindingRedeemHistoryDetailActivity.vgRetry.tvRetry.text = message
                    bindingRedeemHistoryDetailActivity.vgRetry.root.visibility = View.VISIBLE
                } else {
                    // The adapter only takes the new list after setData, and the list view redraws
                    // once it is notified.
                    adapter.setData(trans.receipts)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    inner class HeaderView constructor(root: ViewGroup) {

        var view: View
        var label0: TextView
        var label1: TextView
        var label2: TextView
        var label3: TextView
        var leftIcon: ImageView
        var btnDetail: ImageButton
        var itemContainer: RelativeLayout
        var rightContainer: ViewGroup
        var label: TextView

        init {
            view = LayoutInflater.from(this@RedeemHistoryDetailActivity).inflate(
                R.layout.header_gift_detail, root, false)
            leftIcon = view.findViewById<View>(R.id.img_left_icon) as ImageView
            label0 = view.findViewById<View>(R.id.label0) as TextView
            itemContainer = view.findViewById<View>(R.id.item_container) as RelativeLayout
            rightContainer = view.findViewById<View>(R.id.right_container) as ViewGroup
            btnDetail = view.findViewById<View>(R.id.btn_detail) as ImageButton
            label1 = view.findViewById<View>(R.id.label1) as TextView
            label2 = view.findViewById<View>(R.id.label2) as TextView
            label3 = view.findViewById<View>(R.id.label3) as TextView
            label = view.findViewById<View>(R.id.label) as TextView

            leftIcon.setImageResource(R.drawable.skm_icon_list)
            // This throws if the activity was launched with a null redemption.
            label0.text = RedeemHistoryAdapter.getDescString(this@RedeemHistoryDetailActivity, giftRedeemInfo!!)
            label1.text = giftRedeemInfo!!.storeID
            label2.text = getString(R.string.redeemed_date, giftRedeemInfo!!.redeemTimeForShow)
            // The third label and the detail button are hidden, so the header shows description,
            // store, redeemed date and a section label.
            label3.visibility = View.GONE
            btnDetail.visibility = View.GONE
            itemContainer.setBackgroundResource(R.drawable.bg_listitem_underline)
            label.text = getString(R.string.the_redeemed_receipt)
            label.setTextColor(resources.getColor(R.color.gray))
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dismissing here keeps a dialog that is still open for an unfinished request from
        // outliving the activity's window.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }
}
