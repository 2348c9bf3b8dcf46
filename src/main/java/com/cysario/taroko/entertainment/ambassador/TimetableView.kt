/*
 * A LinearLayout that inflates a five-slot time row into itself and fills the slots from up to
 * five nullable strings. Every constructor leads to the three-argument one, which inflates the
 * binding, so setText works as soon as the view is built. The shorter setText overloads pad the
 * missing slots with null and delegate to the five-argument version.
 */
package com.cysario.taroko.entertainment.ambassador

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ixletia.taroko.databinding.ViewTimetableBinding

class TimetableView : LinearLayout {
    /**
     * Assigned once in initView during construction and never reassigned.
     */
    private lateinit var bindingTimetableView: ViewTimetableBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, set: AttributeSet?, init: Int) : super(context, set, init) {
        initView(context)
    }

    private fun initView(context: Context) {
        // The two-argument inflate with this as parent attaches the inflated layout as children of
        // this view.
        bindingTimetableView = ViewTimetableBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setText(time1: String?) = setText(time1, null, null, null, null)
    fun setText(time1: String?, time2: String?) = setText(time1, time2, null, null, null)
    fun setText(time1: String?, time2: String?, time3: String?) = setText(time1, time2, time3, null, null)
    fun setText(time1: String?, time2: String?, time3: String?, time4: String?) = setText(time1, time2, time3, time4, null)
    fun setText(time1: String?, time2: String?, time3: String?, time4: String?, time5: String?) {
        // Slot 1 is never hidden; a null or empty first time only clears its text.
        if (time1.isNullOrEmpty()) {
            bindingTimetableView.timetableTime1.text = ""
        } else {
            bindingTimetableView.timetableTime1.text = time1
        }


        if (time2.isNullOrEmpty()) {
            // INVISIBLE rather than GONE keeps the empty slot's space, so the visible slots keep
            // their positions.
            bindingTimetableView.timetableTime2.visibility = View.INVISIBLE
        } else {
            // Both branches set visibility, so calling setText again on the same view never leaves
            // a slot hidden by an earlier call.
            bindingTimetableView.timetableTime2.visibility = View.VISIBLE
            bindingTimetableView.timetableTime2.text = time2
        }


        if (time3.isNullOrEmpty()) {
            bindingTimetableView.timetableTime3.visibility = View.INVISIBLE
        } else {
            bindingTimetableView.timetableTime3.visibility = View.VISIBLE
            bindingTimetableView.timetableTime3.text = time3
        }


        if (time4.isNullOrEmpty()) {
            bindingTimetableView.timetableTime4.visibility = View.INVISIBLE
        } else {
            bindingTimetableView.timetableTime4.visibility = View.VISIBLE
            bindingTimetableView.timetableTime4.text = time4
        }


        if (time5.isNullOrEmpty()) {
            bindingTimetableView.timetableTime5.visibility = View.INVISIBLE
        } else {
            bindingTimetableView.timetableTime5.visibility = View.VISIBLE
            bindingTimetableView.timetableTime5.text = time5
        }
    }
}
