/*
 * Shows a receipt's details as a list with two kinds of rows: single label rows and key/value
 * rows. Each row is described by an `AdapterData` built through the companion factories.
 * `getViewTypeCount` and `getItemViewType` make the list view recycle a row only into a row of the
 * same kind, which lets `getView` cast the tag of `convertView` to the matching holder. Key/value
 * rows take their text color from a color resource id and their divider background from a
 * `LineType`, applied by `setBackground`. `setList` only swaps the backing list, so refreshing the
 * view is left to the caller.
 */
package com.ixletia.taroko.receipt

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixletia.taroko.R

/**
 * [[LabelHolder]] -> LabelText
 * [[KeyValueHolder]] -> KeyLabel   ValueLabel
 */
class ReceiptDetailAdapter(private val context: Context, private var list: List<AdapterData>) :
    BaseAdapter() {

    /**
     * Replaces the list without notifying the list view.
     */
    fun setList(list: List<AdapterData>) {
        this.list = list
    }

    /**
     * Describes one row: `type` picks the layout, a null `labelText` or `valueText` hides that
     * view, and `bgType` matters only for key/value rows.
     */
    class AdapterData {
        internal var type: DataType? = null
        var labelText: String? = null
        var bgType: LineType? = null
        /**
         * Holds a color resource id, not a color value; 0 means no color was given.
         */
        var textColor: Int = 0
        var valueText: String? = null

        companion object {

            /**
             * label text
             */
            fun newLabelText(labelText: String?, text_color_rid: Int): AdapterData {
                val d = AdapterData()
                d.type = DataType.LABEL_TYPE
                d.labelText = labelText
                d.textColor = text_color_rid
                return d
            }

            /**
             * label text
             */
            fun newLabelText(labelText: String?): AdapterData {
                val d = AdapterData()
                d.type = DataType.LABEL_TYPE
                d.labelText = labelText
                return d
            }

            /**
             * key value
             */
            @JvmOverloads
            fun newKeyValue(
                labelText: String?,
                valueText: String?,
                bgType: LineType?,
                text_color_rid: Int = R.color.gray
            ): AdapterData {
                // Key/value rows always carry a color id, which defaults to `R.color.gray`;
                // `@JvmOverloads` also gives Java callers a three-argument form.
                val d = AdapterData()
                d.type = DataType.KEY_VALUE_TYPE
                d.labelText = labelText
                d.valueText = valueText
                d.bgType = bgType
                d.textColor = text_color_rid
                return d
            }

        }


    }


    /**
     * Ordinals double as view-type ids, with LABEL_TYPE as 0 and KEY_VALUE_TYPE as 1, so a new
     * constant adds a view type to `getViewTypeCount` automatically.
     */
    internal enum class DataType {
        LABEL_TYPE, KEY_VALUE_TYPE
    }


    override fun getViewTypeCount(): Int {
        return DataType.values().size
    }


    override fun getItemViewType(position: Int): Int {
        // Every item must have `type` set, as the factories do; an `AdapterData` built directly
        // with a null type throws here.
        return list[position].type!!.ordinal
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        // Uses the position as the id, so ids follow list order rather than item identity.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val adapterData = list[position]
        when (adapterData.type) {
            ReceiptDetailAdapter.DataType.KEY_VALUE_TYPE -> {
                val holder: KeyValueHolder
                // The cast on reuse holds because the view-type ids keep key/value rows and label
                // rows from being recycled into each other.
                if (convertView == null) {
                    convertView =
                        LayoutInflater.from(context).inflate(
                            R.layout.view_key_value_horizontal,
                            parent,
                            false
                        )
                    holder = KeyValueHolder(convertView)
                    convertView.tag = holder
                } else {
                    holder = convertView.tag as KeyValueHolder
                }

                // A null label sets the key view to GONE, so its space collapses; a present label
                // sets it back to VISIBLE because the row may be recycled.
                if (adapterData.labelText == null) {
                    holder.tvKeyLabel!!.visibility = View.GONE
                } else {
                    holder.tvKeyLabel!!.text = adapterData.labelText
                    holder.tvKeyLabel!!.visibility = View.VISIBLE
                }

                if (adapterData.valueText == null) {
                    holder.tv_value!!.visibility = View.GONE
                } else {
                    holder.tv_value!!.text = adapterData.valueText
                    holder.tv_value!!.visibility = View.VISIBLE
                }

                // The key and the value share one color, resolved on every bind.
                val textColor = context.resources.getColor(adapterData.textColor)
                holder.tvKeyLabel!!.setTextColor(textColor)
                holder.tv_value!!.setTextColor(textColor)
                // Runs on every bind, so a recycled row does not keep the background from another
                // `LineType`.
                setBackground(holder.itemContainer, holder.innerContainer, adapterData.bgType)
            }
            ReceiptDetailAdapter.DataType.LABEL_TYPE -> {
                val labelHolder: LabelHolder
                if (convertView == null) {
                    convertView =
                        LayoutInflater.from(context).inflate(
                            R.layout.view_listitem_label,
                            parent,
                            false
                        )
                    labelHolder = LabelHolder(convertView)
                    convertView.tag = labelHolder
                } else {
                    labelHolder = convertView.tag as LabelHolder
                }

                if (adapterData.labelText == null) {
                    labelHolder.label!!.visibility = View.GONE
                } else {
                    // Only a positive color id changes the label's color and sets a white
                    // background; a `textColor` of 0 leaves both as they are.
                    if (adapterData.textColor > 0) {
                        labelHolder.label!!.setTextColor(
                            context.resources.getColor(
                                adapterData.textColor
                            )
                        )
                        labelHolder.label!!.setBackgroundColor(context.resources.getColor(R.color.white))
                    }
                    labelHolder.label!!.text = adapterData.labelText
                    labelHolder.label!!.visibility = View.VISIBLE
                }
            }
            else -> {
            }
        }

        return convertView!!
    }


    /**
     * The lookups are nullable: `getView` forces `tvKeyLabel` and `tv_value` with `!!`, so the
     * layout must contain them, while the two containers are used through `?.` and may be missing.
     */
    internal class KeyValueHolder(view: View) {

        var tvKeyLabel: TextView?
        var itemContainer: RelativeLayout?
        var tv_value: TextView?
        var innerContainer: RelativeLayout?

        init {
            tvKeyLabel = view.findViewById(R.id.tvKeyLabel)
            itemContainer = view.findViewById(R.id.item_container)
            tv_value = view.findViewById(R.id.tv_value)
            innerContainer = view.findViewById(R.id.innerContainer)
        }
    }

    internal class LabelHolder(view: View) {

        var label: TextView?

        init {
            label = view.findViewById(R.id.label)
        }
    }


    /**
     * Chooses which divider drawables `setBackground` puts around a key/value row.
     */
    enum class LineType {
        TOP_LINE, INNER_LINE, BOTTOM_LINE, TWO_LINE, NO_LINE
    }


    /**
     * TOP_LINE gives the outer view a top-line drawable and the inner view an inner line;
     * INNER_LINE gives a white outer view with an inner line; BOTTOM_LINE and TWO_LINE each set
     * their own outer drawable with a transparent inner view. NO_LINE and null both give a white
     * outer view, and setting the inner view to transparent also removes a line left from a
     * recycled row.
     */
    private fun setBackground(
        itemContainer: ViewGroup?,
        innerContainer: ViewGroup?,
        bgType: LineType?
    ) {
        when (bgType) {
            ReceiptDetailAdapter.LineType.TOP_LINE -> {
                itemContainer?.setBackgroundResource(R.drawable.bg_listitem_top_line)
                innerContainer?.setBackgroundResource(R.drawable.bg_listitem_inner_line)
            }
            ReceiptDetailAdapter.LineType.INNER_LINE -> {
                itemContainer?.setBackgroundResource(R.drawable.bg_white)
                innerContainer?.setBackgroundResource(R.drawable.bg_listitem_inner_line)
            }
            ReceiptDetailAdapter.LineType.BOTTOM_LINE -> {
                itemContainer?.setBackgroundResource(R.drawable.bg_listitem_underline)
                innerContainer?.setBackgroundColor(Color.TRANSPARENT)
            }
            ReceiptDetailAdapter.LineType.TWO_LINE -> {
                itemContainer?.setBackgroundResource(R.drawable.bg_listitem_two_line)
                innerContainer?.setBackgroundColor(Color.TRANSPARENT)
            }
            else -> {
                itemContainer?.setBackgroundResource(R.drawable.bg_white)
                innerContainer?.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }
}
