/*
 * API paths that NetAccess.byPost appends to the configured domain.
 */
package com.talvonex.hry.network;

public class Urls {
    public static final String COMMUNITY_LIST = "/community/list";
    public static final String COMMUNITY_SETTING = "/community/setting";
}
