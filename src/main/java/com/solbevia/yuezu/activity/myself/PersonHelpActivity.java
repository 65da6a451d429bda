/*
 * Shows the help menu and opens one screen per row, holding no state and reading no extras.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.interaction.SignRewardActivity;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.view.ActionBar;

/**
 * Help and feedback: the common questions (PersoncommonproblemActivity, each answer then opens in
 * SignRewardActivity), the sign-in reward rules (SignRewardActivity without extras) and the
 * feedback form (PersonFeedbackActivity).
 */
public class PersonHelpActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_help);
        BaseInit();
        ActionBar.setTitle(this, "帮助与反馈");
        ActionBar.showBack(this, "返回");
        // All three rows share the one onClick, which tells them apart by view id.
        findViewById(R.id.help_common_problem).setOnClickListener(this);
        findViewById(R.id.help_sign_reward).setOnClickListener(this);
        findViewById(R.id.help_feedback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An unlisted id does nothing; each row starts its screen without extras and without
        // waiting for a result.
        switch (v.getId()) {
            case R.id.help_common_problem:
                startActivity(new Intent(this, PersoncommonproblemActivity.class));
                break;
            case R.id.help_sign_reward:
                startActivity(new Intent(this, SignRewardActivity.class));
                break;
            case R.id.help_feedback:
                startActivity(new Intent(this, PersonFeedbackActivity.class));
                break;
        }
    }
}
