/*
 * Parcelable Gson model holding a list of deal groups. The parcel stores just that list, as typed
 * GroupListInfo entries.
 */
package com.cysario.taroko.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data of GetDealSynopsesListByDealType: the deal groups of one deal type.
 */
public class GroupList implements Parcelable {
    @Expose
    @SerializedName("groupList")
    private List<GroupListInfo> groupList;

    public GroupList() {
    }

    protected GroupList(Parcel in) {
        // Must mirror writeToParcel. A null list is written by writeTypedList as -1, and
        // createTypedArrayList reads that back as null.
        groupList = in.createTypedArrayList(GroupListInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(groupList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GroupList> CREATOR = new Creator<GroupList>() {
        @Override
        public GroupList createFromParcel(Parcel in) {
            return new GroupList(in);
        }

        @Override
        public GroupList[] newArray(int size) {
            return new GroupList[size];
        }
    };
}
