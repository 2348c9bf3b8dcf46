/*
 * Carries the fields of one follow-up action, filled by Gson from the keys in @SerializedName and
 * read only through getters, since there are no setters. Parcelling writes the seven strings in
 * field order, and the Parcel constructor reads them back in that same order. Adding, removing or
 * reordering a field therefore means changing both places together. CREATOR is what the Android
 * framework uses to rebuild an instance from the parcel.
 */
package com.cysario.taroko.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One follow-up action of a pokeball. It travels in the "actionList" extra of a notification's
 * intent, so it is Parcelable.
 */
public class ActionList implements Parcelable {

    @SerializedName("actionType")
    private String actionType;
    @SerializedName("messageTitle")
    private String messageTitle;
    @SerializedName("message")
    private String message;
    @SerializedName("url")
    private String url;
    @SerializedName("bid")
    private String bid;
    @SerializedName("messageId")
    private String messageId;
    @SerializedName("triggerType")
    private String triggerType;

    /**
     * Gson uses this no-argument constructor, and any field absent from the JSON stays null.
     */
    public ActionList() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected ActionList(Parcel in) {
        actionType = in.readString();
        messageTitle = in.readString();
        message = in.readString();
        url = in.readString();
        bid = in.readString();
        messageId = in.readString();
        triggerType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a field that was missing in the JSON comes back from the
        // parcel as null too.
        dest.writeString(actionType);
        dest.writeString(messageTitle);
        dest.writeString(message);
        dest.writeString(url);
        dest.writeString(bid);
        dest.writeString(messageId);
        dest.writeString(triggerType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this public static field by this exact name. newArray only allocates an
     * array of nulls.
     */
    public static final Creator<ActionList> CREATOR = new Creator<ActionList>() {
        @Override
        public ActionList createFromParcel(Parcel in) {
            return new ActionList(in);
        }

        @Override
        public ActionList[] newArray(int size) {
            return new ActionList[size];
        }
    };

    public String getActionType() {
        return actionType;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public String getBid() {
        return bid;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTriggerType() {
        return triggerType;
    }
}
