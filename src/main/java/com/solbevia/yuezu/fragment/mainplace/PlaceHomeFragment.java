/*
 * Shows the home screen of one place, taken from a PlaceModel passed in the host activity's
 * intent. onViewCreated builds the action bar with a follow toggle, and init fills the header and
 * sends the Into request. Its reply then fills the check-in strip, the adviser grid, the card, the
 * coupon, the section backgrounds and the activity pager. Every network reply, including follow
 * and cancel, goes through the nested FollowPlaceHandler, which branches on requestAction. A
 * background thread posts the current activity index every 3 seconds to a Handler that moves the
 * pager on, and onDestroyView stops both. The scroll offset sets the value passed to the
 * action-bar background helper.
 */
package com.solbevia.yuezu.fragment.mainplace;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.find.NearbyPersonDetailsActivity;
import com.solbevia.yuezu.activity.mainplace.PlaceDiscountActivity;
import com.solbevia.yuezu.activity.mainplace.PlaceSignPersonActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.activity.order.PlaceAdviserActivity;
import com.solbevia.yuezu.adapter.GallerySignPrettyAdapter;
import com.solbevia.yuezu.adapter.MyViewPagerAdapter;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.fragment.main.BaseSupportFragment;
import com.solbevia.yuezu.model.AdviserModel;
import com.solbevia.yuezu.model.MyFollowModel;
import com.solbevia.yuezu.model.PlaceActivityModel;
import com.solbevia.yuezu.model.PlaceIntoModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.VipCardRemarkModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.topic.MyPhotoActivity;
import com.solbevia.yuezu.utils.DensityUtil;
import com.solbevia.yuezu.utils.MyBroadcastAction;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolder;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;
import com.solbevia.yuezu.view.MyScrollView;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;

public class PlaceHomeFragment extends BaseSupportFragment {
    /**
     * Root view inflated in onCreateView; the ActionBar helper calls and every lookup in init
     * search within it, so it must be set before onViewCreated and init run.
     */
    private View view;
    /**
     * Read from the host activity's intent in onViewCreated; the listeners, the follow calls and
     * the Into request all use its placeId, so a missing extra makes the first field access throw.
     */
    private PlaceModel placeModel;
    private MyScrollView fragmentPlaceHomeScroll;
    private ViewPager place_home_activity;
    private GridView adviserPopularityGridview;
    private LinearLayout place_home_content_more;
    private TextView place_home_content_more_text;
    /**
     * Index of the activity page in view; the page-change listener and the timer handler write it,
     * and the background thread reads it when it builds each message.
     */
    private int PlaceActivityIndex;
    private RecyclerView signPrettyView;
    private ImageView prettyMore;
    private TextView placeOnlineNum;
    /**
     * Taken from the Into reply's beautyList; item clicks index into it by adapter position.
     */
    private List<MyFollowModel> signPrettyModel;
    private GallerySignPrettyAdapter gallerySignPrettyAdapter;
    private PlaceIntoModel placeIntoModel;
    private ImageView cardImage;
    private TextView placeHomeCardRemark;
    /**
     * Card remark entries from the Into reply, joined into one text block.
     */
    private List<VipCardRemarkModel> RemarkList;
    private LinearLayout placeHomeCardLayout;
    private LinearLayout placeHomeDiscountlayout;
    private ImageView discountLogo;
    private TextView discountRemark,discountActualmoney,discountTypename,timeTerm;
    private LinearLayout discountBg;
    /**
     * One client shared by the Into request and by every follow or cancel request this fragment
     * sends.
     */
    private AsyncHttpClient asyncHttpClient;
    private List<AdviserModel> adviserModelList;
    private ImageView placeHomeContentImg,placeHomeDiscountBg,placeHomeAdviserBg;
    private LinearLayout placeHomeActivityLinear;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout parameters are not resolved
        // against container.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_place_home, null);
        // On API 19 and above the list container gets 20 dp of top padding, converted to pixels by
        // DensityUtil; on older versions it keeps the layout's own padding.
        if (Build.VERSION.SDK_INT >= 19) {
            view.findViewById(R.id.fragment_list_fragment).setPadding(0, DensityUtil.dip2px(getActivity(), 20), 0, 0);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Has to run before the ActionBar calls and init, since they all read placeModel.
        placeModel= (PlaceModel) getActivity().getIntent().getSerializableExtra("placeModel");
         asyncHttpClient = new AsyncHttpClient();
        //退出
        ActionBar.setPlaceHomeTopBack(view, "退出场所", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        //场所标题
        ActionBar.setPlaceHomeTopTitle(view,placeModel.placeName);
        //关注和取消关注
        if(placeModel.isFollow==0){
            ActionBar.setPlaceHomeRightText(view, "关注", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The right text stays unclickable until a reply arrives; onSuccess for 1008
                    // and 1009 and every onFailure make it clickable again, so repeated taps
                    // cannot send more requests while one is pending.
                    getActivity().findViewById(R.id.actionbar_right_text).setClickable(false);
                    PlaceApi.FollowPlace(asyncHttpClient,new FollowPlaceHandler(),placeModel.placeId);
                }
            });
        }else{
            ActionBar.setPlaceHomeRightText(view, "取消关注", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().findViewById(R.id.actionbar_right_text).setClickable(false);
                    PlaceApi.CancleFollowPlace(asyncHttpClient,new FollowPlaceHandler(),placeModel.placeId);
                }
            });
        }
        // Starts the background value at 0, which matches an unscrolled page; the scroll listener
        // raises it from there.
        ActionBar.setPlaceHomeBackgroundBlack(view,0);
        init();
    }

    /**
     * Looks up the header and section views, wires the navigation listeners, fills the header from
     * placeModel and sends the Into request last. The view fields set here must be assigned before
     * that reply reaches FollowPlaceHandler, which writes into them.
     */
    private void init(){
        ImageView placeLogo= (ImageView) ViewHolderUtil.ViewHolder.get(view, R.id.place_logo);
        TextView placeName= (TextView) ViewHolderUtil.ViewHolder.get(view, R.id.place_name);
        TextView placeAddress= (TextView) ViewHolderUtil.ViewHolder.get(view, R.id.place_address);
        TextView placePersonAvg= (TextView) ViewHolderUtil.ViewHolder.get(view, R.id.place_person_avg);
        final TextView placeExplain= (TextView) ViewHolderUtil.ViewHolder.get(view, R.id.place_explain);
        ImageView placeLogoBg= (ImageView) ViewHolderUtil.ViewHolder.get(view, R.id.place_logo_bg);
        adviserPopularityGridview=(GridView)ViewHolderUtil.ViewHolder.get(view,R.id.adviser_popularity_gridview);
        LinearLayout place_main_discount= (LinearLayout) ViewHolderUtil.ViewHolder.get(view, R.id.place_main_discount);
        LinearLayout place_main_adviser= (LinearLayout) ViewHolderUtil.ViewHolder.get(view, R.id.place_main_adviser);
        placeOnlineNum= (TextView) ViewHolderUtil.ViewHolder.get(view, R.id.place_online_num);
        signPrettyView=(RecyclerView)ViewHolderUtil.ViewHolder.get(view,R.id.sign_pretty_view);
        prettyMore=(ImageView)ViewHolderUtil.ViewHolder.get(view,R.id.pretty_more);
        cardImage=(ImageView)ViewHolderUtil.ViewHolder.get(view,R.id.card_image);
        placeHomeCardRemark= (TextView) ViewHolderUtil.ViewHolder.get(view, R.id.place_home_card_remark);
        placeHomeCardLayout= (LinearLayout) ViewHolderUtil.ViewHolder.get(view, R.id.place_home_card_layout);
        placeHomeDiscountlayout= (LinearLayout) ViewHolderUtil.ViewHolder.get(view, R.id.place_home_discount_layout);
        discountLogo= (ImageView) ViewHolderUtil.ViewHolder.get(view, R.id.discount_logo);
        discountRemark= (TextView) ViewHolderUtil.ViewHolder.get(view, R.id.place_home_discount_remark);
        discountActualmoney= (TextView) ViewHolderUtil.ViewHolder.get(view, R.id.discount_actualmoney);
        discountTypename= (TextView) ViewHolderUtil.ViewHolder.get(view, R.id.discount_typename);
        timeTerm= (TextView) ViewHolderUtil.ViewHolder.get(view, R.id.timeterm);
        discountBg= (LinearLayout) ViewHolderUtil.ViewHolder.get(view, R.id.discount_bg);
        placeHomeContentImg= (ImageView) ViewHolderUtil.ViewHolder.get(view, R.id.place_home_content_img);
        placeHomeDiscountBg= (ImageView) ViewHolderUtil.ViewHolder.get(view, R.id.place_home_discount_bg);
        placeHomeAdviserBg= (ImageView) ViewHolderUtil.ViewHolder.get(view, R.id.place_home_adviser_bg);

        // Horizontal layout so the check-in avatars scroll sideways in one row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        signPrettyView.setLayoutManager(linearLayoutManager);
        // The check-in and discount screens get only the place id; the adviser screen below gets
        // the whole placeModel.
        prettyMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PlaceSignPersonActivity.class)
                        .putExtra("placeId",placeModel.placeId));
            }
        });
        place_main_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PlaceDiscountActivity.class)
                        .putExtra("placeId",placeModel.placeId));
            }
        });
        place_main_adviser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PlaceAdviserActivity.class)
                        .putExtra("placeModel",placeModel));
            }
        });

        // The logo is loaded only when its URL is set.
        if(placeModel.logo!=null){
            PicassoUtil.load(getActivity(),placeLogo,placeModel.logo);
        }
        // Only the first thumbnail is used, blurred, as the header background; a null or empty
        // thumbImgs leaves it unset.
        if(placeModel.thumbImgs!=null){
            if(placeModel.thumbImgs.length>0){
                PicassoUtil.loadBlur(getActivity(),placeLogoBg,placeModel.thumbImgs[0]);
            }
        }
        placeName.setText(placeModel.placeName);
        placeAddress.setText(placeModel.streetAddr);
        placePersonAvg.setText("人均："+placeModel.avgMoney);
        placeExplain.setText(placeModel.description);
        // Tapping the blurred header opens the photo viewer with the full imgs array, not the
        // thumbnails.
        placeLogoBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyPhotoActivity.class)
                        .putExtra("urls",placeModel.imgs));
            }
        });

        place_home_activity= (ViewPager) ViewHolder.get(view,R.id.place_home_activity);
        placeHomeActivityLinear= (LinearLayout) ViewHolder.get(view,R.id.place_home_activity_linear);


        fragmentPlaceHomeScroll= (MyScrollView) ViewHolder.get(view,R.id.fragment_place_home_scroll);
        // Maps the vertical offset t to the action-bar background value, so the bar fills in as
        // the page scrolls up.
        fragmentPlaceHomeScroll.setOnScrollListener(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The value is t plus one, capped at 255: t of 0 gives 1, t of 100 gives 101, and
                // t of 254 or more gives 255.
                if(t<255){
                    ActionBar.setPlaceHomeBackgroundBlack(view,t+1);
                }else{
                    ActionBar.setPlaceHomeBackgroundBlack(view,255);
                }

            }
        });

        place_home_content_more= (LinearLayout) view.findViewById(R.id.place_home_content_more);
        place_home_content_more_text= (TextView) view.findViewById(R.id.place_home_content_more_text);
        place_home_content_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between 3 and 30 visible lines; any value other than 3, including the
                // layout's starting value, goes to 3.
                placeExplain.setMaxLines(placeExplain.getMaxLines()==3?30:3);
                // Reads the line count after the toggle, so going from 3 to 30 shows the collapse
                // label and going from 30 to 3 shows the more label.
                place_home_content_more_text.setText(placeExplain.getMaxLines()==3?"更多":"收起");
            }
        });

        // The reply comes back under requestAction 10005026 and fills every section below the
        // header.
        PlaceApi.Into(asyncHttpClient,new FollowPlaceHandler(),placeModel.placeId);

    }

    /**
     * Hiding forces the bar to full value 255 and showing resets it to 0, whatever the current
     * scroll position.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            ActionBar.setPlaceHomeBackgroundBlack(view,255);
        }else{
            ActionBar.setPlaceHomeBackgroundBlack(view,0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaves the bar at 255 while the fragment is paused.
        ActionBar.setPlaceHomeBackgroundBlack(view,255);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The interrupt breaks the thread out of sleep with InterruptedException, which ends its
        // loop; the field is cleared so the same thread is not interrupted twice.
        if (placeActivityThread != null) {
            placeActivityThread.interrupt();
            placeActivityThread = null;
        }
        // Drops ticks already queued, so no setCurrentItem call reaches a pager whose view has
        // been destroyed.
        placeActivityHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Rebuilt by the timer thread on each tick; the handler reads only its what field.
     */
    private Message placeActivityMsg = null;

    /**
     * Created with the fragment, so it is bound to the looper of the thread that constructs it;
     * messages are handled there.
     */
    private PlaceActivityHandler placeActivityHandler = new PlaceActivityHandler();

    private Thread placeActivityThread;

    /**
     * Moves the activity pager one page forward for each tick, wrapping from the last page to the
     * first.
     */
    class PlaceActivityHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Carries the index that was current when the tick was sent; that index is never
            // negative, so each tick passes this check.
            if (msg.what > -1) {

                // With 3 activities, what of 2 wraps to page 0, while what of 0 moves to page 1.
                if (msg.what == placeIntoModel.activitieList.size() - 1) {
                    PlaceActivityIndex = 0;
                } else {
                    PlaceActivityIndex= msg.what + 1;
                }

                // Changing the page fires onPageSelected, which writes the same index again.
                place_home_activity.setCurrentItem(PlaceActivityIndex);
            }
        }
    }

    /**
     * One handler type serves every request from this fragment; each reply's requestAction chooses
     * the branch, and onFailure applies to all of them.
     */
    class FollowPlaceHandler extends BaseAsyncHttpResponseHandler{
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            // Codes not listed here fall through without effect.
            switch (requestAction){
                case 1008:
                    // Re-enabled before the result is checked, so a failed follow still leaves the
                    // button usable.
                    getActivity().findViewById(R.id.actionbar_right_text).setClickable(true);
                    SuccModel succs = (SuccModel) data;
                    if (succs.succ) {
                        Intent intent=new Intent();
                        // Broadcasts the ISFollow action after a successful follow or cancel, so
                        // receivers elsewhere can refresh their follow state.
                        intent.setAction(MyBroadcastAction.getInitialize().ISFollow);
                        getActivity().sendBroadcast(intent);
                        showString(getActivity(),"关注成功");
                        // Swaps the label and binds a listener that sends the opposite request, so
                        // the button keeps toggling without reopening the screen.
                        ActionBar.setPlaceHomeRightText(view, "取消关注", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                    PlaceApi.CancleFollowPlace(asyncHttpClient,new FollowPlaceHandler(),placeModel.placeId);
                            }
                        });
                    } else {
                        showString(getActivity(),msg);
                    }
                    break;
                case 1009:
                    getActivity().findViewById(R.id.actionbar_right_text).setClickable(true);
                    SuccModel cancleSuccs = (SuccModel) data;
                    if (cancleSuccs.succ) {
                        Intent intent=new Intent();
                        intent.setAction(MyBroadcastAction.getInitialize().ISFollow);
                        getActivity().sendBroadcast(intent);
                        showString(getActivity(),"取消关注成功");
                        // Mirror of the follow branch: after a successful cancel the button
                        // returns to the follow label and the FollowPlace call.
                        ActionBar.setPlaceHomeRightText(view, "关注", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PlaceApi.FollowPlace(asyncHttpClient,new FollowPlaceHandler(),placeModel.placeId);
                            }
                        });
                    } else {
                        showString(getActivity(),msg);
                    }
                    break;
                case 10005026:
                    // Stored in a field because the timer handler later reads activitieList from
                    // it to find the last page.
                    placeIntoModel= (PlaceIntoModel) data;
                    // A null or empty list hides the strip; the online count and the more arrow
                    // keep their layout state.
                    if(placeIntoModel.beautyList==null||placeIntoModel.beautyList.size()==0){
                        signPrettyView.setVisibility(View.GONE);
                    }else{
                        signPrettyModel=placeIntoModel.beautyList;
                        // The count is the list size plus a suffix, so 5 entries show as 5
                        // followed by the suffix.
                        placeOnlineNum.setText(signPrettyModel.size()+"人");
                        signPrettyView.setVisibility(View.VISIBLE);
                        prettyMore.setVisibility(View.VISIBLE);
                        gallerySignPrettyAdapter = new GallerySignPrettyAdapter(getActivity(), signPrettyModel,0);
                        String[] url = new String[signPrettyModel.size()];
                        for (int i = 0; i < signPrettyModel.size(); i++) {
                            url[i] = signPrettyModel.get(i).user.thumbHeadImg;
                        }
                        gallerySignPrettyAdapter.setOnItemClickLitener(new GallerySignPrettyAdapter.OnItemClickLitener() {

                            @Override
                            public void onItemClick(View view, int position) {
                                // Opens the user behind the tapped avatar, found by adapter
                                // position in signPrettyModel.
                                startActivity(new Intent(getActivity(), NearbyPersonDetailsActivity.class).putExtra("userId", signPrettyModel.get(position).user.userId));
                            }
                        });
                        signPrettyView.setAdapter(gallerySignPrettyAdapter);
                    }
                    // The grid gets an adapter only when the list has entries; otherwise it keeps
                    // none and shows nothing.
                    if(placeIntoModel.adviserList!=null&&placeIntoModel.adviserList.size()!=0){
                        adviserModelList=placeIntoModel.adviserList;
                        adviserPopularityGridview.setFocusable(false);
                        adviserPopularityGridview.setAdapter(new AdviserPopularityAdapter(adviserModelList));
                    }
                    // A null placeCard hides the card section; a present one shows it and fills in
                    // the image and remarks when they are set.
                    if(placeIntoModel.placeCard!=null){
                        placeHomeCardLayout.setVisibility(View.VISIBLE);
                        if (placeIntoModel.placeCard.img != null) {
                            PicassoUtil.load(getActivity(),cardImage,placeIntoModel.placeCard.img);
                        }
                        if(placeIntoModel.placeCard.remark!=null&&placeIntoModel.placeCard.remark.size()!=0){
                            RemarkList=placeIntoModel.placeCard.remark;
                            // Each remark is followed by a newline, so remarks A and B become
                            // "A\nB\n"; a null or empty remark list leaves the text as it was.
                            String remark = "";
                            for(VipCardRemarkModel re:RemarkList){
                                remark = remark + re.remark + "\n";
                            }
                            placeHomeCardRemark.setText(remark);
                        }
                    }else{
                        placeHomeCardLayout.setVisibility(View.GONE);
                    }
                    // A null placeCoupon hides the coupon section; a present one fills in the
                    // background, logo, remark, amount, type name and time range.
                    if(placeIntoModel.placeCoupon!=null){
                        placeHomeDiscountlayout.setVisibility(View.VISIBLE);
                        // Types 1, 2 and 3 each select a coupon background; any other type keeps
                        // the layout's default.
                        switch (placeIntoModel.placeCoupon.type){
                            case 1:
                                discountBg.setBackgroundResource(R.mipmap.privilege_coupon);
                                break;
                            case 2:
                                discountBg.setBackgroundResource(R.mipmap.privilege_coupon_yellow);
                                break;
                            case 3:
                                discountBg.setBackgroundResource(R.mipmap.privilege_coupon_purplr);
                                break;
                        }
                        if(placeIntoModel.placeCoupon.logo!=null){
                            PicassoUtil.load(getActivity(),discountLogo,placeIntoModel.placeCoupon.logo);
                        }
                        discountRemark.setText(placeIntoModel.placeCoupon.remark);
                        discountActualmoney.setText(placeIntoModel.placeCoupon.fullMoney);
                        discountTypename.setText(placeIntoModel.placeCoupon.typeName);
                        // Shows the receive start time and end time joined by a separator
                        // character.
                        timeTerm.setText(placeIntoModel.placeCoupon.receiveStartTime+"至"+placeIntoModel.placeCoupon.receiveEndTime);
                    }else{
                        placeHomeDiscountlayout.setVisibility(View.GONE);
                    }

                    // Each section background is loaded only when its own URL is set; a null
                    // thumbIcon leaves all three as they are.
                    if(placeIntoModel.thumbIcon!=null){
                        if(placeIntoModel.thumbIcon.contentBrackground!=null){
                            PicassoUtil.load(getActivity(),placeHomeContentImg,placeIntoModel.thumbIcon.contentBrackground);
                        }
                        if(placeIntoModel.thumbIcon.couponsBrackground!=null){
                            PicassoUtil.load(getActivity(),placeHomeDiscountBg,placeIntoModel.thumbIcon.couponsBrackground);
                        }
                        if(placeIntoModel.thumbIcon.adviserBrackground!=null){
                            PicassoUtil.load(getActivity(),placeHomeAdviserBg,placeIntoModel.thumbIcon.adviserBrackground);
                        }
                    }

                    // With no activities the whole activity block is hidden and no timer thread is
                    // started.
                    if(placeIntoModel.activitieList==null||placeIntoModel.activitieList.size()==0){
                        placeHomeActivityLinear.setVisibility(View.GONE);
                    }else{
                        // Builds one child fragment per activity, each receiving its model under
                        // the placeActivityModel argument key.
                        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
                        for (PlaceActivityModel placeActivityModel : placeIntoModel.activitieList) {
                            PlaceHomeActivityFragment placeHomeActivityFragment = new PlaceHomeActivityFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("placeActivityModel", placeActivityModel);
                            placeHomeActivityFragment.setArguments(bundle);
                            fragmentList.add(placeHomeActivityFragment);
                        }
                        // Child fragment manager, since the pages are nested inside this fragment.
                        place_home_activity.setAdapter(new MyViewPagerAdapter(getChildFragmentManager(), fragmentList));
                        // Resets the shared index before the thread starts, so the first tick
                        // moves to page 1 (or stays on 0 when there is only one page).
                        PlaceActivityIndex = 0;
                        place_home_activity.setCurrentItem(0);
                        // Keeps every page alive, since size minus 1 covers all pages beside the
                        // current one; with one activity this is 0, which ViewPager raises to its
                        // minimum of 1.
                        place_home_activity.setOffscreenPageLimit(placeIntoModel.activitieList.size() - 1);
                        place_home_activity.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Keeps the shared index in step with swipes, so the next tick
                                // moves on from the page the user chose.
                                PlaceActivityIndex=position;
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        // Runs until interrupted, sending a tick every 3 seconds; only
                        // onDestroyView interrupts it.
                        Thread t = new Thread() {
                            @Override
                            public void run() {
                                super.run();

                                try {
                                    while (true) {
                                        // Interrupting during this sleep throws
                                        // InterruptedException, which ends the loop through the
                                        // catch below.
                                        sleep(3000);
                                        placeActivityMsg = new Message();
                                        // Sends the index as it is now; the handler works out the
                                        // next page on the main looper, not on this thread.
                                        placeActivityMsg.what = PlaceActivityIndex;
                                        placeActivityHandler.sendMessage(placeActivityMsg);
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        placeActivityThread = t;
                        t.start();
                    }
                    break;
                case 1065:
                    if ( ((SuccModel)data).succ) {
                       showString(getActivity(), "留言成功");
                    } else {
                        showString(getActivity(), msg);
                    }
                    break;
                case 1066:
                    if (((SuccModel)data).succ) {
                        showString(getActivity(), "点赞成功");
                    } else {
                        showString(getActivity(), msg);
                    }
                    break;
                case 1067:
                    if (((SuccModel)data).succ) {
                        showString(getActivity(), "分享成功");
                    } else {
                        showString(getActivity(), msg);
                    }
                    break;
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Re-enabled on every failure, including Into, so the follow button is never left
            // disabled.
            getActivity().findViewById(R.id.actionbar_right_text).setClickable(true);
            // A failure message that exactly matches the login prompt opens the login screen
            // instead of showing a toast.
            if (msg.equals("请先登陆")) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // REORDER_TO_FRONT brings an existing login activity in the task to the front
                // instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            } else {
                showString(getActivity(),msg);
            }
        }
    }

    /**
     * Fills the popularity grid with advisers from the Into reply, showing at most eight.
     */
    private class AdviserPopularityAdapter extends BaseAdapter{

        List<AdviserModel> adviserModelList;
        public AdviserPopularityAdapter(List<AdviserModel> adviserModelList){
            this.adviserModelList=adviserModelList;
        }

        @Override
        public int getCount() {
            // Caps the grid at eight cells: 5 advisers give 5, 12 give 8.
            return adviserModelList.size()<=8?adviserModelList.size():8;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the model; callers must index adviserModelList
            // themselves.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled view is passed in; the views inside are then looked
            // up through ViewHolderUtil.
            if(convertView==null){
                convertView=LayoutInflater.from(getActivity()).inflate(R.layout.item_person_information,null);
            }
            CornerImageView adviserImage=(CornerImageView) ViewHolderUtil.ViewHolder.get(convertView,R.id.item_person_information_avatar);
            ImageView adviserSexImage=(ImageView) ViewHolderUtil.ViewHolder.get(convertView,R.id.item_person_information_sex);
            TextView adviserName=(TextView)ViewHolderUtil.ViewHolder.get(convertView,R.id.item_person_information_nick);
            TextView adviserPopularity=(TextView) ViewHolderUtil.ViewHolder.get(convertView,R.id.item_person_popularity);
            if(adviserModelList!=null){
                PicassoUtil.load(getActivity(),adviserImage,adviserModelList.get(position).user.thumbHeadImg,R.mipmap.ic_launcher);
                // A sex value of 1 shows the male icon; every other value shows the female icon.
                adviserSexImage.setImageResource(adviserModelList.get(position).user.sex==1?R.mipmap.icon_sex_male:R.mipmap.icon_sex_female);
                adviserName.setText(adviserModelList.get(position).user.userName);
                adviserPopularity.setText("人气"+adviserModelList.get(position).popularity);
            }else{
                adviserPopularityGridview.setVisibility(View.GONE);
            }
            // Bound again on every call, so a recycled cell opens the adviser at its current
            // position, not its old one.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), NearbyPersonDetailsActivity.class)
                            .putExtra("userId",adviserModelList.get(position).user.userId));
                }
            });
            return convertView;
        }
    }
}
