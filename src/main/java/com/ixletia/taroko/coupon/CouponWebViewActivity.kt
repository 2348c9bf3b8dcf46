/*
 * Shows web content in the base WebViewActivity screen, with a home icon added to its nav bar that
 * returns to the main screen. launch packs the title, HTML and URL into the intent extras under
 * the keys title, html and url, and any of them may be null.
 */
package com.ixletia.taroko.coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.cysario.taroko.CysarioMainActivity
import com.ixletia.taroko.R
import com.ixletia.taroko.WebViewActivity

class CouponWebViewActivity : WebViewActivity() {

    override fun initViews() {
        super.initViews()
        bindingWebViewActivity.navBar.rightImageView.setImageResource(R.drawable.ic_home)
        bindingWebViewActivity.navBar.rightImageView
            .setOnClickListener { CysarioMainActivity.launchAsClickHomeIcon(this) }
    }

    companion object {
        private const val TAG = "CouponWebViewActivity"

        /**
         * JvmStatic lets Java callers call launch directly on the class.
         */
        @JvmStatic
        fun launch(
            activity: Activity,
            title: String?,
            html: String?,
            url: String?,
        ) {
            val intent = Intent(activity, CouponWebViewActivity::class.java)
            val arguments = Bundle()
            arguments.putString("title", title)
            arguments.putString("html", html)
            arguments.putString("url", url)
            intent.putExtras(arguments)
            activity.startActivity(intent)
        }
    }
}
