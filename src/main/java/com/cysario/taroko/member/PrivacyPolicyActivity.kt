/*
 * Shows the privacy policy text from a string resource under a nav bar titled with the login
 * privacy string. The layout is built in the initViews override, not in onCreate. Both the nav bar
 * back button and the system back button finish the activity. createIntent builds an intent that
 * targets this activity.
 */
package com.cysario.taroko.member

import android.content.Context
import android.content.Intent
import android.view.Menu
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.databinding.ActivityPrivacyPolicyBinding

class PrivacyPolicyActivity : BaseActivity() {

    private lateinit var bindingPrivacyPolicyActivity: ActivityPrivacyPolicyBinding

    /**
     * This override is the only place in this class that sets the content view and fills the text.
     */
    override fun initViews() {
        bindingPrivacyPolicyActivity = ActivityPrivacyPolicyBinding.inflate(this.layoutInflater)
        setContentView(bindingPrivacyPolicyActivity.root)
        bindingPrivacyPolicyActivity.navbar.setTitle(R.string.login_privacy)

        bindingPrivacyPolicyActivity.navbar.setBackBtnListener { v ->
            finish()
        }
        bindingPrivacyPolicyActivity.textViewPrivacyPolicy.setText(R.string.privacy_policy)
    }

    /**
     * Finishes directly instead of running the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Returns true without adding any menu items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    companion object {
        protected const val TAG: String = "PrivacyPolicyActivity"

        /**
         * With a null context the intent gets no target class, so it names no component.
         */
        fun createIntent(context: Context?): Intent {
            val intent: Intent = Intent()
            if (context != null) intent.setClass(context, PrivacyPolicyActivity::class.java)
            return intent
        }
    }
}
