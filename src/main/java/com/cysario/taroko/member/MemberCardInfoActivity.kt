/*
 * Shows a member card screen and keeps its own stack of FrontFragment entries that decides what
 * the R.id.root container shows after a pop or a back press. onCreate sets the layout, then asks
 * MemberCardFragment.launchMemberCard to open the card with the OPEN_CARD_SHAKE mode. Pushing only
 * records an entry and does not show it. Popping or pressing back removes the top entry and puts
 * the new top into the container. When the stack is empty, back press falls through to the default
 * behaviour.
 */
package com.cysario.taroko.member

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.FrontContainerFragmentInterface
import com.ixletia.taroko.common.FrontFragment
import com.ixletia.taroko.member.MemberCardFragment
import java.util.Stack

class MemberCardInfoActivity : BaseActivity(), FrontContainerFragmentInterface {

    companion object {
        protected var TAG: String = "MemberCardInfoActivity"
    }

    // Interface impl
    private val ffStack = Stack<FrontFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_card_info)
        MemberCardFragment.launchMemberCard(this, MemberCardFragment.OPEN_CARD_SHAKE)
    }

    override fun initViews() {}

    // Impl of FrontContainerFragmentInterface
    override fun popUpFFStack() {
        if (!ffStack.empty()) ffStack.pop()
        // If the pop left the stack empty, no transaction runs and the fragment already in the
        // container stays there.
        if (!ffStack.empty()) {
            val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
            ft.replace(R.id.root, ffStack.peek() as Fragment)
            ft.commit()
        }
    }

    override fun pushFFStack(ff: FrontFragment) {
        ffStack.push(ff)
    }

    /**
     * Hands out the live stack, not a copy, so callers' changes affect later pops and back
     * presses.
     */
    override fun getFFStack(): Stack<FrontFragment> {
        return ffStack
    }

    override fun onBackPressed() {
        if (!ffStack.empty()) {
            val app = application as MyApplication
            // While disableBackPress is set, nothing is popped, but the block below still commits
            // a replace with the current top.
            if (!MyApplication.disableBackPress) {
                ffStack.pop().closeFragment()
            }
            if (0 < ffStack.size) {
                val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
                ft.replace(R.id.root, ffStack.peek() as Fragment)
                ft.commit()
            }
        } else {
            // Only an empty stack lets the activity handle back normally.
            super.onBackPressed()
        }
    }
}
