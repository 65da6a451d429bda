/*
 * Static checks for blank text and for 11-digit mobile numbers by prefix.
 */
package com.solbevia.yuezu.utils;

import android.widget.TextView;

public class TextUtils {

    private static TextUtils textUtils = new TextUtils();

    public static TextUtils getInitialize() {
        return textUtils;
    }

    public static boolean isNull(TextView s) {
        // trim makes whitespace-only text count as empty.
        if ((s.getText().toString() == null)
                || (s.getText().toString().trim().equals(""))) {
            return true;
        }

        return false;
    }

    public static boolean isNull(CharSequence s) {
        return s == null || s.equals("") || s.length() == 0;
    }

    public static boolean isMobile(String mobile) {
        if (TextUtils.isNull(mobile)) {
            return false;
        } else {
            // Matches 11 digits with the prefix 13x, 145, 147, 15x except 154, 170, 176-178 or
            // 18x, so 13812345678 matches and 15412345678 does not.
            String phone = "^((13[0-9])|(14[57])|(15[^4,\\D])|(17[06-8])|(18[0-9]))\\d{8}$";
            if (mobile.matches(phone)) {
                return true;
            } else {
                return false;
            }
        }
    }

}
