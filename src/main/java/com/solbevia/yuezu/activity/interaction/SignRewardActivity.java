/*
 * Shows a screen whose content depends on the type extra: type 1 fills the title and the first
 * line from a HelpQuestionModel passed in the intent, and any other type reveals all five text
 * lines with the text the layout already defines.
 */
package com.solbevia.yuezu.activity.interaction;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.model.HelpQuestionModel;
import com.solbevia.yuezu.view.ActionBar;

public class SignRewardActivity extends BaseActivity {
    /**
     * These fields are not private because the view binder in the same package assigns them
     * directly.
     */
    @Bind(R.id.question_title)
    TextView questionTitle;
    @Bind(R.id.one)
    TextView one;
    @Bind(R.id.two)
    TextView two;
    @Bind(R.id.three)
    TextView three;
    @Bind(R.id.four)
    TextView four;
    @Bind(R.id.five)
    TextView five;
    private int type;
    private HelpQuestionModel helpQuestionModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because bind looks the annotated
        // views up inside it.
        setContentView(R.layout.activity_sign_reward);
        ButterKnife.bind(this);
        ActionBar.setTitle(this, "签到奖励");
        ActionBar.showBack(this, "返回");
        helpQuestionModel = (HelpQuestionModel) getIntent().getSerializableExtra("helpQuestionModel");
        type = getIntent().getIntExtra("type", 0);
        // The type defaults to 0 when the extra is absent, which takes the else branch; with type
        // 1 but no model, nothing is filled in or made visible.
        if (type == 1) {
            if (helpQuestionModel != null) {
                questionTitle.setText(helpQuestionModel.question);
                one.setVisibility(View.VISIBLE);
                one.setText(helpQuestionModel.answer);
            }
        } else {
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.VISIBLE);
            three.setVisibility(View.VISIBLE);
            four.setVisibility(View.VISIBLE);
            five.setVisibility(View.VISIBLE);
        }
    }
}
