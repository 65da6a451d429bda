// Plain stand-in for the Baidu navigation SDK's manager (com.baidu.navisdk.adapter.BaiduNaviManager),
// not the real SDK. Navigation does not initialise here (no engine, no key check): init reports
// initStart, a failed onAuthResult and initFailed, isNaviInited() stays false, and a route plan
// reports onRoutePlanFailed. The last route asked for is kept in BaiduNaviManager.lastRoute.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import java.util.List;

public class BaiduNaviManager {

    public interface NaviInitListener {
        /** status 0 means the key was accepted. */
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    public interface TTSPlayStateListener {
        void playEnd();

        void playStart();
    }

    /** The nodes of the last route the app asked for. */
    public static List<BNRoutePlanNode> lastRoute;

    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public static boolean isNaviInited() {
        return false;
    }

    public void init(Activity activity, String sdcardRootPath, String appFolderName, NaviInitListener listener,
                     BNOuterTTSPlayerCallback ttsCallback, Handler ttsHandler, TTSPlayStateListener ttsStateListener) {
        Log.i("BaiduNaviManager", "init " + sdcardRootPath + "/" + appFolderName);
        listener.initStart();
        listener.onAuthResult(1, "navigation is not available");
        listener.initFailed();
    }

    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference, boolean isGPSNav,
                                   RoutePlanListener listener) {
        lastRoute = nodes;
        Log.i("BaiduNaviManager", "launchNavigator " + nodes.size() + " nodes");
        listener.onRoutePlanFailed();
        return false;
    }
}
