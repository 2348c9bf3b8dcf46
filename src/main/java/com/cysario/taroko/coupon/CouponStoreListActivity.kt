/*
 * Lists the stores handed to it in an intent extra. launch packs an ArrayList<Store> as a
 * parcelable extra under EXTRA_STORE_LIST. onCreate reads it back under the same key, feeds it to
 * a CouponStoreListAdapter and configures the RecyclerView. After setup, the activity registers
 * itself with SysApplication.
 */
package com.cysario.taroko.coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysario.taroko.common.util.SysApplication
import com.cysario.taroko.coupon.adapter.CouponStoreListAdapter
import com.cysario.taroko.coupon.model.Store
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.databinding.CysarioActivityCouponStoreInfoBinding

class CouponStoreListActivity : BaseActivity() {
    private lateinit var bindingCouponStoreListActivity: CysarioActivityCouponStoreInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingCouponStoreListActivity = CysarioActivityCouponStoreInfoBinding.inflate(layoutInflater)
        setContentView(bindingCouponStoreListActivity.root)
        // navBarInit uses the binding, so it must follow the assignment above; calling it earlier
        // would read an uninitialized lateinit property.
        navBarInit("兌換地點")
        val bundle = intent.extras
        // Missing extras or a missing key give null, which is passed to the adapter unchanged.
        val storeList: ArrayList<Store>? = bundle?.getParcelableArrayList(EXTRA_STORE_LIST)
        val adapter = CouponStoreListAdapter(this)
        adapter.setData(storeList)
        bindingCouponStoreListActivity.recyclerView.layoutManager = LinearLayoutManager(this)
        bindingCouponStoreListActivity.recyclerView.adapter = adapter
        bindingCouponStoreListActivity.recyclerView.itemAnimator = DefaultItemAnimator()
        SysApplication.getInstance().addActivity(this)
    }

    fun navBarInit(navBarTitle: String) {
        bindingCouponStoreListActivity.navbar.setTitle(navBarTitle)
        bindingCouponStoreListActivity.navbar.setSubTitleVisible(false)
        // The back button only finishes this activity.
        bindingCouponStoreListActivity.navbar.setBackBtnListener {
            finish()
        }
        bindingCouponStoreListActivity.navbar.setRightIconVisible(false)
    }

    override fun initViews() {}

    companion object {
        /**
         * launch and onCreate must use this same key, or the list arrives as null.
         */
        private const val EXTRA_STORE_LIST = "storeList"
        protected var TAG = CouponStoreListActivity::class.java.simpleName
        /**
         * Starts the screen with the stores to list.
         */
        fun launch(activity: Activity, storeList: ArrayList<Store>) {
            Intent(activity, CouponStoreListActivity::class.java).putParcelableArrayListExtra(EXTRA_STORE_LIST, storeList).run {
                activity.startActivity(this)
            }
        }
    }
}
