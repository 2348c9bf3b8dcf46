/*
 * Shows a titled block of text. launch packs a title and a body into intent extras and starts the
 * screen, and initViews reads the same two keys back into the navigation bar title and the label.
 * The TITLE and CONTENT keys link the two ends, so renaming only one side leaves that view without
 * text.
 */
package com.ixletia.taroko.coupon

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.cysario.taroko.common.util.Logger
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.widget.NavBar

class DescriptionActivity : BaseActivity() {

    companion object {
        private const val TAG = "DescriptionActivity"
        const val TITLE = "title"
        const val CONTENT = "content"

        @JvmStatic
        fun launch(activity: Activity, title: String, content: String) {
            Logger.d(TAG, "title = $title")
            Logger.d(TAG, "content = $content")

            val intent = Intent(activity, DescriptionActivity::class.java)
            intent.putExtra(TITLE, title)
            intent.putExtra(CONTENT, content)
            activity.startActivity(intent)
        }
    }

    override fun initViews() {
        setContentView(R.layout.activity_description)
        findViewById<NavBar>(R.id.navbar).setTitle(intent.getStringExtra(TITLE))
        findViewById<TextView>(R.id.label).text = intent.getStringExtra(CONTENT)
    }
}
