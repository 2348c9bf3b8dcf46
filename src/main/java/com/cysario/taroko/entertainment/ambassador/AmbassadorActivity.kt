/*
 * Shows movies fetched from AmbassadorApi, split into now-showing and upcoming lists, with a tab
 * group that switches between them. initViews inflates the layout, wires the nav bar and the tab
 * listener, then calls getMovieList. getMovieList shows a progress dialog, registers the inner
 * listener on the shared AmbassadorApi instance and requests movie info with the stored access
 * token. The listener's callbacks dismiss the dialog and then either fill the two lists and build
 * the RecyclerView or show the error image, and every path unregisters the listener. The tab
 * listener works only on the lists and adapter that those callbacks fill.
 */
package com.cysario.taroko.entertainment.ambassador

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysario.taroko.CysarioMainActivity
import com.cysario.taroko.common.BaseDataModelLoader
import com.cysario.taroko.common.BaseOnResponseListener
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.entertainment.ambassador.model.AmbassadorApi
import com.cysario.taroko.entertainment.ambassador.model.MovieInfo
import com.cysario.taroko.entertainment.ambassador.model.MovieInfoResponse
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.CysarioActivityAmbassadorBinding

class AmbassadorActivity : BaseActivity() {

    /**
     * Created inside onDataLoaded once data arrives, and then used by the tab listener to swap
     * lists.
     */
    private var adapter: AmbassadorMovieAdapter? = null
    /**
     * Filled from each response with items whose nowShowing equals NOWSHOWING; every other item
     * goes to upcomingList.
     */
    private val nowShowingList: MutableList<MovieInfo> = mutableListOf<MovieInfo>()
    private val upcomingList: MutableList<MovieInfo> = mutableListOf<MovieInfo>()
    /**
     * Kept as a single instance so the same object can be removed from AmbassadorApi once a
     * response or failure comes back.
     */
    private var listener: AmbassadorGetMovieListListener? = null
    /**
     * A new dialog is made on each request and kept here so the callbacks and onDestroy can
     * dismiss it.
     */
    private var progressDialog: ProgressDialog? = null
    private lateinit var bindingAmbassadorActivity: CysarioActivityAmbassadorBinding
    // nowShowing value of movies currently in theatres
    private val NOWSHOWING = 1

    override fun initViews() {
        bindingAmbassadorActivity = CysarioActivityAmbassadorBinding.inflate(layoutInflater)
        setContentView(bindingAmbassadorActivity.root)

        bindingAmbassadorActivity.navbar.setTitle(getString(R.string.ambassador_title))
        bindingAmbassadorActivity.navbar.rightImageView.setImageResource(R.drawable.ic_home)
        bindingAmbassadorActivity.navbar.rightImageView.setOnClickListener {
            CysarioMainActivity.launchAsClickHomeIcon(this as Activity)
        }

        // An empty list for the chosen tab makes the RecyclerView INVISIBLE, which keeps its
        // space, and shows the error image; otherwise the adapter's data is replaced with that
        // tab's list.
        bindingAmbassadorActivity.groupTab.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_now_available -> {
                    if (nowShowingList.isNotEmpty()) {
                        bindingAmbassadorActivity.listMovie.visibility = View.VISIBLE
                        bindingAmbassadorActivity.imgError.visibility = View.GONE
                        adapter!!.setMovieData(nowShowingList)
                    } else {
                        bindingAmbassadorActivity.listMovie.visibility = View.INVISIBLE
                        bindingAmbassadorActivity.imgError.visibility = View.VISIBLE
                    }
                }
                R.id.rb_upcoming -> if (upcomingList.isNotEmpty()) {
                    bindingAmbassadorActivity.listMovie.visibility = View.VISIBLE
                    bindingAmbassadorActivity.imgError.visibility = View.GONE
                    adapter!!.setMovieData(upcomingList)
                } else {
                    bindingAmbassadorActivity.listMovie.visibility = View.INVISIBLE
                    bindingAmbassadorActivity.imgError.visibility = View.VISIBLE
                }
            }
        }
        // Runs after the binding is set, because the response callbacks write to its views.
        getMovieList()
    }


    private fun getMovieList() {
        // Reuses an existing listener on later calls instead of creating another one.
        if (listener == null) {
            listener = AmbassadorGetMovieListListener(this)
        }
        progressDialog = Utility.newCommonProgressDialog(this)
        progressDialog?.show()
        // Registers the listener before sending the request, so the response can reach it.
        AmbassadorApi.getInstance().addOnDataLoadedListener(listener)
        AmbassadorApi.getInstance()
            .getAmbassadorMovieInfo(
                PreferenceUtil.getInstance(this)
                    .accessToken
            )
    }

    /**
     * Being an inner class, it reads and writes the activity's lists, binding, adapter and dialog
     * directly.
     */
    inner class AmbassadorGetMovieListListener constructor(context: Context) :
        BaseOnResponseListener<MovieInfoResponse>(context, false) {

        override fun onDataLoaded(dataLoader: BaseDataModelLoader, response: MovieInfoResponse, requestedApiName: String) {
            super.onDataLoaded(dataLoader, response, requestedApiName)

            // Dismisses only while the dialog is still showing.
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }

            // The list is shown only when data and its movieInfo list are both present and
            // non-empty. A missing or empty result, or one with no film now showing, shows the
            // error image instead.
            if (response.data != null && response.data!!.movieInfo != null && response.data!!.movieInfo.isNotEmpty()) {
                bindingAmbassadorActivity.listMovie.visibility = View.VISIBLE
                bindingAmbassadorActivity.imgError.visibility = View.GONE
                // For example, items with nowShowing values 1, 0 and 2 put the first item in
                // nowShowingList and the other two in upcomingList.
                for (item in response.data!!.movieInfo) {
                    if (item.nowShowing == NOWSHOWING) {
                        nowShowingList.add(item)
                    } else {
                        upcomingList.add(item)
                    }
                }
                // When every film is upcoming, the list is hidden again and the error image shown,
                // but the adapter is still built below so the upcoming tab can show its films.
                if (nowShowingList.isEmpty()) {
                    bindingAmbassadorActivity.listMovie.visibility = View.INVISIBLE
                    bindingAmbassadorActivity.imgError.visibility = View.VISIBLE
                }
                // The adapter starts on nowShowingList; tab changes later hand it the other list.
                adapter = AmbassadorMovieAdapter(
                    this@AmbassadorActivity,
                    nowShowingList
                )
                bindingAmbassadorActivity.listMovie.layoutManager = LinearLayoutManager(
                    this@AmbassadorActivity
                )
                bindingAmbassadorActivity.listMovie.adapter = adapter
                bindingAmbassadorActivity.listMovie.setHasFixedSize(true)
                // A vertical divider drawn in the background color separates the rows.
                val dividerItemDecoration =
                    DividerItemDecoration(
                        this@AmbassadorActivity,
                        DividerItemDecoration.VERTICAL
                    )
                dividerItemDecoration.setDrawable(
                    ColorDrawable(
                        getColor(R.color.background)
                    )
                )
                bindingAmbassadorActivity.listMovie.addItemDecoration(dividerItemDecoration)

                AmbassadorApi.getInstance().removeOnDataLoadedListener(listener)
            } else {
                bindingAmbassadorActivity.listMovie.visibility = View.INVISIBLE
                bindingAmbassadorActivity.imgError.visibility = View.VISIBLE
                AmbassadorApi.getInstance().removeOnDataLoadedListener(listener)
            }
        }

        override fun onFailToLoadData(error: Throwable, requestedApiName: String) {
            super.onFailToLoadData(error, requestedApiName)
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            // On failure the lists stay as they were and only the error image is shown.
            bindingAmbassadorActivity.listMovie.visibility = View.INVISIBLE
            bindingAmbassadorActivity.imgError.visibility = View.VISIBLE
            AmbassadorApi.getInstance().removeOnDataLoadedListener(listener)
        }

    }

    override fun onDestroy() {
        // Dismisses any dialog still open, so it is not left attached to the activity's window
        // after it is destroyed.
        progressDialog?.dismiss()
        super.onDestroy()
    }

}
