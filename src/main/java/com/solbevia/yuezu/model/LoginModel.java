/*
 * Login response carrying the user data, a session token, a second chat token and a first-login
 * flag.
 */
package com.solbevia.yuezu.model;

/**
 * 请求用户接口数据
 */
public class LoginModel
{
    public UserModel userdata;
    public String token;
    public String ryToken;//融云服务token
    public boolean isFirstTimeLogin;
}
