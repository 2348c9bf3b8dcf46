/*
 * Shows the entertainment list as a two-column grid and fills it from the shared
 * EntertainmentLoader singleton. initViews builds the view, the adapter and a single response
 * listener. Each onResume makes sure the loader has a REST client, registers that listener and
 * requests the list. The listener detaches itself once a success or a failure arrives. Results
 * replace the adapter's rows only when they are non-empty, and onDestroy asks the loader to
 * release its client.
 */
package com.cysario.taroko.entertainment

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.cysario.taroko.CysarioMainActivity
import com.cysario.taroko.common.BaseDataModelLoader
import com.cysario.taroko.common.BaseOnResponseListener
import com.cysario.taroko.entertainment.model.EntertainmentListResponse
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.databinding.CysarioActivityEntertainmentBinding

class EntertainmentActivity : BaseActivity() {
    /**
     * Null until initViews creates it; the response listener dereferences it with !!.
     */
    private var adapter: EntertainmentAdapter? = null
    private lateinit var bindingEntertainmentActivity: CysarioActivityEntertainmentBinding
    private lateinit var listener: GetEntertainmentListListener

    override fun initViews() {
        bindingEntertainmentActivity = CysarioActivityEntertainmentBinding.inflate(layoutInflater)
        setContentView(bindingEntertainmentActivity.root)
        setNavBar()
        adapter = EntertainmentAdapter(this)
        // Two columns, so the ambassador entry plus three server items give four cells on two grid
        // rows.
        bindingEntertainmentActivity.entertainmentRecyclerView.layoutManager = GridLayoutManager(this, 2)
        bindingEntertainmentActivity.entertainmentRecyclerView.adapter = adapter
        bindingEntertainmentActivity.entertainmentRecyclerView.setHasFixedSize(true)
        // Created once and reused, so the same instance that is added on the loader is the one
        // later removed. False is passed as isDialogShown to the base listener.
        listener = GetEntertainmentListListener(this, false)
    }

    override fun onResume() {
        super.onResume()
        // Needed because release can set the client to null, and getEntertainmentList dereferences
        // it with !! right after.
        EntertainmentLoader.createEntertainmentRestClient()
        // Registered on every resume; the success and failure paths remove it again.
        EntertainmentLoader.addOnDataLoadedListener(listener)
        EntertainmentLoader.getEntertainmentList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loader only drops its client and state when no listeners remain registered.
        EntertainmentLoader.release()
    }

    private fun setNavBar() {
        bindingEntertainmentActivity.navbar.setTitle("娛樂專區")
        bindingEntertainmentActivity.navbar.setBackBtnVisible(true)
        bindingEntertainmentActivity.navbar.setBackBtnListener { onBackPressed() }
        bindingEntertainmentActivity.navbar.setRightBtnIcon(R.drawable.ic_home)
        bindingEntertainmentActivity.navbar.setRightBtnListener { startActivity(Intent(this, CysarioMainActivity::class.java)) }
    }

    private inner class GetEntertainmentListListener internal constructor(context: Context, isDialogShown: Boolean) : BaseOnResponseListener<EntertainmentListResponse>(context, isDialogShown) {
        override fun onDataLoaded(dataLoader: BaseDataModelLoader, result: EntertainmentListResponse, requestedApiName: String) {
            super.onDataLoaded(dataLoader, result, requestedApiName)
            // Responses from other loaders or for other action names are ignored, but the listener
            // still unregisters afterwards.
            if (dataLoader is EntertainmentLoader) {
                when (requestedApiName) {
                    EntertainmentLoader.ACTION.GET_ENTERTAINMENT_LIST -> {
                        // An empty list leaves the current rows in place, so the grid keeps at
                        // least the ambassador entry.
                        if (result.data.isNotEmpty()) {
                            adapter!!.setEntertainmentData(result.data)
                        }
                    }
                }
            }
            EntertainmentLoader.removeOnDataLoadedListener(listener)
        }

        override fun onFailToLoadData(error: Throwable, requestedApiName: String) {
            super.onFailToLoadData(error, requestedApiName)
            // As on success, a failure detaches the listener from the loader.
            EntertainmentLoader.removeOnDataLoadedListener(listener)
        }
    }
}
