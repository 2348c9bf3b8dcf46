/*
 * Holds an address as four integer codes plus free-text detail and a version string, all set
 * together by the one constructor; the class has no XML mapping and no behaviour of its own.
 */
package com.ixletia.taroko.model;

public class AddressSave {
    public int city;
    public int region;
    public int road;
    public int roadSign;
    public String detail;
    public String version;

    public AddressSave(int city, int region, int road, int roadSign, String detail, String version) {
        this.city = city;
        this.region = region;
        this.road = road;
        this.roadSign = roadSign;
        this.detail = detail;
        this.version = version;
    }
}
