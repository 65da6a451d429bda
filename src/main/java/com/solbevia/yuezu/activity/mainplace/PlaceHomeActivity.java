/*
 * Shows one place's home screen. It fills the header, address, average price and description from
 * the PlaceModel in the launching intent, then requests the place's details. From that reply it
 * fills the user heads, advisers, up to three events, opening hours, phone number and follow
 * button. Every server reply lands in FollowPlaceHandler, whose onSuccess switches on the request
 * action; the detail branch also requests the live list, and the branch for action 100 stores a
 * LiveModel and loads its cover. onClick routes section taps and sends users without a login token
 * to the login screen first. The navigation part creates a folder on external storage, initializes
 * the Baidu navigation engine with it, and plans a route to the place's coordinates once the
 * details have arrived.
 */
package com.solbevia.yuezu.activity.mainplace;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.find.NearbyPersonDetailsActivity;
import com.solbevia.yuezu.activity.interaction.InteractionActivity;
import com.solbevia.yuezu.activity.liveplace.PlaceLiveActivity;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.main.NearbyPlaceActivityListActivity;
import com.solbevia.yuezu.activity.message.MessageContactsPlaceActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.activity.order.LocatingInformationActivity;
import com.solbevia.yuezu.activity.order.PlaceAdviserActivity;
import com.solbevia.yuezu.activity.selfhelp.PlaceSelfhelpActivity;
import com.solbevia.yuezu.adapter.GalleryAdviserAdapter;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.baidu.BNDemoGuideActivity;
import com.solbevia.yuezu.baidu.Constants;
import com.solbevia.yuezu.model.AdviserModel;
import com.solbevia.yuezu.model.LiveModel;
import com.solbevia.yuezu.model.MyFollowModel;
import com.solbevia.yuezu.model.PlaceIntoModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.VipCardRemarkModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.topic.MyPhotoActivity;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.MyBroadcastAction;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;
import com.solbevia.yuezu.view.MyScrollView;
import com.loopj.android.http.AsyncHttpClient;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * placeModel drives the header and every request, while placeIntoModel, contact and liveModel stay
 * empty until their replies arrive. Until then, dialing, the events list, navigation and the live
 * screen either show a message or do nothing.
 */
public class PlaceHomeActivity extends BaseActivity {

    @Bind(R.id.place_logo_bg)
    ImageView placeLogoBg;
    @Bind(R.id.place_logo)
    ImageView placeLogo;
    @Bind(R.id.place_name)
    TextView placeName;
    @Bind(R.id.place_person_avg)
    TextView placePersonAvg;
    @Bind(R.id.top_place_logo_linear)
    LinearLayout topPlaceLogoLinear;
    @Bind(R.id.pretty_more)
    ImageView prettyMore;
    @Bind(R.id.place_address)
    TextView placeAddress;
    @Bind(R.id.place_time)
    TextView placeTime;
    @Bind(R.id.place_online_num_layout)
    LinearLayout placeOnlineNumLayout;
    @Bind(R.id.place_home_recyclerview_adviser)
    RecyclerView placeHomeRecyclerviewAdviser;
    @Bind(R.id.place_home_content_img)
    ImageView placeHomeContentImg;
    @Bind(R.id.place_explain)
    TextView placeExplain;
    @Bind(R.id.place_home_content_more_text)
    TextView placeHomeContentMoreText;
    @Bind(R.id.fragment_place_home_scroll)
    MyScrollView fragmentPlaceHomeScroll;
    @Bind(R.id.actionbar_title)
    TextView actionbarTitle;
    @Bind(R.id.actionbar_back_image)
    ImageView actionbarBackImage;
    @Bind(R.id.actionbar_back_text)
    TextView actionbarBackText;
    @Bind(R.id.actionbar_back_view)
    LinearLayout actionbarBackView;
    @Bind(R.id.actionbar_right_image)
    ImageView actionbarRightImage;
    @Bind(R.id.actionbar_right_text)
    TextView actionbarRightText;
    @Bind(R.id.actionbar_view)
    RelativeLayout actionbarView;
    @Bind(R.id.activity_list_actionbar)
    LinearLayout activityListActionbar;
    @Bind(R.id.place_home_person_num)
    TextView placeHomePersonNum;
    /**
     * These heads are filled left to right from the first five beautyList entries. The reply
     * handler only ever makes them VISIBLE and never hides them.
     */
    @Bind(R.id.place_home_belle_head_one)
    CornerImageView placeHomeBelleHeadOne;
    @Bind(R.id.place_home_belle_head_two)
    CornerImageView placeHomeBelleHeadTwo;
    @Bind(R.id.place_home_belle_head_three)
    CornerImageView placeHomeBelleHeadThree;
    @Bind(R.id.place_home_belle_head_four)
    CornerImageView placeHomeBelleHeadFour;
    @Bind(R.id.place_home_belle_head_five)
    CornerImageView placeHomeBelleHeadFive;
    @Bind(R.id.place_home_online_linear)
    LinearLayout placeHomeOnlineLinear;
    @Bind(R.id.place_home_address_linear)
    LinearLayout placeHomeAddressLinear;
    @Bind(R.id.placehome_top_linear)
    LinearLayout placehomeTopLinear;
    @Bind(R.id.placehome_gongneng_linear)
    LinearLayout placehomeGongnengLinear;
    @Bind(R.id.place_home_recyclerview_adviser_linear)
    LinearLayout placeHomeRecyclerviewAdviserLinear;
    @Bind(R.id.placehome_activity_linear)
    FrameLayout placehomeActivityLinear;
    @Bind(R.id.placehome_intro_linear)
    LinearLayout placehomeIntroLinear;
    @Bind(R.id.place_home_activity)
    LinearLayout placeHomeActivity;
    /**
     * There are three event slots, each made of a time, point, title, content and image view with
     * the suffix One, Two or Three. The detail branch picks which slots to fill from the event
     * count.
     */
    @Bind(R.id.placehome_activity_time_one)
    TextView placehomeActivityTimeOne;
    @Bind(R.id.placehome_activity_time_two)
    TextView placehomeActivityTimeTwo;
    @Bind(R.id.placehome_activity_time_three)
    TextView placehomeActivityTimeThree;
    @Bind(R.id.placehome_activity_point_one)
    ImageView placehomeActivityPointOne;
    @Bind(R.id.placehome_activity_point_two)
    ImageView placehomeActivityPointTwo;
    @Bind(R.id.placehome_activity_point_three)
    ImageView placehomeActivityPointThree;
    @Bind(R.id.placehome_activity_title_one)
    TextView placehomeActivityTitleOne;
    @Bind(R.id.placehome_activity_title_two)
    TextView placehomeActivityTitleTwo;
    @Bind(R.id.placehome_activity_title_three)
    TextView placehomeActivityTitleThree;
    @Bind(R.id.place_home_activity_content_one)
    TextView placeHomeActivityContentOne;
    @Bind(R.id.place_home_activity_content_two)
    TextView placeHomeActivityContentTwo;
    @Bind(R.id.place_home_activity_content_three)
    TextView placeHomeActivityContentThree;
    @Bind(R.id.place_home_activity_image_one)
    ImageView placeHomeActivityImageOne;
    @Bind(R.id.place_home_activity_image_two)
    ImageView placeHomeActivityImageTwo;
    @Bind(R.id.place_home_activity_image_three)
    ImageView placeHomeActivityImageThree;
    /**
     * Made visible when the reply has at least one event; placeHomeActivityNoActivity, below, is
     * shown when it has none.
     */
    @Bind(R.id.placehome_activity_point_line)
    ImageView placeHomeActivityPointLine;
    @Bind(R.id.placehome_activity_noactivity)
    LinearLayout placeHomeActivityNoActivity;
    @Bind(R.id.place_home_selfhelp_linear)
    LinearLayout place_home_selfhelp_linear;
    /**
     * Read from the intent in onCreate. The intent must carry it, since the title, init and every
     * request read its fields. Most child screens receive it unchanged.
     */
    private PlaceModel placeModel;
    /**
     * The detail reply. It stays null until the detail branch receives non-null data, which is why
     * onClick and routeplanToNavi check it before use.
     */
    private PlaceIntoModel placeIntoModel;
    private GalleryAdviserAdapter galleryAdviserAdapter;
    /**
     * Kept so the adviser item click can turn an adapter position into that adviser's userId.
     */
    private List<AdviserModel> adviserModelList;
    /**
     * Holds beautyList from the reply; its size is the count shown next to the heads.
     */
    private List<MyFollowModel> signPrettyModel;
    private List<VipCardRemarkModel> RemarkList;
    /**
     * One client serves every request this screen sends. It is created in onCreate before init,
     * which sends the first request.
     */
    private AsyncHttpClient asyncHttpClient;
    private int PlaceActivityIndex;
    /**
     * The title-bar value last derived from scrolling, between 0 and 255. onRestart reapplies it
     * because leaving through onClick, the photo tap or back forces it to 255.
     */
    private int ScrollT;
    /**
     * Starts empty so the phone tap shows a message until the reply sets it. A null value from the
     * reply is handled the same way.
     */
    private String contact = "";
    /**
     * Becomes true on a successful cancel and false on a successful follow, in each case only
     * while placeModel.isFollow is 1. When it is true, back navigation sets result 1.
     */
    private boolean isCancleFollowPlace;
    /**
     * Copies of the reply's coordinates; routeplanToNavi reads placeIntoModel's coordinates
     * directly rather than these.
     */
    public double latitude;
    public double longitude;
    /**
     * Set by the live-list reply; the live tap does nothing while it is null.
     */
    private LiveModel liveModel;
    @Bind(R.id.icon_default_place_iv)
    ImageView icon_default_place_iv;
    @Bind(R.id.place_home_live)
    LinearLayout place_home_live;

    /**
     * The order of steps matters. The layout must be set before bind, placeModel must be read
     * before the title uses placeName, and asyncHttpClient must exist before init, which sends the
     * detail request with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_home);
        ButterKnife.bind( this );
        BaseInit();
        // getSerializableExtra returns null for a missing extra, in which case the placeName read
        // in the next statement would throw.
        placeModel = (PlaceModel) getIntent().getSerializableExtra( "placeModel" );
        asyncHttpClient = new AsyncHttpClient();
        // Tapping the title resends the detail request, so every section is filled again from the
        // new reply.
        ActionBar.setTitle(this,placeModel.placeName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlaceApi.Into( asyncHttpClient, new FollowPlaceHandler(), placeModel.placeId );
            }
        });
        // 0 is the low end of the 0 to 255 range that the scroll listener passes, so the bar
        // starts there before any scrolling.
        ActionBar.setTitleBlack(this,0);
        init();
        // Registers this activity in the static activityList, which DemoRoutePlanListener scans;
        // onDestroy removes it.
        activityList.add(this);
        initListener();
        // The engine is initialized only when the storage folder step succeeds, because its init
        // receives mSDCardPath and APP_FOLDER_NAME.
        if (initDirs()) {
            initNavi();
        }
    }

    /**
     * Fills what placeModel alone can supply, sets up the local listeners, and then sends the
     * detail request. Every other section waits for FollowPlaceHandler.
     */
    private void init() {

        placehomeTopLinear.setBackgroundColor(getResources().getColor( R.color.black ));
        placehomeGongnengLinear.setBackgroundColor(getResources().getColor( R.color.black ));
        placeHomeRecyclerviewAdviserLinear.setBackgroundColor(getResources().getColor( R.color.black ));
        placehomeActivityLinear.setBackgroundColor(getResources().getColor( R.color.black ));
        placehomeIntroLinear.setBackgroundColor(getResources().getColor( R.color.black ));
        place_home_selfhelp_linear.setBackgroundColor(getResources().getColor( R.color.black ));
        // A horizontal manager is set here so the adapter attached later by the detail branch lays
        // the advisers out in one row.
        LinearLayoutManager AdviserLayoutManager = new LinearLayoutManager( this );
        AdviserLayoutManager.setOrientation( LinearLayoutManager.HORIZONTAL );
        placeHomeRecyclerviewAdviser.setLayoutManager( AdviserLayoutManager );

        // Opens the same screen as the online heads row, passing the placeId.
        prettyMore.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity( new Intent( PlaceHomeActivity.this, PlaceSignPersonActivity.class )
                        .putExtra( "placeId", placeModel.placeId ) );
            }
        } );
        // Both images are optional. The logo loads only when it is non-null, and the background
        // uses the first thumbnail only when the array has at least one entry.
        if (placeModel.logo != null) {
            PicassoUtil.load( this, placeLogo, placeModel.logo );
        }
        if (placeModel.thumbImgs != null && placeModel.thumbImgs.length > 0) {
            PicassoUtil.load( this, placeLogoBg, placeModel.thumbImgs[0] );
        }

        placeName.setText( placeModel.placeName );
        placeAddress.setText( placeModel.streetAddr );
        placePersonAvg.setText( "人均:¥" + placeModel.avgMoney );
        placeExplain.setText( placeModel.description );

        // Forces the bar to 255 before leaving, then passes the full imgs array to the photo
        // viewer.
        placeLogoBg.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionBar.setTitleBlack(PlaceHomeActivity.this,255);
                startActivity( new Intent( PlaceHomeActivity.this, MyPhotoActivity.class )
                        .putExtra( "urls", placeModel.imgs ) );
            }
        } );

        // Clamps the vertical offset to 255 and stores it: a t of 100 sets 100, and a t of 400
        // sets 255.
        fragmentPlaceHomeScroll.setOnScrollListener( new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (t < 255) {
                    ActionBar.setTitleBlack(PlaceHomeActivity.this,t);
                    ScrollT = t;
                } else {
                    ActionBar.setTitleBlack(PlaceHomeActivity.this,255);
                    ScrollT = 255;
                }
            }
        } );

        // Toggles between 3 and 30 lines, then sets the label from the new value. Any value other
        // than 3 counts as expanded, so if the layout starts with another value, the first tap
        // collapses the text to 3 lines.
        placeHomeContentMoreText.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeExplain.setMaxLines( placeExplain.getMaxLines() == 3 ? 30 : 3 );
                placeHomeContentMoreText.setText( placeExplain.getMaxLines() == 3 ? "更多" : "收起" );
            }
        } );
        // The first detail request; its reply reaches the detail branch of FollowPlaceHandler.
        PlaceApi.Into( asyncHttpClient, new FollowPlaceHandler(), placeModel.placeId );
    }


    /**
     * Reapplies ScrollT, since the screen was left with the bar forced to 255.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        ActionBar.setTitleBlack(PlaceHomeActivity.this,ScrollT);
    }

    /**
     * Unregisters before super.onDestroy, so activityList no longer lists this instance.
     */
    @Override
    protected void onDestroy() {
        activityList.remove(this);
        super.onDestroy();
    }

    /**
     * A single handler for every click the view binder routes here. icon_default_place_iv has no
     * case, so its tap only sets the bar and may redirect to login.
     */
    @OnClick({R.id.place_home_interactive, R.id.place_home_order, R.id.place_home_coupons,
            R.id.place_home_activity, R.id.icon_default_place_iv, R.id.placehome_activity_linear,
            R.id.place_home_adviser_more, R.id.place_home_adviser, R.id.place_tel,
            R.id.place_home_selfhelp, R.id.place_home_online_linear, R.id.place_home_address_linear,R.id.place_home_live})
    public void onClick(View view) {
        // The bar is forced to 255 on every click, including clicks that end at the login screen
        // or do nothing.
        ActionBar.setTitleBlack(PlaceHomeActivity.this,255);
        // A null or empty Constant.LOGIN_TOKEN sends any click to the login screen instead of its
        // target.
        if (Constant.LOGIN_TOKEN == null || Constant.LOGIN_TOKEN.equals( "" )) {
            startActivity( new Intent( this, LoginActivity.class ) );
        } else {
            switch (view.getId()) {
                case R.id.place_home_live://直播
                    if(liveModel!=null){
                        startActivity( new Intent( PlaceHomeActivity.this, PlaceLiveActivity.class ).putExtra("liveId",liveModel.live_id) );
                    }
                    break;
                case R.id.place_home_selfhelp://自助
                    startActivity( new Intent( PlaceHomeActivity.this, PlaceSelfhelpActivity.class )
                            .putExtra( "placeModel", placeModel ) );
                    break;
                case R.id.place_home_interactive://互动
                    startActivity( new Intent( PlaceHomeActivity.this, InteractionActivity.class )
                            .putExtra( "placeModel", placeModel ) );
                    break;
                case R.id.place_tel://电话
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user.
                    if (contact != null && !contact.equals( "" )) {
                        //用intent启动拨打电话
                        Intent intent = new Intent( Intent.ACTION_DIAL );
                        Uri data = Uri.parse( "tel:" + contact );
                        intent.setData( data );
                        startActivity( intent );
                    } else {
                        showString( "该场所暂未添加订台电话" );
                    }
                    break;
                case R.id.place_home_online_linear://在线美女
                    startActivity( new Intent( PlaceHomeActivity.this, PlaceSignPersonActivity.class )
                            .putExtra( "placeId", placeModel.placeId ) );
                    break;
                case R.id.place_home_address_linear://导航
                    // Nothing happens until the engine reports it is initialized. BD09LL is the
                    // case that uses the place's own coordinates.
                    if (BaiduNaviManager.isNaviInited()) {
                        routeplanToNavi( BNRoutePlanNode.CoordinateType.BD09LL );
                    }
                    break;
                case R.id.placehome_activity_linear://活动
                    // Opens the list only when the reply had at least one event;
                    // place_home_activity below opens the same screen without this check.
                    if (placeIntoModel != null && placeIntoModel.activitieList != null && placeIntoModel.activitieList.size() != 0) {
                        startActivity( new Intent( PlaceHomeActivity.this, NearbyPlaceActivityListActivity.class )
                                .putExtra( "placeModel", placeModel ) );
                    }
                    break;
                case R.id.place_home_adviser_more://顾问更多
                    startActivity( new Intent( PlaceHomeActivity.this, PlaceAdviserActivity.class )
                            .putExtra( "placeModel", placeModel ) );
                    break;
                // This screen receives the place under the key place, not placeModel as the others
                // do.
                case R.id.place_home_coupons://优惠券
                    startActivity( new Intent( PlaceHomeActivity.this, PlaceDiscountActivity.class )
                            .putExtra( "place", placeModel ) );
                    break;
                case R.id.place_home_activity://活动
                    startActivity( new Intent( PlaceHomeActivity.this, NearbyPlaceActivityListActivity.class )
                            .putExtra( "placeModel", placeModel ) );
                    break;
                case R.id.place_home_order:
                    startActivity( new Intent( PlaceHomeActivity.this, LocatingInformationActivity.class )
                            .putExtra( "placeModel", placeModel ) );
                    break;
                case R.id.place_home_adviser:
                    startActivity( new Intent( this, PlaceAdviserActivity.class )
                            .putExtra( "placeModel", placeModel ) );
                    break;
            }
        }
    }

    /**
     * 点击按键时的回调
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On key down, back forces the bar to 255 and sets result 1 only when the place was
        // entered as followed and then cancelled. It then finishes, and returning true consumes
        // the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ActionBar.setTitleBlack(PlaceHomeActivity.this,255);
            if (placeModel.isFollow == 1){
                if(isCancleFollowPlace){
                    setResult(1,new Intent(PlaceHomeActivity.this, MessageContactsPlaceActivity.class));
                }
            }
            finish();
            return true;
        }
        // Every other key returns false without calling the superclass.
        return false;
    }

    /**
     * A new instance is created for each request. Success dispatches on requestAction, and failure
     * shows the server message unless it is the login prompt.
     */
    class FollowPlaceHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Re-enables the follow text, which the follow and cancel taps disable before sending,
            // so a failed request leaves it clickable again.
            findViewById( R.id.actionbar_right_text ).setClickable( true );
            // A failure whose message equals this exact login prompt opens the login screen.
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing login activity in the task forward
            // instead of starting another.
            if (msg.equals( "请先登陆" )) {
                Intent intent = new Intent( PlaceHomeActivity.this, LoginActivity.class );
                intent.setFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );
                startActivity( intent );
            } else {
                showString( PlaceHomeActivity.this, msg );
            }
        }

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction) {
                // The text becomes clickable again, and on success the right text becomes the
                // cancel action wired to CancleFollowPlace. When placeModel.isFollow is 1, the
                // cancel flag is cleared; otherwise an ISFollow broadcast is sent.
                case 1008:
                    findViewById( R.id.actionbar_right_text ).setClickable( true );
                    SuccModel succs = (SuccModel) data;
                    if (succs.succ) {
                        if(placeModel.isFollow == 1){
                            isCancleFollowPlace = false;
                        }else{
                            Intent intent = new Intent();
                            intent.setAction(MyBroadcastAction.getInitialize().ISFollow);
                            sendBroadcast(intent);
                        }

                        showString( PlaceHomeActivity.this, "关注成功" );
                        ActionBar.setRightText(PlaceHomeActivity.this, "取消关注", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PlaceApi.CancleFollowPlace( asyncHttpClient, new FollowPlaceHandler(), placeModel.placeId );
                            }
                        });
                    } else {
                        showString( PlaceHomeActivity.this, msg );
                    }
                    break;
                // Mirrors the 1008 branch. On success the right text becomes the follow action,
                // and isCancleFollowPlace is set when placeModel.isFollow is 1; otherwise the
                // ISFollow broadcast is sent.
                case 1009:
                    SuccModel succ = (SuccModel) data;
                    if (succ.succ) {
                        if(placeModel.isFollow == 1){
                            isCancleFollowPlace = true;
                        }else{
                            Intent intent = new Intent();
                            intent.setAction(MyBroadcastAction.getInitialize().ISFollow);
                            sendBroadcast(intent);
                        }
                        showString( PlaceHomeActivity.this, "取消关注成功" );
                        ActionBar.setRightText(PlaceHomeActivity.this, "关注", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PlaceApi.FollowPlace( asyncHttpClient, new FollowPlaceHandler(), placeModel.placeId );
                            }
                        });

                    } else {
                        showString( PlaceHomeActivity.this, msg );
                    }
                    break;
                // With non-null data, this branch fills the back button, follow text, coordinates,
                // content image, hours, phone, heads, advisers and events, in that order.
                case 10005026:
                    if (data != null) {
                        placeIntoModel = (PlaceIntoModel) data;
                        // The back button repeats onKeyDown's exit rule, so both paths return the
                        // same result.
                        ActionBar.showBack(PlaceHomeActivity.this, "返回", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActionBar.setTitleBlack(PlaceHomeActivity.this,255);
                                if (placeModel.isFollow == 1){
                                    if(isCancleFollowPlace){
                                        setResult(1,new Intent(PlaceHomeActivity.this, MessageContactsPlaceActivity.class));
                                    }
                                }
                                finish();
                            }
                        });
                        // The follow text comes from the reply's isFollow, not placeModel's: 0
                        // offers follow, and any other value offers cancel. Both taps disable the
                        // text before sending, and onFailure or the 1008 branch re-enable it.
                        if (placeIntoModel.isFollow == 0) {
                            ActionBar.setRightText(PlaceHomeActivity.this, "关注", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    findViewById( R.id.actionbar_right_text ).setClickable( false );
                                    PlaceApi.FollowPlace( asyncHttpClient, new FollowPlaceHandler(), placeModel.placeId );
                                }
                            });
                        } else {
                            ActionBar.setRightText(PlaceHomeActivity.this, "取消关注", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    findViewById( R.id.actionbar_right_text ).setClickable( false );
                                    PlaceApi.CancleFollowPlace( asyncHttpClient, new FollowPlaceHandler(), placeModel.placeId );
                                }
                            });
                        }
                        longitude = placeIntoModel.longitude;
                        latitude = placeIntoModel.latitude;
                        // The content background loads only for a non-null, non-empty URL.
                        if (placeIntoModel.thumbIcon!=null && placeIntoModel.thumbIcon.contentBrackground!=null &&!placeIntoModel.thumbIcon.contentBrackground.equals("")) {
                            PicassoUtil.load(PlaceHomeActivity.this, placeHomeContentImg, placeIntoModel.thumbIcon.contentBrackground);
                        }
                        //营业时间
                        if (placeIntoModel.openShopDate != null && !placeIntoModel.openShopDate.equals( "" )) {
                            // The hours replace the layout text only when non-empty, so an empty
                            // value keeps whatever the layout shows.
                            placeTime.setText( "营业时间:" + placeIntoModel.openShopDate );
                        }
                        //订台号码
                        contact = placeIntoModel.contact;
                        //美女
                        if (null != placeIntoModel.beautyList && placeIntoModel.beautyList.size() != 0) {
                            // The list is kept and the more arrow shown whenever at least one
                            // entry exists, and the label counts every entry.
                            signPrettyModel = placeIntoModel.beautyList;
                            prettyMore.setVisibility( View.VISIBLE );
                            placeHomePersonNum.setText("在线美女:" + signPrettyModel.size() + "人");
                            // Shows min(size, 5) heads. A size of 7 takes the first branch and
                            // loads five heads while the label says 7. A size of 3 fails the first
                            // two checks and loads heads one to three, and a size of 1 reaches the
                            // final branch. Each shown entry needs a non-null user.
                            if (placeIntoModel.beautyList.size() > 4){
                                PicassoUtil.load( PlaceHomeActivity.this, placeHomeBelleHeadOne, placeIntoModel.beautyList.get( 0 ).user.thumbHeadImg );
                                PicassoUtil.load( PlaceHomeActivity.this, placeHomeBelleHeadTwo, placeIntoModel.beautyList.get( 1 ).user.thumbHeadImg );
                                PicassoUtil.load( PlaceHomeActivity.this, placeHomeBelleHeadThree, placeIntoModel.beautyList.get( 2 ).user.thumbHeadImg );
                                PicassoUtil.load( PlaceHomeActivity.this, placeHomeBelleHeadFour, placeIntoModel.beautyList.get( 3 ).user.thumbHeadImg );
                                PicassoUtil.load( PlaceHomeActivity.this, placeHomeBelleHeadFive, placeIntoModel.beautyList.get( 4 ).user.thumbHeadImg );
                                placeHomeBelleHeadOne.setVisibility( View.VISIBLE );
                                placeHomeBelleHeadTwo.setVisibility( View.VISIBLE );
                                placeHomeBelleHeadThree.setVisibility( View.VISIBLE );
                                placeHomeBelleHeadFour.setVisibility( View.VISIBLE );
                                placeHomeBelleHeadFive.setVisibility( View.VISIBLE );
                            } else if (placeIntoModel.beautyList.size() > 3){
                                PicassoUtil.load( PlaceHomeActivity.this, placeHomeBelleHeadOne, placeIntoModel.beautyList.get( 0 ).user.thumbHeadImg );
                                PicassoUtil.load( PlaceHomeActivity.this, placeHomeBelleHeadTwo, placeIntoModel.beautyList.get( 1 ).user.thumbHeadImg );
                                PicassoUtil.load( PlaceHomeActivity.this, placeHomeBelleHeadThree, placeIntoModel.beautyList.get( 2 ).user.thumbHeadImg );
                                PicassoUtil.load( PlaceHomeActivity.this, placeHomeBelleHeadFour, placeIntoModel.beautyList.get( 3 ).user.thumbHeadImg );
                                placeHomeBelleHeadOne.setVisibility( View.VISIBLE );
                                placeHomeBelleHeadTwo.setVisibility( View.VISIBLE );
                                placeHomeBelleHeadThree.setVisibility( View.VISIBLE );
                                placeHomeBelleHeadFour.setVisibility( View.VISIBLE );
                            } else if (placeIntoModel.beautyList.size() > 2){
                                PicassoUtil.load( PlaceHomeActivity.this, placeHomeBelleHeadOne, placeIntoModel.beautyList.get( 0 ).user.thumbHeadImg );
                                PicassoUtil.load( PlaceHomeActivity.this, placeHomeBelleHeadTwo, placeIntoModel.beautyList.get( 1 ).user.thumbHeadImg );
                                PicassoUtil.load( PlaceHomeActivity.this, placeHomeBelleHeadThree, placeIntoModel.beautyList.get( 2 ).user.thumbHeadImg );
                                placeHomeBelleHeadOne.setVisibility( View.VISIBLE );
                                placeHomeBelleHeadTwo.setVisibility( View.VISIBLE );
                                placeHomeBelleHeadThree.setVisibility( View.VISIBLE );
                            } else if (placeIntoModel.beautyList.size() > 1){
                                PicassoUtil.load( PlaceHomeActivity.this, placeHomeBelleHeadOne, placeIntoModel.beautyList.get( 0 ).user.thumbHeadImg );
                                PicassoUtil.load( PlaceHomeActivity.this, placeHomeBelleHeadTwo, placeIntoModel.beautyList.get( 1 ).user.thumbHeadImg );
                                placeHomeBelleHeadOne.setVisibility( View.VISIBLE );
                                placeHomeBelleHeadTwo.setVisibility( View.VISIBLE );
                            } else {
                                PicassoUtil.load( PlaceHomeActivity.this, placeHomeBelleHeadOne, placeIntoModel.beautyList.get( 0 ).user.thumbHeadImg );
                                placeHomeBelleHeadOne.setVisibility( View.VISIBLE );
                            }
                        }

                        //顾问列表
                        if (null != placeIntoModel.adviserList && placeIntoModel.adviserList.size() != 0) {
                            // The adapter is created and attached only when advisers exist, so
                            // with none the RecyclerView has no adapter.
                            adviserModelList = placeIntoModel.adviserList;
                            galleryAdviserAdapter = new GalleryAdviserAdapter( PlaceHomeActivity.this, adviserModelList );
                            placeHomeRecyclerviewAdviser.setAdapter( galleryAdviserAdapter );
                            // position indexes adviserModelList, the same list given to the
                            // adapter, so the tapped item's user id opens the person details
                            // screen.
                            galleryAdviserAdapter.setOnItemClickLitener( new GalleryAdviserAdapter.OnItemClickLitener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    startActivity( new Intent( PlaceHomeActivity.this, NearbyPersonDetailsActivity.class )
                                            .putExtra( "userId", adviserModelList.get( position ).user.userId ) );
                                }
                            } );
                        }

                        //活动
                        if (placeIntoModel.activitieList != null && placeIntoModel.activitieList.size() != 0) {
                            // Slots are chosen by count, and each shown event's thumbImgs[0] is
                            // read, so every shown event needs at least one image.
                            placeHomeActivityPointLine.setVisibility( View.VISIBLE );
                            switch (placeIntoModel.activitieList.size()) {
                                // A single event goes into the middle slot, two, leaving slots one
                                // and three untouched.
                                case 1:
                                    placehomeActivityTimeTwo.setText(placeIntoModel.activitieList.get(0).beginDate+"-"+placeIntoModel.activitieList.get(0).endDate);
                                    placehomeActivityPointTwo.setVisibility( View.VISIBLE );
                                    placehomeActivityTitleTwo.setText(placeIntoModel.activitieList.get(0).title);
                                    placeHomeActivityContentTwo.setText(placeIntoModel.activitieList.get(0).content);
                                    PicassoUtil.load(PlaceHomeActivity.this, placeHomeActivityImageTwo,placeIntoModel.activitieList.get(0).thumbImgs[0]);
                                    placeHomeActivityImageTwo.setVisibility( View.VISIBLE );
                                    break;
                                // Two events fill slots one and three, leaving slot two untouched.
                                case 2:
                                    placehomeActivityTimeOne.setText(placeIntoModel.activitieList.get(0).beginDate+"-"+placeIntoModel.activitieList.get(0).endDate);
                                    placehomeActivityPointOne.setVisibility( View.VISIBLE );
                                    placehomeActivityTitleOne.setText(placeIntoModel.activitieList.get(0).title);
                                    placeHomeActivityContentOne.setText(placeIntoModel.activitieList.get(0).content);
                                    PicassoUtil.load(PlaceHomeActivity.this, placeHomeActivityImageOne,placeIntoModel.activitieList.get(0).thumbImgs[0]);
                                    placeHomeActivityImageOne.setVisibility( View.VISIBLE );

                                    placehomeActivityTimeThree.setText(placeIntoModel.activitieList.get(1).beginDate+"-"+placeIntoModel.activitieList.get(1).endDate);
                                    placehomeActivityPointThree.setVisibility( View.VISIBLE );
                                    placehomeActivityTitleThree.setText(placeIntoModel.activitieList.get(1).title);
                                    placeHomeActivityContentThree.setText(placeIntoModel.activitieList.get(1).content);
                                    PicassoUtil.load(PlaceHomeActivity.this, placeHomeActivityImageThree,placeIntoModel.activitieList.get(1).thumbImgs[0]);
                                    placeHomeActivityImageThree.setVisibility( View.VISIBLE );
                                    break;
                                // Three or more events fill the slots in order with the first
                                // three; a fourth or later event is not shown.
                                default:
                                    placehomeActivityTimeOne.setText(placeIntoModel.activitieList.get(0).beginDate+"-"+placeIntoModel.activitieList.get(0).endDate);
                                    placehomeActivityPointOne.setVisibility( View.VISIBLE );
                                    placehomeActivityTitleOne.setText(placeIntoModel.activitieList.get(0).title);
                                    placeHomeActivityContentOne.setText(placeIntoModel.activitieList.get(0).content);
                                    PicassoUtil.load(PlaceHomeActivity.this, placeHomeActivityImageOne,placeIntoModel.activitieList.get(0).thumbImgs[0]);
                                    placeHomeActivityImageOne.setVisibility( View.VISIBLE );

                                    placehomeActivityTimeTwo.setText(placeIntoModel.activitieList.get(1).beginDate+"-"+placeIntoModel.activitieList.get(1).endDate);
                                    placehomeActivityPointTwo.setVisibility( View.VISIBLE );
                                    placehomeActivityTitleTwo.setText(placeIntoModel.activitieList.get(1).title);
                                    placeHomeActivityContentTwo.setText(placeIntoModel.activitieList.get(1).content);
                                    PicassoUtil.load(PlaceHomeActivity.this, placeHomeActivityImageTwo,placeIntoModel.activitieList.get(1).thumbImgs[0]);
                                    placeHomeActivityImageTwo.setVisibility( View.VISIBLE );

                                    placehomeActivityTimeThree.setText(placeIntoModel.activitieList.get(2).beginDate+"-"+placeIntoModel.activitieList.get(2).endDate);
                                    placehomeActivityPointThree.setVisibility( View.VISIBLE );
                                    placehomeActivityTitleThree.setText(placeIntoModel.activitieList.get(2).title);
                                    placeHomeActivityContentThree.setText(placeIntoModel.activitieList.get(2).content);
                                    PicassoUtil.load(PlaceHomeActivity.this, placeHomeActivityImageThree,placeIntoModel.activitieList.get(2).thumbImgs[0]);
                                    placeHomeActivityImageThree.setVisibility( View.VISIBLE );
                            }
                        } else {
                            // With no events, only the empty-state layout is shown.
                            placeHomeActivityNoActivity.setVisibility( View.VISIBLE );
                        }
                    }
                    // This request sits outside the data check, so the live list is requested
                    // after every detail reply, including a null one and each reload from the
                    // title tap.
                    PlaceApi.barLiveList(asyncHttpClient, new FollowPlaceHandler(),placeModel.placeId);
                    break;
                // 1065, 1066 and 1067 share one pattern: a fixed toast when succ is true,
                // otherwise the server message.
                case 1065:
                    SuccModel succss = (SuccModel) data;
                    if (succss.succ) {
                        showString( PlaceHomeActivity.this, "留言成功" );
                    } else {
                        showString( PlaceHomeActivity.this, msg );
                    }
                    break;
                case 1066:
                    SuccModel succsss = (SuccModel) data;
                    if (succsss.succ) {
                        showString( PlaceHomeActivity.this, "点赞成功" );
                    } else {
                        showString( PlaceHomeActivity.this, msg );
                    }
                    break;
                case 1067:
                    SuccModel succssss = (SuccModel) data;
                    if (succssss.succ) {
                        showString( PlaceHomeActivity.this, "分享成功" );
                    } else {
                        showString( PlaceHomeActivity.this, msg );
                    }
                    break;
                // Stores the LiveModel, which enables the live tap, and loads its cover_image into
                // the live icon.
                case 100:
                    if(data!=null){
                        liveModel = (LiveModel)data;
                        PicassoUtil.load(PlaceHomeActivity.this,icon_default_place_iv, liveModel.cover_image);
                    }
                    break;
            }
        }
    }


    // -------------------------------------------以下为导航相关------------------------------------------------

    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    /**
     * Static and shared across instances. onCreate adds to it, onDestroy removes from it, and
     * DemoRoutePlanListener scans it by class name.
     */
    public static List<Activity> activityList = new LinkedList<Activity>();
    /**
     * The extra key under which DemoRoutePlanListener passes the start node to the guide screen.
     */
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    public static final String SHOW_CUSTOM_ITEM = "showCustomItem";
    public static final String RESET_END_NODE = "resetEndNode";
    public static final String VOID_MODE = "voidMode";
    /**
     * The external storage root from getSdcardDir. It is null when storage is not mounted, which
     * makes initDirs return false.
     */
    private String mSDCardPath = null;
    /**
     * Optional navigation buttons; initListener wires only those that are non-null.
     */
    private Button mWgsNaviBtn = null;
    private Button mGcjNaviBtn = null;
    private Button mBdmcNaviBtn = null;
    private Button mDb06ll = null;
    /**
     * Shown as a long toast on the auth callback, but only when it is non-null.
     */
    String authinfo = null;

    /**
     * Returns false when storage is not mounted or mkdir throws. Otherwise it returns true,
     * whether the folder already existed or mkdir returned without throwing.
     */
    private boolean initDirs() {
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
        File f = new File( mSDCardPath, APP_FOLDER_NAME );
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }


    /**
     * Passed to the engine at init. Its switch has only a default branch, so every message is
     * ignored.
     */
    private Handler ttsHandler = new Handler() {
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {
                default:
                    break;
            }
        }
    };

    /**
     * Posts the toast to the UI thread, so it can be called from any thread.
     */
    public void showToastMsg(final String msg) {
        this.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                Toast.makeText( PlaceHomeActivity.this, msg, Toast.LENGTH_SHORT ).show();
            }
        } );
    }

    /**
     * Passes the storage root and folder name together with ttsHandler and ttsPlayStateListener.
     * Those are field initializers, so they already exist when onCreate calls this. initSuccess
     * applies the settings, while initStart and initFailed do nothing.
     */
    private void initNavi() {
        BaiduNaviManager.getInstance().init( this, mSDCardPath, APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener() {
            @Override
            public void onAuthResult(int status, String msg) {
                // The auth callback switches to the UI thread before showing the toast.
                PlaceHomeActivity.this.runOnUiThread( new Runnable() {
                    @Override
                    public void run() {
                        if (authinfo != null) {
                            Toast.makeText( PlaceHomeActivity.this, authinfo, Toast.LENGTH_LONG ).show();
                        }
                    }
                } );
            }

            public void initSuccess() {

                initSetting();
            }

            public void initStart() {
            }

            public void initFailed() {

            }

        }, null, ttsHandler, ttsPlayStateListener );

    }

    /**
     * Both playback callbacks do nothing.
     */
    private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {
        @Override
        public void playEnd() {
        }

        @Override
        public void playStart() {
        }

    };

    /**
     * Compares the storage state, ignoring case, against MEDIA_MOUNTED; any other state gives
     * null.
     */
    private String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase( Environment.MEDIA_MOUNTED )) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * Builds a start node and an end node for the given coordinate type and launches the engine
     * only when both exist. The address tap passes BD09LL.
     */
    private void routeplanToNavi(BNRoutePlanNode.CoordinateType coType) {
        BNRoutePlanNode sNode = null;
        BNRoutePlanNode eNode = null;
        // GCJ02, WGS84 and BD09_MC use fixed start and end nodes, so they ignore the current
        // place.
        switch (coType) {
            case GCJ02: {
                sNode = new BNRoutePlanNode( Constants.longitude, Constants.latitude, "网新大厦", null, coType );
                eNode = new BNRoutePlanNode( 116.3975, 39.90882, "北京天安门", null, coType );
                break;
            }
            case WGS84: {
                sNode = new BNRoutePlanNode( Constants.longitude, Constants.latitude, "网新大厦", null, coType );
                eNode = new BNRoutePlanNode( 116.397491, 39.908749, "北京天安门", null, coType );
                break;
            }
            case BD09_MC: {
                sNode = new BNRoutePlanNode( 12947471, 4846474, "百度大厦", null, coType );
                eNode = new BNRoutePlanNode( 12958160, 4825947, "北京天安门", null, coType );
                break;
            }
            // This case needs the detail reply. The start is Constants.longitude and latitude, and
            // the end is the reply's coordinates labeled with placeModel.placeName. With no reply,
            // both nodes stay null and nothing launches.
            case BD09LL: {
                if (placeIntoModel != null) {
                    sNode = new BNRoutePlanNode( Constants.longitude, Constants.latitude, "网新大厦", null, coType );
                    eNode = new BNRoutePlanNode( placeIntoModel.longitude, placeIntoModel.latitude, placeModel.placeName, null, BNRoutePlanNode.CoordinateType.BD09LL );
                }
                break;
            }
            default:
                break;

        }
        // The list holds the start node and then the end node; DemoRoutePlanListener keeps the
        // start node for the guide screen.
        if (sNode != null && eNode != null) {
            List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
            list.add( sNode );
            list.add( eNode );
            BaiduNaviManager.getInstance().launchNavigator( this, list, 1, true, new DemoRoutePlanListener( sNode ) );
        }
    }

    /**
     * Routing callbacks for one launch; it holds the start node that is handed to the guide
     * screen.
     */
    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;
        }

        @Override
        public void onJumpToNavigator() {
            // Returns without starting a screen when any registered activity's class name ends
            // with BNDemoGuideActivity, so a guide already in activityList blocks a second one.
            // Otherwise it starts one carrying the start node.
            for (Activity ac : activityList) {

                if (ac.getClass().getName().endsWith( "BNDemoGuideActivity" )) {

                    return;
                }
            }
            Intent intent = new Intent( PlaceHomeActivity.this, BNDemoGuideActivity.class );
            Bundle bundle = new Bundle();
            bundle.putSerializable( ROUTE_PLAN_NODE, (BNRoutePlanNode) mBNRoutePlanNode );
            intent.putExtras( bundle );
            startActivity( intent );
        }

        @Override
        public void onRoutePlanFailed() {
            // A route-planning failure shows a short toast, and no screen is started.
            Toast.makeText( PlaceHomeActivity.this, "算路失败", Toast.LENGTH_SHORT ).show();
        }
    }

    /**
     * For each non-null button, attaches a handler that plans a route with that button's
     * coordinate type, and only after the engine reports it is initialized.
     */
    private void initListener() {
        if (mWgsNaviBtn != null) {
            mWgsNaviBtn.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (BaiduNaviManager.isNaviInited()) {
                        routeplanToNavi( BNRoutePlanNode.CoordinateType.WGS84 );
                    }
                }
            } );
        }

        if (mGcjNaviBtn != null) {
            mGcjNaviBtn.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (BaiduNaviManager.isNaviInited()) {
                        routeplanToNavi( BNRoutePlanNode.CoordinateType.GCJ02 );
                    }
                }
            } );
        }

        if (mBdmcNaviBtn != null) {
            mBdmcNaviBtn.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (BaiduNaviManager.isNaviInited()) {

                        routeplanToNavi( BNRoutePlanNode.CoordinateType.BD09_MC );
                    }
                }
            } );
        }

        if (mDb06ll != null) {
            mDb06ll.setOnClickListener( new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (BaiduNaviManager.isNaviInited()) {
                        routeplanToNavi( BNRoutePlanNode.CoordinateType.BD09LL );
                    }
                }
            } );
        }

    }

    /**
     * Called from initSuccess, so these three settings, each given 1, are applied once per
     * successful init.
     */
    private void initSetting() {
        BNaviSettingManager.setShowTotalRoadConditionBar( 1 );
        BNaviSettingManager.setVoiceMode( 1 );
        BNaviSettingManager.setRealRoadCondition( 1 );
    }

    /**
     * Logs each TTS callback under the test_TTS tag at error level; playTTSText and getTTSState
     * return 1.
     */
    private BNOuterTTSPlayerCallback mTTSCallback = new BNOuterTTSPlayerCallback() {

        @Override
        public void stopTTS() {
            Log.e( "test_TTS", "stopTTS" );
        }

        @Override
        public void resumeTTS() {
            Log.e( "test_TTS", "resumeTTS" );
        }

        @Override
        public void releaseTTSPlayer() {
            Log.e( "test_TTS", "releaseTTSPlayer" );
        }

        @Override
        public int playTTSText(String speech, int bPreempt) {
            Log.e( "test_TTS", "playTTSText" + "_" + speech + "_" + bPreempt );

            return 1;
        }

        @Override
        public void phoneHangUp() {
            Log.e( "test_TTS", "phoneHangUp" );
        }

        @Override
        public void phoneCalling() {
            Log.e( "test_TTS", "phoneCalling" );
        }

        @Override
        public void pauseTTS() {
            Log.e( "test_TTS", "pauseTTS" );
        }

        @Override
        public void initTTSPlayer() {
            Log.e( "test_TTS", "initTTSPlayer" );
        }

        @Override
        public int getTTSState() {
            Log.e( "test_TTS", "getTTSState" );
            return 1;
        }
    };
}
