/*
 * Shows a list of ReformatPeriod entries, one item per period with its sellerName, its
 * appointLaunchDate and a stack of TimetableView rows holding up to RowMAX times each.
 * onBindViewHolder passes the period at a position to the holder's setData, which rebuilds the
 * rows. The holder is inner so it can hand the adapter's activity to each TimetableView it
 * creates.
 */
package com.cysario.taroko.entertainment.ambassador

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixletia.taroko.databinding.CysarioAmbassdorMovieTimetableItemBinding

class AmbassadorMovieTimetableAdapter(val activity: Activity,
                                      val data: List<AmbassadorMovieIntroductionActivity.ReformatPeriod>) : RecyclerView.Adapter<AmbassadorMovieTimetableAdapter.MovieTimetableViewHolder>() {
    companion object {
        /**
         * Times per row; setData reads exactly five indices per row, matching the five-argument
         * setText.
         */
        const val RowMAX = 5
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieTimetableViewHolder {
        val binding = CysarioAmbassdorMovieTimetableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MovieTimetableViewHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: MovieTimetableViewHolder, position: Int) {
        holder.setData(data[position])
    }

    inner class MovieTimetableViewHolder(private val itemViewBinding: CysarioAmbassdorMovieTimetableItemBinding) : RecyclerView.ViewHolder(itemViewBinding.root) {

        fun setData(period: AmbassadorMovieIntroductionActivity.ReformatPeriod) {
            // A recycled holder still holds the rows of its previous period, so they are cleared
            // first.
            itemViewBinding.linTimetable.removeAllViews()
            itemViewBinding.textTimetableProjectionHall.text = period.sellerName
            itemViewBinding.textTimetableDate.text = period.appointLaunchDate
            // timetable must be non-null here, or binding throws a NullPointerException.
            period.timetable!!.also {
                // One TimetableView row per RowMAX times, rounded up
                val rowAmount = if (it.size % RowMAX == 0) it.size / RowMAX else (it.size / RowMAX) + 1
                for (row in 0 until rowAmount) {
                    itemViewBinding.linTimetable.addView(TimetableView(activity).apply {
                        // With 7 times there are 2 rows; row 1 reads indices 5 to 9, and getOrNull
                        // gives null for 7 to 9, so setText hides those slots.
                        setText(it.getOrNull(row * RowMAX),
                            it.getOrNull((row * RowMAX) + 1),
                            it.getOrNull((row * RowMAX) + 2),
                            it.getOrNull((row * RowMAX) + 3),
                            it.getOrNull((row * RowMAX) + 4))
                    })
                }
            }
        }
    }


}
