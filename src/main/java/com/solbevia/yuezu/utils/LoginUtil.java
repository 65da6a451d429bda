package com.solbevia.yuezu.utils;

import com.solbevia.yuezu.model.UserModel;

import java.util.List;

/**
 * 文件名称：LoginUtil
 * 类描述：LoginUtil
 */
public class LoginUtil {
    /**
     * 第一次登陆的搜索结果
     */
    public static List<UserModel> userId;
    //userIds 结果用逗号分割
    public static String userIds = "";
}
