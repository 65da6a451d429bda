/*
 * Lets the user pick search filters for sex, an appear-time option and an age range, then returns
 * them to the calling screen. Button taps arrive at onClick, which recolours the tapped option and
 * writes a code into sex or appearTime. The age slider listener writes minAge and maxAge. These
 * fields are read only when the right-hand action bar text is tapped, which packs them into a
 * UserSearchModel, sets it as the result and closes the activity. Confirming without touching
 * anything sends sex 0, ages 18 to 40 and appearTime 15.
 */
package com.solbevia.yuezu.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.main.MainActivity;
import com.solbevia.yuezu.model.UserSearchModel;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.SeekBarPressureView;

public class ScreenActivity extends BaseActivity {

    @Bind(R.id.screen_sex_all)
    TextView screenSexAll;
    @Bind(R.id.screen_sex_male)
    TextView screenSexMale;
    @Bind(R.id.screen_sex_female)
    TextView screenSexFemale;
    @Bind(R.id.screen_time_one)
    TextView screenTimeOne;
    @Bind(R.id.screen_time_two)
    TextView screenTimeTwo;
    @Bind(R.id.screen_time_three)
    TextView screenTimeThree;
    @Bind(R.id.screen_time_four)
    TextView screenTimeFour;
    @Bind(R.id.screen_age)
    SeekBarPressureView screenAge;


    //筛选要传出去的数值
    private int sex = 0;
    /**
     * These are the values sent if the slider never reports a change.
     */
    private int minAge = 18;
    private int maxAge = 40;
    private String tag = "";
    /**
     * This equals the value set by screen_time_one, so the default matches picking the first time
     * option.
     */
    private int appearTime = 15;
    private double distance;
    private UserSearchModel userSearch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        // Binding must follow setContentView, because the fields and click wiring come from views
        // in that layout. screenAge is used just below and would be null if binding had not run.
        ButterKnife.bind(this);

        ActionBar.setTitle(this, "筛选");
        ActionBar.showBack(this, "返回");
        ActionBar.setRightText(this, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new model is built on every confirm tap from the current field values, so it
                // carries the latest choices. tag and distance are sent exactly as the fields hold
                // them.
                userSearch = new UserSearchModel();
                userSearch.setSex(sex);
                userSearch.setMinAge(minAge);
                userSearch.setMaxAge(maxAge);
                userSearch.setTag(tag);
                userSearch.setAppearTime(appearTime);
                userSearch.setDistance(distance);

                Intent intent = new Intent(ScreenActivity.this, MainActivity.class);
                intent.putExtra("userSearch", userSearch);

                // The result code is 2, not RESULT_OK, so the caller must check for 2 before
                // reading the userSearch extra. finish then returns to the caller right away.
                setResult(2, intent);
                finish();
            }
        });


        screenAge.setOnSeekBarChangeListener(new SeekBarPressureView.OnSeekBarChangeListener() {
            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressChanged(SeekBarPressureView seekBar, double progressLow, double progressHigh) {

                // The cast truncates toward zero, e.g. progressLow 25.8 becomes 25 and
                // progressHigh 39.99 becomes 39.
                minAge = (int)progressLow;
                maxAge = (int)progressHigh;

            }

            @Override
            public void onProgressAfter() {

            }
        });
    }


    @OnClick({R.id.screen_sex_all, R.id.screen_sex_male, R.id.screen_sex_female, R.id.screen_time_one, R.id.screen_time_two, R.id.screen_time_three, R.id.screen_time_four})
    public void onClick(View view){
        // Each case highlights the tapped option in orange and resets its siblings in the same
        // group to white, leaving the other group untouched. An id outside these seven falls
        // through the switch and changes nothing.
        switch (view.getId()){
            case R.id.screen_sex_all :
                screenSexAll.setTextColor(getResources().getColor(R.color.orange));
                screenSexMale.setTextColor(getResources().getColor(R.color.white));
                screenSexFemale.setTextColor(getResources().getColor(R.color.white));
                sex = 0;
                break;
            case R.id.screen_sex_male :
                screenSexAll.setTextColor(getResources().getColor(R.color.white));
                screenSexMale.setTextColor(getResources().getColor(R.color.orange));
                screenSexFemale.setTextColor(getResources().getColor(R.color.white));
                sex = 1;

                break;
            case R.id.screen_sex_female :
                screenSexAll.setTextColor(getResources().getColor(R.color.white));
                screenSexMale.setTextColor(getResources().getColor(R.color.white));
                screenSexFemale.setTextColor(getResources().getColor(R.color.orange));
                sex = 2;
                break;
            case R.id.screen_time_one :
                screenTimeOne.setTextColor(getResources().getColor(R.color.orange));
                screenTimeTwo.setTextColor(getResources().getColor(R.color.white));
                screenTimeThree.setTextColor(getResources().getColor(R.color.white));
                screenTimeFour.setTextColor(getResources().getColor(R.color.white));
                appearTime = 15;
                break;
            case R.id.screen_time_two :
                screenTimeOne.setTextColor(getResources().getColor(R.color.white));
                screenTimeTwo.setTextColor(getResources().getColor(R.color.orange));
                screenTimeThree.setTextColor(getResources().getColor(R.color.white));
                screenTimeFour.setTextColor(getResources().getColor(R.color.white));
                // Worked values: 60 here, 60 * 24 = 1440 for the third option and 60 * 24 * 3 =
                // 4320 for the fourth. These are 4, 96 and 288 times the default of 15.
                appearTime = 60;
                break;
            case R.id.screen_time_three :
                screenTimeOne.setTextColor(getResources().getColor(R.color.white));
                screenTimeTwo.setTextColor(getResources().getColor(R.color.white));
                screenTimeThree.setTextColor(getResources().getColor(R.color.orange));
                screenTimeFour.setTextColor(getResources().getColor(R.color.white));
                appearTime = 60 * 24;
                break;
            case R.id.screen_time_four :
                screenTimeOne.setTextColor(getResources().getColor(R.color.white));
                screenTimeTwo.setTextColor(getResources().getColor(R.color.white));
                screenTimeThree.setTextColor(getResources().getColor(R.color.white));
                screenTimeFour.setTextColor(getResources().getColor(R.color.orange));
                appearTime = 60 * 24 * 3;
                break;
        }



    }
}
