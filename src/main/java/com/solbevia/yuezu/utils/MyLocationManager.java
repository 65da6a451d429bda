/*
 * Tracks the device location and stores each fix in Constant.longitude and Constant.latitude.
 * getLocation picks an enabled provider and records the last known location at once if one exists.
 * It then registers the shared static listener, whose onLocationChanged stores later fixes through
 * the same showLocation path. The manager and chosen provider sit in static fields that each
 * getLocation call replaces.
 */
package com.solbevia.yuezu.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

/**
 * 文件名称：MyLocationManager
 * 类描述：MyLocationManager
 */
public class MyLocationManager {
    private static String locationProvider;
    private static LocationManager locationManager;


    /**
     * Prefers the network provider over GPS. If neither is enabled it shows a toast and returns
     * without registering. Updates are requested at the caller's mintime (ms) and mindis (m).
     */
    public static void getLocation(Activity activity, int mintime, int mindis) {
        //获取LocationManager
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        //获取地理位置提供器
        List<String> providerList = locationManager.getProviders(true);
        // getProviders(true) lists only enabled providers, so these checks test whether each is
        // switched on.
        if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是网络
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providerList.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            Toast.makeText(activity, "没有可用的位置提供器", Toast.LENGTH_SHORT).show();
            // No updates are requested, and Constant keeps its earlier coordinates.
            return;
        }
        //获取Location
        Location location = locationManager.getLastKnownLocation(locationProvider);
        // The last known location is null when the provider has no cached fix; Constant is then
        // updated only when the first update arrives.
        if (location != null) {
            showLocation(location);
        }
        //监视地理位置变化  参数 --定位模式，时间间隔，距离，监听器
        locationManager.requestLocationUpdates(locationProvider, mintime, mindis, locationListener);
    }

    /**
     * One static listener serves every registration; its callbacks other than onLocationChanged
     * only log.
     */
    static LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            //如果位置发生变化，重新显示
            showLocation(location);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.d("locationStr",provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.d("locationStr",provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.d("locationStr",provider + "----" + status + "status");
        }
    };

    private static void showLocation(Location location) {
        String locationStr = "维度：" + location.getLatitude() + "\n"
                + "经度：" + location.getLongitude();
        // Only these two assignments affect other code; locationStr is used only for the log.
        Constant.longitude = location.getLongitude();
        Constant.latitude = location.getLatitude();

        Log.d("locationStr", locationStr);
    }
}
