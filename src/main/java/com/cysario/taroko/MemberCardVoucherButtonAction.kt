/*
 * A no-argument callback that forwards a voucher button tap to the view's clickVoucherRewardPoint.
 */
package com.cysario.taroko

internal class MemberCardVoucherButtonAction(private val view: CysarioMainActivity.MemberCardRewardView): Function0<Unit> {
  override fun invoke() {
    view.clickVoucherRewardPoint()
  }

}
