/*
 * A RecyclerView adapter that shows a list of GiftInfo.ListCell entries as either detailed usage
 * rows or tail rows. The row kind comes from each cell's bTail flag. getItemViewType picks the
 * kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder passes the cell to
 * setData or setPrice. All of these callbacks read the same mList reference, which the outer
 * setData replaces without raising any change notification.
 */
package com.ixletia.taroko.coupon.giftusage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixletia.taroko.R
import java.util.ArrayList

/**
 * The context is nullable, but binding a normal row dereferences it with !!, so rows can only be
 * bound when a context was supplied.
 */
class GiftUsageHistoryAdapter(private val context: Context?, listener: GiftInfo.Listener?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var label0: TextView = view.findViewById(R.id.label0)
        var label1: TextView = view.findViewById(R.id.label1)
        var label2: TextView = view.findViewById(R.id.label2)
        var label3: TextView = view.findViewById(R.id.label3)
        /**
         * The click lambda reads this field instead of capturing the position, so a recycled row
         * reports the position from its latest bind.
         */
        var mPosition = 0
        var img_left_icon: ImageView = view.findViewById(R.id.img_left_icon)
        var tv_price_tag: TextView = view.findViewById(R.id.tv_price_tag)
        var tv_price: TextView = view.findViewById(R.id.tv_price)
        var btn_detail: View = view.findViewById(R.id.btn_detail)
        var ll_price: View = view.findViewById(R.id.ll_price)
        var vg_bottom: View = view.findViewById(R.id.vg_bottom)
        var right_container: View = view.findViewById(R.id.right_container)
        var tv_tag: View = view.findViewById(R.id.tv_tag)
        /**
         * Filled in init in label order, so index i of cell.infos always maps to label i.
         */
        var tvlist: ArrayList<TextView>

        fun setData(cell: GiftInfo.ListCell, position: Int) {
            mPosition = position
            vg_bottom.visibility = View.VISIBLE
            if (cell.left_img_rid != 0) {
                img_left_icon.visibility = View.VISIBLE
                img_left_icon.setImageResource(cell.left_img_rid)
            } else {
                img_left_icon.visibility = View.INVISIBLE
            }
            var bShowRightContainer = false
            // The labels are updated only when there are exactly four infos. Otherwise they keep
            // the text and visibility from the view's earlier binding, while right_container is
            // hidden.
            if (cell.infos.size == 4) {
                for (i in 0 until 4) {
                    val tv = tvlist[i]
                    // Short-circuiting means the !! is reached only for a non-null entry. Null or
                    // empty entries hide their label.
                    if (cell.infos[i] == null || cell.infos[i]?.length!! <= 0) {
                        tv.visibility = View.GONE
                        continue
                    }
                    bShowRightContainer = true
                    tv.visibility = View.VISIBLE
                    tv.text = cell.infos[i]
                    if (i == 0) {
                        tv.setTextColor(ContextCompat.getColor(context!!, if (cell.rid_title_color != 0) cell.rid_title_color else R.color.gray4a))
                    }
                    // label1 always ends up hidden, yet its text still counts toward showing
                    // right_container.
                    if (i == 1) {
                        tv.visibility = View.GONE
                    }
                }
            }
            right_container.visibility = if (bShowRightContainer) View.VISIBLE else View.GONE
            tv_price.setTextColor(ContextCompat.getColor(context!!, R.color.main_red))
            if (cell.hasPriceTag) {
                tv_price_tag.visibility = View.VISIBLE
                // The sign of the price chooses the tag and the absolute value is shown. For
                // example, 30 gives the first tag and "30", -30 gives the second tag and "30", and
                // 0 hides the tag.
                if (cell.price > 0) {
                    tv_price_tag.text = "增加"
                    tv_price.text = "" + cell.price
                } else if (cell.price < 0) {
                    tv_price_tag.text = "扣除"
                    tv_price.text = "" + (cell.price * -1)
                } else {
                    tv_price.text = "" + cell.price
                    tv_price_tag.visibility = View.GONE
                }
            } else {
                tv_price.text = "" + cell.price
                tv_price_tag.visibility = View.GONE
            }
            tv_tag.visibility = if (cell.hasDueDateTag) View.VISIBLE else View.GONE
            // arrowImgVisible is applied directly, so it must hold a View visibility constant.
            btn_detail.visibility = cell.arrowImgVisible
            if (cell.bClickable) {
                itemView.setOnClickListener {
                    if (mListener != null) {
                        mListener!!.OnCellClick(mPosition)
                    }
                }
            } else {
                // setOnClickListener marks the view clickable even when given null, so
                // clickability is cleared afterwards to stop recycled rows from responding.
                itemView.setOnClickListener(null)
                itemView.isClickable = false
            }
        }

        init {
            ll_price.visibility = View.VISIBLE
            tvlist = ArrayList(4)
            tvlist.add(label0)
            tvlist.add(label1)
            tvlist.add(label2)
            tvlist.add(label3)
            // init runs after the property initializers above, so all labels are already bound
            // here.
            label0.setTextColor(itemView.resources.getColor(R.color.gray4a))
        }
    }

    inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
    inner class ViewHolderTail(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_price: TextView = itemView.findViewById(R.id.tv_price)

        /**
         * Tail rows show the raw signed price, with no tag handling.
         */
        fun setPrice(cell: GiftInfo.ListCell) {
            tv_price.text = cell.price.toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_NORMAL -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.view_listitem_new, parent, false)
                ViewHolder(view)
            }
            TYPE_TAIL -> {
                val view1: View = LayoutInflater.from(parent.context).inflate(R.layout.list_item_gift_card_tail, parent, false)
                ViewHolderTail(view1)
            }
            else -> {
                // getItemViewType returns only the two constants, so this placeholder covers any
                // other type value.
                val view = View(context)
                EmptyViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //只在数据不为空时绑定
        if (mList != null) {
            if (holder is ViewHolder) {
                holder.setData(mList!![position], position)
            } else if (holder is ViewHolderTail) {
                holder.setPrice(mList!![position])
            }
        }
    }

    var mListener: GiftInfo.Listener? = listener
    var mList: List<GiftInfo.ListCell>? = null
    public override fun getItemViewType(position: Int): Int {
        // The !! relies on RecyclerView asking for types only while getItemCount is nonzero, and
        // that count is 0 whenever mList is null.
        val mCell = mList!!.get(position)
        return if (mCell.bTail) TYPE_TAIL else TYPE_NORMAL
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * Only the reference is stored. The caller must notify the adapter for the change to appear.
     */
    fun setData(list: List<GiftInfo.ListCell>?) {
        mList = list
    }

    companion object {
        private const val TYPE_NORMAL = 0
        private const val TYPE_TAIL = 1
    }

}
