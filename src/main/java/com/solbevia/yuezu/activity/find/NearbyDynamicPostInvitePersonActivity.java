/*
 * Hosts a two-page pager for choosing people to invite, with a nearby page and a follow page,
 * switched by tapping a tab label or by swiping. onCreate reads the type extra, binds views, wires
 * the action bar's back and filter actions, then installs the adapter and a page listener that
 * restyles the tabs. The back action and the hardware back key run the same type-dependent exit: a
 * result for type 1 or 2, a broadcast for type 4, then finish.
 */
package com.solbevia.yuezu.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.order.LocatingInformationActivity;
import com.solbevia.yuezu.activity.order.LocationOrderConfirmActivity;
import com.solbevia.yuezu.fragment.find.InvitePersonMyFollowFragment;
import com.solbevia.yuezu.fragment.find.InvitePersonNearbyFragment;
import com.solbevia.yuezu.popupwindow.MyTwoPopupWindow;
import com.solbevia.yuezu.utils.MyBroadcastAction;
import com.solbevia.yuezu.view.ActionBar;

import java.util.ArrayList;

/*           发布动态中的邀请好友页面                 */
public class NearbyDynamicPostInvitePersonActivity extends FragmentActivity {
    @Bind(R.id.dynamic_post_viewpager)
    ViewPager dynamicPostViewpager;

    /**
     * Holds the pages in pager order, with InvitePersonNearbyFragment at index 0 and
     * InvitePersonMyFollowFragment at index 1. The adapter reads this same list.
     */
    public ArrayList<Fragment> fragmentList;
    @Bind(R.id.post_nearby_person)
    TextView postNearbyPerson;
    @Bind(R.id.post_follow_person)
    TextView postFollowPerson;
    @Bind(R.id.post_follow_person_view)
    View postFollowPersonView;
    @Bind(R.id.post_nearby_person_view)
    View postNearbyPersonView;
    /**
     * Caller-supplied mode read from the type extra, default 0. It chooses what happens on
     * leaving: 1 and 2 set results, 4 broadcasts, and anything else just finishes.
     */
    private int type;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_dynamic_post_person);
        type = getIntent().getIntExtra("type", 0);
        ButterKnife.bind(this);
        ActionBar.setTitle(this, "邀请好友");
        ActionBar.showBack(this, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller gets result code 3 for type 1 and result code 1 for type 2, with the
                // Intent passed as the data for its onActivityResult. Other types leave the result
                // unset.
                if (type == 1) {
                    NearbyDynamicPostInvitePersonActivity.this.
                            setResult(3, new Intent(NearbyDynamicPostInvitePersonActivity.this, LocatingInformationActivity.class));
                } else if (type == 2) {
                    NearbyDynamicPostInvitePersonActivity.this.
                            setResult(1, new Intent(NearbyDynamicPostInvitePersonActivity.this, LocationOrderConfirmActivity.class));
                } else if (type == 4) {
                    // For type 4 no result is set; instead a broadcast with this action goes to
                    // whatever receivers are registered for it.
                    Intent intent = new Intent();
                    intent.setAction("com.solbevia.yuezu.dynamic.invite");
                    sendBroadcast(intent);
                }
                finish();
            }
        });
        ActionBar.setRightText(this, "筛选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored on the pager and offers a sex filter. Each of its three
                // callbacks broadcasts the SearchSex action with a sex extra: allClickListener
                // sends 0, oneClickListener sends 1 and twoClickListener sends 2.
                new MyTwoPopupWindow(NearbyDynamicPostInvitePersonActivity.this, dynamicPostViewpager, "根据性别筛选", "男", "女") {
                    @Override
                    public void allClickListener() {
                        intent = new Intent();
                        intent.setAction(MyBroadcastAction.getInitialize().SearchSex);
                        intent.putExtra("sex", 0);
                        sendBroadcast(intent);
                    }

                    @Override
                    public void oneClickListener() {
                        intent = new Intent();
                        intent.setAction(MyBroadcastAction.getInitialize().SearchSex);
                        intent.putExtra("sex", 1);
                        sendBroadcast(intent);
                    }

                    @Override
                    public void twoClickListener() {
                        intent = new Intent();
                        intent.setAction(MyBroadcastAction.getInitialize().SearchSex);
                        intent.putExtra("sex", 2);
                        sendBroadcast(intent);
                    }
                };

            }
        });
        fragmentList = new ArrayList<>();

        fragmentList.add(new InvitePersonNearbyFragment());
        fragmentList.add(new InvitePersonMyFollowFragment());
        // FragmentPagerAdapter asks getItem for a page only when its FragmentManager holds no
        // fragment for that position, so these instances are used when the pages are first
        // created.
        dynamicPostViewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        dynamicPostViewpager.setCurrentItem(0);
        // Attached after setCurrentItem(0), so it fires only on later page changes and does not
        // style the first tab itself.
        dynamicPostViewpager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    @OnClick({R.id.post_nearby_person, R.id.post_follow_person})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.post_nearby_person:
                dynamicPostViewpager.setCurrentItem(0);
                break;
            case R.id.post_follow_person:
                dynamicPostViewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Serves pages straight from the list passed in, which is the activity's fragmentList. The
     * page count is therefore that list's size, 2 here.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        /**
         * Sets both tabs to gray and hides both underlines first, then highlights only the
         * selected tab. For example, selecting position 1 leaves the nearby tab gray and shows the
         * follow underline with orange text. Any position other than 0 or 1 leaves both tabs
         * cleared.
         */
        @Override
        public void onPageSelected(int i) {
            postFollowPersonView.setVisibility(View.INVISIBLE);
            postNearbyPersonView.setVisibility(View.INVISIBLE);
            postFollowPerson.setTextColor(getResources().getColor(R.color.gray));
            postNearbyPerson.setTextColor(getResources().getColor(R.color.gray));
            switch (i) {
                case 0:
                    postNearbyPersonView.setVisibility(View.VISIBLE);
                    postNearbyPerson.setTextColor(getResources().getColor(R.color.orange));
                    break;
                case 1:
                    postFollowPersonView.setVisibility(View.VISIBLE);
                    postFollowPerson.setTextColor(getResources().getColor(R.color.orange));
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * Handles only the back key's down event: it repeats the back action's type logic, finishes,
     * and returns true to mark the event consumed. Every other key, and the back key's up event,
     * returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (type == 1) {
                setResult(3, new Intent(this, LocatingInformationActivity.class));
            } else if (type == 2) {
                setResult(1, new Intent(NearbyDynamicPostInvitePersonActivity.this, LocationOrderConfirmActivity.class));
            } else if (type == 4) {
                Intent intent = new Intent();
                intent.setAction("com.solbevia.yuezu.dynamic.invite");
                sendBroadcast(intent);
            }
            finish();
        } else {
            flag = false;
        }
        return flag;
    }
}
