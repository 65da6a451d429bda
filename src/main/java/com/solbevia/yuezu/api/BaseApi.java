/*
 * Adds the shared request headers to an AsyncHttpClient: the login token when one is non-empty,
 * the device model as deviceId, and a debug value of "1".
 */
package com.solbevia.yuezu.api;

import android.os.Build;

import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.utils.Constant;
import com.loopj.android.http.AsyncHttpClient;

public class BaseApi extends BaseActivity {

    public static void addHeader(AsyncHttpClient mClient)
    {
        if(Constant.LOGIN_TOKEN != null && !Constant.LOGIN_TOKEN.equals("")){
            mClient.addHeader("token",Constant.LOGIN_TOKEN);
        }
        mClient.addHeader("deviceId", Build.MODEL);
        mClient.addHeader("debug","1");
    }

}
