/*
 * Builds one ViewPager page per VipCardInfo, each with a card image, a card title and a card
 * number, and adds it to the pager's container. The image and title come from a card number chosen
 * per page: VIP members get that page's own card, everyone else gets MemberHelper's highest class
 * card. The number text always comes from the page's list entry. Pages are never reused, because
 * getItemPosition makes every notifyDataSetChanged rebuild them.
 */
package com.ixletia.taroko.member

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.cysario.taroko.UiUtility
import com.ixletia.taroko.databinding.ItemMemberCardBinding
import com.ixletia.taroko.model.VipCardInfo

class MemberCardAdapter(val context: Context, private val cardList:List<VipCardInfo>?) : PagerAdapter() {
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The page key returned by instantiateItem is the inflated root view itself, so identity
        // comes down to comparing the view with that key.
        return view == `object`
    }

    override fun getCount(): Int {
        // A null list counts as zero pages, so the pager never asks for a page it cannot build.
        return cardList?.size ?: 0
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemMemberCardBinding.inflate(LayoutInflater.from(container.context), container, false)
        // Non-VIP members see the same highest class card image and title on every page; only the
        // number line below differs per page.
        val cardNum = if (MemberHelper.isVip(context)) {
            cardList!![position].vipcard_number
        } else {
            MemberHelper.getHighestClassCardNumber(context)
        }
        Glide.with(context).load(
            UiUtility.getCardImageByMemberLevel(context, cardNum)
        ).into(binding.imgChangeMemberCard)
        binding.tvChangeMemberCardTitle.text = UiUtility.getCardNameByMemberLevel(context, cardNum, MemberHelper.isVip(context))
        binding.tvChangeMemberCardNumber.text = cardList!![position].vipcard_number
        // PagerAdapter leaves attaching the page to the adapter; without this call the page never
        // appears, and destroyItem later removes this same root.
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        // Always recreate pages on notifyDataSetChanged()
        return PagerAdapter.POSITION_NONE
    }
}
