/*
 * Carries a list of MovieInfo records through a Parcel as one typed list, with each element
 * written and rebuilt through MovieInfo's own parcel code.
 */
package com.cysario.taroko.entertainment.ambassador.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MovieInfoCollection implements Parcelable {

    private ArrayList<MovieInfo> movieData;

    protected MovieInfoCollection(Parcel in) {
        movieData = in.createTypedArrayList(MovieInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(movieData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MovieInfoCollection> CREATOR = new Creator<MovieInfoCollection>() {
        @Override
        public MovieInfoCollection createFromParcel(Parcel in) {
            return new MovieInfoCollection(in);
        }

        @Override
        public MovieInfoCollection[] newArray(int size) {
            return new MovieInfoCollection[size];
        }
    };

    /**
     * Returns the stored list itself, under a getter name that differs from the field name.
     */
    public ArrayList<MovieInfo> getMovieInfo() {
        return movieData;
    }
}
