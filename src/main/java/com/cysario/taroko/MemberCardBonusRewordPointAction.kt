/*
 * A no-argument callback that opens RewardPointListActivity from the main activity whenever it is
 * invoked.
 */
package com.cysario.taroko

import com.cysario.taroko.reward.RewardPointListActivity

internal class MemberCardBonusRewordPointAction(private val activity: CysarioMainActivity) : Function0<Unit> {
  override fun invoke() {
    RewardPointListActivity.launch(activity)
  }
}
