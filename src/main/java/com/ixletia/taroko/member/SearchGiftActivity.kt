/*
 * Shows a screen where a member picks a store and browses that store's gifts in two tabs: all
 * gifts and gifts the member can use. On start it requests the store list, fills the parallel
 * storeIDs and storeNames arrays, and opens a bottom picker. Confirming a store saves its ID and
 * name, checks the all-gifts tab and calls updateDataUI. updateDataUI clears the one shared
 * adapter, switches which list is visible and sends the request for that tab. Each gift listener
 * dismisses the shared progress dialog, keeps only gifts that have a giftID and either refills the
 * adapter or shows the empty view.
 */
package com.ixletia.taroko.member

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import com.cysario.taroko.CysarioMainActivity
import com.google.android.gms.analytics.GoogleAnalytics
import com.ixletia.animate.OutInAnimate
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivitySearchGiftBinding
import com.ixletia.taroko.model.GiftInfo
import com.ixletia.taroko.model.GiftList
import com.ixletia.taroko.model.StoreInfo
import com.ixletia.taroko.model.StoreList
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import com.ixletia.taroko.widget.TwoScrollPickerMenuView

class SearchGiftActivity : BaseActivity() {

    /**
     * One adapter instance serves both list views; updateDataUI empties it before each request and
     * the gift listeners refill it.
     */
    private var adapter: SearchGiftAdapter? = null
    /**
     * Replaced by a new list on every successful response for the can-use tab.
     */
    private var canUseGifts: ArrayList<GiftInfo>? = null
    /**
     * Replaced by a new list on every successful response for the all-gifts tab.
     */
    private var allGifts: ArrayList<GiftInfo>? = null
    /**
     * Reset to an empty list on each successful store response.
     */
    private var storeList: List<StoreInfo>? = null
    private lateinit var bindingSearchGiftActivity: ActivitySearchGiftBinding
    /**
     * Parallel to storeIDs: index i of both arrays is the same store. Both are assigned only when
     * the store response has at least one store, so they may stay uninitialized.
     */
    private lateinit var storeNames: Array<String>
    private lateinit var storeIDs: Array<String>
    /**
     * Set only when the user confirms a picker choice; every gift request sends the current value.
     */
    private var storeID = ""
    private var storeName = ""
    /**
     * Created in initViews, so every later `!!` on it relies on initViews having run first.
     */
    private var progressDialog: ProgressDialog? = null

    override fun initViews() {
        bindingSearchGiftActivity = ActivitySearchGiftBinding.inflate(layoutInflater)
        setContentView(bindingSearchGiftActivity.root)

        progressDialog = Utility.newCommonProgressDialog(this)

        // The store request starts before the adapter exists. Its success path touches only the
        // store arrays and the picker, never the adapter.
        performAllStoresRequest()

        val activity = this

        bindingSearchGiftActivity.run {
            navbar.setTitle(R.string.search_gifts)
            navbar.rightImageView.setImageResource(R.drawable.ic_home)
            navbar.rightImageView.setOnClickListener { CysarioMainActivity.launchAsClickHomeIcon(activity) }
            navbar.right0ImageView.setImageResource(R.drawable.btn_nav_store_n)
            // Until the store arrays are filled, tapping the store icon does nothing.
            navbar.right0ImageView.setOnClickListener { if (::storeNames.isInitialized) showScrollPickerMenu(storeNames) }

            // Every tab change clears the list and sends a fresh request for the current storeID.
            groupTab.setOnCheckedChangeListener { _, checkedId -> updateDataUI(checkedId) }

            allGifts = ArrayList<GiftInfo>()
            canUseGifts = ArrayList<GiftInfo>()
            // The adapter starts with the empty allGifts list and the storeName that is current at
            // this point.
            adapter = SearchGiftAdapter(activity, allGifts, storeName)
            allGiftList.adapter = adapter
            // Both lists share the adapter; updateDataUI keeps only one of them visible at a time.
            canUseGiftList.adapter = adapter
        }

        // Must run after the binding is assigned, because it styles the two tab buttons.
        changeColorWithCardLevel()
    }

    /**
     * Starts from the default switch drawables and text color, then swaps them by card code:
     * "9501" and "9502" pick the black set and "9503" picks the sliver set. "9504", any other code
     * or null keep the defaults. For example, "9503" gives the sliver drawables and the sliver
     * color.
     */
    private fun changeColorWithCardLevel() {
        val highestCardLevel: String? = MemberHelper.getHighestClassCardNumber(this)

        var leftSwitchResID = R.drawable.btn_cate_left_switch
        var rightSwitchResID = R.drawable.btn_cate_right_switch
        var textColorResID = R.color.cate_switch_text_color

        if (highestCardLevel != null) {
            when (highestCardLevel) {
                "9501" -> {
                    textColorResID = R.color.cate_switch_text_color_black
                    leftSwitchResID = R.drawable.btn_cate_left_switch_black
                    rightSwitchResID = R.drawable.btn_cate_right_switch_black
                }
                "9502" -> {
                    textColorResID = R.color.cate_switch_text_color_black
                    leftSwitchResID = R.drawable.btn_cate_left_switch_black
                    rightSwitchResID = R.drawable.btn_cate_right_switch_black
                }
                "9503" -> {
                    textColorResID = R.color.cate_switch_text_color_sliver
                    leftSwitchResID = R.drawable.btn_cate_left_switch_sliver
                    rightSwitchResID = R.drawable.btn_cate_right_switch_sliver
                }
                "9504" -> {
                    /* do nothing */
                }
                else -> {
                    /* do nothing */
                }
            }
        }

        // The left switch background goes on the all-gifts button and the right one on the can-use
        // button; both buttons share the same color state list.
        bindingSearchGiftActivity.run {
            rbAllGifts.setBackgroundResource(leftSwitchResID)
            rbAllGifts.setTextColor(ContextCompat.getColorStateList(this@SearchGiftActivity, textColorResID))
            rbCanUseGifts.setBackgroundResource(rightSwitchResID)
            rbCanUseGifts.setTextColor(ContextCompat.getColorStateList(this@SearchGiftActivity, textColorResID))
        }
    }

    // Step 1. 取得該會員所有的超市商店資訊; 並顯示圖示與可供使用者選擇的smg商店名稱
    private fun performAllStoresRequest() =
        SkmApi.callUmall(
            SKM_API.GetAllStoreRequest(this),
            GetAllStoreRequestListener(this)
        )

    /**
     * Handles the store-list response. Each callback first dismisses the progress dialog if it is
     * showing.
     */
    private inner class GetAllStoreRequestListener(context: Context) :
        SKM_API.BaseAPIListener<StoreList>(context, StoreList::class.java, true) {
        override fun onRequestFailure(e: Throwable) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
        }

        override fun onResultRequestSuccess(trans: StoreList) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            storeList = ArrayList()
            trans.let {
                if (isSuccessRC()) {
                    if (it.storeInfoList != null && !it.storeInfoList.isEmpty()) {
                        // The arrays are sized to the response; with 3 stores, indices 0 to 2 are
                        // filled in response order, so positions match between IDs and names.
                        storeIDs = arrayOfNulls<String>(it.storeInfoList.size) as Array<String>
                        storeNames = arrayOfNulls<String>(it.storeInfoList.size) as Array<String>
                        for (i in 0 until it.storeInfoList.size) {
                            storeIDs[i] = it.storeInfoList[i].storeID
                            storeNames[i] = it.storeInfoList[i].storeName
                        }

                        // 顯示圖示與可供使用者選擇的smg商店名稱
                        showScrollPickerMenu(storeNames)
                    }
                }
            }
        }
    }

    /**
     * Looks in vgItem for a picker added earlier. If one is found with its OutInAnimate tag, that
     * animation is reused and the menu keeps the names it was built with. Otherwise a new picker
     * is built with content. Either way the picker is opened after a delay of 100.
     */
    private fun showScrollPickerMenu(content: Array<out String>) {
        val oldView: View? = bindingSearchGiftActivity.vgItem.findViewById(R.id.scroll_picker_menu)
        val outInAnimate: OutInAnimate = if (oldView != null && oldView.getTag() != null) {
            oldView.getTag() as OutInAnimate
        } else {
            val pickMenuView = TwoScrollPickerMenuView(this, getString(R.string.choose_a_store), content)
            pickMenuView.setBackgroundColor(Color.WHITE)
            pickMenuView.setSelectedColor(resources.getColor(R.color.main_red))

            val animate = OutInAnimate(
                pickMenuView, bindingSearchGiftActivity.vgItem,
                OutInAnimate.Condition.BOTTOM_HIDE,
                250
            )
            // The id and tag set here are what the lookup at the top of this method uses to find
            // and reuse this picker.
            pickMenuView.setId(R.id.scroll_picker_menu)

            pickMenuView.setTag(animate)
            // Preselects the first store.
            pickMenuView.setPick1SelectedPosition(0)
            pickMenuView.setOnPositiveButtonClickListener(object :
                OnPickerPositiveClickListener(animate) {
                override fun onClick(twoScrollPickerMenuView: TwoScrollPickerMenuView, btn: View) {
                    animate.hide()

                    // The picked position indexes both storeIDs and content. These line up because
                    // content is storeNames, which was filled in the same order.
                    val pos: Int = twoScrollPickerMenuView.getPick1SelectedPosition()
                    storeID = storeIDs[pos]
                    storeName = content[pos] ?: ""

                    // After 250 ms, checks the all-gifts tab and reloads it. The explicit
                    // updateDataUI call covers the case where that tab was already checked, since
                    // the RadioGroup listener fires only when the checked button changes.
                    Handler().postDelayed({
                        val rb = findViewById<View>(R.id.rb_all_gifts) as RadioButton
                        rb.isChecked = true
                        updateDataUI(R.id.rb_all_gifts)
                    }, 250)
                }
            })
            animate
        }
        outInAnimate.openDelay(100)
    }

    /**
     * Base for the picker's positive-button callback; it holds the OutInAnimate of the picker it
     * belongs to.
     */
    abstract inner class OnPickerPositiveClickListener protected constructor(protected var outInAnimate: OutInAnimate) : TwoScrollPickerMenuView.OnPositiveButtonClickListener


    /**
     * Clears the adapter first, so gifts from the previous store or tab are not shown while the
     * new request runs. An ID other than the two tab buttons only clears the list.
     */
    private fun updateDataUI(viewID: Int) {
        adapter!!.setData(null, null)
        adapter!!.notifyDataSetChanged()

        when (viewID) {
            R.id.rb_all_gifts -> {
                bindingSearchGiftActivity.run {
                    allGiftList.visibility = View.VISIBLE
                    canUseGiftList.visibility = View.GONE
                }

                // 查詢選定的兌換商店可兌換商品列表
                performAllGiftsRequest(storeID)
            }

            R.id.rb_can_use_gifts -> {
                bindingSearchGiftActivity.run {
                    allGiftList.visibility = View.GONE
                    canUseGiftList.visibility = View.VISIBLE
                }

                // 查詢選定之smg商店可用的贈品與餘額
                // GetPersonalStoreGiftAndBalanceRequest
                performPersonalStoreGiftRequest(storeID)
            }
        }
    }


    /**
     * The dialog is shown after the request is sent. Every listener callback dismisses it only if
     * it is showing.
     */
    private fun performAllGiftsRequest(storeID: String) {
        SkmApi.callUmall(
            SKM_API.GetCreditCardGiftAndBalance(this, storeID),
            GetAllGiftsInSelectedStoreRequestListener(this)
        )

        progressDialog!!.show()
    }

    /**
     * Fills allGifts for the all-gifts tab from the response.
     */
    private inner class GetAllGiftsInSelectedStoreRequestListener(context: Context) :
        SKM_API.BaseAPIListener<GiftList>(context, GiftList::class.java, true) {
        override fun onRequestFailure(e: Throwable) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            super.onRequestFailure(e)
        }

        /**
         * Only hides the dialog; the list stays as updateDataUI left it, cleared.
         */
        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
        }

        override fun onResultRequestSuccess(trans: GiftList) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            allGifts = ArrayList()
            trans.let {
                if (isSuccessRC()) {
                    if (it.giftInfos != null && !it.giftInfos.isEmpty()) {
                        bindingSearchGiftActivity.run { includeEmptyView.root.visibility = View.GONE }
                        // Gifts with a null giftID are skipped; if 5 come back and 1 has no ID,
                        // the adapter gets 4.
                        for (aGift: GiftInfo in it.giftInfos) {
                            if (aGift.giftID == null) continue
                            allGifts!!.add(aGift)
                        }
                        adapter!!.setData(allGifts, storeName)
                        adapter!!.notifyDataSetChanged()
                    } else {
                        bindingSearchGiftActivity.run {
                            allGiftList.visibility = View.GONE
                            includeEmptyView.root.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as performAllGiftsRequest, but it asks for the member's usable gifts and balance
     * at the selected store.
     */
    private fun performPersonalStoreGiftRequest(storeID: String) {
        SkmApi.callUmall(
            SKM_API.GetPersonalStoreGiftAndBalanceRequest(this, storeID),
            GetPersonalStoreGiftAndBalanceRequestListener(this)
        )
        progressDialog!!.show()
    }

    /**
     * Like the all-gifts listener, but it also checks the list after filtering.
     */
    private inner class GetPersonalStoreGiftAndBalanceRequestListener(context: Context) :
        SKM_API.BaseAPIListener<GiftList>(context, GiftList::class.java, true) {
        override fun onRequestFailure(e: Throwable) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
        }

        override fun onResultRequestSuccess(trans: GiftList) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            canUseGifts = ArrayList()
            trans.let {
                if (isSuccessRC()) {
                    if (it.giftInfos != null && !it.giftInfos.isEmpty()) {
                        bindingSearchGiftActivity.run { includeEmptyView.root.visibility = View.GONE }
                        for (aGift: GiftInfo in it.giftInfos) {
                            if (aGift.giftID == null) continue
                            canUseGifts!!.add(aGift)
                        }
                        adapter!!.setData(canUseGifts, storeName)
                        // Even a non-empty response can end up empty here; if both of 2 returned
                        // gifts lack a giftID, the empty view is shown instead of the list.
                        if (canUseGifts!!.isEmpty()) {
                            bindingSearchGiftActivity.run {
                                canUseGiftList.visibility = View.GONE
                                includeEmptyView.root.visibility = View.VISIBLE
                            }
                        } else {
                            bindingSearchGiftActivity.run { includeEmptyView.root.visibility = View.GONE }
                        }
                        adapter!!.notifyDataSetChanged()
                    } else {
                        bindingSearchGiftActivity.run {
                            canUseGiftList.visibility = View.GONE
                            includeEmptyView.root.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the screen title to the application's tracker and reports the activity start to Google
     * Analytics; onStop reports the matching stop.
     */
    override fun onStart() {
        super.onStart()
        (application as MyApplication).sendTrackerScreen(getString(R.string.search_gifts))
        GoogleAnalytics.getInstance(this).reportActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        GoogleAnalytics.getInstance(this).reportActivityStop(this)
    }

    /**
     * Dismisses the dialog if it is still showing when the activity is destroyed, so its window
     * does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (progressDialog!!.isShowing) progressDialog!!.dismiss()
    }

    companion object {
        private const val TAG = "SearchGiftActivity"

        /**
         * Starts the screen with no extras. Everything it shows comes from the network requests
         * and from MemberHelper's card code.
         */
        fun launch(activity: Activity) {
            activity.startActivity(
                Intent(
                    activity,
                    SearchGiftActivity::class.java
                )
            )
        }
    }
}
