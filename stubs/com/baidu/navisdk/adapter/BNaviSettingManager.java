// Plain stand-in for the Baidu navigation SDK's settings (com.baidu.navisdk.adapter.BNaviSettingManager).
// There is no navigation engine here, so the settings have nothing to change.
package com.baidu.navisdk.adapter;

public class BNaviSettingManager {
    public static void setShowTotalRoadConditionBar(int mode) {
    }

    public static void setVoiceMode(int mode) {
    }

    public static void setRealRoadCondition(int mode) {
    }
}
