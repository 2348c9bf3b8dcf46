/*
 * Holds one store's details from a JSON response: its name, contact details, opening times,
 * transport notes, web links, a credit card flag and its coordinates. Gson fills the fields by
 * their serialized names. Each instance can be passed between Android components as a Parcel.
 * writeToParcel and the Parcel constructor handle the fields in the same order, so any added field
 * must go in the same position in both. Each property has a getter, a setter and a chaining
 * with-method.
 */
package com.cysario.taroko.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Availability implements Parcelable {
    @SerializedName("guid")
    @Expose
    private String guid;
    @SerializedName("storeName")
    @Expose
    private String storeName;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("openTime")
    @Expose
    private String openTime;
    @SerializedName("closeDate")
    @Expose
    private String closeDate;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    @SerializedName("mrt")
    @Expose
    private String mrt;
    @SerializedName("car")
    @Expose
    private String car;
    @SerializedName("bus")
    @Expose
    private String bus;
    @SerializedName("otherVehicles")
    @Expose
    private String otherVehicles;
    @SerializedName("webUrl")
    @Expose
    private String webUrl;
    @SerializedName("fbUrl")
    @Expose
    private String fbUrl;
    @SerializedName("blogUrl")
    @Expose
    private String blogUrl;
    @SerializedName("otherUrl")
    @Expose
    private String otherUrl;
    /**
     * Primitive, so a response without this key leaves it false rather than null.
     */
    @SerializedName("creditcardAvailable")
    @Expose
    private boolean creditcardAvailable;
    /**
     * Primitive like longitude, so a missing key leaves 0.0; a store at 0.0, 0.0 can't be told
     * apart from one whose coordinates were not sent.
     */
    @SerializedName("latitude")
    @Expose
    private double latitude;
    @SerializedName("longitude")
    @Expose
    private double longitude;

    /**
     * No-arg constructor, which Gson can use before setting fields from JSON.
     */
    public Availability() {
    }

    /**
     * Arguments are positional and mostly strings, so callers must keep this order exactly; a
     * swapped pair such as phone and address still compiles.
     */
    public Availability(String guid, String storeName, String phone, String address, String openTime, String closeDate, String remarks, String mrt, String car, String bus, String otherVehicles, String webUrl, String fbUrl, String extraUrl, String blogUrl, String otherUrl, boolean creditcardAvailable, double latitude, double longitude) {
        this.guid = guid;
        this.storeName = storeName;
        this.phone = phone;
        this.address = address;
        this.openTime = openTime;
        this.closeDate = closeDate;
        this.remarks = remarks;
        this.mrt = mrt;
        this.car = car;
        this.bus = bus;
        this.otherVehicles = otherVehicles;
        this.webUrl = webUrl;
        this.fbUrl = fbUrl;
        this.blogUrl = blogUrl;
        this.otherUrl = otherUrl;
        this.creditcardAvailable = creditcardAvailable;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Must read in exactly the order writeToParcel writes: 15 strings, one byte, then two doubles.
     * Reading one field out of place shifts every later value.
     */
    private Availability(Parcel in) {
        guid = in.readString();
        storeName = in.readString();
        phone = in.readString();
        address = in.readString();
        openTime = in.readString();
        closeDate = in.readString();
        remarks = in.readString();
        mrt = in.readString();
        car = in.readString();
        bus = in.readString();
        otherVehicles = in.readString();
        webUrl = in.readString();
        fbUrl = in.readString();
        blogUrl = in.readString();
        otherUrl = in.readString();
        // Any nonzero byte reads back as true; writeToParcel only writes 1 or 0.
        creditcardAvailable = in.readByte() != 0;
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    /**
     * Used by Android to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<Availability> CREATOR = new Creator<Availability>() {
        @Override
        public Availability createFromParcel(Parcel in) {
            return new Availability(in);
        }

        @Override
        public Availability[] newArray(int size) {
            return new Availability[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor or other special object.
        return 0;
    }

    /**
     * The flags argument is not used; nested objects are absent, so every field is written
     * directly.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(guid);
        parcel.writeString(storeName);
        parcel.writeString(phone);
        parcel.writeString(address);
        parcel.writeString(openTime);
        parcel.writeString(closeDate);
        parcel.writeString(remarks);
        parcel.writeString(mrt);
        parcel.writeString(car);
        parcel.writeString(bus);
        parcel.writeString(otherVehicles);
        parcel.writeString(webUrl);
        parcel.writeString(fbUrl);
        parcel.writeString(blogUrl);
        parcel.writeString(otherUrl);
        // Parcel stores the boolean as a byte, 1 for true and 0 for false, which the Parcel
        // constructor reads back.
        parcel.writeByte((byte) (creditcardAvailable ? 1 : 0));
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
    }

    /**
     * storeName is not part of this text. %f prints six decimals in the default locale, so a
     * latitude of 25.5 appears as "25.500000", and some locales use a comma separator.
     */
    @Override
    public  String toString() {
        return String.format("guid: %s, phone: %s, address: %s, openTime: %s, closeDate: %s, remarks: %s, mrt: %s, car: %s, " +
                             "bus: %s, otherVehicles: %s, webUrl: %s, fbUrl: %s, blogUrl: %s, otherUrl: %s, creditcardAvailable: %b, " +
                             "latitude: %f, longitude: %f",
                guid, phone, address, openTime, closeDate, remarks, mrt, car, bus, otherVehicles, webUrl, fbUrl, blogUrl, otherUrl, creditcardAvailable, latitude, longitude);
    }

    /**
     * 
     * @return
     *     The guid
     */
    public String getGuid() {
        return guid;
    }

    /**
     * 
     * @param guid
     *     The guid
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Assigns the value and returns this, so values can be chained, e.g. new
     * Availability().withGuid(g).withPhone(p); the other with-methods work the same way.
     */
    public Availability withGuid(String guid) {
        this.guid = guid;
        return this;
    }

    /**
     *
     * @return
     *     The storeName
     */
    public String getStoreName() {
        return storeName;
    }

    /**
     *
     * @param storeName
     *     The storeName
     */
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Returns the same instance, not a copy, so chained calls change the object they start from.
     */
    public Availability withStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }


    /**
     * 
     * @return
     *     The phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * 
     * @param phone
     *     The phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Availability withPhone(String phone) {
        this.phone = phone;
        return this;
    }

    /**
     * 
     * @return
     *     The address
     */
    public String getAddress() {
        return address;
    }

    /**
     * 
     * @param address
     *     The address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public Availability withAddress(String address) {
        this.address = address;
        return this;
    }

    /**
     * 
     * @return
     *     The openTime
     */
    public String getOpenTime() {
        return openTime;
    }

    /**
     * 
     * @param openTime
     *     The openTime
     */
    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public Availability withOpenTime(String openTime) {
        this.openTime = openTime;
        return this;
    }

    /**
     * 
     * @return
     *     The closeDate
     */
    public String getCloseDate() {
        return closeDate;
    }

    /**
     * 
     * @param closeDate
     *     The closeDate
     */
    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    public Availability withCloseDate(String closeDate) {
        this.closeDate = closeDate;
        return this;
    }

    /**
     * 
     * @return
     *     The remarks
     */
    public String getRemarks() {
        return remarks;
    }

    /**
     * 
     * @param remarks
     *     The remarks
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Availability withRemarks(String remarks) {
        this.remarks = remarks;
        return this;
    }

    /**
     * 
     * @return
     *     The mrt
     */
    public String getMrt() {
        return mrt;
    }

    /**
     * 
     * @param mrt
     *     The mrt
     */
    public void setMrt(String mrt) {
        this.mrt = mrt;
    }

    public Availability withMrt(String mrt) {
        this.mrt = mrt;
        return this;
    }

    /**
     * 
     * @return
     *     The car
     */
    public String getCar() {
        return car;
    }

    /**
     * 
     * @param car
     *     The car
     */
    public void setCar(String car) {
        this.car = car;
    }

    public Availability withCar(String car) {
        this.car = car;
        return this;
    }

    /**
     * 
     * @return
     *     The bus
     */
    public String getBus() {
        return bus;
    }

    /**
     * 
     * @param bus
     *     The bus
     */
    public void setBus(String bus) {
        this.bus = bus;
    }

    public Availability withBus(String bus) {
        this.bus = bus;
        return this;
    }

    /**
     * 
     * @return
     *     The otherVehicles
     */
    public String getOtherVehicles() {
        return otherVehicles;
    }

    /**
     * 
     * @param otherVehicles
     *     The otherVehicles
     */
    public void setOtherVehicles(String otherVehicles) {
        this.otherVehicles = otherVehicles;
    }

    public Availability withOtherVehicles(String otherVehicles) {
        this.otherVehicles = otherVehicles;
        return this;
    }

    /**
     * 
     * @return
     *     The webUrl
     */
    public String getWebUrl() {
        return webUrl;
    }

    /**
     * 
     * @param webUrl
     *     The webUrl
     */
    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * The links are stored exactly as given; nothing checks that they are well-formed.
     */
    public Availability withWebUrl(String webUrl) {
        this.webUrl = webUrl;
        return this;
    }

    /**
     * 
     * @return
     *     The fbUrl
     */
    public String getFbUrl() {
        return fbUrl;
    }

    /**
     * 
     * @param fbUrl
     *     The fbUrl
     */
    public void setFbUrl(String fbUrl) {
        this.fbUrl = fbUrl;
    }

    public Availability withFbUrl(String fbUrl) {
        this.fbUrl = fbUrl;
        return this;
    }

    /**
     * 
     * @return
     *     The blogUrl
     */
    public String getBlogUrl() {
        return blogUrl;
    }

    /**
     * 
     * @param blogUrl
     *     The blogUrl
     */
    public void setBlogUrl(String blogUrl) {
        this.blogUrl = blogUrl;
    }

    public Availability withBlogUrl(String blogUrl) {
        this.blogUrl = blogUrl;
        return this;
    }

    /**
     * 
     * @return
     *     The otherUrl
     */
    public String getOtherUrl() {
        return otherUrl;
    }

    /**
     * 
     * @param otherUrl
     *     The otherUrl
     */
    public void setOtherUrl(String otherUrl) {
        this.otherUrl = otherUrl;
    }

    public Availability withOtherUrl(String otherUrl) {
        this.otherUrl = otherUrl;
        return this;
    }

    /**
     * 
     * @return
     *     The creditcardAvailable
     */
    public Boolean getCreditcardAvailable() {
        // Boxes the primitive field, so the result is never null.
        return creditcardAvailable;
    }

    /**
     * 
     * @param creditcardAvailable
     *     The creditcardAvailable
     */
    public void setCreditcardAvailable(Boolean creditcardAvailable) {
        // The argument is unboxed into the primitive field, so passing null throws a
        // NullPointerException; withCreditcardAvailable behaves the same.
        this.creditcardAvailable = creditcardAvailable;
    }

    public Availability withCreditcardAvailable(Boolean creditcardAvailable) {
        this.creditcardAvailable = creditcardAvailable;
        return this;
    }

    /**
     * 
     * @return
     *     The latitude
     */
    public Double getLatitude() {
        // Boxes the primitive field, so the result is never null, even when no latitude was
        // received.
        return latitude;
    }

    /**
     * 
     * @param latitude
     *     The latitude
     */
    public void setLatitude(Double latitude) {
        // Unboxed into a primitive; a null argument throws a NullPointerException, as it does in
        // setLongitude and both with-methods.
        this.latitude = latitude;
    }

    public Availability withLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    /**
     * 
     * @return
     *     The longitude
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     * 
     * @param longitude
     *     The longitude
     */
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns this for chaining, like the other with-methods.
     */
    public Availability withLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

}
