/*
 * Shows one exhibition event page by putting a single fragment into root_frame, chosen by an
 * integer type passed in the launching intent. The seller guid and event id are read from the
 * intent first, and the guid falls back to the stored store guid when it is blank. Through
 * BannersActivityListener, the hosted fragments read the navbar, event id and seller guid, and can
 * ask for a product detail or precaution sub-view. Every fragment, including the first, goes onto
 * the back stack, so back handling is based on the stack depth.
 */
package com.cysario.taroko.banners

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.cysario.taroko.CysarioMainActivity
import com.cysario.taroko.banners.model.GetExhibitionContentResponse.ExContent
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.widget.CysaRioNavBar
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.databinding.CysarioExhibitionPageActivityBinding

class ExhibitionEventPageActivity: BaseActivity(), BannersActivityListener {
    private lateinit var binding: CysarioExhibitionPageActivityBinding
    /**
     * Set from the intent in initViews and stays 0 when the extra is missing.
     */
    private var exID = 0
    override var sellerGuid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CysarioExhibitionPageActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initNavbar()
        initViews(intent)
    }

    private fun initViews(intent: Intent) {
        sellerGuid = intent.getStringExtra(KEY_SELLER_GUID).orEmpty()
        if (sellerGuid.isEmpty()) {
            sellerGuid = PreferenceUtil.getInstance(this).sellerStoreGuid
        }
        exID = intent.getIntExtra(KEY_EX_ID, 0)
        val type = intent.getIntExtra(KEY_TYPE, 0)

        // After recreation the fragment manager restores the fragment already in root_frame, so a
        // second copy is only added when the frame is empty.
        if (supportFragmentManager.findFragmentById(R.id.root_frame) == null) {
            // Type 1 shows the product list, 2 the detail and 3 the web page. Type 0 goes to
            // showError, and any other value matches no branch.
            when (type) {
                0 -> showError()
                1 -> showEventProductList()
                2 -> showEventDetail()
                3 -> showEventWeb()
            }
        }
    }

    private fun initNavbar() {
        binding.navbar.setSubTitleVisible(false)
        binding.navbar.setRightIconVisible(true)
        binding.navbar.setRightBtnIcon(R.drawable.ic_home)
        binding.navbar.changeColorWithCardLevel()
        binding.navbar.setBackBtnListener {
            onBackPressed()
        }
        binding.navbar.setRightBtnListener {
            CysarioMainActivity.launchAsClickHomeIcon(this)
        }
    }

    private fun showProductSubView(exContent: ExContent, mode: String) {
        // Reuses a sub fragment already registered under the tag. In that case the passed
        // exContent and mode are not applied to it.
        val fragment  = supportFragmentManager.findFragmentByTag(EventProductListSubFragment.TAG)?:EventProductListSubFragment.newInstance(exContent, mode)
        // Skips the transaction once the activity has been destroyed, because a fragment commit
        // cannot run against a dead host.
        if (!isDestroyed) {
            supportFragmentManager.beginTransaction().add(R.id.root_frame, fragment).addToBackStack(EventProductListSubFragment.TAG).commit()
        }
    }

    private fun showEventProductList() {
        val fragment  = supportFragmentManager.findFragmentByTag(EventProductListFragment.TAG)?:EventProductListFragment.newInstance()
        if (!isDestroyed) {
            supportFragmentManager.beginTransaction().add(R.id.root_frame, fragment).addToBackStack(EventProductListFragment.TAG).commit()
        }
    }

    private fun showEventDetail() {
        val fragment  = supportFragmentManager.findFragmentByTag(EventDetailFragment.TAG)?:EventDetailFragment.newInstance()
        if (!isDestroyed) {
            supportFragmentManager.beginTransaction().add(R.id.root_frame, fragment).addToBackStack(EventDetailFragment.TAG).commit()
        }
    }

    private fun showEventWeb() {
        val fragment  = supportFragmentManager.findFragmentByTag(EventWebFragment.TAG)?:EventWebFragment.newInstance()
        if (!isDestroyed) {
            supportFragmentManager.beginTransaction().add(R.id.root_frame, fragment).addToBackStack(EventWebFragment.TAG).commit()
        }
    }

    private fun showError() {

    }

    override fun initViews() {
    }

    override val navigationBar: CysaRioNavBar get() {
        return binding.navbar
    }

    override val exId: Int get() {
        return exID
    }

    /**
     * Goes through onBackPressed, so the same pop-or-finish rule applies whatever the flag holds.
     */
    override fun onBack(bCloseBannerActivity: Boolean) {
        if (!isDestroyed) {
            onBackPressed()
        }
    }

    override fun showProductDetail(exContent: ExContent) {
        showProductSubView(exContent, "KEY_MODE_DETAIL")
    }

    override fun showPrecautions(exContent: ExContent) {
        showProductSubView(exContent, "KEY_MODE_PRECAUTION")
    }

    override fun onBackPressed() {
        // The first fragment is on the back stack too, so popping at depth 1 would leave an empty
        // frame. For example, list plus a detail sub-view gives depth 2, and back returns to the
        // list; pressing back again at depth 1 finishes.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    companion object {
        private val TAG = "ExhibitionEventPageActivity"

        const val KEY_EX_ID = "KEY_BANNER_ID"
        const val KEY_TYPE = "KEY_BANNER_TYPE"
        const val KEY_SELLER_GUID = "KEY_SELLER_GUID"

        /**
         * exId is parsed with toInt, so a non-numeric string such as "12a" throws
         * NumberFormatException, while "12" is stored as 12.
         */
        fun launchBannerPage(context: Context, exId: String, type: Int, sellerGuid: String?){
            val intent = Intent(context, ExhibitionEventPageActivity::class.java).apply {
                putExtra(KEY_EX_ID, exId.toInt())
                putExtra(KEY_TYPE, type)
                putExtra(KEY_SELLER_GUID, sellerGuid)
            }
            context.startActivity(intent)
        }
    }
}
