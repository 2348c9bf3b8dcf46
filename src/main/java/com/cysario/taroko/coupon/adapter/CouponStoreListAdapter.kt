/*
 * Shows one row per store availability, each row a single text view filled with that store's
 * display name. setData only swaps the list reference and does not notify the adapter, so the
 * caller has to request a refresh for new data to appear. getItemCount reports zero while no list
 * is set, so RecyclerView never asks onBindViewHolder for a row until a list exists.
 */
package com.cysario.taroko.coupon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysario.taroko.common.model.SkmAvailability
import com.ixletia.taroko.databinding.CysarioActivityCouponStoreItemBinding

class CouponStoreListAdapter(context: Context) : RecyclerView.Adapter<CouponStoreListAdapter.CouponStoreListViewHolder>() {

    private var mDataSet: List<SkmAvailability>? = null

    inner class CouponStoreListViewHolder(viewBinding: CysarioActivityCouponStoreItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        var mTextProductStore: TextView? = viewBinding.txtProductStore
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponStoreListViewHolder {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView without adding it to the parent; RecyclerView adds it itself.
        val binding = CysarioActivityCouponStoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CouponStoreListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CouponStoreListViewHolder, position: Int) {

        // position always comes from RecyclerView within getItemCount, so it indexes the current
        // list.
        val skmAvailabilitie: SkmAvailability = mDataSet!![position]
        val storeInfo = skmAvailabilitie.storeDisplayName

        holder.mTextProductStore!!.text = storeInfo
    }

    override fun getItemCount(): Int {
        return mDataSet?.size ?: 0
    }

    fun setData(mData: List<SkmAvailability>?) {
        mDataSet = mData
    }


    companion object {
        protected var TAG: String = CouponStoreListAdapter::class.java.simpleName
    }

}
