/*
 * Serializable login reply with two tokens, success and first-login flags, and the user's
 * UserModel.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

public class ThirdLoginModel implements Serializable{


    public boolean isFirstTimeLogin;
    public String ryToken;
    public String token;
    public boolean succ;
    public UserModel userdata;
}
