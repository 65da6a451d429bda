/*
 * Hosts a ChosenPositionGridFragment inside the shared fragment layout, below an action bar with a
 * back button and a title.
 */
package com.solbevia.yuezu.activity.myself;

import android.os.Bundle;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.fragment.order.ChosenPositionGridFragment;
import com.solbevia.yuezu.view.ActionBar;

public class ChosenPositionGridActivity extends BaseActivity {

    private ChosenPositionGridFragment chosenPositionGridFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        ActionBar.showBack(this, "返回");
        ActionBar.setTitle(this, "房台列表");
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the one already added, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            chosenPositionGridFragment = new ChosenPositionGridFragment();
            getFragmentManager().beginTransaction()
                    .add(R.id.activity_fragment_frame, chosenPositionGridFragment).show(chosenPositionGridFragment)
                    .commit();
        }
    }
}
