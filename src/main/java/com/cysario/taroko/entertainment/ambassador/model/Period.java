/*
 * One period entry within a theater: values keyed "salleId" and "salleName" in JSON, a seat count,
 * two int edition values, language and note strings, a booking-days count, a launch date and a
 * list of Timetable rows. Gson fills the fields through their SerializedName keys, and callers
 * only get getters. The Parcel layout is a fixed sequence of ten values, so a new field must go in
 * at the same position in both the constructor and writeToParcel.
 */
package com.cysario.taroko.entertainment.ambassador.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Period implements Parcelable {

    protected Period(Parcel in) {
        sallerId = in.readString();
        sallerName = in.readString();
        seatCounts = in.readInt();
        edition_3D = in.readInt();
        edition_Digital = in.readInt();
        edition_Language = in.readString();
        edition_AdditionalNote = in.readString();
        forwardBookingDays = in.readInt();
        appointLaunchDate = in.readString();
        // The Timetable list comes last in the parcel, matching writeToParcel; a null list
        // round-trips as null.
        timetable = in.createTypedArrayList(Timetable.CREATOR);
    }


    public static final Creator<Period> CREATOR = new Creator<Period>() {
        @Override
        public Period createFromParcel(Parcel in) {
            return new Period(in);
        }

        @Override
        public Period[] newArray(int size) {
            return new Period[size];
        }
    };

    /**
     * The JSON keys differ from the field names, so the fields can be renamed without affecting
     * Gson, while the key strings must keep matching the incoming JSON.
     */
    @SerializedName("salleId")
    private String sallerId;
    @SerializedName("salleName")
    private String sallerName;
    @SerializedName("seatCounts")
    private int seatCounts;
    @SerializedName("edition_3D")
    private int edition_3D;
    @SerializedName("edition_Digital")
    private int edition_Digital;
    @SerializedName("edition_Language")
    private String edition_Language;
    @SerializedName("edition_AdditionalNote")
    private String edition_AdditionalNote;
    @SerializedName("forwardBookingDays")
    private int forwardBookingDays;
    @SerializedName("appointLaunchDate")
    private String appointLaunchDate;
    @SerializedName("timetable")
    private List<Timetable> timetable;

    public String getSallerId() {
        return sallerId;
    }

    public String getSallerName() {
        return sallerName;
    }

    public int getSeatCounts() {
        return seatCounts;
    }

    public int getEdition_3D() {
        return edition_3D;
    }

    public int getEdition_Digital() {
        return edition_Digital;
    }

    public String getEdition_Language() {
        return edition_Language;
    }

    public String getEdition_AdditionalNote() {
        return edition_AdditionalNote;
    }

    public int getForwardBookingDays() {
        return forwardBookingDays;
    }

    public String getAppointLaunchDate() {
        return appointLaunchDate;
    }

    public List<Timetable> getTimetable() {
        return timetable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sallerId);
        dest.writeString(sallerName);
        // The ints go through writeInt, which has no null marker, and that fits primitive fields
        // that cannot hold null. The strings may be null, and readString returns them as null.
        dest.writeInt(seatCounts);
        dest.writeInt(edition_3D);
        dest.writeInt(edition_Digital);
        dest.writeString(edition_Language);
        dest.writeString(edition_AdditionalNote);
        dest.writeInt(forwardBookingDays);
        dest.writeString(appointLaunchDate);
        dest.writeTypedList(timetable);
    }

}
