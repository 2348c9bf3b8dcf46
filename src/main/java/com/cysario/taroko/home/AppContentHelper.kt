/*
 * Holds the most recently saved app-content response in a process-wide singleton and answers
 * lookups against it: per-area links, a banner image for the member's card level, and hamburger
 * menu data. checkUrlAndDoAction resolves an Area to its link, then either passes that link to the
 * caller's callback or shows an error dialog when no link is known. Every lookup reads the shared
 * getAppContentData field, so results stay empty or null until content has been saved.
 */
package com.cysario.taroko.home

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.cysario.taroko.UiUtility
import com.cysario.taroko.home.model.GetAppContentData
import com.cysario.taroko.skmpay.SkmPayUtility
import com.ixletia.taroko.R

object AppContentHelper {
    /**
     * Public and mutable, so it can be set through saveGetAppContentData or assigned directly; it
     * stays null until one of these happens.
     */
    var getAppContentData: GetAppContentData? = null

    fun saveGetAppContentData(data: GetAppContentData?) {
        getAppContentData = data
    }

    /**
     * Some areas share one field: both member-rights variants map to vipCardVsAppMember, and each
     * social network's deeplink and plain entries map to the same link. The result is "" when no
     * content is saved or the mapped field yields null.
     */
    private fun getAreaUrl(area: Area): String = getAppContentData?.run {
        when (area) {
            Area.APP_MEMBER_LOGIN_SERVICE -> termsOfService
            Area.APP_MEMBER_RIGHTS -> vipCardVsAppMember
            Area.APP_MEMBER_CARD_RIGHTS -> vipCardVsAppMember
            Area.VIP_MEMBER_CARD_RIGHTS -> memberRights
            Area.MEMBER_RIGHTS -> cardBenefit
            Area.REMOVE_ACCOUNT_RIGHTS -> removeAppMember
            Area.CUSTOMER_SERVICE -> contactUs
            Area.PARKING_FEE_INFO -> paymentNotice
            Area.ENGLISH_WEB -> officialWebsiteUS
            Area.FACEBOOK_DEEPLINK -> facebook
            Area.FACEBOOK -> facebook
            Area.INSTAGRAM_DEEPLINK -> instagram
            Area.INSTAGRAM -> instagram
            Area.PHONE -> phone
        }
    } ?: ""

    fun getMemberAreaUrl(context: Context): String? {
        // Returns the image of the first banner whose cardLevel equals the member's level number;
        // null when no content is saved, there are no banners or none match.
        val cardLevel = UiUtility.getMemberCardLevelNumber(context)
        return getAppContentData?.bannerImages?.firstOrNull {
            it.cardLevel == cardLevel
        }?.imageUrl
    }

    fun getBurgerData() = getAppContentData?.hamburgerMenu

    fun checkUrlAndDoAction(
        activity: FragmentActivity,
        area: Area,
        showAlert: Boolean = true,
        actionCallback: (String) -> (Unit)
    ) {
        val url = getAreaUrl(area)
        when {
            // An empty link counts as unknown; with showAlert false the call then does nothing and
            // the callback is not run.
            url.isEmpty() -> {
                if (showAlert) {
                    SkmPayUtility.ShowAlertOneButtonDlg(
                        activity,
                        "",
                        activity.getString(R.string.click_url_error),
                        activity.getString(R.string.confirm),
                        null
                    )
                }
            }

            else -> actionCallback(url)
        }
    }

    enum class Area {
        APP_MEMBER_LOGIN_SERVICE,
        APP_MEMBER_RIGHTS,
        APP_MEMBER_CARD_RIGHTS,
        VIP_MEMBER_CARD_RIGHTS,
        MEMBER_RIGHTS,
        REMOVE_ACCOUNT_RIGHTS,
        CUSTOMER_SERVICE,
        PARKING_FEE_INFO,
        ENGLISH_WEB,
        FACEBOOK_DEEPLINK,
        FACEBOOK,
        INSTAGRAM_DEEPLINK,
        INSTAGRAM,
        PHONE
    }
}
