/*
 * Entry screen with three choices. The member login button opens AfterCheckCodeLoginActivity, and
 * the app login button opens the zero-member registration screen. The member rule text resolves
 * the member-rights URL and shows it in WebViewActivity under the member rule title. The screen
 * keeps no state; each tap only starts another activity.
 */
package com.cysario.taroko.zeromember

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.cysario.taroko.home.AppContentHelper
import com.ixletia.taroko.R
import com.ixletia.taroko.WebViewActivity
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.member.AfterCheckCodeLoginActivity

class ZeroLoginActivity : BaseActivity() {

    companion object {

        fun launch(context: Context) {
            context.startActivity(Intent(context, ZeroLoginActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zero_login_layout)
        (findViewById<Button>(R.id.ibtn_member_login)).setOnClickListener {
            AfterCheckCodeLoginActivity.launch(this)
        }
        (findViewById<Button>(R.id.ibtn_app_login)).setOnClickListener {
            ZeroAppRegActivity.launch(this)
        }
        (findViewById<TextView>(R.id.ibtn_member_rule)).setOnClickListener {
            // WebViewActivity opens only if the callback is invoked, and it receives the resolved
            // URL as it.
            AppContentHelper.checkUrlAndDoAction(
                this,
                AppContentHelper.Area.APP_MEMBER_RIGHTS
            ) {
                WebViewActivity.launch(this, getString(R.string.member_rule), "", it)
            }
        }
    }

    override fun initViews() {
    }
}
