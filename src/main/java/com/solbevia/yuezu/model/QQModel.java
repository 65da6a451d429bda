/*
 * Serializable login result with an openid, tokens and int costs; access_token and pay_token are
 * written out whenever the object is serialized.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

public class QQModel implements Serializable{


    public String msg;
    public int login_cost;
    public int authority_cost;
    public String pf;
    public int ret;
    public String pay_token;
    public String access_token;
    public int query_authority_cost;
    public String openid;
    public int expires_in;
    public String pfkey;
}
