/*
 * Groups stateless static helpers, each wrapping one Android or JDK service: clipboard,
 * ActivityManager, a dialer Intent, Calendar, MessageDigest, plain math and InputMethodManager.
 * They share no state and need no call order; each takes the Context or Activity it uses from the
 * caller. The nested interface is a one-method callback that carries edited text back.
 */
package com.solbevia.yuezu.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 文件名称：CommUtil
 * 类描述：CommUtil
 */
public class CommUtil {
    public static void copy(Context context, String text) {
        // Null or empty text leaves the clipboard unchanged.
        if (!android.text.TextUtils.isEmpty(text)) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
            // The clip gets a null label and holds only plain text.
            cmb.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    public static String paste(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        if (cmb.hasPrimaryClip()) {
            // Only the clip's first item is read; an item without text returns null.
            CharSequence clipText = cmb.getPrimaryClip().getItemAt(0).getText();
            return clipText == null ? null : clipText.toString();
        } else {
            return null;
        }
    }

    /**
     * 返回栈顶Activity信息
     * 参数注意addPermission
     */
    public static String getTopActivityName(Context mContext) {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Requests only the most recent task; its topActivity is the foreground activity, returned
        // as a class name.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
        return runningTaskInfo.topActivity.getClassName();
    }

    /**
     * 判断应用是否运行
     */
    public static boolean isAppRunning(Context context) {
        String packageName = context.getPackageName();
        boolean isAppRunning = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(context.ACTIVITY_SERVICE);
        // Scans up to 30 recent tasks and returns true as soon as any task's top activity class
        // name starts with this app's package name.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(30);
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getClassName().startsWith(packageName)) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }


    public static void call(Context context, String phone) {
        try {
            // ACTION_VIEW on a tel: URI opens the dialer with the number filled in without placing
            // the call. If starting it throws, the toast shows the number so the user can dial by
            // hand.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("tel:" + phone));
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "无法自动跳转到拨号应用，请拨打" + phone, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 根据时间，获取描述
     */
    public static String getTimeDes(long time) {
        String desString = "";
        Calendar aCalendar = Calendar.getInstance();
        int nowDay = aCalendar.get(Calendar.DAY_OF_YEAR);
        int nowYear = aCalendar.get(Calendar.YEAR);
        aCalendar.setTime(new Date(time));
        int oldDay = aCalendar.get(Calendar.DAY_OF_YEAR);
        // Counts calendar days, not 24-hour spans. It starts from the day-of-year difference, then
        // adds the length of each earlier year crossed. For example, Dec 31 of a 365-day year seen
        // on Jan 2 gives 2 − 365 = −363, plus 365, which is 2.
        int dayCount = (nowDay - oldDay);
        while (aCalendar.get(Calendar.YEAR) < nowYear) {
            dayCount += aCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
            aCalendar.add(Calendar.YEAR, 1);
        }
        SimpleDateFormat sdf;
        // Same day or later shows HH:mm, and 3 or more days back shows MM-dd. Exactly 1 day gives
        // the yesterday label, and 2 gives the day-before label.
        if (dayCount < 1) {
            sdf = new SimpleDateFormat("HH:mm");
            desString = sdf.format(new Date(time));
        } else if (dayCount >= 3) {// 前天之前，月日
            sdf = new SimpleDateFormat("MM-dd");
            desString = sdf.format(new Date(time));
        } else if (dayCount == 1) {
            desString = "昨天";
        } else {
            desString = "前天";
        }
        return desString;
    }

    /**
     * modifyTextDialog 修改文字接口
     */
    public interface ModifyTextDialogListener {
        void onModify(String text);
    }


    /**
     * Hashes the UTF-8 bytes of text and returns 32 lowercase hex characters. Any exception,
     * including null text, is printed and returns null.
     */
    public static String MD5Encryption(String text) {
        String md5StrResult = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(text.getBytes("UTF-8"));
            byte[] md5ByteArray = messageDigest.digest();
            StringBuffer md5StrBuff = new StringBuffer();
            for (int i = 0; i < md5ByteArray.length; i++) {
                // 0xFF & stops negative bytes from sign-extending, so -1 gives "ff".
                // Integer.toHexString drops leading zeros, so 0x0a gives "a" and is padded to
                // "0a".
                if (Integer.toHexString(0xFF & md5ByteArray[i]).length() == 1) {
                    md5StrBuff.append("0").append(
                            Integer.toHexString(0xFF & md5ByteArray[i]));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & md5ByteArray[i]));
                }
            }
            md5StrResult = md5StrBuff.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5StrResult;
    }

    /**
     * 计算地球上任意两点(经纬度)距离
     *
     * @param long1 第一点经度
     * @param lat1  第一点纬度
     * @param long2 第二点经度
     * @param lat2  第二点纬度
     * @return 返回距离 单位：米
     */
    public static double Distance(double long1, double lat1, double long2,
                                  double lat2) {
        // Haversine formula with degrees converted to radians and R the WGS-84 equatorial radius
        // in meters. For example, points one degree of latitude apart on one meridian give d =
        // R·π/180 ≈ 111,319 m.
        double a, b, R;
        R = 6378137; // 地球半径
        lat1 = lat1 * Math.PI / 180.0;
        lat2 = lat2 * Math.PI / 180.0;
        a = lat1 - lat2;
        b = (long1 - long2) * Math.PI / 180.0;
        double d;
        double sa2, sb2;
        sa2 = Math.sin(a / 2.0);
        sb2 = Math.sin(b / 2.0);
        d = 2 * R
                * Math.asin(Math.sqrt(sa2 * sa2 + Math.cos(lat1) * Math.cos(lat2)
                * sb2 * sb2));
        return d;
    }

    /**
     * 隐藏键盘弹出面板
     */
    public static void hideSoftInput(Activity activity) {
        // If the activity, the focused view or its window token is missing, nothing happens.
        // HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED open.
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                IBinder token = view.getWindowToken();
                if (token != null) {
                    InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }
}
