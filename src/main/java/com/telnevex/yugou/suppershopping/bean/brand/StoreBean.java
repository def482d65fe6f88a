/*
 * Bean-style holder of one store's name, four location parts, distance and two service flags. It
 * has one getter and setter per field, so a mapper that matches property names can fill it.
 */
package com.telnevex.yugou.suppershopping.bean.brand;

/**
 * A store of a brand. distance is in metres; the open flags are 1 when on.
 */
public class StoreBean {
    private String storeName;
    /**
     * The location comes as four separate strings, and nothing here joins them into one address.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Stored as an int, so only whole metres are kept.
     */
    private int distance;
    /**
     * An int flag that is never set stays 0, which reads as off.
     */
    private int openFlashExpress;
    private int openInstall;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getOpenFlashExpress() {
        return openFlashExpress;
    }

    public void setOpenFlashExpress(int openFlashExpress) {
        this.openFlashExpress = openFlashExpress;
    }

    public int getOpenInstall() {
        return openInstall;
    }

    public void setOpenInstall(int openInstall) {
        this.openInstall = openInstall;
    }
}
