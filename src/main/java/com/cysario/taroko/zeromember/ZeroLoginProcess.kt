/*
 * Routes the user to the next login or membership screen, based on a backend status number and an
 * optional membership level. It also offers a prompt for users below the top level. start saves
 * the number first and then picks one of three paths: open another screen and finish the caller,
 * show a dialog whose confirm button does that, or, for 5, mark the user as logged in.
 * DeeplinkTool.executedDeeplink is shared with the base screen, which runs a pending deep link on
 * resume only while that flag is false.
 */
package com.cysario.taroko.zeromember

import androidx.fragment.app.FragmentActivity
import com.cysario.taroko.DeeplinkTool
import com.cysario.taroko.CysarioMainActivity
import com.cysario.taroko.skmpay.SkmPayUtility
import com.ixletia.taroko.Preferences
import com.ixletia.taroko.R
import com.ixletia.taroko.member.ActivateActivity
import com.ixletia.taroko.member.AfterCheckCodeLoginActivity
import com.ixletia.taroko.member.MemberHelper

class ZeroLoginProcess {
    companion object {
        /**
         * 從後台資料來判定要進入哪個步驟
         *
         * @param activity FragmentActivity
         * @param zeroId Int
         * @param zeroLevel ZERO_LEVEL?
         */
        fun start(activity: FragmentActivity, zeroId: Int, zeroLevel: MemberHelper.ZERO_LEVEL? = null) {
            // Stored before branching, so the number is kept even when it matches no branch and
            // nothing opens.
            MemberHelper.setZeroMember02D0(activity, zeroId)
            when (zeroId) {
                0 -> {
                    ZeroLoginActivity.launch(activity)
                    activity.finish()
                }

                // 1 and 2 show the same dialog, and the caller stays open until the user confirms.
                1, 2 -> {
                    showZeroErrorAlert(activity)
                }

                3 -> {
                    AfterCheckCodeLoginActivity.launch(activity)
                    activity.finish()
                }

                4 -> {
                    Zero4LoginActivity.launch(activity)
                    activity.finish()
                }

                5 -> {
                    // Cleared so a pending deep link can run on the next screen's resume.
                    DeeplinkTool.executedDeeplink = false
                    // Throws if no preferences object is returned.
                    val preferences = Preferences.getPreferences(activity)!!
                    preferences.setFinishInitLogin(true)
                    MemberHelper.setLogin(activity, 1)
                    MemberHelper.setZeroMemberLevel(activity, zeroLevel)
                    when (zeroLevel) {
                        MemberHelper.ZERO_LEVEL.TWO -> {
                            MemberInfoActivity.launch(activity)
                            activity.finish()
                        }
                        MemberHelper.ZERO_LEVEL.THREE -> {
                            // Unlike the other branches, the caller is not finished here; a null
                            // or any other level opens nothing.
                            CysarioMainActivity.launchAsClickHomeIcon(activity)
                        }
                        else -> {}
                    }
                }
            }
        }


        private fun showZeroErrorAlert(activity: FragmentActivity) {
            val err_msg = activity.getString(R.string.zero3_err_msg)
            SkmPayUtility.ShowAlertOneButtonDlg(activity, "", err_msg, activity.getString(R.string.confirm)) {
                ActivateActivity.launch(activity)
                activity.finish()
            }
        }

        private fun showZeroNoCardAlert(activity: FragmentActivity) {
            val err_msg = activity.getString(R.string.zero2_err_msg)
            SkmPayUtility.ShowAlertOneButtonDlg(activity, "", err_msg, activity.getString(R.string.confirm)) {
                ActivateActivity.launch(activity)
                activity.finish()
            }
        }


        /***
         * zero2 登入沒卡時
         */
        fun showZero2Process(activity: FragmentActivity, requestCode : Int):Boolean {
            // A null level also differs from THREE, so it gets the prompt too. Returns true when
            // the prompt was shown so the caller can stop its own action; confirming opens the
            // member info screen for a result, with level TWO and the caller's request code.
            if (MemberHelper.getZeroMemberLevel(activity) != MemberHelper.ZERO_LEVEL.THREE) {
                val err_msg = activity.getString(R.string.zero_inline_msg)
                SkmPayUtility.ShowAlertOneButtonDlg(
                    activity, "",
                    err_msg, activity.getString(R.string.zero_try_now)
                ) {
                    MemberInfoActivity.launchWithResult(activity, MemberHelper.ZERO_LEVEL.TWO, requestCode)
                }
                return true
            }
            return false
        }
    }
}
