package com.solbevia.yuezu.utils;

import android.content.res.Resources;

public class ResourceUtil {
    private static final String DEF_TYPE = "id";

    private ResourceUtil() {
    }

    /**
     * 依据Resources获取资源id
     *
     * @param name 资源名称
     * @param res  资源对象
     * @return 资源id, 0代表失败
     */
    public static int getIdId(String name, Resources res) {
        // Looks up only "id"-type resources in package com.solbevia.yuezu; 0 means no match.
        return res.getIdentifier(name, DEF_TYPE, "com.solbevia.yuezu");
    }

}
