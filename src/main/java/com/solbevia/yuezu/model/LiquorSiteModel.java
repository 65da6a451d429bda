/*
 * Serializable grouping of one place with the list of BoozeModel entries that belong to it.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 酒水列表的活动地方
 */
public class LiquorSiteModel implements Serializable
{
    public int boozeId;
    public int lastTime;

    public PlaceModel place;

    public List<BoozeModel> boozeList;
}
