/*
 * A no-argument callback that opens CouponActivity from the main activity whenever it is invoked.
 */
package com.cysario.taroko

import com.cysario.taroko.coupon.CouponActivity

internal class MemberCardCouponRewardPointAction(private val activity: CysarioMainActivity) : Function0<Unit> {
  override fun invoke() {
    CouponActivity.launch(activity)
  }
}
