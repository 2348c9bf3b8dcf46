/*
 * Shows one movie from the intent and loads its showtimes through AmbassadorApi. initViews reads
 * the movie and fills the introduction views at once. It then registers a MovieTimeListener before
 * it starts the showtime request. The listener flattens the reply into ReformatPeriod rows for
 * AmbassadorMovieTimetableAdapter, or shows the error image when there are no rows or the call
 * fails. It unregisters itself after either outcome, and onDestroy unregisters it as well in case
 * the screen closes first.
 */
package com.cysario.taroko.entertainment.ambassador

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.cysario.taroko.CysarioMainActivity
import com.cysario.taroko.common.BaseDataModelLoader
import com.cysario.taroko.common.BaseOnResponseListener
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.entertainment.ambassador.model.AmbassadorApi
import com.cysario.taroko.entertainment.ambassador.model.MovieInfo
import com.cysario.taroko.entertainment.ambassador.model.MovieShowTimeResponse
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.databinding.CysarioActivityAmbassadorMovieIntroductionBinding
import java.util.Locale

/**
 * One movie from AmbassadorActivity (extra "movie"): its introduction on one tab and its
 * showtimes, loaded by movieId, on the other.
 */
class AmbassadorMovieIntroductionActivity : BaseActivity() {

    /**
     * One timetable row: a hall (salle) on one playing date with that day's times.
     */
    data class ReformatPeriod(
        var sellerName: String?,
        var appointLaunchDate: String?,
        var timetable: List<String>?
    )

    /**
     * Set first in initViews; the listener callbacks use it, so they rely on initViews having run.
     */
    private lateinit var binding: CysarioActivityAmbassadorMovieIntroductionBinding
    /**
     * Stays null when the intent has no movie, so onDestroy then passes null to
     * removeOnDataLoadedListener.
     */
    private var listener: MovieTimeListener? = null

    override fun initViews() {
        binding = CysarioActivityAmbassadorMovieIntroductionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navbar.setTitle(getString(R.string.ambassador_title))
        binding.navbar.rightImageView.setImageResource(R.drawable.ic_home)
        binding.navbar.rightImageView.setOnClickListener {
            CysarioMainActivity.launchAsClickHomeIcon(this as Activity)
        }

        // A missing extra closes the screen before the tabs, the list or the request are set up;
        // the navbar is already in place.
        val movie: MovieInfo? = intent.getParcelableExtra(EXTRA_MOVIE)
        if (movie == null) {
            finish()
            return
        }
        showMovie(movie)

        // Any checked id other than the timetable button shows the introduction.
        binding.groupTab.setOnCheckedChangeListener { _, checkedId ->
            val showTimetable = checkedId == R.id.rb_movie_timetable
            binding.viewMovieIntroduction.visibility = if (showTimetable) View.GONE else View.VISIBLE
            binding.viewMovieTimetable.visibility = if (showTimetable) View.VISIBLE else View.GONE
        }
        // The introduction is shown first, and the error image stays hidden until the showtime
        // reply decides.
        binding.viewMovieTimetable.visibility = View.GONE
        binding.imgError.visibility = View.GONE
        binding.timetableList.layoutManager = LinearLayoutManager(this)

        listener = MovieTimeListener(this)
        // Registered before the request so that the reply finds a listener to deliver to.
        AmbassadorApi.getInstance().addOnDataLoadedListener(listener)
        AmbassadorApi.getInstance().getAmbassadorMovieTime(movie.movieId, PreferenceUtil.getInstance(this).accessToken)
    }

    private fun showMovie(movie: MovieInfo) {
        // firstOrNull leaves the name empty instead of throwing when the list is null or empty.
        binding.textMovieName.text = movie.name?.firstOrNull()?.name
        binding.textAvailableDate.text = getString(R.string.ambassador_movie_release_date,
            movie.releaseDate?.firstOrNull()?.releaseDate ?: "")
        binding.textMovieTime.text = getString(R.string.ambassador_movie_running_time, movie.runningTime ?: "")
        // Entries with a null castItem are dropped, so A, null and B give "A、B"; a null cast list
        // gives an empty string.
        val casts = movie.casts?.castItemList?.mapNotNull { it.castItem }?.joinToString("、") ?: ""
        binding.textCast.text = getString(R.string.ambassador_movie_cast, casts)
        binding.textMovieIntroduction.text = movie.synopsis
        // PG12 and PG15 share one image; a null, missing or unknown code shows the undefined
        // image.
        binding.imgMovieRating.setImageResource(
            when (movie.rated?.firstOrNull()?.ratedCode) {
                "G" -> R.drawable.img_movie_g
                "P" -> R.drawable.img_movie_p
                "PG12", "PG15" -> R.drawable.img_movie_pg
                "R" -> R.drawable.img_movie_r
                else -> R.drawable.img_movie_undefine
            }
        )
        // %s inserts posterFilename as it is, and a null filename becomes the text "null" in the
        // address.
        val poster = String.format(Locale.getDefault(), IMAGE_URL, movie.posterFilename)
        Glide.with(this).load(poster).into(binding.imgMain)
        Glide.with(this).load(poster).into(binding.imgBackground)
    }

    /**
     * Each Timetable of a period is one playing date; its timetable text lists the times,
     * separated by commas.
     */
    private fun reformat(response: MovieShowTimeResponse): List<ReformatPeriod> {
        val rows = mutableListOf<ReformatPeriod>()
        // A null list at any level (data, theater, period, timetable) is skipped, so a partial
        // reply gives fewer rows instead of an exception.
        response.data?.forEach { showtimes ->
            showtimes.theater?.forEach { theater ->
                theater.period?.forEach { period ->
                    period.timetable?.forEach { day ->
                        val times = day.timetable?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: listOf()
                        // With playingDate P and week W the row date is "P (W)"; a null or empty
                        // week keeps only P.
                        val date = if (day.week.isNullOrEmpty()) day.playingDate else "${day.playingDate} (${day.week})"
                        rows.add(ReformatPeriod(period.sallerName, date, times))
                    }
                }
            }
        }
        return rows
    }

    override fun onDestroy() {
        AmbassadorApi.getInstance().removeOnDataLoadedListener(listener)
        super.onDestroy()
    }

    inner class MovieTimeListener(context: Context) : BaseOnResponseListener<MovieShowTimeResponse>(context, false) {
        override fun onDataLoaded(dataLoader: BaseDataModelLoader, response: MovieShowTimeResponse?, requestedApiName: String) {
            super.onDataLoaded(dataLoader, response, requestedApiName)
            // A null response counts as an empty one and shows the error image.
            val rows = if (response == null) listOf() else reformat(response)
            // INVISIBLE keeps the list's space in the layout while the error image is shown.
            binding.timetableList.visibility = if (rows.isEmpty()) View.INVISIBLE else View.VISIBLE
            binding.imgError.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            // The adapter is replaced even when there are no rows.
            binding.timetableList.adapter = AmbassadorMovieTimetableAdapter(this@AmbassadorMovieIntroductionActivity, rows)
            // Removed after the first reply, so a later AmbassadorApi reply does not redraw this
            // list.
            AmbassadorApi.getInstance().removeOnDataLoadedListener(listener)
        }

        /**
         * A failure leaves the current adapter in place and only swaps in the error image.
         */
        override fun onFailToLoadData(error: Throwable, requestedApiName: String) {
            super.onFailToLoadData(error, requestedApiName)
            binding.timetableList.visibility = View.INVISIBLE
            binding.imgError.visibility = View.VISIBLE
            AmbassadorApi.getInstance().removeOnDataLoadedListener(listener)
        }
    }

    companion object {
        private const val EXTRA_MOVIE = "movie"
        /**
         * Same poster address as AmbassadorMovieAdapter; %s is the posterFilename.
         */
        private const val IMAGE_URL = "https://www.ambassador.com.tw/assets/img/movies/%s"
    }
}
