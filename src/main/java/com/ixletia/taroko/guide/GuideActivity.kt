/*
 * Shows the intro guide in a ViewPager and serves as the screen that launch() returns to. launch()
 * first calls VipLogout on the given context. It then starts this activity in a fresh task with
 * one extra set. initViews inflates the layout, records whether any extras arrived, and attaches a
 * GuideAdapter.
 */
package com.ixletia.taroko.guide

import android.content.Context
import android.content.Intent
import com.cysario.taroko.common.util.SysApplication
import com.cysario.taroko.common.util.SystemUtility
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.databinding.ActivityGuideBinding

class GuideActivity : BaseActivity() {
    private lateinit var bindingGuideActivity: ActivityGuideBinding
    var adapter: GuideAdapter? = null
    private var fromOther: Boolean = false

    override fun initViews() {
        bindingGuideActivity = ActivityGuideBinding.inflate(layoutInflater)
        setContentView(bindingGuideActivity.root)
        // True whenever the intent carries any extras at all; launch() always adds FROM_OTHER, so
        // this is true on that path.
        fromOther = intent.extras != null
        initViewPager()
    }

    private fun initViewPager() {
        adapter = GuideAdapter(this)
        bindingGuideActivity.viewpager.setAdapter(adapter)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, this also calls exit on the SysApplication singleton.
        SysApplication.getInstance().exit()
    }

    companion object {
        private const val TAG = "GuideActivity"
        var FROM_OTHER = "fromOther"
        @JvmStatic
        fun launch(context: Context) {
            SystemUtility.VipLogout(context)
            val intent = Intent(context, GuideActivity::class.java)
            // NEW_TASK allows a non-activity context to start it, and CLEAR_TASK drops the task's
            // existing activities so that back cannot return to them.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra(FROM_OTHER, true)
            context.startActivity(intent)
        }
    }
}
