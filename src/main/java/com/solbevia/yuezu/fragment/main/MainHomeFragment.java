/*
 * Hosts a two-tab screen: a ViewPager holding a nearby place list and a nearby activity list, with
 * two action bar labels acting as tabs. Tapping a label moves the pager. Every page change,
 * whether from a tap or a swipe, goes through MyOnPageChangeListener, which restyles the labels
 * and broadcasts the selected index. Views are bound in onCreateView and unbound in onDestroyView,
 * and the click handler and page listener rely on the fields being set between those two calls.
 */
package com.solbevia.yuezu.fragment.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.adapter.MyViewPagerAdapter;
import com.solbevia.yuezu.utils.DensityUtil;
import com.solbevia.yuezu.utils.MyBroadcastAction;

import java.util.ArrayList;

public class MainHomeFragment extends BaseSupportFragment {

    @Bind(R.id.actionbar_nearby_site)
    TextView actionbarNearbySite;
    @Bind(R.id.actionbar_nearby_person)
    TextView actionbarNearbyPerson;
    @Bind(R.id.actionbar_nearby_site_view)
    View actionbarNearbySiteView;
    @Bind(R.id.actionbar_nearby_person_view)
    View actionbarNearbyPersonView;
    @Bind(R.id.nearby_viewpager)
    ViewPager nearbyViewpager;

    private Intent MyBroadcastIntent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // Inflated with a null parent, so layout parameters declared on the root tag are not
        // applied by this call.
        View v = mInflater.inflate(R.layout.fragment_judian, null);
        // On API 19 and later the status bar is made translucent, so the action bar row is pushed
        // down by 20dp, converted to pixels, to keep it clear of the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            v.findViewById(R.id.actionbar_nearby_view_linear).setPadding(0, DensityUtil.dip2px(getActivity(), 20), 0, 0);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Must run before onViewCreated, which uses nearbyViewpager.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order of this list fixes the page indices: 0 is the place list and 1 is the activity
        // list, matching the cases in onClick and onPageSelected.
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new NearbyPlaceListFragment());
        list.add(new NearbyActivityFragment());
        nearbyViewpager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager(), list));
        // The listener is attached only after this call, so selecting page 0 here sends no
        // broadcast; the first tab styling has to come from the layout itself.
        nearbyViewpager.setCurrentItem(0);
        nearbyViewpager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.actionbar_nearby_site, R.id.actionbar_nearby_person})
    public void onClick(View v) {
        // Ids other than the two tabs fall through with no effect.
        switch (v.getId()) {
            case R.id.actionbar_nearby_site:
                nearbyViewpager.setCurrentItem(0);
                break;

            case R.id.actionbar_nearby_person:
                nearbyViewpager.setCurrentItem(1);
                break;
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            actionbarNearbySiteView.setVisibility(View.INVISIBLE);
            actionbarNearbyPersonView.setVisibility(View.INVISIBLE);
            actionbarNearbySite.setTextColor(getResources().getColor(R.color.gray));
            actionbarNearbyPerson.setTextColor(getResources().getColor(R.color.gray));
            switch (position) {
                case 0:
                    actionbarNearbySiteView.setVisibility(View.VISIBLE);
                    actionbarNearbySite.setTextColor(getResources().getColor(R.color.white));
                    break;

                case 1:
                    actionbarNearbyPersonView.setVisibility(View.VISIBLE);
                    actionbarNearbyPerson.setTextColor(getResources().getColor(R.color.white));
                    break;
            }
            // A new Intent is built on every page change; the field holds it only until it is
            // sent.
            MyBroadcastIntent = new Intent();
            MyBroadcastIntent.setAction(MyBroadcastAction.getInitialize().SearchHome);
            MyBroadcastIntent.putExtra("pagerInt", position);
            getActivity().sendBroadcast(MyBroadcastIntent);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

}
