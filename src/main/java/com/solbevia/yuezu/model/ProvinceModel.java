/*
 * Serializable province code and name, with its cities kept in an ArrayList of CityModel.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ProvinceModel implements Serializable{


    public String code;
    public String name;
    public ArrayList<CityModel> citys;
}
