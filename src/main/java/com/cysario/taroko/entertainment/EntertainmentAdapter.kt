/*
 * Feeds the entertainment grid from a list whose index 0 is always a locally built ambassador
 * entry, followed by the items passed to setEntertainmentData. Each bind sets the item's name and
 * loads its image, a bundled drawable for index 0 and a Glide download otherwise. It also installs
 * a click handler that logs an analytics event before opening either AmbassadorActivity or a web
 * view for the item's url. Because every refill puts the ambassador entry first, each row's
 * position is one ahead of its item's index in the server list.
 */
package com.cysario.taroko.entertainment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cysario.taroko.entertainment.ambassador.AmbassadorActivity
import com.cysario.taroko.entertainment.model.EntertainmentListResponse
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixletia.taroko.R
import com.ixletia.taroko.WebViewActivity
import com.ixletia.taroko.databinding.CysarioActivityEntertainmentItemBinding

class EntertainmentAdapter (val activity: Activity) : RecyclerView.Adapter<EntertainmentAdapter.EntertainmentViewHolder>() {
    /**
     * Changing this list outside setEntertainmentData skips both the ambassador entry and the
     * change notification.
     */
    var data: MutableList<EntertainmentListResponse.EntertainmentListData> = ArrayList()

    init {
        // The first item is always the fixed ambassador entry
        data.add(EntertainmentListResponse.EntertainmentListData("", activity.getString(R.string.ambassador_title), "", "", 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntertainmentViewHolder {
        return EntertainmentViewHolder(CysarioActivityEntertainmentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: EntertainmentViewHolder, position: Int) {
        holder.setData(position)
    }

    /**
     * Rebuilds the list instead of appending to it: three server items yield four rows, with
     * server item i at position i + 1.
     */
    fun setEntertainmentData(newData: List<EntertainmentListResponse.EntertainmentListData>) {
        this.data.clear()
        this.data.add(EntertainmentListResponse.EntertainmentListData("", activity.getString(R.string.ambassador_title), "", "", 0))
        this.data.addAll(newData)
        // Every row is refreshed because the positions of all server items can shift.
        notifyDataSetChanged()
    }

    inner class EntertainmentViewHolder(private val itemBinding: CysarioActivityEntertainmentItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
        fun setData(position: Int) {
            // The handler branches on the bound position: row 0 opens AmbassadorActivity, and any
            // other row launches WebViewActivity with that item's eventName and url.
            itemBinding.root.setOnClickListener {
                val bundle = Bundle()
                // The bundle key and the event name both come from string resources; the value is
                // the clicked item's eventName.
                bundle.putString(activity.getString(R.string.analytics_action), data[position].eventName)
                FirebaseAnalytics.getInstance(activity).logEvent(activity.getString(R.string.analytics_item_id_entertainment), bundle)

                if (position == 0) {
                    val intent = Intent(activity, AmbassadorActivity::class.java)
                    activity.startActivity(intent)
                } else {
                    WebViewActivity.launch(activity, data[position].eventName, "", data[position].url)
                }
            }

            if (position == 0) {
                itemBinding.entertainmentImage.setImageDrawable(ResourcesCompat.getDrawable(activity.resources, R.drawable.entertainment_movie, activity.theme))
            } else {
                Glide.with(activity)
                        .asBitmap()
                        .load(data[position].imageUrl)
                        .transform(CenterInside(), RoundedCorners(20))
                        .into(itemBinding.entertainmentImage)
            }

            itemBinding.entertainmentName.text = data[position].eventName
        }
    }
}
