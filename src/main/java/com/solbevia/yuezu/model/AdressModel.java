/*
 * Serializable address record holding province, city and county as three plain strings.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

public class AdressModel implements Serializable
{
    public String province;
    public String city;
    public String county;
}
