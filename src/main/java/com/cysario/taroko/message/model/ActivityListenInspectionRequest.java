/*
 * Holds device, app and location details plus a trigger text, all sent as a JSON body. Each
 * with... setter assigns one field and returns the same object, so calls chain, as in new
 * ActivityListenInspectionRequest().withOS(a).withLatitude(b). Every field carries @Expose, so a
 * Gson set to serialize only exposed fields still writes all of them.
 */
package com.cysario.taroko.message.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the ActivityListenInspection call, which asks which beacon UUIDs to listen for. The
 * with... methods change this instance and return it.
 */
public class ActivityListenInspectionRequest {

    /**
     * A string that is never set stays null, and Gson by default leaves null fields out of the
     * JSON.
     */
    @Expose
    @SerializedName("manufacturer")
    private String manufacturer;
    @Expose
    @SerializedName("model")
    private String model;
    @Expose
    @SerializedName("os")
    private String os;
    @Expose
    @SerializedName("osVer")
    private String osVer;
    @Expose
    @SerializedName("appVer")
    private String appVer;
    /**
     * Longitude and latitude are primitive doubles, so a request built without withLongitude or
     * withLatitude still sends 0.0 for that key instead of omitting it.
     */
    @Expose
    @SerializedName("longitude")
    private double longitude;
    @Expose
    @SerializedName("latitude")
    private double latitude;
    @Expose
    @SerializedName("trigger")
    private String trigger;

    public ActivityListenInspectionRequest() {
    }

    public ActivityListenInspectionRequest withManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
        return this;
    }

    public ActivityListenInspectionRequest withModel(String model) {
        this.model = model;
        return this;
    }

    public ActivityListenInspectionRequest withOS(String os) {
        this.os = os;
        return this;
    }

    public ActivityListenInspectionRequest withOSVer(String osVer) {
        this.osVer = osVer;
        return this;
    }

    public ActivityListenInspectionRequest withAppVer(String appVer) {
        this.appVer = appVer;
        return this;
    }

    public ActivityListenInspectionRequest withLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public ActivityListenInspectionRequest withLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public ActivityListenInspectionRequest withTrigger(String trigger) {
        this.trigger = trigger;
        return this;
    }
}
