/*
 * Holds one entry of a pokeballList array as parsed by Gson, including a nested list of ActionList
 * items and a list of uuid strings. Unlike ActionList, it is not Parcelable. Only type, url and
 * bid have setters; the other fields are read-only once parsed.
 */
package com.cysario.taroko.message.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One pokeball: an action of the given type (see BeaconActionManager.TYPE), with the follow-up
 * actions shown from a local push in actionList. ActivityListenInspection fills only uuids.
 */
public class PokeBallList {

    @SerializedName("type")
    private String type;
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
     * Neither list has an initial value, so each stays null when the JSON lacks its key. Callers
     * must check for null before iterating.
     */
    @SerializedName("actionList")
    private List<ActionList> actionList;
    @SerializedName("uuids")
    private List<String> uuids;

    public PokeBallList() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTriggerType() {
        return triggerType;
    }

    public List<ActionList> getActionList() {
        return actionList;
    }

    public List<String> getUuids() {
        return uuids;
    }
}
