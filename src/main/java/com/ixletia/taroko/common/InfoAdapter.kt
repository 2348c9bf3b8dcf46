/*
 * Renders a list of mixed form and settings rows in an Android ListView, one row per AdapterData,
 * with the row's DataType choosing both the layout and a matching holder class. getView inflates a
 * layout the first time a view type is needed and stores the holder in the view's tag. On
 * recycling it casts that tag back and binds the new row's fields into the same widgets. Text
 * watchers and check listeners registered during each bind write user input back into the
 * AdapterData at that position, so callers read results from the list they passed in. Rows are
 * created through the AdapterData companion factories, and each factory fills only the fields that
 * its type's branch reads. The two setBackground helpers map a LineType to divider drawables for a
 * row's outer and inner containers.
 */
package com.ixletia.taroko.common

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.ToggleButton

import com.cysario.taroko.common.util.PreferenceUtil
import com.ixletia.taroko.R
import com.ixletia.taroko.databinding.ViewListitemEditBinding

/**
 * The adapter keeps the caller's list reference and writes edits straight into its elements, so
 * the caller sees user input without copying anything back. A null list shows as an empty list in
 * getCount, but every other method dereferences it with !!, so those are only reached while it
 * holds rows.
 */
class InfoAdapter(private val context: Context, private var list: ArrayList<AdapterData>?) : BaseAdapter() {

    /**
     * Returns 0 for a null list, so the ListView never asks for a view and none of the !!
     * dereferences below run.
     */
    override fun getCount(): Int {
        return if (list == null) 0 else list!!.size
    }

    /**
     * Returns the AdapterData itself, so callers cast the result to reach its fields.
     */
    override fun getItem(position: Int): Any {
        return list!![position]
    }

    /**
     * The id is just the position, so it does not follow a row when the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * One view type per DataType constant, currently 20. The ListView keeps a separate recycle
     * pool for each type, which is why getView can cast convertView.tag to the holder class of the
     * row's own type.
     */
    override fun getViewTypeCount(): Int {
        return DataType.values().size
    }

    /**
     * The ordinal falls in 0 to 19, matching getViewTypeCount because both read the same enum.
     * Adding a constant raises both values together. Each row's type must be non-null, and every
     * factory in AdapterData sets it.
     */
    override fun getItemViewType(position: Int): Int {
        return list!![position].type!!.ordinal
    }

    /**
     * Branches on the row's type. Each branch either inflates a new layout and tags it with a
     * fresh holder, or reuses convertView and its tagged holder. It then binds the row's fields
     * and records the holder in data.viewHolder. Because a recycled view can be rebound to a
     * different position, every listener or watcher that captured an old position is detached or
     * replaced before new values are pushed into the widgets.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val data = list!![position]
        // Assigned in every branch before the single return at the end.
        lateinit var view: View

        /**
         * 標題
         */
        if (data.type == DataType.LABEL_TYPE) {
            val holder: LabelHolder
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                    R.layout.view_listitem_label,
                    parent, false
                )
                holder = LabelHolder(view)
                view.setTag(holder)
            } else {
                view = convertView
                holder = convertView.tag as LabelHolder
            }
            // A null label is removed with GONE, so the row collapses. The small label types below
            // hide with INVISIBLE instead and keep their height.
            if (data.labelText == null) {
                holder.label.visibility = View.GONE
            } else {
                holder.label.text = data.labelText
                holder.label.visibility = View.VISIBLE
            }
            // Points at the holder of the view this row was last bound to. After recycling, the
            // same holder can also be referenced by an earlier row's data, and only the most
            // recently bound row is actually shown in it.
            data.viewHolder = holder
            /**
             * 極小標題
             */
        } else if (data.type == DataType.LABEL_SUPER_SMALL_TYPE) {
            val holder: LabelSmallHolder
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                    R.layout.view_listitem_label_small,
                    parent, false
                )
                holder = LabelSmallHolder(view)
                view.setTag(holder)
            } else {
                view = convertView
                holder = convertView.tag as LabelSmallHolder
            }
            // Both null and an empty string count as no label. The text and its icon turn
            // INVISIBLE rather than GONE, so the row keeps its space in the list.
            if (data.labelText == null || "" == data.labelText) {
                holder.label.visibility = View.INVISIBLE
                holder.ivLabelIcon.visibility = View.INVISIBLE
            } else {
                holder.label.text = data.labelText
                holder.label.visibility = View.VISIBLE
                holder.ivLabelIcon.visibility = View.VISIBLE
            }
            data.viewHolder = holder
        } else if (data.type == DataType.LABEL_EXTRA_SMALL_TYPE) {
            val holder: LabelExtraSmallHolder
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                    R.layout.view_listitem_label_extra_small,
                    parent, false
                )
                holder = LabelExtraSmallHolder(view)
                view.setTag(holder)
            } else {
                view = convertView
                holder = convertView.tag as LabelExtraSmallHolder
            }
            // Same rule as the super small label: null or empty hides both the text and the icon
            // but keeps the row's height.
            if (data.labelText == null || data.labelText == "") {
                holder.label.visibility = View.INVISIBLE
                holder.ivLabelIcon.visibility = View.INVISIBLE
            } else {
                holder.label.text = data.labelText
                holder.label.visibility = View.VISIBLE
                holder.ivLabelIcon.visibility = View.VISIBLE
            }
            data.viewHolder = holder
            /**
             * Edit Text, Hint
             */
        } else if (data.type == DataType.EDIT_TYPE) {
            val holder: EditHolder
            if (convertView == null) {
                // This layout is inflated through its view binding, but the holder still looks its
                // widgets up by id from the binding's root.
                val binding = ViewListitemEditBinding.inflate(LayoutInflater.from(context), parent, false)
                holder = EditHolder(binding.root)
                view = binding.root
                view.setTag(holder)
            } else {
                view = convertView
                holder = view.tag as EditHolder
            }
            holder.let {
                it.leftIcon.setImageResource(data.leftIcon)
                it.label.text = data.labelText
                // flag controls whether the field accepts input. Every EDIT_TYPE factory sets it
                // to true.
                it.editText.isEnabled = data.flag
                it.editText.hint = data.hintText
                it.editText.inputType = data.inputType
                // -1 means no length limit. In that case earlier filters are cleared, so no
                // LengthFilter is applied.
                if (data.maxLength != -1) {
                    it.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(data.maxLength))
                } else {
                    it.editText.filters = arrayOf<InputFilter>()
                }
                // The previous bind's watcher captured that row's position. If it stayed attached,
                // the setText below would copy this row's text into the previous row's data, and
                // watchers would pile up on a recycled view.
                it.textWatcher?.let { w -> it.editText.removeTextChangedListener(w) }
                // The new watcher is not attached yet, so this programmatic text is not echoed
                // back into the data.
                it.editText.setText(data.editText)
                // Copies the field's full text into this position's editText on every change, so
                // the data always holds what the user currently sees.
                val watcher = object : TextWatcher {
                    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                        list!![position].editText = charSequence.toString()
                    }

                    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun afterTextChanged(editable: Editable) {}
                }
                it.editText.addTextChangedListener(watcher)
                // Kept on the holder so that the next bind of this view can remove it first.
                it.textWatcher = watcher
                setBackground(it.itemContainer, it.rightContainer, data.bgType)
            }
            data.viewHolder = holder
            /**
             * 純文字
             */
        } else if (data.type == DataType.TEXT_TYPE) {
            val holder: TextHolder
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                    R.layout.view_listitem_text,
                    parent, false
                )
                holder = TextHolder(view)
                view.setTag(holder)
            } else {
                view = convertView
                holder = convertView.tag as TextHolder
            }
            holder.let {
                it.leftIcon.setImageResource(data.leftIcon)
                it.label.text = data.labelText
                // For TEXT rows flag is the hasDetail argument of newDisabledEditText, so the same
                // value enables the text view and shows the detail button below.
                it.editText.isEnabled = data.flag
                it.editText.hint = data.hintText
                it.editText.inputType = data.inputType
                it.editText.setText(data.editText)
                // -1 means no colour was given and the colour resource is used instead. As an ARGB
                // int, -1 is 0xFFFFFFFF, which is opaque white, so white itself cannot be passed
                // through this field.
                it.editText.setTextColor(
                    if (data.editTextColor != -1)
                        data.editTextColor
                    else
                        context.resources.getColor(R.color.taroko_member_info_title)
                )
                it.label.setTextColor(
                    if (data.labelTextColor != -1)
                        data.labelTextColor
                    else
                        context.resources.getColor(R.color.taroko_member_info_text_label)
                )
                it.btnDetail.visibility = if (data.flag) View.VISIBLE else View.GONE
                setBackground(it.itemContainer, it.rightContainer, data.bgType)
            }
            data.viewHolder = holder
            /**
             * Check Box
             */
        } else if (data.type == DataType.CHECKBOX_TYPE) {
            val holder: CheckBoxHolder
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                    R.layout.view_listitem_checkbox,
                    parent, false
                )
                holder = CheckBoxHolder(view)
                view.setTag(holder)
            } else {
                view = convertView
                holder = convertView.tag as CheckBoxHolder
            }
            holder.let {
                it.label.text = data.labelText
                // Detaches the previous bind's listener before the programmatic isChecked.
                // Otherwise that listener, which captured another position, would overwrite that
                // row's isChecked with this row's value.
                it.checkBox.setOnCheckedChangeListener(null)
                it.checkBox.isChecked = list!![position].isChecked
                it.btnDetail.visibility = if (data.flag) View.VISIBLE else View.GONE
                setBackground(it.itemContainer, it.rightContainer, data.bgType)
                // Attached only after the state is set, so only user taps write back into
                // isChecked at this position.
                it.checkBox.setOnCheckedChangeListener { _, b ->
                    list!![position].isChecked = b
                }
            }
            data.viewHolder = holder
            /**
             * 選單
             */
        } else if (data.type == DataType.COMMON_PICKER_TYPE) {
            val holder: CommonPickerHolder
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                    R.layout.view_listitem_picker,
                    parent, false
                )
                // The picker values, hint and positive listener are constructor arguments, so a
                // holder is built for the row's own data rather than kept and shared.
                holder = CommonPickerHolder(
                    context, view, data.pickerValues, data.hintText,
                    data.onPositiveClickListener
                )
                view.setTag(holder)
            } else {
                view = convertView
                // A recycled picker view gets a new holder on every bind. The old holder's watcher
                // is removed first so that it cannot write this row's text into the previous row.
                // The new holder's init replaces the view's click listener, because a view keeps
                // only one listener.
                val oldHolder = convertView.tag as CommonPickerHolder
                oldHolder.textWatcher?.let { w -> oldHolder.pickerText.removeTextChangedListener(w) }
                holder = CommonPickerHolder(
                    context, view, data.pickerValues, data.hintText,
                    data.onPositiveClickListener
                )
                view.setTag(holder)
            }
            holder.let {
                it.leftIcon.setImageResource(data.leftIcon)
                it.label.text = data.labelText
                // For picker rows hintText holds the displayed choice. The watcher below writes it
                // back, and AdapterData.selectedIndex looks it up in pickerValues. The text is set
                // before the watcher is attached, so this assignment is not written back.
                it.pickerText.text = data.hintText
                setBackground(it.itemContainer, it.rightContainer, data.bgType)
                // Stores the picked text in hintText at this position whenever the picker's text
                // changes.
                val watcher = object : TextWatcher {
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        list!![position].hintText = s.toString()
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun afterTextChanged(s: Editable) {}
                }
                it.pickerText.addTextChangedListener(watcher)
                it.textWatcher = watcher
            }
            data.viewHolder = holder
            /**
             * Date Picker
             */
        } else if (data.type == DataType.DATE_PICKER_TYPE) {
            val holder: DatePickerHolder
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                    R.layout.view_listitem_picker,
                    parent, false
                )
                holder = DatePickerHolder(context, view)
                view.setTag(holder)
            } else {
                // Unlike the common picker, this holder takes no per-row data, so the tagged
                // holder is reused as it is.
                view = convertView
                holder = convertView.tag as DatePickerHolder
            }
            holder.let {
                it.leftIcon.setImageResource(data.leftIcon)
                it.label.text = data.labelText
                // Removes the previous bind's watcher before the text is set, so it cannot copy
                // this row's date into another row.
                it.textWatcher?.let { w -> it.pickerText.removeTextChangedListener(w) }
                it.pickerText.text = data.hintText
                setBackground(it.itemContainer, it.rightContainer, data.bgType)
                // Writes back in afterTextChanged rather than onTextChanged. A setText fires both
                // callbacks, so the stored value is the same either way.
                val watcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                        list!![position].hintText = s.toString()
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                }
                it.pickerText.addTextChangedListener(watcher)
                it.textWatcher = watcher
            }
            data.viewHolder = holder
            /**
             * 明細
             */
        } else if (data.type == DataType.DETAIL_TYPE) {
            val holder: DetailHolder
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                    R.layout.view_listitem_detail,
                    parent, false
                )
                holder = DetailHolder(view)
                view.setTag(holder)
            } else {
                view = convertView
                holder = convertView.tag as DetailHolder
            }
            holder.let {
                // With an icon, the label gets back the colours saved when the holder was created.
                // This is needed because a recycled view may still carry the fixed colour that the
                // no-icon path applies.
                if (data.hasIcon) {
                    it.leftIcon.setImageResource(data.leftIcon)
                    it.leftIcon.visibility = View.VISIBLE
                    it.label.setTextColor(it.labelColors)
                } else {
                    it.leftIcon.visibility = View.GONE
                    it.label.setTextColor(context.getColor(R.color.taroko_member_info_text_label))
                }
                it.label.text = data.labelText
                it.btnDetail.visibility = if (data.flag) View.VISIBLE else View.GONE
                // The lock icon and the detail arrow are shown or hidden on their own, from lock
                // and flag.
                it.btnLock.visibility = if (data.lock) View.VISIBLE else View.GONE
                setBackground(it.itemContainer, it.rightContainer, data.bgType)
            }
            data.viewHolder = holder
        } else if (data.type == DataType.DETAIL_TYPE_WITH_TEXT) {
            val holder: DetailWithTextHolder
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                    R.layout.view_listitem_detail_with_text,
                    parent, false
                )
                holder = DetailWithTextHolder(view)
                view.setTag(holder)
            } else {
                view = convertView
                holder = convertView.tag as DetailWithTextHolder
            }
            holder.let {
                it.label.setTextColor(context.getColor(R.color.taroko_member_info_text_label))
                it.label.text = data.labelText
                it.label2.text = data.labelText2
                // INVISIBLE rather than GONE, so the button still takes its space in the layout
                // when hidden.
                it.btnDetail.visibility = if (data.flag) View.VISIBLE else View.INVISIBLE
                // The same container is passed as both outer and inner, except under BOTTOM_LINE
                // or TWO_LINE, where no inner is passed. Under TOP_LINE or
                // INNER_LINE the inner call runs second and wins, so this row ends with the
                // inner-line drawable.
                setBackground(
                    it.itemContainer,
                    if (data.bgType == LineType.BOTTOM_LINE || data.bgType == LineType.TWO_LINE) null else it.itemContainer,
                    data.bgType
                )
            }
            data.viewHolder = holder
            /**
             * 裝置
             */
        } else if (data.type == DataType.DEVICE_TYPE) {
            val holder: DeviceHolder
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                    R.layout.view_listitem_device,
                    parent, false
                )
                holder = DeviceHolder(view)
                view.setTag(holder)
            } else {
                view = convertView
                holder = convertView.tag as DeviceHolder
            }
            holder.let {
                it.leftIcon.setImageResource(data.leftIcon)
                it.label.text = data.labelText
                // For device rows flag carries the toggle's checked state, set from newDevice's
                // checked argument.
                it.btnToggle.isChecked = data.flag
                // The click listener receives the toggle as its View and can read this tag back
                // from it.
                it.btnToggle.tag = data.tag
                // Device rows have a single listener slot, filled by newDevice.
                if (data.clickListeners[0] != null) {
                    it.btnToggle.setOnClickListener(data.clickListeners[0])
                }
                setBackground(it.itemContainer, null, data.bgType)
            }
            data.viewHolder = holder
            /**
             * 按鈕
             */
        } else if (data.type == DataType.BUTTON_TYPE) {
            val holder: ButtonHolder
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                    R.layout.view_listitem_button,
                    parent, false
                )
                holder = ButtonHolder(view)
                view.setTag(holder)
            } else {
                view = convertView
                holder = convertView.tag as ButtonHolder
            }
            holder.let {
                // -1 means no icon. The icon view is then removed and setImageResource is not
                // called with that value.
                if (data.leftIcon == -1) {
                    it.leftIcon.visibility = View.GONE
                } else {
                    it.leftIcon.visibility = View.VISIBLE
                    it.leftIcon.setImageResource(data.leftIcon)
                }
                it.label.text = data.labelText
                // The listener goes on the whole container, and the label's enabled state shows
                // whether a listener exists.
                if (data.clickListeners[0] != null) {
                    it.itemContainer.setOnClickListener(data.clickListeners[0])
                    it.label.isEnabled = true
                } else {
                    it.label.isEnabled = false
                }
                // buttonEnable wins over the listener check. newDisableButton leaves it false, so
                // the label is disabled and shows the caller's labelTextColor, even though the
                // container still gets the listener. newButton sets it true, so the label gets
                // back the colours saved when the holder was created.
                if (!data.buttonEnable) {
                    it.label.isEnabled = false
                    it.label.setTextColor(data.labelTextColor)
                } else {
                    it.label.setTextColor(it.labelColors)
                }
                setBackground(it.itemContainer, null, data.bgType)
            }
            data.viewHolder = holder
            /**
             * 照片
             */
        } else if (data.type == DataType.PHOTO_TYPE) {
            val holder: PhotoHolder
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                    R.layout.view_listitem_photo,
                    parent, false
                )
                holder = PhotoHolder(view)
                view.setTag(holder)
            } else {
                view = convertView
                holder = convertView.tag as PhotoHolder
            }
            holder.let {
                // Both icons are drawn above the button text. leftIcon and rightIcon must be valid
                // drawable ids here, because setTopCompoundDrawable resolves them unconditionally.
                setTopCompoundDrawable(it.btn_left, data.leftIcon)
                setTopCompoundDrawable(it.btn_right, data.rightIcon)
                it.btn_left.text = data.labelText
                // Photo rows reuse editText as the right button's caption.
                it.btn_right.text = data.editText
                it.photo.setImageBitmap(data.photo)
                // The slot order matches newPhoto: 0 is the left button, 1 is the photo and 2 is
                // the right button.
                if (data.clickListeners[0] != null) {
                    it.btn_left.setOnClickListener(data.clickListeners[0])
                }
                if (data.clickListeners[1] != null) {
                    it.photo.setOnClickListener(data.clickListeners[1])
                }
                if (data.clickListeners[2] != null) {
                    it.btn_right.setOnClickListener(data.clickListeners[2])
                }
                setBackground(it.itemContainer, null, data.bgType)
            }
            data.viewHolder = holder
            /**
             * 隱藏物件
             */
        } else if (data.type == DataType.HIDE_TYPE) {
            val holder: HideHolder
            if (convertView == null) {
                // A bare View with no layout. Its holder has no fields and exists only so that the
                // tag cast on recycling matches this type.
                view = View(context)
                holder = HideHolder(view)
                view.setTag(holder)
            } else {
                view = convertView
                holder = convertView.tag as HideHolder
            }
            data.viewHolder = holder
        } else if (data.type == DataType.COMMON_PICKER_TYPE_AND_EDIT_TEXT) {
            val holder: CommonPickerEditHolder
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                    R.layout.view_listitem_picker_edit,
                    parent, false
                )
                // displayValues is a constructor argument, so the holder is rebuilt for each bind,
                // as with the common picker.
                holder = CommonPickerEditHolder(context, view, data.pickerValues)
                view.setTag(holder)
            } else {
                view = convertView
                val oldHolder = convertView.tag as CommonPickerEditHolder
                // Both watchers from the previous bind are removed before a new holder takes over.
                // Otherwise they would write this row's picker and edit text into the previous
                // row's data.
                oldHolder.pickerWatcher?.let { w -> oldHolder.pickerText.removeTextChangedListener(w) }
                oldHolder.editWatcher?.let { w -> oldHolder.editText.removeTextChangedListener(w) }
                holder = CommonPickerEditHolder(context, view, data.pickerValues)
                view.setTag(holder)
            }
            holder.let {
                it.leftIcon.setImageResource(data.leftIcon)
                it.label.text = data.labelText
                // The picker uses hintText as its hint and pickerText as its value. The edit field
                // uses hintText2 as its hint. These rows get no length filter.
                it.pickerText.hint = data.hintText
                it.pickerText.text = data.pickerText
                it.editText.hint = data.hintText2
                it.editText.inputType = data.inputType
                it.editText.setText(data.editText)
                // Keeps this position's pickerText equal to the chosen picker text.
                val pickerWatcher = object : TextWatcher {
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        list!![position].pickerText = s.toString()
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun afterTextChanged(s: Editable) {}
                }
                it.pickerText.addTextChangedListener(pickerWatcher)
                it.pickerWatcher = pickerWatcher

                // Keeps this position's editText equal to the typed text. Like the picker watcher,
                // it is attached only after the initial values are set.
                val editWatcher = object : TextWatcher {
                    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                        list!![position].editText = charSequence.toString()
                    }

                    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun afterTextChanged(editable: Editable) {}
                }
                it.editText.addTextChangedListener(editWatcher)
                it.editWatcher = editWatcher
                setBackground(it.itemContainer, it.rightContainer, data.bgType)
            }
            data.viewHolder = holder
        } else if (data.type == DataType.LARGE_DETAIL_TYPE) {
            val holder: LargeDetailHolder
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                    R.layout.view_listitem_large_detail,
                    parent, false
                )
                holder = LargeDetailHolder(view)
                view.setTag(holder)
            } else {
                view = convertView
                holder = convertView.tag as LargeDetailHolder
            }
            holder.let {
                it.leftIcon.setImageResource(data.leftIcon)
                it.label.text = data.labelText
                it.btnDetail.visibility = if (data.flag) View.VISIBLE else View.GONE
                // A null editText removes the second line with GONE. The four-argument
                // newLargeDetail passes null.
                if (data.editText == null) {
                    it.editText.visibility = View.GONE
                } else {
                    it.editText.text = data.editText
                    it.editText.visibility = View.VISIBLE
                }
                setBackground(it.itemContainer, it.rightContainer, data.bgType)
            }
            data.viewHolder = holder
        } else if (data.type == DataType.LARGE_CELL_ROW) {
            val holder: RowHolder
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                    R.layout.view_listitem_large_row,
                    parent, false
                )
                // The number of cells is fixed when the view is first created, from
                // labelTexts.size. The cells are inflated once and added to the row's container.
                // Any row that later reuses this view must have at least that many entries in
                // labelTexts, editTexts and clickListeners, because the binding loop indexes all
                // three by cell.
                holder = RowHolder(view, data.labelTexts.size)
                for (i in holder.cellHolders.indices) {
                    val cellView = LayoutInflater.from(context).inflate(
                        R.layout.view_listitem_cell,
                        holder.itemContainer, false
                    )
                    val cellHolder = CellHolder(cellView)
                    holder.itemContainer.addView(cellView)
                    holder.cellHolders[i] = cellHolder
                    // Each cell view also carries its own holder in its tag.
                    cellView.setTag(cellHolder)
                }
                view.setTag(holder)
            } else {
                view = convertView
                holder = convertView.tag as RowHolder
            }
            holder.let {
                // Walks the holder's cells, not the data's arrays. For example, a view built for 3
                // labels binds indices 0, 1 and 2 of each array.
                for (i in it.cellHolders.indices) {
                    val cellHolder = it.cellHolders[i]
                    val labelText = data.labelTexts[i]
                    cellHolder!!.label.text = labelText
                    val editText = data.editTexts[i]
                    cellHolder.text_label.text = editText
                    // A null slot leaves that cell without a new click listener.
                    if (data.clickListeners[i] != null) {
                        cellHolder.itemContainer.setOnClickListener(data.clickListeners[i]);
                    }
                }
                setBackground(it.itemContainer, null, data.bgType)
            }
            data.viewHolder = holder
        } else if (data.type == DataType.TITLE_CONTENT_TYPE) {
            val holder: TitleContentHolder
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                    R.layout.view_listitem_title_content,
                    parent, false
                )
                holder = TitleContentHolder(view)
                view.setTag(holder)
            } else {
                view = convertView
                holder = convertView.tag as TitleContentHolder
            }
            holder.let {
                it.leftIcon.setImageResource(data.leftIcon)
                // labelTexts[0] is the title. Indices 1 to 3 are optional lines, each removed with
                // GONE when null, so the array needs at least four entries.
                it.label.text = data.labelTexts[0]

                it.btnDetail.visibility = if (data.flag) View.VISIBLE else View.GONE
                if (data.labelTexts[1] == null) {
                    it.label1.visibility = View.GONE
                } else {
                    it.label1.text = data.labelTexts[1]
                    it.label1.visibility = View.VISIBLE
                }
                if (data.labelTexts[2] == null) {
                    it.label2.visibility = View.GONE
                } else {
                    it.label2.text = data.labelTexts[2]
                    it.label2.visibility = View.VISIBLE
                }
                if (data.labelTexts[3] == null) {
                    it.label3.visibility = View.GONE
                } else {
                    it.label3.text = data.labelTexts[3]
                    it.label3.visibility = View.VISIBLE
                }

                setBackground(it.itemContainer, it.rightContainer, data.bgType)
            }
            data.viewHolder = holder
        } else if (data.type == DataType.RED_DOT_IMAGE_TYPE) {
            val holder: RedDotDetailHolder
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                    R.layout.view_listitem_red_dot_detail,
                    parent, false
                )
                holder = RedDotDetailHolder(view)
                view.setTag(holder)
            } else {
                view = convertView
                holder = convertView.tag as RedDotDetailHolder
            }
            holder.let {
                it.leftIcon.setImageResource(data.leftIcon)
                it.label.text = data.labelText
                it.btnDetail.visibility = if (data.flag) View.VISIBLE else View.GONE
                it.btnLock.visibility = if (data.lock) View.VISIBLE else View.GONE
                // The red dot, the lock icon and the detail arrow are each shown or hidden from
                // their own field.
                it.redDot.visibility = if (data.showDot) View.VISIBLE else View.GONE
                setBackground(it.itemContainer, it.rightContainer, data.bgType)
            }
            data.viewHolder = holder
            /**
             * 推播開關
             */
        } else if (data.type == DataType.SWITCH_BUTTON_TYPE) {
            val holder: SwitchButtonHolder
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                    R.layout.view_listitem_switch_button,
                    parent, false
                )
                holder = SwitchButtonHolder(view)
                view.setTag(holder)
            } else {
                view = convertView
                holder = convertView.tag as SwitchButtonHolder
            }
            holder.let {
                it.label.text = data.labelText
                it.leftIcon.setImageResource(data.leftIcon)
                // The checked state comes from the push notification preference in PreferenceUtil,
                // not from the row data, so every switch row shows that one preference.
                it.switchButton.isChecked = (PreferenceUtil.getInstance(context).pushNotificationEnabled)
                // The row's own listener is attached after the state is set.
                it.switchButton.setOnCheckedChangeListener(data.checkedChangeListener)
                setBackground(it.itemContainer, it.rightContainer, data.bgType)
            }
            data.viewHolder = holder
        } else {
            // Every DataType constant has a branch above, so this is reached only for a row with
            // no type.
            view = convertView!!
        }
        return view
    }

    /**
     * Places the drawable above the text. setCompoundDrawables draws nothing unless the drawable's
     * bounds are set, so they are set here to its minimum width and height.
     */
    private fun setTopCompoundDrawable(textView: TextView, rId: Int) {
        val drawable = context.resources.getDrawable(rId)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        textView.setCompoundDrawables(null, drawable, null, null)
    }

    /**
     * Maps a LineType to backgrounds. TOP_LINE gives a top line outside and an inner line inside.
     * BOTTOM_LINE gives an underline outside and a transparent inside. INNER_LINE gives white
     * outside and an inner line inside. TWO_LINE gives a two-line drawable outside and a
     * transparent inside. Either container may be null and is then skipped.
     */
    private fun setBackground(itemContainer: ViewGroup?, innerContainer: ViewGroup?, bgType: LineType?) {
        when (bgType) {
            LineType.TOP_LINE -> {
                if (itemContainer != null)
                    setBackground(itemContainer, R.drawable.bg_listitem_top_line)
                if (innerContainer != null)
                    setBackground(innerContainer, R.drawable.bg_listitem_inner_line)
            }
            LineType.BOTTOM_LINE -> {
                if (itemContainer != null)
                    setBackground(itemContainer, R.drawable.bg_listitem_underline)
                if (innerContainer != null)
                    setBackground(innerContainer, android.R.color.transparent)
            }
            LineType.INNER_LINE -> {
                if (itemContainer != null)
                    setBackground(itemContainer, R.drawable.bg_white)
                if (innerContainer != null)
                    setBackground(innerContainer, R.drawable.bg_listitem_inner_line)
            }
            LineType.TWO_LINE -> {
                if (itemContainer != null)
                    setBackground(itemContainer, R.drawable.bg_listitem_two_line)
                if (innerContainer != null)
                    setBackground(innerContainer, android.R.color.transparent)
            }
            else -> {
                // NO_LINE and a null bgType both end here. These two calls do not go through the
                // padding-restoring helper below.
                if (itemContainer != null)
                    itemContainer.setBackgroundResource(R.drawable.bg_white)
                if (innerContainer != null)
                    innerContainer.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    /**
     * View.setBackgroundResource can replace a view's padding with the padding of the new
     * drawable. The four paddings are saved first and put back afterwards, so the layout does not
     * shift when the divider style changes.
     */
    private fun setBackground(viewGroup: ViewGroup, resId: Int) {
        viewGroup.let {
            val bottom = it.paddingBottom
            val top = it.paddingTop
            val right = it.paddingRight
            val left = it.paddingLeft
            it.setBackgroundResource(resId)
            it.setPadding(left, top, right, bottom)
        }
    }

    /**
     * 資料結構
     */
    class AdapterData {
        /**
         * A drawable id passed to setImageResource. The default 0 stays unless a factory sets it.
         * -1 marks no icon for button rows and for the no-icon detail factories.
         */
        var leftIcon: Int = 0
        /**
         * Set by every factory. The internal modifier keeps it visible only inside this module. It
         * drives both getItemViewType and the getView branch.
         */
        internal var type: DataType? = null
        var labelText: CharSequence? = null
        /**
         * Defaults to an empty string rather than null, because newDetailWithText takes it as
         * non-null and converts it to the tag.
         */
        var labelText2: CharSequence = ""
        /**
         * Set only by newLargeCellRow and newTitleContent. Reading it on any other row throws
         * UninitializedPropertyAccessException, because it is lateinit.
         */
        lateinit var labelTexts: Array<CharSequence?>
        /**
         * Its role depends on the type. It is the field hint for edit rows, the shown and
         * written-back value for picker and date rows, and the picker's hint for picker-and-edit
         * rows.
         */
        var hintText: String? = null
        var hintText2: String? = null
        @JvmField
        var pickerText: String? = null
        /**
         * Holds the user's text for edit rows and picker-and-edit rows, written back by their
         * watchers. It is the shown text for text and large detail rows, and the right button
         * caption for photo rows.
         */
        var editText: CharSequence? = null
        /**
         * Set only by newLargeCellRow and read per cell in the same order as labelTexts.
         */
        lateinit var editTexts: Array<CharSequence?>
        /**
         * An android.text.InputType value assigned straight to the edit field.
         */
        var inputType: Int = 0
        @JvmField
        var pickerValues: Array<String>? = null
        /**
         * Kept in step with the checkbox by its change listener.
         */
        var isChecked: Boolean = false
        var bgType: LineType? = null
        /**
         * Its meaning depends on the type. It enables input for edit rows, enables the text and
         * shows the detail button for text rows, shows the detail button for detail, checkbox and
         * title rows, and holds the toggle state for device rows.
         */
        var flag: Boolean = false
        var tag: String? = null
            /**
             * Only the factories can set it: newDevice and newDetailWithText.
             */
            private set
        var photo: Bitmap? = null
        var rightIcon: Int = 0
        /**
         * Set only by the device, button, photo and large cell row factories, with 1, 1, 3 and
         * one-per-cell slots respectively. Reading it on other rows throws, because it is
         * lateinit.
         */
        lateinit var clickListeners: Array<View.OnClickListener?>
        /**
         * Passed into CommonPickerHolder each time a picker row is bound.
         */
        var onPositiveClickListener: DialogInterface.OnClickListener? = null
        /**
         * -1 selects the default title colour in text rows.
         */
        var editTextColor = -1
        /**
         * -1 selects the default label colour in text rows. Disabled button rows apply it as
         * given.
         */
        var labelTextColor = -1
        var hasIcon = true
        var buttonEnable = false
        /**
         * Whatever holder getView bound this row to most recently. It stays null until the row is
         * first shown.
         */
        var viewHolder: Any? = null
        /**
         * Edit rows turn a value other than -1 into a LengthFilter. At -1 all filters are cleared.
         */
        var maxLength = -1
        var lock = false
        var showDot = false
        var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

        /**
         * Returns this so that it can be chained onto a factory call. The adapter builds the
         * picker holder from this field on every bind, so a change takes effect the next time the
         * row is bound.
         */
        fun setPositiveClickListener(onPositiveClickListener: DialogInterface.OnClickListener?): AdapterData {
            this.onPositiveClickListener = onPositiveClickListener
            return this
        }

        /**
         * A String copy of editText, or null when editText is null.
         */
        val editText_2: String?
            get() = editText?.toString()

        fun getPickerText(): String? {
            return pickerText
        }

        /**
         * Only for common picker rows with values: the position of the current hintText among
         * pickerValues. It returns -1 when the text is not found, when the values are null, or for
         * any other type. For example, values ["A","B","C"] with hintText "B" give 1, and a null
         * hintText gives -1.
         */
        val selectedIndex: Int
            get() = if (type == DataType.COMMON_PICKER_TYPE && pickerValues != null)
                listOf(*pickerValues!!).indexOf(
                    hintText
                )
            else -1

        companion object {
            /**
             * 文字/單一TextView
             */
            @JvmStatic
            fun newLabelText(labelText: CharSequence?): AdapterData {
                // Header rows carry only their text. A null text hides the label entirely.
                val data = AdapterData()
                data.type = DataType.LABEL_TYPE
                data.labelText = labelText
                return data
            }

            /**
             * 文字/單一TextView
             */
            fun labelSuperSmallText(labelText: CharSequence?): AdapterData {
                // Not marked @JvmStatic, so Java callers reach it through AdapterData.Companion.
                val data = AdapterData()
                data.type = DataType.LABEL_SUPER_SMALL_TYPE
                data.labelText = labelText
                return data
            }

            @JvmStatic
            fun labelExtraSmallText(labelText: CharSequence?): AdapterData {
                val data = AdapterData()
                data.type = DataType.LABEL_EXTRA_SMALL_TYPE
                data.labelText = labelText
                return data
            }

            /**
             * 文字輸入欄
             */
            @JvmStatic
            fun newEditText(
                labelText: CharSequence?, hintText: String?, resID: Int, inputType: Int,
                bgType: LineType?
            ): AdapterData {
                // Starts with an empty field. flag is true, so the field accepts input, and no
                // length limit is set.
                val data = AdapterData()
                data.type = DataType.EDIT_TYPE
                data.labelText = labelText
                data.hintText = hintText
                data.leftIcon = resID
                data.inputType = inputType
                data.bgType = bgType
                data.flag = true
                return data
            }

            fun newEditTextWithMaxLength(
                labelText: CharSequence?, hintText: String?, resID: Int, inputType: Int,
                bgType: LineType?, maxLength: Int
            ): AdapterData {
                // Same as newEditText, plus a maxLength that getView turns into a LengthFilter.
                val data = AdapterData()
                data.type = DataType.EDIT_TYPE
                data.labelText = labelText
                data.hintText = hintText
                data.leftIcon = resID
                data.inputType = inputType
                data.bgType = bgType
                data.flag = true
                data.maxLength = maxLength
                return data
            }

            fun newEditTextWithMaxLength(
                labelText: CharSequence?, hintText: String?,
                resID: Int, inputType: Int, bgType: LineType?, maxLength: Int, editText: String?
            ): AdapterData {
                // Adds an initial text to the length-limited edit row. The watcher later
                // overwrites that text with whatever the user types.
                val data = AdapterData()
                data.type = DataType.EDIT_TYPE
                data.labelText = labelText
                data.hintText = hintText
                data.leftIcon = resID
                data.inputType = inputType
                data.bgType = bgType
                data.flag = true
                data.maxLength = maxLength
                data.editText = editText
                return data
            }

            fun newEditText(
                labelText: CharSequence?, resID: Int, inputType: Int,
                bgType: LineType?, editText: String?
            ): AdapterData {
                // No hint is set. The field starts with the given text, because the later
                // assignment replaces the null.
                val data = AdapterData()
                data.type = DataType.EDIT_TYPE
                data.labelText = labelText
                data.editText = null
                data.leftIcon = resID
                data.inputType = inputType
                data.bgType = bgType
                data.editText = editText
                data.flag = true
                return data
            }

            /**
             * 文字輸入欄(附帶預設值)
             */
            fun newEditText(
                labelText: CharSequence?, hintText: String?, resID: Int, inputType: Int,
                bgType: LineType?, editText: String?
            ): AdapterData {
                // Sets both a hint and an initial text. The hint shows only while the text is
                // empty.
                val data = AdapterData()
                data.type = DataType.EDIT_TYPE
                data.labelText = labelText
                data.hintText = hintText
                data.leftIcon = resID
                data.inputType = inputType
                data.bgType = bgType
                data.editText = editText
                data.flag = true
                return data
            }

            fun newDisabledEditText(
                labelText: CharSequence?,
                resID: Int,
                bgType: LineType?,
                editText: CharSequence?
            ): AdapterData {
                // Passes -1 as the text colour. The five-argument overload then passes -1 as the
                // label colour and the next one passes false for hasDetail, so this form gets both
                // default colours and no detail button.
                return newDisabledEditText(labelText, resID, bgType, editText, -1)
            }

            fun newDisabledEditText(
                labelText: CharSequence?,
                resID: Int,
                bgType: LineType?,
                editText: CharSequence?,
                editTextColor: Int
            ): AdapterData {
                // Passes -1 for the label colour, so only the text colour is custom.
                return newDisabledEditText(labelText, resID, bgType, editText, -1, editTextColor)
            }

            @JvmStatic
            fun newDisabledEditText(
                labelText: CharSequence?, resID: Int, bgType: LineType?,
                editText: CharSequence?, labelTextColor: Int, editTextColor: Int
            ): AdapterData {
                // Passes false for hasDetail, which leaves the text disabled and the detail button
                // hidden.
                return newDisabledEditText(labelText, resID, bgType, editText, labelTextColor, editTextColor, false)
            }

            /**
             * 純文字
             */
            @JvmStatic
            fun newDisabledEditText(
                labelText: CharSequence?, resID: Int, bgType: LineType?,
                editText: CharSequence?, labelTextColor: Int, editTextColor: Int, hasDetail: Boolean
            ): AdapterData {
                // A text row. Despite the factory's name, hasDetail goes into flag, which both
                // enables the text and shows the detail button.
                val data = AdapterData()
                data.type = DataType.TEXT_TYPE
                data.labelText = labelText
                data.leftIcon = resID
                data.bgType = bgType
                data.editText = editText
                data.flag = hasDetail
                data.labelTextColor = labelTextColor
                data.editTextColor = editTextColor
                return data
            }

            /**
             * 選單
             */
            fun newCommonPicker(
                labelText: CharSequence?, resID: Int, displayValues: Array<String>?,
                bgType: LineType?, hintText: String?
            ): AdapterData {
                // hintText is the initially shown choice. It is replaced by whatever the user
                // picks.
                val data = AdapterData()
                data.type = DataType.COMMON_PICKER_TYPE
                data.labelText = labelText
                data.leftIcon = resID
                data.pickerValues = displayValues
                data.bgType = bgType
                data.hintText = hintText
                return data
            }

            /**
             * 日期選擇
             */
            fun newDatePicker(
                labelText: CharSequence?, resID: Int,
                bgType: LineType?, hintText: String?
            ): AdapterData {
                // hintText is the initially shown date text. The watcher replaces it after each
                // pick.
                val data = AdapterData()
                data.type = DataType.DATE_PICKER_TYPE
                data.labelText = labelText
                data.leftIcon = resID
                data.bgType = bgType
                data.hintText = hintText
                return data
            }

            /**
             *  核取方塊
             */
            fun newCheckBox(labelText: CharSequence?): AdapterData {
                // Starts unchecked, with a two-line background and the detail button shown.
                val data = AdapterData()
                data.labelText = labelText
                data.type = DataType.CHECKBOX_TYPE
                data.isChecked = false
                data.bgType = LineType.TWO_LINE
                data.flag = true
                return data
            }

            /**
             *  核取方塊
             */
            fun newCheckBox(labelText: CharSequence?, checked: Boolean, bgType: LineType?, hasDetail: Boolean): AdapterData {
                // The caller chooses the initial state, the line style and whether the detail
                // button shows.
                val data = AdapterData()
                data.labelText = labelText
                data.type = DataType.CHECKBOX_TYPE
                data.isChecked = checked
                data.bgType = bgType
                data.flag = hasDetail
                return data
            }

            /**
             *  明細
             */
            fun newDetail(labelText: CharSequence?, resID: Int, bgType: LineType?, hasDetail: Boolean): AdapterData {
                // A detail row with an icon. hasIcon keeps its default true, so the label uses the
                // colours from the layout.
                val data = AdapterData()
                data.type = DataType.DETAIL_TYPE
                data.labelText = labelText
                data.leftIcon = resID
                data.bgType = bgType
                data.flag = hasDetail
                return data
            }

            @JvmStatic
            fun newDetailWithText(labelText1: CharSequence?, labelText2: CharSequence, bgType: LineType?, hasDetail: Boolean): AdapterData {
                // The tag becomes labelText2's string form.
                val data = AdapterData()
                data.type = DataType.DETAIL_TYPE_WITH_TEXT
                data.labelText = labelText1
                data.labelText2 = labelText2
                data.leftIcon = -1
                data.hasIcon = false
                data.bgType = bgType
                data.flag = hasDetail
                data.tag = labelText2.toString()
                return data
            }

            fun newDetailNoIcon(labelText: CharSequence?, bgType: LineType?, hasDetail: Boolean): AdapterData {
                // hasIcon false makes getView hide the icon and apply the fixed label colour, so
                // the -1 icon id is never passed to setImageResource.
                val data = AdapterData()
                data.type = DataType.DETAIL_TYPE
                data.labelText = labelText
                data.leftIcon = -1
                data.hasIcon = false
                data.bgType = bgType
                data.flag = hasDetail
                return data
            }

            /**
             *  按鈕 大紅點
             */
            fun newDetailWithRedDot(
                labelText: CharSequence?,
                resID: Int,
                bgType: LineType?,
                hasDetail: Boolean,
                isShowRedDot: Boolean
            ): AdapterData {
                // isShowRedDot controls the dot. flag controls the detail arrow.
                val data = AdapterData()
                data.type = DataType.RED_DOT_IMAGE_TYPE
                data.labelText = labelText
                data.leftIcon = resID
                data.bgType = bgType
                data.flag = hasDetail
                data.showDot = isShowRedDot
                return data
            }

            /**
             *  明細
             */
            fun newDetail(
                labelText: CharSequence?,
                resID: Int,
                bgType: LineType?,
                hasDetail: Boolean,
                lock: Boolean
            ): AdapterData {
                // Like the four-argument newDetail, but it can also show the lock icon.
                val data = AdapterData()
                data.type = DataType.DETAIL_TYPE
                data.labelText = labelText
                data.leftIcon = resID
                data.bgType = bgType
                data.flag = hasDetail
                data.lock = lock
                return data
            }

            /**
             * 裝置
             */
            fun newDevice(
                labelText: CharSequence?, resID: Int, bgType: LineType?, checked: Boolean,
                clickListener: View.OnClickListener?, tag: String?
            ): AdapterData {
                // checked is stored in flag for the toggle. The tag is later set on the toggle
                // view so the click listener can read it.
                val data = AdapterData()
                data.type = DataType.DEVICE_TYPE
                data.labelText = labelText
                data.leftIcon = resID
                data.bgType = bgType
                data.flag = checked
                data.clickListeners = arrayOfNulls(1)
                data.clickListeners[0] = clickListener
                data.tag = tag
                return data
            }

            /**
             * 停用按鈕
             */
            fun newDisableButton(
                labelText: CharSequence?, resID: Int, bgType: LineType?,
                labelTextColor: Int, clickListener: View.OnClickListener?
            ): AdapterData {
                // buttonEnable stays false, so the label is disabled and drawn in labelTextColor.
                // The listener is still installed on the container.
                val data = AdapterData()
                data.type = DataType.BUTTON_TYPE
                data.labelText = labelText
                data.leftIcon = resID
                data.bgType = bgType
                data.clickListeners = arrayOfNulls(1)
                data.clickListeners[0] = clickListener
                data.flag = false
                data.buttonEnable = false
                data.labelTextColor = labelTextColor
                return data
            }

            /**
             * 按鈕
             */
            @JvmStatic
            fun newButton(
                labelText: CharSequence?, resID: Int,
                bgType: LineType?, clickListener: View.OnClickListener?
            ): AdapterData {
                // buttonEnable is true, so the label keeps its layout colours and is enabled
                // whenever the listener is non-null.
                val data = AdapterData()
                data.type = DataType.BUTTON_TYPE
                data.labelText = labelText
                data.leftIcon = resID
                data.bgType = bgType
                data.clickListeners = arrayOfNulls(1)
                data.clickListeners[0] = clickListener
                data.flag = false
                data.buttonEnable = true
                return data
            }

            /**
             * 照片
             */
            fun newPhoto(
                leftText: CharSequence?, leftResID: Int, rightText: String?, rightResID: Int,
                photo: Bitmap?, bgType: LineType?, clickListener1: View.OnClickListener?,
                clickListener2: View.OnClickListener?, clickListener3: View.OnClickListener?
            ): AdapterData {
                // The listeners fill slots 0 to 2 in the order left button, photo, right button.
                // The right caption is stored in editText.
                val data = AdapterData()
                data.type = DataType.PHOTO_TYPE
                data.labelText = leftText
                data.leftIcon = leftResID
                data.editText = rightText
                data.rightIcon = rightResID
                data.photo = photo
                data.bgType = bgType
                data.clickListeners = arrayOfNulls(3)
                data.clickListeners[0] = clickListener1
                data.clickListeners[1] = clickListener2
                data.clickListeners[2] = clickListener3
                data.flag = false
                return data
            }

            /**
             * 隱藏物件
             */
            @JvmStatic
            fun newHide(): AdapterData {
                // A row that renders as an empty View.
                val data = AdapterData()
                data.type = DataType.HIDE_TYPE
                data.flag = false
                return data
            }

            fun newCommonPickerAndEditText(
                labelText: CharSequence?, displayValues: Array<String>?, hintText: String?, hintText2: String?,
                resID: Int, inputType: Int, bgType: LineType?
            ): AdapterData {
                // Starts with no chosen picker value and no typed text.
                return newCommonPickerAndEditText(
                    labelText,
                    displayValues,
                    hintText,
                    hintText2,
                    null,
                    null,
                    resID,
                    inputType,
                    bgType
                )
            }

            @JvmStatic
            fun newCommonPickerAndEditText(
                labelText: CharSequence?, displayValues: Array<String>?, hintText: String?,
                hintText2: String?, pickerText: String?, editText: String?,
                resID: Int, inputType: Int, bgType: LineType?
            ): AdapterData {
                // pickerText and editText become the initial values, and the two watchers keep
                // them current afterwards.
                val data = AdapterData()
                data.type = DataType.COMMON_PICKER_TYPE_AND_EDIT_TEXT
                data.labelText = labelText
                data.pickerValues = displayValues
                data.hintText = hintText
                data.hintText2 = hintText2
                data.pickerText = pickerText
                data.editText = editText
                data.leftIcon = resID
                data.inputType = inputType
                data.bgType = bgType
                data.flag = true
                return data
            }

            fun newLargeDetail(
                labelText: CharSequence?, resID: Int, bgType: LineType?,
                hasDetail: Boolean
            ): AdapterData {
                // The null editText hides the second line.
                return newLargeDetail(labelText, null, resID, bgType, hasDetail)
            }

            @JvmStatic
            fun newLargeDetail(
                labelText: CharSequence?, editText: String?,
                resID: Int, bgType: LineType?, hasDetail: Boolean
            ): AdapterData {
                // flag shows the detail arrow. editText, when present, appears as a second line.
                val data = AdapterData()
                data.type = DataType.LARGE_DETAIL_TYPE
                data.labelText = labelText
                data.editText = editText
                data.leftIcon = resID
                data.bgType = bgType
                data.flag = hasDetail
                return data
            }

            fun newLargeCellRow(
                labelTexts: Array<CharSequence?>, editTexts: Array<CharSequence?>,
                inputType: Int, bgType: LineType?, clickListeners: Array<View.OnClickListener?>
            ): AdapterData {
                // The arrays are kept by reference, not copied. labelTexts.size fixes the cell
                // count the first time a view is built for this row.
                val data = AdapterData()
                data.type = DataType.LARGE_CELL_ROW
                data.labelTexts = labelTexts
                data.editTexts = editTexts
                data.inputType = inputType
                data.bgType = bgType
                data.clickListeners = clickListeners
                data.flag = false
                return data
            }

            @JvmStatic
            fun newTitleContent(
                labelTexts: Array<CharSequence?>, resID: Int,
                bgType: LineType?, hasDetail: Boolean
            ): AdapterData {
                // labelTexts needs four entries: a title followed by three optional lines that are
                // hidden when null.
                val data = AdapterData()
                data.type = DataType.TITLE_CONTENT_TYPE
                data.labelTexts = labelTexts
                data.leftIcon = resID
                data.bgType = bgType
                data.flag = hasDetail
                return data
            }

            fun newSwitchButton(labelTexts: CharSequence?, resID: Int, bgType: LineType?, listener: CompoundButton.OnCheckedChangeListener?): AdapterData {
                // The listener is attached after getView sets the checked state from the
                // preference.
                val data = AdapterData()
                data.type = DataType.SWITCH_BUTTON_TYPE
                data.labelText = labelTexts
                data.leftIcon = resID
                data.bgType = bgType
                data.checkedChangeListener = listener
                return data
            }
        }
    }

    /**
     * The ordinal of each constant is its ListView view type, so getViewTypeCount and
     * getItemViewType stay consistent automatically.
     */
    enum class DataType {
        LABEL_TYPE,
        LABEL_SUPER_SMALL_TYPE,
        LABEL_EXTRA_SMALL_TYPE,
        EDIT_TYPE,
        TEXT_TYPE,
        COMMON_PICKER_TYPE,
        DATE_PICKER_TYPE,
        CHECKBOX_TYPE,
        DETAIL_TYPE,
        DETAIL_TYPE_WITH_TEXT,
        DEVICE_TYPE,
        BUTTON_TYPE,
        PHOTO_TYPE,
        HIDE_TYPE,
        COMMON_PICKER_TYPE_AND_EDIT_TEXT,
        LARGE_DETAIL_TYPE,
        LARGE_CELL_ROW,
        TITLE_CONTENT_TYPE,
        RED_DOT_IMAGE_TYPE,
        SWITCH_BUTTON_TYPE
    }

    /**
     * Like every holder here, it looks its views up once, when the layout is created, so rebinding
     * skips findViewById.
     */
    class LabelHolder(view: View) {
        var label: TextView = view.findViewById(R.id.label)
    }

    class LabelSmallHolder(view: View) {
        var label: TextView = view.findViewById(R.id.tvLabel)
        var ivLabelIcon: ImageView = view.findViewById(R.id.ivLabelIcon)
    }

    class LabelExtraSmallHolder(view: View) {
        var label: TextView = view.findViewById(R.id.label)
        var ivLabelIcon: ImageView = view.findViewById(R.id.ivLabelIcon)
    }

    class EditHolder(view: View) {
        /**
         * The watcher from the last bind, kept so that the next bind can remove it before setting
         * new text.
         */
        var textWatcher: TextWatcher? = null
        var leftIcon: ImageView = view.findViewById(R.id.img_left_icon)
        var label: TextView = view.findViewById(R.id.label)
        var editText: EditText = view.findViewById(R.id.edit_text)
        var itemContainer: RelativeLayout = view.findViewById(R.id.item_container)
        var rightContainer: LinearLayout = view.findViewById(R.id.right_container)
    }

    /**
     * Chooses the background pair in setBackground. NO_LINE and null share the default white and
     * transparent backgrounds.
     */
    enum class LineType {
        TOP_LINE,
        INNER_LINE,
        BOTTOM_LINE,
        TWO_LINE,
        NO_LINE
    }

    class TextHolder(view: View) {
        var leftIcon: ImageView = view.findViewById(R.id.img_left_icon)
        var label: TextView = view.findViewById(R.id.label)
        /**
         * A plain TextView despite its name, so text rows show text and are not edited.
         */
        var editText: TextView = view.findViewById(R.id.edit_text)
        var itemContainer: RelativeLayout = view.findViewById(R.id.item_container)
        var rightContainer: LinearLayout = view.findViewById(R.id.right_container)
        var btnDetail: ImageButton = view.findViewById(R.id.btn_detail)
    }

    class CheckBoxHolder(view: View) {
        /**
         * Its change listener is swapped on every bind so that it always writes to the row
         * currently shown.
         */
        var checkBox: CheckBox = view.findViewById(R.id.checkbox)
        var label: TextView = view.findViewById(R.id.text_label)
        var itemContainer: ViewGroup = view.findViewById(R.id.item_container)
        var rightContainer: ViewGroup = view.findViewById(R.id.right_container)
        var btnDetail: ImageButton = view.findViewById(R.id.btn_detail)
    }

    /**
     * 選單
     */
    class CommonPickerHolder(
        private val context: Context, view: View,
        private val displayValues: Array<String>?, private var hint: String?,
        private val onPositiveClickListener: DialogInterface.OnClickListener?
    ) {
        /**
         * pickerText and picker_text look up the same id, so they refer to one TextView.
         */
        var pickerText: TextView = view.findViewById(R.id.picker_text)
        var leftIcon: ImageView = view.findViewById(R.id.img_left_icon)
        var label: TextView = view.findViewById(R.id.label)
        var itemContainer: RelativeLayout = view.findViewById(R.id.item_container)
        var rightContainer: LinearLayout = view.findViewById(R.id.right_container)
        var picker_text: TextView = view.findViewById(R.id.picker_text)

        /**
         * Removed by getView before this holder is replaced on a recycled view.
         */
        var textWatcher: TextWatcher? = null

        /**
         * A shorter form with no positive listener.
         */
        constructor(context: Context, view: View, displayValues: Array<String>?, hint: String?) : this(
            context,
            view,
            displayValues,
            hint,
            null
        )

        /**
         * Clicking the text opens the picker dialog. Because getView builds a new holder on each
         * bind, the newest holder's listener replaces the older one on the same view.
         */
        init {
            picker_text.setOnClickListener { setPickerText() }
        }

        /**
         * Hands the text view, the values and the positive listener to
         * Utility.showCommonPickerDialog, then copies the text view's current text into hint.
         */
        private fun setPickerText() {
            Utility.showCommonPickerDialog(
                context, pickerText, displayValues,
                onPositiveClickListener
            )
            hint = pickerText.text.toString()
        }
    }

    /**
     * 日期選擇
     */
    class DatePickerHolder(private val context: Context, view: View) {
        /**
         * The watcher from the last bind, removed before the next bind sets text.
         */
        var textWatcher: TextWatcher? = null
        var pickerText: TextView = view.findViewById(R.id.picker_text)
        var leftIcon: ImageView = view.findViewById(R.id.img_left_icon)
        var label: TextView = view.findViewById(R.id.label)
        var itemContainer: RelativeLayout = view.findViewById(R.id.item_container)
        var rightContainer: LinearLayout = view.findViewById(R.id.right_container)
        var picker_text: TextView = view.findViewById(R.id.picker_text)

        /**
         * This holder is reused across binds, so this click listener is set once, when the view is
         * created.
         */
        init {
            picker_text.setOnClickListener { setPickerText() }
        }

        private fun setPickerText() {
            // Hands the context and target text view to Utility.showDatePickerDialog.
            Utility.showDatePickerDialog(context, pickerText)
        }
    }

    class DetailHolder(view: View) {
        var leftIcon: ImageView = view.findViewById(R.id.img_left_icon)
        var label: TextView = view.findViewById(R.id.label)
        /**
         * Captured from the layout at construction, before any bind changes the colour, so that
         * the icon path can restore it later.
         */
        var labelColors: ColorStateList = label.textColors
        var itemContainer: RelativeLayout = view.findViewById(R.id.item_container)
        var rightContainer: LinearLayout = view.findViewById(R.id.right_container)
        var btnDetail: ImageButton = view.findViewById(R.id.btn_detail)
        var btnLock: ImageButton = view.findViewById(R.id.btn_lock)
    }

    class DetailWithTextHolder(view: View) {
        var label: TextView = view.findViewById(R.id.label)
        var label2: TextView = view.findViewById(R.id.label2)
        var itemContainer: RelativeLayout = view.findViewById(R.id.item_container)
        /**
         * This row has no inner container, so getView passes the outer container in both roles of
         * setBackground.
         */
        var btnDetail: ImageButton = view.findViewById(R.id.btn_detail)
    }

    class DeviceHolder(view: View) {
        var leftIcon: ImageView = view.findViewById(R.id.img_left_icon)
        var label: TextView = view.findViewById(R.id.label)
        /**
         * Carries the row's tag, so the shared click listener can tell the rows apart.
         */
        var btnToggle: ToggleButton = view.findViewById(R.id.btn_toggle)
        var itemContainer: ViewGroup = view.findViewById(R.id.item_container)
    }

    class ButtonHolder(view: View) {
        var leftIcon: ImageView = view.findViewById(R.id.img_left_icon)
        var label: TextView = view.findViewById(R.id.label)
        /**
         * Captured at construction, so that enabled buttons can get back the layout's colours
         * after a disabled bind.
         */
        var labelColors: ColorStateList = label.textColors
        var itemContainer: ViewGroup = view.findViewById(R.id.item_container)
    }

    class PhotoHolder(view: View) {
        /**
         * Both buttons show their icon as a top compound drawable above the caption.
         */
        var btn_left: TextView = view.findViewById(R.id.btn_left)
        var btn_right: TextView = view.findViewById(R.id.btn_right)
        var photo: ImageView = view.findViewById(R.id.photo)
        var itemContainer: ViewGroup = view.findViewById(R.id.item_container)
    }

    /**
     * Has no fields. It exists only so that hidden rows have a tag of their own type.
     */
    class HideHolder(view: View)

    class CommonPickerEditHolder(private val context: Context, view: View, private val displayValues: Array<String>?) {
        /**
         * Both watchers are kept so that getView can detach them before a recycled view gets a new
         * holder.
         */
        var pickerWatcher: TextWatcher? = null
        var editWatcher: TextWatcher? = null
        var pickerText: TextView = view.findViewById(R.id.picker_text)
        var leftIcon: ImageView = view.findViewById(R.id.img_left_icon)
        var label: TextView = view.findViewById(R.id.label)
        var editText: EditText = view.findViewById(R.id.edit_text)
        var itemContainer: RelativeLayout = view.findViewById(R.id.item_container)
        var rightContainer: LinearLayout = view.findViewById(R.id.right_container)
        var picker_text: TextView = view.findViewById(R.id.picker_text)

        /**
         * Clicking the picker text opens the picker dialog, with no positive listener.
         */
        init {
            picker_text.setOnClickListener { setPickerText() }
        }

        private fun setPickerText() {
            // Hands the context, target text view and values to Utility.showCommonPickerDialog.
            Utility.showCommonPickerDialog(context, pickerText, displayValues)
        }
    }

    /**
     * 明細(大型)
     */
    class LargeDetailHolder(view: View) {
        var leftIcon: ImageView = view.findViewById(R.id.img_left_icon)
        var label: TextView = view.findViewById(R.id.label)
        /**
         * A plain TextView, hidden with GONE when the row has no editText.
         */
        var editText: TextView = view.findViewById(R.id.edit_text)
        var itemContainer: RelativeLayout = view.findViewById(R.id.item_container)
        var rightContainer: LinearLayout = view.findViewById(R.id.right_container)
        var btnDetail: ImageButton = view.findViewById(R.id.btn_detail)
    }

    /**
     * 大型行
     */
    class RowHolder(view: View, count: Int) {
        var itemContainer: ViewGroup = view.findViewById(R.id.item_container)
        /**
         * Starts as nulls. getView fills every slot when it first builds the row, and binding then
         * dereferences each slot with !!.
         */
        var cellHolders: Array<CellHolder?> = arrayOfNulls(count)

    }

    /**
     * 實際顯示格子
     */
    class CellHolder(view: View) {
        /**
         * Each cell's container takes that cell's click listener from the row's clickListeners.
         */
        var itemContainer: ViewGroup = view.findViewById(R.id.item_container)
        var label: TextView = view.findViewById(R.id.label)
        var text_label: TextView = view.findViewById(R.id.text_label)
    }

    /**
     * 標題並附帶內容(多個)
     */
    class TitleContentHolder(view: View) {
        var leftIcon: ImageView = view.findViewById(R.id.img_left_icon)
        /**
         * label0 in the layout holds the title, labelTexts[0]. label1 to label3 hold the optional
         * lines.
         */
        var label: TextView = view.findViewById(R.id.label0)
        var itemContainer: RelativeLayout = view.findViewById(R.id.item_container)
        var rightContainer: ViewGroup = view.findViewById(R.id.right_container)
        var btnDetail: ImageButton = view.findViewById(R.id.btn_detail)
        var label1: TextView = view.findViewById(R.id.label1)
        var label2: TextView = view.findViewById(R.id.label2)
        var label3: TextView = view.findViewById(R.id.label3)
    }

    class RedDotDetailHolder(view: View) {
        var leftIcon: ImageView = view.findViewById(R.id.img_left_icon)
        /**
         * Shown or hidden by showDot on each bind.
         */
        var redDot: ImageView = view.findViewById(R.id.img_dot)
        var label: TextView = view.findViewById(R.id.label)
        var itemContainer: RelativeLayout = view.findViewById(R.id.item_container)
        var rightContainer: LinearLayout = view.findViewById(R.id.right_container)
        var btnDetail: ImageButton = view.findViewById(R.id.btn_detail)
        var btnLock: ImageButton = view.findViewById(R.id.btn_lock)
    }

    class SwitchButtonHolder(view: View) {
        var label: TextView = view.findViewById(R.id.label)
        var leftIcon: ImageView = view.findViewById(R.id.img_left_icon)
        /**
         * Its checked state mirrors the push notification preference, not any field of the row
         * data.
         */
        var switchButton: Switch = view.findViewById(R.id.switch_button)
        var itemContainer: RelativeLayout = view.findViewById(R.id.item_container)
        var rightContainer: LinearLayout = view.findViewById(R.id.right_container)
    }

}
