/*
 * Backs the drawer's menu list as an accordion in which rows with a non-empty subInfo list are
 * expandable groups and the rest are plain links. Clicks on plain rows and on sub-rows go straight
 * to the callback mCb with their title and link. Expanded state is kept in two places: each item's
 * itemOpenStatus decides how a group binds, and openedChildPosition holds the one open group, or
 * -1 for none. Opening or closing updates both and calls notifyItemChanged, so the group is
 * rebound and fills or empties its nested list.
 */
package com.cysario.taroko.home.burger

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cysario.taroko.home.model.HamburgerMenu
import com.ixletia.taroko.R
import com.ixletia.taroko.databinding.CellMenuItemBoldBinding
import com.ixletia.taroko.databinding.CellMenuItemBoldChildBinding

class MenuAdapter(val mCb: (String?, String?) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var hamburgerMenuList: List<HamburgerMenu>? = null
    /**
     * -1 means no group is expanded, and at most one index is held at a time.
     */
    var openedChildPosition = -1

    fun setData(hamburgerMenuList: List<HamburgerMenu>?) {
        this.hamburgerMenuList = hamburgerMenuList
        // Clears the open index for the new list, but leaves the itemOpenStatus flags on the new
        // items as given.
        openedChildPosition = -1
    }

    override fun getItemCount(): Int = hamburgerMenuList?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        // The !! relies on getItemCount returning 0 for a null list, so no position is requested
        // then.
        val subInfo = hamburgerMenuList!![position].subInfo
        return if (subInfo.isNullOrEmpty()) NORMAL else CHILD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == CHILD) {
            val binding = CellMenuItemBoldChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ChildViewHolder(binding)
        } else {
            val binding = CellMenuItemBoldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.setData(hamburgerMenuList!![position])
        } else if (holder is ChildViewHolder) {
            holder.setData(hamburgerMenuList!![position], position)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Clears the Glide request on the arrow so a recycled view does not keep the previous
        // load.
        if (holder is ChildViewHolder) {
            Glide.with(holder.binding.root.context).clear(holder.binding.ivArrowIcon)
        }
    }

    inner class ViewHolder(val binding: CellMenuItemBoldBinding) : RecyclerView.ViewHolder(binding.root) {
        fun setData(hamburgerMenu: HamburgerMenu) {
            binding.tvItem.text = hamburgerMenu.title
            binding.root.setOnClickListener {
                mCb(hamburgerMenu.title, hamburgerMenu.linkUrl)
            }
        }
    }

    inner class ChildViewHolder(val binding: CellMenuItemBoldChildBinding) : RecyclerView.ViewHolder(binding.root) {
        private lateinit var mAdapter: MenuChildAdapter
        fun setData(hamburgerMenu: HamburgerMenu, position: Int) {
            binding.tvItem.text = hamburgerMenu.title

            Glide.with(binding.root.context).load(R.drawable.arrow).into(binding.ivArrowIcon)
            // A fresh nested adapter is built on every bind and forwards sub-row clicks to the
            // same callback.
            mAdapter = MenuChildAdapter { title, url -> mCb(title, url) }
            binding.rvChild.adapter = mAdapter
            mAdapter.setData(hamburgerMenu.subInfo)
            
            if (hamburgerMenu.itemOpenStatus) {
                binding.ivArrowIcon.rotation = 180f
                // subInfo is non-empty here, because only CHILD rows reach this holder, so the !!
                // holds.
                mAdapter.notifyItemRangeInserted(0, hamburgerMenu.subInfo!!.size)
            } else {
                binding.ivArrowIcon.rotation = 0f
                // Passing null makes the nested count 0, which shows the group collapsed.
                mAdapter.setData(null)
                mAdapter.notifyDataSetChanged()
            }

            binding.root.setOnClickListener {
                when {
                    // Example: with group 2 open, clicking group 5 closes 2 and then opens 5,
                    // while clicking group 2 again only closes it.
                    openedChildPosition >= 0 -> {
                        when (openedChildPosition) {
                            position -> closeTransportation()
                            else -> {
                                closeTransportation()
                                openTransportation(position)
                            }
                        }
                    }
                    else -> {
                        openTransportation(position)
                    }
                }
            }
        }
    }

    private fun closeTransportation() {
        // Needs openedChildPosition to be a real index, which every caller checks before calling.
        hamburgerMenuList!![openedChildPosition].itemOpenStatus = false
        notifyItemChanged(openedChildPosition)
        openedChildPosition = -1
    }

    private fun openTransportation(position: Int) {
        openedChildPosition = position
        hamburgerMenuList!![openedChildPosition].itemOpenStatus = true
        notifyItemChanged(position)
    }

    fun closeItemWhenBurgerClosed() {
        when {
            // Skips when the list is empty or nothing is open, so closeTransportation always gets
            // a valid index.
            !hamburgerMenuList.isNullOrEmpty() && openedChildPosition != -1 -> {
                closeTransportation()
            }
        }
    }

    companion object {
        /**
         * The two values only need to differ, to tell plain rows from groups.
         */
        private const val NORMAL = 111
        private const val CHILD = 222
    }
}
