/*
 * Hosts one of three activity-list fragments in a single frame, picked by the intent extra "type":
 * 1 for started, 2 for invited, 3 for joined. Each case sets the matching title. Any other value
 * leaves the frame empty with only the back button.
 */
package com.solbevia.yuezu.activity.myself;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.fragment.myself.ActivityIJoinedFragment;
import com.solbevia.yuezu.fragment.myself.ActivityIStartedFragment;
import com.solbevia.yuezu.fragment.myself.ActivityInvitedFragment;
import com.solbevia.yuezu.view.ActionBar;

/**
 * 我参与活动
 */
public class ActivityIJoinedActivity extends FragmentActivity {

    private ActivityIStartedFragment activityIStartedFragment;
    private ActivityInvitedFragment activityInvitedFragment;
    private ActivityIJoinedFragment activityIJoinedFragment;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // Defaults to 0 when the extra is missing. 0 matches no case, so no fragment and no title
        // are set.
        type = getIntent().getIntExtra("type", 0);
        ActionBar.showBack(this, "返回");

        switch (type) {
            case 1:
                ActionBar.setTitle(this, "我发起的");
                activityIStartedFragment = new ActivityIStartedFragment();
                // The fragment is added only on first creation. After a recreation the fragment
                // manager restores the fragment it added before, and adding again would stack a
                // duplicate in the frame.
                if (savedInstanceState == null) {
                    getSupportFragmentManager().beginTransaction().add(R.id.activity_fragment_frame, activityIStartedFragment).show(activityIStartedFragment).commit();
                }
                break;
            case 2:
                ActionBar.setTitle(this, "被邀约的");
                activityInvitedFragment = new ActivityInvitedFragment();

                if (savedInstanceState == null) {
                    getSupportFragmentManager().beginTransaction().add(R.id.activity_fragment_frame, activityInvitedFragment).show(activityInvitedFragment).commit();
                }
                break;
            case 3:
                ActionBar.setTitle(this, "我参与的");
                activityIJoinedFragment = new ActivityIJoinedFragment();

                if (savedInstanceState == null) {
                    getSupportFragmentManager().beginTransaction().add(R.id.activity_fragment_frame, activityIJoinedFragment).show(activityIJoinedFragment).commit();
                }
                break;

        }
    }
}
