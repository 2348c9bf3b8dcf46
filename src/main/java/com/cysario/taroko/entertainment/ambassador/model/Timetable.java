/*
 * Leaf of the showtime tree: one playing date, a week string and a timetable string, all held as
 * plain strings from JSON and parcelled in that order.
 */
package com.cysario.taroko.entertainment.ambassador.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Timetable implements Parcelable {

    protected Timetable(Parcel in) {
        playingDate = in.readString();
        week = in.readString();
        // The field named timetable here is a single String, unlike Period's timetable list, so it
        // is read with readString and not as a typed list.
        timetable = in.readString();
    }

    public static final Creator<Timetable> CREATOR = new Creator<Timetable>() {
        @Override
        public Timetable createFromParcel(Parcel in) {
            return new Timetable(in);
        }

        @Override
        public Timetable[] newArray(int size) {
            return new Timetable[size];
        }
    };

    @SerializedName("playingDate")
    private String playingDate;
    @SerializedName("week")
    private String week;
    @SerializedName("timetable")
    private String timetable;

    public String getPlayingDate() {
        return playingDate;
    }

    public String getWeek() {
        return week;
    }

    public String getTimetable() {
        return timetable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three strings in the same order the constructor reads them.
        dest.writeString(playingDate);
        dest.writeString(week);
        dest.writeString(timetable);
    }

}
