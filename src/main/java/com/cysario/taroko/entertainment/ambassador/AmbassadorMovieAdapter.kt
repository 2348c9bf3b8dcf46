/*
 * Binds MovieInfo items to RecyclerView rows. Each row shows the first title, a formatted release
 * date, a rating badge picked from the rating code and a poster loaded by Glide. Tapping a row
 * opens AmbassadorMovieIntroductionActivity with the item passed as the "movie" extra.
 * setMovieData swaps the whole list and redraws every row, and this is how the activity's tab
 * changes reach the adapter.
 */
package com.cysario.taroko.entertainment.ambassador

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cysario.taroko.entertainment.ambassador.model.MovieInfo
import com.ixletia.taroko.R
import com.ixletia.taroko.databinding.CysarioAmbassdorMovieItemBinding
import java.util.Locale

class AmbassadorMovieAdapter(val activity: Activity, var data: List<MovieInfo>) :
    RecyclerView.Adapter<AmbassadorMovieAdapter.AmbassadorMovieViewHolder>() {

    companion object {
        /**
         * The poster file name replaces %s to build each poster's image address.
         */
        private const val IMAGE_URL = "https://www.ambassador.com.tw/assets/img/movies/%s"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmbassadorMovieViewHolder {
        val binding =
            CysarioAmbassdorMovieItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AmbassadorMovieViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: AmbassadorMovieViewHolder, position: Int) {
        holder.setData(data[position])
    }

    /**
     * Keeps a reference to the passed list, with no copy, and notifyDataSetChanged rebinds every
     * visible row because no per-item changes are worked out.
     */
    fun setMovieData(newData: List<MovieInfo>) {
        data = newData
        notifyDataSetChanged()
    }

    inner class AmbassadorMovieViewHolder(private val itemViewBinding: CysarioAmbassdorMovieItemBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        /**
         * Reads only index 0 of name, releaseDate and rated, so each of them must hold at least
         * one entry.
         */
        fun setData(itemData: MovieInfo) {
            itemViewBinding.textMovieTitle.text = itemData.name[0].name
            itemViewBinding.textMovieDate.text = String.format(
                Locale.getDefault(),
                activity.getString(R.string.ambassador_movie_release_date),
                itemData.releaseDate[0].releaseDate
            )
            // Codes are matched exactly. PG12 and PG15 share one badge, and any other code falls
            // to the undefined badge.
            when (itemData.rated[0].ratedCode) {
                "G" -> itemViewBinding.imgMovieRating.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.img_movie_g
                    )
                )
                "P" -> itemViewBinding.imgMovieRating.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.img_movie_p
                    )
                )
                "PG12", "PG15" -> itemViewBinding.imgMovieRating.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.img_movie_pg
                    )
                )
                "R" -> itemViewBinding.imgMovieRating.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.img_movie_r
                    )
                )
                else -> {
                    itemViewBinding.imgMovieRating.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.img_movie_undefine
                        )
                    )
                }
            }

            // Glide loads the poster into the row's image view, tied to the activity's lifecycle.
            Glide.with(activity).load(String.format(Locale.getDefault(), IMAGE_URL, itemData.posterFilename))
                .into(itemViewBinding.imgMainImage)

            // The click listener is set again on each bind, so a recycled row opens the movie it
            // currently shows.
            itemView.setOnClickListener {
                val intent = Intent(activity, AmbassadorMovieIntroductionActivity::class.java)
                // Putting a MovieInfo into an Intent extra requires MovieInfo to be Serializable
                // or Parcelable.
                intent.putExtra("movie", itemData)
                activity.startActivity(intent)
            }
        }
    }
}
