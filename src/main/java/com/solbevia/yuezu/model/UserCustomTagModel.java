/*
 * Serializable holder of four public string fields, with no methods; unset fields stay null.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

/**
 * 用户自定义标签
 */
public class UserCustomTagModel implements Serializable {
    public String city;
    public String constellation;
    /** 情感 */
    public String emotion;
    public String work;
}
