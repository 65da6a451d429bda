/*
 * Live section screen with a header of three text tabs over a ViewPager. The pager holds the
 * scene, anchor and record list fragments at indices 0, 1 and 2. Tapping a tab moves the pager,
 * and each page change restyles the header: the selected tab gets its underline and white text,
 * the others go gray. The pager opens on the anchor tab. A further header button launches another
 * installed app.
 */
package com.solbevia.yuezu.fragment.live;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.adapter.MyViewPagerAdapter;
import com.solbevia.yuezu.fragment.main.BaseSupportFragment;
import com.solbevia.yuezu.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MainLiveFragment extends BaseSupportFragment {

    @Bind(R.id.sceneLiveTv)
    TextView sceneLiveTv;
    @Bind(R.id.anchorLiveTv)
    TextView anchorLiveTv;
    @Bind(R.id.sceneLineTv)
    View sceneLineTv;
    @Bind(R.id.anchorLineTv)
    View anchorLineTv;
    @Bind(R.id.activity_line)
    LinearLayout activityLine;
    @Bind(R.id.livePager)
    ViewPager livePager;
    /**
     * Starting page. It is updated on every page change but only read once, when the pager is
     * first set up.
     */
    int pagerIndex = 1;
    @Bind(R.id.recordLiveTv)
    TextView recordLiveTv;
    @Bind(R.id.live_activity_ican)
    TextView liveActivityIcan;
    @Bind(R.id.recordLineTv)
    View recordLineTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_live_activity, null);
        // On API 19 and later the status bar is made translucent so content draws beneath it. The
        // 20 dp top padding keeps the header row below the bar.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.activity_line);
            linearLayout.setPadding(0, DensityUtil.dip2px(getActivity(), 20), 0, 0);
            Window w = getActivity().getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order here fixes the tab indices that onClick and onPageSelected rely on.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new SceneLiveFragment());
        fragmentList.add(new AnchorLiveFragment());
        fragmentList.add(new RecordLiveFragment());
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not recreate the lists.
        livePager.setOffscreenPageLimit(2);
        livePager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager(), fragmentList));
        // Selected before the listener is attached, so this listener does not restyle the header
        // for the initial page.
        livePager.setCurrentItem(pagerIndex);
        livePager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.sceneLiveTv, R.id.anchorLiveTv, R.id.recordLiveTv, R.id.live_activity_ican})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sceneLiveTv:
                livePager.setCurrentItem(0);
                break;
            case R.id.anchorLiveTv:
                livePager.setCurrentItem(1);
                break;
            case R.id.recordLiveTv:
                livePager.setCurrentItem(2);
                break;
            case R.id.live_activity_ican:
                // Looks up the other app's launch intent by package name. The lookup yields null
                // when that app is not installed, and then a message is shown instead.
                Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(
                        "com.huifeng.bufu");
                if (intent != null) {
                    startActivity(intent);
                } else {
                    showString(getActivity(), "您还未安装<不服>APP");
                }
                break;
        }
    }

    /**
     * An inner class, so it reaches the fragment's bound views and pagerIndex directly.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            pagerIndex = position;
            // All underlines and labels are reset before the selected one is highlighted.
            // INVISIBLE keeps each underline's space, so the tabs do not shift.
            sceneLineTv.setVisibility(View.INVISIBLE);
            anchorLineTv.setVisibility(View.INVISIBLE);
            recordLineTv.setVisibility(View.INVISIBLE);
            sceneLiveTv.setTextColor(getResources().getColor(R.color.gray));
            anchorLiveTv.setTextColor(getResources().getColor(R.color.gray));
            recordLiveTv.setTextColor(getResources().getColor(R.color.gray));
            pagerIndex = position;
            switch (position) {
                case 0:
                    sceneLineTv.setVisibility(View.VISIBLE);
                    sceneLiveTv.setTextColor(getResources().getColor(R.color.white));
                    break;
                case 1:
                    anchorLineTv.setVisibility(View.VISIBLE);
                    anchorLiveTv.setTextColor(getResources().getColor(R.color.white));
                    break;
                case 2:
                    recordLineTv.setVisibility(View.VISIBLE);
                    recordLiveTv.setTextColor(getResources().getColor(R.color.white));
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
