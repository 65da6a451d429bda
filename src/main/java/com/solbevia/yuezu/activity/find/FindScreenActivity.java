/*
 * Lets the user choose search filters and hands them back to the caller as an activity result.
 * onCreate reads an int extra named type to decide which option sections to show. Each tap on an
 * option colours that one orange and its siblings white, and stores a code in sex or dongtai.
 * Tapping the right-hand action bar text packs both codes into a UserSearchModel, returns it under
 * the key userSearchModel with result code 10, and finishes. The caller has to start this activity
 * for a result and read that extra.
 */
package com.solbevia.yuezu.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.model.UserSearchModel;
import com.solbevia.yuezu.view.ActionBar;

public class FindScreenActivity extends BaseActivity {

    @Bind(R.id.actionbar_title)
    TextView actionbarTitle;
    @Bind(R.id.actionbar_back_image)
    ImageView actionbarBackImage;
    @Bind(R.id.actionbar_back_text)
    TextView actionbarBackText;
    @Bind(R.id.actionbar_back_view)
    LinearLayout actionbarBackView;
    @Bind(R.id.actionbar_right_image)
    ImageView actionbarRightImage;
    @Bind(R.id.actionbar_right_text)
    TextView actionbarRightText;
    @Bind(R.id.actionbar_view)
    RelativeLayout actionbarView;
    @Bind(R.id.activity_list_actionbar)
    LinearLayout activityListActionbar;
    @Bind(R.id.screen_sex_all)
    TextView screenSexAll;
    @Bind(R.id.screen_sex_male)
    TextView screenSexMale;
    @Bind(R.id.screen_sex_female)
    TextView screenSexFemale;
    @Bind(R.id.screen_dy_all)
    TextView screenDyAll;
    @Bind(R.id.screen_shenye_male)
    TextView screenShenyeMale;
    @Bind(R.id.screen_pt_female)
    TextView screenPtFemale;
    @Bind(R.id.sexTv)
    TextView sexTv;
    @Bind(R.id.sexLl)
    LinearLayout sexLl;
    @Bind(R.id.dtTv)
    TextView dtTv;
    @Bind(R.id.dtLl)
    LinearLayout dtLl;

    /**
     * Both codes start at 0, the value of the "all" options, so confirming without any tap sends 0
     * for sex and 0 for dongtai.
     */
    private int sex = 0;
    private int dongtai = 0;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_screen);
        // Must follow setContentView, because the binder looks the views up in the inflated layout
        // and fails if one is missing.
        ButterKnife.bind(this);
        // Defaults to 1 when the caller passes no type, which shows only the sex section.
        type = getIntent().getIntExtra("type", 1);
        ActionBar.setTitle(this, "筛选");
        ActionBar.showBack(this, "返回");
        ActionBar.setRightText(this, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is built from the sex and dongtai values at the moment of the tap,
                // not from the colours on screen.
                UserSearchModel userSearchModel = new UserSearchModel();
                userSearchModel.setSex(sex);
                userSearchModel.setDongtai(dongtai);
                Intent intent = new Intent();
                intent.putExtra("userSearchModel", userSearchModel);
                FindScreenActivity.this.setResult(10, intent);
                finish();
            }
        });
        // type 0 adds no sections, 1 shows the sex section, and 2 shows both sex and dongtai. Any
        // other value leaves the layout's own visibility unchanged.
        switch (type) {
            case 0:
                break;
            case 1:
                sexTv.setVisibility(View.VISIBLE);
                sexLl.setVisibility(View.VISIBLE);
                break;
            case 2:
                sexTv.setVisibility(View.VISIBLE);
                sexLl.setVisibility(View.VISIBLE);
                dtTv.setVisibility(View.VISIBLE);
                dtLl.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * One handler serves all six options. Each case recolours the three options of its own group
     * and sets that group's code, leaving the other group's code untouched.
     */
    @OnClick({R.id.screen_sex_all, R.id.screen_sex_male, R.id.screen_sex_female, R.id.screen_dy_all, R.id.screen_shenye_male, R.id.screen_pt_female})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.screen_sex_all:
                screenSexAll.setTextColor(getResources().getColor(R.color.orange));
                screenSexMale.setTextColor(getResources().getColor(R.color.white));
                screenSexFemale.setTextColor(getResources().getColor(R.color.white));
                // Sex codes are 0 for all, 1 for male and 2 for female.
                sex = 0;
                break;
            case R.id.screen_sex_male:
                screenSexAll.setTextColor(getResources().getColor(R.color.white));
                screenSexMale.setTextColor(getResources().getColor(R.color.orange));
                screenSexFemale.setTextColor(getResources().getColor(R.color.white));
                sex = 1;
                break;
            case R.id.screen_sex_female:
                screenSexAll.setTextColor(getResources().getColor(R.color.white));
                screenSexMale.setTextColor(getResources().getColor(R.color.white));
                screenSexFemale.setTextColor(getResources().getColor(R.color.orange));
                sex = 2;
                break;
            case R.id.screen_dy_all:
                screenDyAll.setTextColor(getResources().getColor(R.color.orange));
                screenShenyeMale.setTextColor(getResources().getColor(R.color.white));
                screenPtFemale.setTextColor(getResources().getColor(R.color.white));
                dongtai = 0;
                break;
            case R.id.screen_shenye_male:
                screenDyAll.setTextColor(getResources().getColor(R.color.white));
                screenShenyeMale.setTextColor(getResources().getColor(R.color.orange));
                screenPtFemale.setTextColor(getResources().getColor(R.color.white));
                // The dongtai codes do not follow button order: the middle option stores 3 and the
                // last stores 1. Moving or adding buttons must keep these values.
                dongtai = 3;
                break;
            case R.id.screen_pt_female:
                screenDyAll.setTextColor(getResources().getColor(R.color.white));
                screenShenyeMale.setTextColor(getResources().getColor(R.color.white));
                screenPtFemale.setTextColor(getResources().getColor(R.color.orange));
                dongtai = 1;
                break;
        }
    }
}
