/*
 * Shows the usage history of one reward point. `launch` puts the `RewardPoint` into the intent as
 * JSON, and `initViews` reads it back, sets up the nav bar, builds a list header from it and sends
 * the usage request. `GetRewardPointUsageRequestListener` dismisses the shared progress dialog on
 * every outcome and fills the adapter only with a successful, non-empty list. `initViews` must set
 * `rewardPoint` and `getRewardPointString` before building `HeaderView`, because the header's
 * `init` reads both.
 */
package com.ixletia.taroko.coupon

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.text.Html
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
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityListBinding
import com.ixletia.taroko.model.GiftUsageList
import com.ixletia.taroko.model.RewardPoint
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi

class UseHistoryDetailActivity : BaseActivity() {

    private lateinit var bindingUseHistoryDetailActivity: ActivityListBinding
    private var headerView: HeaderView? = null

    private var progressDialog: ProgressDialog? = null
    private var rewardPoint: RewardPoint? = null
    private var adapter: GiftUsageAdapter? = null
    private var getRewardPointString: GetRewardPointString? = null



    override fun initViews() {
        bindingUseHistoryDetailActivity = ActivityListBinding.inflate(layoutInflater)
        setContentView(bindingUseHistoryDetailActivity.root)

        // `rewardPoint` must come out non-null, because `performRequest` and `HeaderView`
        // dereference it with `!!`.
        rewardPoint = Gson().fromJson(
            intent.getStringExtra(REWARD_POINT),
            RewardPoint::class.java
        )
        bindingUseHistoryDetailActivity.navbar.run {
            setSubTitleVisible(false)
            setTitle(R.string.use_history)
            setRightBtnIcon(R.drawable.ic_home)
            setRightBtnListener {
                CysarioMainActivity.launchAsClickHomeIcon(this@UseHistoryDetailActivity)
            }
            setBackBtnListener{
                this@UseHistoryDetailActivity.finish()
            }
        }

        // Created before the first `performRequest`, which shows it; `onDestroy` and the listener
        // also use `!!` on it.
        progressDialog = Utility.newCommonProgressDialog(this@UseHistoryDetailActivity)
        // Formats the name and balance into `red_remaining_str` and parses the result as HTML. For
        // example, a balance of 120 is passed as the string "120".
        getRewardPointString = GetRewardPointString { entity ->
            Html.fromHtml(
                getString(
                    R.string.red_remaining_str,
                    entity.rewardPointName,
                    Integer.toString(entity.getRewardPointBalance())
                )
            )
        }
        // Has to follow the `getRewardPointString` assignment, since the header's `init` calls it.
        this.headerView = HeaderView(bindingUseHistoryDetailActivity.simpleListview)
        // The header is added before the adapter is set; older `ListView` versions accept header
        // views only before `setAdapter`.
        bindingUseHistoryDetailActivity.simpleListview.addHeaderView(headerView!!.view)
        this.adapter = GiftUsageAdapter(this@UseHistoryDetailActivity)
        bindingUseHistoryDetailActivity.simpleListview.adapter = adapter
        performRequest()
        // Retry sends the request again and shows the dialog again. Rows already loaded stay until
        // a later successful, non-empty result replaces them.
        bindingUseHistoryDetailActivity.vgRetry.ivRetry.setOnClickListener {
            performRequest()
        }

    }

    /**
     * Requests the usage list for the reward point's ID, and the listener receives the result. The
     * dialog is shown once the call has been handed off.
     */
    private fun performRequest() {
        SkmApi.callUmall(
            SKM_API.GetRewardPointUsageRequest(
                this@UseHistoryDetailActivity,
                rewardPoint!!.rewardPointID
            ), GetRewardPointUsageRequestListener(this@UseHistoryDetailActivity)
        )
        progressDialog!!.show()
    }

    /**
     * Dismissing a dialog that is still showing keeps it from outliving the destroyed activity's
     * window.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (progressDialog!!.isShowing()) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Inner class, so the callbacks can reach the activity's `progressDialog` and `adapter`.
     */
    private inner class GetRewardPointUsageRequestListener(context: Context) :
        SKM_API.BaseAPIListener<GiftUsageList>(context, GiftUsageList::class.java, true) {

        override fun onRequestFailure(e: Throwable) {
            if (progressDialog!!.isShowing()) {
                progressDialog!!.dismiss()
            }
            super.onRequestFailure(e)
        }

        /**
         * A result the server marks as failed only closes the dialog; it doesn't call the
         * superclass, and the list is left unchanged.
         */
        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog!!.isShowing()) {
                progressDialog!!.dismiss()
            }
        }

        override fun onResultRequestSuccess(trans: GiftUsageList) {
            if (progressDialog!!.isShowing()) {
                progressDialog!!.dismiss()
            }

            // With an unsuccessful result code or a null or empty list, the adapter keeps its
            // earlier data, so the first load shows only the header.
            if (isSuccessRC && trans.giftUsageList != null && !trans.giftUsageList.isEmpty()) {
                adapter!!.setData(trans.giftUsageList)
                adapter!!.notifyDataSetChanged()
            }
        }
    }
    /**
     * Builds the list's header row from `rewardPoint`: the title and balance text, and the usage
     * place. It hides the second and third labels and the detail button.
     */
    inner class HeaderView(parent: ViewGroup) {
        var view: View =
            LayoutInflater.from(this@UseHistoryDetailActivity).inflate(R.layout.header_gift_detail, parent, false)
        var leftIcon: ImageView? = view.findViewById(R.id.img_left_icon)
        var label0: TextView? = view.findViewById(R.id.label0)
        var itemContainer: RelativeLayout? = view.findViewById(R.id.item_container)
        var rightContainer: ViewGroup? = view.findViewById(R.id.right_container)
        var btnDetail: ImageButton? = view.findViewById(R.id.btn_detail)
        var label1: TextView? = view.findViewById(R.id.label1)
        var label2: TextView? = view.findViewById(R.id.label2)
        var label3: TextView? = view.findViewById(R.id.label3)
        var label: TextView? = view.findViewById(R.id.label)

        init {
            leftIcon!!.setImageResource(R.drawable.ico_gift_vouchers)
            label0!!.text = getRewardPointString!!.getDescString(rewardPoint)
            label1!!.text = rewardPoint!!.rewardPointUsagePlace
            label2!!.visibility = View.GONE
            label3!!.visibility = View.GONE
            btnDetail!!.visibility = View.GONE
            itemContainer!!.setBackgroundResource(R.drawable.bg_listitem_underline)
            label!!.text = getString(R.string.use_brand_history)
            label!!.setTextColor(resources.getColor(R.color.gray))
        }
    }

    companion object {
        private const val TAG = "UseHistoryDetailActivity"

        /**
         * Extra key that `launch` writes and `initViews` reads.
         */
        const val REWARD_POINT: String = "rewardPoint"
        fun launch(activity: Activity, rewardPoint: RewardPoint) {
            val intent = Intent(activity, UseHistoryDetailActivity::class.java)
            intent.putExtra(
                REWARD_POINT,
                Gson().toJson(rewardPoint)
            )
            activity.startActivity(intent)
        }
    }

}
