/*
 * Supplies the RecyclerView rows for one product detail section. setFragment picks the section,
 * which alone decides the holder and layout for every row. setData stores the ProductDetail in the
 * companion and fills mDataSet with one placeholder per row, and the number of placeholders is the
 * item count. On bind, each holder reads that companion data: HTML for the remark or description,
 * the introduction text, or one store entry per position. A store row can show a navigation area
 * and has a map button that opens StoreMapActivity.
 */
package com.cysario.taroko.product.adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.cysario.taroko.StoreMapActivity
import com.cysario.taroko.product.ProductDetailActivity.ITEM
import com.cysario.taroko.product.model.ProductDetail
import com.ixletia.taroko.databinding.CysarioFragmentProductStoreBinding
import com.ixletia.taroko.databinding.CysarioFragmentProductUserRightsAndBenefitsBinding
import com.ixletia.taroko.databinding.CysarioFragmentProductWebDescriptionBinding

open class ProductDetailAdapter(context: Context?) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Only its size matters: it sets getItemCount, and its strings are not read here.
     */
    var mDataSet: MutableList<String?>? = ArrayList()
    /**
     * Used for the fallback row's plain View and passed to store holders so they can start the map
     * screen.
     */
    private var mContext: Context?
    var mFragmentType: ITEM? = null

    /**
     * viewType is ignored: every row in one adapter gets the same holder, chosen by mFragmentType,
     * and a null or unlisted type yields an empty plain View.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder

        when (mFragmentType) {
            ITEM.PRODUCT_INFO -> {
                holder = DescriptionViewHolder(CysarioFragmentProductWebDescriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            ITEM.EXCHANGE_LOCATION -> {
                holder = AvailabilitiesViewHolder(CysarioFragmentProductStoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            ITEM.PRECAUTION -> {
                holder = IntroductionViewHolder(CysarioFragmentProductUserRightsAndBenefitsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            ITEM.EXCHANGE_DETAIL -> {
                holder = OverViewHolder(CysarioFragmentProductWebDescriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                holder = EmptyViewHolder(View(mContext))
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is OverViewHolder) {
            holder.bindView(data!!.remark)
        } else if (holder is DescriptionViewHolder) {
            holder.bindView(data?.description)
        } else if (holder is AvailabilitiesViewHolder) {
            holder.bindView(mContext, data, position)

            // When skmAvailabilities has an entry at this row, it supplies the name and navigation
            // visibility. Otherwise the name comes from availabilities at the same index, which
            // has one entry per row because setData sized the rows from it.
            if (data!!.skmAvailabilities != null && data!!.skmAvailabilities.size > position) {
                holder.itemViewBinding.txtStoreName.text = data!!.skmAvailabilities[position].storeDisplayName

                if (data!!.skmAvailabilities[position].isEnableShowNavigation) {
                    holder.itemViewBinding.constraintLayoutLetItGo.visibility = View.VISIBLE
                } else {
                    holder.itemViewBinding.constraintLayoutLetItGo.visibility = View.GONE
                }
            } else {
                holder.itemViewBinding.txtStoreName.text = data!!.availabilities[position].storeName
                holder.itemViewBinding.constraintLayoutLetItGo.visibility = View.GONE
            }
        } else if (holder is IntroductionViewHolder) {
            holder.itemViewBinding.txtUserRightsAndBenefitsTitle.text = data!!.introduction
        }
    }

    override fun getItemCount(): Int {
        return if (mDataSet != null) {
            mDataSet!!.size
        } else 0
    }

    /**
     * For EXCHANGE_LOCATION with 3 availabilities this adds "0", "1" and "2", giving 3 rows; every
     * other type adds the single "1", giving one row. Entries are appended, so a second call adds
     * to the existing rows.
     */
    fun setData(type: ITEM, mData: ProductDetail) {
        data = mData
        if (type == ITEM.EXCHANGE_LOCATION) {
            for (i in data!!.availabilities.indices) {
                mDataSet!!.add(i.toString() + "")
            }
        } else {
            mDataSet!!.add("1")
        }
    }

    fun setFragment(type: ITEM?) {
        mFragmentType = type
    }

    inner class EmptyViewHolder(view: View) : ViewHolder(view)

    internal class AvailabilitiesViewHolder(val itemViewBinding: CysarioFragmentProductStoreBinding) :
        ViewHolder(itemViewBinding.root) {
        private var data: ProductDetail? = null
        private var context: Context? = null

        fun bindView(context: Context?, data: ProductDetail?, position: Int) {
            this.context = context
            this.data = data
            // Only rows with a matching skm entry get the name, navigation visibility and click
            // listeners; other rows are left as onBindViewHolder sets them.
            if (data != null && data.skmAvailabilities.size > position) {
                itemViewBinding.txtStoreName.text = data.skmAvailabilities[position].storeDisplayName
                if (data.skmAvailabilities[position].isEnableShowNavigation) {
                    itemViewBinding.constraintLayoutLetItGo.visibility = View.VISIBLE
                    itemViewBinding.constraintLayoutLetItGo.setOnClickListener { onViewClicked(context) }
                } else {
                    itemViewBinding.constraintLayoutLetItGo.visibility = View.GONE
                }
                itemViewBinding.iconLocation.setOnClickListener { onItemClick() }
            }
        }

        fun onItemClick() {
            // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not tied to an
            // adapter row, so taps in that state do nothing.
            if (adapterPosition >= 0) {
                // Coordinates come from availabilities, not skmAvailabilities, at the same row
                // index.
                val storeName = data!!.availabilities[adapterPosition].storeName
                val latitude = data!!.availabilities[adapterPosition].latitude
                val longitude = data!!.availabilities[adapterPosition].longitude

                val intent = Intent(context, StoreMapActivity::class.java)
                intent.putExtra(EXTRA_MAP_TITLE, storeName)
                intent.putExtra(EXTRA_LATITUDE, latitude)
                intent.putExtra(EXTRA_LONGITUDE, longitude)
                if (context != null) context!!.startActivity(intent)
            }
        }

        /**
         * Only writes the row's skm store GUID, brand GUID and floor to the debug log.
         */
        fun onViewClicked(context: Context?) {
            Log.d("LetItGo", "storeGuid: " + data!!.skmAvailabilities[adapterPosition].storeGuid)
            Log.d("LetItGo", "storeGuid: " + data!!.skmAvailabilities[adapterPosition].brandGuid)
            Log.d("LetItGo", "storeGuid: " + data!!.skmAvailabilities[adapterPosition].floor)
        }
    }

    internal class OverViewHolder(val itemViewBinding: CysarioFragmentProductWebDescriptionBinding) :
        ViewHolder(itemViewBinding.root) {
        /**
         * A null string skips loading, so the WebView keeps whatever it showed before.
         */
        fun bindView(url: String?) {
            if (url != null) {
                itemViewBinding.webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null)
            }
        }
    }

    internal class DescriptionViewHolder(val itemViewBinding: CysarioFragmentProductWebDescriptionBinding) : ViewHolder(itemViewBinding.root) {
        fun bindView(url: String?) {
            if (url != null) {
                itemViewBinding.webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null)
            }
        }
    }

    /**
     * Has no bind method; onBindViewHolder sets its title text directly.
     */
    internal class IntroductionViewHolder(val itemViewBinding: CysarioFragmentProductUserRightsAndBenefitsBinding) : ViewHolder(itemViewBinding.root)

    companion object {
        private const val EXTRA_MAP_TITLE = "title"
        private const val EXTRA_LATITUDE = "latitude"
        private const val EXTRA_LONGITUDE = "longitude"

        // Shared by all adapter instances and read by the view holders on bind
        var data: ProductDetail? = null
        protected var TAG = "ProductDetailAdapter"
    }

    init {
        mContext = context
    }
}
