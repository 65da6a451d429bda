/*
 * Hosts three nearby-list pages in a ViewPager under three tab labels with underline indicators,
 * plus an add button. onCreateView inflates and binds the layout, and onViewCreated fills the
 * pager and opens page pagerInt. After that, the page listener recolours the tabs, toggles the add
 * button and broadcasts the selected index under the SearchNearby action. Tapping a tab moves the
 * pager, which fires that listener; tapping add opens a popup that starts the post screen with a
 * type code.
 */
package com.solbevia.yuezu.fragment.find;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.find.NearbyDynamicPostActivity;
import com.solbevia.yuezu.adapter.MyViewPagerAdapter;
import com.solbevia.yuezu.fragment.main.BaseSupportFragment;
import com.solbevia.yuezu.fragment.myself.ActivityIJoinedFragment;
import com.solbevia.yuezu.fragment.myself.ActivityIStartedFragment;
import com.solbevia.yuezu.fragment.myself.ActivityInvitedFragment;
import com.solbevia.yuezu.popupwindow.MyDynamicPopupWindow;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.DensityUtil;
import com.solbevia.yuezu.utils.MyBroadcastAction;

import java.util.ArrayList;

public class MainActivityFragment extends BaseSupportFragment {

    private View view;
    public ActivityInvitedFragment invitedFragment;
    public ActivityIStartedFragment iStartedFragment;
    public ActivityIJoinedFragment iJoinedFragment;
    @Bind(R.id.activity_istarted)
    TextView activityIstarted;
    @Bind(R.id.activity_heinvitation)
    TextView activityHeinvitation;
    @Bind(R.id.activity_ijoined)
    TextView activityIjoined;
    @Bind(R.id.activity_istarted_view)
    View activityIstartedView;
    @Bind(R.id.activity_heinvitation_view)
    View activityHeinvitationView;
    @Bind(R.id.activity_ijoined_view)
    View activityIjoinedView;
    @Bind(R.id.main_nearby_viewpager)
    ViewPager nearbyViewpager;
    @Bind(R.id.actionbar_add)
    ImageView actionbarAdd;

    /**
     * Index of the selected pager page, starting at 1 so the middle page (the person list) opens
     * first; it is also the value sent as the pagerInt extra.
     */
    public int pagerInt = 1;
    private Intent MyBroadcast;
    private boolean isShow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_activity, null);
        // On API 19 and above the status bar is made translucent, so content would draw under it;
        // the 20dp top padding on activity_line moves the header below the bar.
        if (Build.VERSION.SDK_INT >= 19) {
            //19表示4.4
            //透明状态栏
            View viewListView = view.findViewById(R.id.activity_line);
            viewListView.setPadding(0, DensityUtil.dip2px(getActivity(), 20), 0, 0);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Keeps tab styling, the add button and the broadcast in step with the page the pager settles
     * on; it reads the bound views, so it only works between bind and unbind.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Starts from a neutral state: add hidden, all indicators invisible, all labels gray;
            // the switch then lights one indicator and one label for the new page.
            actionbarAdd.setVisibility(View.GONE);
            pagerInt = arg0;
            activityIstartedView.setVisibility(View.INVISIBLE);
            activityHeinvitationView.setVisibility(View.INVISIBLE);
            activityIjoinedView.setVisibility(View.INVISIBLE);
            activityIstarted.setTextColor(getResources().getColor(R.color.gray));
            activityHeinvitation.setTextColor(getResources().getColor(R.color.gray));
            activityIjoined.setTextColor(getResources().getColor(R.color.gray));
            pagerInt = arg0;
            switch (arg0) {
                case 0:
                    activityHeinvitationView.setVisibility(View.VISIBLE);
                    activityIjoined.setTextColor(getResources().getColor(R.color.white));
                    // The add button appears only for a logged-in user, meaning a non-null,
                    // non-empty LOGIN_TOKEN; page 1 never shows it.
                    if (Constant.LOGIN_TOKEN != null && !Constant.LOGIN_TOKEN.equals("")) {
                        actionbarAdd.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    activityIstartedView.setVisibility(View.VISIBLE);
                    activityIstarted.setTextColor(getResources().getColor(R.color.white));
                    break;
                case 2:
                    activityIjoinedView.setVisibility(View.VISIBLE);
                    activityHeinvitation.setTextColor(getResources().getColor(R.color.white));
                    if (Constant.LOGIN_TOKEN != null && !Constant.LOGIN_TOKEN.equals("")) {
                        actionbarAdd.setVisibility(View.VISIBLE);
                    }
                    break;

            }
            // Receivers of SearchNearby get the new index; for example, swiping to the last page
            // sends pagerInt 2.
            MyBroadcast = new Intent();
            MyBroadcast.setAction(MyBroadcastAction.getInitialize().SearchNearby);
            MyBroadcast.putExtra("pagerInt", pagerInt);
            getActivity().sendBroadcast(MyBroadcast);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ArrayList<Fragment> fragmentlist = new ArrayList<Fragment>();
        fragmentlist.add(new NearbyInviteListFragment());
        fragmentlist.add(new NearbyPersonListNewFragment());
        fragmentlist.add(new NearbyDynamicListFragment());

        // A limit of 2 keeps both neighbours of any page alive, so with three pages none is
        // destroyed while swiping.
        nearbyViewpager.setOffscreenPageLimit(2);

        nearbyViewpager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager(), fragmentlist));
        // The listener is attached after this call, so onPageSelected does not fire for the
        // starting page; the broadcast below sends the default index 1 in its place.
        nearbyViewpager.setCurrentItem(pagerInt);
        actionbarAdd.setVisibility(View.GONE);

        nearbyViewpager.setOnPageChangeListener(new MyOnPageChangeListener());
        MyBroadcast = new Intent();
        MyBroadcast.setAction(MyBroadcastAction.getInitialize().SearchNearby);
        MyBroadcast.putExtra("pagerInt", pagerInt);
        getActivity().sendBroadcast(MyBroadcast);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Tab ids map to pages: activity_ijoined to 0, activity_istarted to 1, activity_heinvitation
     * to 2. When the page actually changes, setCurrentItem triggers onPageSelected for the styling
     * and the broadcast.
     */
    @OnClick({R.id.activity_istarted, R.id.activity_heinvitation, R.id.activity_ijoined, R.id.actionbar_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_ijoined:
                nearbyViewpager.setCurrentItem(0);
                break;
            case R.id.activity_istarted:
                nearbyViewpager.setCurrentItem(1);
                break;
            case R.id.activity_heinvitation:
                nearbyViewpager.setCurrentItem(2);
                break;
            case R.id.actionbar_add:
                // The anonymous popup subclass is anchored to the tapped button; each of its three
                // callbacks starts NearbyDynamicPostActivity with request code 0 and a type extra
                // of 3, 2 or 1.
                new MyDynamicPopupWindow(getActivity(), view) {
                    @Override
                    public void NightListener() {
                        startActivityForResult(new Intent(getActivity(), NearbyDynamicPostActivity.class).putExtra("type", 3), 0);
                    }

                    @Override
                    public void InviteListener() {
                        startActivityForResult(new Intent(getActivity(), NearbyDynamicPostActivity.class).putExtra("type", 2), 0);
                    }

                    @Override
                    public void CommonListener() {
                        startActivityForResult(new Intent(getActivity(), NearbyDynamicPostActivity.class).putExtra("type", 1), 0);
                    }
                };
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
    }

    /**
     * Shows the add button after a login on pages 0 or 2, the same pages where onPageSelected
     * allows it; it does not recheck the token.
     */
    @Override
    public void MyBroadcastLogin(Intent msg) {
        if (pagerInt == 0 || pagerInt == 2) {
            actionbarAdd.setVisibility(View.VISIBLE);
        }

    }
}
