/*
 * Turns skmpark URLs into a stored destination and opens the matching screen once membership
 * checks pass. getDeeplinkInfo parses a Uri into a DeeplinkInfo, saveDeeplink puts it into the
 * single shared mDlinfo, and doDeeplink(context) reads that state, applies a member or
 * full-membership gate and calls runDeepLink. runDeepLink works out a login flag on an IO
 * coroutine and then calls checkDeepLink on the main thread, which launches the screen, clears the
 * stored info and may finish the calling activity. Every step reads the same companion state, so
 * saveDeeplink must run before doDeeplink(context), and a later save replaces any pending
 * destination.
 */
package com.cysario.taroko

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.cysario.taroko.banners.ExhibitionEventPageActivity
import com.cysario.taroko.banners.ExhibitionEventsActivity
import com.cysario.taroko.common.util.Logger
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.coupon.CouponActivity
import com.cysario.taroko.product.ProductDetailActivity
import com.cysario.taroko.reward.RewardPointListActivity
import com.cysario.taroko.skmintegration.SKMIntegrationWebActivity
import com.cysario.taroko.skmpay.SkmPayUtility
import com.cysario.taroko.zeromember.MemberInfoActivity
import com.ixletia.taroko.coupon.MyGiftActivity
import com.ixletia.taroko.coupon.RedeemHistoryActivity
import com.ixletia.taroko.member.ActivateActivity
import com.ixletia.taroko.member.MemberActivity
import com.ixletia.taroko.member.MemberCardFragment
import com.ixletia.taroko.member.MemberEditActivity
import com.ixletia.taroko.member.MemberHelper
import com.ixletia.taroko.parking.ParkingServiceActivity
import com.ixletia.taroko.receipt.ReceiptListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

class DeeplinkTool {
    /**
     * The constant names are used as path segments through name, so renaming or re-casing a
     * constant changes which URLs match; None marks "no destination".
     */
    enum class DeeplinkEnum {
        None,
        home,
        memberqrcode,
        membermain,
        point,
        membervoucher,
        coupon,
        memberconsumptionrecord,
        memberredeemhistory,
        memberprofile,
        exhibitionlist,
        parking,
        exhibitionpage,
        productpage,
        skmintegration
    }

    companion object {
        /**
         * Only dl and finishParent are constructor properties, so the generated equals, hashCode
         * and copy ignore the store, bid, type and token fields declared in the body.
         */
        data class DeeplinkInfo(var dl: DeeplinkEnum, var finishParent: Boolean = false) {
            var store_guid: String = ""
            var store_name: String = ""
            var bid: String = ""
            var floor:  String = ""
            var type: Int = 0
            var token: String = ""
            /**
             * Returns the object to the same state as a fresh DeeplinkInfo(None), which makes
             * hasDeeplink false.
             */
            fun clear() {
                dl = DeeplinkEnum.None
                finishParent = false
                store_guid = ""
                store_name = ""
                bid = ""
                floor = ""
                type = 0
                token = ""
            }
        }

        /**
         * The single pending destination shared by every method below; it is read on the IO
         * dispatcher in runDeepLink and on the main thread in checkDeepLink.
         */
        private var mDlinfo: DeeplinkInfo = DeeplinkInfo(DeeplinkEnum.None)
        fun removeDeeplinkData() { mDlinfo.clear() }
        /**
         * Only checks the string prefix, so any string starting with "skmpark" passes even when
         * getDeeplinkInfo would later reject its scheme.
         */
        fun isDeepLinkUrl(appUrl: String?): Boolean { return if (appUrl.isNullOrEmpty()) false else appUrl.startsWith(DL_SCHEME) }
        fun isExhibitionList(): Boolean { return mDlinfo.dl == DeeplinkEnum.exhibitionlist }

        /**
         * Compared for exact equality against Uri.scheme in getDeeplinkInfo, so the match is
         * case-sensitive.
         */
        const val DL_SCHEME = "skmpark"
        const val DL_PARAM_STORE = "store"
        const val DL_EXID = "exid"
        const val DL_PBID = "pbid"
        const val DL_STORE_NAME = "sname"
        const val DL_TYPE = "type"
        const val DL_IF_LOGIN = "iflogin"

        /**
         * A missing or blank parameter yields an empty string rather than null, which the
         * exhibitionpage and productpage branches rely on for their isEmpty checks.
         */
        private fun getQueryString(uri: Uri, param: String): String {
            return uri.getQueryParameter(param).run { if (isNullOrEmpty()) "" else trim() }
        }

        private fun getQueryInt(uri: Uri, param: String): Int {
            // A missing, empty or non-numeric value such as "abc" gives 0.
            return uri.getQueryParameter(param).run { if (isNullOrEmpty()) 0 else trim().toIntOrNull() ?: 0 }
        }

        /**
         * Parses without touching mDlinfo; the result must be passed to saveDeeplink or doDeeplink
         * to take effect.
         */
        fun getDeeplinkInfo(uri: Uri?, finishParent: Boolean = false): DeeplinkInfo {
            var info = DeeplinkInfo(DeeplinkEnum.None, finishParent)
            // A null Uri or any other scheme leaves dl as None, so the caller gets an info that
            // hasDeeplink would report as empty.
            if (uri != null &&
                uri.scheme == DeeplinkTool.DL_SCHEME) {
                // A path such as "/open/point" splits into "", "open" and "point"; the leading
                // empty segment never matches a constant.
                val pathArray = uri.path.orEmpty().split("/").toTypedArray()
                // The first matching constant in this order wins, so "/coupon/home" resolves to
                // home because any segment may match, not only the last.
                if (checkPath(pathArray, DeeplinkTool.DeeplinkEnum.home)) {
                    info.dl = DeeplinkEnum.home
                } else if (checkPath(pathArray, DeeplinkTool.DeeplinkEnum.memberqrcode)) {
                    info.dl = DeeplinkEnum.memberqrcode
                } else if (checkPath(pathArray, DeeplinkTool.DeeplinkEnum.membermain)) {
                    info.dl = DeeplinkEnum.membermain
                } else if (checkPath(pathArray, DeeplinkTool.DeeplinkEnum.point)) {
                    info.dl = DeeplinkEnum.point
                } else if (checkPath(pathArray, DeeplinkTool.DeeplinkEnum.membervoucher)) {
                    info.dl = DeeplinkEnum.membervoucher
                } else if (checkPath(pathArray, DeeplinkTool.DeeplinkEnum.coupon)) {
                    info.dl = DeeplinkEnum.coupon
                } else if (checkPath(pathArray, DeeplinkTool.DeeplinkEnum.memberconsumptionrecord)) {
                    info.dl = DeeplinkEnum.memberconsumptionrecord
                } else if (checkPath(pathArray, DeeplinkTool.DeeplinkEnum.memberredeemhistory)) {
                    info.dl = DeeplinkEnum.memberredeemhistory
                } else if (checkPath(pathArray, DeeplinkTool.DeeplinkEnum.memberprofile)) {
                    info.dl = DeeplinkEnum.memberprofile
                } else if (checkPath(pathArray, DeeplinkTool.DeeplinkEnum.exhibitionlist)) {
                    info.store_guid = getQueryString(uri, DeeplinkTool.DL_PARAM_STORE)
                    info.store_name = getQueryString(uri, DeeplinkTool.DL_STORE_NAME)
                    info.dl = DeeplinkEnum.exhibitionlist
                } else if (checkPath(pathArray, DeeplinkTool.DeeplinkEnum.parking)) {
                    info.dl = DeeplinkEnum.parking
                } else if (checkPath(pathArray, DeeplinkTool.DeeplinkEnum.exhibitionpage)) {
                    info.store_guid = getQueryString(uri, DeeplinkTool.DL_PARAM_STORE)
                    info.store_name = getQueryString(uri, DeeplinkTool.DL_STORE_NAME)
                    info.bid = getQueryString(uri, DeeplinkTool.DL_EXID)
                    info.type = getQueryInt(uri, DeeplinkTool.DL_TYPE)
                    info.dl = if (info.bid.isEmpty()) DeeplinkEnum.None else DeeplinkEnum.exhibitionpage
                } else if (checkPath(pathArray, DeeplinkTool.DeeplinkEnum.productpage)) {
                    info.bid = getQueryString(uri, DeeplinkTool.DL_PBID)
                    // Same rule as the exhibition page: without a pbid value the link resolves to
                    // None.
                    info.dl = if (info.bid.isEmpty()) DeeplinkEnum.None else DeeplinkEnum.productpage
                } else if (checkPath(pathArray, DeeplinkTool.DeeplinkEnum.skmintegration)) {
                    info.dl = DeeplinkEnum.skmintegration
                }
            }
            Logger.e("DeeplinkInfo", "deeplink = ${info.dl.name}")
            return info
        }

        /**
         * Matches whole segments only, so "pointx" does not match point.
         */
        private fun checkPath(pathArray: Array<String>, deeplinkEnum: DeeplinkEnum): Boolean {
            return pathArray.contains(deeplinkEnum.name)
        }

        /**
         * Returns the stored object itself, so a later removeDeeplinkData also clears what a
         * caller holding this reference sees.
         */
        fun getDeeplinkInfo(): DeeplinkInfo { return mDlinfo }
        fun hasDeeplink(): Boolean { return mDlinfo.dl != DeeplinkEnum.None }
        fun doDeeplink(context: FragmentActivity, app_url: String, finishParent: Boolean = false) {
            // Parses with finishParent false, then saveDeeplink overwrites it with the value
            // passed here.
            doDeeplink(context, getDeeplinkInfo(Uri.parse(app_url), false), finishParent)
        }
        fun doDeeplink(context: FragmentActivity, dlinfo: DeeplinkInfo, finishParent: Boolean) {
            saveDeeplink(dlinfo, finishParent)
            doDeeplink(context)
        }
        /**
         * Stores the given object by reference and mutates its finishParent, so the caller's
         * DeeplinkInfo changes too.
         */
        fun saveDeeplink(dlinfo: DeeplinkInfo, finishParent: Boolean) {
            executedDeeplink = false
            mDlinfo = dlinfo
            mDlinfo.finishParent = finishParent
        }
        /**
         * Set to true when doDeeplink(context) starts dispatching and back to false by
         * saveDeeplink or at the end of checkDeepLink.
         */
        var executedDeeplink: Boolean = false
        /**
         * Dispatches the stored destination through a gate; if a gate launches another screen
         * instead of running its callback, mDlinfo stays stored and is not cleared.
         */
        fun doDeeplink(context: FragmentActivity) {
            executedDeeplink = true
            when (mDlinfo.dl) {
                DeeplinkEnum.home ->
                    runDeepLink(WeakReference(context))
                // These destinations need both membership and full membership via
                // checkFullMembershipUser; home skips all checks.
                DeeplinkEnum.memberqrcode ,
                DeeplinkEnum.membermain ,
                DeeplinkEnum.memberconsumptionrecord ,
                DeeplinkEnum.memberredeemhistory ,
                DeeplinkEnum.memberprofile ,
                DeeplinkEnum.parking ->
                    checkFullMembershipUser(context) { runDeepLink(WeakReference(context)) }
                // These destinations need only membership via checkIsMember.
                DeeplinkEnum.point,
                DeeplinkEnum.membervoucher,
                DeeplinkEnum.coupon,
                DeeplinkEnum.exhibitionlist,
                DeeplinkEnum.skmintegration ->
                    checkIsMember(context) { runDeepLink(WeakReference(context)) }
                // With an empty bid neither this branch nor the next runs anything, and the stored
                // info is kept; getDeeplinkInfo already maps that case to None.
                DeeplinkEnum.exhibitionpage -> if (mDlinfo.bid.length > 0) checkIsMember(context) { runDeepLink(WeakReference(context)) }
                DeeplinkEnum.productpage -> if (mDlinfo.bid.length > 0) checkIsMember(context) { runDeepLink(WeakReference(context)) }
                else ->
                    runDeepLink(WeakReference(context))
            }
        }

        /**
         * A weak reference keeps the coroutine from holding the activity; if it is gone by the
         * time checkDeepLink runs, nothing launches.
         */
        internal fun runDeepLink(activity: WeakReference<FragmentActivity>) {
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    // The resulting flag is only read by the exhibitionlist branch of
                    // checkDeepLink; for other destinations this step only delays the launch.
                    val userWasLoggedIn = if (mDlinfo.dl == DeeplinkEnum.exhibitionlist) {
                        MemberHelper.isMember(activity.get())
                    } else {
                        val timeStart = System.currentTimeMillis()
                        // Polls every 500 ms while the token is null; after 5000 ms the next check
                        // breaks out, so the wait lasts about 5 to 5.5 seconds at most.
                        while (PreferenceUtil.getInstance(activity.get()).accessToken == null)
                            if (System.currentTimeMillis() - timeStart < 1000 * 5) try { Thread.sleep(500) } catch (e: InterruptedException) { e.printStackTrace() } else break
                        PreferenceUtil.getInstance(activity.get()).accessToken != null
                    }
                    // Activity launches must happen on the main thread, so the result is handed
                    // back there.
                    withContext(Dispatchers.Main) {
                        checkDeepLink(activity, userWasLoggedIn)
                    }
                }
            }
        }

        /**
         * Runs on the main thread after runDeepLink and is the only place where a launched
         * destination is cleared.
         */
        internal fun checkDeepLink(activity: WeakReference<FragmentActivity>, hasAccessToken: Boolean) {
            // Read before removeDeeplinkData, because clear resets finishParent to false.
            val finishParent = mDlinfo.finishParent
            val context = activity.get()
            // Returns without clearing mDlinfo, so the destination stays pending when the activity
            // is gone.
            if (context == null) return
            when (mDlinfo.dl) {
                DeeplinkTool.DeeplinkEnum.memberqrcode ->
                    MemberCardFragment.launchMemberCard(context, MemberCardFragment.OPEN_CARD_BUTTON)
                DeeplinkTool.DeeplinkEnum.home ->
                    CysarioMainActivity.launch(context)
                DeeplinkTool.DeeplinkEnum.membermain ->
                    MemberActivity.launchFromDeeplink(context)
                // Each of these destinations hands its launch to PassWordActivity.launch as a
                // callback together with a page constant, rather than starting the screen
                // directly.
                DeeplinkTool.DeeplinkEnum.memberconsumptionrecord ->
                    PassWordActivity.launch(context, PassWordActivity.PASSWORD_PAGE_RECEIPT_LIST) {
                        ReceiptListActivity.launch(context)
                    }
                DeeplinkTool.DeeplinkEnum.memberredeemhistory ->
                    PassWordActivity.launch(context, PassWordActivity.PASSWORD_PAGE_REDEEM_HISTORY) {
                        RedeemHistoryActivity.launch(context)
                    }
                DeeplinkTool.DeeplinkEnum.memberprofile ->
                    PassWordActivity.launch(context, PassWordActivity.PASSWORD_PAGE_EDIT) {
                        if (MemberHelper.isVip(context)) {
                            MemberEditActivity.launch(context)
                        } else {
                            MemberInfoActivity.launchFromMemberCenter(context)
                        }
                    }
                DeeplinkTool.DeeplinkEnum.parking ->
                    ParkingServiceActivity.launchFromDeepLink(context)
                DeeplinkTool.DeeplinkEnum.point ->
                    PassWordActivity.launch(context, PassWordActivity.PASSWORD_PAGE_REWARD_POINT) {
                        RewardPointListActivity.launch(context)
                    }
                DeeplinkTool.DeeplinkEnum.membervoucher ->
                    PassWordActivity.launch(context, PassWordActivity.PASSWORD_PAGE_MY_GIFT_LIST) {
                        MyGiftActivity.launch(context)
                    }
                DeeplinkTool.DeeplinkEnum.coupon ->
                    PassWordActivity.launch(context, PassWordActivity.PASSWORD_PAGE_COUPON) {
                        CouponActivity.launch(context)
                    }
                // Without a token or membership flag the login dialog is shown and the destination
                // is still cleared below.
                DeeplinkTool.DeeplinkEnum.exhibitionlist ->
                    if (hasAccessToken)
                        ExhibitionEventsActivity.launch(context, mDlinfo.store_guid)
                    else
                        SkmPayUtility.showLoginDialog(activity.get())
                DeeplinkTool.DeeplinkEnum.skmintegration ->
                    SKMIntegrationWebActivity.launch(activity.get(), "")
                DeeplinkTool.DeeplinkEnum.exhibitionpage -> {
                    ExhibitionEventPageActivity.launchBannerPage(context, mDlinfo.bid, mDlinfo.type, mDlinfo.store_guid)
                }
                DeeplinkTool.DeeplinkEnum.productpage ->
                    ProductDetailActivity.launch(activity.get(), mDlinfo.bid, false)
                else -> {}
            }
            // Clearing after the launch calls means a later doDeeplink(context) without a new save
            // dispatches None and only reaches runDeepLink.
            removeDeeplinkData()
            executedDeeplink = false
            // Lets a caller that only exists to route the link close itself after the target
            // screen has started.
            if (finishParent) context.finish()
        }

        // 會員檢查。若非會員，顯示歸戶引導劇情。
        fun checkIsMember(context: FragmentActivity, callback: () -> Unit) {
            // When the user is not a member the callback is dropped, so the deep link does not
            // resume by itself after activation.
            if (!MemberHelper.isMember(context)) {
                ActivateActivity.launch(context)
            } else {
                callback()
            }
        }

        /**
         * Runs the membership check first; a member who is not a full member is sent to
         * MemberInfoActivity and the callback is not run.
         */
        fun checkFullMembershipUser(context: FragmentActivity, callback: () -> Unit) {
            checkIsMember(context) {
                if (!MemberHelper.isFullMembershipUser(context)) {
                    MemberInfoActivity.launch(context)
                } else {
                    callback()
                }
            }
        }
    }
}
