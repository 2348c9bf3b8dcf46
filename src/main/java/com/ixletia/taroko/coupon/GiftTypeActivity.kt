/*
 * Lets the user pick one gift type from a single-choice list and returns it to the caller as an
 * activity result. launchForResult passes a three-character promotion status and the previously
 * chosen row. initViews turns the status flags into rows, keeping labels for the adapter and
 * numeric codes in the giftTypeList field in the same order, so a checked row index maps straight
 * to its code. confirm reads the checked row and sends back its code, label and index for
 * REQUEST_CODE.
 */
package com.ixletia.taroko.coupon

import android.app.Activity
import android.content.Intent
import android.widget.ListView
import com.cysario.taroko.CysarioMainActivity
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.databinding.ActivityDayShoppingStoreBinding

class GiftTypeActivity : BaseActivity() {
    private lateinit var bindingGiftTypeActivity: ActivityDayShoppingStoreBinding


    companion object {
        private const val TAG = "GiftTypeActivity"

        const val REQUEST_CODE = 212
        const val GIFT_TYPE = "GiftType"
        const val GIFT_NAME = "GiftName"
        const val POSITION = "position"

        const val PROMOTION_STATUS = "promotionStatus"

        fun launchForResult(activity: Activity, promotionStatus: String?, position: Int) {
            val intent = Intent(activity, GiftTypeActivity::class.java)
            intent.putExtra(PROMOTION_STATUS, promotionStatus)
            intent.putExtra(POSITION, position)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    private var promotionStatus: String? = null
    private var position: Int = 0

    private var giftTypeList: ArrayList<Int>? = null


    private var adapter: GiftTypeAdapter? = null

    override fun initViews() {
        bindingGiftTypeActivity = ActivityDayShoppingStoreBinding.inflate(layoutInflater)
        setContentView(bindingGiftTypeActivity.root)


        promotionStatus = intent.getStringExtra(PROMOTION_STATUS)
        // A missing POSITION extra gives -1, which skips restoring a checked row below.
        position = intent.getIntExtra(POSITION, -1)

        bindingGiftTypeActivity.navbar.setTitle(R.string.coupon_choose)
        bindingGiftTypeActivity.navbar.rightImageView.setImageResource(R.drawable.ic_home)
        bindingGiftTypeActivity.navbar.rightImageView.setOnClickListener {
            CysarioMainActivity.launchAsClickHomeIcon(
                this
            )
        }
        bindingGiftTypeActivity.allGiftList.choiceMode = ListView.CHOICE_MODE_SINGLE


        val giftTypeList = ArrayList<GiftTypeAdapter.GiftType>()
        // The local list holds the rows shown, while this field holds their codes 0, 1 and 2 at
        // matching indices, so both must grow in step.
        this.giftTypeList = ArrayList()

        // Each character is a flag: '1' at index 0, 1 or 2 enables goods coupon, point to coupon
        // or special bank gift. For example, "011" gives the rows point to coupon and special bank
        // gift with codes [1, 2]. Any other length leaves the list empty.
        if (promotionStatus?.length == 3) {
            // 商品券
            if (promotionStatus?.get(0) == '1') {
                giftTypeList.add(
                    GiftTypeAdapter.GiftType(
                        getString(R.string.goods_coupon),
                        null
                    )
                )
                this.giftTypeList!!.add(0)
                if (promotionStatus?.get(1) == '1') {
                    giftTypeList.add(
                        GiftTypeAdapter.GiftType(
                            getString(R.string.point_to_coupon),
                            null
                        )
                    )
                    this.giftTypeList!!.add(1)
                }
            } else {
                if (promotionStatus?.get(1) == '1') {
                    giftTypeList.add(
                        GiftTypeAdapter.GiftType(
                            getString(R.string.point_to_coupon),
                            null
                        )
                    )
                    this.giftTypeList!!.add(1)
                }
            }


            if (promotionStatus?.get(2) == '1') {
                giftTypeList.add(
                    GiftTypeAdapter.GiftType(
                        getString(R.string.special_bank_gift),
                        null
                    )
                )
                this.giftTypeList!!.add(2)
            }
        }


        adapter = GiftTypeAdapter(this, giftTypeList)
        bindingGiftTypeActivity.allGiftList.adapter = adapter

        // The index counts rows after filtering, the same value confirm returned under POSITION on
        // an earlier visit.
        if (position >= 0) {
            bindingGiftTypeActivity.allGiftList.setItemChecked(position, true)
        }

        bindingGiftTypeActivity.btnConfirm.setOnClickListener {
            confirm()
        }
    }

    fun confirm() {
        // With no row checked, nothing is returned and the screen stays open.
        if (bindingGiftTypeActivity.allGiftList.checkedItemCount <= 0) return

        position = bindingGiftTypeActivity.allGiftList.checkedItemPosition

        // For example, with status "011" and row 1 checked, the code sent back is 2.
        val giftType = giftTypeList!![position]

        val intent = Intent()
        intent.putExtra(GIFT_TYPE, giftType)
        intent.putExtra(GIFT_NAME, adapter!!.getItem(position).label)
        intent.putExtra(POSITION, position)
        setResult(Activity.RESULT_OK, intent)
        this.finish()
    }

}
