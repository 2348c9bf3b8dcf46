/*
 * A no-argument callback that forwards a coupon button tap to the view's clickCouponRewardPoint.
 */
package com.cysario.taroko

internal class MemberCardCouponButtonAction(private val view: CysarioMainActivity.MemberCardRewardView) : Function0<Unit> {
  override fun invoke() {
    view.clickCouponRewardPoint()
  }
}
