/*
 * Lets a host replace a GiftCardListFragment's gray label and list rows.
 */
package com.ixletia.taroko.coupon.giftusage

interface GiftCardListFragmentIF {
    fun setGrayTitle(title: String)
    fun setAdapterData(list: List<GiftInfo.ListCell>)
}
