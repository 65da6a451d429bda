/*
 * Public-field holder with no methods; unlike UserModel it is not Serializable, and its ints
 * default to 0.
 */
package com.solbevia.yuezu.model;

public class UserdataModel {
    public String userName;
    public String headImg;
    public String code;
    public int sex;
    public int age;
    public String constellation;
    public String signature;
    public String areaCode;
    public int followNum;
    public int lookNum;
    public int fansNum;
}
