/*
 * Shows a static member-info screen from activity_member_more, with a back button, a title and a
 * transparent action bar, and lets content draw behind the system bars.
 */
package com.solbevia.yuezu.activity.myself;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.view.ActionBar;

public class PersonMemberMoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_more);
        ButterKnife.bind(this);
        ActionBar.showFragmentBack(this, "返回");
        ActionBar.setFragmentTitle(this, "普通会员");
        ActionBar.setFragmentBackground(this, R.color.transparent);
        // The translucent status and navigation flags exist only from API 19, so older devices
        // skip them.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            Window window=getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

}
