/*
 * Loads the exhibition events for a seller from a shared API singleton and shows each event's
 * banner image in a vertical list. A load is started from onCreate and again from onNewIntent, and
 * each time the seller guid is re-read first. A listener registers with the singleton before each
 * request and unregisters in both its success and failure callbacks. The progress dialog is shown
 * on request and dismissed in both callbacks. Tapping a banner uses its position to index the
 * stored event list and opens ExhibitionEventPageActivity for that event.
 */
package com.cysario.taroko.banners

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cysario.taroko.CysarioMainActivity
import com.cysario.taroko.UiUtility
import com.cysario.taroko.banners.model.ExhibitionEvent
import com.cysario.taroko.banners.model.GetExhibitionEventsApi
import com.cysario.taroko.banners.model.GetExhibitionEventsResponse
import com.cysario.taroko.common.BaseDataModelLoader
import com.cysario.taroko.common.BaseOnResponseErrorViewListener
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.zeromember.ProgressDialogUtil
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.ErrorViewInterface
import com.ixletia.taroko.databinding.CysarioExhibitionEventsActivityBinding

import java.util.LinkedList

class ExhibitionEventsActivity : BaseActivity() {
    private lateinit var binding: CysarioExhibitionEventsActivityBinding

    var sellerGuid = ""
    /**
     * Stays null until the first successful response, and keeps its old value when a later
     * response is not a success.
     */
    var exhibitionEventList: List<ExhibitionEvent>? = null
    private var progressDialog: ProgressDialogUtil? = null
    private var cysaRioBannersAdapter: CysaRioBannersAdapter? = null
    /**
     * Created once and then reused for every request. Its constructor reads binding, so it must
     * only be built after onCreate has inflated the layout.
     */
    var getExhibitionEventsListener: GetExhibitionEventsListener? = null

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A relaunch with a new intent can change the seller guid. The guid and a fresh adapter
        // are set up before reloading, so the request uses the new seller.
        initViews(intent)
        callGetExhibitionEvents()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CysarioExhibitionEventsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressDialog = ProgressDialogUtil()
        initNavbar()
        initViews(intent)
        callGetExhibitionEvents()
    }

    private fun initNavbar() {
        binding.navbar.setTitle(R.string.exhibition_events)
        binding.navbar.setSubTitleVisible(false)
        binding.navbar.setRightIconVisible(true)
        binding.navbar.setRightBtnIcon(R.drawable.ic_home)
        binding.navbar.changeColorWithCardLevel()
        binding.navbar.setBackBtnListener {
            finish()
        }
        binding.navbar.setRightBtnListener {
            CysarioMainActivity.launchAsClickHomeIcon(this)
        }
    }

    private fun initViews(intent: Intent) {
        sellerGuid = intent.getStringExtra(KEY_SELLER_GUID).orEmpty()
        if (sellerGuid.isEmpty()) {
            sellerGuid = PreferenceUtil.getInstance(this).sellerStoreGuid
        }

        // Each call to initViews replaces the adapter, so after onNewIntent the list stays empty
        // until the new response arrives.
        binding.rvBannerList.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
            cysaRioBannersAdapter = CysaRioBannersAdapter(this@ExhibitionEventsActivity, object : CysaRioBannersAdapter.OnItemClickListener {
                override fun onClick(position: Int) {
                    clickItem(position)
                }
            })
            adapter = cysaRioBannersAdapter
        }
    }

    override fun initViews() {

    }

    fun clickItem(position: Int) {
        // The adapter holds banner URLs built in the same order as exhibitionEventList, so an
        // adapter position maps straight to an event. For example, position 2 opens the third
        // event in the response.
        val event = exhibitionEventList!![position]
        ExhibitionEventPageActivity.launchBannerPage(this, event.exhibitionEventId.toString(), event.eventType, sellerGuid)
    }

    inner class GetExhibitionEventsListener(context: Context?) : BaseOnResponseErrorViewListener<GetExhibitionEventsResponse>(context, ErrorViewInterface.ErrorView(
        binding.vgRetry.ivRetry, binding.vgRetry.tvRetry, binding.vgRetry.root), true) {

        override fun onFailToLoadData(error: Throwable, requestedApiName: String) {
            super.onFailToLoadData(error, requestedApiName)
            progressDialog?.dismiss()
            // Unregistering here and in onDataLoaded stops the singleton from calling back into
            // this activity after the request has finished.
            GetExhibitionEventsApi.getInstance().removeOnDataLoadedListener(getExhibitionEventsListener)
        }

        override fun onDataLoaded(dataLoader: BaseDataModelLoader, response: GetExhibitionEventsResponse, requestedApiName: String) {
            super.onDataLoaded(dataLoader, response, requestedApiName)
            progressDialog?.dismiss()
            // Only a success code replaces the list and refills the adapter. Either way the dialog
            // is dismissed and the listener is removed.
            if (isResponseCodeSuccess) {
                exhibitionEventList = response.data
                val bannerUrlList = LinkedList<String>()
                for (event in exhibitionEventList!!) {
                    bannerUrlList.add(event.bannerImgUrl)
                }
                cysaRioBannersAdapter!!.setDataList(bannerUrlList)
            }
            GetExhibitionEventsApi.getInstance().removeOnDataLoadedListener(getExhibitionEventsListener)
        }
    }

    private fun callGetExhibitionEvents() {
        progressDialog?.showProgressDlg(this)
        if (getExhibitionEventsListener == null) {
            getExhibitionEventsListener = GetExhibitionEventsListener(this)
        }
        // The listener is registered before the request is sent, so a fast reply still finds it
        // attached.
        GetExhibitionEventsApi.getInstance().addOnDataLoadedListener(getExhibitionEventsListener)
        // The query takes the stored access token, the current seller guid and the member card
        // level number.
        GetExhibitionEventsApi.getInstance().getExhibitionEvents(PreferenceUtil.getInstance(this).accessToken, sellerGuid, UiUtility.getMemberCardLevelNumber(this))
    }

    companion object {
        private val TAG = "ExhibitionEventsActivity"

        const val KEY_SELLER_GUID = "KEY_SELLER_GUID"
        /**
         * With the default null guid, the extra comes back null, and initViews then falls back to
         * the stored store guid.
         */
        fun launch(context: Context, sellerGuid: String? = null) {
            var intent = Intent(context, ExhibitionEventsActivity::class.java)
            intent.putExtra(KEY_SELLER_GUID, sellerGuid)
            context.startActivity(intent)
        }
    }
}
