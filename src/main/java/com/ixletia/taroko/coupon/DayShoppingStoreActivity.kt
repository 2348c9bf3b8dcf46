/*
 * Lets the user pick one store from a list passed in as JSON, with an optional preselected row.
 * launch opens it to browse: confirming opens the chosen store's brand URL in
 * CouponWebViewActivity and the list stays open. launchForResult opens it as a picker: confirming
 * returns the chosen store as JSON plus its position and closes the screen. The LAUNCH_STORE_URL
 * extra decides which path confirm takes.
 */
package com.ixletia.taroko.coupon

import android.app.Activity
import android.content.Intent
import android.widget.ListView

import com.cysario.taroko.CysarioMainActivity
import com.google.gson.Gson
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.databinding.ActivityDayShoppingStoreBinding
import com.ixletia.taroko.model.StoreList

class DayShoppingStoreActivity : BaseActivity() {
    private lateinit var bindingDayShoppingStoreActivity: ActivityDayShoppingStoreBinding
    private var adapter: DayShoppingStoreAdapter? = null
    private var position = 0
    private var launchStoreUrl = false

    override fun initViews() {
        bindingDayShoppingStoreActivity = ActivityDayShoppingStoreBinding.inflate(
            layoutInflater
        )
        setContentView(bindingDayShoppingStoreActivity.root)
        val storeListJson = intent.getStringExtra(DAY_SHOPPING_STORE)
        // The list arrives as a JSON string because the intent carries it as a plain string extra.
        val storeList = Gson().fromJson(storeListJson, StoreList::class.java)
        launchStoreUrl = intent.getBooleanExtra(LAUNCH_STORE_URL, false)
        // Defaults to -1 when absent, as with launch, so no row is preselected.
        position = intent.getIntExtra(POSITION, -1)
        bindingDayShoppingStoreActivity.navbar.setTitle(R.string.today_store_choose)
        bindingDayShoppingStoreActivity.navbar.rightImageView.setImageResource(R.drawable.ic_home)
        bindingDayShoppingStoreActivity.navbar.rightImageView
            .setOnClickListener { CysarioMainActivity.launchAsClickHomeIcon(this) }
        // Single choice makes getCheckedItemPosition in confirm return the one selected row.
        bindingDayShoppingStoreActivity.allGiftList.setChoiceMode(ListView.CHOICE_MODE_SINGLE)
        adapter = DayShoppingStoreAdapter(this, storeList.storeInfoList)
        bindingDayShoppingStoreActivity.allGiftList.setAdapter(adapter)
        if (position >= 0) {
            bindingDayShoppingStoreActivity.allGiftList.setItemChecked(position, true)
        }
        bindingDayShoppingStoreActivity.btnConfirm.setOnClickListener { confirm() }
    }

    fun confirm() {
        // With no row checked the confirm button does nothing.
        if (bindingDayShoppingStoreActivity.allGiftList.getCheckedItemCount() <= 0) return
        position = bindingDayShoppingStoreActivity.allGiftList.getCheckedItemPosition()
        val storeInfo = adapter!!.getItem(position)
        if (launchStoreUrl) {
            CouponWebViewActivity.launch(
                this,
                getString(R.string.coupon_current_activity),
                null,
                storeInfo.brandInfoURL
            )
        } else {
            val data = Intent()
            // Sends back one store entry, not a StoreList, under the same key the list came in on;
            // the position lets the caller pass it back to launchForResult to reselect the row.
            data.putExtra(DAY_SHOPPING_STORE, Gson().toJson(storeInfo))
            data.putExtra(POSITION, position)
            setResult(RESULT_OK, data)
            finish()
        }
    }

    companion object {
        private const val TAG = "DayShoppingStoreActivity"

        /**
         * Callers match this against the request code in their activity result handling.
         */
        const val REQUEST_CODE = 211
        const val DAY_SHOPPING_STORE = "DayShoppingStore"
        const val LAUNCH_STORE_URL = "launchStoreUrl"
        const val POSITION = "position"

        fun launch(activity: Activity, storeList: StoreList?) {
            val intent = Intent(activity, DayShoppingStoreActivity::class.java)
            intent.putExtra(DAY_SHOPPING_STORE, Gson().toJson(storeList))
            // Only launch sets this flag; launchForResult leaves it unset, so it reads false.
            intent.putExtra(LAUNCH_STORE_URL, true)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun launchForResult(activity: Activity, storeList: StoreList?, position: Int) {
            val intent = Intent(activity, DayShoppingStoreActivity::class.java)
            intent.putExtra(DAY_SHOPPING_STORE, Gson().toJson(storeList))
            intent.putExtra(POSITION, position)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
