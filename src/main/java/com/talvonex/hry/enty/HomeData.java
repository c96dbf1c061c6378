/*
 * Holds one goods entry's string fields, which are read only through getters. Being Serializable
 * lets ActivityJump put the object into an Intent extra.
 */
package com.talvonex.hry.enty;

import java.io.Serializable;

public class HomeData implements Serializable {
    /**
     * The class has no setters and no constructor, so every field stays null unless something
     * outside sets it, for example when the object is deserialized.
     */
    private String id;
    private String fnuo_id;
    private String integral_goods;
    private String update_goods;
    private String is_start;
    private String comm_goods;
    private String getGoodsType;
    private String is_tlj;
    private String pdd;
    private String jd;
    private String yhq_url;
    private String wph;

    public String getId() {
        return id;
    }

    public String getFnuo_id() {
        return fnuo_id;
    }

    public String getIntegral_goods() {
        return integral_goods;
    }

    public String getUpdate_goods() {
        return update_goods;
    }

    public String getIs_start() {
        return is_start;
    }

    public String getComm_goods() {
        return comm_goods;
    }

    public String getGetGoodsType() {
        return getGoodsType;
    }

    public String getIs_tlj() {
        return is_tlj;
    }

    public String getPdd() {
        return pdd;
    }

    public String getJd() {
        return jd;
    }

    public String getYhq_url() {
        return yhq_url;
    }

    public String getWph() {
        return wph;
    }
}
