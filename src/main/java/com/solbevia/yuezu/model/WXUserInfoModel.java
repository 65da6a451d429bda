/*
 * Public-field holder with no methods; sex is an int, and privilege is a single String rather than
 * a list.
 */
package com.solbevia.yuezu.model;

public class WXUserInfoModel {
    public String openid;
    public String nickname;
    public int sex;
    public String province;
    public String city;
    public String country;
    public String headimgurl;
    public String privilege;
    public String unionid;
    public String language;
}
