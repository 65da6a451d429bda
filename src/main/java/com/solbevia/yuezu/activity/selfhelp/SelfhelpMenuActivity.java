/*
 * Hosts the self-service ordering menu as a single FragmentMenuOne inside R.id.top, with
 * translucent status and navigation bars on KitKat and later. On finish it zeroes the shared cart
 * count and total price kept as static fields in MenuUtils.
 */
package com.solbevia.yuezu.activity.selfhelp;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.fragment.selfhelp.FragmentMenuOne;
import com.solbevia.yuezu.utils.MenuUtils;

/**
 * 功能描述：自助点单菜单
 */

public class SelfhelpMenuActivity extends BaseActivity {

    public FragmentMenuOne fragmentMenuOne;
    public Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfhelp_menu);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // The fragment is added into R.id.top (or the restored one is reused) and kept in
        // mFragment as the current one.
        if (savedInstanceState == null) {
            fragmentMenuOne = new FragmentMenuOne();
            getFragmentManager().beginTransaction().add(R.id.top, fragmentMenuOne).show(fragmentMenuOne).commit();
        } else {
            // After recreation the fragment manager has already restored the fragment in R.id.top,
            // so it is looked up rather than added again, which would stack a second copy.
            fragmentMenuOne = (FragmentMenuOne) getFragmentManager().findFragmentById(R.id.top);
        }

        mFragment = fragmentMenuOne;

    }

    @Override
    public void finish() {
        super.finish();
        // MenuUtils holds the cart count and total in static fields that outlive this activity;
        // zeroing them here makes the next menu start from an empty cart.
        MenuUtils.shopCountNum = 0;
        MenuUtils.totalpriceInt = 0.0F;
    }

}
