/*
 * One movie's entry in the showtime payload: its name, id and the theaters showing it, mapped from
 * JSON by Gson and parcelled as a Parcelable.
 */
package com.cysario.taroko.entertainment.ambassador.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MovieShowtimes implements Parcelable {

    protected MovieShowtimes(Parcel in) {
        movieName = in.readString();
        movieId = in.readString();
        // Theater.CREATOR builds each element and in turn reads that theater's Period list, so
        // this one call rebuilds the whole subtree.
        theater = in.createTypedArrayList(Theater.CREATOR);
    }

    public static final Creator<MovieShowtimes> CREATOR = new Creator<MovieShowtimes>() {
        @Override
        public MovieShowtimes createFromParcel(Parcel in) {
            return new MovieShowtimes(in);
        }

        @Override
        public MovieShowtimes[] newArray(int size) {
            return new MovieShowtimes[size];
        }
    };

    @SerializedName("movieName")
    private String movieName;
    @SerializedName("movieId")
    private String movieId;
    @SerializedName("theater")
    private List<Theater> theater;

    public String getMovieName() {
        return movieName;
    }

    public String getMovieId() {
        return movieId;
    }

    public List<Theater> getTheater() {
        return theater;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the constructor: name, id, then theaters. Swapping the two
        // string writes would silently exchange the values after a round trip.
        dest.writeString(movieName);
        dest.writeString(movieId);
        dest.writeTypedList(theater);
    }

}
