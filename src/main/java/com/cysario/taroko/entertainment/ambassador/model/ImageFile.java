/*
 * Holds a list of image file names parsed from JSON and carries it through a Parcel. The outer
 * list and each entry both use the JSON key imageFilename. ImageFile writes the list as typed
 * entries, and each ImageFileName writes its single string. The matching Parcel constructors read
 * these back in the same order.
 */
package com.cysario.taroko.entertainment.ambassador.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageFile implements Parcelable {

    /**
     * Null when the JSON lacks the key, and a null list stays null after unparcelling.
     */
    @SerializedName("imageFilename")
    private List<ImageFileName> imageFileNameList;

    protected ImageFile(Parcel in) {
        imageFileNameList = in.createTypedArrayList(ImageFileName.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(imageFileNameList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageFile> CREATOR = new Creator<ImageFile>() {
        @Override
        public ImageFile createFromParcel(Parcel in) {
            return new ImageFile(in);
        }

        @Override
        public ImageFile[] newArray(int size) {
            return new ImageFile[size];
        }
    };

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ImageFileName> getImageFileNameList() {
        return imageFileNameList;
    }

    /**
     * Each entry holds only a file name string; nothing here turns it into a path or URL.
     */
    static class ImageFileName implements Parcelable {

        @SerializedName("imageFilename")
        private String imageFileName;

        protected ImageFileName(Parcel in) {
            imageFileName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imageFileName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ImageFileName> CREATOR = new Creator<ImageFileName>() {
            @Override
            public ImageFileName createFromParcel(Parcel in) {
                return new ImageFileName(in);
            }

            @Override
            public ImageFileName[] newArray(int size) {
                return new ImageFileName[size];
            }
        };

        public String getImageFileName() {
            return imageFileName;
        }
    }
}
