package com.solbevia.yuezu.fragment.main;

import android.app.Activity;
import android.app.Fragment;

/**
 * Base of the android.app.Fragment screens (ListFragment, the seat pickers): the twin of
 * BaseSupportFragment for the framework Fragment, with the same toast helper.
 */
public class BaseFragment extends Fragment {

    /**
     * Toast提示信息--TXT (the custom toast of BaseSupportFragment)
     */
    public void showString(Activity mContext, String msg) {
        BaseSupportFragment.showShortToast(mContext, msg);
    }
}
