/*
 * Public-field holder with no methods; expires_in is the only int, the rest are strings.
 */
package com.solbevia.yuezu.model;

public class WXTokenModel {
    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;
}
