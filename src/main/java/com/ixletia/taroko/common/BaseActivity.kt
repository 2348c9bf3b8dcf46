/*
 * Common base for app screens: registers each one with the application-wide activity list and runs
 * a pending deep link when a screen resumes, unless that screen belongs to the login or setup
 * flow.
 */
package com.ixletia.taroko.common

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cysario.taroko.DeeplinkTool
import com.cysario.taroko.PassWordActivity
import com.cysario.taroko.common.util.SysApplication
import com.cysario.taroko.member.MemberCardInfoActivity
import com.cysario.taroko.zeromember.Zero4LoginActivity
import com.cysario.taroko.zeromember.ZeroAppRegActivity
import com.cysario.taroko.zeromember.ZeroLoginActivity
import com.ixletia.taroko.guide.GuideActivity
import com.ixletia.taroko.member.ActivateActivity
import com.ixletia.taroko.member.AfterCheckCodeLoginActivity
import com.ixletia.taroko.member.CardCheckCodeActivity
import com.ixletia.taroko.member.MemberEditActivity

abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses build their views here, after super.onCreate and before the screen is
        // registered.
        initViews()
        SysApplication.getInstance().addActivity(this)
    }

    protected abstract fun initViews()
    override fun onResume() {
        super.onResume()
        // Runs only when a deep link is pending, this screen is outside the login flow, and the
        // link has not already run; ZeroLoginProcess clears executedDeeplink after login so the
        // link can run then.
        if (DeeplinkTool.hasDeeplink()) {
            if (!checkIsLoginProcessActivity()) {
                if (!DeeplinkTool.executedDeeplink) DeeplinkTool.doDeeplink(this)
            }
        }
    }

    private fun checkIsLoginProcessActivity(): Boolean {
        val ret = this is GuideActivity
                || this is ActivateActivity
                || this is CardCheckCodeActivity
                || this is AfterCheckCodeLoginActivity
                || this is ZeroLoginActivity
                || this is ZeroAppRegActivity
                || this is Zero4LoginActivity
                || this is PassWordActivity
                || this is MemberEditActivity
        // Subclasses of any listed screen also count, except a MemberCardInfoActivity.
        return ret && this !is MemberCardInfoActivity
    }
}
