/*
 * Serializable extra data for one bubble record; BubbleModel holds one in its ext field.
 */
package com.solbevia.yuezu.model;

import java.io.Serializable;

public class BubbleExtModel implements Serializable
{
    public String name;//送礼或收礼人的名称
    public String img;//送礼或收礼人的头像
    public String userName;
    public String msg;//bubble动态气泡
}
