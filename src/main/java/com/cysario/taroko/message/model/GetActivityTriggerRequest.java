package com.cysario.taroko.message.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the ActivityTrigger call: the device and the nearest beacon it sees (uuid, major,
 * minor). The with... methods change this instance and return it.
 */
public class GetActivityTriggerRequest {

    @Expose
    @SerializedName("identifierCode")
    private String identifierCode;
    @Expose
    @SerializedName("uuid")
    private String uuid;
    @Expose
    @SerializedName("major")
    private int major;
    @Expose
    @SerializedName("minor")
    private int minor;

    public GetActivityTriggerRequest() {
    }

    public GetActivityTriggerRequest withIdentifierCode(String identifierCode) {
        this.identifierCode = identifierCode;
        return this;
    }

    public GetActivityTriggerRequest withUUId(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public GetActivityTriggerRequest withMajor(int major) {
        this.major = major;
        return this;
    }

    public GetActivityTriggerRequest withMinor(int minor) {
        this.minor = minor;
        return this;
    }
}
