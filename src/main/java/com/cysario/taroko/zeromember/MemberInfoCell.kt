/*
 * A labeled form row that shows either a gender spinner or a text field, chosen once from XML
 * attributes, with an optional required-field star. At runtime the text field can be swapped for a
 * read-only TextView. mbReadOnly records which view is live, and editText and setEditTextMsg use
 * that flag to pick the view to read or write. hasGender, isMale and setGender all work through
 * the spinner's selected position.
 */
package com.cysario.taroko.zeromember

import android.content.Context
import android.content.res.TypedArray
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.ixletia.taroko.R
import com.ixletia.taroko.databinding.MemberInfoCellBinding

class MemberInfoCell @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val bindingMemberInfoCell = MemberInfoCellBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assigning this directly does not swap the views; setInputReadOnly keeps the flag and the
     * views in step.
     */
    var mbReadOnly = false

    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.MemberInfoCell)
        // Attribute indices are 3 for the label, 0 for the gender flag, 1 for the star and 2 for
        // the input type. A missing or empty label keeps the layout's text.
        val lable = typedArray.getString(3)
        if (lable?.isNotEmpty() == true) {
            bindingMemberInfoCell.tvLable.text = lable
        }
        val isGender = typedArray.getBoolean(0,false)
        if (isGender) {
            bindingMemberInfoCell.spnrGender.visibility = View.VISIBLE
            bindingMemberInfoCell.edInput.visibility = View.GONE
        } else {
            bindingMemberInfoCell.spnrGender.visibility = View.GONE
            bindingMemberInfoCell.edInput.visibility = View.VISIBLE
            // Defaults to plain text when no input type is given; it applies only in text mode.
            val inputType = typedArray.getInteger(2, InputType.TYPE_CLASS_TEXT)
            bindingMemberInfoCell.edInput.inputType = inputType
        }
        val isStar = typedArray.getBoolean(1,false)
        typedArray.recycle()
        bindingMemberInfoCell.tvStar.visibility = if (isStar) View.VISIBLE else View.GONE
        val namesAdapter = GenderAdapter(context, R.layout.spinner_cell)
        // Adapter items come from the genders string array, and their order is what setGender and
        // isMale rely on.
        val names = context.resources.getStringArray(R.array.genders).toList()
        namesAdapter.addAll(names)
        bindingMemberInfoCell.spnrGender.adapter = namesAdapter
        // Position past the last item means no gender selected
        bindingMemberInfoCell.spnrGender.setSelection(namesAdapter.count)
    }

    /**
     * For example, with an adapter count of 2, the initial selection of 2 gives false, and
     * setGender(false) selects 1, which gives true.
     */
    fun hasGender():Boolean = bindingMemberInfoCell.spnrGender.selectedItemPosition != bindingMemberInfoCell.spnrGender.adapter.count
    /**
     * Also false when nothing is selected, so check hasGender first.
     */
    fun isMale() = bindingMemberInfoCell.spnrGender.selectedItemPosition == 0  //male's position = 0
    /**
     * Text is trimmed, and a null text becomes "".
     */
    val editText: String get() = if (mbReadOnly) {
        bindingMemberInfoCell.tvInput.text?.toString()?.trim() ?: ""
    } else {
        bindingMemberInfoCell.edInput.editableText?.toString()?.trim() ?: ""
    }
    fun enableStar(bEnable: Boolean) {
        bindingMemberInfoCell.tvStar.visibility = if (bEnable) View.VISIBLE else View.GONE
    }
    fun setEditTextMsg(txt: String) {
        if (mbReadOnly) {
            bindingMemberInfoCell.tvInput.text = txt
        } else {
            // Replaces the contents by editing the existing Editable in place.
            bindingMemberInfoCell.edInput.editableText.clear()
            bindingMemberInfoCell.edInput.editableText.append(txt)
        }
    }

    fun setInputReadOnly(bReadOnly: Boolean) {
        mbReadOnly = bReadOnly
        if (bReadOnly) {
            bindingMemberInfoCell.tvInput.visibility = View.VISIBLE
            bindingMemberInfoCell.edInput.visibility = View.GONE
        } else {
            bindingMemberInfoCell.edInput.visibility = View.VISIBLE
            bindingMemberInfoCell.tvInput.visibility = View.GONE
        }
    }
    fun setTextViewOnClickListener(listener: View.OnClickListener) {
        // Switches to read-only first so taps land on the visible TextView.
        setInputReadOnly(true)
        bindingMemberInfoCell.tvInput.setOnClickListener(listener)
    }

    fun setGender(bMale: Boolean) {
        // Maps true to 0 and false to 1, matching isMale's position check.
        bindingMemberInfoCell.spnrGender.setSelection(if (bMale) 0 else 1)
    }
    fun enableGender(bEnable: Boolean) {
        bindingMemberInfoCell.spnrGender.isEnabled = bEnable
    }
    fun setTextColor(colorInt: Int) {
        // Changes only tvInput, the read-only view, not the editable field.
        bindingMemberInfoCell.tvInput.setTextColor(colorInt)
    }

}
