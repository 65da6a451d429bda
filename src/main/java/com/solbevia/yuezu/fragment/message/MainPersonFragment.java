/*
 * Shows the user's profile page: avatar, name, level badge, blurred header image, dynamic count,
 * up to five thumbnails from applyUserImgs, three notice badges, and a grid of entries that each
 * open another activity. A UserApi.Userdata reply reaches getUserDataHandler, which copies it
 * through UpDataUser into the LOGIN_PERSON.dat cache. setData then reads that cache back to fill
 * the views, so the screen shows the cache, not the reply directly. Constant.LOGIN_TOKEN gates
 * both setData and onClick: an empty token sends the user to LoginActivity. The three Constant.SP_
 * flags drive the badges and are cleared when their entry is opened.
 */
package com.solbevia.yuezu.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.message.MessageContactsListActivity;
import com.solbevia.yuezu.activity.myself.ActivityIJoinedActivity;
import com.solbevia.yuezu.activity.myself.DynamicListActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.activity.myself.PersonAboutActivity;
import com.solbevia.yuezu.activity.myself.PersonBubbleActivity;
import com.solbevia.yuezu.activity.myself.PersonCouponActivity;
import com.solbevia.yuezu.activity.myself.PersonEditActivity;
import com.solbevia.yuezu.activity.myself.PersonHelpActivity;
import com.solbevia.yuezu.activity.myself.PersonInPositionActivity;
import com.solbevia.yuezu.activity.myself.PersonInPositionHistoryActivity;
import com.solbevia.yuezu.activity.myself.PersonLiquorActivity;
import com.solbevia.yuezu.activity.myself.PersonMemberActivity;
import com.solbevia.yuezu.activity.myself.PersonMembercardActivity;
import com.solbevia.yuezu.activity.myself.PersonMsgListActivity;
import com.solbevia.yuezu.activity.myself.PersonMyselfMessageActivity;
import com.solbevia.yuezu.activity.myself.PersonProfitActivity;
import com.solbevia.yuezu.activity.myself.PersonSettingActivity;
import com.solbevia.yuezu.activity.myself.PersonUnsettledActivity;
import com.solbevia.yuezu.activity.myself.WishwellChangeActivity;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.fragment.main.BaseSupportFragment;
import com.solbevia.yuezu.model.ApplyUserImgsModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.TextUtils;
import com.solbevia.yuezu.view.CornerImageView;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;

public class MainPersonFragment extends BaseSupportFragment {

    @Bind(R.id.person_vip_level)
    ImageView personVipLevel;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * The ten apply_friends fields below form five slots, each a CornerImageView thumbnail paired
     * with an ImageView sex icon. setData fills them from applyUserImgs, putting index 0 into slot
     * One through index 4 into slot Five.
     */
    @Bind(R.id.apply_friends_img_one)
    CornerImageView applyFriendsImgOne;
    @Bind(R.id.apply_friends_sex_one)
    ImageView applyFriendsSexOne;
    @Bind(R.id.apply_friends_img_two)
    CornerImageView applyFriendsImgTwo;
    @Bind(R.id.apply_friends_sex_two)
    ImageView applyFriendsSexTwo;
    @Bind(R.id.apply_friends_img_three)
    CornerImageView applyFriendsImgThree;
    @Bind(R.id.apply_friends_sex_three)
    ImageView applyFriendsSexThree;
    @Bind(R.id.apply_friends_img_four)
    CornerImageView applyFriendsImgFour;
    @Bind(R.id.apply_friends_sex_four)
    ImageView applyFriendsSexFour;
    @Bind(R.id.apply_friends_img_five)
    CornerImageView applyFriendsImgFive;
    @Bind(R.id.apply_friends_sex_five)
    ImageView applyFriendsSexFive;
    /**
     * Despite its name, pager is a plain ImageView that shows the blurred headImg.
     */
    @Bind(R.id.personage_thumb_photo_wall)
    ImageView pager;
    @Bind(R.id.personage_avatar)
    ImageView personageAvatar;
    @Bind(R.id.personage_message_board_num)
    TextView personageMessageBoardNum;
    @Bind(R.id.personage_friends_details_notice_num)
    TextView personageFriendsDetailsNoticeNum;
    @Bind(R.id.personage_look_num)
    TextView personageLookNum;
    @Bind(R.id.personage_name)
    TextView personageName;
    @Bind(R.id.personage_details_mydynamicnums)
    TextView personageDetailsMydynamicNums;

    /**
     * Root view returned by onCreateView; the parameter of the same name in onViewCreated shadows
     * it.
     */
    public View view;

    private ArrayList<View> listViews = null;


    public int index = 0;
    public boolean isFrist = true;

    /**
     * Holds whatever UserModel setData last cast from the cache, and is replaced on each setData
     * call that finds one.
     */
    public UserModel loginModel;

    /**
     * Created in onViewCreated and passed to every Userdata request this fragment makes, so all
     * requests share one client.
     */
    public AsyncHttpClient mClient;
    /**
     * Shared empty list that UpDataUser stores in place of a null or empty applyUserImgs, so a
     * model saved by UpDataUser carries a list rather than null.
     */
    private List<ApplyUserImgsModel> nullApplyUserImgs = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_personage, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Badges start shown or hidden from static flags in Constant, which outlive this
        // fragment's views. MyBroadcastJpushMainPersonage repeats the same three checks.
        personageMessageBoardNum.setVisibility(Constant.SP_NEWMESSAGE?View.VISIBLE:View.GONE);
        personageFriendsDetailsNoticeNum.setVisibility(Constant.SP_CHUNDYNAMIC?View.VISIBLE:View.GONE);
        personageLookNum.setVisibility(Constant.SP_NEWLOOK == true ? View.VISIBLE : View.GONE);


        // The client must exist before setData runs below, because setData may issue a Userdata
        // request on it when the cache holds no user.
        mClient = new AsyncHttpClient();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is switched on and then off around the Userdata call alone.
                // getUserDataHandler never touches swipeRefresh, so the spinner's state does not
                // follow the reply.
                swipeRefresh.setRefreshing(true);
                UserApi.Userdata(mClient, new getUserDataHandler());
                swipeRefresh.setRefreshing(false);
            }
        });
        // The first paint comes from the cache, or from a request when the cache is empty; with no
        // token the user is sent to login instead.
        setData();
    }

    /**
     * Both broadcast hooks simply refetch the user. The reply then refreshes the cache and the
     * views through getUserDataHandler.
     */
    @Override
    public void MyBroadcastLogin(Intent intent) {
        UserApi.Userdata(mClient, new getUserDataHandler());
    }

    @Override
    public void MyBroadcastUpdata(Intent intent) {
        UserApi.Userdata(mClient, new getUserDataHandler());
    }


    /**
     * Handles a Userdata reply: a success with data writes it into the cache and repaints, while a
     * failure either opens login or shows the message. A new instance is made for every request.
     */
    class getUserDataHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            // A success with null data leaves both the cache and the views untouched.
            if (data != null) {
                UpDataUser(data);
                // personageName is null once onDestroyView has unbound the fields. A reply
                // arriving after the views are gone still updates the cache but skips the repaint,
                // which would otherwise write to null views.
                if (personageName != null)
                    setData();
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Only this exact message opens LoginActivity; any other failure text is shown to the
            // user as it is.
            if (msg.equals("请先登陆")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else
                showString(getActivity(), msg);
        }
    }

    /**
     * There are three outcomes. No token opens LoginActivity; a token but no cached user starts a
     * Userdata request, whose success calls setData again once the cache is filled; a cached user
     * is painted into the views. Apart from the level badge, views are only overwritten, so
     * thumbnail slots beyond the current list size keep whatever an earlier call put there.
     */
    public void setData() {
        if (!Constant.LOGIN_TOKEN.equals("")) {
            // The cache counts as empty when getObjectFromSD returns null or an object equal to
            // the empty string. The file is read again below rather than the first result being
            // reused.
            if (getObjectFromSD("LOGIN_PERSON.dat") != null && !getObjectFromSD("LOGIN_PERSON.dat").equals("")) {

                loginModel = (UserModel) getObjectFromSD("LOGIN_PERSON.dat");

                // Levels 1 to 3 map to the v icons and levels 4 to 6 to the h icons. Any other
                // value, including 0, clears the badge by setting resource 0.
                if(loginModel.Lv==1)
                    personVipLevel.setImageResource(R.mipmap.icon_v1);
                else if(loginModel.Lv==2)
                    personVipLevel.setImageResource(R.mipmap.icon_v2);
                else if(loginModel.Lv==3)
                    personVipLevel.setImageResource(R.mipmap.icon_v3);
                else if(loginModel.Lv==4)
                    personVipLevel.setImageResource(R.mipmap.icon_h1);
                else if(loginModel.Lv==5)
                    personVipLevel.setImageResource(R.mipmap.icon_h2);
                else if(loginModel.Lv==6)
                    personVipLevel.setImageResource(R.mipmap.icon_h3);
                else
                    personVipLevel.setImageResource(0);


                PicassoUtil.load(getActivity(), personageAvatar, loginModel.thumbHeadImg);
                personageName.setText(loginModel.userName);
                // Appending the empty string turns dynamicNum into a String, so setText shows it
                // as text whatever its numeric type.
                personageDetailsMydynamicNums.setText(loginModel.dynamicNum + "");

                // Only headImg is null-checked here. The blurred full image goes into pager, while
                // the avatar above uses thumbHeadImg.
                if (loginModel.headImg != null) {
                    PicassoUtil.loadBlur(getActivity(), pager, loginModel.headImg);
                }

                // Each branch fills as many slots as there are entries, capped at five. With size
                // 7, only indices 0 to 4 are shown; with size 3, slots One to Three get indices 0
                // to 2 and slots Four and Five are left alone. A sex of 1 picks the male icon, and
                // every other value picks the female one. A null or empty list leaves all five
                // slots as they were.
                if (loginModel.applyUserImgs == null || loginModel.applyUserImgs.size() == 0) {
                } else if (loginModel.applyUserImgs.size() >= 5) {

                    PicassoUtil.load(getActivity(), applyFriendsImgFive, loginModel.applyUserImgs.get(4).thumbHeadImg);
                    applyFriendsSexFive.setBackground(loginModel.applyUserImgs.get(4).sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_male) : getResources().getDrawable(R.mipmap.icon_sex_female));

                    PicassoUtil.load(getActivity(), applyFriendsImgFour, loginModel.applyUserImgs.get(3).thumbHeadImg);
                    applyFriendsSexFour.setBackground(loginModel.applyUserImgs.get(3).sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_male) : getResources().getDrawable(R.mipmap.icon_sex_female));

                    PicassoUtil.load(getActivity(), applyFriendsImgThree, loginModel.applyUserImgs.get(2).thumbHeadImg);
                    applyFriendsSexThree.setBackground(loginModel.applyUserImgs.get(2).sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_male) : getResources().getDrawable(R.mipmap.icon_sex_female));

                    PicassoUtil.load(getActivity(), applyFriendsImgTwo, loginModel.applyUserImgs.get(1).thumbHeadImg);
                    applyFriendsSexTwo.setBackground(loginModel.applyUserImgs.get(1).sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_male) : getResources().getDrawable(R.mipmap.icon_sex_female));

                    PicassoUtil.load(getActivity(), applyFriendsImgOne, loginModel.applyUserImgs.get(0).thumbHeadImg);
                    applyFriendsSexOne.setBackground(loginModel.applyUserImgs.get(0).sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_male) : getResources().getDrawable(R.mipmap.icon_sex_female));

                } else if (loginModel.applyUserImgs.size() == 4) {
                    PicassoUtil.load(getActivity(), applyFriendsImgFour, loginModel.applyUserImgs.get(3).thumbHeadImg);
                    applyFriendsSexFour.setBackground(loginModel.applyUserImgs.get(3).sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_male) : getResources().getDrawable(R.mipmap.icon_sex_female));

                    PicassoUtil.load(getActivity(), applyFriendsImgThree, loginModel.applyUserImgs.get(2).thumbHeadImg);
                    applyFriendsSexThree.setBackground(loginModel.applyUserImgs.get(2).sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_male) : getResources().getDrawable(R.mipmap.icon_sex_female));

                    PicassoUtil.load(getActivity(), applyFriendsImgTwo, loginModel.applyUserImgs.get(1).thumbHeadImg);
                    applyFriendsSexTwo.setBackground(loginModel.applyUserImgs.get(1).sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_male) : getResources().getDrawable(R.mipmap.icon_sex_female));

                    PicassoUtil.load(getActivity(), applyFriendsImgOne, loginModel.applyUserImgs.get(0).thumbHeadImg);
                    applyFriendsSexOne.setBackground(loginModel.applyUserImgs.get(0).sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_male) : getResources().getDrawable(R.mipmap.icon_sex_female));
                } else if (loginModel.applyUserImgs.size() == 3) {

                    PicassoUtil.load(getActivity(), applyFriendsImgThree, loginModel.applyUserImgs.get(2).thumbHeadImg);
                    applyFriendsSexThree.setBackground(loginModel.applyUserImgs.get(2).sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_male) : getResources().getDrawable(R.mipmap.icon_sex_female));

                    PicassoUtil.load(getActivity(), applyFriendsImgTwo, loginModel.applyUserImgs.get(1).thumbHeadImg);
                    applyFriendsSexTwo.setBackground(loginModel.applyUserImgs.get(1).sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_male) : getResources().getDrawable(R.mipmap.icon_sex_female));

                    PicassoUtil.load(getActivity(), applyFriendsImgOne, loginModel.applyUserImgs.get(0).thumbHeadImg);
                    applyFriendsSexOne.setBackground(loginModel.applyUserImgs.get(0).sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_male) : getResources().getDrawable(R.mipmap.icon_sex_female));
                } else if (loginModel.applyUserImgs.size() == 2) {

                    PicassoUtil.load(getActivity(), applyFriendsImgTwo, loginModel.applyUserImgs.get(1).thumbHeadImg);
                    applyFriendsSexTwo.setBackground(loginModel.applyUserImgs.get(1).sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_male) : getResources().getDrawable(R.mipmap.icon_sex_female));

                    PicassoUtil.load(getActivity(), applyFriendsImgOne, loginModel.applyUserImgs.get(0).thumbHeadImg);
                    applyFriendsSexOne.setBackground(loginModel.applyUserImgs.get(0).sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_male) : getResources().getDrawable(R.mipmap.icon_sex_female));
                } else if (loginModel.applyUserImgs.size() == 1) {

                    PicassoUtil.load(getActivity(), applyFriendsImgOne, loginModel.applyUserImgs.get(0).thumbHeadImg);
                    applyFriendsSexOne.setBackground(loginModel.applyUserImgs.get(0).sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_male) : getResources().getDrawable(R.mipmap.icon_sex_female));
                }
            } else {
                // The cache has no user yet, so fetch one; getUserDataHandler will save it and
                // call setData again.
                UserApi.Userdata(mClient, new getUserDataHandler());
            }
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the @Bind fields, which the personageName check in getUserDataHandler
        // relies on; code running after this must not touch those fields.
        ButterKnife.unbind(this);
    }

    /**
     * All twenty-three ids reach this method through the binder's listeners, and the switch tells
     * them apart.
     */
    @OnClick({R.id.personage_avatar, R.id.personage_mydynamic, R.id.personage_inposition, R.id.personage_unsettled,
            R.id.personage_membercard, R.id.personage_wallet, R.id.personage_earning, R.id.personage_coupon,
            R.id.personage_liquor, R.id.personage_friends_details, R.id.personage_message_board, R.id.edit_message,
            R.id.personage_look, R.id.personage_join, R.id.personage_invite, R.id.personage_start, R.id.personage_wishingwell,
            R.id.personage_integral, R.id.personage_member, R.id.personage_setting, R.id.personage_help, R.id.personage_about,
            R.id.locate_history})
    public void onClick(View view) {
        // With no token, every entry, the avatar included, opens LoginActivity instead of its own
        // screen.
        if (Constant.LOGIN_TOKEN.equals("")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            switch (view.getId()) {
                case R.id.personage_avatar: //用户信息
                    // loginModel is set only by setData from the cache, so this entry does nothing
                    // until a cached user has been loaded.
                    if (loginModel != null)
                        startActivity(new Intent(getActivity(), PersonMyselfMessageActivity.class).putExtra("userId", loginModel.userId));
                    break;
                case R.id.locate_history: //签到历史
                    startActivity(new Intent(getActivity(), PersonInPositionHistoryActivity.class));
                    break;
                case R.id.personage_inposition://签到
                    startActivity(new Intent(getActivity(), PersonInPositionActivity.class));
                    break;
                case R.id.personage_unsettled://待确定
                    startActivity(new Intent(getActivity(), PersonUnsettledActivity.class));
                    break;
                case R.id.personage_liquor://瓶中信
                    startActivity(new Intent(getActivity(), PersonLiquorActivity.class));
                    break;
                case R.id.personage_membercard://会员卡
                    startActivity(new Intent(getActivity(), PersonMembercardActivity.class));
                    break;
                case R.id.personage_coupon://优惠券
                    startActivity(new Intent(getActivity(), PersonCouponActivity.class));
                    break;
                case R.id.personage_mydynamic://我的动态
                    // DynamicListActivity is opened with type 2 here and type 1 from
                    // personage_friends_details; that extra is the only difference between the two
                    // launches.
                    startActivity(new Intent(getActivity(), DynamicListActivity.class).putExtra("type", 2));
                    break;
                case R.id.personage_start://我发起的
                    // The three activity entries share ActivityIJoinedActivity and differ only in
                    // type: 1 for personage_start, 2 for personage_invite, 3 for personage_join.
                    startActivity(new Intent(getActivity(), ActivityIJoinedActivity.class).putExtra("type",1));
                    break;
                case R.id.personage_invite://我收到的
                    startActivity(new Intent(getActivity(), ActivityIJoinedActivity.class).putExtra("type",2));
                    break;
                case R.id.personage_join://我参与的
                    startActivity(new Intent(getActivity(), ActivityIJoinedActivity.class).putExtra("type",3));
                    break;
                case R.id.personage_member://我的会员
                    startActivity(new Intent(getActivity(), PersonMemberActivity.class));
                    break;
                case R.id.personage_integral:   //我的气泡
                    startActivity(new Intent(getActivity(), PersonBubbleActivity.class));
                    break;
                case R.id.personage_wallet: //我的钱包
                    // The wallet screen is a nested class of PersonAboutActivity, not a top-level
                    // activity.
                    startActivity(new Intent(getActivity(), PersonAboutActivity.PersonWalletActivity.class));
                    break;
                case R.id.personage_earning:
                    startActivity(new Intent(getActivity(), PersonProfitActivity.class));
                    break;
                case R.id.personage_wishingwell://许愿池
                    startActivity(new Intent(getActivity(), WishwellChangeActivity.class));
                    break;
                case R.id.personage_setting://偏好设置
                    startActivity(new Intent(getActivity(), PersonSettingActivity.class));
                    break;
                case R.id.personage_help://帮助与反馈
                    startActivity(new Intent(getActivity(), PersonHelpActivity.class));
                    break;
                case R.id.personage_about:
                    startActivity(new Intent(getActivity(), PersonAboutActivity.class));
                    break;
                case R.id.edit_message://个人信息修改
                    startActivity(new Intent(getActivity(), PersonEditActivity.class));
                    break;
                case R.id.personage_message_board://留言板
                    // Each badge entry clears its Constant flag and hides its badge before
                    // launching. The badge then stays hidden whenever onViewCreated or
                    // MyBroadcastJpushMainPersonage next reads the flag, until something sets the
                    // flag back to true.
                    Constant.SP_NEWMESSAGE=false;
                    personageMessageBoardNum.setVisibility(View.GONE);
                    startActivity(new Intent(getActivity(), PersonMsgListActivity.class).putExtra("type", 1));
                    break;
                case R.id.personage_friends_details://我的交友
                    Constant.SP_CHUNDYNAMIC=false;
                    personageFriendsDetailsNoticeNum.setVisibility(View.GONE);
                    startActivity(new Intent(getActivity(), DynamicListActivity.class).putExtra("type", 1));
                    break;
                case R.id.personage_look://谁看过我
                    Constant.SP_NEWLOOK = false;
                    personageLookNum.setVisibility(View.GONE);
                    startActivity(new Intent(getActivity(), MessageContactsListActivity.class).putExtra("type", 3));
                    break;
            }
        }
    }

    /**
     * Builds a fresh UserModel from the reply field by field and saves it as LOGIN_PERSON.dat,
     * which setData then reads. Only the fields assigned here reach the cache, so a new UserModel
     * field must be copied here to appear on screen. Lists are shared by reference, not
     * duplicated. data must be a UserModel, or the cast on the first line throws.
     */
    public void UpDataUser(Object data) {
        UserModel userModelthis = (UserModel) data;
        UserModel userModel = new UserModel();
        userModel.sex = userModelthis.sex;
        userModel.headImg = userModelthis.headImg;
        userModel.thumbHeadImg = userModelthis.thumbHeadImg;
        userModel.thumbPhotoWall = userModelthis.thumbPhotoWall;
        userModel.backgroundPhoto = userModelthis.backgroundPhoto;
        userModel.thumbBackgroundPhoto = userModelthis.thumbBackgroundPhoto;
        userModel.photoWall = userModelthis.photoWall;
        userModel.dynamicImgs = userModelthis.dynamicImgs;
        userModel.thumbDynamicImgs = userModelthis.thumbDynamicImgs;
        userModel.age = userModelthis.age;
        userModel.work = userModelthis.work;
        userModel.emotion = userModelthis.emotion;
        userModel.addr = userModelthis.addr;
        userModel.userId = userModelthis.userId;
        userModel.userName = userModelthis.userName;
        userModel.signature = userModelthis.signature;
        // contact is kept only when TextUtils.isMobile accepts it; otherwise Constant.contact is
        // cached in its place.
        userModel.contact = TextUtils.isMobile(userModelthis.contact) ? userModelthis.contact : Constant.contact;
        userModel.distance = userModelthis.distance;
        userModel.followNum = userModelthis.followNum;
        userModel.lookNum = userModelthis.lookNum;
        userModel.todayLookNum = userModelthis.todayLookNum;
        userModel.newLookNum = userModelthis.newLookNum;
        userModel.newDynamicNoticeNum = userModelthis.newDynamicNoticeNum;
        userModel.newChumDynamicNum = userModelthis.newChumDynamicNum;
        userModel.dynamicNum = userModelthis.dynamicNum;
        userModel.msgNum = userModelthis.msgNum;
        userModel.flourNum = userModelthis.flourNum;
        userModel.isFollow = userModelthis.isFollow;
        userModel.giftNum = userModelthis.giftNum;
        userModel.issueActNum = userModelthis.issueActNum;
        userModel.assistActNum = userModelthis.assistActNum;
        userModel.wishNum = userModelthis.wishNum;
        userModel.reachNum = userModelthis.reachNum;
        userModel.tagList = userModelthis.tagList;
        userModel.Lv = userModelthis.Lv;
        if (userModelthis.applyUserImgs == null || userModelthis.applyUserImgs.size() == 0) {
            userModel.applyUserImgs = nullApplyUserImgs;
        } else {
            userModel.applyUserImgs = userModelthis.applyUserImgs;
        }
        userModel.account = userModelthis.account;
        // Saving happens before the setData call in onSuccess, which reads this file back, so that
        // order matters.
        saveObject2SD("LOGIN_PERSON.dat", userModel);
    }

    /**
     * Re-reads the three notice flags to show or hide the badges. It writes to the bound fields,
     * so it relies on the views being bound when it is called.
     */
    @Override
    public void MyBroadcastJpushMainPersonage(Intent intent) {

        personageMessageBoardNum.setVisibility(Constant.SP_NEWMESSAGE?View.VISIBLE:View.GONE);
        personageFriendsDetailsNoticeNum.setVisibility(Constant.SP_CHUNDYNAMIC?View.VISIBLE:View.GONE);
        personageLookNum.setVisibility(Constant.SP_NEWLOOK == true ? View.VISIBLE : View.GONE);

    }
}
