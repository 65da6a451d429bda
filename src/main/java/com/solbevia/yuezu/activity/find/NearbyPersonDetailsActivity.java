/*
 * Shows another user's profile with a scrolling list of messages left on it, and lets the
 * signed-in viewer follow the user, leave or reply to messages, delete their own messages, open a
 * chat or give a gift. onCreate builds the views through init, then getDate asks UserApi for the
 * profile. PersonageDetailsHandler fills the header from the returned UserModel and then requests
 * the first page of messages, which MyActivityListHandler stores in list for MylistBaseAdapter.
 * Scrolling to the bottom calls getMoreDate, which pages using the lastTime recorded while rows
 * are bound, and pulling down at the top reloads the profile and then the messages. Login state
 * comes from Constant.LOGIN_TOKEN and from a serialized UserModel in LOGIN_PERSON.dat under
 * MyApplication.filesDir, which getObjectFromSD and saveObject2SD read and write.
 */
package com.solbevia.yuezu.activity.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.vg.list.CustomListView;
import com.solbevia.yuezu.MyApplication;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.myself.DynamicListActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.activity.myself.PersonGiftActivity;
import com.solbevia.yuezu.activity.myself.WishwellChangeActivity;
import com.solbevia.yuezu.adapter.GalleryAdapter;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.model.DynamicModel;
import com.solbevia.yuezu.model.MsgModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.GiveGiftPopupWindow;
import com.solbevia.yuezu.popupwindow.MyConfirmWindow;
import com.solbevia.yuezu.topic.MyPhotoActivity;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.TextUtils;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.MainSexangleAdapter;
import com.solbevia.yuezu.view.SoftListenerView;
import com.loopj.android.http.AsyncHttpClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 附近-找人详情（其他人用户详情）
 * 
 */
public class NearbyPersonDetailsActivity extends Activity implements SoftListenerView.SoftListener {

    /**
     * userId is the profile being shown. init reads it from the intent with a default of 0, and it
     * is sent with every profile, message, follow and gift request. The header decides follow
     * state from userModel.isFollow, not from the isFollow extra.
     */
    public int userId,isFollow;
    public String userName;
    /**
     * userModel stays null until request 1044 returns a profile, and several handlers read it
     * afterwards. userMyModel is the signed-in user loaded from LOGIN_PERSON.dat in itemOnClick,
     * used to tell the viewer's own messages from other people's.
     */
    public UserModel userModel, userMyModel;
    private TextView personConstellation, personWork, personEmotion, personAddress, personageDetailsSpirital, personageDetailsCharmval,
            personInviteTextOne, personInviteTextTwo, personInviteAll, personGiftNum, personWishNum, personAge, personageDetailsFlourNum,
            personageDynamicNum, personageDetailsSignature, personageDetailsMsgNum, personAccount, personIssueactnum;
    /**
     * distance and datetime show the userDistance and userDate extras as passed in, with "km"
     * appended to the distance.
     */
    private TextView distance, datetime;
    /**
     * A non-empty remark replaces the user name as the action bar title and is forwarded to the
     * "更多" screen.
     */
    private String userDistance, userDate, remark;
    ImageView personageDetailsAvator;
    ImageView giftImgOne, giftImgTwo, giftImgThree, wishImgOne, wishImgTwo, wishImgThree;
    ImageView activityImgOne, activityImgTwo, activityImgThree;
    LinearLayout OtherGiftList, OtherGiftWishList, photo_wall;
    public int index;
    /**
     * Paging cursor sent by getMoreDate. setConvertView overwrites it with the lastTime of every
     * row it binds, so it holds the value of the most recently bound row.
     */
    public long lastTime;
    /**
     * Size of the first page of messages, set only when a non-paging load returns a non-empty
     * list. The scroll listener asks for more only while the latest page, thisList, has exactly
     * this many entries. For example, with a first page of 10, a next page of 10 keeps paging,
     * while a page of 7 stops it.
     */
    private int PageNum;
    LinearLayout personagedetailsFollow, personagedetailsFlour, personagedetailsLook;
    private RecyclerView personPhotoSimpleWall;
    private LinearLayout personSexLinear;
    private RecyclerView personPhotoPrivateWall;
    /**
     * Holds whichever photo strip adapter was built last; each RecyclerView keeps its own adapter
     * through setAdapter.
     */
    private GalleryAdapter mAdapter;
    LinearLayout personageDetailsIssueact, personageDetailsIssueactActivity, personInviteActivity,
            personInviteImgOneLayout, personInviteImgTwoLayout;
    private ImageView personInviteImgOne, personInviteImgTwo;
    CustomListView friend_details_tag;
    LinearLayout friend_details_tag_linear;
    //	个人资料参数
    LinearLayout personageDetailsFollowParent, personageDetailsSignatureParent, personConstellationParent;
    /**
     * Level badge picked from userModel.Lv in the profile response.
     */
    private ImageView vipLevel;
    /**
     * Target of a reply, set by itemOnClick when another user's row is tapped, and sent by the
     * commit button while message is 2.
     */
    public int replyUserId;
    /**
     * userNames is copied from userModel.userName when the profile arrives and passed to
     * PersonGiftActivity. It is null until then.
     */
    public String replyUserName, userNames;
    //	个人动态参数
    public ListView activityList;
    /**
     * Rows shown by MylistBaseAdapter. The list is null until the first message response, and
     * getCount reads it directly, so the adapter is attached to the ListView only after list has
     * been assigned.
     */
    public List<MsgModel> list;
    /**
     * Latest page returned by the server. Its size drives the paging check and the scroll position
     * kept after a page is appended.
     */
    private List<MsgModel> thisList = new ArrayList<MsgModel>();
    public LinearLayout listView_bottom_person, listView_bottom_person_goneneng, activity_persion_details_edit_linear;
    TextView listViewBottomPersonCommit;
    EditText listViewBottomPersonEdit;
    /**
     * Tracks whether the message editor is open. Each tap on the message button, or on another
     * user's row, flips it and shows or hides the editor to match. A successful send clears it.
     */
    public boolean canSend = false;
    LinearLayout listViewBottomPersonMessage, listViewBottomPersonContent, listViewBottomPersonGive;
    boolean toRefreshData = true;
    private ArrayList<View> listViews = null;
    /**
     * Compose mode for the commit button. 1 sends a plain message to the profile owner, and 2
     * sends a reply to replyUserId. Any other value, including the initial 0, sends nothing.
     */
    public int message;
    /**
     * Local copy of the message being sent. When the server confirms it with request 1096, this
     * copy is put at the top of the list, so the new message appears without reloading.
     */
    private MsgModel NewMsg;

    public SwipeRefreshLayout swipeRefresh;
    /**
     * When true, a row tap calls notifyDataSetChanged after itemOnClick.
     */
    public boolean isUpdata;
    /**
     * Loading footer under the list. It is shown only while the list overflows the screen and the
     * last page was full.
     */
    public View footerView;
    public MylistBaseAdapter adapter;
    private List<DynamicModel> dynamicModelList;
    public View headerView;
    /**
     * True while a paging request is pending, so MyActivityListHandler appends rows instead of
     * replacing them. The initial load and pull-to-refresh set it to false.
     */
    public boolean isGetMore;
    /**
     * Shared HTTP client for the requests. The follow button replaces it with a new instance
     * before sending the follow request.
     */
    public AsyncHttpClient asyncHttpClient;
    /**
     * Passed to GiveGiftPopupWindow. It is set to true and this class never changes it.
     */
    private boolean isGive = true;
    SoftListenerView softListenerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root SoftListenerView reports keyboard changes to onSoftChange through
        // setSoftListener.
        setContentView(R.layout.layout_soft_listener);
        softListenerView = (SoftListenerView) findViewById(R.id.soft_listener_holder_view);
        softListenerView.setSoftListener(this);
            activityList = (ListView) findViewById(R.id.activity_list_soft);
            swipeRefresh=(SwipeRefreshLayout)findViewById(R.id.swipe_refresh);
            // The client must exist before init and getDate, because the listeners they set up
            // send requests through it.
            asyncHttpClient=new AsyncHttpClient();
            // init reads userId from the intent and adds the header view. The footer is added
            // below the header, and both are added before any setAdapter call, which ListView
            // requires on older platform versions.
            init();
            activityList.setOnScrollListener(new AbsListView.OnScrollListener() {
                // Set by onScroll when the bottom is reached with a full page, and consumed in
                // onScrollStateChanged. This way one scroll gesture sends at most one paging
                // request.
                boolean isLastRow = false;
                int firstVisibleItem;

				@Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
					// Waiting for SCROLL_STATE_IDLE means a fling past the bottom sends a single
					// request. Clearing the flag afterwards stops repeats until the bottom is
					// reached again.
					if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
						isGetMore = true;
						getMoreDate();
						isLastRow = false;
					}
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					// The action bar fade is updated on every scroll event, not only when
					// scrolling stops.
					onListViewScroll();
					this.firstVisibleItem = firstVisibleItem;
					//最后一条记录的下标为totalItemCount-1,如果最后一个可见Item的下标等于totalItemCount-1说明已经滚动到了最底部
					if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0 && thisList.size() == PageNum) {
						isLastRow = true;
					}
					// Pull-to-refresh is enabled only while the header is the first visible item,
					// so pulling down in the middle of the list scrolls it instead of reloading.
					if (firstVisibleItem == 0) {
						swipeRefresh.setEnabled(true);
					} else {
						swipeRefresh.setEnabled(false);
					}
					if (footerView != null) {
						// The footer appears only when the rows overflow the screen and the last
						// page was at least PageNum long. PageNum 0, meaning no page has loaded
						// yet, keeps the footer hidden.
						if ((visibleItemCount != totalItemCount) && (thisList.size() >= PageNum)) {
							footerView.setVisibility(PageNum != 0 ? View.VISIBLE : View.GONE);
						} else {
							footerView.setVisibility(View.GONE);
						}
					}
                }
            });
            // Refresh stays off until the first scroll event reports the list at its top.
            swipeRefresh.setEnabled(false);
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
					// A refresh reloads the profile in non-paging mode. The profile response then
					// requests the first message page, which replaces the list.
					swipeRefresh.setRefreshing(true);
					isGetMore = false;
					getDate();
                }
            });
            //添加脚布局
            if (footerView == null) {
				// The footer is inflated once and added after the header, so it sits below every
				// message row.
				footerView = LayoutInflater.from(this).inflate(R.layout.footerview_load, null);
            }
            activityList.addFooterView(footerView);
            isGetMore = false;
            getDate();
        }

    /**
     * Row layout that MylistBaseAdapter.getView inflates for each message.
     */
    public int getItemView() {
        return R.layout.item_persondetails_dynamaic_message;
    }

    /**
     * Binds one message row through ViewHolderUtil lookups on the row view. It shows the gift
     * image only for isReply 2 with a non-empty img, and prefixes replies with the name of the
     * user replied to. As a side effect, it moves the paging cursor to this row's lastTime.
     */
    public void setConvertView(View convertView, MsgModel item) {
        ImageView personageMessageAvator = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.personage_message_avator);
        TextView personageMessageName = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.personage_message_name);
        TextView personageMessageData = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.personage_message_data);
        TextView personageMessageContent = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.personage_message_content);
        ImageView personageMessageSex = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.personage_message_sex);
        ImageView giveGiftImg=(ImageView) ViewHolderUtil.ViewHolder.get(convertView,R.id.give_gift_img);
        giveGiftImg.setVisibility(View.GONE);
        if (item.isReply==2&&!item.img.equals("")){
            PicassoUtil.load(this,giveGiftImg,item.img);
        }
        // Visibility is set on both branches because convertView may be a recycled row that showed
        // another message's gift image.
        if (item.isReply==2&&!item.img.equals("")){
            giveGiftImg.setVisibility(View.VISIBLE);
            PicassoUtil.load(this,giveGiftImg,item.img);
        }else {
            giveGiftImg.setVisibility(View.GONE);
        }
        // Avatar, name and date come from the message's author, item.user.
        PicassoUtil.load(this, personageMessageAvator, item.user.thumbHeadImg,null);
        personageMessageName.setText(item.user.userName);
        personageMessageData.setText(item.date);
        // Sex 1 shows the male icon, and every other value shows the female icon.
        personageMessageSex.setImageResource(item.user.sex==1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
        // A reply is shown as "回复 " + name + ":" + content. For example, a reply to user A reading
        // "hi" is shown as "回复 A:hi".
        if (item.replyUser!=null) {
            personageMessageContent.setText("回复 "+item.replyUser.userName+":"+item.content);
        } else {
            personageMessageContent.setText(item.content);
        }
        // Each bound row overwrites the cursor that getMoreDate sends.
        lastTime = item.lastTime;
        convertView.setBackgroundColor(getResources().getColor(R.color.black));
    }
    /**
     * Asks for messages after lastTime. The caller sets isGetMore to true first, so
     * MyActivityListHandler appends the result.
     */
    public void getMoreDate() {
        UserApi.msgList(asyncHttpClient,new MyActivityListHandler(), userId,lastTime);
    }
    /**
     * Asks for the profile. PersonageDetailsHandler handles the answer as request 1044 and from
     * there chains to the first message page.
     */
    public void getDate(){
        UserApi.Data(asyncHttpClient, new PersonageDetailsHandler(),userId);
    }
    /**
     * With an empty login token, the tap opens the login screen. With a token and a stored
     * profile, the viewer's own message opens a delete confirmation, and another user's message
     * switches the editor to reply mode. With a token but no readable LOGIN_PERSON.dat, nothing
     * happens.
     */
    public void itemOnClick(MsgModel item) {
        if (!Constant.LOGIN_TOKEN.equals("")) {
            // getObjectFromSD reads and deserializes the file on every call and returns null on
            // any read failure. Here it runs twice before the cast.
            if (getObjectFromSD("LOGIN_PERSON.dat") != null && !getObjectFromSD("LOGIN_PERSON.dat").equals("")) {
            userMyModel = (UserModel) getObjectFromSD("LOGIN_PERSON.dat");
            // A message counts as the viewer's own when its author id equals the stored user's id.
            if (item.user.userId == userMyModel.userId) {
                final MsgModel finalItem = item;
                // The confirm window is built only for its side effect of showing itself. Only the
                // confirm callback sends a request.
                new MyConfirmWindow(NearbyPersonDetailsActivity.this, softListenerView, "删除该条留言", "确定", "取消") {
                    @Override
                    public void ConfiemTrueClickListener() {
                        // Deletes through PersonageDetailsHandler. The response, request 1097,
                        // shows a toast and reloads the messages.
                        UserApi.MsgDel(asyncHttpClient,new PersonageDetailsHandler(), finalItem.msgId);
                    }

                    @Override
                    public void ConfiemClickListener() {
                    }
                };
            } else {
                // Reply mode stores the target before toggling. Tapping another row while the
                // editor is open therefore closes the editor, but the new target and hint are
                // still set.
                replyUserId = item.user.userId;
                replyUserName = item.user.userName;
                message = 2;
                if (canSend) {
                    listViewBottomPersonEdit.setVisibility(View.GONE);
                    activity_persion_details_edit_linear.setVisibility(View.GONE);
                    canSend = false;
                } else {
                    listViewBottomPersonEdit.setVisibility(View.VISIBLE);
                    activity_persion_details_edit_linear.setVisibility(View.VISIBLE);
                    canSend = true;
                }
                // The hint names the reply target, for example "回复：A" when replying to user A.
                listViewBottomPersonEdit.setHint("回复：" + item.user.userName);
            }
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * 初始化
     */
    public void init() {
        // Extras default to 0 for ids, and string extras may be null. remark and userDistance are
        // null-checked where they are used.
        userId = getIntent().getIntExtra("userId", 0);
        isFollow = getIntent().getIntExtra("isFollow", 0);
        userName = getIntent().getStringExtra("userName");
        userDistance = getIntent().getStringExtra("userDistance");
        userDate = getIntent().getStringExtra("userDate");
        remark = getIntent().getStringExtra("remark");
        // Created here, but attached to the ListView only once list has been assigned by a
        // response.
        adapter = new MylistBaseAdapter();

        // 底部普通信息布局
        listView_bottom_person = (LinearLayout) findViewById(R.id.listView_bottom_person);
        activity_persion_details_edit_linear = (LinearLayout) findViewById(R.id.activity_persion_details_edit_linear);
        // The bottom action bar is always visible, and its background is forced to black.
        listView_bottom_person.setVisibility(View.VISIBLE);
        listView_bottom_person_goneneng = (LinearLayout) findViewById(R.id.listView_bottom_person_goneneng);
        listView_bottom_person_goneneng.setVisibility(View.VISIBLE);
        listView_bottom_person_goneneng.setBackgroundColor(getResources().getColor(R.color.black));

        // 动态-头布局
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_friend_details, null);
        vipLevel = (ImageView) headerView.findViewById(R.id.vip_level);
        personAccount = (TextView) headerView.findViewById(R.id.person_account);
        personageDetailsFollowParent = (LinearLayout) headerView.findViewById(R.id.personage_details_follow_parent);
        personageDetailsFollowParent.setBackgroundColor(getResources().getColor(R.color.black));
        personageDetailsSignatureParent = (LinearLayout) headerView.findViewById(R.id.personage_details_signature_parent);
        personageDetailsSignatureParent.setBackgroundColor(getResources().getColor(R.color.black));
        personConstellationParent = (LinearLayout) headerView.findViewById(R.id.person_constellation_parent);
        personConstellationParent.setBackgroundColor(getResources().getColor(R.color.black));
        personConstellation = (TextView) headerView.findViewById(R.id.person_constellation);
        personWork = (TextView) headerView.findViewById(R.id.person_work);
        personEmotion = (TextView) headerView.findViewById(R.id.person_emotion);
        personAddress = (TextView) headerView.findViewById(R.id.person_address);
        personageDetailsSpirital = (TextView) headerView.findViewById(R.id.personage_details_spirital);
        personageDetailsCharmval = (TextView) headerView.findViewById(R.id.personage_details_charmval);
        // 活动
        personInviteActivity = (LinearLayout) headerView.findViewById(R.id.person_invite_activity);
        personInviteImgOne = (ImageView) headerView.findViewById(R.id.person_invite_img_one);
        personInviteImgTwo = (ImageView) headerView.findViewById(R.id.person_invite_img_two);
        personInviteTextOne = (TextView) headerView.findViewById(R.id.person_invite_text_one);
        personInviteTextTwo = (TextView) headerView.findViewById(R.id.person_invite_text_two);
        personInviteAll = (TextView) headerView.findViewById(R.id.person_invite_all);
        personInviteImgTwoLayout = (LinearLayout) headerView.findViewById(R.id.person_invite_img_two_layout);
        personInviteImgOneLayout = (LinearLayout) headerView.findViewById(R.id.person_invite_img_one_layout);
        // 礼物、心愿
        personGiftNum = (TextView) headerView.findViewById(R.id.person_gift_num);
        personWishNum = (TextView) headerView.findViewById(R.id.person_wish_num);
        personageDetailsAvator = (ImageView) headerView.findViewById(R.id.personage_details_avator);
        giftImgOne = (ImageView) headerView.findViewById(R.id.gift_img_one);
        giftImgTwo = (ImageView) headerView.findViewById(R.id.gift_img_two);
        giftImgThree = (ImageView) headerView.findViewById(R.id.gift_img_three);
        wishImgOne = (ImageView) headerView.findViewById(R.id.wish_img_one);
        wishImgTwo = (ImageView) headerView.findViewById(R.id.wish_img_two);
        wishImgThree = (ImageView) headerView.findViewById(R.id.wish_img_three);
        activityImgOne = (ImageView) headerView.findViewById(R.id.activity_img_one);
        activityImgTwo = (ImageView) headerView.findViewById(R.id.activity_img_two);
        activityImgThree = (ImageView) headerView.findViewById(R.id.activity_img_three);
        //关注、关注我的、足迹
        personagedetailsFollow = (LinearLayout) headerView.findViewById(R.id.personage_details_follow);
        personagedetailsFlour = (LinearLayout) headerView.findViewById(R.id.personage_details_flour);
        personagedetailsLook = (LinearLayout) headerView.findViewById(R.id.personage_details_look);
        //相册
        personPhotoSimpleWall = (RecyclerView) headerView.findViewById(R.id.person_photo_simple_wall);
        // Each RecyclerView gets its own horizontal LinearLayoutManager, because one layout
        // manager can serve only one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        personPhotoSimpleWall.setLayoutManager(linearLayoutManager);

        personPhotoPrivateWall = (RecyclerView) headerView.findViewById(R.id.person_photo_private_wall);
        LinearLayoutManager PrivatelinearLayoutManager = new LinearLayoutManager(this);
        PrivatelinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        personPhotoPrivateWall.setLayoutManager(PrivatelinearLayoutManager);
        // Hidden or shown in the profile response, depending on whether either photo list exists.
        photo_wall = (LinearLayout) headerView.findViewById(R.id.photo_wall);
        distance = (TextView) headerView.findViewById(R.id.distance);
        datetime = (TextView) headerView.findViewById(R.id.datetime);

        // 发起活动，动态
        personSexLinear = (LinearLayout) headerView.findViewById(R.id.person_sex_linear);
        personAge = (TextView) headerView.findViewById(R.id.person_age);
        personIssueactnum = (TextView) headerView.findViewById(R.id.person_issueactnum);
        personageDynamicNum = (TextView) headerView.findViewById(R.id.personage_dynamic_num);
        personageDetailsSignature = (TextView) headerView.findViewById(R.id.personage_details_signature);
        personageDetailsFlourNum = (TextView) headerView.findViewById(R.id.personage_details_flourNum);
        personageDetailsIssueact = (LinearLayout) headerView.findViewById(R.id.personage_details_issueact);
        personageDetailsIssueact.setBackgroundColor(getResources().getColor(R.color.black));
        personageDetailsIssueact.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        personageDetailsIssueactActivity = (LinearLayout) headerView.findViewById(R.id.personage_details_issueactactivity);
        personageDetailsIssueactActivity.setBackgroundColor(getResources().getColor(R.color.black));
        // Opens DynamicListActivity with type 4 and this user's id and name.
        personageDetailsIssueactActivity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(NearbyPersonDetailsActivity.this, DynamicListActivity.class)
                        .putExtra("type", 4)
                        .putExtra("id", userId).putExtra("userName", userName));
            }
        });
        personageDetailsMsgNum = (TextView) headerView.findViewById(R.id.personage_details_msgNum);
        // 底部编辑信息布局
        listViewBottomPersonEdit = (EditText) findViewById(R.id.listView_bottom_person_edit);
        listViewBottomPersonCommit = (TextView) findViewById(R.id.bottom_user_message_commit);
        // Empty input shows a toast. If no stored login can be read, the tap opens the login
        // screen. Otherwise it builds NewMsg from the stored user's avatar and name and sends the
        // text in the current compose mode.
        listViewBottomPersonCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isNull(listViewBottomPersonEdit)) {
                    showString("请输入留言内容");
                } else if (getObjectFromSD("LOGIN_PERSON.dat") == null || getObjectFromSD("LOGIN_PERSON.dat").equals("")) {
                    startActivity(new Intent(NearbyPersonDetailsActivity.this, LoginActivity.class));
                } else  {
                    NewMsg = new MsgModel();
                    UserModel user = new UserModel();
                    // The local copy differs by mode: a reply's content carries the "回复 name:"
                    // prefix, so it matches how setConvertView renders replies.
                    switch (message) {
                        case 1:
                            user.thumbHeadImg = ((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).thumbHeadImg;
                            user.userName = ((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).userName;
                            NewMsg.user = user;
                            NewMsg.date = "刚刚";
                            NewMsg.content = listViewBottomPersonEdit.getText().toString();
                            // Case 1 passes 0 in the reply-id slot, where case 2 passes
                            // replyUserId.
                            UserApi.Msg(asyncHttpClient, new PersonageDetailsHandler(),userId, listViewBottomPersonEdit.getText().toString(), 0);
                            // Disabling the button blocks a second send. It is enabled again by
                            // the 1096 success branch or by onFailure for request 1096.
                            listViewBottomPersonCommit.setClickable(false);
                            break;
                        case 2:
                            user.thumbHeadImg = ((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).thumbHeadImg;
                            user.userName = ((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).userName;
                            NewMsg.user = user;
                            NewMsg.date = "刚刚";
                            NewMsg.content = "回复 " + replyUserName + ":" + listViewBottomPersonEdit.getText().toString();
                            UserApi.Msg(asyncHttpClient, new PersonageDetailsHandler(), userId, listViewBottomPersonEdit.getText().toString(), replyUserId);
                            listViewBottomPersonCommit.setClickable(false);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        listViewBottomPersonMessage = (LinearLayout) findViewById(R.id.listView_bottom_person_message);
        listViewBottomPersonContent = (LinearLayout) findViewById(R.id.listView_bottom_person_content);
        listViewBottomPersonGive = (LinearLayout) findViewById(R.id.listView_bottom_person_give);
        // 他人礼物
        OtherGiftList = (LinearLayout) headerView.findViewById(R.id.other_gift_list);
        OtherGiftList.setBackgroundColor(getResources().getColor(R.color.black));
        OtherGiftList.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // type 2 with userNames, which stays null if the profile has not loaded yet.
                startActivity(new Intent(NearbyPersonDetailsActivity.this, PersonGiftActivity.class)
                        .putExtra("userId", userId).putExtra("type", 2).putExtra("userName", userNames));
            }
        });
        OtherGiftWishList = (LinearLayout) headerView.findViewById(R.id.other_gift_wish_list);
        OtherGiftWishList.setBackgroundColor(getResources().getColor(R.color.black));
        OtherGiftWishList.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the wish list for this user with type 1.
                startActivity(new Intent(NearbyPersonDetailsActivity.this, WishwellChangeActivity.class)
                        .putExtra("userId", userId).putExtra("type", 1));
            }
        });
        // The header is added before any setAdapter call, so it is part of the list from the first
        // bind.
        activityList.addHeaderView(headerView);
        // Opens the editor only for a non-empty login token. It sets plain-message mode and
        // toggles the editor, painting its background black when it opens.
        listViewBottomPersonMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.LOGIN_TOKEN.equals("")) {
                    startActivity(new Intent(NearbyPersonDetailsActivity.this, LoginActivity.class));
                } else {
                    message = 1;
                    if (canSend) {
                        listViewBottomPersonEdit.setVisibility(View.GONE);
                        activity_persion_details_edit_linear.setVisibility(View.GONE);
                        canSend = false;
                    } else {
                        activity_persion_details_edit_linear.setBackgroundColor(getResources().getColor(R.color.black));
                        listViewBottomPersonEdit.setVisibility(View.VISIBLE);
                        activity_persion_details_edit_linear.setVisibility(View.VISIBLE);
                        canSend = true;
                    }

                }
            }
        });

        listViewBottomPersonContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the loaded profile when there is one, and otherwise falls back to the
                // intent's userId and userName. Only the name reaches startPrivateChat, and the
                // chat target is the id as a string, for example "42" for userId 42.
                UserInfo userinfo = userModel != null ? new UserInfo(userModel.userId + "", userModel.userName, Uri.parse(userModel.headImg)) : new UserInfo(userId + "", userName, null);
                // When RongIM.getInstance returns null, the tap does nothing.
                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().startPrivateChat(NearbyPersonDetailsActivity.this, userId + "", userinfo.getName());
                }
            }
        });
        listViewBottomPersonGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An anonymous subclass supplies its layout through getPopupWindowView. The window
                // is constructed only for its side effect, with the profile's userId and isGive.
                new GiveGiftPopupWindow(NearbyPersonDetailsActivity.this, v, userId, isGive) {
                    @Override
                    public int getPopupWindowView() {
                        return R.layout.popupwindow_inposition_givegift;
                    }
                };

            }
        });
        // Tag row container and tag list from the header, filled in the profile response.
        friend_details_tag_linear = (LinearLayout) ViewHolderUtil.ViewHolder.get(headerView, R.id.friend_details_tag_linear);
        friend_details_tag = (CustomListView) ViewHolderUtil.ViewHolder.get(headerView, R.id.friend_details_tag);

    }

    /**
     * 根据列表滚动高度调整标题栏背景
     */
    public void onListViewScroll() {
        // Prints the measured offset to standard output on every scroll event.
        System.out.println(getScrollY(0) + "------------------");
        if (getScrollY(0) < 255) {
            ActionBar.setFragmentBackgroundBlack(this, getScrollY(0) + 1);
        } else {
            ActionBar.setFragmentBackgroundBlack(this, 255);
        }
    }

    /**
     * Adapter over the activity's list field. getView inflates a row only when no recycled view is
     * given, binds it through setConvertView, and sets a fresh click listener that captures the
     * current position.
     */
    public class MylistBaseAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return list.size();
        }
        @Override
        public Object getItem(int position) {
            // Returns the position, not the MsgModel. Callers read list.get(position) directly.
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if(null==convertView){
                // Inflating with parent and false takes layout params from the ListView without
                // attaching the row, which the ListView does itself.
                convertView = LayoutInflater.from(getBaseContext()).inflate(getItemView(), parent, false);
            }
            setConvertView(convertView, list.get(position));
            // The listener is replaced on every bind, so a recycled row always points to the
            // position it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads list at click time, so it sees whatever list holds then.
                    itemOnClick(list.get(position));
                    if (isUpdata) {
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }
    }
    /**
     * Handles message-page responses. A non-empty list either replaces the rows and sets PageNum,
     * or is appended in paging mode, and the view then jumps back to where the new rows begin. An
     * empty result ends paging and hides the footer. A null result shows the server message, or
     * opens login when the server asks for it.
     */
    public class MyActivityListHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            if (data != null) {
                // A response with request action 1098 is also serialized to SOLBEVIA_ADDRESS.dat
                // through saveObject2SD.
                if (requestAction == 1098){
                    saveObject2SD("SOLBEVIA_ADDRESS.dat", data);
                }
                if (data instanceof List && !((List) data).isEmpty()) {
                    thisList = (List<MsgModel>) data;
                    // isGetMore stays true after an append. Only an empty page, a refresh or the
                    // initial load sets it back to false.
                    if (isGetMore) {
                        for (MsgModel c : (List<MsgModel>) data) {
                            list.add(c);
                        }
                    } else {
                        list = thisList;
                        // PageNum is the page size the server used for the first page, against
                        // which later pages are compared.
                        PageNum = list.size();
                    }
                    // Re-attaching the adapter rebuilds the rows and resets the scroll, so
                    // setSelection then restores a position.
                    activityList.setAdapter(adapter);
                    // The selection is the count of rows that were there before. For example, 10
                    // old rows plus 10 new ones gives 20 - 10 = 10, which keeps the last old row
                    // in view, since position 0 is the header. A first load gives 10 - 10 = 0,
                    // which selects the header.
                    activityList.setSelection(list.size() - thisList.size());
                } else {
                    // An empty page makes thisList.size() 0, which no longer equals a non-zero
                    // PageNum, so the scroll listener stops asking for more.
                    thisList = new ArrayList<MsgModel>();
                    footerView.setVisibility(View.GONE);
                    if (isGetMore) {
                        isGetMore = false;
                    } else {
                        list = new ArrayList<MsgModel>();
                        final List<MsgModel> l= (List<MsgModel>) data;
                        if (l != null && l.size() != 0) {
                            list.add((MsgModel) data);
                        }
                        activityList.setAdapter(adapter);
                    }
                }
            }  else {
                // "请先登陆" asks the user to log in first. FLAG_ACTIVITY_REORDER_TO_FRONT brings an
                // existing login activity in the task to the front instead of stacking a new one.
                if ((msg).equals("请先登陆")) {
                    Intent intent = new Intent(NearbyPersonDetailsActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else {
                    showString(NearbyPersonDetailsActivity.this,msg);
                }
            }

        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
             if ((msg).equals("请先登陆")) {
                  Intent intent = new Intent(NearbyPersonDetailsActivity.this, LoginActivity.class);
                 intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                 startActivity(intent);
             } else {
                 showString(NearbyPersonDetailsActivity.this,msg);
             }
        }
    }

    /**
     * Shared handler for profile, follow, unfollow, send, delete and code 1088 responses, branched
     * on requestAction. Each request creates a new instance, and all state lives in the activity's
     * fields.
     */
    class PersonageDetailsHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction) {
                case 1044:// 用户
                    // Stops the refresh spinner whether or not a profile came back.
                    swipeRefresh.setRefreshing(false);
                    if (data != null) {
                        userModel = (UserModel) data;
                        toRefreshData = false;

                        // The title is the non-empty remark if there is one, and otherwise the
                        // user's name.
                        if (remark != null) {
                            if (remark.equals("")) {
                                ActionBar.setFragmentTitle(NearbyPersonDetailsActivity.this, userModel.userName);
                            } else {
                                ActionBar.setFragmentTitle(NearbyPersonDetailsActivity.this, remark);
                            }
                        } else {
                            ActionBar.setFragmentTitle(NearbyPersonDetailsActivity.this, userModel.userName);
                        }
                        ActionBar.showFragmentBack(NearbyPersonDetailsActivity.this, "返回");
                        // isFollow 0 shows a "关注" (follow) button. Any other value shows "更多",
                        // which opens NearbyPersonCancelAttentionActivity with request code 0. A
                        // result of 2 from that screen reloads the profile in onActivityResult.
                        if (userModel.isFollow == 0) {
                            ActionBar.setFragmentRightText(NearbyPersonDetailsActivity.this, "关注", new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Disabled while the follow request is pending. It is enabled
                                    // again by the 1077 response or by onFailure.
                                    findViewById(R.id.actionbar_right_text).setClickable(false);
                                    asyncHttpClient=new AsyncHttpClient();
                                    UserApi.Follow(asyncHttpClient, new PersonageDetailsHandler(),userId);
                                }
                            });
                        } else {
                            ActionBar.setFragmentRightText(NearbyPersonDetailsActivity.this, "更多", new View.OnClickListener() {
                                public void onClick(View v) {
                                    startActivityForResult(new Intent(NearbyPersonDetailsActivity.this, NearbyPersonCancelAttentionActivity.class)
                                            .putExtra("userId", userModel.userId).putExtra("type", 1).putExtra("remark", remark), 0);
                                }
                            });
                        }
                        // The wall container shows if either photo list exists, while each strip
                        // below hides itself when its list is empty.
                        if (userModel.simplePhotos != null || userModel.privatePhotos != null) {
                            photo_wall.setVisibility(View.VISIBLE);
                        }
                        personAccount.setText("乐号:" + userModel.account);
                        // Lv 1 to 3 map to the v icons and 4 to 6 to the h icons. Any other level
                        // passes 0, which clears the badge.
                        if (userModel.Lv == 1) {
                            vipLevel.setImageResource(R.mipmap.icon_v1);
                        } else if (userModel.Lv == 2) {
                            vipLevel.setImageResource(R.mipmap.icon_v2);
                        } else if (userModel.Lv == 3) {
                            vipLevel.setImageResource(R.mipmap.icon_v3);
                        } else if (userModel.Lv == 4) {
                            vipLevel.setImageResource(R.mipmap.icon_h1);
                        } else if (userModel.Lv == 5) {
                            vipLevel.setImageResource(R.mipmap.icon_h2);
                        } else if (userModel.Lv == 6) {
                            vipLevel.setImageResource(R.mipmap.icon_h3);
                        } else {
                            vipLevel.setImageResource(0);
                        }
                        if (userModel.simplePhotos!=null&&userModel.simplePhotos.size()!=0){
                            personPhotoSimpleWall.setVisibility(View.VISIBLE);
                            mAdapter = new GalleryAdapter(NearbyPersonDetailsActivity.this, userModel.simplePhotos,0);
                            // urls is built in the same order as the adapter's items, so a tapped
                            // position opens the same photo. For example, with 3 photos, tapping
                            // position 2 passes urls and index 2 to MyPhotoActivity.
                            final String[] urls=new String[userModel.simplePhotos.size()];
                            for (int i = 0; i < userModel.simplePhotos.size(); i++) {
                                urls[i] = userModel.simplePhotos.get(i).icon;
                            }
                            mAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    startActivity(new Intent(NearbyPersonDetailsActivity.this, MyPhotoActivity.class)
                                            .putExtra("urls",urls).putExtra("index",position));
                                }
                            });
                            personPhotoSimpleWall.setAdapter(mAdapter);
                        }else {
                            personPhotoSimpleWall.setVisibility(View.GONE);
                        }
                        if (userModel.privatePhotos!=null&&userModel.privatePhotos.size()!=0){
                            personPhotoPrivateWall.setVisibility(View.VISIBLE);
                            // The private strip reuses mAdapter, while the simple strip keeps its
                            // adapter through its own setAdapter call.
                            mAdapter = new GalleryAdapter(NearbyPersonDetailsActivity.this, userModel.privatePhotos,1);
                            final String[] urls=new String[userModel.privatePhotos.size()];
                            for (int i = 0; i < userModel.privatePhotos.size(); i++) {
                                urls[i] = userModel.privatePhotos.get(i).icon;
                            }
                            mAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    startActivity(new Intent(NearbyPersonDetailsActivity.this, MyPhotoActivity.class)
                                            .putExtra("urls",urls).putExtra("index",position));
                                }
                            });
                            personPhotoPrivateWall.setAdapter(mAdapter);
                        }else {
                            personPhotoPrivateWall.setVisibility(View.GONE);
                        }

                        PicassoUtil.load(NearbyPersonDetailsActivity.this, personageDetailsAvator, userModel.thumbHeadImg);
                        userNames = userModel.userName;
                        personageDetailsSignature.setText(userModel.signature);
                        personageDetailsFlourNum.setText(userModel.flourNum + "");
                        personageDetailsSpirital.setText(userModel.spiritVal + "");
                        personageDetailsCharmval.setText(userModel.charmVal + "");
                        personGiftNum.setText(userModel.giftNum + "");
                        personWishNum.setText(userModel.wishNum + "");
                        // Distance is shown only when the extra was supplied, and then with a "km"
                        // suffix.
                        if (userDistance != null) {
                            distance.setText(userDistance + "km");
                        }
                        datetime.setText(userDate);

                        personIssueactnum.setText(userModel.issueActNum + "");
                        personageDynamicNum.setText(userModel.dynamicNum + "");
                        // Sex 1 picks the boy background and age colour, and every other value
                        // picks the girl ones.
                        personSexLinear.setBackground(userModel.sex== 1 ? getResources().getDrawable(R.mipmap.icon_sex_boy) : getResources().getDrawable(R.mipmap.icon_sex_girl));
                        personAge.setTextColor(userModel.sex== 1 ? getResources().getColor(R.color.sex_age_boy) : getResources().getColor(R.color.sex_age_girl));
                        personAge.setText(userModel.age + "");
                        // Empty or missing constellation, work and emotion fields show "未填写" (not
                        // filled in).
                        if (userModel.constellation != null && !userModel.constellation.equals("")) {
                            personConstellation.setText(userModel.constellation);
                        } else {
                            personConstellation.setText("未填写");
                        }
                        if (userModel.work != null && !userModel.work.equals("")) {
                            personWork.setText(userModel.work);
                        } else {
                            personWork.setText("未填写");
                        }
                        if (userModel.emotion != null && !userModel.emotion.equals("")) {
                            personEmotion.setText(userModel.emotion);
                        } else {
                            personEmotion.setText("未填写");
                        }
                        // With two or more entries, the second address element is shown. A single
                        // entry leaves the field as it was. A null or empty array shows "未填写". For
                        // example, ["X", "Y"] shows "Y".
                        if (userModel.addr!=null&&userModel.addr.length!=0){
                            if (userModel.addr.length>=2){
                                personAddress.setText(userModel.addr[1]);
                            }
                        }else {
                            personAddress.setText("未填写");
                        }
                        // A positive count becomes a label with the count in brackets, for example
                        // 5 gives "动态＆留言(5)". Zero or less clears the label.
                        personageDetailsMsgNum.setText(userModel.msgNum>0 ? "动态＆留言("+ userModel.msgNum+")" : "");

                        // 标签
                        friend_details_tag_linear.setVisibility(userModel.tagList != null && userModel.tagList.size() > 0 ? View.VISIBLE : View.GONE);
                        if (userModel.tagList != null && userModel.tagList.size() > 0) {
                            friend_details_tag.setDividerHeight(10);
                            friend_details_tag.setDividerWidth(10);
                            friend_details_tag.setAdapter(new MainSexangleAdapter(NearbyPersonDetailsActivity.this, userModel.tagList));
                        }

                    } else {
                        // With no profile data, the server message is shown as a toast. If no
                        // profile has ever loaded, only the messages are requested. If an earlier
                        // userModel exists, the code below runs again with it.
                        showString(NearbyPersonDetailsActivity.this,msg);
                        if (userModel == null) {
                            UserApi.msgList(asyncHttpClient,  new MyActivityListHandler(),userId,0L);
                            break;
                        }
                    }
                    // Up to the two latest invites are shown. Each slot loads its first thumbnail
                    // when there is one, and the second slot is hidden when only one invite
                    // exists. A tap opens DynamicDetailsInviteNewActivity with type 9 and that
                    // invite's dynamicId.
                    if (userModel.lastNowInvites != null && userModel.lastNowInvites.size()!=0){
                        dynamicModelList=userModel.lastNowInvites;
                        personageDetailsIssueact.setVisibility(View.VISIBLE);
                        personInviteActivity.setVisibility(View.VISIBLE);
                        if(dynamicModelList.size()>=2){
                            personInviteImgTwoLayout.setVisibility(View.VISIBLE);
                            if (dynamicModelList.get(0).thumbImgs.length!=0){
                                PicassoUtil.load(NearbyPersonDetailsActivity.this,personInviteImgOne,dynamicModelList.get(0).thumbImgs[0]);
                            }
                            personInviteTextOne.setText(dynamicModelList.get(0).content);
                            if (dynamicModelList.get(1).thumbImgs.length!=0){
                                PicassoUtil.load(NearbyPersonDetailsActivity.this,personInviteImgTwo,dynamicModelList.get(1).thumbImgs[0]);
                            }
                            personInviteTextTwo.setText(dynamicModelList.get(1).content);
                        }else {
                            personInviteImgTwoLayout.setVisibility(View.GONE);
                            if (dynamicModelList.get(0).thumbImgs.length!=0){
                                PicassoUtil.load(NearbyPersonDetailsActivity.this,personInviteImgOne,dynamicModelList.get(0).thumbImgs[0]);
                            }
                            personInviteTextOne.setText(dynamicModelList.get(0).content);
                        }
                        personInviteImgOneLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(NearbyPersonDetailsActivity.this, DynamicDetailsInviteNewActivity.class)
                                        .putExtra("type",9)
                                        .putExtra("dynamicId", dynamicModelList.get(0).dynamicId));
                            }
                        });
                        personInviteImgTwoLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(NearbyPersonDetailsActivity.this, DynamicDetailsInviteNewActivity.class)
                                        .putExtra("type",9)
                                        .putExtra("dynamicId", dynamicModelList.get(1).dynamicId));
                            }
                        });
                        //    查看全部活动
                        personInviteAll.setOnClickListener(new View.OnClickListener() {
                            // Opens the full invite list with type 3 and this user's id and name.
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(NearbyPersonDetailsActivity.this, NearbyPersonInviteListActivity.class)
                                        .putExtra("type", 3)
                                        .putExtra("id", userId)
                                        .putExtra("userName", userName));
                            }
                        });
                    }else {
                        personageDetailsIssueact.setVisibility(View.GONE);
                        personInviteActivity.setVisibility(View.GONE);
                    }

                    // Gift, wish and dynamic strips each fill up to their first three thumbnails.
                    // Slots beyond the array's length are not touched. For example, a length of 2
                    // fills slots one and two and leaves slot three unchanged.
                    if (userModel.thumbGiftImgs!=null&&userModel.thumbGiftImgs.length!=0){//         礼物
                        if (userModel.thumbGiftImgs.length>=3){
                            PicassoUtil.load(NearbyPersonDetailsActivity.this,giftImgOne,userModel.thumbGiftImgs[0]);
                            PicassoUtil.load(NearbyPersonDetailsActivity.this,giftImgTwo,userModel.thumbGiftImgs[1]);
                            PicassoUtil.load(NearbyPersonDetailsActivity.this,giftImgThree,userModel.thumbGiftImgs[2]);
                        }else if (userModel.thumbGiftImgs.length>=2){
                            PicassoUtil.load(NearbyPersonDetailsActivity.this,giftImgOne,userModel.thumbGiftImgs[0]);
                            PicassoUtil.load(NearbyPersonDetailsActivity.this,giftImgTwo,userModel.thumbGiftImgs[1]);
                        }else {
                            PicassoUtil.load(NearbyPersonDetailsActivity.this,giftImgOne,userModel.thumbGiftImgs[0]);
                        }
                    }
                    if (userModel.thumbGiftWishImgs!=null&&userModel.thumbGiftWishImgs.length!=0){//         心愿
                        if (userModel.thumbGiftWishImgs.length>=3){
                            PicassoUtil.load(NearbyPersonDetailsActivity.this,wishImgOne,userModel.thumbGiftWishImgs[0]);
                            PicassoUtil.load(NearbyPersonDetailsActivity.this,wishImgTwo,userModel.thumbGiftWishImgs[1]);
                            PicassoUtil.load(NearbyPersonDetailsActivity.this,wishImgThree,userModel.thumbGiftWishImgs[2]);
                        }else if (userModel.thumbGiftWishImgs.length>=2){
                            PicassoUtil.load(NearbyPersonDetailsActivity.this,wishImgOne,userModel.thumbGiftWishImgs[0]);
                            PicassoUtil.load(NearbyPersonDetailsActivity.this,wishImgTwo,userModel.thumbGiftWishImgs[1]);
                        }else {
                            PicassoUtil.load(NearbyPersonDetailsActivity.this,wishImgOne,userModel.thumbGiftWishImgs[0]);
                        }
                    }
                    if (userModel.thumbDynamicImgs!=null&&userModel.thumbDynamicImgs.length!=0){//         动态
                        if (userModel.thumbDynamicImgs.length>=3){
                            PicassoUtil.load(NearbyPersonDetailsActivity.this,activityImgOne,userModel.thumbDynamicImgs[0]);
                            PicassoUtil.load(NearbyPersonDetailsActivity.this,activityImgTwo,userModel.thumbDynamicImgs[1]);
                            PicassoUtil.load(NearbyPersonDetailsActivity.this,activityImgThree,userModel.thumbDynamicImgs[2]);
                        }else if (userModel.thumbDynamicImgs.length>=2){
                            PicassoUtil.load(NearbyPersonDetailsActivity.this,activityImgOne,userModel.thumbDynamicImgs[0]);
                            PicassoUtil.load(NearbyPersonDetailsActivity.this,activityImgTwo,userModel.thumbDynamicImgs[1]);
                        }else {
                            PicassoUtil.load(NearbyPersonDetailsActivity.this,activityImgOne,userModel.thumbDynamicImgs[0]);
                        }
                    }
                    // After the profile, the first message page is requested with cursor 0.
                    // MyActivityListHandler replaces the rows, because the initial load and
                    // refresh leave isGetMore false.
                    UserApi.msgList(asyncHttpClient,  new MyActivityListHandler(),userId,0L);
                    break;
                case 1077:// 关注
                    // Re-enables the follow button disabled by its click listener.
                    findViewById(R.id.actionbar_right_text).setClickable(true);
                    // A null msg counts as success, and any other msg is shown, or opens login
                    // when the server asks for it.
                    if (msg == null) {
                        showString(NearbyPersonDetailsActivity.this,"关注成功");
                    } else {
                        if (msg.equals("请先登陆")) {
                            startActivity(new Intent(NearbyPersonDetailsActivity.this, LoginActivity.class));
                        } else {
                            showString(NearbyPersonDetailsActivity.this,msg);
                        }
                    }
                    // The shown fan count goes up by one locally, for example 12 to 13, and the
                    // button changes to "更多" without reloading the profile.
                    personageDetailsFlourNum.setText(userModel.flourNum + 1 + "");
                    userModel.flourNum = (userModel.flourNum + 1);
                    ActionBar.setFragmentRightText(NearbyPersonDetailsActivity.this, "更多", new View.OnClickListener() {
                        public void onClick(View v) {
                            startActivityForResult(new Intent(NearbyPersonDetailsActivity.this, NearbyPersonCancelAttentionActivity.class)
                                    .putExtra("userId", userModel.userId).putExtra("type", 1), 0);
                        }
                    });
                    break;
                case 1095:// 取消关注
                    if (msg == null) {
                        showString(NearbyPersonDetailsActivity.this,"取消关注成功");
                    } else {
                        showString(NearbyPersonDetailsActivity.this,msg);
                    }
                    // The shown fan count goes down by one locally, and the button changes back to
                    // "关注" with its own fresh client.
                    personageDetailsFlourNum.setText(userModel.flourNum - 1 + "");
                    userModel.flourNum = (userModel.flourNum - 1);
                    ActionBar.setFragmentRightText(NearbyPersonDetailsActivity.this, "关注", new View.OnClickListener() {
                        public void onClick(View v) {
                            AsyncHttpClient asyncHttpClient=new AsyncHttpClient();
                            UserApi.Follow(asyncHttpClient,new PersonageDetailsHandler(),userId);
                        }
                    });
                    break;
                // After a successful send, the editor is cleared, closed and the keyboard hidden.
                // The list is rebuilt with NewMsg first and the old rows after it, and position 1,
                // the first row below the header, is selected. The local thisList shadows the
                // field, so paging state is unchanged.
                case 1096://新建留言返回
                        canSend = false;
                        listViewBottomPersonEdit.setText("");
                        showString(NearbyPersonDetailsActivity.this,"留言成功");
                        listViewBottomPersonCommit.setClickable(true);
                        hideInput();
                        activity_persion_details_edit_linear.setVisibility(View.GONE);
                        List<MsgModel> thisList = new ArrayList<MsgModel>();
                        thisList.add(NewMsg);
                        if (list != null) {
                            for (MsgModel msgModel : list) {
                                thisList.add(msgModel);
                            }
                        }
                        list = thisList;
                        activityList.setAdapter(adapter);
                        activityList.setSelection(1);
                    break;
                // A 1088 response with data replaces the rows and then requests the profile again,
                // which in turn reloads the first message page.
                case 1088:
                    if (data!=null) {
                        list = (List<MsgModel>) data;
                        activityList.setAdapter(adapter);
                        UserApi.Data(asyncHttpClient, new PersonageDetailsHandler(),userId);
                    }
                    break;
                // A successful delete reloads the first message page through this handler instead
                // of MyActivityListHandler, so that response is dispatched here by its request
                // action.
                case 1097://删除新建留言返回
                    if (data!=null){
                        SuccModel succ=(SuccModel)data;
                        if (succ.succ){
                            showString(NearbyPersonDetailsActivity.this,"删除留言成功");
                            UserApi.msgList(asyncHttpClient,new PersonageDetailsHandler(),userId,0L);
                        }else {
                            showString(NearbyPersonDetailsActivity.this,msg);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        @Override
        public void onFailure(int requestAction, int code, String msg) {
            swipeRefresh.setRefreshing(false);
            findViewById(R.id.actionbar_right_text).setClickable(true);
            if (requestAction == 1096) {
                listViewBottomPersonCommit.setClickable(true);
            }
            if (msg.equals("请先登陆")) {
                startActivity(new Intent(NearbyPersonDetailsActivity.this, LoginActivity.class));
            } else {
                showString(NearbyPersonDetailsActivity.this,msg);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                switch (resultCode) {
                    case 2:
                        userId = getIntent().getIntExtra("userId", 0);
                        UserApi.Data(asyncHttpClient, new PersonageDetailsHandler(),userId);
                        break;
                }
                break;
            default:
        }
    }

    /**
     * 取得ListView滚动高度
     */
    public int getScrollY(int position) {
        int itemHeight=0;
        View item=activityList.getChildAt(position);
        if(item==null){
            itemHeight=0;
        }else{
            int firstVisiblePosition=activityList.getFirstVisiblePosition();
            int top=item.getTop();
            itemHeight=-top+item.getHeight()*firstVisiblePosition;
        }
        return itemHeight;
    }

    /**
     * 保存序列化对象
     */
    public static void saveObject2SD(String fileName, Object object) {
        FileOutputStream out = null;
        ObjectOutputStream objOut = null;
        File file = new File(MyApplication.filesDir,fileName);
        try {
            out = new FileOutputStream(file);
            objOut = new ObjectOutputStream(out);
            objOut.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (objOut != null) {
                try {
                    objOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 从文件中读取序列化对象
     */
    public static Object getObjectFromSD(String fileName) {
        FileInputStream in = null;
        ObjectInputStream objIn = null;
        Object object = null;
        File file = new File(MyApplication.filesDir, fileName);
        try {
            in = new FileInputStream(file);
            objIn = new ObjectInputStream(in);
            object = objIn.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (objIn != null) {
                try {
                    objIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return object;
    }
    /**
     * Toast --- 全局
     */
    public void showString(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }
    /**
     * Short toast on the given activity, used from the inner handlers.
     */
    public void showString(Activity hostActivity,String str) {
        Toast.makeText(hostActivity, str, Toast.LENGTH_SHORT).show();
    }
//软键盘消失
 public void hideInput() {
    // Closes the keyboard of the window that holds the currently focused view, identified by that
    // view's window token.
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
}

    @Override
    public void onSoftChange(SoftListenerView.SoftState softState, int softHeight) {
        Log.d("AndroidDemos", "SoftState:" + softState + ";softHeight:" + softHeight);
    }
    @Override
    protected void onPause() {
        super.onPause();
        ActionBar.setFragmentBackgroundBlack(this, 255);
    }
}
