/*
 * Hosts a NearbyActivityFragment in activity_fragment_frame and titles the screen from the
 * "activityType" extra. A value of 1, which is also the default when the extra is absent, gives
 * "活动专区", and any other value gives "精选活动". The fragment is added only on first creation. After
 * recreation, the code looks up the fragment the FragmentManager restored, so a second copy is not
 * added.
 */
package com.solbevia.yuezu.activity.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.fragment.main.NearbyActivityFragment;
import com.solbevia.yuezu.view.ActionBar;

public class ActivityActivity extends FragmentActivity {

    private int activityType;
    private NearbyActivityFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        activityType = getIntent().getIntExtra("activityType", 1);
        ActionBar.setTitle(this, activityType == 1 ? "活动专区" : "精选活动");
        ActionBar.showBack(this, "返回");
        if (savedInstanceState == null) {
            fragment = new NearbyActivityFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.activity_fragment_frame, fragment).show(fragment).commit();
        } else {
            fragment = (NearbyActivityFragment) getSupportFragmentManager().findFragmentById(R.id.activity_fragment_frame);
        }
    }

}
