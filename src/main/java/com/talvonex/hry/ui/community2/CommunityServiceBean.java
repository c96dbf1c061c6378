/*
 * A plain holder for one community entry, with public fields and getters that return them
 * unchanged.
 */
package com.talvonex.hry.ui.community2;

public class CommunityServiceBean {
    public String id;
    public String name;
    public String img;
    public String address;
    public String distance;
    public String in_cot;
    public String in_cot_cn;
    /**
     * The coordinates are strings, so any caller that computes with them must parse them first.
     * Every field stays null until it is assigned.
     */
    public String lat;
    public String lng;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getIn_cot() {
        return in_cot;
    }

    public String getIn_cot_cn() {
        return in_cot_cn;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
