package com.cysario.taroko.zeromember

import android.content.Context
import android.widget.ArrayAdapter

/**
 * Spinner adapter whose last item is a hint: count leaves it out of the drop-down, so selecting
 * position count shows the hint and means no gender has been chosen.
 */
class GenderAdapter(context: Context, resource: Int) : ArrayAdapter<String>(context, resource) {
    override fun getCount(): Int {
        val count = super.getCount()
        return if (count > 0) count - 1 else count
    }
}
