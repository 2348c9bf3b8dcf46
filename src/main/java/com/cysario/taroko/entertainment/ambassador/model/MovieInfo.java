/*
 * Describes one movie as parsed from JSON by Gson and passed between Android components as a
 * Parcelable. Titles, ratings and release dates arrive as lists of small nested types. Casts and
 * images are single nested Parcelable objects defined in sibling classes. writeToParcel and the
 * Parcel constructor walk the same field sequence, so each read takes exactly the slot its
 * matching write filled. Getters hand out the stored objects and lists directly, with the
 * ArrayList fields exposed as List.
 */
package com.cysario.taroko.entertainment.ambassador.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MovieInfo implements Parcelable {

    @SerializedName("movieId")
    private String movieId;

    /**
     * The raw int from JSON; this class gives no meaning to its values.
     */
    @SerializedName("nowShowing")
    private int nowShowing;

    /**
     * A list rather than a single string; each Name pairs a name with a foreignName.
     */
    @SerializedName("name")
    private ArrayList<Name> name;

    @SerializedName("rated")
    private ArrayList<Rated> rated;

    /**
     * Kept as a string exactly as received, so any arithmetic on the running time needs parsing
     * first.
     */
    @SerializedName("runningTime")
    private String runningTime;

    @SerializedName("genre")
    private String genre;

    @SerializedName("releaseDate")
    private ArrayList<ReleaseDate> releaseDate;

    /**
     * casts and images are single nested objects, not lists. They go through writeParcelable,
     * which records the class along with the contents so readParcelable can rebuild the right
     * type.
     */
    @SerializedName("casts")
    private Casts casts;

    @SerializedName("director")
    private String director;

    @SerializedName("issuer")
    private String issuer;

    @SerializedName("recommendGrade")
    private int recommendGrade;

    @SerializedName("synopsis")
    private String synopsis;

    @SerializedName("posterFilename")
    private String posterFilename;

    @SerializedName("images")
    private ImageFile images;

    /**
     * Reads in writeToParcel's order: movieId and nowShowing, then the name and rated lists,
     * runningTime and genre, the releaseDate list, casts, director, issuer, recommendGrade,
     * synopsis, posterFilename and images. Moving a line here without moving the matching write
     * misaligns every later field.
     */
    protected MovieInfo(Parcel in) {
        movieId = in.readString();
        nowShowing = in.readInt();
        name = in.createTypedArrayList(Name.CREATOR);
        rated = in.createTypedArrayList(Rated.CREATOR);
        runningTime = in.readString();
        genre = in.readString();
        releaseDate = in.createTypedArrayList(ReleaseDate.CREATOR);
        // The class loader lets readParcelable resolve the class name that writeParcelable stored;
        // a null object written there comes back as null.
        casts = in.readParcelable(Casts.class.getClassLoader());
        director = in.readString();
        issuer = in.readString();
        recommendGrade = in.readInt();
        synopsis = in.readString();
        posterFilename = in.readString();
        images = in.readParcelable(ImageFile.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(movieId);
        dest.writeInt(nowShowing);
        dest.writeTypedList(name);
        dest.writeTypedList(rated);
        dest.writeString(runningTime);
        dest.writeString(genre);
        dest.writeTypedList(releaseDate);
        // Passes the incoming flags on, so the nested object is written under the same flags as
        // this one.
        dest.writeParcelable(casts, flags);
        dest.writeString(director);
        dest.writeString(issuer);
        dest.writeInt(recommendGrade);
        dest.writeString(synopsis);
        dest.writeString(posterFilename);
        dest.writeParcelable(images, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MovieInfo> CREATOR = new Creator<MovieInfo>() {
        @Override
        public MovieInfo createFromParcel(Parcel in) {
            return new MovieInfo(in);
        }

        @Override
        public MovieInfo[] newArray(int size) {
            return new MovieInfo[size];
        }
    };

    public String getMovieId() {
        return movieId;
    }

    public int getNowShowing() {
        return nowShowing;
    }

    /**
     * Returns the stored ArrayList typed as List, so callers can change this movie's titles
     * through it.
     */
    public List<Name> getName() {
        return name;
    }

    public List<Rated> getRated() {
        return rated;
    }

    public String getRunningTime() {
        return runningTime;
    }

    public String getGenre() {
        return genre;
    }

    public List<ReleaseDate> getReleaseDate() {
        return releaseDate;
    }

    public Casts getCasts() {
        return casts;
    }

    public String getDirector() {
        return director;
    }

    public String getIssuer() {
        return issuer;
    }

    public int getRecommendGrade() {
        return recommendGrade;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getPosterFilename() {
        return posterFilename;
    }

    public ImageFile getImages() {
        return images;
    }

    /**
     * Title pair read from the JSON keys foreignName and name; both are parcelled as strings in
     * that order.
     */
    public static class Name implements Parcelable {

        @SerializedName("foreignName")
        private String foreignName;

        @SerializedName("name")
        private String name;

        protected Name(Parcel in) {
            foreignName = in.readString();
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(foreignName);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Name> CREATOR = new Creator<Name>() {
            @Override
            public Name createFromParcel(Parcel in) {
                return new Name(in);
            }

            @Override
            public Name[] newArray(int size) {
                return new Name[size];
            }
        };

        public String getForeignName() {
            return foreignName;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Rating entry with ratedCode and rated text, parcelled in that order.
     */
    public static class Rated implements Parcelable {

        @SerializedName("ratedCode")
        private String ratedCode;

        @SerializedName("rated")
        private String rated;

        protected Rated(Parcel in) {
            ratedCode = in.readString();
            rated = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ratedCode);
            dest.writeString(rated);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Rated> CREATOR = new Creator<Rated>() {
            @Override
            public Rated createFromParcel(Parcel in) {
                return new Rated(in);
            }

            @Override
            public Rated[] newArray(int size) {
                return new Rated[size];
            }
        };

        public String getRatedCode() {
            return ratedCode;
        }

        public String getRated() {
            return rated;
        }
    }

    /**
     * Release entry with the date and week kept as strings exactly as received, parcelled in that
     * order.
     */
    public static class ReleaseDate implements Parcelable {

        @SerializedName("releaseDate")
        private String releaseDate;

        @SerializedName("week")
        private String week;

        protected ReleaseDate(Parcel in) {
            releaseDate = in.readString();
            week = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(releaseDate);
            dest.writeString(week);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ReleaseDate> CREATOR = new Creator<ReleaseDate>() {
            @Override
            public ReleaseDate createFromParcel(Parcel in) {
                return new ReleaseDate(in);
            }

            @Override
            public ReleaseDate[] newArray(int size) {
                return new ReleaseDate[size];
            }
        };

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getWeek() {
            return week;
        }
    }
}
