/*
 * Shows a read-only list of redeemed gifts that share one gift type, using a gift list and a type
 * code passed in as intent extras by launch. The JSON gift list is parsed once in initViews and
 * filtered down to the requested type. A label formatter chosen by the type code turns each gift
 * into HTML text. Each gift then becomes two InfoAdapter rows, and the rows are handed to the list
 * view.
 */
package com.ixletia.taroko.coupon

import android.app.Activity
import android.content.Intent
import android.text.Html
import com.cysario.taroko.CysarioMainActivity
import com.google.gson.Gson
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.InfoAdapter
import com.ixletia.taroko.databinding.ActivityInfoListBinding
import com.ixletia.taroko.model.GiftInfo
import com.ixletia.taroko.model.GiftList

class CouponListActivity: BaseActivity() {
    private lateinit var bindingCouponListActivity: ActivityInfoListBinding

    private var giftList: GiftList? = null
    private var giftType: String? = null

    private var list: ArrayList<InfoAdapter.AdapterData>? = null
    private lateinit var adapter: InfoAdapter

    override fun initViews() {
        bindingCouponListActivity = ActivityInfoListBinding.inflate(layoutInflater)
        setContentView(bindingCouponListActivity.root)

        // The gift list arrives as the JSON string written by launch, so Gson parses it back into
        // a GiftList here.
        giftList = Gson().fromJson(intent.getStringExtra(GIFT_LIST), GiftList::class.java)
        giftType = intent.getStringExtra(GIFT_TYPE)
        bindingCouponListActivity.navbar.setTitle(R.string.the_redeemed_gift)
        bindingCouponListActivity.navbar.rightImageView.setImageResource(R.drawable.ic_home)
        bindingCouponListActivity.navbar.rightImageView.setOnClickListener {
            CysarioMainActivity.launchAsClickHomeIcon(this)
        }

        list = arrayListOf()
        val giftInfoList = arrayListOf<GiftInfo>()
        // The gift list and its giftInfos must be present, or the !! throws a
        // NullPointerException; a null giftType keeps only the gifts whose type is also null.
        for (giftInfo in giftList?.giftInfos!!) {
            if (giftInfo.giftType == giftType) {
                giftInfoList.add(giftInfo)
            }
        }
        // Type "C" formats the name with getCouponAmount() and type "P" with
        // getMaxGiftRedeemAmount(), each through its own string resource.
        val getGiftNameString: GetGiftNameString = if (giftType == "C") {
            object : GetGiftNameString {
                override fun getGiftNameString(giftInfo: GiftInfo?): String {
                    return getString(R.string.red_money_str, giftInfo?.giftName, giftInfo?.getCouponAmount().toString())
                }
            }
        } else if (giftType == "P") {
            object : GetGiftNameString {
                override fun getGiftNameString(giftInfo: GiftInfo?): String {
                    return getString(R.string.red_point_str, giftInfo?.giftName, giftInfo?.getMaxGiftRedeemAmount().toString())
                }
            }
        } else {
            // Any other type code, including null, shows the bare gift name.
            object : GetGiftNameString {
                override fun getGiftNameString(giftInfo: GiftInfo?): String? {
                    return giftInfo?.giftName
                }
            }
        }

        // Each gift adds two rows, so three matching gifts give six rows, and only the duration
        // row of the third gift (i == 2) gets BOTTOM_LINE.
        val count = giftInfoList.size
        for (i in 0 until count) {
            val giftInfo = giftInfoList[i]
            var lineType = InfoAdapter.LineType.INNER_LINE
            if (i == count - 1) {
                lineType = InfoAdapter.LineType.BOTTOM_LINE
            }
            // The name row is parsed as HTML, so markup in the string resources renders, and it
            // never draws a separator.
            list!!.add(
                InfoAdapter.AdapterData.newDisabledEditText(
                    Html.fromHtml(getGiftNameString.getGiftNameString(giftInfo)),
                    R.drawable.skm_icon_list, InfoAdapter.LineType.NO_LINE, ""
                )
            )
            // The duration row carries the separator: an inner line between gifts and a bottom
            // line after the last one.
            list!!.add(
                InfoAdapter.AdapterData.newDisabledEditText(
                    giftInfo.durationName, android.R.color.transparent, lineType, ""
                )
            )
        }

        adapter = InfoAdapter(this, list)
        bindingCouponListActivity.allGiftList.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        private const val TAG = "CouponListActivity"

        const val GIFT_LIST = "GiftList"
        const val GIFT_TYPE = "GiftType"

        @JvmStatic
        fun launch(activity: Activity, giftList: GiftList?, type: String?) {
            val intent = Intent(activity, CouponListActivity::class.java)
            // The gift list travels as a JSON string and initViews parses it back.
            intent.putExtra(GIFT_LIST, Gson().toJson(giftList))
            intent.putExtra(GIFT_TYPE, type)
            activity.startActivity(intent)
        }
    }
}
