/*
 * Serializable record of one user relation, with several ids, a UserModel and times;
 * PlaceIntoModel lists these as beautyList.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

public class MyFollowModel implements Serializable {

    public int applyId;
    public int blackId;
    public String date;
    public UserModel user;
    public int signId;
    public int followId;
    public String remark;
    public long time;
    public int lookId;
    public int isJoin;
    public int state;
    public boolean isInvite;

    public long lastTime;

}
