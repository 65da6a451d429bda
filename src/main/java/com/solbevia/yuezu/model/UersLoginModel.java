/*
 * Public-field holder without methods; succ is a boxed Boolean, so it can be null.
 */
package com.solbevia.yuezu.model;

public class UersLoginModel {
    public Boolean succ;
    public String msg;
    public String token;
    public String cookieName;
    public String cookie;
    public int code;
}
