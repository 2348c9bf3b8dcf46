/*
 * Shows an introduction image inside a view-binding layout with a custom navigation bar. Callers
 * open it through the companion launch helper. onCreate inflates the binding, sets it as content,
 * configures the bar, then loads the image with Glide. The close button and the back press both
 * finish with the same slide transition.
 */
package com.cysario.taroko.coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.cysario.taroko.common.util.SysApplication
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.databinding.CysarioActivityQrExchangeInfoBinding

class ExchangeIntroductionActivity : BaseActivity() {

    companion object {
        protected var TAG = "ExchangeIntroductionActivity"

        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun launch(activity: Activity) {
            val intent = Intent(activity, ExchangeIntroductionActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate; as a lateinit, reading it before then throws.
     */
    private lateinit var bindingExchangeIntroductionActivity: CysarioActivityQrExchangeInfoBinding

    override fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindingExchangeIntroductionActivity =
            CysarioActivityQrExchangeInfoBinding.inflate(
                layoutInflater
            )
        setContentView(bindingExchangeIntroductionActivity.root)

        // Must run after the binding is assigned, since navBarInit reads it.
        navBarInit("條碼兌換說明")

        val requestBuilder = Glide.with(this)
            .load(R.drawable.e17_skm_barcode_intro)
            .override(640, 2348)

        requestBuilder.into(bindingExchangeIntroductionActivity.infoContent)

        SysApplication.getInstance().addActivity(this)
    }

    /**
     * 標題列初始化
     */
    fun navBarInit(title: String) {
        bindingExchangeIntroductionActivity.navbar.setTitle(title)
        bindingExchangeIntroductionActivity.navbar.setSubTitleVisible(false)
        bindingExchangeIntroductionActivity.navbar.setBackBtnVisible(false)

        bindingExchangeIntroductionActivity.navbar.setRightBtnIcon(R.drawable.e17_nav_x_icon)
        bindingExchangeIntroductionActivity.navbar.setRightBtnListener(View.OnClickListener {
            finish()
            // Called right after finish so the custom animation applies to this closing.
            overridePendingTransition(R.anim.slide_nono, R.anim.slide_down)
        })
    }

    /**
     * Matches the close button's exit transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        finish()
        overridePendingTransition(R.anim.slide_nono, R.anim.slide_down)
    }
}
