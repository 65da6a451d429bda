/*
 * Serializable slide with name, code, icon, remark, title and url, all Strings.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

public class SlideShowModel implements Serializable {


    public String name;
    public String code;
    public String icon;
    public String remark;
    public String title;
    public String url;
}
