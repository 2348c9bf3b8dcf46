/*
 * Binds each StoreInfo to a row showing name, address, phone and, once a user position is set, the
 * straight-line distance to the store. The activity builds it with the store list, then calls
 * setUserLocation and notifyDataSetChanged as fixes arrive, so visible rows rebind with new
 * distances. Each row also wires three buttons: place a phone call, open a brand web page, or open
 * the store list screen. Each button logs an analytics event before it acts.
 */
package com.cysario.taroko.mall

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixletia.taroko.R
import com.ixletia.taroko.WebViewActivity
import com.ixletia.taroko.databinding.CysarioMallInformationItemBinding
import com.ixletia.taroko.model.StoreInfo
import com.ixletia.taroko.store.StoreListActivity
import java.text.DecimalFormat
import java.util.Locale

class MallInformationAdapter : RecyclerView.Adapter<MallInformationAdapter.MallInformationViewHolder> {

    var data: List<StoreInfo>
    val activity: Activity
    /**
     * Both stay null until setUserLocation is called; distances are shown only when both are
     * non-null.
     */
    private var longitude: Double? = null
    private var latitude: Double? = null

    /**
     * A single shared field, reassigned on every inflate and every bind, so it refers to whichever
     * row was touched last.
     */
    private lateinit var bindingMallInformation: CysarioMallInformationItemBinding

    constructor(activity: Activity, data: List<StoreInfo>) : super() {
        this.activity = activity
        this.data = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MallInformationViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        bindingMallInformation = CysarioMallInformationItemBinding.inflate(LayoutInflater.from(activity), parent, false)
        return MallInformationViewHolder(bindingMallInformation.root)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MallInformationViewHolder, position: Int) {
        holder.setData(data[position])
    }

    /**
     * Only stores the values; the caller must call notifyDataSetChanged for rows already on screen
     * to show distances.
     */
    fun setUserLocation(longitude: Double?, latitude: Double) {
        this.longitude = longitude
        this.latitude = latitude
    }

    inner class MallInformationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setData(itemData: StoreInfo) {
            // Bind to this holder's own view, not the most recently inflated one
            bindingMallInformation = CysarioMallInformationItemBinding.bind(itemView)
            bindingMallInformation.textMallName.text = itemData.storeName
            bindingMallInformation.textMallAddress.text = itemData.storeAddress
            bindingMallInformation.textMallContact.text = itemData.storePhoneNumber
            // Cleared first because holders are recycled; otherwise a row with no coordinate or no
            // user location would keep a previous store's distance.
            bindingMallInformation.textMallDistance.text = ""
            if (longitude != null && latitude != null) {
                if (!itemData.storeCoordinate.isNullOrEmpty()) {
                    // The first comma-separated part is used as the store's latitude and the
                    // second as its longitude.
                    val desCoordinates = itemData.storeCoordinate.split(",")
                    val distance = FloatArray(1)
                    // distanceBetween writes the result in metres into distance[0].
                    Location.distanceBetween(latitude!!, longitude!!, desCoordinates[0].toDouble(), desCoordinates[1].toDouble(), distance)
                    // Values of 1000 m or more are shown in km with one decimal: 1534 m gives
                    // 1.534, formatted as "1.5km". Smaller values stay in metres, so 850.4 gives
                    // "850.4m".
                    if (distance[0] >= 1000) {
                        bindingMallInformation.textMallDistance.text = java.lang.String.format(Locale.getDefault(), "%skm", DecimalFormat("#.0").format(distance[0] / 1000))
                    } else {
                        bindingMallInformation.textMallDistance.text = java.lang.String.format(Locale.getDefault(), "%sm", DecimalFormat("#.0").format(distance[0]))
                    }
                }
            }
            bindingMallInformation.textCall.setOnClickListener {
                sendToFirebaseAnalytics(activity.getString(R.string.call_phone))
                // Permission is checked at tap time rather than bind time, since it can change
                // after the row is bound. Without it, only a toast is shown.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    activity.startActivity(Intent(
                            Intent.ACTION_CALL, Uri.fromParts("tel", itemData.storePhoneNumber, null)))
                } else {
                    Toast.makeText(activity, activity.getString(R.string.message_permission_phone_call), Toast.LENGTH_SHORT).show()
                }
            }
            bindingMallInformation.textBrandNew.setOnClickListener {
                sendToFirebaseAnalytics(activity.getString(R.string.brand_detail))
                WebViewActivity.launch(activity, activity.getString(R.string.brand_detail), null, "http://www.mall.example/brands-search.html")
            }
            bindingMallInformation.textTraffic.setOnClickListener {
                sendToFirebaseAnalytics(activity.getString(R.string.traffic_info))
                StoreListActivity.launch(activity)
            }
        }
        
    }

    /**
     * Logs under the store item-id event name, with the action key set to the click prefix plus
     * actionName. For example, Call logs the click prefix followed by the call_phone string.
     */
    private fun sendToFirebaseAnalytics(actionName: String) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        val bundle = Bundle()
        val eventString = activity.getString(R.string.analytics_click) + actionName
        bundle.putString(activity.getString(R.string.analytics_action), eventString)
        firebaseAnalytics.logEvent(activity.getString(R.string.analytics_item_id_store), bundle)
    }
}
