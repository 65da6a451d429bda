/*
 * Shows the organizer's view of one posted event: a header with the event's details and joined
 * members, then one row per pending applicant with agree and reject buttons. init reads the intent
 * extras "applyList", "mDynamic" and "type". getDate binds the applicant list to the inherited
 * list and adapter, and addHeaderView builds the header from the event. Each agree or reject click
 * sends a PartakerDealt request, whose reply goes through dealtHandler into ApplyListHandler; on
 * success the row is removed and the count is updated. An agreement also starts a group check
 * (1061), which either adds members to the existing discussion or creates one and saves its id
 * (1062). The fields dynamicApply, isAgree, applyId, groupId and the two button references carry
 * state between these asynchronous steps.
 */
package com.solbevia.yuezu.activity.find;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.activity.mainplace.PlaceHomeActivity;
import com.solbevia.yuezu.adapter.GalleryAllDynamicModelAdapter;
import com.solbevia.yuezu.adapter.GalleryAllGirlDynamicModelAdapter;
import com.solbevia.yuezu.api.DynamicApi;
import com.solbevia.yuezu.model.DynamicJoinModel;
import com.solbevia.yuezu.model.DynamicModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.topic.MyPhotoActivity;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;
import com.solbevia.yuezu.view.NoScrollGridView;
import com.solbevia.yuezu.view.SquareImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are DynamicJoinModel applicants. list, mAdapter, activityList, asyncHttpClient and
 * showString are inherited from ListViewActivity and used directly here.
 */
public class ActivityApplyListActivity extends ListViewActivity<DynamicJoinModel> {

    /**
     * These point at the buttons of the row whose reply is being handled. dealtHandler stores them
     * just before delegating, so ApplyListHandler re-enables that row's buttons and not another's.
     */
    private TextView applyPersonAgree;
    private TextView applyPersonUnagree;

    /**
     * Holds the applicant list from the "applyList" extra. getDate assigns this same object to
     * list, so rows removed from list disappear from it too.
     */
    public List<DynamicJoinModel> dynamicApplyList;
    /**
     * dynamicApply and isAgree record the row a reply belongs to, so ApplyListHandler knows which
     * item to remove and whether to start the group step. Each reply sets both again for its own
     * row before it is handled.
     */
    public DynamicJoinModel dynamicApply;
    /**
     * Comes from the "mDynamic" extra. addHeaderView, the conversation button and ApplyListHandler
     * dereference it and its info, user and joinList without null checks on dynamic itself.
     */
    private DynamicModel dynamic;

    public boolean isAgree;

    /**
     * Discussion id returned when this screen creates a discussion. It stays null until
     * createDiscussionChat succeeds, and the conversation button uses it only when the event had
     * no group id at load.
     */
    private String groupId;

    /**
     * User id of the applicant most recently agreed to. It is captured before the group check so
     * case 1061 can add that user to the discussion.
     */
    private int applyId;
    /**
     * Comes from the "type" extra, defaulting to 0. Only the value 1 puts rows into the list in
     * getDate.
     */
    private int type;

    private LinearLayout applyNumLayout;
    private TextView applyNum;

    /**
     * Sum of appointed boyNum and girlNum, shown after a slash next to the joined count. It stays
     * 0 when the event has no appointed data.
     */
    private int participantSum = 0;

    /**
     * Returns false to the base class's refresh hook. The rows here come only from the intent
     * extra read in getDate.
     */
    @Override
    public boolean AllowRefresh() {
        return false;
    }

    @Override
    public View addHeaderView() {
        // Inflating with a null parent means layout params declared on the XML root are not
        // applied to the header.
        View DynamicTop = LayoutInflater.from(this).inflate(R.layout.activity_dynamic_all_details, null);
        LinearLayout gridViewLinear = (LinearLayout) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_grid_image_linear);
        LinearLayout dynamicSiteLinear = (LinearLayout) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_site_linear);
        LinearLayout dynamicSiteLinearYue = (LinearLayout) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_site_linear_yue);
        NoScrollGridView gridView = (NoScrollGridView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_grid_image);

        // The image grid appears only when imgs is non-null and non-empty. The same test guards
        // the grid adapter further down.
        gridViewLinear.setVisibility(dynamic.imgs != null && dynamic.imgs.length != 0 ? View.VISIBLE : View.GONE);
        CornerImageView dynamicHeadImg = (CornerImageView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_headImg);
        TextView dynamicName = (TextView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_name);
        TextView dynamicTime = (TextView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_time);
        TextView dynamicDistance = (TextView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_distance);
        TextView dynamicAgeText = (TextView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_age_text);
        TextView dynamicContent = (TextView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_content);
        ImageView dynamicLogo = (ImageView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_logo);
        TextView dynamicPlaceName = (TextView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_placeName);
        TextView dynamicAddress = (TextView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_address);
        TextView dynamicBoyNum = (TextView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_boyNum);
        TextView dynamicBoyAge = (TextView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_boyAge);
        TextView dynamicGirlNum = (TextView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_girlNum);
        TextView dynamicGirlAge = (TextView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_girlAge);
        TextView dynamicGridFriendNum = (TextView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_grid_friend_num);
        TextView dynamicApplyNum = (TextView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_apply_num);
        TextView dynamicWineAgreement = (TextView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_wineAgreement);
        TextView dynamicPayAgreement = (TextView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_payAgreement);
        TextView dynamicSpendMoney = (TextView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_spendMoney);

        RecyclerView itemDynamicJoinPerson = (RecyclerView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_join_person);
        RecyclerView activityijoinedInviteFriendsGirl = (RecyclerView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_join_person_girl);
        LinearLayout reportBtn = (LinearLayout) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.report_btn);
        TextView joinTime = (TextView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.join_time);
        LinearLayout sexLayout = (LinearLayout) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.sex_layout);
        ImageView sexImg = (ImageView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.sex_img);
        LinearLayout itemDynamicPersonLinear = (LinearLayout) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_person_linear);

        applyNum = (TextView) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.apply_num);
        applyNumLayout = (LinearLayout) ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.apply_num_layout);

        // The count first shown is taken from the dynamic's own applyList. After a row is handled
        // it follows the rows in this list.
        if (dynamic.info.applyList != null && dynamic.info.applyList.size() != 0) {
            // With three entries in applyList, the text reads "报名人数:3人". A null or empty applyList
            // hides the whole count row instead.
            applyNum.setText("报名人数:" + dynamic.info.applyList.size() + "人");
            applyNumLayout.setVisibility(View.VISIBLE);
        } else {
            applyNumLayout.setVisibility(View.GONE);
        }

        // The report button is always hidden on this screen.
        reportBtn.setVisibility(View.GONE);

        // A 15-pixel top margin (setMargins takes pixels). It is applied to the joined-person
        // block only when the place block is hidden, further down.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 15, 0, 0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        itemDynamicJoinPerson.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutGirlManager = new LinearLayoutManager(this);
        linearLayoutGirlManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityijoinedInviteFriendsGirl.setLayoutManager(linearLayoutGirlManager);

        // Joined users are split by sex: sex 1 goes to the boy list and any other value to the
        // girl list. Each adapter also gets a slot count from appointed boyNum or girlNum, or
        // falls back to the list size when appointed is null. For example, 2 joined boys with
        // boyNum 4 gives an adapter with 2 users and 4 slots.
        if (dynamic.info.joinList != null && dynamic.info.joinList.size() != 0) {
            // The joined count sits beside the "/N" total set from participantSum below. For
            // example, 2 joined out of 6 reads "2" then "/6".
            dynamicApplyNum.setText("" + dynamic.info.joinList.size());
            List<UserModel> boyUserModelList = new ArrayList<>();
            List<UserModel> girlUserModelList = new ArrayList<>();
            for (DynamicJoinModel applyList : dynamic.info.joinList) {
                if (applyList.user.sex == 1) {
                    boyUserModelList.add(applyList.user);
                } else {
                    girlUserModelList.add(applyList.user);
                }
            }
            itemDynamicJoinPerson.setAdapter(new GalleryAllDynamicModelAdapter(this, boyUserModelList, dynamic.info.appointed != null ? dynamic.info.appointed.boyNum : boyUserModelList.size()));
            activityijoinedInviteFriendsGirl.setAdapter(new GalleryAllGirlDynamicModelAdapter(this, girlUserModelList, dynamic.info.appointed != null ? dynamic.info.appointed.girlNum : girlUserModelList.size()));
        } else {
            // When nobody has joined, both horizontal rows and their container are hidden.
            itemDynamicPersonLinear.setVisibility(View.GONE);
            itemDynamicJoinPerson.setVisibility(View.GONE);
            activityijoinedInviteFriendsGirl.setVisibility(View.GONE);
        }

        if (dynamic.imgs != null && dynamic.imgs.length != 0) {
            gridView.setAdapter(new MyGridAdapter(dynamic.imgs, dynamic.thumbImgs));
        }

        //加载头像
        PicassoUtil.load(this, dynamicHeadImg, dynamic.user.thumbHeadImg);
        // The place block and its logo appear only when info and place both exist. Otherwise the
        // person block takes the margin params.
        if (dynamic.info != null && dynamic.info.place != null) {
            dynamicSiteLinear.setVisibility(View.VISIBLE);
            PicassoUtil.load(this, dynamicLogo, dynamic.info.place.logo);
        } else {
            dynamicSiteLinear.setVisibility(View.GONE);
            itemDynamicPersonLinear.setLayoutParams(layoutParams);
        }
        dynamicName.setText(dynamic.user.userName);
        // The date is followed by a separator dot, and the distance gets a "km" suffix.
        dynamicTime.setText(dynamic.date + "·");
        dynamicDistance.setText(dynamic.distance + "km");
        dynamicAgeText.setText("" + dynamic.user.age);
        // Sex 1 selects the boy background and man icon; any other value selects the girl ones.
        sexLayout.setBackground(dynamic.user.sex == 1 ? getResources().getDrawable(R.drawable.sex_boy_arc) : getResources().getDrawable(R.drawable.sex_girl_arc));
        sexImg.setImageResource(dynamic.user.sex == 1 ? R.mipmap.man : R.mipmap.woman);
        dynamicContent.setText(dynamic.content);

        if (dynamic.info != null && dynamic.info.place != null) {
            dynamicPlaceName.setText(dynamic.info.place.placeName);
            dynamicAddress.setText(dynamic.info.place.streetAddr);
            dynamicPlaceName.setText(dynamic.info.place.placeName);
            // Tapping the place area opens PlaceHomeActivity with the place passed as the
            // "placeModel" extra.
            dynamicSiteLinearYue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(ActivityApplyListActivity.this, PlaceHomeActivity.class).putExtra("placeModel", dynamic.info.place));
                }
            });
        }
        // Age ranges are shown in parentheses. For example, boyMinAge 20 and boyMaxAge 30 reads
        // "(20-30岁)".
        if (dynamic.info != null && dynamic.info.appointed != null) {
            dynamicBoyNum.setText(dynamic.info.appointed.boyNum + "男");
            dynamicBoyAge.setText("(" + dynamic.info.appointed.boyMinAge + "-" + dynamic.info.appointed.boyMaxAge + "岁)");
            dynamicGirlNum.setText(dynamic.info.appointed.girlNum + "女");
            dynamicGirlAge.setText("(" + dynamic.info.appointed.girlMinAge + "-" + dynamic.info.appointed.girlMaxAge + "岁)");
            //赋值
            dynamicWineAgreement.setText("酒水约定：" + dynamic.info.appointed.wineAgreement);
            dynamicPayAgreement.setText("人均消费：" + dynamic.info.appointed.payAgreement);
            dynamicSpendMoney.setText("邀约费用：" + dynamic.info.appointed.spendAgreement);

            //集合时间
            joinTime.setText("集合时间：" + dynamic.info.hiddenBeginTime);

            // For example, boyNum 3 plus girlNum 3 gives 6, shown as "/6".
            participantSum = dynamic.info.appointed.boyNum + dynamic.info.appointed.girlNum;

            dynamicGridFriendNum.setText("/" + (participantSum ));

        }

        // The returned view is the header the base class attaches above the applicant rows.
        return DynamicTop;
    }

    @Override
    public void init() {
        // Sets up the action bar, reads the three intent extras, then shows and wires the
        // join-conversation button.
        ActionBar.showBack(this, "返回");
        ActionBar.setTitle(this, "我发起的");
        // This is an unchecked cast of the Serializable extra, and it yields null if the extra is
        // absent; getDate handles the null case.
        dynamicApplyList = (List<DynamicJoinModel>) getIntent().getSerializableExtra("applyList");
        dynamic = (DynamicModel) getIntent().getSerializableExtra("mDynamic");
        type = getIntent().getIntExtra("type", 0);

        LinearLayout joinConvercation = (LinearLayout) findViewById(R.id.join_convercation);
        joinConvercation.setVisibility(View.VISIBLE);

        joinConvercation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty group id on the loaded event means no discussion existed at load time.
                // The button then falls back to groupId, which is created in this screen after an
                // agreement. The event content is used as the chat title.
                if (dynamic.info.groupId.equals("")) {
                    if (groupId != null && !groupId.equals("")) {
                        RongIM.getInstance().startDiscussionChat(ActivityApplyListActivity.this, groupId, dynamic.content);
                    } else {
                        // Shown when no discussion exists yet, either from the server or from this
                        // screen.
                        showString(ActivityApplyListActivity.this, "一个人无法进入群聊");
                    }
                } else {
                    //已经有群组了，只要加入就行了
                    RongIM.getInstance().startDiscussionChat(ActivityApplyListActivity.this, dynamic.info.groupId, dynamic.content);
                }
            }
        });
    }

    @Override
    public void getDate() {
        // Only type 1 binds rows. Any other type leaves list and the adapter as the base class set
        // them.
        switch (type) {
            case 1:
                // A null or empty extra is replaced with a new empty list so the adapter always
                // has a list. The non-empty branch binds the list as it came.
                if (dynamicApplyList == null || dynamicApplyList.size() == 0) {
                    dynamicApplyList = new ArrayList<>();
                    list = dynamicApplyList;
                    activityList.setAdapter(mAdapter);
                } else {
                    list = dynamicApplyList;
                    activityList.setAdapter(mAdapter);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemView() {
        // Layout used for each applicant row.
        return R.layout.item_person_apply;
    }

    @Override
    public void setConvertView(View convertView, final DynamicJoinModel item) {
        // Binds one applicant row. The click listeners capture this row's item and its two
        // buttons, so later replies act on this row.
        ImageView applyPersonAvatar = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.apply_person_avatar);
        TextView applyPersonNick = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.apply_person_nick);
        final TextView rowAgree = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.apply_person_agree);
        final TextView rowUnagree = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.apply_person_unagree);
        TextView dynamicAgeText = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_age_text);

        LinearLayout sexLayout = (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.sex_layout);
        ImageView sexImg = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.sex_img);

        PicassoUtil.load(this, applyPersonAvatar, item.user.thumbHeadImg);
        applyPersonNick.setText(item.user.userName);
        dynamicAgeText.setText("" + item.user.age);
        sexLayout.setBackground(item.user.sex == 1 ? getResources().getDrawable(R.drawable.sex_boy_arc) : getResources().getDrawable(R.drawable.sex_girl_arc));
        sexImg.setImageResource(item.user.sex == 1 ? R.mipmap.man : R.mipmap.woman);

        rowAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons are disabled until the reply arrives, which blocks a second request
                // for the same row. ApplyListHandler re-enables them on success or failure.
                rowAgree.setClickable(false);
                rowUnagree.setClickable(false);
                isAgree = true;
                dynamicApply = item;
                // The last argument is 1 for agree here and 2 in the reject listener. Both send
                // the item's partakerId.
                DynamicApi.PartakerDealt(asyncHttpClient, dealtHandler(item, true, rowAgree, rowUnagree), item.partakerId, 1);
            }
        });
        rowUnagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rowAgree.setClickable(false);
                rowUnagree.setClickable(false);
                isAgree = false;
                dynamicApply = item;
                DynamicApi.PartakerDealt(asyncHttpClient, dealtHandler(item, false, rowAgree, rowUnagree), item.partakerId, 2);
            }
        });
    }

    /**
     * Wraps ApplyListHandler so the shared fields are set again from this row when its reply
     * arrives. This matters because another row may have been clicked meanwhile and overwritten
     * them. On failure only the button fields are needed, since the failure path touches nothing
     * else.
     */
    private ApplyListHandler dealtHandler(final DynamicJoinModel item, final boolean agree, final TextView agreeView, final TextView unagreeView) {
        return new ApplyListHandler() {
            @Override
            public void onSuccess(int requestAction, int code, String msg, Object data) {
                dynamicApply = item;
                isAgree = agree;
                applyPersonAgree = agreeView;
                applyPersonUnagree = unagreeView;
                super.onSuccess(requestAction, code, msg, data);
            }

            @Override
            public void onFailure(int requestAction, int code, String msg) {
                applyPersonAgree = agreeView;
                applyPersonUnagree = unagreeView;
                super.onFailure(requestAction, code, msg);
            }
        };
    }

    /**
     * Row taps do nothing; applicants are handled only through the two buttons.
     */
    @Override
    public void itemOnClick(DynamicJoinModel item) {

    }

    /**
     * Dispatches replies by request code: 1072 for the agree/reject reply, 1061 for the group
     * check, and 1062 for the group update. The 1061 and 1062 requests use plain instances without
     * the dealtHandler wrapper.
     */
    class ApplyListHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction) {
                case 1072: //处理报名
                    // The buttons are re-enabled before the result is examined, so a refused or
                    // empty reply leaves the row usable for a retry.
                    applyPersonAgree.setClickable(true);
                    applyPersonUnagree.setClickable(true);
                    if (data != null) {
                        SuccModel succ = (SuccModel) data;
                        if (succ.succ) {

                            if (isAgree) {
                                applyId = dynamicApply.user.userId;
                                showString(ActivityApplyListActivity.this, "已同意");
                                // The count is computed before the row is removed, so list.size()
                                // - 1 is the count after removal. For example, 3 rows shows
                                // "报名人数:2人", while 1 row hides the count row.
                                if (list.size() - 1 <= 0) {
                                    applyNumLayout.setVisibility(View.GONE);
                                } else {
                                    applyNum.setText("报名人数:" + (list.size() - 1) + "人");
                                }
                                // Only an agreement checks the group. The reply returns to case
                                // 1061 with the applicant's id already stored in applyId.
                                DynamicApi.dynamicGroupCheck(asyncHttpClient, new ApplyListHandler(), dynamic.dynamicId); //同意请求的
                            } else {
                                showString(ActivityApplyListActivity.this, "已拒绝");
                                if (list.size() - 1 <= 0) {
                                    applyNumLayout.setVisibility(View.GONE);
                                } else {
                                    applyNum.setText("报名人数:" + (list.size() - 1) + "人");
                                }
                            }
                            // List.remove(Object) removes the first element equal to dynamicApply,
                            // which is the item captured for this row.
                            list.remove(dynamicApply);
                            mAdapter.notifyDataSetChanged();

                        } else {
                            showString(ActivityApplyListActivity.this, msg);
                        }
                    } else {
                        showString(ActivityApplyListActivity.this, msg);
                    }
                    break;
                case 1061: //检查群组
                    if (data != null) {
                        final SuccModel succModel = (SuccModel) data;
                        // When the event already has a discussion, every joined user plus the
                        // newly agreed applicant are added by string id, and the discussion opens
                        // on success.
                        if (!succModel.groupId.equals("")) { //已经有群组的，把成员加入讨论组
                            final List<String> targetUserIds = new ArrayList<>();
                            if (dynamic.info.joinList != null) {
                                for (DynamicJoinModel DynamicJoin : dynamic.info.joinList) {
                                    targetUserIds.add("" + DynamicJoin.user.userId);
                                }
                            }
                            // applyId is added even when joinList is null, so the new applicant is
                            // always among the ids passed.
                            targetUserIds.add("" + applyId);
                            RongIM.getInstance().getRongIMClient().addMemberToDiscussion(succModel.groupId, targetUserIds, new RongIMClient.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    RongIM.getInstance().startDiscussionChat(ActivityApplyListActivity.this, succModel.groupId, dynamic.content);
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    showString(ActivityApplyListActivity.this, errorCode + "");
                                }
                            });

                        } else {
                            // Without an existing discussion, one is created only when joinList is
                            // non-null. Otherwise a toast says a group chat needs more than one
                            // person.
                            final List<String> targetUserIds = new ArrayList<>();

                            if (dynamic.info.joinList != null) {
                                for (DynamicJoinModel DynamicJoin : dynamic.info.joinList) {
                                    targetUserIds.add("" + DynamicJoin.user.userId);
                                }
                                targetUserIds.add("" + applyId);

                                RongIM.getInstance().createDiscussionChat(ActivityApplyListActivity.this, targetUserIds, dynamic.content, new RongIMClient.CreateDiscussionCallback() {
                                    @Override
                                    public void onSuccess(String s) {
                                        // Storing the new id lets the join-conversation button
                                        // open this discussion, because dynamic.info.groupId is
                                        // still empty in this screen. The id is then sent to the
                                        // server, and that reply comes back as case 1062.
                                        groupId = s;
                                        DynamicApi.dynamicGroupuUpdate(asyncHttpClient, new ApplyListHandler(), dynamic.dynamicId, s);
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        // Uses the single-argument showString overload.
                                        showString("讨论组创建失败");
                                    }
                                });
                            } else {
                                showString(ActivityApplyListActivity.this, "一个人无法发起群聊");
                            }
                        }
                    } else {
                        showString(ActivityApplyListActivity.this, msg);
                    }
                    break;
                // A successful update shows nothing; only an unsuccessful SuccModel or an empty
                // reply shows a message.
                case 1062: //更新群组
                    if (data != null) {
                        SuccModel succModel = (SuccModel) data;
                        if (!succModel.succ) {
                            showString(ActivityApplyListActivity.this, "讨论组人员添加失败");

                        }
                    } else {
                        showString(ActivityApplyListActivity.this, msg);
                    }
                    break;
                default:
                    break;

            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // For the 1061 and 1062 handlers, these are whichever buttons the most recent
            // dealtHandler stored.
            applyPersonAgree.setClickable(true);
            applyPersonUnagree.setClickable(true);
            showString(ActivityApplyListActivity.this, msg);
        }
    }

    /**
     * Backs the header's image grid. Tapping a thumbnail opens MyPhotoActivity with all full
     * images and the tapped position.
     */
    class MyGridAdapter extends BaseAdapter {

        public String[] imgs;
        public String[] thumbImgs;

        public MyGridAdapter(String[] imgs, String[] thumbImgs) {
            this.imgs = imgs;
            this.thumbImgs = thumbImgs;
        }

        @Override
        public int getCount() {
            // thumbImgs and imgs are used as parallel arrays: the count and the thumbnail come
            // from thumbImgs, and the same position is passed as the index into imgs.
            return thumbImgs.length;
        }

        @Override
        public Object getItem(int position) {
            // The item is the position itself; nothing else reads it here.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled view is reused and a new one is inflated only when none is given.
            if (convertView == null) {
                convertView = LayoutInflater.from(ActivityApplyListActivity.this).inflate(R.layout.item_dynamic_image, null);
            }
            SquareImageView itemDynamicImage = (SquareImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_image);
            PicassoUtil.load(ActivityApplyListActivity.this, itemDynamicImage, thumbImgs[position], R.mipmap.ic_launcher);
            // The listener is set on every bind, so a recycled view opens the position it now
            // shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(ActivityApplyListActivity.this, MyPhotoActivity.class).putExtra("urls", imgs).putExtra("index", position));
                }
            });
            return convertView;
        }
    }
}
