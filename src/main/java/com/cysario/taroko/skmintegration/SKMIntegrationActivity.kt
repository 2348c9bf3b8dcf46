/*
 * Shows the integration announcement PDF in a fragment, then hands off to
 * SKMIntegrationWebActivity once that fragment invokes its callback. switchPage drives the single
 * transition from Announcement to Integration.
 */
package com.cysario.taroko.skmintegration

import android.app.Activity
import android.content.Intent
import androidx.databinding.DataBindingUtil
import com.cysario.taroko.pdfreader.PDFReaderFragment
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.databinding.ActivitySkmIntegrationBinding

class SKMIntegrationActivity : BaseActivity() {

    enum class SKMIntegrationPage(var page: Int) {
        Announcement(1),
        Integration(2)
    }

    /**
     * The first access inflates and sets the content view; in the code shown, that access happens
     * in initViews through navbar.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivitySkmIntegrationBinding>(this, R.layout.activity_skm_integration)
    }

    companion object {
        const val TAG = "SKMIntegrationActivity"

        fun launch(activity: Activity?) {
            activity?.let {
                it.startActivity(Intent(activity, SKMIntegrationActivity::class.java))
            }
        }
    }

    override fun initViews() {
        binding.navbar.apply {
            this.setRightButtonVisibility(false)
            this.setBackBtnListener { onBackPressed() }
        }

        switchPage(SKMIntegrationPage.Announcement)
    }

    private fun switchPage(page: SKMIntegrationPage) {

        when (page) {
            SKMIntegrationPage.Announcement -> {
                val fragment = PDFReaderFragment.newInstance("Integration_announcement.pdf") {
                    switchPage(SKMIntegrationPage.Integration)
                }

                // commitNow applies the replacement synchronously, so the reader is already in the
                // container when initViews returns.
                supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
            }
            SKMIntegrationPage.Integration -> {
                SKMIntegrationWebActivity.launch(this, "")
                // Finishing drops this activity from the back stack, so pressing back from the web
                // page does not return to the announcement.
                finish()
            }
        }
    }
}
