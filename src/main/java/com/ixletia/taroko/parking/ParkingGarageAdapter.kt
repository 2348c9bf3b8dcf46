/*
 * Turns a list of parking garages into list rows, one inflated layout per visible row, showing
 * name, address, height limit, car and motorbike spot status, last update time and, when enabled,
 * distance. getView reads the current list through getItem and reuses rows through ViewHolder, so
 * each branch writes every field it owns and no recycled row keeps old values. setData swaps the
 * list and the distance flag that getCount and getView read on their next calls.
 */
package com.ixletia.taroko.parking

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.ixletia.taroko.R
import com.ixletia.taroko.model.ParkingGarage
import java.text.DecimalFormat

class ParkingGarageAdapter(private var activity: Activity, private var parkingGarageList: List<ParkingGarage>?, hasSection : Boolean)
    : BaseAdapter() {

    /**
     * Set from the constructor's hasSection and replaced by setData; it decides whether the
     * distance view is shown.
     */
    private var hasLocation: Boolean = hasSection

    fun setData(parkingGarageList: List<ParkingGarage>?, hasSection: Boolean){
        this.parkingGarageList = parkingGarageList
        this.hasLocation = hasSection
    }

    /**
     * A null list yields zero rows, so getItem is never asked for a position.
     */
    override fun getCount(): Int {
        return if (parkingGarageList == null) {
            0
        } else {
            parkingGarageList!!.size
        }
    }

    /**
     * Position must be in 0 until getCount; with a null list this throws.
     */
    override fun getItem(position: Int): ParkingGarage {
        return parkingGarageList!![position]
    }

    /**
     * The id is just the position, so it does not follow a garage across setData.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder

        // A new row stores its holder in the tag; a recycled row reads it back, so findViewById
        // runs only once per row.
        if (convertView == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_parking_garage, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        val parkingGarage = getItem(position)
        holder.tv_name!!.text = parkingGarage.parkingLotName

        // A null address clears the text so a recycled row does not keep the previous garage's
        // address.
        if (parkingGarage.parkingLotAddress != null) {
            holder.tv_address!!.text = parkingGarage.parkingLotAddress
        } else {
            holder.tv_address!!.text = ""
        }

        val height = parkingGarage.getParkingLotLimitHeight()
        // The "#.#" pattern keeps at most one decimal, e.g. 2.0 shows as 2 and 2.5 as 2.5.
        holder.tv_limit_height!!.text = activity.getString(R.string.meter, DecimalFormat("#.#").format(height))

        // A null spot count shows free_in, zero shows cant_in, and any other value is shown as the
        // remaining count.
        if (parkingGarage.carParkingSpots != null) {
            val carRemain = parkingGarage.getCarParkingSpots()
            if (carRemain == 0) {
                holder.tv_car_status!!.setText(R.string.cant_in)
            }  else {
                holder.tv_car_status!!.text = activity.getString(R.string.remain, carRemain.toString())
            }
        } else {
            holder.tv_car_status!!.setText(R.string.free_in)
        }

        // Every branch sets the drawable because a recycled row may still carry the nomotor icon
        // from another garage.
        if (parkingGarage.bikeParkingSpots != null) {
            val motorRemain = parkingGarage.getBikeParkingSpots()
            if (motorRemain > 0) {
                holder.tv_motor_status!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_service_motor, 0, 0, 0)
                holder.tv_motor_status!!.text = activity.getString(R.string.remain, motorRemain.toString())
            } else if (motorRemain == 0) {
                holder.tv_motor_status!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_service_motor, 0, 0, 0)
                holder.tv_motor_status!!.setText(R.string.cant_in)
            } else if(motorRemain == -200) {
                holder.tv_motor_status!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_service_nomotor, 0, 0, 0)
                holder.tv_motor_status!!.text = activity.getString(R.string.empty_string)
            } else if (motorRemain == -100) {
                holder.tv_motor_status!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_service_motor, 0, 0, 0)
                holder.tv_motor_status!!.text = activity.getString(R.string.no_enquiry_service)
            } else {
                holder.tv_motor_status!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_service_motor, 0, 0, 0)
                holder.tv_motor_status!!.text = activity.getString(R.string.empty_string)
            }
        } else {
            holder.tv_motor_status!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_service_motor, 0, 0, 0)
            holder.tv_motor_status!!.setText(R.string.free_in)
        }

        if (parkingGarage.latestUpdateTime != null) {
            // The time text is appended to the label only when an update time exists; otherwise
            // the label is shown alone.
            holder.tv_latest_update_time!!.text = activity.resources.getString(R.string.update_time) + parkingGarage.getRecentParkingSpotUpdateTimeShow()
        } else {
            holder.tv_latest_update_time!!.text = activity.resources.getString(R.string.update_time)
        }

        if (hasLocation) {
            // Distances above 10000 are divided by 1000 for the kilometer string, so exactly 10000
            // still shows in meters.
            if (parkingGarage.distance > 10000) {
                holder.tv_distance!!.text = activity.getString(R.string.kilometer, (parkingGarage.distance / 1000).toString())
            } else {
                holder.tv_distance!!.text = activity.getString(R.string.meter, parkingGarage.distance.toString())
            }
            holder.tv_distance!!.visibility = View.VISIBLE
        } else {
            // Hiding the view matters for recycled rows that showed a distance before.
            holder.tv_distance!!.visibility = View.GONE
        }

        return view
    }

    /**
     * Views are found once per inflated row; the nullable fields are dereferenced with !! in
     * getView, so the layout must contain every id.
     */
    class ViewHolder(view: View) {
        var tv_name: TextView? = view.findViewById<View>(R.id.tv_name) as TextView?
        var tv_address: TextView? = view.findViewById<View>(R.id.tv_address) as TextView?
        var tv_distance: TextView? = view.findViewById<View>(R.id.tv_distance) as TextView?
        var tv_limit_height: TextView? = view.findViewById<View>(R.id.tv_limit_height) as TextView?
        var tv_car_status: TextView? = view.findViewById<View>(R.id.tv_car_status) as TextView?
        var tv_motor_status: TextView? = view.findViewById<View>(R.id.tv_motor_status) as TextView?
        var tv_latest_update_time: TextView? = view.findViewById<View>(R.id.tv_latest_update_time) as TextView?
    }
}
