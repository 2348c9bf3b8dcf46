/*
 * A no-argument callback that forwards a bonus button tap to the view's clickBonusRewordPoint.
 */
package com.cysario.taroko

internal class MemberCardBonusButtonAction(private val view: CysarioMainActivity.MemberCardRewardView): Function0<Unit> {
  override fun invoke() {
    view.clickBonusRewordPoint()
  }
}
