/*
 * Shows one user's profile, fetched by an integer id from the launching intent, and lets the
 * viewer add or remove that user from an invitation list that is passed in and handed back.
 * onCreate finds the views, registers a receiver for gift counts and starts the fetch. The inner
 * handler stores the reply in thisladiesModel under request action 1140 and fills every view from
 * it; all click paths read that field. Invite taps, or a gift-count broadcast, change beautyList
 * and call finish, whose override returns the list to the caller with result code 1. The title
 * bar's right button switches between a follow action and a "更多" screen, driven by the handler and
 * onActivityResult.
 */
package com.solbevia.yuezu.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.custom.vg.list.CustomListView;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.find.NearbyPersonCancelAttentionActivity;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.message.MessageContactsListActivity;
import com.solbevia.yuezu.activity.myself.DynamicListActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.activity.myself.PersonGiftActivity;
import com.solbevia.yuezu.activity.myself.PersonWishingwellActivity;
import com.solbevia.yuezu.adapter.GalleryAdapter;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.model.LadiesModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.GiftChoiceWishPopupWindow;
import com.solbevia.yuezu.topic.MyPhotoActivity;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.MainSexangleAdapter;
import com.loopj.android.http.AsyncHttpClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonLadiesDetailsActivity extends BaseActivity {

    /**
     * Profile id from the "beautyId" extra; it is 0 when the extra is missing, and that 0 is still
     * sent with the fetch.
     */
    private int beautyId;
    private TextView ladiesName;
    private TextView ladiesAge;
    private ImageView ladiesImg;
    private LinearLayout ladiesSex;
    private ImageView goodsImg;
    private TextView goodsName;
    private TextView goodsPrice;
    private LinearLayout ladiesPhotoWall;
    private TextView distance;
    private TextView datetime;
    private LinearLayout inviteCondition;
    private LinearLayout inviteConditionGift;
    private TextView goodsNumUnit;
    private LinearLayout ladiesOrderLayout;
    private RecyclerView personPhotoSimpleWall;
    private RecyclerView personPhotoPrivateWall;

    //其他人动态
    private TextView ladiesDetailsSignature;
    private TextView ladiesDetailsFollowNum;
    private TextView ladiesDetailsFlourNum;
    private TextView ladiesDetailsLookNum;
    private TextView ladiesIssueactnum;
    private ImageView activityImgOne;
    private ImageView activityImgTwo;
    private ImageView activityImgThree;
    private TextView ladiesConstellation;
    private TextView ladiesWork;
    private TextView ladiesEmotion;
    private ImageView giftImgOne;
    private ImageView giftImgTwo;
    private ImageView giftImgThree;
    private ImageView wishImgOne;
    private ImageView wishImgTwo;
    private ImageView wishImgThree;
    private CustomListView friendDetailsTag;
    private LinearLayout friendDetailsTagLinear;

    /**
     * Profile from the fetch; it stays null until the handler gets action 1140 with data. Every
     * reader either checks for null or runs only after that point.
     */
    public LadiesModel thisladiesModel;

    /**
     * Label inside the invite button, looked up as ladies_order_text. The clickable container with
     * id ladies_order is held separately in ladiesOrderLayout.
     */
    public TextView ladies_order;

    /**
     * Holds whichever gallery adapter was built last. The private-photo adapter overwrites the
     * simple one here, but each RecyclerView keeps its own adapter.
     */
    private GalleryAdapter mAdapter;

    /**
     * A new client replaces this one before each follow request.
     */
    private AsyncHttpClient mClient;

    /**
     * Invited users, passed in as the "beautyList" extra and returned by finish. It is null when
     * the caller sent none, until the invite branch of onClick creates a list. Membership is
     * checked by comparing user.userId, not object identity.
     */
    public List<LadiesModel> beautyList;

    //用户选择的礼物总数
    public int ladiesGoodsNum;

    /**
     * Registered in onCreate and unregistered in onDestroy, so gift counts arrive only while this
     * screen exists.
     */
    private MyBroadcastReciver myBroadcastReciver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls and ButterKnife.bind. The binder
        // requires its click targets to exist and would throw on an empty window.
        setContentView(R.layout.top_inposition_givegift);
        ladies_order = (TextView) findViewById(R.id.ladies_order_text);
        // Attaches the click listeners that route the eight button ids to onClick below.
        ButterKnife.bind(this);

        //注册一个广播接收者
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this action reach the receiver; it reads their "ladiesGoodsNum"
        // extra.
        intentFilter.addAction("com.solbevia.yuezu.ladiesGoodsNum");
        myBroadcastReciver = new MyBroadcastReciver();
        registerReceiver(myBroadcastReciver, intentFilter);

        beautyId = getIntent().getIntExtra("beautyId", 0);
        // Unchecked cast of the serialized extra. Changes made to this list reach the caller only
        // through the result set in finish.
        beautyList = (List<LadiesModel>) getIntent().getSerializableExtra("beautyList");

        ActionBar.showFragmentBack(this, "返回");
        ActionBar.setFragmentBackground(this, R.color.transparent);

        // Translucent status and navigation bars are available from KitKat (API 19); older devices
        // keep opaque bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        ladiesImg = (ImageView) findViewById(R.id.ladies_img_bg);
        goodsImg = (ImageView) findViewById(R.id.goods_img);
        ladiesName = (TextView) findViewById(R.id.ladies_name);
        ladiesAge = (TextView) findViewById(R.id.ladies_age);
        goodsName = (TextView) findViewById(R.id.goods_name);
        goodsPrice = (TextView) findViewById(R.id.goods_price);
        goodsNumUnit = (TextView) findViewById(R.id.goods_num_unit);
        ladiesSex = (LinearLayout) findViewById(R.id.ladies_sex_linear);
        ladiesPhotoWall = (LinearLayout) findViewById(R.id.ladies_photo_wall);
        inviteCondition = (LinearLayout) findViewById(R.id.invite_condition);
        inviteConditionGift = (LinearLayout) findViewById(R.id.invite_condition_gift);
        // The background of this container turns gray for a user who is not free (see the
        // handler).
        ladiesOrderLayout = (LinearLayout) findViewById(R.id.ladies_order);

        //距离时间
        distance = (TextView) findViewById(R.id.distance);
        datetime = (TextView) findViewById(R.id.datetime);

        //其他人动态
        ladiesDetailsSignature = (TextView) findViewById(R.id.ladies_details_signature);
        ladiesDetailsFollowNum = (TextView) findViewById(R.id.ladies_details_followNum);
        ladiesDetailsFlourNum = (TextView) findViewById(R.id.ladies_details_flourNum);
        ladiesDetailsLookNum = (TextView) findViewById(R.id.ladies_details_lookNum);
        ladiesIssueactnum = (TextView) findViewById(R.id.ladies_issueactnum);
        activityImgOne = (ImageView) findViewById(R.id.activity_img_one);
        activityImgTwo = (ImageView) findViewById(R.id.activity_img_two);
        activityImgThree = (ImageView) findViewById(R.id.activity_img_three);
        ladiesConstellation = (TextView) findViewById(R.id.ladies_constellation);
        ladiesWork = (TextView) findViewById(R.id.ladies_work);
        ladiesEmotion = (TextView) findViewById(R.id.ladies_emotion);
        giftImgOne = (ImageView) findViewById(R.id.gift_img_one);
        giftImgTwo = (ImageView) findViewById(R.id.gift_img_two);
        giftImgThree = (ImageView) findViewById(R.id.gift_img_three);
        wishImgOne = (ImageView) findViewById(R.id.wish_img_one);
        wishImgTwo = (ImageView) findViewById(R.id.wish_img_two);
        wishImgThree = (ImageView) findViewById(R.id.wish_img_three);
        friendDetailsTag = (CustomListView) findViewById(R.id.friend_details_tag);
        friendDetailsTagLinear = (LinearLayout) findViewById(R.id.friend_details_tag_linear);

        //简单照片
        personPhotoSimpleWall = (RecyclerView) findViewById(R.id.person_photo_simple_wall);
        // Both photo walls scroll horizontally. Each gets its own LinearLayoutManager because a
        // layout manager can be attached to only one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PersonLadiesDetailsActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        personPhotoSimpleWall.setLayoutManager(linearLayoutManager);

        //私密照片
        personPhotoPrivateWall = (RecyclerView) findViewById(R.id.person_photo_private_wall);
        LinearLayoutManager PrivatelinearLayoutManager = new LinearLayoutManager(PersonLadiesDetailsActivity.this);
        PrivatelinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        personPhotoPrivateWall.setLayoutManager(PrivatelinearLayoutManager);


        mClient = new AsyncHttpClient();
        // The fetch starts last, after every view the handler will fill has been found. The
        // handler reads a profile only under action 1140.
        PlaceApi.placeBeautyData(mClient, new PersonLadiesDetailsHandler(), beautyId);
    }


    @OnClick({R.id.ladies_order, R.id.ladies_order_cancel, R.id.ladies_details_follow, R.id.ladies_details_flour, R.id.ladies_details_look, R.id.ladies_details_issueact, R.id.other_gift_list, R.id.other_gift_wish_list})
    public void onClick(View view) {
        // Every button reads the lady's details, so a tap before they have loaded does nothing.
        if (thisladiesModel == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.other_gift_list://礼物
                startActivity(new Intent(PersonLadiesDetailsActivity.this,PersonGiftActivity.class).putExtra("userId",thisladiesModel.user.userId).putExtra("type",2).putExtra("userName",thisladiesModel.user.userName));
                break;
            case R.id.other_gift_wish_list://礼物心愿
                startActivity(new Intent(PersonLadiesDetailsActivity.this,PersonWishingwellActivity.class).putExtra("userId",thisladiesModel.user.userId).putExtra("type",1));
                break;
            case R.id.ladies_order://订单
                // A user counts as free only when state is 0 and isYue is 1. For anyone else the
                // invite tap does nothing, and the label stays as the handler left it.
                if(thisladiesModel.state == 0 && thisladiesModel.isYue == 1){//该女神空闲
                    if (beautyList != null) {//集合存在
                        boolean isHaveLadies = false;
                        // If a list entry has the same userId, the tap cancels the invite: that
                        // entry is removed and the screen closes, returning the shorter list.
                        // Returning straight after remove stops the for-each iterator from
                        // advancing over the changed list, which would throw
                        // ConcurrentModificationException.
                        for (LadiesModel ladiesModel : beautyList) {
                            if (ladiesModel.user.userId == thisladiesModel.user.userId) {//已经邀请过，取消邀请
                                ladies_order.setText("邀请");
                                beautyList.remove(ladiesModel);
                                isHaveLadies = true;
                                finish();
                                return;
                            }
                        }
                        if(!isHaveLadies){
                            // With a gift condition, the tap only opens the gift popup, whose
                            // three callbacks are empty. The user is added later by
                            // MyBroadcastReciver when a gift count arrives. Without a gift she is
                            // added at once and the screen closes.
                            if(thisladiesModel.giveGoods != null){
                                new GiftChoiceWishPopupWindow(this, view, thisladiesModel, false) {
                                    @Override
                                    public int getPopupWindowView() {
                                        return R.layout.popupwindow_realize_wish;
                                    }

                                    @Override
                                    public void oneClick() {
                                    }

                                    @Override
                                    public void twoClick() {
                                    }

                                    @Override
                                    public void threeClick() {
                                    }
                                };
                            }else{
                                beautyList.add(thisladiesModel);
                                ladies_order.setText("取消邀请");
                                finish();
                            }
                        }
                    } else {//空
                        // With no list passed in, a new list holding only this user is created.
                        // Her gift count is set from ladiesGoodsNum, the last broadcast value, or
                        // 0 if none has arrived. No popup is shown on this path.
                        beautyList = new ArrayList<LadiesModel>();
                        ladies_order.setText("取消邀请");
                        if (thisladiesModel.giveGoods != null) {
                            thisladiesModel.giveGoods.setNum(ladiesGoodsNum);
                        }
                        beautyList.add(thisladiesModel);
                        finish();
                    }
                }
                break;
            // Types 4, 5 and 6 select the follow, fan and visitor lists in the same contacts
            // screen, each for this user's id.
            case R.id.ladies_details_follow://跟随列表
                startActivity(new Intent(this, MessageContactsListActivity.class).putExtra("type", 4).putExtra("userId", (thisladiesModel.user.userId)));
                break;
            case R.id.ladies_details_flour://粉丝列表
                startActivity(new Intent(this, MessageContactsListActivity.class).putExtra("type", 5).putExtra("userId", (thisladiesModel.user.userId)));
                break;
            case R.id.ladies_details_look://访客列表
                startActivity(new Intent(this, MessageContactsListActivity.class).putExtra("type", 6).putExtra("userId", (thisladiesModel.user.userId)));
                break;
            // Type 3 opens the activity list; DynamicListActivity takes the user id under "id",
            // not "userId".
            case R.id.ladies_details_issueact://活动
                startActivity(new Intent(this, DynamicListActivity.class).putExtra("type", 3).putExtra("id", (thisladiesModel.user.userId)).putExtra("userName", thisladiesModel.user.userName));
                break;
            case R.id.ladies_details_issueactactivity://动态
                startActivity(new Intent(this, DynamicListActivity.class).putExtra("type",4).putExtra("id",thisladiesModel.user.userId).putExtra("userName",thisladiesModel.user.userName));
                break;
            // Opens a RongIM private chat with this user, keyed by the user id as a string. The
            // chat is skipped when RongIM.getInstance() returns null.
            case R.id.ladies_order_cancel:
                // UserInfo is built from id, name and avatar, but only its name is passed on to
                // the chat.
                UserInfo userInfo = new UserInfo(thisladiesModel.user.userId + "", thisladiesModel.user.userName, Uri.parse(thisladiesModel.user.headImg));
                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().startPrivateChat(this, thisladiesModel.user.userId + "", userInfo.getName());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Request code 0 is the one used when the "更多" button opens
     * NearbyPersonCancelAttentionActivity. A result code of 1 from that screen puts the "关注"
     * follow action back on the right button; any other codes change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                switch (resultCode) {
                    case 1:
                        ActionBar.setFragmentRightText(this, "关注", new View.OnClickListener() {
                            public void onClick(View v) {
                                // Each follow tap gets a fresh client and a fresh handler, so its
                                // reply goes through onSuccess like the profile fetch.
                                mClient = new AsyncHttpClient();
                                UserApi.Follow(mClient, new PersonLadiesDetailsHandler(),  thisladiesModel.user.userId);
                            }
                        });
                }
                break;
        }
    }

    /**
     * Every close in this class goes through here: the invite taps and the receiver. The caller
     * therefore receives result code 1 with the current beautyList, which may be null. The cast
     * relies on the list being Serializable, as the ArrayList made in onClick is.
     */
    @Override
    public void finish() {
        setResult(1, new Intent(PersonLadiesDetailsActivity.this, LocationInviteLadiesActivity.class).putExtra("beautyList", (Serializable) beautyList));
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate. A receiver left registered after
        // destruction is reported as leaked by Android.
        if (myBroadcastReciver != null) {
            unregisterReceiver(myBroadcastReciver);
        }
    }

    /**
     * One handler class serves both the profile fetch and the follow requests; onSuccess chooses
     * its work by requestAction. Each request gets its own instance.
     */
    class PersonLadiesDetailsHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction) {
                // A null msg counts as a successful follow. "请先登陆" opens the login screen, and any
                // other text is shown to the user. In all three cases the right button then
                // switches to "更多".
                case 1077:
                    if (msg == null) {
                        showString(PersonLadiesDetailsActivity.this, "关注成功");
                    } else if (msg.equals("请先登陆")) {
                        startActivity(new Intent(PersonLadiesDetailsActivity.this,LoginActivity.class));
                    } else {
                        showString(PersonLadiesDetailsActivity.this, msg);
                    }

                    ActionBar.setFragmentRightText(PersonLadiesDetailsActivity.this, "更多", new View.OnClickListener() {
                        public void onClick(View v) {
                            startActivityForResult(new Intent(PersonLadiesDetailsActivity.this, NearbyPersonCancelAttentionActivity.class).putExtra("userId",(thisladiesModel.user.userId)).putExtra("type", 2), 0);
                        }
                    });

                    break;

                case 1140:
                    if (data != null) {
                        // data is cast without a type check, so action 1140 must carry a
                        // LadiesModel. It is stored before any view is filled, which also enables
                        // the click handlers from this point on.
                        thisladiesModel = ((LadiesModel) data);

                        //其他人动态
                        ladiesDetailsSignature.setText(thisladiesModel.user.signature);
                        ladiesDetailsFollowNum.setText(thisladiesModel.user.followNum + "");
                        ladiesDetailsFlourNum.setText(thisladiesModel.user.flourNum + "");
                        ladiesDetailsLookNum.setText(thisladiesModel.user.lookNum + "");
                        ladiesIssueactnum.setText(thisladiesModel.user.issueActNum + "");
                        ActionBar.setFragmentTitle(PersonLadiesDetailsActivity.this, thisladiesModel.user.userName);
                        // isFollow 0 means not yet followed, so the right button offers follow.
                        // Any other value offers "更多", which opens the cancel-attention screen
                        // with request code 0.
                        if (thisladiesModel.user.isFollow == 0) {
                            ActionBar.setFragmentRightText(PersonLadiesDetailsActivity.this, "关注", new View.OnClickListener() {
                                public void onClick(View v) {
                                    mClient = new AsyncHttpClient();
                                    UserApi.Follow(mClient, new PersonLadiesDetailsHandler(),  thisladiesModel.user.userId);
                                }
                            });
                        } else {
                            ActionBar.setFragmentRightText(PersonLadiesDetailsActivity.this, "更多", new View.OnClickListener() {
                                public void onClick(View v) {
                                    startActivityForResult(new Intent(PersonLadiesDetailsActivity.this, NearbyPersonCancelAttentionActivity.class).putExtra("userId",(thisladiesModel.user.userId)).putExtra("type", 2), 0);
                                }
                            });
                        }


                        // The tag row shows only for a non-empty tagList. The divider sizes and
                        // adapter are set only in that case, so an empty list leaves the row
                        // hidden and untouched.
                        friendDetailsTagLinear.setVisibility(thisladiesModel.user.tagList != null && thisladiesModel.user.tagList.size() > 0 ? View.VISIBLE : View.GONE);
                        if (thisladiesModel.user.tagList != null && thisladiesModel.user.tagList.size() > 0) {
                            friendDetailsTag.setDividerHeight(10);
                            friendDetailsTag.setDividerWidth(10);
                            friendDetailsTag.setAdapter(new MainSexangleAdapter(PersonLadiesDetailsActivity.this,thisladiesModel.user.tagList));
                        }

                        PicassoUtil.load(PersonLadiesDetailsActivity.this, ladiesImg, thisladiesModel.user.thumbHeadImg);

                        //照片墙
                        if ((thisladiesModel.user.simplePhotos != null && thisladiesModel.user.simplePhotos.size() != 0) || (thisladiesModel.user.privatePhotos != null && thisladiesModel.user.privatePhotos.size() != 0)) {
                            ladiesPhotoWall.setVisibility(View.VISIBLE);
                        } else {
                            ladiesPhotoWall.setVisibility(View.GONE);
                        }

                        //简单照片
                        if (thisladiesModel.user.simplePhotos != null && thisladiesModel.user.simplePhotos.size() != 0) {
                            personPhotoSimpleWall.setVisibility(View.VISIBLE);
                            mAdapter = new GalleryAdapter(PersonLadiesDetailsActivity.this, thisladiesModel.user.simplePhotos, 0);
                            // urls collects each photo's icon in list order so MyPhotoActivity
                            // receives the whole set and starts at the tapped position. For
                            // example, tapping the second of three photos sends three urls and
                            // index 1.
                            final String[] urls = new String[thisladiesModel.user.simplePhotos.size()];
                            for (int i = 0; i < thisladiesModel.user.simplePhotos.size(); i++) {
                                urls[i] = thisladiesModel.user.simplePhotos.get(i).icon;
                            }
                            mAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
                                public void onItemClick(View view, int position) {
                                    startActivity(new Intent(PersonLadiesDetailsActivity.this, MyPhotoActivity.class).putExtra("urls", (urls)).putExtra("index", (position)));
                                }
                            });
                            personPhotoSimpleWall.setAdapter(mAdapter);
                        } else {
                            personPhotoSimpleWall.setVisibility(View.GONE);
                        }
                        //查看私密照片
                        if (thisladiesModel.user.privatePhotos != null && thisladiesModel.user.privatePhotos.size() != 0) {
                            personPhotoPrivateWall.setVisibility(View.VISIBLE);

                            // Same as the simple wall, but built from privatePhotos with 1 as the
                            // adapter's third argument instead of 0.
                            mAdapter = new GalleryAdapter(PersonLadiesDetailsActivity.this, thisladiesModel.user.privatePhotos, 1);
                            final String[] urls = new String[thisladiesModel.user.privatePhotos.size()];
                            for (int i = 0; i < thisladiesModel.user.privatePhotos.size(); i++) {
                                urls[i] = thisladiesModel.user.privatePhotos.get(i).icon;
                            }
                            mAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
                                public void onItemClick(View view, int position) {
                                    startActivity(new Intent(PersonLadiesDetailsActivity.this, MyPhotoActivity.class).putExtra("urls", (urls)).putExtra("index", (position)));
                                }
                            });
                            personPhotoPrivateWall.setAdapter(mAdapter);
                        } else {
                            personPhotoPrivateWall.setVisibility(View.GONE);
                        }


                        // Both condition rows depend only on giveGoods. The gift image loads only
                        // from imgs[0], and only when imgs is non-empty; otherwise goodsImg keeps
                        // its layout image.
                        if (thisladiesModel.giveGoods == null) {
                            inviteCondition.setVisibility(View.GONE);
                            inviteConditionGift.setVisibility(View.GONE);
                        } else {
                            inviteCondition.setVisibility(View.VISIBLE);
                            inviteConditionGift.setVisibility(View.VISIBLE);
                            if (thisladiesModel.giveGoods.imgs != null && thisladiesModel.giveGoods.imgs.length != 0) {
                                PicassoUtil.load(PersonLadiesDetailsActivity.this, goodsImg, thisladiesModel.giveGoods.imgs[0]);
                            }
                        }

                        // sex 1 selects the boy badge and age colour. Any other value, including
                        // 0, gets the girl ones.
                        ladiesSex.setBackground(thisladiesModel.user.sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_boy) : getResources().getDrawable(R.mipmap.icon_sex_girl));
                        ladiesAge.setTextColor(thisladiesModel.user.sex == 1 ? getResources().getColor(R.color.sex_age_boy) : getResources().getColor(R.color.sex_age_girl));
                        ladiesAge.setText(thisladiesModel.user.age + "");

                        // Constellation, work and emotion rows are hidden when the value is null
                        // or empty. Nothing here makes them visible again.
                        if (thisladiesModel.user.constellation != null && !thisladiesModel.user.constellation.equals("")) {
                            ladiesConstellation.setText(thisladiesModel.user.constellation);
                        } else {
                            ladiesConstellation.setVisibility(View.GONE);
                        }

                        if (thisladiesModel.user.work != null && !thisladiesModel.user.work.equals("")) {
                            ladiesWork.setText(thisladiesModel.user.work);
                        } else {
                            ladiesWork.setVisibility(View.GONE);
                        }

                        if (thisladiesModel.user.emotion != null && !thisladiesModel.user.emotion.equals("")) {
                            ladiesEmotion.setText(thisladiesModel.user.emotion);
                        } else {
                            ladiesEmotion.setVisibility(View.GONE);
                        }

                        if (thisladiesModel.giveGoods != null) {
                            goodsName.setText(thisladiesModel.giveGoods.goodsName);
                            // Price and count come straight from the server's giveGoods. A gift
                            // count chosen later is written onto the model, not into this text.
                            goodsPrice.setText("价值：" + thisladiesModel.giveGoods.price + "*");
                            goodsNumUnit.setText(thisladiesModel.giveGoods.num + thisladiesModel.giveGoods.unit);
                        }

                        // Mirrors the invite branch of onClick. For a free user, the label reads
                        // "取消邀请" when her userId is already in beautyList and "邀请" otherwise. A
                        // user who is not free gets the gray background and keeps the layout's
                        // label.
                        if(thisladiesModel.state == 0 && thisladiesModel.isYue == 1){//该女神空闲
                            if (beautyList != null){//集合存在
                                boolean isHaveLadies = false;
                                for (LadiesModel ladiesModel : beautyList) {
                                    if (ladiesModel.user.userId == thisladiesModel.user.userId) {//已经邀请过，取消邀请
                                        ladies_order.setText("取消邀请");
                                        isHaveLadies = true;
                                        break;
                                    }
                                }
                                if(!isHaveLadies){
                                    ladies_order.setText("邀请");
                                }
                            }else{
                                ladies_order.setText("邀请");
                            }
                        }else{
                            ladiesOrderLayout.setBackground(getResources().getDrawable(R.drawable.gray_arc));
                        }

                        // Up to three thumbnails load into the fixed slots in order. For example,
                        // a length of 2 fills the first two slots and leaves the third as laid
                        // out, and entries past the third are ignored. The wish and dynamic rows
                        // below follow the same rule.
                        if (thisladiesModel.user.thumbGiftImgs != null && thisladiesModel.user.thumbGiftImgs.length != 0) {
                            if (thisladiesModel.user.thumbGiftImgs.length >= 3) {
                                PicassoUtil.load(PersonLadiesDetailsActivity.this, giftImgOne, thisladiesModel.user.thumbGiftImgs[0]);
                                PicassoUtil.load(PersonLadiesDetailsActivity.this, giftImgTwo, thisladiesModel.user.thumbGiftImgs[1]);
                                PicassoUtil.load(PersonLadiesDetailsActivity.this, giftImgThree, thisladiesModel.user.thumbGiftImgs[2]);
                            } else if (thisladiesModel.user.thumbGiftImgs.length >= 2) {
                                PicassoUtil.load(PersonLadiesDetailsActivity.this, giftImgOne, thisladiesModel.user.thumbGiftImgs[0]);
                                PicassoUtil.load(PersonLadiesDetailsActivity.this, giftImgTwo, thisladiesModel.user.thumbGiftImgs[1]);
                            } else {
                                PicassoUtil.load(PersonLadiesDetailsActivity.this, giftImgOne, thisladiesModel.user.thumbGiftImgs[0]);
                            }
                        }

                        if (thisladiesModel.user.thumbGiftWishImgs != null && thisladiesModel.user.thumbGiftWishImgs.length != 0) {
                            if (thisladiesModel.user.thumbGiftWishImgs.length >= 3) {
                                PicassoUtil.load(PersonLadiesDetailsActivity.this, wishImgOne, thisladiesModel.user.thumbGiftWishImgs[0]);
                                PicassoUtil.load(PersonLadiesDetailsActivity.this, wishImgTwo, thisladiesModel.user.thumbGiftWishImgs[1]);
                                PicassoUtil.load(PersonLadiesDetailsActivity.this, wishImgThree, thisladiesModel.user.thumbGiftWishImgs[2]);
                            } else if (thisladiesModel.user.thumbGiftWishImgs.length >= 2) {
                                PicassoUtil.load(PersonLadiesDetailsActivity.this, wishImgOne, thisladiesModel.user.thumbGiftWishImgs[0]);
                                PicassoUtil.load(PersonLadiesDetailsActivity.this, wishImgTwo, thisladiesModel.user.thumbGiftWishImgs[1]);
                            } else {
                                PicassoUtil.load(PersonLadiesDetailsActivity.this, wishImgOne, thisladiesModel.user.thumbGiftWishImgs[0]);
                            }
                        }

                        if (thisladiesModel.user.thumbDynamicImgs != null && thisladiesModel.user.thumbDynamicImgs.length != 0) {
                            if (thisladiesModel.user.thumbDynamicImgs.length >= 3) {
                                PicassoUtil.load(PersonLadiesDetailsActivity.this, activityImgOne, thisladiesModel.user.thumbDynamicImgs[0]);
                                PicassoUtil.load(PersonLadiesDetailsActivity.this, activityImgTwo, thisladiesModel.user.thumbDynamicImgs[1]);
                                PicassoUtil.load(PersonLadiesDetailsActivity.this, activityImgThree, thisladiesModel.user.thumbDynamicImgs[2]);
                            } else if (thisladiesModel.user.thumbDynamicImgs.length >= 2) {
                                PicassoUtil.load(PersonLadiesDetailsActivity.this, activityImgOne, thisladiesModel.user.thumbDynamicImgs[0]);
                                PicassoUtil.load(PersonLadiesDetailsActivity.this, activityImgTwo, thisladiesModel.user.thumbDynamicImgs[1]);
                            } else {
                                PicassoUtil.load(PersonLadiesDetailsActivity.this, activityImgOne, thisladiesModel.user.thumbDynamicImgs[0]);
                            }
                        }
                    }


                    break;
            }
        }

        /**
         * For either request, "请先登陆" opens the login screen and any other message is passed to
         * showString.
         */
        @Override
        public void onFailure(int requestAction, int code, String msg) {
            if (msg.equals("请先登陆")) {
                startActivity(new Intent(PersonLadiesDetailsActivity.this,LoginActivity.class));
            } else {
                showString(PersonLadiesDetailsActivity.this, msg);
            }
        }

    }

    //实时接收用户选择的礼物总数
    private class MyBroadcastReciver extends BroadcastReceiver {
        /**
         * Reads the count with the current value as default, so a broadcast without the extra
         * keeps the previous count.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 接收到广播后处理相应的事务

            //用户选择的礼物总数
            ladiesGoodsNum = intent.getIntExtra("ladiesGoodsNum",ladiesGoodsNum);

            // Sets the count on her gift, adds her to beautyList and closes the screen, returning
            // the list. giveGoods and beautyList are read without checks; the gift-popup branch of
            // onClick has already found both non-null before the popup opens.
            thisladiesModel.giveGoods.setNum(ladiesGoodsNum);
            beautyList.add(thisladiesModel);
            finish();
        }
    }

}
