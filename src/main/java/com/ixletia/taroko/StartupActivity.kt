/*
 * Splash screen that, on each resume, first waits for a launch-message check. Only if no message
 * was shown does it save a deep link from the launching intent and clear unusable deep-link data.
 * It then either fades the splash into the guide or main screen, or finishes at once. The splash
 * shows only when this screen is the only one in the app's task, so reopening a running app
 * returns to the screens already open.
 */
package com.ixletia.taroko

import android.animation.Animator
import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.cysario.taroko.DeeplinkTool
import com.cysario.taroko.CysarioMainActivity
import com.cysario.taroko.TracingUtility
import com.cysario.taroko.common.util.VersionHelper
import com.cysario.taroko.gcm.GcmIntentService
import com.ixletia.taroko.databinding.ActivitySplashBinding
import com.ixletia.taroko.guide.GuideActivity

class StartupActivity : FragmentActivity() {

    companion object {
        private const val TAG = "StartupActivity"
    }

    private lateinit var binding: ActivitySplashBinding

    var mPref: Preferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Later read with !!, so checkNeedStartApp and the animation listener rely on this having
        // returned a value.
        mPref = Preferences.getPreferences(applicationContext)

        // Requests a push token only when none is stored yet.
        if (!GCMPreferences.hasFCMToken(this)) {
            GcmIntentService.handleTokenRegister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        checkVersion()
    }

    private fun checkVersion() {
        // Runs on every resume, so the checks below can repeat if the screen is resumed again
        // before it finishes.
        VersionHelper.callGetLaunchMessageOnlyForAppVersionRequest(this@StartupActivity) { isShow ->
            //如果Alert有顯示, 就不要繼續往下做常規性檢查
            if (!isShow) {
                // Order matters: the intent's deep link must be saved before checkDeepLinkInfo
                // inspects the stored one, and both run before navigation.
                checkIntent()
                checkDeepLinkInfo()
                checkNeedStartApp()
            }
        }
    }

    private fun checkIntent() {
        val intent = intent
        if (intent != null) {
            if (Intent.ACTION_VIEW == intent.action) {
                val deeplinkInfo = DeeplinkTool.getDeeplinkInfo(intent.data)
                DeeplinkTool.saveDeeplink(deeplinkInfo, false)
            }
        }
    }

    private fun checkDeepLinkInfo() {
        // A deep link with no store id counts as no deep link: exhibition-list data is dropped and
        // an analytics step is recorded.
        if (DeeplinkTool.getDeeplinkInfo().store_guid.isEmpty()) {
            if (DeeplinkTool.isExhibitionList()) {
                DeeplinkTool.removeDeeplinkData()
            }
            TracingUtility.addStep(getString(R.string.analytics_not_deeplink))
        }
    }

    private fun checkNeedStartApp() {
        if (needStartApp()) {
            mPref!!.setStartApp(true)
            binding.splashBg.setVisibility(View.VISIBLE)
            binding.splashBg.setAlpha(1f)
            // Holds for 1500 ms, then fades out over 400 ms, so the splash stays up about 1.9
            // seconds before the next screen opens.
            binding.splashBg.animate()
                    .alpha(0f)
                    .setDuration(400)
                    .setStartDelay(1500) //停留1.5秒
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            // Users who have not finished the tutorial go to the guide; all others
                            // go to the main screen.
                            if (!mPref!!.finishInitLesson) {
                                //尚未完成教學, 進入教學頁
                                val intent = Intent(this@StartupActivity, GuideActivity::class.java)
                                startActivity(intent)
                            } else {
                                val intent = Intent(this@StartupActivity, CysarioMainActivity::class.java)
                                startActivity(intent)
                            }
                            finish()
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
        } else {
            // The app's task already holds other screens, so finishing uncovers them instead of
            // starting a new flow.
            finish()
        }
    }

    private fun needStartApp(): Boolean {
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Uses the first task whose base activity is in this package, and throws if a listed task
        // has no base activity. Example: startup alone in the task gives 1 activity and true;
        // startup above an open main screen gives 2 and false. An empty list or no matching task
        // also gives true.
        val taskList = am.getRunningTasks(1024)
        if (!taskList.isEmpty()) {
            val packageName = packageName
            val taskSize = taskList.size
            for (i in 0 until taskSize) {
                val aInfo = taskList[i]
                val baseActivity = aInfo.baseActivity!!
                if (packageName == baseActivity.packageName) {
                    return aInfo.numActivities == 1
                }
            }
        }
        return true
    }
}
