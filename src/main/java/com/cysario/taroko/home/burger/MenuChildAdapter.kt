/*
 * Lists the sub-links of one expanded menu group, showing each title and passing its title and
 * link to the callback mCb on click. setData does not notify, so the caller must call a notify
 * method afterwards, as MenuAdapter does.
 */
package com.cysario.taroko.home.burger

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysario.taroko.home.model.SubInfo
import com.ixletia.taroko.databinding.CellMenuItemBinding

class MenuChildAdapter(val mCb: (String?, String?) -> Unit) : RecyclerView.Adapter<MenuChildAdapter.ViewHolder>() {
    var subInfoList: List<SubInfo>? = null

    fun setData(subInfoList: List<SubInfo>?) {
        this.subInfoList = subInfoList
    }

    override fun getItemCount(): Int = subInfoList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CellMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(position)
    }

    inner class ViewHolder(val binding: CellMenuItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun setData(position: Int) {
            // The !! relies on getItemCount returning 0 for a null list, so no row is bound then.
            val subInfo =  subInfoList!![position]
            binding.tvItem.text = subInfo.title
            binding.root.setOnClickListener {
                mCb(subInfo.title, subInfo.linkUrl)
            }
        }
    }

}
