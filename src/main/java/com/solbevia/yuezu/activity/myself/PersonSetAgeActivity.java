/*
 * Keeps the chosen birthday and the age derived from it in two fields, read later by the save
 * button and the handler. The date popup's choice returns through MyBroadcastBirthdayTime, which
 * parses it, refuses a date after now, counts whole years and only then stores birthday and age
 * together. Saving needs a stored birthday, and once the server answers action 1087 the age goes
 * back to the caller.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.DynamicTiemPopupWindow;
import com.solbevia.yuezu.view.ActionBar;
import com.loopj.android.http.AsyncHttpClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Sets the birthday, and with it the age. It opens showing the "age" extra; the birthday row opens
 * the date wheels (DynamicTiemPopupWindow type 3), whose choice arrives as the BirthdayTime
 * broadcast ("yyyy-MM-dd"). "保存" sends the birthday (UserApi.ChangeAge) and, once the server
 * takes it, returns result 8 with the new age as text in "changeage".
 */
public class PersonSetAgeActivity extends BaseActivity {
    private TextView birthdayText;
    private TextView ageText;
    /**
     * Null until a valid date is chosen, which is what the save button checks; the age extra alone
     * cannot be saved.
     */
    private String birthday;
    /**
     * Starts as the age extra, 0 when missing, and changes only together with birthday.
     */
    private int age;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_set_age);
        BaseInit();
        ActionBar.setTitle(this, "年龄");
        ActionBar.showBack(this, "返回");
        ActionBar.setRightText(this, "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (birthday == null) {
                    showString("请选择出生日期");
                } else {
                    UserApi.ChangeAge(new AsyncHttpClient(), new SetAgeHandler(), birthday);
                }
            }
        });
        birthdayText = (TextView) findViewById(R.id.set_age_birthday_text);
        ageText = (TextView) findViewById(R.id.set_age_age);
        age = getIntent().getIntExtra("age", 0);
        ageText.setText(age + "岁");
        findViewById(R.id.set_age_birthday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is made only for its effect; the chosen date returns as a broadcast,
                // not as a return value.
                new DynamicTiemPopupWindow(PersonSetAgeActivity.this, view, 3) {
                    @Override
                    public int getPopupWindowView() {
                        return R.layout.popupwindow_dynamic_time;
                    }
                };
            }
        });
    }

    @Override
    public void MyBroadcastBirthdayTime(Intent intent) {
        String date = intent.getStringExtra("recordJoinTime");
        Calendar born = Calendar.getInstance();
        try {
            // A missing extra or text not in the yyyy-MM-dd form throws, and the choice is dropped
            // with the earlier birthday and age kept.
            born.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException | NullPointerException e) {
            return;
        }
        Calendar now = Calendar.getInstance();
        // born is the chosen day at midnight, so today passes and yields age 0; only a later day
        // is refused.
        if (born.after(now)) {
            showString("出生日期不能晚于今天");
            return;
        }
        // Whole years: one less while this year's birthday is still ahead.
        int years = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH), bornMonth = born.get(Calendar.MONTH);
        // For example, born in March thirty years back: asked in January the count is 30 - 1 = 29,
        // from the March birthday on it stays 30.
        if (nowMonth < bornMonth || (nowMonth == bornMonth && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            years--;
        }
        // Stored only after parsing and the future check both pass, so birthday and age always
        // match.
        birthday = date;
        age = years;
        birthdayText.setText(date);
        ageText.setText(age + "岁");
    }

    class SetAgeHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            // Only the birthday request counts as saved; any other success leaves the screen open.
            if (requestAction == 1087) {
                showString(PersonSetAgeActivity.this, "修改成功");
                // The age goes back as text, such as "29", taken from the value computed at
                // selection.
                setResult(8, new Intent().putExtra("changeage", String.valueOf(age)));
                finish();
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            showString(PersonSetAgeActivity.this, msg);
        }
    }
}
