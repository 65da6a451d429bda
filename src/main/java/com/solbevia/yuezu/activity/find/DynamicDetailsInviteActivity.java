/*
 * Shows one post in detail: the post itself as the first list header, built from the DynamicModel
 * passed in the intent, then a count header, then rows of comments (type 0) or logs (types 1 and
 * 2). Every network call goes through mClient with a new CommonDynamicDetailsHandler, whose
 * onSuccess switches on the request action number, updates the shared lists and installs a new
 * adapter. Paging is split three ways: the scroll listener arms load-more only when a full page of
 * 30 is shown, getMoreData sends the last row's time as the cursor, and isGetMore tells the
 * handler to append rather than replace. Tapping a comment row sets commentId, getUserId and
 * dynamicmessage, which Comment later reads to choose between a plain comment and a reply; tapping
 * one's own comment offers deletion instead.
 */
package com.solbevia.yuezu.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
import com.solbevia.yuezu.topic.MyPhotoActivity;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;
import com.solbevia.yuezu.view.SquareImageView;
import com.loopj.android.http.AsyncHttpClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 约会动态详情
 */
public class DynamicDetailsInviteActivity extends BaseActivity {

    /**
     * Below the two header views this list shows the rows of whichever adapter the handler
     * installed last.
     */
    @Bind(R.id.leave_a_message_list)//列表
    ListView leaveAMessageList;
    @Bind(R.id.dynamic_common_gongneng)
    LinearLayout CommonGongneng;
    @Bind(R.id.leave_a_message_swipe_refresh)
    SwipeRefreshLayout leaveAMessageSwipeRefresh;
    @Bind(R.id.leave_a_message_type)//评论
    ImageView leaveAMessageType;
    @Bind(R.id.leave_a_message_edit)//输入框
    EditText leaveAMessageEdit;
    @Bind(R.id.listView_bottom_person_commit)//提交评论
    TextView messageCommit;
    @Bind(R.id.leave_a_message_like)//点赞
    ImageView leaveAMessageLike;
    @Bind(R.id.leave_a_message_transmit)//转发
    ImageView leaveAMessageTransmit;
    /**
     * Set true just before a load-more request. The 1085 and 1105 responses read it to append
     * instead of replace and then reset it; refresh, a successful post and a successful delete set
     * it false before reloading.
     */
    public boolean isGetMore;
    /**
     * Holds the last SuccModel response from a post, a comment delete or a post delete.
     */
    public SuccModel succ;
    public boolean isMy;//是否是自己的动态
    /**
     * Number of accepted joiners, taken from dynamic.info.joinList; it is 0 when info or the list
     * is missing.
     */
    public int participantNum = 0;
    /**
     * boyNum plus girlNum from the appointment. It stays 0 when dynamic.info.appointed is null.
     */
    public int participantSum = 0;
    /**
     * 0 loads comments and keeps the bottom bar. 1 and 2 both load logs and hide CommonGongneng.
     */
    public int type;//用于区分列表的第几个
    /**
     * Paging cursor. getMoreData takes it from the last loaded comment or log. First loads and
     * refreshes send 0L instead.
     */
    private long time;
    /**
     * Adapters read these fields directly, and a non-append response swaps in the response's own
     * list. Code that keeps a reference to an old list will therefore stop seeing updates.
     */
    public List<CommentModel> comment = new ArrayList<>();
    public List<InviteModel> inviteModelList = new ArrayList<>();
    public List<LogModel> LogModelList = new ArrayList<>();
    /**
     * Comes from the intent's "dynamic" extra. onCreate reads dynamic.imgs and dynamic.user
     * without a null check, so the caller must supply it.
     */
    public DynamicModel dynamic;

    /**
     * Id of the comment currently selected for reply, 0 when none. Tapping the same row a second
     * time clears it.
     */
    public int commentId;//评论ID
    /**
     * Author of the comment selected for reply. It is used only when dynamicmessage is 2.
     */
    public int getUserId;//回复ID
    int keynum = 0;//评论模式
    public UserModel userModel;//登录人名片
    /**
     * All requests share this one client. The delete button's listener is registered before this
     * is assigned, which works because the listener reads the field only when clicked.
     */
    public AsyncHttpClient mClient;
    /**
     * Holds 0 by default and after a successful post, 1 after a selection is cleared, and 2 while
     * a comment is selected. Only 2 changes what Comment sends.
     */
    public int dynamicmessage;//留言模式（1评论，2回复）
    public View leaveAMessageHeaderView;
    public View footerView;
    public View leaveAMessageNumHeaderView;
    /**
     * Replaced by a new instance on every 1085 response.
     */
    public CommonDynamicDetailsAdapter adapter;
    /**
     * Count label in the second header. Each adapter constructor writes its own prefix and list
     * size into it.
     */
    public TextView personage_details_msgNum;


    /**
     * Runs in a fixed order: read intent extras, set up the action bar, bind views, create the
     * client, build and add both headers, attach listeners, then send the first request for the
     * current type.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_common);
        //是否是自己的动态
        isMy = getIntent().getBooleanExtra("isMy", false);
        //第几个
        type = getIntent().getIntExtra("type", 0);
        //带过来的动态数据
        dynamic = (DynamicModel) getIntent().getSerializableExtra("dynamic");

        BaseInit();
        ActionBar.setTitle(this, "动态详情");
        ActionBar.showBack(this, "返回");
        //如果是自己的动态那么做删除的点击删除
        if (isMy) {
            // Only the author's own post gets the delete action. A successful 1102 response then
            // returns a result and closes the screen.
            ActionBar.setRightText(this, "删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除该动态
                    DynamicApi.del(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId);
                }
            });
        }
        // The @Bind fields are null until this call, so every use of leaveAMessageList,
        // CommonGongneng and the other bound views has to come after it.
        ButterKnife.bind(this);
        mClient = new AsyncHttpClient();

        //把动态内容作为头部放在list列表中
        leaveAMessageHeaderView = LayoutInflater.from(this).inflate(R.layout.item_nearby_dynamic, null);
        LinearLayout gridViewLinear = (LinearLayout) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_grid_image_linear);//gridview控件的背景
        //
        LinearLayout dynamicSiteLinear = (LinearLayout) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_site_linear);//支持地点的
        //
        LinearLayout dynamicSiteLinearX = (LinearLayout) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_site_linear_x);//点击地点的箭头
        //
        LinearLayout dynamicSiteLinearYue = (LinearLayout) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_site_linear_yue);//约会日期
        //
        GridView gridView = (GridView) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_grid_image);//动态图片
        //
        GridView dynamicGridFriend = (GridView) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_grid_friend);//参与者好友
        //
        GridView dynamicApply = (GridView) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_apply);//申请者
        //
        gridViewLinear.setVisibility((dynamic.imgs != null && dynamic.imgs.length != 0) ? View.VISIBLE : View.GONE);//动态图片如果为空或者无判断数组是否为0
        //头像
        ImageView dynamicHeadImg = (ImageView) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_headImg);
        //昵称
        TextView dynamicName = (TextView) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_name);
        //时间
        TextView dynamicTime = (TextView) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_time);
        //年龄
        TextView dynamicAgeText = (TextView) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_age_text);
        //性别
        ImageView dynamicAgeImage = (ImageView) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_age_image);
        //内容
        TextView dynamicContent = (TextView) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_content);
        //地点logo
        ImageView dynamicLogo = (ImageView) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_logo);
        //地点名称
        TextView dynamicPlaceName = (TextView) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_placeName);
        //人均
        TextView dynamicAvgMoney = (TextView) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_avgMoney);
        //详细地址
        TextView dynamicAddress = (TextView) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_address);
        //男性人数
        TextView dynamicBoyNum = (TextView) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_boyNum);
        //男性年龄范围
        TextView dynamicBoyAge = (TextView) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_boyAge);
        //女性人数
        TextView dynamicGirlNum = (TextView) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_girlNum);
        //女性年龄范围
        TextView dynamicGirlAge = (TextView) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_girlAge);
        //参与者人数
        TextView dynamicGridFriendNum = (TextView) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_grid_friend_num);
        //申请人数
        TextView dynamicApplyNum = (TextView) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_apply_num);
        //喝酒协议
        TextView dynamicWineAgreement = (TextView) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_wineAgreement);
        //付款协议
        TextView dynamicPayAgreement = (TextView) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_payAgreement);
        //消费协议
        TextView dynamicSpendMoney = (TextView) ViewHolderUtil.ViewHolder.
                get(leaveAMessageHeaderView, R.id.item_dynamic_spendMoney);

        //listview加载头部
        leaveAMessageList.addHeaderView(leaveAMessageHeaderView);
        //如果动态图片有的话就加载适配器里面
        if (dynamic.imgs != null && dynamic.imgs.length != 0) {
            // With no images the grid gets no adapter, and its container was already hidden above.
            gridView.setAdapter(new MyGridAdapter(dynamic.imgs));
        }
        //对信息不为空的对象进行验证如果验证通过则进行绑定将信息显示到屏幕上
        if (dynamic.info != null) {
            // A missing join list becomes an empty one, so the participant grid still shows its
            // single add cell.
            if (dynamic.info.joinList != null) {
                participantNum = dynamic.info.joinList.size();
                dynamicGridFriend.setAdapter(new MyParticipantGridAdapter(dynamic.info.joinList, dynamic));
            } else {
                participantNum = 0;
                dynamicGridFriend.setAdapter(new MyParticipantGridAdapter(new ArrayList<DynamicJoinModel>(), dynamic));
            }
            // The applicant grid and its label appear only when applyList exists. For example, 5
            // applicants give the label "申请者(5)".
            if (dynamic.info.applyList != null) {
                dynamicApply.setAdapter(new MyDynamicApplyAdapter(dynamic.info.applyList, dynamic));
                dynamicApply.setVisibility(View.VISIBLE);
                dynamicApplyNum.setText("申请者(" + dynamic.info.applyList.size() + ")");
                dynamicApplyNum.setVisibility(View.VISIBLE);
            } else {
                dynamicApply.setVisibility(View.GONE);
                dynamicApplyNum.setVisibility(View.GONE);
            }
        } else {
            dynamicApply.setVisibility(View.GONE);
            dynamicApplyNum.setVisibility(View.GONE);
            participantNum = 0;
            dynamicGridFriend.setAdapter(new MyParticipantGridAdapter(new ArrayList<DynamicJoinModel>(), dynamic));
        }
        // Here dynamic.type, not the activity's type field, decides whether the date row shows:
        // only 2 shows it.
        if (dynamic.type == 1) {
            dynamicSiteLinearYue.setVisibility(View.GONE);

        } else if (dynamic.type == 2) {
            dynamicSiteLinearYue.setVisibility(View.VISIBLE);

        } else {
            dynamicSiteLinearYue.setVisibility(View.GONE);

        }
        // dynamic.user is dereferenced here and below without a null check.
        PicassoUtil.load(this, dynamicHeadImg, dynamic.user.thumbHeadImg);
        if (dynamic.info != null && dynamic.info.place != null) {
            dynamicSiteLinear.setVisibility(View.VISIBLE);
            dynamicSiteLinearX.setVisibility(View.VISIBLE);
            PicassoUtil.load(this, dynamicLogo, dynamic.info.place.thumbLogo);
        } else {
            dynamicSiteLinear.setVisibility(View.GONE);
            dynamicSiteLinearX.setVisibility(View.GONE);
        }
        dynamicName.setText(dynamic.user.userName);
        dynamicTime.setText(dynamic.joinTime);
        dynamicAgeText.setText("" + dynamic.user.age);
        // A sex value of 1 selects the boy colour and icon. Any other value selects the girl ones.
        dynamicAgeText.setTextColor(dynamic.user.sex == 1 ? getResources().getColor(R.color.sex_age_boy) : getResources().getColor(R.color.sex_age_girl));
        dynamicAgeImage.setImageResource(dynamic.user.sex == 1 ? R.mipmap.icon_sex_boy : R.mipmap.icon_sex_girl);
        dynamicContent.setText(dynamic.content);
        // The place texts are filled only when a place exists; otherwise these views keep what was
        // inflated.
        if (dynamic.info != null && dynamic.info.place != null) {
            dynamicPlaceName.setText(dynamic.info.place.placeName);
            dynamicAvgMoney.setText("" + dynamic.info.place.avgMoney);
            dynamicAddress.setText(dynamic.info.place.streetAddr);
            dynamicPlaceName.setText(dynamic.info.place.placeName);
        }
        if (dynamic.info != null && dynamic.info.appointed != null) {
            dynamicBoyNum.setText(dynamic.info.appointed.boyNum + "男");
            dynamicBoyAge.setText(dynamic.info.appointed.boyMinAge + "-" +
                    dynamic.info.appointed.boyMaxAge);
            dynamicGirlNum.setText(dynamic.info.appointed.girlNum + "女");
            dynamicGirlAge.setText(dynamic.info.appointed.girlMinAge + "-" +
                    dynamic.info.appointed.girlMaxAge);
            dynamicWineAgreement.setText(dynamic.info.appointed.wineAgreement);
            dynamicPayAgreement.setText(dynamic.info.appointed.payAgreement);
            dynamicSpendMoney.setText(dynamic.info.appointed.spendAgreement);

            // Example: 2 boys and 3 girls give participantSum 5, and with 4 joiners the label
            // reads "参与者（4/5)". The label is set only when appointed is present.
            participantSum = dynamic.info.appointed.boyNum + dynamic.info.appointed.girlNum;
            dynamicGridFriendNum.setText("参与者（" + participantNum + "/" + participantSum + ")");
        }
        // The second header shows the count label written by whichever adapter was created last.
        leaveAMessageNumHeaderView = LayoutInflater.from(this).inflate(R.layout.top_leave_message, null);
        personage_details_msgNum = (TextView) leaveAMessageNumHeaderView.findViewById(R.id.top_personage_details_msgNum);
        leaveAMessageList.addHeaderView(leaveAMessageNumHeaderView);

        messageCommit.setOnClickListener(new View.OnClickListener() {//对当前的提交评论处理
            @Override
            public void onClick(View v) {
                Comment();//调到评论中
            }
        });
        // onScroll decides when the bottom has been reached, and onScrollStateChanged acts once
        // scrolling stops. A fling to the end therefore triggers a single load-more rather than
        // one per scroll frame.
        leaveAMessageList.setOnScrollListener(new AbsListView.OnScrollListener() {
            //滚动
            boolean isLastRow = false;
            int firstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The flag is cleared right after the request, so the same idle event cannot send
                // it twice. onScroll must arm it again first.
                if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    isGetMore = true;
                    getMoreData();
                    isLastRow = false;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Pull-to-refresh is enabled only while position 0, the post header, is the first
                // visible item. Elsewhere a downward drag scrolls the list instead.
                if (firstVisibleItem == 0) {
                    leaveAMessageSwipeRefresh.setEnabled(true);
                } else {
                    leaveAMessageSwipeRefresh.setEnabled(false);
                }
                this.firstVisibleItem = firstVisibleItem;
                // At the bottom, load-more is armed only when the list shown for this type is
                // non-empty and its size is a multiple of 30, e.g. 30 or 60. A size of 0 or 29
                // leaves it off, so a short page ends paging.
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount > 0) {
                    //这个时候已经到了最底部
                    List<?> shown = type == 0 ? comment : LogModelList;
                    if (shown.size() != 0 && shown.size() % 30 == 0) {
                        isLastRow = true;
                    }
                }
                // The footer is shown only when the rows overflow the screen, load-more is armed,
                // and all three list sizes are multiples of 30; an empty list counts, so comments
                // at 30 with empty logs and invites qualify.
                if (footerView != null) {
                    if (visibleItemCount != totalItemCount) {
                        if (isLastRow) {

                            if (comment.size() % 30 == 0
                                    && inviteModelList.size() % 30 == 0
                                    && LogModelList.size() % 30 == 0) {
                                footerView.setVisibility(View.VISIBLE);
                            } else {
                                footerView.setVisibility(View.GONE);
                            }
                        } else {
                            footerView.setVisibility(View.GONE);
                        }
                    } else {
                        footerView.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Stays disabled until onScroll first reports the top of the list.
        leaveAMessageSwipeRefresh.setEnabled(false);
        leaveAMessageSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isGetMore is set false so the response replaces the list. The indicator is
                // cleared as soon as the request is sent, while the data arrives later through the
                // handler.
                leaveAMessageSwipeRefresh.setRefreshing(true);
                isGetMore = false;
                switch (type) {
                    case 0:
                        DynamicApi.dynamicCommentList(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0L);
                        break;
                    case 1:
                        DynamicApi.log(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0L);
                        break;
                    case 2:
                        DynamicApi.log(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0L);
                        break;
                }
                leaveAMessageSwipeRefresh.setRefreshing(false);
            }
        });
        // The first load uses cursor 0L. Types 1 and 2 also hide the bottom comment bar, since
        // logs cannot be commented on.
        switch (type) {
            case 0:
                DynamicApi.dynamicCommentList(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0L);
                break;
            case 1:
                CommonGongneng.setVisibility(View.GONE);
                DynamicApi.log(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0L);
                break;
            case 2:
                CommonGongneng.setVisibility(View.GONE);
                DynamicApi.log(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0L);
                break;
        }

    }

    /**
     * Requests the page after the time cursor. The handler appends it to the shown list.
     */
    public void getMoreData() {
        // The shown list must be non-empty, which the scroll listener's size check ensures.
        // Example: with 30 comments loaded, the cursor becomes comment.get(29).time.
        time = type == 0 ? comment.get(comment.size() - 1).time : LogModelList.get(LogModelList.size() - 1).time;
        switch (type) {
            case 0:
                DynamicApi.dynamicCommentList(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, time);
                break;
            // Types 1 and 2 hide the bar and request the next page of logs.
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

    /**
     * 发表动态评论
     */
    public void Comment() {
        //如果内容为空不提交
        if (TextUtils.isEmpty(leaveAMessageEdit.getText())) {
            // Empty input only shows a toast and sends nothing.
            showString(this, "评论不能为空");
        }//如果内容不为空进行判断是评论他还是给予别人回复信息
        else {
            //回复模式，带上被回复人ID
            if (dynamicmessage == 2) {
                // Reply mode sends the author id of the selected comment as the reply target.
                // Any other dynamicmessage value, including the default 0, posts a plain comment
                // with 0.
                DynamicApi.Comment(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, leaveAMessageEdit.getText().toString(), getUserId);
            } else {//否则是普通评论
                // The input text and dynamicmessage are cleared only when the 1057 success
                // arrives, so a failed post keeps what was typed.
                DynamicApi.Comment(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, leaveAMessageEdit.getText().toString(), 0);
                keynum = 0;
            }
        }

    }

    /**
     * 动态图片
     */
    class MyGridAdapter extends BaseAdapter {
        /**
         * Image URLs from dynamic.imgs; the adapter is created only when the array is non-null and
         * non-empty.
         */
        public String[] img;

        public MyGridAdapter(String[] img) {
            this.img = img;
        }

        @Override
        public int getCount() {
            return img.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled, so the click listener is set again on every call and captures the
         * position being bound now.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(DynamicDetailsInviteActivity.this).inflate(R.layout.item_dynamic_image, null);
            }

            SquareImageView itemDynamicImage = ViewHolderUtil.ViewHolder.
                    get(convertView, R.id.item_dynamic_image);
            PicassoUtil.load(DynamicDetailsInviteActivity.this, itemDynamicImage, img[position], R.mipmap.ic_launcher);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the photo viewer with every image URL and the index of the one tapped.
                    startActivity(new Intent(DynamicDetailsInviteActivity.this, MyPhotoActivity.class).
                            putExtra("urls", img).putExtra("index", position));
                }
            });
            return convertView;
        }
    }

    /**
     * 申请者
     */
    class MyDynamicApplyAdapter extends BaseAdapter {
        public List<DynamicJoinModel> participantModelArray = new ArrayList<DynamicJoinModel>();
        public DynamicModel dynamicModel;

        public MyDynamicApplyAdapter(List<DynamicJoinModel> participantModelArray, DynamicModel dynamicModel) {
            this.participantModelArray = participantModelArray;
            this.dynamicModel = dynamicModel;
        }

        @Override
        public int getCount() {
            // Shows up to three applicants plus an add cell: 2 applicants give 3 cells, with
            // position 2 as the add cell. With 5 applicants the count is capped at 4 and position
            // never equals the size, so four faces show and there is no add cell.
            return participantModelArray.size() <= 3 ? participantModelArray.size() + 1 : 4;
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
            if (convertView == null) {
                convertView = LayoutInflater.from(DynamicDetailsInviteActivity.this).inflate(R.layout.item_dynamic_person, null);
            }

            CornerImageView itemDynamicImage = ViewHolderUtil.ViewHolder.
                    get(convertView, R.id.item_dynamic_person);
            ImageView itemDynamicSexImage = ViewHolderUtil.ViewHolder.
                    get(convertView, R.id.item_dynamic_person_sex);
            // The add cell opens the full applicant list screen, passing the whole list, the post
            // and type 1.
            if (position == participantModelArray.size()) {
                itemDynamicImage.setImageResource(R.mipmap.icon_dynamic_person_add);
                itemDynamicSexImage.setImageResource(0);
                itemDynamicImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(DynamicDetailsInviteActivity.this, ActivityApplyListActivity.class)
                                .putExtra("applyList", (Serializable) participantModelArray)
                                .putExtra("mDynamic", dynamicModel).putExtra("type", 1));
                    }
                });
            } else {
                PicassoUtil.load(DynamicDetailsInviteActivity.this, itemDynamicImage, participantModelArray.get(position).headImg);
                itemDynamicSexImage.setImageResource(participantModelArray.get(position).sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
            }
            return convertView;
        }
    }

    /**
     * 参与着
     */
    class MyParticipantGridAdapter extends BaseAdapter {
        public DynamicModel dynamicModel;

        public List<DynamicJoinModel> participantModelArray = new ArrayList<DynamicJoinModel>();

        public MyParticipantGridAdapter(List<DynamicJoinModel> participantModelArray, DynamicModel dynamicModel) {
            this.participantModelArray = participantModelArray;
            this.dynamicModel = dynamicModel;
        }

        @Override
        public int getCount() {
            // A null list gives one cell. Otherwise the same cap applies as for applicants: at
            // most three joiners plus an add cell, or four joiners with no add cell.
            return participantModelArray == null ? 1 : participantModelArray.size() <= 3 ? participantModelArray.size() + 1 : 4;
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
            if (convertView == null) {
                convertView = LayoutInflater.from(DynamicDetailsInviteActivity.this).inflate(R.layout.item_dynamic_person, null);
            }

            CornerImageView itemDynamicImage = ViewHolderUtil.ViewHolder.
                    get(convertView, R.id.item_dynamic_person);
            ImageView itemDynamicSexImage = ViewHolderUtil.ViewHolder.
                    get(convertView, R.id.item_dynamic_person_sex);
            // In both branches of the participantNum/participantSum test, the add cell shows the
            // add icon and a tap sends PartakerReapply for this post.
            if (position == participantModelArray.size()) {
                if (participantNum < participantSum) {
                    itemDynamicImage.setImageResource(R.mipmap.icon_dynamic_person_add);
                    itemDynamicSexImage.setImageResource(0);
                    itemDynamicImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DynamicApi.PartakerReapply(mClient, new CommonDynamicDetailsHandler(), dynamicModel.dynamicId);
                        }
                    });
                } else {
                    itemDynamicImage.setImageResource(R.mipmap.icon_dynamic_person_add);
                    itemDynamicSexImage.setImageResource(0);
                    itemDynamicImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DynamicApi.PartakerReapply(mClient, new CommonDynamicDetailsHandler(), dynamicModel.dynamicId);
                        }
                    });
                }
            } else {
                PicassoUtil.load(DynamicDetailsInviteActivity.this, itemDynamicImage, participantModelArray.get(position).headImg);
                itemDynamicSexImage.setImageResource(participantModelArray.get(position).sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
            }
            return convertView;
        }
    }

    class LogAdapter extends BaseAdapter {
        /**
         * A null list becomes empty, and the label is set to "日志(n)". The handler builds a new
         * adapter on every 1105 response, so the label follows the current size.
         */
        public LogAdapter() {
            if (LogModelList == null) {
                LogModelList = new ArrayList<LogModel>();
            }
            personage_details_msgNum.setText("日志(" + LogModelList.size() + ")");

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
            if (convertView == null) {
                // Log rows reuse the count-header layout and show only the entry's msg text.
                convertView = LayoutInflater.from(DynamicDetailsInviteActivity.this).inflate(R.layout.top_leave_message, null);
            }

            TextView personMessagecontent = ViewHolderUtil.ViewHolder.
                    get(convertView, R.id.top_personage_details_msgNum);
            personMessagecontent.setText(LogModelList.get(position).msg);

            return convertView;
        }
    }

    /**
     * Installed for 1071 responses. Its constructor also labels the header "日志(n)" with the invite
     * count.
     */
    class InviteAdapter extends BaseAdapter {
        public InviteAdapter() {
            if (inviteModelList == null) {
                inviteModelList = new ArrayList<InviteModel>();
            }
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
            if (convertView == null) {
                convertView = LayoutInflater.from(DynamicDetailsInviteActivity.this).inflate(R.layout.item_person_message, null);
            }
            CornerImageView personMessageAvator = (CornerImageView) ViewHolderUtil.ViewHolder.
                    get(convertView, R.id.person_message_avator);
            ImageView personMessageSex = (ImageView) ViewHolderUtil.ViewHolder.
                    get(convertView, R.id.person_message_sex);
            TextView personMessageName = (TextView) ViewHolderUtil.ViewHolder.
                    get(convertView, R.id.person_message_name);
            TextView personMessageDate = (TextView) ViewHolderUtil.ViewHolder.
                    get(convertView, R.id.person_message_date);
            TextView personMessagecontent = (TextView) ViewHolderUtil.ViewHolder.
                    get(convertView, R.id.person_messagecontent);
            PicassoUtil.load(DynamicDetailsInviteActivity.this, personMessageAvator, inviteModelList.get(position).user.headImg);
            personMessageSex.setImageResource(inviteModelList.get(position).user.sex == 1 ?
                    R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
            personMessageName.setText(inviteModelList.get(position).user.userName);
            personMessageDate.setText(inviteModelList.get(position).date);
            // Each invite row fills the avatar, sex, name and date but leaves the content text
            // empty.
            personMessagecontent.setText("");
            return convertView;
        }
    }

    class CommonDynamicDetailsAdapter extends BaseAdapter {

        /**
         * Sets the header label to "评论(n)". Each 1085 response creates a new instance, so the
         * count always matches the loaded comments.
         */
        public CommonDynamicDetailsAdapter() {
            if (comment == null) {
                comment = new ArrayList<CommentModel>();
            }
            personage_details_msgNum.setText("评论(" + comment.size() + ")");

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
            if (convertView == null) {
                convertView = LayoutInflater.from(DynamicDetailsInviteActivity.this).inflate(R.layout.item_person_message, null);
            }
            CornerImageView personMessageAvator = (CornerImageView) ViewHolderUtil.ViewHolder.
                    get(convertView, R.id.person_message_avator);
            ImageView personMessageSex = (ImageView) ViewHolderUtil.ViewHolder.
                    get(convertView, R.id.person_message_sex);
            TextView personMessageName = (TextView) ViewHolderUtil.ViewHolder.
                    get(convertView, R.id.person_message_name);
            TextView personMessageDate = (TextView) ViewHolderUtil.ViewHolder.
                    get(convertView, R.id.person_message_date);
            TextView personMessagecontent = (TextView) ViewHolderUtil.ViewHolder.
                    get(convertView, R.id.person_messagecontent);
            PicassoUtil.load(DynamicDetailsInviteActivity.this, personMessageAvator, comment.get(position).user.headImg);
            personMessageSex.setImageResource(comment.get(position).user.sex == 1 ?
                    R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
            personMessageName.setText(comment.get(position).user.userName);
            personMessageDate.setText(comment.get(position).date);
            // A comment that replies to someone shows as "回复 name:content". Other comments show
            // the content alone.
            if (comment.get(position).replyUser != null) {
                personMessagecontent.setText("回复 " + comment.get(position).replyUser.userName +
                        ":" + comment.get(position).content);
            } else {
                personMessagecontent.setText(comment.get(position).content);
            }
            //点击对用户的回复，或者对用户的删除
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果登陆口令不为空
                    if (!Constant.LOGIN_TOKEN.equals("")) {
                        //并且登录人缓存数据不为空或者空字符串
                        if (BaseActivity.getObjectFromSD("LOGIN_PERSON.dat") != null && !BaseActivity.getObjectFromSD("LOGIN_PERSON.dat").equals("")) {

                            // The cached login user is compared with the comment author to choose
                            // between deleting and replying. If a token exists but no cached user
                            // is found, the tap does nothing.
                            userModel = (UserModel) BaseActivity.getObjectFromSD("LOGIN_PERSON.dat");
                            //判断是否是自己的评论，如果是则显示删除确认框
                            if (comment.get(position).user.userId == userModel.userId) {
                                new MyConfirmWindow(DynamicDetailsInviteActivity.this, v, "删除该留言", "确定", "取消") {
                                    @Override
                                    public void ConfiemTrueClickListener() {
                                        // The row stays in the local list until the server
                                        // answers. The success response for 1063 reloads the
                                        // list. position is the value captured when this row
                                        // was bound.
                                        DynamicApi.CommentDel(mClient, new CommonDynamicDetailsHandler(), comment.get(position).commentId);
                                    }

                                    // Cancel only closes the window; no selection or mode changes.
                                    @Override
                                    public void ConfiemClickListener() {
                                    }
                                };
                            }//再次点击同一条评论则取消回复
                            else if (commentId == comment.get(position).commentId) {
                                // Tapping the selected row again leaves reply mode: the selection
                                // clears, dynamicmessage becomes 1, and the hint returns to plain
                                // comment.
                                commentId = 0;
                                dynamicmessage = 1;
                                leaveAMessageEdit.setHint("评论...");
                            }//否则选中该评论进行回复
                            else {
                                // Example: tapping comment 42 by user 7 sets commentId 42,
                                // getUserId 7 and mode 2. The next post then goes out as a reply
                                // to user 7.
                                commentId = comment.get(position).commentId;
                                getUserId = comment.get(position).user.userId;
                                dynamicmessage = 2;
                                leaveAMessageEdit.setHint("回复: " + comment.get(position).user.userName);
                            }
                        }
                    }
                    else {//未登录则转到登录页面
                        startActivity(new Intent(DynamicDetailsInviteActivity.this, LoginActivity.class));
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * A new instance is made per request, so state lives in the activity's fields, not in the
     * handler. onSuccess with null data falls back to the same message routing as onFailure.
     */
    class CommonDynamicDetailsHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            if (data != null) {
                switch (requestAction) {
                    case 1057://动态评论
                        // After a successful post the input is cleared, reply mode is reset, and
                        // the first page of comments is reloaded with cursor 0L, so the new
                        // comment appears.
                        succ = (SuccModel) data;
                        if (succ.succ) {
                            leaveAMessageEdit.setText("");
                            dynamicmessage = 0;
                            showString(DynamicDetailsInviteActivity.this, "评论成功");
                            isGetMore = false;
                            DynamicApi.dynamicCommentList(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0L);
                        } else {
                            showString(DynamicDetailsInviteActivity.this, msg);
                        }
                        break;
                    case 1085://评论列表
                        // A load-more page is appended to the rows shown before; other
                        // responses replace the list. Each installs a new adapter.
                        if (isGetMore) {
                            comment.addAll((List<CommentModel>) data);
                        } else {
                            comment = (List<CommentModel>) data;
                        }
                        // Reset so the next response replaces the list unless a load-more sets the
                        // flag again.
                        isGetMore = false;
                        adapter = new CommonDynamicDetailsAdapter();
                        leaveAMessageList.setAdapter(adapter);
                        break;
                    case 1063://删除
                        succ = (SuccModel) data;
                        if (succ.succ) {
                            // Reloads the first page so the deleted row disappears.
                            isGetMore = false;
                            DynamicApi.dynamicCommentList(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0L);
                            showString(DynamicDetailsInviteActivity.this, "删除成功");
                        } else {
                            showString(DynamicDetailsInviteActivity.this, msg);
                        }
                        break;
                    // Logs follow the same append-or-replace rule as comments, keyed on isGetMore.
                    case 1105://日志列表
                        if (isGetMore) {
                            LogModelList.addAll((List<LogModel>) data);
                        } else {
                            LogModelList = (List<LogModel>) data;
                        }
                        isGetMore = false;
                        leaveAMessageList.setAdapter(new LogAdapter());
                        break;
                    // Invite responses always replace the list; there is no append path for them.
                    case 1071:
                        inviteModelList = (List<InviteModel>) data;
                        leaveAMessageList.setAdapter(new InviteAdapter());
                        break;
                    case 1102://动态删除
                        succ = (SuccModel) data;
                        if (succ.succ) {
                            showString(DynamicDetailsInviteActivity.this, "删除成功");
                            // Returns result code 2 with isdel true before finishing, so the
                            // calling list screen can drop the post.
                            setResult(2, new Intent(DynamicDetailsInviteActivity.this,
                                    DynamicListActivity.class)
                                    .putExtra("isdel", true));
                            finish();
                        } else {
                            showString(DynamicDetailsInviteActivity.this, msg);
                        }
                        break;
                }
            } else {
                // A null payload whose message matches the login prompt opens the login screen.
                // Any other message is shown as a toast.
                if (msg.equals("请先登陆")) {
                    startActivity(new Intent(
                            DynamicDetailsInviteActivity.this, LoginActivity.class));
                } else {
                    showString(DynamicDetailsInviteActivity.this, msg);
                }
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Failures route the same way: the login prompt message opens LoginActivity, and
            // anything else is shown as a toast.
            if (msg.equals("请先登陆")) {
                startActivity(new Intent(
                        DynamicDetailsInviteActivity.this, LoginActivity.class));
            } else {
                showString(DynamicDetailsInviteActivity.this, msg);
            }
        }

    }

}
