/*
 * Extends the shared web view screen with two nav bar actions: a barcode icon that opens the
 * member card and logs a Firebase select-content event, and a home icon. It keeps its own stack of
 * FrontFragment objects, which other code fills through pushFFStack and which onBackPressed
 * unwinds before normal back handling. launch passes the title, HTML and URL as string extras, any
 * of which may be null.
 */
package com.ixletia.taroko.store

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cysario.taroko.CysarioMainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.R
import com.ixletia.taroko.WebViewActivity
import com.ixletia.taroko.common.FrontContainerFragmentInterface
import com.ixletia.taroko.common.FrontFragment
import com.ixletia.taroko.member.MemberCardFragment
import java.util.Stack
import kotlin.jvm.JvmStatic

class StoreWebViewActivity : WebViewActivity(), FrontContainerFragmentInterface {

    companion object {
        @JvmStatic
        fun launch(activity: Activity, title: String?, html: String?, url: String?) {
            // The three values go into one Bundle under the keys title, html and url; null
            // arguments are stored as null.
            val intent = Intent(activity, StoreWebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("html", html)
            bundle.putString("url", url)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    override fun initViews() {
        super.initViews()
        bindingWebViewActivity.navBar.right0ImageView.setImageResource(R.drawable.e17_nav_barcode_icon)
        bindingWebViewActivity.navBar.right0ImageView.setOnClickListener {
            // The card opens first, and the analytics event is logged afterwards with item and
            // content type taken from string resources.
            MemberCardFragment.launchMemberCard(this, MemberCardFragment.OPEN_CARD_BUTTON)
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getString(R.string.analytics_item_id_click_card))
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, getString(R.string.analytics_content_type_launch_member_card))
            FirebaseAnalytics.getInstance(applicationContext).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        }
        bindingWebViewActivity.navBar.rightImageView.setImageResource(R.drawable.ic_home)
        bindingWebViewActivity.navBar.rightImageView.setOnClickListener {
            CysarioMainActivity.launchAsClickHomeIcon(this)
        }
    }

    override fun onBackPressed() {
        if (!ffStack.empty()) {
            // Example: with stack [A, B], back pops B, calls its closeFragment and shows A; if
            // disableBackPress is true nothing is popped and B is shown again by the replace
            // below.
            if (!MyApplication.disableBackPress) ffStack.pop().closeFragment()
            if (ffStack.size > 0) {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                // The cast needs every stacked FrontFragment to be a Fragment; the top entry
                // replaces whatever is in R.id.root.
                fragmentTransaction.replace(R.id.root, ffStack.peek() as Fragment)
                fragmentTransaction.commit()
            }
        } else {
            super.onBackPressed()
        }
    }

    private val ffStack = Stack<FrontFragment>()

    /**
     * The nav bar is recoloured even when the stack is empty; unlike onBackPressed, the popped
     * entry is removed without closeFragment being called.
     */
    override fun popUpFFStack() {
        bindingWebViewActivity.navBar.changeColorWithCardLevel(this)
        if (!ffStack.empty()) ffStack.pop()
    }

    override fun pushFFStack(ff: FrontFragment) {
        ffStack.push(ff)
    }

    /**
     * Returns the live stack, not a copy, so changes made by callers change what onBackPressed
     * unwinds.
     */
    override fun getFFStack(): Stack<FrontFragment> {
        return ffStack
    }
}
