/*
 * Serves as the launch screen: it loads saved login tokens, connects the RongIM chat client when a
 * chat token exists, then asks CfgApi for the latest version and waits for the reply in
 * WelcomeHandler. That handler decides where the app goes next. It caches each response's data
 * under a file name, may chain one more DynamicApi request, and offers an update dialog when the
 * server's inner version number is higher than Config's. Except when a forced update is declined,
 * which only finishes this screen, each route that leaves opens GuideActivity while Config.ISSTART
 * is true or absent, or MainActivity otherwise, and then finishes this activity.
 */
package com.solbevia.yuezu.activity.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.solbevia.yuezu.MyApplication;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.api.CfgApi;
import com.solbevia.yuezu.api.DynamicApi;
import com.solbevia.yuezu.model.VersionModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.MyVersionWindow;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.DownLoad;
import com.loopj.android.http.AsyncHttpClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class WelcomeActivity extends BaseActivity {

    /**
     * Anchor view passed to MyVersionWindow when the update dialog is shown.
     */
    private LinearLayout activityWelcomeLinear;
    private LocationManager locationManager;
    private String locationProvider;
    /**
     * One HTTP client serves both the version request and the follow-up DynamicApi request made
     * from the handler.
     */
    public AsyncHttpClient mClient;
    /**
     * Preferences file SOLBEVIA_SP, which holds the two login tokens and the Config.ISSTART flag
     * that chooses between the guide and the main screen.
     */
    private SharedPreferences sp;
    /**
     * Set from the version response and read later by the dialog callbacks for the download URL
     * and the forced-update flag.
     */
    private VersionModel Version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status and navigation flags exist from API 19, so older devices keep
        // their normal bars.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_welcome);
        activityWelcomeLinear = (LinearLayout) findViewById(R.id.activity_welcome_linear);
        mClient = new AsyncHttpClient();

        sp = getSharedPreferences("SOLBEVIA_SP", MODE_PRIVATE);
        // Tokens are copied into static Constant fields so other screens can read them. A missing
        // key yields an empty string, which skips the chat connection below.
        Constant.LOGIN_RYTOKEN = sp.getString("SOLBEVIA_SP_LOGIN_RYTOKEN", "");
        Constant.LOGIN_TOKEN = sp.getString("SOLBEVIA_SP_LOGIN_TOKEN", "");


        if(!Constant.LOGIN_RYTOKEN.equals("")){
            // The token is read from preferences again, so it is the same value just stored in
            // Constant.LOGIN_RYTOKEN.
            connect(sp.getString("SOLBEVIA_SP_LOGIN_RYTOKEN", ""));
        }

        // When nothing is stored under LOGIN_PERSON.dat, an empty String is saved under that name.
        if(getObjectFromSD("LOGIN_PERSON.dat") == null){
            saveObject2SD("LOGIN_PERSON.dat","");
        }


        // Starts the startup chain. Navigation happens only inside WelcomeHandler, so the screen
        // stays up until a request succeeds with data or fails.
        CfgApi.versionLatest(mClient, new WelcomeHandler());

    }

    /**
     * Connects to the RongIM server with the saved token, but only in the app's main process,
     * whose name equals the package name; other processes of the app skip the call. The callbacks
     * only log, so a bad token or a connection error does not change navigation.
     */
    private void connect(String token) {
        //connect Rong server
        if (getApplicationInfo().packageName.equals(MyApplication.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.d("LoginActivity", "--onTokenIncorrect");

                }

                @Override
                public void onSuccess(String userid) {
                    Log.d("LoginActivity", "--onSuccess" + userid);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("LoginActivity", "--onError" + errorCode);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Response callback shared by the version request and the chained DynamicApi request. Each
     * case caches its data and then either routes onward or issues another request.
     */
    class WelcomeHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            // A success without data does nothing, so no navigation comes from this callback.
            if (data != null) {
                switch (requestAction) {
                    case 1000:
                        saveObject2SD("NEARBY_PLACE.dat", data);
                        // ISSTART defaults to true, so when the key is absent the guide is shown.
                        if (sp.getBoolean(Config.ISSTART, true)) {
                            startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
                            finish();
                        } else {
                            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                            finish();
                        }
                        break;
                    case 10004001:
                        saveObject2SD("NEARBY_DYNAMIC.dat", data);
                        if (sp.getBoolean(Config.ISSTART, true)) {
                            startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
                            finish();
                        } else {
                            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                            finish();
                        }
                        break;
                    case 1048:
                        saveObject2SD("NEARBY_PERSON.dat", data);
                        // Person data alone does not move the app on. When no dynamic list is
                        // cached yet, a new WelcomeHandler fetches it and that response continues
                        // the routing; only with a cached list does this case navigate directly.
                        if (getObjectFromSD("NEARBY_DYNAMIC.dat") == null) {
                            DynamicApi.List(mClient, new WelcomeHandler(), 0, 0, 0);
                        } else {
                            if (sp.getBoolean(Config.ISSTART, true)) {
                                startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
                                finish();
                            } else {
                                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                                finish();
                            }
                        }
                        break;
                    case 10015001:
                        Version = (VersionModel) data;
                        // The dialog appears only when the server's innerVersionNumber is strictly
                        // greater than Config's. For example, server 12 against local 12 skips the
                        // dialog and goes straight on.
                        if (Version.innerVersionNumber > Config.innerVersionNumber) {
                            // No reference to the window is kept. Only the cancel callback
                            // navigates; the confirm callback starts a download and leaves this
                            // screen in place.
                            new MyVersionWindow(WelcomeActivity.this, activityWelcomeLinear, Version.versionName, Version.updateLog) {
                                @Override
                                public void oneClickListener() {

                                    // Downloads the package found at updateUrl; nothing here
                                    // finishes the activity.
                                    DownLoad.Initialize()
                                            .DownLoad(WelcomeActivity.this, Version.updateUrl, "聚哪乐");
                                }

                                @Override
                                public void versionCancelListener() {
                                    // A declined forced update (isForcedUpdate == 1) closes this
                                    // screen without opening any other.
                                    if (Version.isForcedUpdate == 1) {
                                        finish();
                                    } else {
                                        if (sp.getBoolean(Config.ISSTART, true)) {
                                            startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
                                            finish();
                                        } else {
                                            // The main screen opens after a one-second pause on a
                                            // separate thread, while the guide path opens at once.
                                            new Thread() {
                                                @Override
                                                public void run() {
                                                    super.run();
                                                    try {
                                                        sleep(1000);
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }
                                                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                                                    finish();
                                                }
                                            }.start();
                                        }
                                    }

                                }
                            };
                        } else {
                            if (sp.getBoolean(Config.ISSTART, true)) {
                                startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
                                finish();
                            } else {
                                // The same one-second delayed hand-off as in the declined-update
                                // path.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        try {
                                            sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                                        finish();
                                    }
                                }.start();
                            }
                        }
                        break;
                    default:
                        break;
                }

            }
        }

        /**
         * A failed request shows the server message and still leaves the welcome screen, so
         * startup does not stop on errors. Nothing is cached on this path.
         */
        @Override
        public void onFailure(int requestAction, int code, String msg) {
            showString(WelcomeActivity.this, msg);
            if (sp.getBoolean(Config.ISSTART, true)) {
                startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
                finish();
            } else {
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                finish();
            }
        }
    }
}
