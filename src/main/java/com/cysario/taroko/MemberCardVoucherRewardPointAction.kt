/*
 * A no-argument callback that opens MyGiftActivity from the main activity whenever it is invoked.
 */
package com.cysario.taroko

import com.ixletia.taroko.coupon.MyGiftActivity

internal class MemberCardVoucherRewardPointAction(private val activity: CysarioMainActivity) : Function0<Unit> {
  override fun invoke() {
    MyGiftActivity.launch(activity)
  }
}
