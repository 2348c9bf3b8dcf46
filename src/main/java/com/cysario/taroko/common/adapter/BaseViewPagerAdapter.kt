/*
 * Serves a fixed list of fragments and matching titles to a ViewPager through
 * FragmentStatePagerAdapter. mTitles needs at least as many entries as mFragments. A null
 * FragmentManager throws at construction.
 */
package com.cysario.taroko.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class BaseViewPagerAdapter(fm: FragmentManager?, private val mTitles: Array<String>,
                           private val mFragments: List<Fragment>) : FragmentStatePagerAdapter(fm!!) {

    override fun getPageTitle(position: Int): CharSequence = this.mTitles[position]

    override fun getItem(position: Int) = this.mFragments[position]

    override fun getCount() = this.mFragments.size

}
