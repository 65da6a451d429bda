/*
 * Public-field holder with no methods; releaseTime is a long, recordCreateTime an int, and
 * isForcedUpdate an int flag.
 */
package com.solbevia.yuezu.model;

public class VersionModel {
    public String updateUrl;
    public String versionName;
    public String versionAlias;
    public long releaseTime;
    public int recordCreateTime;
    public int innerVersionNumber;
    public String updateLog;
    public int isForcedUpdate;
}
