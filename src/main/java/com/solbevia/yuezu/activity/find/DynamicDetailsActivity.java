/*
 * Shows one post, passed in the intent as "dynamic". Above the list sit two headers: one filled
 * from the post's fields and one holding a count line. The rows below are comments for type 0 or
 * log entries for types 1 and 2. onCreate fills the headers from the model right away and then
 * sends requests through DynamicApi, each with a fresh CommonDynamicDetailsHandler. That handler
 * switches on the request action code, updates the shared lists comment, LogModelList,
 * inviteModelList or dynamicLsit, and installs a new adapter. The isGetMore flag, shared by the
 * scroll listener, the refresh listener and the handler, decides whether a reply page is appended
 * or replaces the list. The bottom bar posts comments, replies to a tapped comment, likes the post
 * and opens a share popup; the owner's own comments, and the post itself when isMy is set, can be
 * deleted.
 */
package com.solbevia.yuezu.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.myself.DynamicListActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.adapter.GalleryAllDynamicModelAdapter;
import com.solbevia.yuezu.adapter.GalleryAllGirlDynamicModelAdapter;
import com.solbevia.yuezu.adapter.GalleryJoinAdapter;
import com.solbevia.yuezu.api.DynamicApi;
import com.solbevia.yuezu.model.CommentModel;
import com.solbevia.yuezu.model.DynamicJoinModel;
import com.solbevia.yuezu.model.DynamicModel;
import com.solbevia.yuezu.model.InviteModel;
import com.solbevia.yuezu.model.LogModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.MyConfirmWindow;
import com.solbevia.yuezu.popupwindow.MySharePopupWindow;
import com.solbevia.yuezu.topic.MyPhotoActivity;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;
import com.solbevia.yuezu.view.NoScrollGridView;
import com.solbevia.yuezu.view.SquareImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情里
 * 0评论
 * 1、2日志
 */
public class DynamicDetailsActivity extends BaseActivity {
    /**
     * The generated ViewBinder sets this field during ButterKnife.bind(this). It is null before
     * that call in onCreate.
     */
    @Bind(R.id.leave_a_message_list)
    ListView leaveAMessageList;
    @Bind(R.id.leave_a_message_swipe_refresh)
    SwipeRefreshLayout leaveAMessageSwipeRefresh;
    /**
     * Nothing in this class assigns it. The scroll listener changes its visibility only while it
     * is non-null.
     */
    public View footerView;
    public AsyncHttpClient mClient;
    /**
     * Rows read by CommonDynamicDetailsAdapter. A full 1085 reply replaces this reference, and a
     * load-more page is appended to it. The adapter reads the field on every call, so it always
     * shows whatever list the field holds at that moment.
     */
    public List<CommentModel> comment = new ArrayList<CommentModel>();
    public DynamicModel dynamic;
    /**
     * The comment adapter installed by the last 1085 reply. The 1063 delete reply calls
     * notifyDataSetChanged on it, so it must already be set before any delete.
     */
    public CommonDynamicDetailsAdapter adapter;
    public SuccModel succ;
    /**
     * participantSum is the boy quota plus the girl quota from appointed; for example, 3 and 2
     * give 5, shown as "/5". It stays 0 when the post has no appointed data.
     */
    public int participantNum = 0, participantSum = 0;
    /**
     * Intent extra, default 0. It chooses the initial request, the refresh request and which list
     * getMoreData pages: 0 uses comments, while 1 and 2 use logs and hide the bottom bar.
     */
    public int type;
    public UserModel userModel;
    public int commentId;
    public List<InviteModel> inviteModelList = new ArrayList<InviteModel>();
    public List<LogModel> LogModelList = new ArrayList<LogModel>();
    /**
     * Likers from the 1116 reply. It is null until that reply arrives, and DynamicGiveUpAdapter is
     * created only after it is set.
     */
    public List<DynamicModel> dynamicLsit;
    /**
     * True only between a scroll-triggered getMoreData and the next comment or log reply, which
     * clears it. The refresh listener and a successful post also set it to false, so their replies
     * replace the list instead of appending to it.
     */
    public boolean isGetMore;
    /**
     * getUserId and dynamicmessage together hold reply mode. Tapping another user's comment stores
     * that user's id and sets dynamicmessage to 2; a successful post resets dynamicmessage to 0.
     */
    public int getUserId;
    public int dynamicmessage;
    public View leaveAMessageHeaderView;
    public View leaveAMessageNumHeaderView;
    /**
     * The TextView in the second header. Each list adapter's constructor rewrites it with the
     * current count.
     */
    public TextView personage_details_msgNum;
    /**
     * Intent extra. When true, the action bar gets a button that deletes the whole post.
     */
    public boolean isMy;
    int keynum = 0;
    @Bind(R.id.leave_a_message_type)
    ImageView leaveAMessageType;
    @Bind(R.id.leave_a_message_edit)
    EditText leaveAMessageEdit;
    @Bind(R.id.listView_bottom_person_commit)
    TextView messageCommit;
    @Bind(R.id.leave_a_message_like)
    ImageView leaveAMessageLike;
    @Bind(R.id.leave_a_message_transmit)
    ImageView leaveAMessageTransmit;
    @Bind(R.id.dynamic_common_gongneng)
    LinearLayout CommonGongneng;
    private CornerImageView thisitemDynamicImage;
    private CornerImageView thisitemDynamicImageState;
    private ImageView thisitemDynamicSexImage;
    /**
     * Paging cursor for getMoreData, which takes it from the last row of the list its type loads.
     */
    private long time;
    /**
     * The likers row in the header. onCreate hides it when dynamic.type is anything other than 1.
     * The 1116 reply shows it again when there are likers and hides it when the list is empty.
     */
    LinearLayout item_dynamic_give_up_ll;
    TextView give_up_tv;
    private boolean isJoin;
    NoScrollGridView item_dynamic_give_up_gv;
    private GalleryJoinAdapter galleryJoinPrettyAdapter;
    /**
     * The comment picked for deletion, kept until the 1063 reply so that exact row can be removed
     * then. A later delete tap overwrites it.
     */
    private CommentModel pendingDelComment;
    /**
     * 友盟分享界面提示
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // Passed to every share built in getShares. Each callback only shows a toast or writes a
        // log line; no state of the activity changes.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            showString("分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showString("分享失败啦");
            // The Throwable can be null, so its message is logged only when one exists.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showString("分享取消了");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_common);
        // isMy, type and dynamic all come from the intent. dynamic is dereferenced throughout
        // onCreate and the handlers without a null check, so the caller must supply it.
        isMy = getIntent().getBooleanExtra("isMy", false);
        type = getIntent().getIntExtra("type", 0);
        dynamic = (DynamicModel) getIntent().getSerializableExtra("dynamic");
        BaseInit();
        ActionBar.setTitle(this, "动态详情");
        ActionBar.showBack(this, "返回");
        if (isMy)
            ActionBar.setRightText(this, "删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DynamicApi.del(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId);
                }
            });
        // This must come before any use of the @Bind fields; the like, share and list setup below
        // depend on it.
        ButterKnife.bind(this);
        // One client is shared by every request in this activity. It is created before getData,
        // which uses it.
        mClient = new AsyncHttpClient();

        getData();

        // Sets the starting icon from the model, where isGreat == 1 shows the liked icon.
        leaveAMessageLike.setImageResource(dynamic.isGreat == 1 ? R.mipmap.praised1_y : R.mipmap.icon_place_activity_like);
        leaveAMessageLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like request is sent only while isGreat is 0, and the icon changes at once.
                // isGreat and greatNum change only when the 1058 reply reports success.
                if (dynamic.isGreat == 0) {
                    DynamicApi.Great(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId);
                    leaveAMessageLike.setImageResource(R.mipmap.praised1_y);
                } else {
                    showString("你已点赞了!");
                }
            }
        });
        // With no login token, either null or empty, the share button is hidden. The listener is
        // still attached, but a hidden view cannot be tapped.
        if (Constant.LOGIN_TOKEN == null || Constant.LOGIN_TOKEN.equals("")) {
            leaveAMessageTransmit.setVisibility(View.GONE);
        }
        leaveAMessageTransmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShares(dynamic, v);
            }
        });
        //初始化头布局
        leaveAMessageHeaderView = LayoutInflater.from(this).inflate(R.layout.activity_dynamic_all_details, null);
        LinearLayout gridViewLinear = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_grid_image_linear);
        LinearLayout dynamicSiteLinear = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_site_linear);
        LinearLayout dynamicSiteLinearYue = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_site_linear_yue);
        LinearLayout itemDynamicConditionLayout = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_condition_layout);
        GridView gridView = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_grid_image);
        ImageView itemDynamicContentImg = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_content_img);
        TextView itemDynamicYueText = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_yue_text);
        // The image grid row is shown only when imgs has at least one entry.
        gridViewLinear.setVisibility(dynamic.imgs == null || dynamic.imgs.length == 0 ? View.GONE : View.VISIBLE);
        ImageView dynamicHeadImg = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_headImg);
        TextView dynamicName = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_name);
        TextView dynamicTime = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_time);
        TextView dynamicDistance = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_distance);
        TextView dynamicAgeText = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_age_text);
        ImageView dynamicAgeImage = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_age_image);
        TextView dynamicContent = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_content);
        ImageView dynamicLogo = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_logo);
        TextView dynamicPlaceName = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_placeName);
        TextView dynamicAddress = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_address);
        TextView dynamicBoyNum = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_boyNum);
        TextView dynamicBoyAge = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_boyAge);
        TextView dynamicGirlNum = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_girlNum);
        TextView dynamicGirlAge = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_girlAge);
        TextView dynamicGridFriendNum = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_grid_friend_num);
        TextView dynamicApplyNum = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_apply_num);
        TextView dynamicWineAgreement = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_wineAgreement);
        TextView dynamicPayAgreement = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_payAgreement);
        TextView dynamicSpendMoney = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_spendMoney);
        RecyclerView itemDynamicJoinPerson = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_join_person);
        RecyclerView activityijoinedInviteFriendsGirl = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_join_person_girl);
        TextView joinTime = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.join_time);
        LinearLayout sexLayout = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.sex_layout);
        ImageView sexImg = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.sex_img);
        LinearLayout itemDynamicPersonLinear = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_person_linear);
        item_dynamic_give_up_ll = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_give_up_ll);
        give_up_tv = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.give_up_tv);
        item_dynamic_give_up_gv = ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_give_up_gv);
        // Used only when the post has no place. These params replace the participant row's params
        // with full width and a 15-pixel top margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 15, 0, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        itemDynamicJoinPerson.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutGirlManager = new LinearLayoutManager(this);
        linearLayoutGirlManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityijoinedInviteFriendsGirl.setLayoutManager(linearLayoutGirlManager);
        // Added before the count header, so the post header comes first. Both headers come before
        // every list row.
        leaveAMessageList.addHeaderView(leaveAMessageHeaderView);
        // The participant section stays hidden when info, its joinList, or the list's entries are
        // missing or empty.
        if (dynamic.info == null || dynamic.info.joinList == null || dynamic.info.joinList.size() == 0) {
            itemDynamicPersonLinear.setVisibility(View.GONE);
            itemDynamicJoinPerson.setVisibility(View.GONE);
            activityijoinedInviteFriendsGirl.setVisibility(View.GONE);
        } else {
            // The apply count is the total number of joiners. Users with sex 1 go to the boys row
            // and any other value goes to the girls row; for example, sexes 1, 2, 1 give two boys,
            // one girl and a count of 3.
            dynamicApplyNum.setText(dynamic.info.joinList.size() + "");
            List<UserModel> boyUserModelList = new ArrayList<>();
            List<UserModel> girlUserModelList = new ArrayList<>();
            for (DynamicJoinModel applyList : dynamic.info.joinList) {
                if (applyList.user.sex == 1) {
                    boyUserModelList.add(applyList.user);
                } else {
                    girlUserModelList.add(applyList.user);
                }
            }
            if (boyUserModelList.size() != 0) {
                itemDynamicJoinPerson.setVisibility(View.VISIBLE);
                // The third argument is the boy quota from appointed, or the number of boys who
                // joined when appointed is null.
                itemDynamicJoinPerson.setAdapter(new GalleryAllDynamicModelAdapter(this, boyUserModelList, dynamic.info.appointed == null ? boyUserModelList.size() : dynamic.info.appointed.boyNum));
            } else {
                itemDynamicJoinPerson.setVisibility(View.GONE);
            }
            if (girlUserModelList.size() != 0) {
                activityijoinedInviteFriendsGirl.setVisibility(View.VISIBLE);
                // Same as the boys row, using girlNum or the girl count.
                activityijoinedInviteFriendsGirl.setAdapter(new GalleryAllGirlDynamicModelAdapter(this, girlUserModelList, dynamic.info.appointed == null ? girlUserModelList.size() : dynamic.info.appointed.girlNum));
            } else {
                activityijoinedInviteFriendsGirl.setVisibility(View.GONE);
            }
        }
        if (dynamic.imgs != null && dynamic.imgs.length != 0) {
            // The grid draws thumbImgs, and a tap opens the full imgs. The adapter's count is
            // thumbImgs.length.
            gridView.setAdapter(new MyGridAdapter(dynamic.imgs, dynamic.thumbImgs));
        }
        // These sections are chosen by dynamic.type, not by the activity's type extra. Type 1
        // hides the invite sections. Type 2 shows them and hides the likers row. Any other value
        // hides all three. INVISIBLE keeps the view's space, while GONE removes it.
        if (dynamic.type == 1) {
            dynamicSiteLinearYue.setVisibility(View.GONE);
            itemDynamicConditionLayout.setVisibility(View.GONE);
            itemDynamicContentImg.setVisibility(View.INVISIBLE);
            itemDynamicYueText.setVisibility(View.INVISIBLE);
        } else if (dynamic.type == 2) {
            dynamicSiteLinearYue.setVisibility(View.VISIBLE);
            itemDynamicConditionLayout.setVisibility(View.VISIBLE);
            item_dynamic_give_up_ll.setVisibility(View.GONE);
            itemDynamicContentImg.setVisibility(View.VISIBLE);
            itemDynamicYueText.setVisibility(View.VISIBLE);
        } else {
            dynamicSiteLinearYue.setVisibility(View.GONE);
            itemDynamicConditionLayout.setVisibility(View.GONE);
            item_dynamic_give_up_ll.setVisibility(View.GONE);
            itemDynamicContentImg.setVisibility(View.INVISIBLE);
            itemDynamicYueText.setVisibility(View.INVISIBLE);
        }
        // dynamic.user is dereferenced here and below, so it must be non-null.
        PicassoUtil.load(this, dynamicHeadImg, dynamic.user.thumbHeadImg);
        // Without a place, the place row is removed and the participant row takes the full-width
        // params with its top margin.
        if (dynamic.info == null || dynamic.info.place == null) {
            dynamicSiteLinear.setVisibility(View.GONE);
            itemDynamicPersonLinear.setLayoutParams(layoutParams);
        } else {
            dynamicSiteLinear.setVisibility(View.VISIBLE);
            PicassoUtil.load(this, dynamicLogo, dynamic.info.place.logo);
        }
        // userName must be non-null, since equals is called on it. Names longer than six
        // characters keep the first six plus "..."; for example, an eight-character name shows six
        // characters and the ellipsis.
        if (!dynamic.user.userName.equals("")) {
            if (dynamic.user.userName.length() > 6) {
                dynamicName.setText(dynamic.user.userName.substring(0, 6) + "...");
            } else {
                dynamicName.setText(dynamic.user.userName);
            }
        } else {
            dynamicName.setText("");
        }
        // date and distance are shown as given, with only a separator dot or a km suffix added and
        // no formatting.
        dynamicTime.setText(dynamic.date + "·");
        dynamicDistance.setText(dynamic.distance + "km");
        dynamicAgeText.setText(dynamic.user.age + "");
        // sex 1 gets the boy background and icon; every other value gets the girl ones.
        sexLayout.setBackground(dynamic.user.sex == 1 ? getResources().getDrawable(R.drawable.sex_boy_arc) : getResources().getDrawable(R.drawable.sex_girl_arc));
        sexImg.setImageResource(dynamic.user.sex == 1 ? R.mipmap.man : R.mipmap.woman);
        dynamicContent.setText(dynamic.content);
        if (dynamic.info != null && dynamic.info.place != null) {
            dynamicPlaceName.setText(dynamic.info.place.placeName);
            dynamicAddress.setText(dynamic.info.place.streetAddr);
            dynamicPlaceName.setText(dynamic.info.place.placeName);
        }
        // All invite terms come from appointed. When appointed is null, these views keep their
        // layout text and participantSum stays 0.
        if (dynamic.info != null && dynamic.info.appointed != null) {
            dynamicBoyNum.setText(dynamic.info.appointed.boyNum + "男");
            dynamicBoyAge.setText("(" + dynamic.info.appointed.boyMinAge + "-" + dynamic.info.appointed.boyMaxAge + "岁)");
            dynamicGirlNum.setText(dynamic.info.appointed.girlNum + "女");
            dynamicGirlAge.setText("(" + dynamic.info.appointed.girlMinAge + "-" + dynamic.info.appointed.girlMaxAge + "岁)");
            dynamicWineAgreement.setText("酒水约定：" + dynamic.info.appointed.wineAgreement);
            dynamicPayAgreement.setText("人均消费：" + dynamic.info.appointed.payAgreement);
            dynamicSpendMoney.setText("邀约费用：" + dynamic.info.appointed.spendAgreement);
            joinTime.setText("集合时间：" + dynamic.info.hiddenBeginTime);
            participantSum = dynamic.info.appointed.boyNum + dynamic.info.appointed.girlNum;
            dynamicGridFriendNum.setText("/" + participantSum);
        }
        //初始化数量
        leaveAMessageNumHeaderView = LayoutInflater.from(this).inflate(R.layout.top_leave_message, null);
        personage_details_msgNum = (TextView) leaveAMessageNumHeaderView.findViewById(R.id.top_personage_details_msgNum);
        leaveAMessageList.addHeaderView(leaveAMessageNumHeaderView);

        messageCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Comment();
            }
        });
        //添加滑动监听
        leaveAMessageList.setOnScrollListener(new AbsListView.OnScrollListener() {
            // isLastRow persists between callbacks. onScroll sets it when the last row is visible,
            // and the next idle scroll state sends one load-more request and clears it.
            boolean isLastRow = false;
            int firstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    isGetMore = true;
                    getMoreData();
                    isLastRow = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Swipe refresh is enabled only while the first item is at the top of the list, so
                // pulling down in the middle of the list scrolls instead of refreshing.
                if (firstVisibleItem == 0) {//当滚动条在topView的时候允许执行刷新操作
                    leaveAMessageSwipeRefresh.setEnabled(true);
                } else
                    leaveAMessageSwipeRefresh.setEnabled(false);
                this.firstVisibleItem = firstVisibleItem;
                // The last row only counts when one of the three lists is a non-empty multiple of
                // 30, e.g. 30 or 60 but not 45.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0 && ((comment.size() != 0 && comment.size() % 30 == 0) || (inviteModelList.size() != 0 && inviteModelList.size() % 30 == 0) || (LogModelList.size() != 0 && LogModelList.size() % 30 == 0))) {
                    isLastRow = true;
                }
                // The footer is shown only when the rows overflow the screen, the last row is
                // reached and every list size is a multiple of 30. An empty list passes that
                // check, because 0 % 30 is 0.
                if (footerView != null) {//有底部提示布局
                    if (visibleItemCount == totalItemCount)
                        footerView.setVisibility(View.GONE);
                    else if (isLastRow && comment.size() % 30 == 0 && inviteModelList.size() % 30 == 0 && LogModelList.size() % 30 == 0)//最后一项显示,如果数据不能被30整除则不显示
                        footerView.setVisibility(View.VISIBLE);
                    else
                        footerView.setVisibility(View.GONE);
                }
            }
        });
        // Stays disabled until onScroll sees the first item at the top.
        leaveAMessageSwipeRefresh.setEnabled(false);
        leaveAMessageSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // This only sends the request. The spinner is switched off on the next line,
                // before the reply arrives. Because isGetMore is false, the reply replaces the
                // current list.
                leaveAMessageSwipeRefresh.setRefreshing(true);
                isGetMore = false;
                // A type other than 0, 1 or 2 sends no request.
                switch (type) {
                    case 0:
                        DynamicApi.dynamicCommentList(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0);
                        break;
                    case 1:
                        DynamicApi.log(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0);
                        break;
                    case 2:
                        DynamicApi.log(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0);
                        break;
                }
                leaveAMessageSwipeRefresh.setRefreshing(false);

            }
        });
        // isGetMore starts out false, so this first reply replaces the empty list.
        switch (type) {
            case 0:
                DynamicApi.dynamicCommentList(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0);
                break;
            case 1:
                CommonGongneng.setVisibility(View.GONE);
                DynamicApi.log(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0);
                break;
            case 2:
                CommonGongneng.setVisibility(View.GONE);
                DynamicApi.log(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0);
                break;
        }
    }

    //获取点赞
    private void getData() {
        // Requests the first page of likes for this post, with time 0.
        DynamicApi.greatList(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0);
    }

    //加载更多
    public void getMoreData() {
        // Uses the time of the last loaded comment or log. Types 1 and 2 hide the bar and request
        // logs.
        time = type == 0 ? comment.get(comment.size() - 1).time : LogModelList.get(LogModelList.size() - 1).time;
        // Precondition: the list for the current type has at least one row, because its last
        // element is read just above. The scroll listener calls this only after its size check
        // passes.
        switch (type) {
            case 0:
                DynamicApi.dynamicCommentList(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, time);
                break;
            case 1:
                CommonGongneng.setVisibility(View.GONE);
                DynamicApi.log(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, time);
                break;
            case 2:
                CommonGongneng.setVisibility(View.GONE);
                DynamicApi.log(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, time);
                break;
        }
    }

    //发布评论
    public void Comment() {
        // TextUtils.isEmpty treats null or zero-length text as empty. Text made only of whitespace
        // is still sent.
        if (TextUtils.isEmpty(leaveAMessageEdit.getText())) {
            showString(this, "评论不能为空");
            return;
        } else {
            // Reply mode, set by tapping another user's comment, passes that user's id; otherwise
            // 0 is sent as the target. dynamicmessage is cleared once a comment is posted, so later
            // sends are normal comments.
            if (dynamicmessage == 2) {
                DynamicApi.Comment(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, leaveAMessageEdit.getText().toString(), getUserId);
                return;
            } else {
                DynamicApi.Comment(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, leaveAMessageEdit.getText().toString(), 0);
                keynum = 0;
            }
        }
    }

    /**
     * 分享动态
     */
    private void getShares(final DynamicModel item, View v) {
        // The popup calls one of five overrides, depending on the target the user picks. Each
        // builds a share with the post's content as its text and a target URL made from
        // Config.API, the post's id and a fixed path, and reports back through umShareListener.
        new MySharePopupWindow(this, v) {

            @Override
            public void QQZoneListener() {
                new ShareAction(DynamicDetailsActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .withText(item.content)
                        .withTitle("聚哪乐")
                        .withTargetUrl(com.solbevia.yuezu.utils.Config.API + "share/" + item.dynamicId + "/dynamic")
                        .share();
            }

            @Override
            public void WXZoneListener() {
                new ShareAction(DynamicDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withText(item.content)
                        .withTitle("聚哪乐")
                        .withTargetUrl(com.solbevia.yuezu.utils.Config.API + "share/" + item.dynamicId + "/dynamic")
                        .share();
            }

            @Override
            public void WXListener() {
                new ShareAction(DynamicDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withText(item.content)
                        .withTitle("聚哪乐")
                        .withTargetUrl(com.solbevia.yuezu.utils.Config.API + "share/" + item.dynamicId + "/dynamic")
                        .share();
            }

            @Override
            public void WBListener() {
                // This target uses a different title string from the other four.
                new ShareAction(DynamicDetailsActivity.this).setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .withText(item.content)
                        .withTitle("分享聚哪乐")
                        .withTargetUrl(com.solbevia.yuezu.utils.Config.API + "share/" + item.dynamicId + "/dynamic")
                        .share();
            }

            @Override
            public void QQListener() {
                new ShareAction(DynamicDetailsActivity.this).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withText(item.content)
                        .withTitle("聚哪乐")
                        .withTargetUrl(com.solbevia.yuezu.utils.Config.API + "share/" + item.dynamicId + "/dynamic")
                        .share();
            }

        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to UMShareAPI as well, so share flows that come back through an
        // activity result can finish and reach umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    class DynamicGiveUpAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Capped at 14 avatars plus a "more" icon, e.g. 20 likers show 14 avatars and the
            // icon, and 9 likers show 9.
            return dynamicLsit.size() <= 14 ? dynamicLsit.size() : 15;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and convertView is ignored.
            convertView = LayoutInflater.from(DynamicDetailsActivity.this).inflate(R.layout.item_dynamic_zan, null);
            ImageView invite_friends_img = ViewHolderUtil.ViewHolder.get(convertView, R.id.invite_friends_img);
            // Position 14 is the fifteenth cell, which exists only when there are more than 14
            // likers. It shows the more icon instead of an avatar.
            if (position == 14) {
                invite_friends_img.setBackgroundResource(R.mipmap.icon_zan_more);
            } else {
                PicassoUtil.load(DynamicDetailsActivity.this, invite_friends_img, dynamicLsit.get(position).user.thumbHeadImg);
            }
            return convertView;
        }
    }

    class MyGridAdapter extends BaseAdapter {
        public String[] imgs, thumbImgs;

        public MyGridAdapter(String[] imgs, String[] thumbImgs) {
            this.imgs = imgs;
            this.thumbImgs = thumbImgs;
        }

        @Override
        public int getCount() {
            // The count comes from thumbImgs, and each position also indexes into imgs when the
            // cell is tapped.
            return thumbImgs.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is reused. The click listener is set again on every bind, so a reused
            // cell opens the index of its current position.
            if (convertView == null)
                convertView = LayoutInflater.from(DynamicDetailsActivity.this).inflate(R.layout.item_dynamic_image, null);
            SquareImageView itemDynamicImage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_image);
            PicassoUtil.load(DynamicDetailsActivity.this, itemDynamicImage, thumbImgs[position], R.mipmap.ic_launcher);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the photo viewer with all full-size URLs and the tapped index; for
                    // example, the third thumbnail passes index 2.
                    startActivity(new Intent(DynamicDetailsActivity.this, MyPhotoActivity.class).putExtra("urls", imgs).putExtra("index", position));
                }
            });
            return convertView;
        }
    }

    class LogAdapter extends BaseAdapter {
        public LogAdapter() {
            if (LogModelList == null)
                LogModelList = new ArrayList<>();
            // An empty log list leaves the count line blank; three logs show 日志(3).
            personage_details_msgNum.setText((LogModelList.size() == 0 ? "" : "日志(" + LogModelList.size() + ")"));
        }

        @Override
        public int getCount() {
            return LogModelList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(DynamicDetailsActivity.this).inflate(R.layout.top_leave_message, null);
            TextView personMessagecontent = ViewHolderUtil.ViewHolder.get(convertView, R.id.top_personage_details_msgNum);
            personMessagecontent.setText(LogModelList.get(position).msg);
            return convertView;
        }
    }

    class InviteAdapter extends BaseAdapter {
        public InviteAdapter() {
            if (inviteModelList == null)
                inviteModelList = new ArrayList<>();
            // Unlike the comment and log adapters, this one shows the count even when it is 0.
            personage_details_msgNum.setText("日志(" + inviteModelList.size() + ")");
        }

        @Override
        public int getCount() {
            return inviteModelList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(DynamicDetailsActivity.this).inflate(R.layout.item_person_message, null);
            CornerImageView personMessageAvator = ViewHolderUtil.ViewHolder.get(convertView, R.id.person_message_avator);
            ImageView personMessageSex = ViewHolderUtil.ViewHolder.get(convertView, R.id.person_message_sex);
            TextView personMessageName = ViewHolderUtil.ViewHolder.get(convertView, R.id.person_message_name);
            TextView personMessageDate = ViewHolderUtil.ViewHolder.get(convertView, R.id.person_message_date);
            TextView personMessagecontent = ViewHolderUtil.ViewHolder.get(convertView, R.id.person_messagecontent);
            PicassoUtil.load(DynamicDetailsActivity.this, personMessageAvator, inviteModelList.get(position).user.thumbHeadImg);
            personMessageSex.setImageResource(inviteModelList.get(position).user.sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
            personMessageName.setText(inviteModelList.get(position).user.userName);
            personMessageDate.setText(inviteModelList.get(position).date);
            // Invite rows show no content, so this line is cleared explicitly. Without that, a
            // recycled row would keep the previous row's text.
            personMessagecontent.setText("");
            return convertView;
        }
    }

    class CommonDynamicDetailsAdapter extends BaseAdapter {
        public CommonDynamicDetailsAdapter() {
            if (comment == null)
                comment = new ArrayList<>();
            // Rewritten only when a new adapter is built. Deleting through notifyDataSetChanged
            // leaves this count as it was.
            personage_details_msgNum.setText((comment.size() == 0 ? "" : "评论(" + comment.size() + ")"));
        }

        @Override
        public int getCount() {
            return comment.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(DynamicDetailsActivity.this).inflate(R.layout.item_person_message, null);
            CornerImageView personMessageAvator = ViewHolderUtil.ViewHolder.get(convertView, R.id.person_message_avator);
            ImageView personMessageSex = ViewHolderUtil.ViewHolder.get(convertView, R.id.person_message_sex);
            TextView personMessageName = ViewHolderUtil.ViewHolder.get(convertView, R.id.person_message_name);
            TextView personMessageDate = ViewHolderUtil.ViewHolder.get(convertView, R.id.person_message_date);
            TextView personMessagecontent = ViewHolderUtil.ViewHolder.get(convertView, R.id.person_messagecontent);
            PicassoUtil.load(DynamicDetailsActivity.this, personMessageAvator, comment.get(position).user.thumbHeadImg);
            personMessageSex.setImageResource(comment.get(position).user.sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
            personMessageName.setText(comment.get(position).user.userName);
            personMessageDate.setText(comment.get(position).date);
            // A comment that has replyUser set is prefixed with that user's name, e.g. "回复
            // name:content".
            if (comment.get(position).replyUser != null) {
                personMessagecontent.setText("回复 " + comment.get(position).replyUser.userName + ":" + comment.get(position).content);
            } else {
                personMessagecontent.setText(comment.get(position).content);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row without a login token opens the login screen. With a token and
                    // a stored login user, tapping your own comment offers deletion, and tapping
                    // anyone else's switches the edit box into reply mode for that user.
                    if (Constant.LOGIN_TOKEN != null && !Constant.LOGIN_TOKEN.equals("")) {
                        if (getObjectFromSD("LOGIN_PERSON.dat") != null && !getObjectFromSD("LOGIN_PERSON.dat").equals("")) {
                            // The object read from LOGIN_PERSON.dat is cast to UserModel, so that
                            // file must hold one.
                            userModel = (UserModel) getObjectFromSD("LOGIN_PERSON.dat");
                            // Ownership is decided only by comparing userId with the stored login
                            // user.
                            if (comment.get(position).user.userId == userModel.userId) {
                                new MyConfirmWindow(DynamicDetailsActivity.this, v, "删除该条留言", "确定", "取消") {
                                    @Override
                                    public void ConfiemTrueClickListener() {
                                        // The row is removed and the list redraws only when the
                                        // 1063 reply reports success.
                                        pendingDelComment = comment.get(position);
                                        DynamicApi.CommentDel(mClient, new CommonDynamicDetailsHandler(), comment.get(position).msgId);
                                    }

                                    @Override
                                    public void ConfiemClickListener() {

                                    }
                                };
                            } else {
                                // Sets the state that Comment reads; the hint shows whom the next
                                // post answers.
                                getUserId = comment.get(position).user.userId;
                                dynamicmessage = 2;
                                leaveAMessageEdit.setHint("回复: " + comment.get(position).user.userName);
                            }
                        }
                    } else
                        startActivity(new Intent(DynamicDetailsActivity.this, LoginActivity.class));
                }
            });
            return convertView;
        }
    }

    class CommonDynamicDetailsHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            // With no data, the else branch opens login for the log-in-first message and shows any
            // other message as a toast.
            if (data != null) {
                switch (requestAction) {
                    case 1085://评论列表
                        if (data != null) {
                            // A load-more page is appended to the rows shown before; other replies
                            // replace the list. Each installs a new adapter and rewrites the count
                            // line.
                            if (isGetMore) {
                                comment.addAll((List<CommentModel>) data);
                            } else {
                                comment = (List<CommentModel>) data;
                            }
                            isGetMore = false;
                            adapter = new CommonDynamicDetailsAdapter();
                            leaveAMessageList.setAdapter(adapter);
                        }
                        break;
                    case 1057://发布评论
                        // A successful post clears reply mode and reloads the whole comment list
                        // from time 0, instead of adding the new row locally.
                        succ = (SuccModel) data;
                        if (succ.succ) {
                            leaveAMessageEdit.setText("");
                            dynamicmessage = 0;
                            showString(DynamicDetailsActivity.this, "评论成功");
                            isGetMore = false;
                            DynamicApi.dynamicCommentList(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0);
                        } else showString(DynamicDetailsActivity.this, msg);
                        break;
                    case 1063://删除评论
                        succ = (SuccModel) data;
                        if (succ.succ) {
                            // The adapter reads the outer comment field on every call, so removing
                            // the row from that list and notifying is enough to redraw it.
                            comment.remove(pendingDelComment);
                            adapter.notifyDataSetChanged();
                            showString(DynamicDetailsActivity.this, "删除成功");
                        } else showString(DynamicDetailsActivity.this, msg);
                        break;
                    case 1102://删除动态
                        succ = (SuccModel) data;
                        if (succ.succ) {
                            showString(DynamicDetailsActivity.this, "删除成功");
                            // Returns result code 2 with isdel set to true, then finishes.
                            setResult(2, new Intent(DynamicDetailsActivity.this, DynamicListActivity.class).putExtra("isdel", true));
                            finish();
                        } else showString(DynamicDetailsActivity.this, msg);
                        break;
                    case 1058://点赞
                        succ = (SuccModel) data;
                        if (succ.succ) {
                            showString("点赞成功");
                            Intent intent = new Intent();
                            // Updates the model in memory and sets it as the result with code 272,
                            // so the caller receives isGreat 1 and greatNum plus one when this
                            // activity finishes.
                            dynamic.isGreat = 1;
                            dynamic.greatNum += 1;
                            intent.putExtra("dynamic", dynamic);
                            setResult(272, intent);
                        }
                        break;
                    case 1116://邀约点赞列表
                        if (data != null) {
                            dynamicLsit = (List<DynamicModel>) data;
                            if (dynamicLsit.size() != 0) {
                                item_dynamic_give_up_ll.setVisibility(View.VISIBLE);
                                // The count inserted into the string resource is the number of
                                // likers in this reply.
                                give_up_tv.setText(getString(R.string.dynamic_give_up, dynamicLsit.size() + ""));
                                item_dynamic_give_up_gv.setAdapter(new DynamicGiveUpAdapter());
                            } else {
                                item_dynamic_give_up_ll.setVisibility(View.GONE);
                            }
                        } else showString(DynamicDetailsActivity.this, msg);
                        break;
                    case 1071://邀约邀请好友
                        // Invites (1071) replace the list. A load-more page of logs (1105) is
                        // appended, as for comments.
                        inviteModelList = (List<InviteModel>) data;
                        leaveAMessageList.setAdapter(new InviteAdapter());
                        break;
                    case 1105://邀约日志
                        if (isGetMore) {
                            LogModelList.addAll((List<LogModel>) data);
                        } else {
                            LogModelList = (List<LogModel>) data;
                        }
                        isGetMore = false;
                        // Each reply installs a new adapter, whose constructor rewrites the count
                        // line from the current LogModelList.
                        leaveAMessageList.setAdapter(new LogAdapter());
                        break;
                }
            } else {
                if (msg.equals("请先登陆")) {
                    startActivity(new Intent(DynamicDetailsActivity.this, LoginActivity.class));
                } else showString(DynamicDetailsActivity.this, msg);
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // The log-in-first message opens the login screen; any other failure message is shown
            // as a toast.
            if (msg.equals("请先登陆")) {
                startActivity(new Intent(DynamicDetailsActivity.this, LoginActivity.class));
            } else showString(DynamicDetailsActivity.this, msg);
        }
    }
}
