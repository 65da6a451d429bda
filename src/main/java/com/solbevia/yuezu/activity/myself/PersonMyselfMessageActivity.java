/*
 * Shows a user's profile page. It reads userId from the launching Intent, requests that user's
 * data through UserApi, and fills the bound views when the response arrives. onCreate binds the
 * views, sets up the action bar and its scroll-driven background, gives both photo RecyclerViews
 * horizontal layout managers and sends the first request; pulling the SwipeRefreshLayout resends
 * it. PersonageDetailsHandler receives each response, stores the UserModel in userModel and copies
 * its fields into the views, while the click listeners read userModel and userId to open list
 * screens. The shared client and userId must be set before any request, and onCreate orders its
 * steps to guarantee that.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.custom.vg.list.CustomListView;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.adapter.GalleryAdapter;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.topic.MyPhotoActivity;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.MyScrollView;
import com.solbevia.yuezu.view.RoundAngleImageView;
import com.loopj.android.http.AsyncHttpClient;

public class PersonMyselfMessageActivity extends BaseActivity {
    /**
     * The profile owner's id, read from the "userId" extra and 0 when that extra is absent. It is
     * sent with every request and passed to every list screen opened from here.
     */
    private int userId;
    @Bind(R.id.personage_myself_avator)
    ImageView personageMyselfAvator;
    @Bind(R.id.friend_details_tag)
    CustomListView friendDetailsTag;
    @Bind(R.id.friend_details_tag_linear)
    LinearLayout friendDetailsTagLinear;
    @Bind(R.id.person_myself_account)
    TextView personMyselfAccount;
    @Bind(R.id.person_age)
    TextView personAge;
    @Bind(R.id.person_sex_linear)
    LinearLayout personSexLinear;
    @Bind(R.id.vip_level)
    ImageView vipLevel;
    @Bind(R.id.distance)
    TextView distance;
    @Bind(R.id.datetime)
    TextView datetime;
    @Bind(R.id.personage_myself_followNum)
    TextView personageMyselfFollowNum;
    @Bind(R.id.personage_details_follow)
    LinearLayout personageDetailsFollow;
    @Bind(R.id.personage_myself_charmval)
    TextView personageMyselfCharmval;
    @Bind(R.id.personage_details_flour)
    LinearLayout personageDetailsFlour;
    @Bind(R.id.personage_myself_spiritval)
    TextView personageMyselfSpiritval;
    @Bind(R.id.personage_details_look)
    LinearLayout personageDetailsLook;
    @Bind(R.id.personage_details_follow_parent)
    LinearLayout personageDetailsFollowParent;
    /**
     * Set in onCreate by a second lookup of R.id.person_photo_myself_simple, so it is the same
     * view as personPhotoMyselfSimple. The handler uses this field to set visibility and the
     * adapter.
     */
    private RecyclerView personPhotoSimpleWall;
    /**
     * The same pairing, with personPhotoMyselfPrivate.
     */
    private RecyclerView personPhotoPrivateWall;
    @Bind(R.id.person_photo_myself_simple)
    RecyclerView personPhotoMyselfSimple;
    @Bind(R.id.person_photo_myself_private)
    RecyclerView personPhotoMyselfPrivate;
    @Bind(R.id.photo_wall)
    LinearLayout photoWall;
    @Bind(R.id.personage_dynamic_num)
    TextView personageDynamicNum;
    @Bind(R.id.activity_img_one)
    RoundAngleImageView activityImgOne;
    @Bind(R.id.activity_img_two)
    RoundAngleImageView activityImgTwo;
    @Bind(R.id.activity_img_three)
    RoundAngleImageView activityImgThree;
    @Bind(R.id.personage_myself_issueactactivity)
    LinearLayout personageMyselfIssueactactivity;
    @Bind(R.id.person_issueactnum)
    TextView personIssueactnum;
    @Bind(R.id.personage_myself_issueact)
    LinearLayout personageMyselfIssueact;
    @Bind(R.id.personage_myself_signature)
    TextView personageMyselfSignature;
    @Bind(R.id.personage_myself_signature_parent)
    LinearLayout personageMyselfSignatureParent;
    @Bind(R.id.person_constellation_parent)
    LinearLayout personConstellationParent;
    @Bind(R.id.person_gift_num)
    TextView personGiftNum;
    @Bind(R.id.gift_img_one)
    ImageView giftImgOne;
    @Bind(R.id.gift_img_two)
    ImageView giftImgTwo;
    @Bind(R.id.gift_img_three)
    ImageView giftImgThree;
    @Bind(R.id.other_gift_list)
    LinearLayout otherGiftList;
    @Bind(R.id.person_wish_num)
    TextView personWishNum;
    @Bind(R.id.wish_img_one)
    ImageView wishImgOne;
    @Bind(R.id.wish_img_two)
    ImageView wishImgTwo;
    @Bind(R.id.wish_img_three)
    ImageView wishImgThree;
    @Bind(R.id.other_gift_wish_list)
    LinearLayout otherGiftWishList;
    @Bind(R.id.person_height)
    TextView personHeight;
    @Bind(R.id.person_work)
    TextView personWork;
    @Bind(R.id.person_constellation)
    TextView personConstellation;
    @Bind(R.id.person_address)
    TextView personAddress;
    @Bind(R.id.person_emotion)
    TextView personEmotion;
    @Bind(R.id.myself_person_details_scrollview)
    MyScrollView myselfPersonDetailsScrollview;
    @Bind(R.id.person_photo_myself_private_layout)
    LinearLayout personPhotoMyselfPrivateLayout;
    @Bind(R.id.person_photo_myself_simple_layout)
    LinearLayout personPhotoMyselfSimpleLayout;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Holds the last adapter built in onSuccess. When both photo lists are non-empty, the private
     * list's adapter replaces the simple one here, although each RecyclerView keeps its own
     * adapter.
     */
    private GalleryAdapter mAdapter;

    /**
     * A single client serves the first load and every refresh. onCreate creates it before the
     * first UserApi.Data call and before the refresh listener can fire.
     */
    private AsyncHttpClient asyncHttpClient;
    /**
     * Stays null until a response with non-null data arrives, which is why the click listeners
     * check it for null. Each later success replaces it.
     */
    public UserModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because bind looks the @Bind ids up in
        // the content view and throws on any that is missing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myself_message);
        ButterKnife.bind(this);
        ActionBar.showFragmentBack(this, "返回");
        ActionBar.setFragmentRightText(this, "关注", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Starts the action bar at value 0. The scroll listener below raises the value as the page
        // scrolls down.
        ActionBar.setFragmentBackgroundBlack(this, 0);
        myselfPersonDetailsScrollview.setOnScrollListener(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Maps the vertical offset t to a value from 1 to 255. For example, t=0 gives 1,
                // t=100 gives 101 and t=254 gives 255, and any t of 255 or more is held at 255.
                if (
                        t < 255) {
                    ActionBar.setFragmentBackgroundBlack(PersonMyselfMessageActivity.this, t + 1);
                } else {
                    ActionBar.setFragmentBackgroundBlack(PersonMyselfMessageActivity.this, 255);
                }
            }
        });
        FragmentSuspend();
        asyncHttpClient = new AsyncHttpClient();

        userId = getIntent().getIntExtra("userId", 0);
        personPhotoSimpleWall = (RecyclerView) findViewById(R.id.person_photo_myself_simple);
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView. Both scroll horizontally and must be in place before
        // the handler sets adapters.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        personPhotoSimpleWall.setLayoutManager(linearLayoutManager);
        personPhotoPrivateWall = (RecyclerView) findViewById(R.id.person_photo_myself_private);
        LinearLayoutManager PrivatelinearLayoutManager = new LinearLayoutManager(this);
        PrivatelinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        personPhotoPrivateWall.setLayoutManager(PrivatelinearLayoutManager);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the spinner explicitly before resending. The fresh handler created for
                // each request clears the spinner in either onSuccess or onFailure.
                PersonMyselfMessageActivity.this.swipeRefresh.setRefreshing(true);
                UserApi.Data(asyncHttpClient, new PersonageDetailsHandler(), userId);
            }
        });
        // The initial load. Until this response arrives, the page shows the layout's own defaults.
        UserApi.Data(asyncHttpClient, new PersonageDetailsHandler(), userId);


        // The next three listeners pass userModel.userName when tapped, or "" before a load has
        // set userModel. The wish-list listener below passes only userId.
        personageMyselfIssueactactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two dynamic-list entries differ only in the type extra, 4 here and 3 below.
                // Both send userId under the key "id" rather than "userId".
                PersonMyselfMessageActivity.this.startActivity(new Intent(PersonMyselfMessageActivity.this, DynamicListActivity.class).putExtra("type", 4).putExtra("id", userId).putExtra("userName", PersonMyselfMessageActivity.this.userModel == null ? "" : PersonMyselfMessageActivity.this.userModel.userName));
            }
        });
        personageMyselfIssueact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonMyselfMessageActivity.this.startActivity(new Intent(PersonMyselfMessageActivity.this, DynamicListActivity.class).putExtra("type", 3).putExtra("id", userId).putExtra("userName", PersonMyselfMessageActivity.this.userModel == null ? "" : PersonMyselfMessageActivity.this.userModel.userName));
            }
        });

        otherGiftList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonMyselfMessageActivity.this.startActivity(new Intent(PersonMyselfMessageActivity.this, PersonGiftActivity.class).putExtra("userId", userId).putExtra("type", 2).putExtra("userName", PersonMyselfMessageActivity.this.userModel == null ? "" : PersonMyselfMessageActivity.this.userModel.userName));
            }
        });
        otherGiftWishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonMyselfMessageActivity.this.startActivity(new Intent(PersonMyselfMessageActivity.this, WishwellChangeActivity.class).putExtra("userId", userId).putExtra("type", 1));
            }
        });


    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the value to the cap of 255 whatever the scroll position was. On return to this
        // screen it stays at 255 until the next scroll event, since nothing here restores it.
        ActionBar.setFragmentBackgroundBlack(this, 255);
    }

    /**
     * A non-static inner class, so its callbacks can reach the activity's views and userModel
     * directly. Each request gets a new instance.
     */
    private class PersonageDetailsHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            // Stops the spinner first, so refreshing ends even when data is null and no view is
            // updated.
            swipeRefresh.setRefreshing(false);
            if (data != null) {
                // The cast expects this request to return a UserModel. The stored model is what
                // the click listeners read userName from.
                userModel = (UserModel) data;
                ActionBar.setFragmentTitle(PersonMyselfMessageActivity.this, userModel.userName);
                PicassoUtil.load(PersonMyselfMessageActivity.this, personageMyselfAvator, userModel.thumbHeadImg);
                personMyselfAccount.setText("乐号:" + userModel.account);
                // sex 1 selects the boy drawable and colour. Any other value, including 0, selects
                // the girl ones.
                personSexLinear.setBackground(userModel.sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_boy) : getResources().getDrawable(R.mipmap.icon_sex_girl));
                personAge.setTextColor(userModel.sex == 1 ? getResources().getColor(R.color.sex_age_boy) : getResources().getColor(R.color.sex_age_girl));
                personAge.setText(userModel.age + "");
                // Lv 1 to 3 map to the v icons and Lv 4 to 6 to the h icons. Any other level sets
                // resource 0, which leaves the view without an image and clears an icon left by an
                // earlier load.
                if (userModel.Lv == 1)
                    vipLevel.setImageResource(R.mipmap.icon_v1);
                else if (userModel.Lv == 2)
                    vipLevel.setImageResource(R.mipmap.icon_v2);
                else if (userModel.Lv == 3)
                    vipLevel.setImageResource(R.mipmap.icon_v3);
                else if (userModel.Lv == 4)
                    vipLevel.setImageResource(R.mipmap.icon_h1);
                else if (userModel.Lv == 5)
                    vipLevel.setImageResource(R.mipmap.icon_h2);
                else if (userModel.Lv == 6)
                    vipLevel.setImageResource(R.mipmap.icon_h3);
                else
                    vipLevel.setImageResource(0);
                personageMyselfFollowNum.setText(userModel.flourNum + "");
                personageMyselfSpiritval.setText(userModel.spiritVal + "");
                personageMyselfCharmval.setText(userModel.charmVal + "");
                // The whole photo section is hidden only when both lists are null or empty. If
                // either list has items the section stays visible, and the branches below show or
                // hide each list on its own.
                if ((userModel.simplePhotos == null || userModel.simplePhotos.size() == 0) && (userModel.privatePhotos == null || userModel.privatePhotos.size() == 0)) {
                    photoWall.setVisibility(View.GONE);
                } else {
                    photoWall.setVisibility(View.VISIBLE);
                }
                if (userModel.simplePhotos != null && userModel.simplePhotos.size() != 0) {
                    personPhotoSimpleWall.setVisibility(View.VISIBLE);
                    personPhotoMyselfSimpleLayout.setVisibility(View.VISIBLE);
                    mAdapter = new GalleryAdapter(PersonMyselfMessageActivity.this, userModel.simplePhotos, 0);
                    // urls is rebuilt for each response and captured by the click listener, so a
                    // tap sends the whole list plus the tapped position. For example, tapping the
                    // third item sends index 2.
                    final String[] urls = new String[userModel.simplePhotos.size()];
                    for (int i = 0; i < userModel.simplePhotos.size(); i++) {
                        urls[i] = userModel.simplePhotos.get(i).icon;
                    }
                    mAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            startActivity(new Intent(PersonMyselfMessageActivity.this, MyPhotoActivity.class).putExtra("urls", urls).putExtra("index", position));
                        }
                    });
                    personPhotoSimpleWall.setAdapter(mAdapter);
                } else {
                    personPhotoSimpleWall.setVisibility(View.GONE);
                    personPhotoMyselfSimpleLayout.setVisibility(View.GONE);

                }
                if (userModel.privatePhotos != null && userModel.privatePhotos.size() != 0) {
                    personPhotoPrivateWall.setVisibility(View.VISIBLE);
                    personPhotoMyselfPrivateLayout.setVisibility(View.VISIBLE);
                    // Works like the simple branch, but uses the private list and 1 as
                    // GalleryAdapter's last argument. It also overwrites mAdapter.
                    mAdapter = new GalleryAdapter(PersonMyselfMessageActivity.this, userModel.privatePhotos, 1);
                    final String[] urls = new String[userModel.privatePhotos.size()];
                    for (int i = 0; i < userModel.privatePhotos.size(); i++) {
                        urls[i] = userModel.privatePhotos.get(i).icon;
                    }
                    mAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            startActivity(new Intent(PersonMyselfMessageActivity.this, MyPhotoActivity.class).putExtra("urls", urls).putExtra("index", position));
                        }
                    });
                    personPhotoPrivateWall.setAdapter(mAdapter);
                } else {
                    personPhotoPrivateWall.setVisibility(View.GONE);
                    personPhotoMyselfPrivateLayout.setVisibility(View.GONE);
                }
                if (userModel.thumbDynamicImgs != null && userModel.thumbDynamicImgs.length != 0) {
                    // Loads as many slots as there are thumbnails, up to three. Length 5 fills all
                    // three slots with entries 0 to 2, length 2 fills the first two, and length 1
                    // fills only the first; a null or empty array loads none.
                    if (userModel.thumbDynamicImgs.length >= 3) {
                        PicassoUtil.load(PersonMyselfMessageActivity.this, activityImgOne, userModel.thumbDynamicImgs[0]);
                        PicassoUtil.load(PersonMyselfMessageActivity.this, activityImgTwo, userModel.thumbDynamicImgs[1]);
                        PicassoUtil.load(PersonMyselfMessageActivity.this, activityImgThree, userModel.thumbDynamicImgs[2]);
                    } else if (userModel.thumbDynamicImgs.length >= 2) {
                        PicassoUtil.load(PersonMyselfMessageActivity.this, activityImgOne, userModel.thumbDynamicImgs[0]);
                        PicassoUtil.load(PersonMyselfMessageActivity.this, activityImgTwo, userModel.thumbDynamicImgs[1]);

                    } else {
                        PicassoUtil.load(PersonMyselfMessageActivity.this, activityImgOne, userModel.thumbDynamicImgs[0]);
                    }

                }
                personIssueactnum.setText(userModel.issueActNum + "");
                personageDynamicNum.setText(userModel.dynamicNum + "");

                // The signature is set exactly as received, with no placeholder. The three fields
                // below show the fixed placeholder string when their value is null or empty.
                personageMyselfSignature.setText(userModel.signature);
                if (userModel.constellation != null && !userModel.constellation.equals(""))
                    personConstellation.setText(userModel.constellation);
                else
                    personConstellation.setText("未填写");
                if (userModel.work != null && !userModel.work.equals(""))
                    personWork.setText(userModel.work);
                else
                    personWork.setText("未填写");
                if (userModel.emotion != null && !userModel.emotion.equals(""))
                    personEmotion.setText(userModel.emotion);
                else
                    personEmotion.setText("未填写");
                // Shows the array's second entry, addr[1], when the array has at least two
                // entries. A null or empty array shows the placeholder instead.
                if (userModel.addr != null && userModel.addr.length != 0) {
                    if (userModel.addr.length >= 2) {
                        personAddress.setText(userModel.addr[1]);
                    }
                } else
                    personAddress.setText("未填写");
                personGiftNum.setText(userModel.giftNum + "");
                personWishNum.setText(userModel.wishNum + "");
                // Gift thumbnails, and the wish thumbnails below, follow the same up-to-three rule
                // as the dynamic images.
                if (userModel.thumbGiftImgs != null && userModel.thumbGiftImgs.length != 0) {
                    if (userModel.thumbGiftImgs.length >= 3) {
                        PicassoUtil.load(PersonMyselfMessageActivity.this, giftImgOne, userModel.thumbGiftImgs[0]);
                        PicassoUtil.load(PersonMyselfMessageActivity.this, giftImgTwo, userModel.thumbGiftImgs[1]);
                        PicassoUtil.load(PersonMyselfMessageActivity.this, giftImgThree, userModel.thumbGiftImgs[2]);
                    } else if (userModel.thumbGiftImgs.length >= 2) {
                        PicassoUtil.load(PersonMyselfMessageActivity.this, giftImgOne, userModel.thumbGiftImgs[0]);
                        PicassoUtil.load(PersonMyselfMessageActivity.this, giftImgTwo, userModel.thumbGiftImgs[1]);
                    } else {
                        PicassoUtil.load(PersonMyselfMessageActivity.this, giftImgOne, userModel.thumbGiftImgs[0]);
                    }
                }
                if (userModel.thumbGiftWishImgs != null && userModel.thumbGiftWishImgs.length != 0) {
                    if (userModel.thumbGiftWishImgs.length >= 3) {
                        PicassoUtil.load(PersonMyselfMessageActivity.this, wishImgOne, userModel.thumbGiftWishImgs[0]);
                        PicassoUtil.load(PersonMyselfMessageActivity.this, wishImgTwo, userModel.thumbGiftWishImgs[1]);
                        PicassoUtil.load(PersonMyselfMessageActivity.this, wishImgThree, userModel.thumbGiftWishImgs[2]);

                    } else if (userModel.thumbGiftWishImgs.length >= 2) {
                        PicassoUtil.load(PersonMyselfMessageActivity.this, wishImgOne, userModel.thumbGiftWishImgs[0]);
                        PicassoUtil.load(PersonMyselfMessageActivity.this, wishImgTwo, userModel.thumbGiftWishImgs[1]);

                    } else {
                        PicassoUtil.load(PersonMyselfMessageActivity.this, wishImgOne, userModel.thumbGiftWishImgs[0]);
                    }
                }

            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Only stops the spinner. The views keep whatever the last successful load set.
            swipeRefresh.setRefreshing(false);


        }
    }

}
