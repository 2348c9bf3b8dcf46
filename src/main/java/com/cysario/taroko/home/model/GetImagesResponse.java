/*
 * Holds a response whose data field Gson fills with a list of ImageInfo entries, each with two
 * integer codes, an image string and a url string. The response and its entries both implement
 * Parcelable so they can travel in a Bundle or Intent. Each reader consumes fields in exactly the
 * order its writer emits them.
 */
package com.cysario.taroko.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysario.taroko.common.model.BaseCmdResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetImagesResponse extends BaseCmdResponse {

    @Expose
    @SerializedName("data")
    private List<ImageInfo> data;

    public List<ImageInfo> getData() {
        return data;
    }

    public void setData(List<ImageInfo> data) {
        this.data = data;
    }


    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(data);
    }

    /**
     * Android calls this static CREATOR to rebuild the response from a parcel; it delegates to the
     * private Parcel constructor.
     */
    public static final Creator<GetImagesResponse> CREATOR = new Creator<GetImagesResponse>() {

        @Override
        public GetImagesResponse createFromParcel(Parcel in) {
            return new GetImagesResponse(in);
        }

        @Override
        public GetImagesResponse[] newArray(int size) {
            return new GetImagesResponse[size];
        }
    };

    private GetImagesResponse(Parcel in) {
        data = in.createTypedArrayList(ImageInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class ImageInfo implements Parcelable {

        /**
         * The fields are public and also exposed through getters; there are no setters, so only
         * Gson, the parcel constructor or direct field access set them.
         */
        @Expose
        @SerializedName("layoutType")
        public int layoutType;
        @Expose
        @SerializedName("contentType")
        public int contentType;
        @Expose
        @SerializedName("image")
        public String image;
        @Expose
        @SerializedName("url")
        public String url;

        /**
         * Reads the two ints and then the two strings in the same order writeToParcel writes them;
         * changing one side without the other shifts every later field.
         */
        protected ImageInfo(Parcel in) {
            layoutType = in.readInt();
            contentType = in.readInt();
            image = in.readString();
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(layoutType);
            out.writeInt(contentType);
            out.writeString(image);
            out.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {

            @Override
            public ImageInfo createFromParcel(Parcel in) {
                return new ImageInfo(in);
            }

            @Override
            public ImageInfo[] newArray(int size) {
                return new ImageInfo[size];
            }
        };

        public int getLayoutType() {
            return layoutType;
        }

        public int getContentType() {
            return contentType;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }

}
