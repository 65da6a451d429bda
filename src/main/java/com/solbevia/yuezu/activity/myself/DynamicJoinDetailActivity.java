/*
 * Shows one post ("dynamic") as a list header, with a paged list of its log messages under it.
 * init reads the post, an apply list and an entry type from the Intent extras. It sets the title
 * and the group-chat button. addHeaderView builds the header from the post, and getDate and
 * getMoreDate request log pages from DynamicApi.log. addHeaderView, getDate and the chat button
 * all dereference dynamic, so they rely on init having stored it. setConvertView binds each log
 * row and also restyles the header's log label that addHeaderView kept in fields.
 */
package com.solbevia.yuezu.activity.myself;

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
import com.solbevia.yuezu.model.LogModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.popupwindow.MyOnePopupWindow;
import com.solbevia.yuezu.topic.MyPhotoActivity;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;
import com.solbevia.yuezu.view.NoScrollGridView;
import com.solbevia.yuezu.view.SquareImageView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * 参与的，应邀的
 */
public class DynamicJoinDetailActivity extends ListViewActivity<LogModel> {

    /**
     * Post deserialized from the "mDynamic" extra in init; read by the header, both log requests,
     * the report action and the chat button.
     */
    private DynamicModel dynamic;


    /**
     * Paging cursor for getMoreDate, taken from the lastTime of the last loaded log row.
     */
    private long time;
    private int type;//  判断从哪里进入

    public int dynamicmessage;
    public boolean isAgree;
    /**
     * Filled from the "applyList" extra in init.
     */
    public List<DynamicJoinModel> dynamicApplyList;//动态查看申请列表
    private int getUserId;
    private UserModel userModel;
    public DynamicJoinModel dynamicApply;

    /**
     * Kept as a field, not a local in addHeaderView, so setConvertView can relabel and restyle it
     * whenever a log row is bound.
     */
    private TextView applyNum;//日志
    private LinearLayout applyNumLayout;//日志


    @Override
    public View addHeaderView() {
        // Inflated with a null parent, so the layout params of the XML root are not applied; every
        // view below is looked up inside this header.
        View DynamicTop = LayoutInflater.from(this).inflate(R.layout.activity_dynamic_all_details, null);
        LinearLayout gridViewLinear = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_grid_image_linear);
        LinearLayout dynamicSiteLinear = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_site_linear);
        LinearLayout dynamicSiteLinearYue = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_site_linear_yue);
        NoScrollGridView gridView = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_grid_image);
        // The image strip is visible only for a non-null, non-empty imgs array, the same test that
        // later decides whether the grid gets an adapter.
        gridViewLinear.setVisibility(dynamic.imgs != null && dynamic.imgs.length != 0 ? View.VISIBLE : View.GONE);

        CornerImageView dynamicHeadImg = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_headImg);
        TextView dynamicName = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_name);
        TextView dynamicTime = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_time);
        TextView dynamicDistance = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_distance);
        TextView dynamicAgeText = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_age_text);
        TextView dynamicContent = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_content);
        ImageView dynamicLogo = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_logo);
        TextView dynamicPlaceName = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_placeName);
        TextView dynamicAddress = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_address);
        TextView dynamicBoyNum = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_boyNum);
        TextView dynamicBoyAge = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_boyAge);
        TextView dynamicGirlNum = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_girlNum);
        TextView dynamicGirlAge = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_girlAge);
        TextView dynamicGridFriendNum = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_grid_friend_num);
        TextView dynamicApplyNum = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_apply_num);
        TextView dynamicWineAgreement = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_wineAgreement);
        TextView dynamicPayAgreement = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_payAgreement);
        TextView dynamicSpendMoney = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_spendMoney);

        RecyclerView itemDynamicJoinPerson = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_join_person);
        RecyclerView activityijoinedInviteFriendsGirl = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_join_person_girl);

        LinearLayout reportBtn = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.report_btn);//举报
        TextView joinTime = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.join_time);// 集合时间

        LinearLayout sexLayout = ViewHolderUtil.ViewHolder.get(DynamicTop,R.id.sex_layout);
        ImageView sexImg = ViewHolderUtil.ViewHolder.get(DynamicTop,R.id.sex_img);

        LinearLayout itemDynamicPersonLinear = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.item_dynamic_person_linear);//参与人名布局
        applyNum = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.apply_num);//日志
        applyNumLayout = ViewHolderUtil.ViewHolder.get(DynamicTop, R.id.apply_num_layout);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the venue row gets a 15 px bottom margin.
        LinearLayout.LayoutParams layoutParamss = new LinearLayout.LayoutParams(
                -1, -2);
        layoutParamss.setMargins(0, 0, 0, 15);
        dynamicSiteLinearYue.setLayoutParams(layoutParamss);

        // Opens a popup with one action; choosing it launches PersonEditChoiceEmotionActivity with
        // type 5 and this post's dynamicId.
        reportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                new MyOnePopupWindow(DynamicJoinDetailActivity.this, v, "操作", "举报") {
                    @Override
                    public void oneClickListener() {
                        startActivity(new Intent(DynamicJoinDetailActivity.this, PersonEditChoiceEmotionActivity.class)
                                .putExtra("type", 5)
                                .putExtra("dynamicId", dynamic.dynamicId));
                    }
                };

            }
        });


        // Used only when the post has no venue, to give the participant block a 15 px top margin
        // in place of the hidden venue block.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                -1, -2);

        layoutParams.setMargins(0, 15, 0, 0);


        // Each RecyclerView needs its own LayoutManager instance, so the boy and girl rows get
        // separate horizontal managers.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        itemDynamicJoinPerson.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutGirlManager = new LinearLayoutManager(this);

        linearLayoutGirlManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityijoinedInviteFriendsGirl.setLayoutManager(linearLayoutGirlManager);

        // Participant rows are shown only when info and joinList exist and joinList is non-empty;
        // otherwise the label and both rows are hidden.
        if (!(dynamic.info == null || dynamic.info.joinList == null || dynamic.info.joinList.size() == 0)) {
            dynamicApplyNum.setText(dynamic.info.joinList.size() + "");
            List<UserModel> boyUserModelList = new ArrayList<>();
            List<UserModel> girlUserModelList = new ArrayList<>();
            for (DynamicJoinModel applyList : dynamic.info.joinList) {
                // Only sex 1 goes to the boy list; any other value, 0 included, goes to the girl
                // list. For example, joins with sexes 1, 2, 1 give 2 boys and 1 girl.
                if (applyList.user.sex == 1) {
                    boyUserModelList.add(applyList.user);
                } else {
                    girlUserModelList.add(applyList.user);
                }
            }
            // The third argument is appointed.boyNum when terms exist, else the joined count. With
            // boyNum 4 and 2 boys joined, the adapter receives 2 users and 4.
            itemDynamicJoinPerson.setAdapter(new GalleryAllDynamicModelAdapter(this, boyUserModelList, dynamic.info.appointed == null ? boyUserModelList.size() : dynamic.info.appointed.boyNum));
            activityijoinedInviteFriendsGirl.setAdapter(new GalleryAllGirlDynamicModelAdapter(this, girlUserModelList, dynamic.info.appointed == null ? girlUserModelList.size() : dynamic.info.appointed.girlNum));
        } else {
            itemDynamicPersonLinear.setVisibility(View.GONE);
            itemDynamicJoinPerson.setVisibility(View.GONE);
            activityijoinedInviteFriendsGirl.setVisibility(View.GONE);
        }
        // MyGridAdapter sizes itself from thumbImgs, so the imgs check here only decides whether
        // the grid is filled.
        if (dynamic.imgs != null && dynamic.imgs.length != 0) {
            gridView.setAdapter(new MyGridAdapter(dynamic.imgs, dynamic.thumbImgs));
        }

        // dynamic.user is read without a null check here and in the text fields below, so the post
        // must carry a user.
        PicassoUtil.load(this, dynamicHeadImg, dynamic.user.thumbHeadImg);

        // With no venue, the venue block is hidden and the participant block takes the top margin
        // built above.
        if (dynamic.info == null || dynamic.info.place == null) {
            dynamicSiteLinear.setVisibility(View.GONE);
            itemDynamicPersonLinear.setLayoutParams(layoutParams);
        } else {
            dynamicSiteLinear.setVisibility(View.VISIBLE);
            PicassoUtil.load(this, dynamicLogo, dynamic.info.place.logo);
        }
        dynamicName.setText(dynamic.user.userName);
        // The date gets a trailing "·" to separate it from the distance, which is shown in km.
        dynamicTime.setText(dynamic.date + "·");
        dynamicDistance.setText(dynamic.distance + "km");
        dynamicAgeText.setText(dynamic.user.age + "");
        // Sex 1 picks the boy background and icon; every other value picks the girl ones.
        sexLayout.setBackground(dynamic.user.sex==1?getResources().getDrawable(R.drawable.sex_boy_arc):getResources().getDrawable(R.drawable.sex_girl_arc));
        sexImg.setImageResource(dynamic.user.sex==1?R.mipmap.man:R.mipmap.woman);
        dynamicContent.setText(dynamic.content);

        if (!(dynamic.info == null || dynamic.info.place == null)) {
            dynamicPlaceName.setText(dynamic.info.place.placeName);
            dynamicAddress.setText(dynamic.info.place.streetAddr);
            dynamicPlaceName.setText(dynamic.info.place.placeName);
            // Tapping the venue row opens PlaceHomeActivity, passing the place object as the
            // "placeModel" extra.
            dynamicSiteLinearYue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(DynamicJoinDetailActivity.this, PlaceHomeActivity.class).
                            putExtra("placeModel", dynamic.info.place));
                }
            });
        }


        // Invitation terms are filled only when appointed exists. participantSum is boyNum +
        // girlNum, so 3 boys and 2 girls show "/5" beside the joined count.
        if (!(dynamic.info == null || dynamic.info.appointed == null)) {
            dynamicBoyNum.setText(dynamic.info.appointed.boyNum + "男");
            dynamicBoyAge.setText("(" + dynamic.info.appointed.boyMinAge + "-" + dynamic.info.appointed.boyMaxAge + "岁)");
            dynamicGirlNum.setText(dynamic.info.appointed.girlNum + "女");
            dynamicGirlAge.setText("(" + dynamic.info.appointed.girlMinAge + "-" + dynamic.info.appointed.girlMaxAge + "岁)");
            dynamicWineAgreement.setText("酒水约定：" + dynamic.info.appointed.wineAgreement);
            dynamicPayAgreement.setText("人均消费：" + dynamic.info.appointed.payAgreement);
            dynamicSpendMoney.setText("邀约费用：" + dynamic.info.appointed.spendAgreement);
            joinTime.setText("集合时间："+dynamic.info.hiddenBeginTime);
            participantSum = dynamic.info.appointed.boyNum + dynamic.info.appointed.girlNum;
            dynamicGridFriendNum.setText("/" + participantSum);
        }


        return DynamicTop;
    }

    /**
     * Set only inside addHeaderView; it stays 0 when the post has no terms, and the "/" text is
     * then left unset.
     */
    private int participantSum = 0;

    @Override
    public void init() {
        ActionBar.showBack(this, "返回");

        // Unchecked casts of Serializable extras; a missing "mDynamic" extra leaves dynamic null
        // for every later use.
        dynamicApplyList = (List<DynamicJoinModel>) getIntent().getSerializableExtra("applyList");
        dynamic = (DynamicModel) getIntent().getSerializableExtra("mDynamic");
        type = getIntent().getIntExtra("type", 0);
        // Type 2 and type 3 set their own titles; any other value, including the default 0, keeps
        // the title already in the bar.
        switch (type) {
            case 2:
                ActionBar.setTitle(this, "被邀约的");
                break;
            case 3:
                ActionBar.setTitle(this, "我参与的");
                break;

            default:
                break;
        }
        // The group-chat entry is hidden by default and shown here for every entry type.
        LinearLayout joinConvercation = (LinearLayout) findViewById(R.id.join_convercation);//群聊
        joinConvercation.setVisibility(View.VISIBLE);
        joinConvercation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs groupId to be non-null when dynamic.info is present. A missing info or an
                // empty groupId shows a toast instead of opening the chat.
                if (dynamic.info == null || dynamic.info.groupId.equals("")) {
                    showString(DynamicJoinDetailActivity.this, "一个人无法进入群聊");
                } else {
                    // Opens a discussion chat whose id is the group id and whose title is the post
                    // content.
                    RongIM.getInstance().startDiscussionChat(DynamicJoinDetailActivity.this, dynamic.info.groupId, dynamic.content);

                }
            }
        });
    }

    @Override
    public void getDate() {
        // The first page is requested with a cursor of 0.
        DynamicApi.log(asyncHttpClient, new MyActivityListHandler(), dynamic.dynamicId, 0L);
    }

    @Override
    public void getMoreDate() {
        // The cursor for the next page is the lastTime of the last log row loaded.
        time = list.get(list.size() - 1).lastTime;
        // Same request as getDate but with the saved cursor. list must hold at least one row here,
        // since an empty list makes get(-1) throw.
        DynamicApi.log(asyncHttpClient, new MyActivityListHandler(), dynamic.dynamicId, time);
    }

    @Override
    public int getItemView() {
        // Row layout for each log message.
        return R.layout.top_leave_messages;
    }

    @Override
    public void setConvertView(View convertView, LogModel item) {
        // The row's only view is the message text; the rest of this method works on the header.
        TextView personMessagecontent = ViewHolderUtil.ViewHolder.get(convertView, R.id.top_personage_details_msgNum);
        LinearLayout.LayoutParams layoutParamss = new LinearLayout.LayoutParams(
                -1, -2);
        layoutParamss.setMargins(0, 0, 0, 0);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                -1, -2);
        layoutParams.setMargins(25, 0, 0, 0);
        // Every row bind makes the header's log label visible and resets its background, text and
        // 25 px left margin. The label is shown from the first bound row on, and later binds apply
        // the same values again.
        applyNumLayout.setLayoutParams(layoutParamss);
        applyNumLayout.setVisibility(View.VISIBLE);
        applyNumLayout.setBackgroundColor(getResources().getColor(R.color.back));
        applyNum.setText("日志");
        applyNum.setLayoutParams(layoutParams);
        // Each row shows the log's msg text.
        personMessagecontent.setText(item.msg);

    }

    @Override
    public void itemOnClick(LogModel item) {

    }

    /**
     * Feeds the header's image grid. It shows thumbnails and, on a tap, opens MyPhotoActivity with
     * the full imgs array and the tapped index.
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
            // The count comes from thumbImgs, while a tap indexes imgs by the same position, so
            // both arrays are expected to line up one to one.
            return thumbImgs.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself; no caller here needs the image.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when one is given and inflates a new one only when
            // convertView is null.
            if (convertView == null) convertView = LayoutInflater.from(DynamicJoinDetailActivity.this).inflate(R.layout.item_dynamic_image, null);

            SquareImageView itemDynamicImage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_image);
            // Loads the thumbnail for this position, passing R.mipmap.ic_launcher as the extra
            // image argument.
            PicassoUtil.load(DynamicJoinDetailActivity.this, itemDynamicImage, thumbImgs[position], R.mipmap.ic_launcher);
            // The listener is set again on every bind, so a recycled cell opens the viewer at its
            // current position, not an old one.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(DynamicJoinDetailActivity.this, MyPhotoActivity.class).putExtra("urls", imgs).putExtra("index", position));
                }
            });
            return convertView;
        }
    }

}
