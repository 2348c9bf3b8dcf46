/*
 * Shows a paged tutorial in a ViewPager with a dot indicator and Back/Next buttons, under a nav
 * bar with back and home actions and a two-option radio tab. onCreateView builds it in order:
 * first the tab listener and adapter, then the pager, indicator and page listener, then a tab
 * theme picked from the member's highest-class card number. The tab listener and the page listener
 * both set the Back/Next visibility. The binding exists only between onCreateView and
 * onDestroyView, so updateMode works only while the view exists.
 */
package com.ixletia.taroko.parking.newparking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.cysario.taroko.CysarioMainActivity
import com.ixletia.taroko.R
import com.ixletia.taroko.databinding.FragmentParkingLearnBinding
import com.ixletia.taroko.member.MemberHelper

class PayLearnFragment : Fragment() {
    private var _binding: FragmentParkingLearnBinding? = null

    /** 取得binding只有在onCreateView到onDestroyView之間有效  */
    private val binding get() = _binding!!
    /**
     * Created in onCreateView and read by the tab listener and the Next button, so it must be
     * assigned before any tab is checked.
     */
    lateinit var mAdapter: PayLearnAdapter


    var mState: String = ""

    /**
     * Resource IDs for the tab backgrounds and text color; they stay 0 until onCreateView picks
     * them from the card number.
     */
    var mLeftDrawable: Int = 0

    var mRightDrawable: Int = 0

    var mTextColor: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentParkingLearnBinding.inflate(inflater, container, false)
        val rootView = binding.root

        // Any tab change resets the buttons to the first-page state, but only the parking tab
        // reattaches the adapter, so checking rb_smpay leaves the pager content as it was.
        binding.groupTab.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_parking -> {
                    binding.viewpager.adapter = mAdapter
                    mAdapter.notifyDataSetChanged()
                }
            }
            binding.btnBack.visibility = View.INVISIBLE
            binding.btnNext.visibility = View.VISIBLE

        }

        // Must come before the isChecked calls below: checking rbParking fires the group listener,
        // which reads this lateinit field and would throw if it were still unset.
        mAdapter = PayLearnAdapter()

        binding.navbar.setTitle(R.string.parking_learn)
        binding.navbar.setBackBtnVisible(true)
        binding.navbar.setBackBtnListener {
            activity?.onBackPressed()
        }

        binding.navbar.rightImageView.setImageResource(R.drawable.ic_home)
        binding.navbar.rightImageView.setOnClickListener {
            CysarioMainActivity.launchAsClickHomeIcon(activity!!)
        }

        binding.rbSmpay.isChecked = false
        // Selecting parking here runs the tab listener, so the adapter is attached and Back is
        // hidden before the pager setup below.
        binding.rbParking.isChecked = true


        binding.viewpager.adapter = mAdapter
        mAdapter.notifyDataSetChanged()
        binding.circleIndicator.setViewPager(binding.viewpager)
        binding.circleIndicator.radius = resources.getDimension(R.dimen.point_radius)
        binding.circleIndicator.setFillColor(
            ContextCompat.getColor(
                rootView.context,
                R.color.indicator_fill
            )
        )
        binding.circleIndicator.setPageColor(
            ContextCompat.getColor(
                rootView.context,
                R.color.indicator_bg
            )
        )

        binding.viewpager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Index 0 hides Back, index 6 hides Next, and every other page shows both; for
                // example, moving from page 6 to page 5 takes the else branch and brings Next
                // back.
                when (position) {
                    0 -> binding.btnBack.visibility = View.INVISIBLE
                    6 -> {
                        binding.btnNext.visibility = View.INVISIBLE
                        binding.btnBack.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.btnNext.visibility = View.VISIBLE
                        binding.btnBack.visibility = View.VISIBLE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        binding.btnNext.setOnClickListener {
            if (binding.viewpager.currentItem < mAdapter.count)
                // Advancing the page triggers onPageSelected, which then updates which buttons are
                // visible.
                binding.viewpager.currentItem = binding.viewpager.currentItem + 1
        }

        binding.btnBack.setOnClickListener {
            // Stops at index 0 so Back never asks for a negative page.
            if (binding.viewpager.currentItem != 0)
                binding.viewpager.currentItem = binding.viewpager.currentItem - 1
        }

        val cardNumber: String? = MemberHelper.getHighestClassCardNumber(context)

        // A null card number, or one not listed below, falls back to the default drawables and
        // color; 9501 and 9502 share the black set and 9503 uses the silver set.
        if (cardNumber != null) {
            when (cardNumber) {
                "9501" -> {
                    mLeftDrawable = R.drawable.btn_cate_left_switch_black
                    mRightDrawable = R.drawable.btn_cate_right_switch_black
                    mTextColor = R.color.cate_switch_text_color_black
                }
                "9502" -> {
                    mLeftDrawable = R.drawable.btn_cate_left_switch_black
                    mRightDrawable = R.drawable.btn_cate_right_switch_black
                    mTextColor = R.color.cate_switch_text_color_black
                }
                "9503" -> {
                    mLeftDrawable = R.drawable.btn_cate_left_switch_sliver
                    mRightDrawable = R.drawable.btn_cate_right_switch_sliver
                    mTextColor = R.color.cate_switch_text_color_sliver
                }
                "9504" -> {
                    mLeftDrawable = R.drawable.btn_cate_left_switch
                    mRightDrawable = R.drawable.btn_cate_right_switch
                    mTextColor = R.color.cate_switch_text_color
                }
                else -> {
                    mLeftDrawable = R.drawable.btn_cate_left_switch
                    mRightDrawable = R.drawable.btn_cate_right_switch
                    mTextColor = R.color.cate_switch_text_color
                }
            }
        } else {
            mLeftDrawable = R.drawable.btn_cate_left_switch
            mRightDrawable = R.drawable.btn_cate_right_switch
            mTextColor = R.color.cate_switch_text_color
        }

        // The left drawable goes to rbSmpay and the right one to rbParking, and both use the same
        // text color, resolved as a color state list; with no context, null is passed instead.
        binding.rbSmpay.setBackgroundResource(mLeftDrawable)
        binding.rbSmpay.setTextColor(context?.let { ContextCompat.getColorStateList(it, mTextColor) })

        binding.rbParking.setBackgroundResource(mRightDrawable)
        binding.rbParking.setTextColor(context?.let { ContextCompat.getColorStateList(it, mTextColor) })
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree; any binding access after this, including
        // updateMode, throws.
        _binding = null
    }

    companion object {
        const val KEY_MODE = "KEY_MODE"

        fun newInstance(bSkmpay: Boolean): PayLearnFragment {
            val fragment = PayLearnFragment()
            val args = Bundle()
            // The flag is stored under KEY_MODE in the arguments bundle, so it is kept when the
            // fragment is recreated.
            args.putBoolean(KEY_MODE, bSkmpay)
            fragment.arguments = args
            return fragment
        }
    }

    fun updateMode(bSkmpay: Boolean) {
        if (binding.groupTab != null) {
            // Checking a radio button runs the tab listener, so the adapter and button state
            // follow the chosen tab.
            binding.groupTab.check(if (bSkmpay) R.id.rb_smpay else R.id.rb_parking)
        }
    }
}
