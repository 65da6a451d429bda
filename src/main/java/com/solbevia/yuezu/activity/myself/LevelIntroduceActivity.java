/*
 * Shows a static level-introduction screen: it inflates top_level_introduce, adds a back button
 * labelled 返回 and sets the title 等级介绍, with no further logic.
 */
package com.solbevia.yuezu.activity.myself;

import android.os.Bundle;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.view.ActionBar;

public class LevelIntroduceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_level_introduce);
        ActionBar.showBack(this, "返回");
        ActionBar.setTitle(this, "等级介绍");

    }
}
