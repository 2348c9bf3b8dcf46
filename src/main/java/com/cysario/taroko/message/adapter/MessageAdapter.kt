/*
 * Binds a list of E7Message items to swipeable RecyclerView rows, each showing a title, a
 * formatted send time, the content, an unread marker and an optional selection checkbox. Row taps
 * and delete-button taps both go to the adapter's single onClick, which hands the view and its
 * SwipeLayout, carried as the view's tag, to OnMessageItemClickListener. Checkbox taps write
 * isSelect back into the item and report through onSelect. Edit mode is adapter-wide state set by
 * enableEditor, and mItemManger from RecyclerSwipeAdapter keeps each row's swipe state across
 * recycling.
 */
package com.cysario.taroko.message.adapter

import android.content.Context
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.cysario.taroko.message.model.E7Message
import com.ixletia.taroko.R
import com.ixletia.taroko.databinding.CysarioActivityMessageItemBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class MessageAdapter(private val mContext: Context?, private var mDataSet: List<E7Message>?, private var mOnMessageItemClickListener: OnMessageItemClickListener?) : RecyclerSwipeAdapter<MessageAdapter.MessageViewHolder>(), View.OnClickListener {
    /**
     * Only swaps the list reference and makes no notify call here, so visible rows change only on
     * a later rebind.
     */
    fun setData(mData: List<E7Message>?){
        mDataSet = mData
    }

    /**
     * onItemClick gets the clicked row or delete button together with that row's SwipeLayout, and
     * onSelect gets the checkbox's new checked state.
     */
    interface OnMessageItemClickListener {
        fun onItemClick(view: View, swipeLayout: SwipeLayout)
        fun onSelect(isCheck: Boolean)
    }

    /**
     * Shared by all rows: mbEditor controls whether checkboxes are shown, and mbSelectAll forces
     * them checked regardless of each item's isSelect.
     */
    private var mbEditor: Boolean = false
    private var mbSelectAll: Boolean = false
    /**
     * The view holder, which holds, display the content.
     * 屬於系統的 view holder 的實作
     */
    inner class MessageViewHolder(itemViewBinding: CysarioActivityMessageItemBinding) : RecyclerView.ViewHolder(itemViewBinding.root) {
        var mData: E7Message? = null
        var swipeLayout: SwipeLayout? = itemViewBinding.slSwipe
        var tvTitle: TextView? = itemViewBinding.txtTitle
        var tvDate: TextView? = itemViewBinding.txtDate
        var tvInfo: TextView? = itemViewBinding.txtInfo
        var btnDelete: TextView? = itemViewBinding.tvTrash
        var rlMessageGroup: RelativeLayout? = itemViewBinding.rlayoutMessage
        var ivRead: ImageView? = itemViewBinding.imgRead
        var cbSel: CheckBox? = itemViewBinding.cbSel

        fun setData(item: E7Message, position: Int) {
            mData = item
            // Writes the adapter position into the item itself and, as a string, into the
            // SwipeLayout tag; for example, row 3 gets the tag "3".
            item.position = position
            swipeLayout?.setShowMode(SwipeLayout.ShowMode.LayDown)
            swipeLayout?.setTag("$position")
            // Both clickable views carry the SwipeLayout as their tag, and onClick casts it back,
            // so any other tag type would throw a ClassCastException there.
            btnDelete?.setOnClickListener(this@MessageAdapter)
            btnDelete?.setTag(swipeLayout)
            rlMessageGroup?.setOnClickListener(this@MessageAdapter)
            rlMessageGroup?.setTag(swipeLayout)
            cbSel?.setVisibility(if (mbEditor) View.VISIBLE else View.GONE)
            if (mbSelectAll) {
                cbSel?.setChecked(true)
            } else {
                cbSel?.setChecked(item.isSelect)
            }

            tvTitle?.setText(item.subject)
            tvDate?.setText(getTimeString(item.sendTime))
            tvInfo?.setText(item.content)

            // Only the exact string "True" counts as read; any other value, including null or
            // "true", shows the unread marker.
            if (item.isRead == "True") {
                ivRead?.setVisibility(View.INVISIBLE)
            } else {
                ivRead?.setVisibility(View.VISIBLE)
            }
        }

        /**
         * The listener dereferences mData with !!, so it depends on setData having bound an item
         * before the checkbox can be clicked.
         */
        init {
            cbSel?.setOnClickListener {
                mData!!.isSelect = cbSel!!.isChecked
                if (mOnMessageItemClickListener != null) {
                    mOnMessageItemClickListener!!.onSelect(cbSel!!.isChecked)
                }
            }
        }
    }

    /**
     * view holder 是和 onCreateViewHolder 與 onBindViewHolder 相關
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val binding =  CysarioActivityMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return MessageViewHolder(binding)
    }

    fun enableEditor(bEditor: Boolean){
        mbEditor = bEditor
        // A full rebind, so every visible row rereads mbEditor and updates its checkbox
        // visibility.
        notifyDataSetChanged()
    }
    /**
     * onBindViewHolder 內容的設定
     */
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // getItemCount reports 0 when mDataSet is null, so this method runs only when a list is
        // present.
        holder.setData((mDataSet!!)[position], position)
        // Lets the swipe library restore or close this row's swipe state, since row views are
        // recycled between positions.
        mItemManger.bindView(holder.itemView, position)
    }

    /**
     * 資料筆數，無資料時為 0
     */
    override fun getItemCount(): Int {
        return mDataSet?.size ?: 0
    }

    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.slSwipe
    }

    override fun onClick(v: View) {

        if (mOnMessageItemClickListener != null) {
            mOnMessageItemClickListener!!.onItemClick(v, v.tag as SwipeLayout)
        }
    }

    /**
     * Parses input in the pattern yyyyMMdd HHmmss Z. Empty or null input returns one error string,
     * and unparseable input returns a different one instead of throwing.
     */
    fun getTimeString(date: String?): String {
        var sdf = SimpleDateFormat("yyyyMMdd HHmmss Z")

        if (date == "" || date == null) {
            return "日期格式錯誤"
        }

        val is24mode = if (mContext != null)Settings.System.getString(mContext.getContentResolver(), Settings.System.TIME_12_24)
                        else null

        var dateServer: Date? = null
        try {
            dateServer = sdf.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        if (dateServer == null) {
            return "日期解析錯誤"
        }

        val cal = Calendar.getInstance()
        cal.time = dateServer
        val calNow = Calendar.getInstance()
        var isToday = false
        // The time counts as today only when both the day-of-year and the year match the current
        // calendar, because day-of-year alone repeats every year.
        if (cal[Calendar.DAY_OF_YEAR] == calNow[Calendar.DAY_OF_YEAR]) {
            if (cal[Calendar.YEAR] == calNow[Calendar.YEAR]) { //是今年的日期
                isToday = true
            }
        }

        sdf = if (isToday) {
            // The TIME_12_24 system setting is read as a string. Only "12" selects hh (hours
            // 01–12); null or any other value selects HH (hours 00–23). Both patterns include the
            // AM/PM marker.
            if ("12" == is24mode) {
                SimpleDateFormat("a hh:mm")
            } else {
                SimpleDateFormat("a HH:mm")
            }
        } else {
            // Any time not from today is shown as year/month/day only, with no time of day.
            SimpleDateFormat("yyyy/MM/dd")
        }

        return sdf.format(dateServer)
    }

    companion object {
        private var TAG = MessageAdapter::class.java.simpleName
    }
}
