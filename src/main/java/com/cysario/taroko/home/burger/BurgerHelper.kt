/*
 * Sizes the navigation drawer and fills its menu list, then turns a menu pick into navigation only
 * after the drawer has finished closing. A row click stores the picked title and link in the
 * shared title and url fields, logs an analytics event and closes the drawer. The drawer listener
 * then collapses any expanded group and shows an alert, follows a deep link or opens a web page,
 * depending on url. url holds the CLOSE marker whenever nothing was picked, so closing without a
 * choice opens nothing. initView must run before setData, because mAdapter is a lateinit field set
 * only there.
 */
package com.cysario.taroko.home.burger

import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysario.taroko.DeeplinkTool
import com.cysario.taroko.home.model.HamburgerMenu
import com.cysario.taroko.skmpay.SkmPayUtility
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixletia.taroko.R
import com.ixletia.taroko.WebViewActivity
import com.ixletia.taroko.databinding.ActivityMainNavigationBinding

class BurgerHelper(private val mDrawer: DrawerLayout, private val binding: ActivityMainNavigationBinding, private val activity: FragmentActivity) {
    private lateinit var mAdapter: MenuAdapter
    private var title: String? = null
    /**
     * Starts at the CLOSE marker, so a close with no row picked does nothing.
     */
    private var url: String? = CLOSE
    private val onMenuItemClick: (String?, String?) -> Unit = { title: String?, url: String? ->
        this.title = title
        this.url = url
        sendToFirebaseAnalytics(title ?: "")
        mDrawer.closeDrawers()
    }

    /* 用戶收回漢堡後，record 使用者要 go to 的網頁，接著判斷是否開啟 */
    private val mDrawerListener: DrawerLayout.DrawerListener =
        object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) {}
            override fun onDrawerStateChanged(newState: Int) {
                Log.d("Burger", newState.toString())
            }

            override fun onDrawerClosed(drawerView: View) {
                // Runs on every close, picked or not, so the drawer always reopens with all groups
                // collapsed.
                mAdapter.closeItemWhenBurgerClosed()
                if (url == CLOSE) return
                when {
                    // A picked row whose link is null or empty shows an error dialog instead of
                    // navigating.
                    url.isNullOrEmpty() -> {
                        showAlert()
                    }
                    DeeplinkTool.isDeepLinkUrl(url) -> {
                        DeeplinkTool.doDeeplink(activity, url ?: "")
                    }
                    else -> {
                        WebViewActivity.launch(activity, title, "", url ?: "")
                    }
                }
                // Resets the marker so a later close without a new pick does not reopen the same
                // page.
                url = CLOSE
            }
        }

    init {
        setBurgerWidth()
    }

    fun initView() {
        // Registered in the same call that creates mAdapter, which the listener reads on each
        // close.
        mDrawer.addDrawerListener(mDrawerListener)
        binding.rvMenuList.setBackgroundColor(activity.getColor(R.color.white))
        mAdapter = MenuAdapter(onMenuItemClick)
        binding.rvMenuList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rvMenuList.adapter = mAdapter
        binding.menuClose.setOnClickListener {
            // Marks this close as having no destination, so any earlier pick is dropped.
            url = CLOSE
            mDrawer.closeDrawers()
        }
    }

    fun setData(hamburgerMenuList: List<HamburgerMenu>?) {
        mAdapter.setData(hamburgerMenuList)
        mAdapter.notifyDataSetChanged()
    }

    private fun sendToFirebaseAnalytics(actionName: String) {
        val params = Bundle()
        params.putString(activity.getString(R.string.analytics_action), activity.getString(R.string.analytics_click) + actionName)
        FirebaseAnalytics.getInstance(activity).logEvent(activity.getString(R.string.analytics_content_type_navigation_drawer), params)
    }

    private fun showAlert() {
        SkmPayUtility.ShowAlertOneButtonDlg(activity, "", activity.getString(R.string.click_url_error), activity.getString(R.string.confirm), null)
    }

    private fun setBurgerWidth() {
        val params = binding.root.layoutParams
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        // Divides before multiplying in integer math, so a 1080-pixel screen gives 1080 / 7 = 154,
        // then 154 * 6 = 924 pixels.
        params.width = screenWidth / 7 * 6
        binding.root.layoutParams = params
    }

    companion object {
        private const val CLOSE = "CLOSE"
    }
}
