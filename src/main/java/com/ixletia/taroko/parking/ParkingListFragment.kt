/*
 * Fetches the parking garage list from the network, adds each garage's distance from the host
 * activity's location, sorts the list and shows it through a list adapter. onCreateView sets up
 * the binding, progress dialog and error view, then starts the request. The listener stores the
 * garages in data and calls updateDistance, which sorts them and calls updateUI. updateLocation
 * lets the host push a new fix, which reruns the distance pass on data that is already loaded.
 * performRequest and onStop use progressDialog with !!, so both need onCreateView to have run
 * first.
 */
package com.ixletia.taroko.parking

import android.app.ProgressDialog
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cysario.taroko.home.AppContentHelper
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.R
import com.ixletia.taroko.WebViewActivity
import com.ixletia.taroko.common.ErrorViewInterface
import com.ixletia.taroko.common.LocationActivity
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.comparator.ParkingGarageComparator
import com.ixletia.taroko.databinding.FragmentParkingListBinding
import com.ixletia.taroko.model.ParkingGarage
import com.ixletia.taroko.model.ParkingGarageList
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import java.util.Collections
import kotlin.jvm.JvmStatic

class ParkingListFragment : Fragment() {

    private var mParent: ParkingInterface? = null
    private var progressDialog: ProgressDialog? = null
    private var parkingGarageList: ParkingGarageList? = null
    private var parkingLocation: String? = null
    private var adapter: ParkingGarageAdapter? = null
    private var data: List<ParkingGarage>? = null
    private var errorView: ErrorViewInterface.ErrorView? = null

    private var _binding: FragmentParkingListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! needs arguments to be set, as newInstance does; the value is "lat,lng" or null.
        parkingLocation = arguments!!.getString(PARKING_LOCATION)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentParkingListBinding.inflate(inflater, container, false)
        val root = binding.root
        progressDialog = Utility.newCommonProgressDialog(activity)
        errorView = (activity as ErrorViewInterface).getErrorView()
        // Runs on every view creation, so a view that is rebuilt fetches the list again.
        performRequest()

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnRefresh.setOnClickListener {
            performRequest()
        }

        // 使用帮助
        binding.btnWalkThrough.setOnClickListener {
            if (activity != null) {
                (activity as ParkingServiceActivity?)!!.sendToFirebaseAnalytics(getString(R.string.parking_walkthrough))
            }
            if (mParent != null) {
                mParent!!.showParkingLearning(false)
            }
        }

        // 计费说明
        binding.btnPayInfo.setOnClickListener {
            (activity as ParkingServiceActivity?)!!.sendToFirebaseAnalytics(getString(R.string.pay_info))
            AppContentHelper.checkUrlAndDoAction(activity!!, AppContentHelper.Area.PARKING_FEE_INFO)
            {
                WebViewActivity.launch(activity!!, getString(R.string.pay_info_taroko), null, it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here and the getter fails
        // fast afterwards.
        _binding = null
    }

    fun updateLocation(location: Location?) {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
        // A fix at 25.03, 121.56 gives "25.03,121.56"; a null location gives null.
        parkingLocation = location?.let { "${it.latitude},${it.longitude}" }
        updateDistance()
    }

    private fun updateDistance() {
        // Before the first successful response there is nothing to sort; that response calls this
        // method itself.
        if (data == null) return
        // Distances are computed only when the host is a live LocationActivity; with any other
        // host the list is not refreshed here.
        if (activity != null && !activity!!.isDestroyed && activity is LocationActivity) {
            val locationActivity = activity as LocationActivity
            // With no fix, the unsorted list is shown with hasSection set to false.
            if (!locationActivity.hasLocation()) {
                updateUI(false)
                return
            }
            for (parkingGarage in data!!) {
                parkingGarage.apply {
                    // Expects "lat,lng", e.g. "24.15,121.62" gives 24.15 and 121.62; with no comma
                    // the split throws, and toLong truncates, e.g. 812.9 becomes 812.
                    val coordinate = this.parkingLotCoordinate.split(",")
                    this.distance = locationActivity.calDistance(coordinate[0].toDouble(), coordinate[1].toDouble()).toLong()
                }
            }
            // Sorts data in place, so the same order is written back to the response later.
            Collections.sort(data, ParkingGarageComparator())
            updateUI(true)
        }
    }

    override fun onStop() {
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        super.onStop()
    }

    private fun performRequest() {
        // Dismissed by either listener callback, by updateLocation or by onStop.
        progressDialog!!.show()
        SkmApi.callUmall(SKM_API.GetNumberOfParkingSpotsRequest(activity), GetNumberOfParkingSpotsRequestListener(activity))
    }

    private inner class GetNumberOfParkingSpotsRequestListener(context: Context?) : SKM_API.BaseAPIUIListener<ParkingGarageList>(context, ParkingGarageList::class.java, errorView) {

        override fun onRequestFailure(e: Throwable) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccess(trans: ParkingGarageList) {
            parkingGarageList = trans
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            // A response can arrive but still carry a failing result flag; that case shows the
            // error view instead of the list.
            if (this.isSuccessRC) {
                if (trans.parkingGarages == null || trans.parkingGarages.isEmpty()) {
                    showEmptyView()
                } else {
                    data = trans.parkingGarages
                    updateDistance()
                    // Writes the distance-filled, sorted list back so the copy kept in the
                    // application object matches what is shown.
                    trans.parkingGarages = data
                    (context.applicationContext as MyApplication).setParkingGarageList(trans)
                }
            } else {
                showErrorView()
            }

        }
    }

    private fun updateUI(hasSection: Boolean) {
        // Hides the retry panel that an earlier failure may have left visible.
        errorView!!.vg_retry.visibility = View.GONE

        // The adapter is built once, then later calls swap the data and section mode and notify
        // it.
        if (adapter == null) {
            adapter = ParkingGarageAdapter(activity!!, data, hasSection)
            binding.allGiftList.setAdapter(adapter)
        } else {
            adapter!!.setData(data, hasSection)
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement ParkingInterface, mParent stays null and the walkthrough
        // button only logs.
        if (context is ParkingInterface) {
            mParent = context
        }
    }

    inner class HeaderView(parent: ViewGroup?) {
        var view: View

        init {
            // Inflated with parent only for layout params; it is not attached.
            view = LayoutInflater.from(activity).inflate(R.layout.header_parking_service, parent, false)
        }
    }

    companion object {
        private const val TAG = "ParkingListFragment"
        private const val PARKING_LOCATION = "parkingLocation"

        @JvmStatic
        fun newInstance(location: Location?): ParkingListFragment {
            val fragment = ParkingListFragment()
            val args = Bundle()
            // Uses the same "lat,lng" format as updateLocation.
            args.putString(PARKING_LOCATION, location?.let { "${it.latitude},${it.longitude}" })
            fragment.arguments = args
            return fragment
        }
    }
}
