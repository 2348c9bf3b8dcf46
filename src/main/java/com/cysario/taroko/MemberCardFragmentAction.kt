/*
 * Opens the member card with OPEN_CARD_BUTTON as its source, then logs the tap to Firebase
 * Analytics using the home-top content type and the member-card icon label as strings.
 */
package com.cysario.taroko

import com.ixletia.taroko.R
import com.ixletia.taroko.member.MemberCardFragment

internal class MemberCardFragmentAction(private val activity: CysarioMainActivity) : Function0<Unit> {
  override fun invoke() {

    MemberCardFragment.launchMemberCard(activity, MemberCardFragment.OPEN_CARD_BUTTON)
    activity.sendToFirebaseAnalytics(activity.getString(R.string.analytics_content_type_home_top), activity.getString(R.string.analytics_home_member_card_icon))
  }
}
