/*
 * Shows a two-tab walkthrough in which the goods coupon tab and the point coupon tab share one
 * header and one walkthrough view. initViews registers the tab listener first, then builds the
 * header and both adapters, and finally checks the goods tab so the listener fills in the first
 * header text and adapter. Each later tab change only swaps the two header strings and the
 * adapter. The tab backgrounds and text colors are set once at the end, from the member's highest
 * card number.
 */
package com.ixletia.taroko.coupon

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cysario.taroko.CysarioMainActivity
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.WalkThroughAdapter
import com.ixletia.taroko.databinding.ActivityWalkthroughCouponBinding
import com.ixletia.taroko.member.MemberHelper

class CouponWalkThroughActivity : BaseActivity() {

    private lateinit var bindingCouponWalkThroughActivity: ActivityWalkthroughCouponBinding

    /**
     * Both adapters are built once in initViews and swapped in by the tab listener rather than
     * rebuilt on each switch.
     */
    private var pointAdapter: WalkThroughAdapter? = null
    private var couponAdapter: WalkThroughAdapter? = null
    var headerView: HeaderView? = null

    override fun initViews() {
        bindingCouponWalkThroughActivity = ActivityWalkthroughCouponBinding.inflate(
            layoutInflater
        )
        setContentView(bindingCouponWalkThroughActivity.root)
        bindingCouponWalkThroughActivity.navbar.setTitle(R.string.coupon_walkthrough)
        bindingCouponWalkThroughActivity.navbar.rightImageView.setImageResource(R.drawable.ic_home)
        bindingCouponWalkThroughActivity.navbar.rightImageView
            .setOnClickListener { CysarioMainActivity.launchAsClickHomeIcon(this) }
        // The listener dereferences headerView with !!, so it must not fire before headerView is
        // assigned below.
        bindingCouponWalkThroughActivity.groupTab
            .setOnCheckedChangeListener n@{ group, checkedId ->
                when (checkedId) {
                    R.id.rb_goods_coupon -> {
                        headerView!!.tv_outline!!.setText(R.string.gift_teach_coupon_outline)
                        headerView!!.tv_outline2!!.setText(R.string.gift_teach_coupon_outline2)
                        bindingCouponWalkThroughActivity.walkthroughView.setAdapter(couponAdapter)
                        return@n
                    }
                    R.id.rb_point_coupon -> {
                        headerView!!.tv_outline!!.setText(R.string.gift_teach_point_outline)
                        headerView!!.tv_outline2!!.setText(R.string.gift_teach_point_outline2)
                        bindingCouponWalkThroughActivity.walkthroughView.setAdapter(pointAdapter)
                        return@n
                    }
                }
            }
        headerView = HeaderView(bindingCouponWalkThroughActivity.walkthroughView)
        // The header is attached once to the walkthrough view and stays in place while the adapter
        // under it changes.
        bindingCouponWalkThroughActivity.walkthroughView.addHeaderView(headerView!!.view)
        couponAdapter = WalkThroughAdapter(this, "img_teach_money", 24, 2)
        pointAdapter = WalkThroughAdapter(this, "img_teach_token", 12, 2)
        // Checking the goods tab here runs the listener above, which is why headerView and
        // couponAdapter are built first; moving this line earlier would hit the !! on a null
        // headerView.
        bindingCouponWalkThroughActivity.rbGoodsCoupon.setChecked(true)
        changeColorWithCardLevel()
    }

    /**
     * Inflates the teaching header and keeps its two outline text views so the tab listener can
     * rewrite them.
     */
    inner class HeaderView(parent: ViewGroup?) {
        var view: View
        var tv_outline: TextView?
        var tv_outline2: TextView?

        init {
            // Passing parent with attachToRoot false gives the root layout params for that parent
            // without adding it; addHeaderView in initViews does the adding.
            view = LayoutInflater.from(this@CouponWalkThroughActivity)
                .inflate(R.layout.header_teach_advance, parent, false)
            tv_outline = view.findViewById(R.id.tv_outline)
            tv_outline2 = view.findViewById(R.id.tv_outline2)
            view.setBackgroundResource(android.R.color.white)
        }
    }

    // Tab backgrounds and text colors follow the member's highest card level
    private fun changeColorWithCardLevel() {
        var textColorStateID = R.color.cate_switch_text_color
        var leftBg = R.drawable.btn_cate_left_switch
        var rightBg = R.drawable.btn_cate_right_switch
        val cardNumber = MemberHelper.getHighestClassCardNumber(this)
        if (cardNumber != null) {
            // Starts from the default colors; a null card number, "9504" or any number not listed
            // keeps them, while "9501" and "9502" share the black set.
            when (cardNumber) {
                "9503" -> {
                    leftBg = R.drawable.btn_cate_left_switch_sliver
                    rightBg = R.drawable.btn_cate_right_switch_sliver
                    textColorStateID = R.color.cate_switch_text_color_sliver
                }
                "9504" -> {
                }
                "9501" -> {
                    textColorStateID = R.color.cate_switch_text_color_black
                    rightBg = R.drawable.btn_cate_right_switch_black
                    leftBg = R.drawable.btn_cate_left_switch_black
                }
                "9502" -> {
                    textColorStateID = R.color.cate_switch_text_color_black
                    rightBg = R.drawable.btn_cate_right_switch_black
                    leftBg = R.drawable.btn_cate_left_switch_black
                }
            }
        }
        // The goods tab takes the left background and the point tab the right one, both with the
        // same color state list.
        bindingCouponWalkThroughActivity.rbGoodsCoupon.setBackgroundResource(leftBg)
        bindingCouponWalkThroughActivity.rbGoodsCoupon.setTextColor(
            ContextCompat.getColorStateList(
                this,
                textColorStateID
            )
        )
        bindingCouponWalkThroughActivity.rbPointCoupon.setBackgroundResource(rightBg)
        bindingCouponWalkThroughActivity.rbPointCoupon.setTextColor(
            ContextCompat.getColorStateList(
                this,
                textColorStateID
            )
        )
    }

    companion object {
        private const val TAG = "CouponWalkthroughActivity"

        /**
         * Starts the walkthrough with no extras, since initViews reads nothing from the intent.
         */
        fun launch(activity: Activity) {
            val intent = Intent(activity, CouponWalkThroughActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
