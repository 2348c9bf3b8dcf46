/*
 * Wraps a list of integer ids parsed by Gson and parcels the whole list with writeList.
 */
package com.cysario.taroko.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * data of RemoveMessage: the ids of the messages removed.
 */
public class MessageIds implements Parcelable {

    @SerializedName("messageIds")
    private List<Integer> messageIds;

    public MessageIds() {
    }

    protected MessageIds(Parcel in) {
        // readList appends into an existing list, so a fresh ArrayList is made first, and
        // Integer's class loader is passed along. A null list written by writeList comes back as
        // this empty list, not as null.
        messageIds = new ArrayList<>();
        in.readList(messageIds, Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(messageIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessageIds> CREATOR = new Creator<MessageIds>() {
        @Override
        public MessageIds createFromParcel(Parcel in) {
            return new MessageIds(in);
        }

        @Override
        public MessageIds[] newArray(int size) {
            return new MessageIds[size];
        }
    };

    public List<Integer> getMessageIds() {
        return messageIds;
    }
}
