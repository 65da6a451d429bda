/*
 * Shows a paged list of DynamicModel posts, and the "type" intent extra (1 to 5) picks the screen
 * title and the DynamicApi call that fills the list. init reads the stored login user and the
 * intent extras, then hands off to BaseInit. getDate loads the first page with a zero cursor, and
 * getMoreDate passes the lastTime of the last loaded post as the cursor. setConvertView binds each
 * row: its image grid, its participant grid, the place and appointment details, and the share,
 * like, comment and report actions. The fields participantNum and participantSum are written while
 * a row is bound and read by MyParticipantGridAdapter. Detail screens are always started with
 * request code 0, which onActivityResult relies on.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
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
import com.solbevia.yuezu.activity.find.DynamicDetailsActivity;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.DynamicApi;
import com.solbevia.yuezu.model.DynamicJoinModel;
import com.solbevia.yuezu.model.DynamicModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.MyOnePopupWindow;
import com.solbevia.yuezu.topic.MyPhotoActivity;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;
import com.solbevia.yuezu.view.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public class DynamicListActivity extends ListViewActivity<DynamicModel> {
    /**
     * Inflated only when the notice flag is set and type is 2; in every other case addHeaderView
     * returns null.
     */
    private View HeaderView;
    /**
     * List mode from the "type" extra, default 0; values 1 to 5 choose the title and the request,
     * and any other value sets no title and loads nothing.
     */
    public int type;
    /**
     * Target id from the "id" extra, default 0; sent only with the type 3, 4 and 5 requests.
     */
    public int id;
    /**
     * Logged-in user read from the stored file; stays null when nothing is stored, which keeps
     * every share button hidden.
     */
    public UserModel userModel;
    /**
     * Post received by DynamicListHandler for request action 1060; it is passed on to the detail
     * screen.
     */
    private DynamicModel item;
    /**
     * Paging cursor, copied from the lastTime of the last loaded post before each load-more
     * request.
     */
    private long time;
    /**
     * Join count of the row bound most recently; set in setConvertView and read by the participant
     * grid adapter.
     */
    public int participantNum = 0;
    /**
     * boyNum plus girlNum of the last bound row that had appointment info; rows without that info
     * leave the previous value in place.
     */
    public int participantSum = 0;
    public String userNames;
    @Override
    public void init() {
        // The stored object is read twice; the user is assigned only when the first read is
        // neither null nor equal to "".
        if (getObjectFromSD("LOGIN_PERSON.dat")!=null&&!getObjectFromSD("LOGIN_PERSON.dat").equals("")) {
            userModel = (UserModel) getObjectFromSD("LOGIN_PERSON.dat");
        }
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getIntExtra("id",0);
        userNames = getIntent().getStringExtra("userName");
        // Types 2 and 4 share the same title, and an unknown type leaves the action bar title
        // untouched.
        switch (type){
            case 1:
                ActionBar.setTitle(DynamicListActivity.this, "好友动态");
                break;
            case 2:
                ActionBar.setTitle(DynamicListActivity.this, "动态列表");
                break;
            case 3:
                ActionBar.setTitle(DynamicListActivity.this, "活动列表");
                break;
            case 4:
                ActionBar.setTitle(DynamicListActivity.this, "动态列表");
                break;
            case 5:
                ActionBar.setTitle(DynamicListActivity.this, "参与列表");
                break;
            default:break;

        }


        ActionBar.showBack(DynamicListActivity.this, "返回");
        // Runs after type and id are assigned; getDate, getMoreDate and addHeaderView all branch
        // on these fields.
        BaseInit();

    }

    /**
     * 有头部 headerView 时返回它，否则返回 null
     */
    @Override
    public View addHeaderView(){
        View view = null;
        // Both conditions must hold: the global notice flag and the own-posts mode (type 2).
        if (Constant.SP_DYNAMICNOTICE&&type ==2) {
            HeaderView = LayoutInflater.from(this).inflate(R.layout.top_dynamic_notice, null);
            TextView dynamic_notice_text =(TextView) HeaderView.findViewById(R.id.dynamic_notice_text);
            dynamic_notice_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requests the post named by Constant.SP_DYNAMICNOTICE_DYNAMICID and clears
                    // the flag at once, before any response arrives, so a header built later will
                    // not include the notice.
                    DynamicApi.DynamicInfo(asyncHttpClient, new DynamicListHandler(), Constant.SP_DYNAMICNOTICE_DYNAMICID);
                    Constant.SP_DYNAMICNOTICE=false;
                }
            });
            view = HeaderView;
        }
        return view;
    }


    @Override
    public void getDate() {
        // First page: the cursor argument is 0 for every type, and the trailing arguments are 0 as
        // well.
        switch (type){
            case 1:
                //获取好友动态
                DynamicApi.chum(asyncHttpClient, new MyActivityListHandler(), 0, 0);
                break;
            case 2:
                //获取我的动态
                DynamicApi.myissue(asyncHttpClient, new MyActivityListHandler(), 0, 0);
                break;
            case 3:
                //活动列表
                DynamicApi.issueOther(asyncHttpClient, new MyActivityListHandler(), id, 0,0);
                break;
            case 4:
                //获取动态详细列表
                DynamicApi.other(asyncHttpClient, new MyActivityListHandler(), id, 0,0);
                break;
            case 5:
                //获取参与列表
                DynamicApi.assistOther(asyncHttpClient, new MyActivityListHandler(), id, 0);
                break;
            default:break;

        }


    }



    @Override
    public void getMoreDate() {
        // Reads the last loaded post, so at least one item must already be in list; for example, a
        // lastTime of 1500 is sent as the cursor where getDate sends 0.
        time = list.get(list.size() - 1).lastTime;
        switch (type){
            case 1:
                //获取好友动态
                DynamicApi.chum(asyncHttpClient, new MyActivityListHandler(), 0, time);
                break;
            case 2:
                //获取我的动态
                DynamicApi.myissue(asyncHttpClient, new MyActivityListHandler(), 0, time);
                break;
            case 3:
                //获取活动列表
                DynamicApi.issueOther(asyncHttpClient, new MyActivityListHandler(), id, time,0);
                break;
            case 4:
                //获取动态详细列表
                DynamicApi.other(asyncHttpClient, new MyActivityListHandler(), id, time,0);
                break;
            case 5:
                //获取参与列表
                DynamicApi.assistOther(asyncHttpClient, new MyActivityListHandler(), id, time);
                break;
            default:break;

        }


    }


    @Override
    public int getItemView() {
        return R.layout.item_nearby_dynamic;
    }

    @Override
    public void setConvertView(final View convertView, final DynamicModel item) {
        LinearLayout gridViewLinear = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_grid_image_linear);
        LinearLayout dynamicSiteLinear = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_site_linear);
        LinearLayout dynamicSiteLinearX = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_site_linear_x);
        LinearLayout dynamicSiteLinearYue = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_site_linear_yue);
        GridView gridView = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_grid_image);
        // The image adapter is replaced only when thumbnails exist; whether the grid's container
        // shows is decided separately, from imgs, below.
        if (item.thumbImgs != null && item.thumbImgs.length != 0) {
            gridView.setAdapter(new MyGridAdapter(item.thumbImgs, item.imgs));
        }



        GridView dynamicGridFriend = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_grid_friend);
        // Every bind installs a fresh participant adapter; a null info or a null joinList gives an
        // empty list with participantNum 0, so only the add cell appears.
        if (item.info!=null) {

            if (item.info.joinList!=null) {
                participantNum = item.info.joinList.size();
                dynamicGridFriend.setAdapter(new MyParticipantGridAdapter(item.info.joinList, item));

            }else{
                participantNum = 0;
                dynamicGridFriend.setAdapter(new MyParticipantGridAdapter(new ArrayList<DynamicJoinModel>(), item));

            }


        }else{
            participantNum = 0;
            dynamicGridFriend.setAdapter(new MyParticipantGridAdapter(new ArrayList<DynamicJoinModel>(), item));

        }


        // Hides the image block when imgs is null or empty.
        gridViewLinear.setVisibility((item.imgs == null || item.imgs.length == 0) ? View.GONE : View.VISIBLE);
        ImageView dynamicHeadImg = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_headImg);
        TextView dynamicName = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_name);
        TextView dynamicTime = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_time);
        TextView dynamicAgeText = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_age_text);
        ImageView dynamicAgeImage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_age_image);
        TextView dynamicContent = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_content);
        ImageView dynamicLogo = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_logo);
        TextView dynamicPlaceName = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_placeName);
        TextView dynamicAvgMoney = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_avgMoney);
        TextView dynamicAddress = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_address);
        TextView dynamicBoyNum = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_boyNum);
        TextView dynamicBoyAge = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_boyAge);
        TextView dynamicGirlNum = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_girlNum);
        TextView dynamicGirlAge = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_girlAge);
        TextView dynamicGridFriendNum = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_grid_friend_num);
        TextView dynamicWineAgreement = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_wineAgreement);
        TextView dynamicPayAgreement = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_payAgreement);
        TextView dynamicSpendMoney = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_spendMoney);
        LinearLayout itemDynamicShare = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_share);
        LinearLayout itemDynamicLike = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_like);
        LinearLayout itemDynamicMessage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_message);
        ImageView dynamicMessageImage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_message_image);
        final ImageView dynamicGreatImage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_like_image);
        ImageView dynamicSharesImage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_shares_image);
        final TextView dynamicSharesNum = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_shares_num);
        final TextView dynamicGreatNum = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_like_num);
        TextView dynamicCommentNum = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_message_num);
        LinearLayout reportBtn = ViewHolderUtil.ViewHolder.get(convertView, R.id.report_btn);
        RecyclerView itemDynamicJoinPerson = ViewHolderUtil.ViewHolder.get(convertView,R.id.item_dynamic_join_person);
        // A new horizontal LinearLayoutManager is attached to the join-person RecyclerView on each
        // bind; no adapter is set for it here.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        itemDynamicJoinPerson.setLayoutManager(linearLayoutManager);
        reportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A one-option popup; choosing it opens PersonEditChoiceEmotionActivity with type
                // 5 and this post's dynamicId.
                new MyOnePopupWindow(DynamicListActivity.this,convertView,"操作","举报"){

                    @Override
                    public void oneClickListener() {
                        startActivity(new Intent(DynamicListActivity.this, PersonEditChoiceEmotionActivity.class)
                                .putExtra("type", 5)
                                .putExtra("dynamicId", item.dynamicId));
                    }
                };
            }
        });
        // An isGreat of 1 shows the filled like icon, and any other value shows the plain one.
        dynamicGreatImage.setImageResource(item.isGreat == 1 ? R.mipmap.praised1_y : R.mipmap.icon_place_activity_like);

        //分享按钮
        itemDynamicShare.setVisibility(userModel != null && !userModel.equals("") ? item.user.userId == userModel.userId ? View.VISIBLE : View.INVISIBLE : View.INVISIBLE);
        itemDynamicShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share count is raised on the model and the label as soon as the request is
                // sent, without waiting for the response.
                DynamicApi.Shares(asyncHttpClient, new DynamicListHandler(), item.dynamicId);
                item.sharesNum += 1;
                dynamicSharesNum.setText(item.sharesNum + "");
            }
        });
        //点赞
        itemDynamicLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A like can only be added, not removed: isGreat 0 sends the request and sets
                // isGreat to 1 and greatNum plus one on the model, so a rebound row keeps the
                // filled icon; any other value only shows a message.
                if (item.isGreat == 0) {
                    DynamicApi.Great(asyncHttpClient, new DynamicListHandler(), item.dynamicId);
                    dynamicGreatImage.setImageResource(R.mipmap.praised1_y);
                    item.isGreat = 1;
                    item.greatNum += 1;
                    dynamicGreatNum.setText(item.greatNum + "");
                } else {
                    showString(DynamicListActivity.this, "你已点赞了!");
                }
            }
        });

        //评论
        itemDynamicMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //评论点击
                startActivityForResult(new Intent(DynamicListActivity.this, DynamicDetailsActivity.class)
                        .putExtra("dynamic", item)
                        .putExtra("isMy",type == 2), 0);

            }
        });

        // The appointment section is shown only for posts whose type is 2.
        if (item.type == 1) {
            dynamicSiteLinearYue.setVisibility(View.GONE);
        } else if (item.type == 2) {
            dynamicSiteLinearYue.setVisibility(View.VISIBLE);
        } else {
            dynamicSiteLinearYue.setVisibility(View.GONE);
        }

        PicassoUtil.load(this, dynamicHeadImg, item.user.thumbHeadImg);
        // The place section and its logo appear only when both info and place exist.
        if (item.info != null && item.info.place != null) {
            dynamicSiteLinear.setVisibility(View.VISIBLE);
            dynamicSiteLinearX.setVisibility(View.VISIBLE);
            PicassoUtil.load(this, dynamicLogo, item.info.place.thumbLogo);
        } else {
            dynamicSiteLinear.setVisibility(View.GONE);
            dynamicSiteLinearX.setVisibility(View.GONE);
        }
        dynamicName.setText(item.user.userName);
        dynamicTime.setText(item.date);
        dynamicAgeText.setText(item.user.age + "");
        // A sex of 1 gets the boy colour and icon; every other value gets the girl ones.
        dynamicAgeText.setTextColor(item.user.sex == 1 ? getResources().getColor(R.color.sex_age_boy) : getResources().getColor(R.color.sex_age_girl));
        dynamicAgeImage.setImageResource(item.user.sex == 1 ? R.mipmap.icon_sex_boy : R.mipmap.icon_sex_girl);
        dynamicContent.setText(item.content);
        // Place texts are set only when a place exists; otherwise the recycled views keep their
        // old text, but their containers were hidden above.
        if (item.info != null && item.info.place != null) {
            dynamicPlaceName.setText(item.info.place.placeName);
            dynamicAvgMoney.setText("人均:￥" + item.info.place.avgMoney);
            dynamicAddress.setText(item.info.place.streetAddr);
            dynamicPlaceName.setText(item.info.place.placeName);
        }

        if (item.info != null && item.info.appointed != null) {
            dynamicBoyNum.setText(item.info.appointed.boyNum + "男");
            dynamicBoyAge.setText(item.info.appointed.boyMinAge + "-" + item.info.appointed.boyMaxAge);
            dynamicGirlNum.setText(item.info.appointed.girlNum + "女");
            dynamicGirlAge.setText(item.info.appointed.girlMinAge + "-" + item.info.appointed.girlMaxAge);
            dynamicWineAgreement.setText(item.info.appointed.wineAgreement);
            dynamicPayAgreement.setText(item.info.appointed.payAgreement);
            dynamicSpendMoney.setText(item.info.appointed.spendAgreement);
            // Example: boyNum 2, girlNum 3 and a joinList of 1 give participantSum 5 and the label
            // "参与者（1/5)".
            participantSum = item.info.appointed.boyNum+item.info.appointed.girlNum;
            dynamicGridFriendNum.setText("参与者（"+participantNum+"/"+participantSum+")");

        }

        // Counts come from the model, so local share and like increments survive when the row is
        // rebound.
        dynamicCommentNum.setText(item.commentNum + "");
        dynamicGreatNum.setText(item.greatNum + "");
        dynamicSharesNum.setText(item.sharesNum + "");


    }

    @Override
    public void itemOnClick(DynamicModel item) {
        //评论点击
        startActivityForResult(new Intent(DynamicListActivity.this, DynamicDetailsActivity.class)
                .putExtra("dynamic", item)
                .putExtra("isMy",type == 2), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every detail screen is launched with request code 0. Result codes 2 and 3 with "isdel"
        // true reload the first page of the list type this screen was opened with.
        if (requestCode == 0) {
            // Results 2 and 3 are handled the same way, and any other result code is ignored.
            switch (resultCode) {
                case 2:
                    if (data.getBooleanExtra("isdel", false)) {
                        getDate();
                    }
                    break;
                case 3:
                    if (data.getBooleanExtra("isdel", false)) {
                        getDate();
                    }
                    break;
            }
        }
    }

    /**
     * Shows one square thumbnail per entry of thumbImgs; thumbImgs and imgs are matched by index.
     */
    class MyGridAdapter extends BaseAdapter {
        public String[] thumbImgs;
        public String[] imgs;

        public MyGridAdapter(String[] thumbImgs, String[] imgs) {
            this.thumbImgs = thumbImgs;
            this.imgs = imgs;
        }

        @Override
        public int getCount() {
            // The count is taken from thumbImgs, so imgs must be at least as long for the index
            // passed on a tap.
            return thumbImgs.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the URL; nothing here reads it as data.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated without a parent; a recycled view is reused as it is.
                convertView = LayoutInflater.from(DynamicListActivity.this).inflate(R.layout.item_dynamic_image, null);
            }
            SquareImageView itemDynamicImage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_image);
            // The launcher icon is used as the placeholder while the thumbnail loads.
            PicassoUtil.load(DynamicListActivity.this, itemDynamicImage, thumbImgs[position], R.mipmap.ic_launcher);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the third thumbnail sends the whole imgs array with index 2.
                    startActivity(new Intent(DynamicListActivity.this, MyPhotoActivity.class).putExtra("urls", imgs).putExtra("index", position));
                }
            });
            return convertView;
        }
    }



    /**
     * Shows up to four cells: one for each participant, plus an add cell at the end while there is
     * room.
     */
    class MyParticipantGridAdapter extends BaseAdapter {
        public List<DynamicJoinModel> participantModelArray = new ArrayList<>();
        public DynamicModel dynamicModel;

        public MyParticipantGridAdapter(List<DynamicJoinModel> participantModelArray,DynamicModel dynamicModel) {
            this.participantModelArray = participantModelArray;
            this.dynamicModel = dynamicModel;
        }

        @Override
        public int getCount() {
            // A null list gives 1; a size of 3 or less gives size plus 1, so 2 participants give 3
            // cells; a larger size gives 4, so 5 participants fill all four cells and no position
            // equals the size, which leaves out the add cell.
            return participantModelArray==null?1:(participantModelArray.size() <=3 ?participantModelArray.size()+1 : 4);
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
                convertView = LayoutInflater.from(DynamicListActivity.this).inflate(R.layout.item_dynamic_person, null);
            }
            CornerImageView itemDynamicImage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_person);
            ImageView itemDynamicSexImage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_person_sex);
            // The position equal to the list size is the trailing add cell: it shows the add icon,
            // clears the sex icon with resource 0, and on tap sends PartakerReapply for this row's
            // dynamicId.
            if (position==participantModelArray.size()){

                // These are activity fields, so the comparison uses the values of whichever row
                // was bound last.
                if (participantNum<participantSum){
                    itemDynamicImage.setImageResource(R.mipmap.icon_dynamic_person_add);
                    itemDynamicSexImage.setImageResource(0);
                    itemDynamicImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //申请参与活动
                            DynamicApi.PartakerReapply(asyncHttpClient, new MyActivityListHandler(),dynamicModel.dynamicId);

                        }
                    });
                }else{
                    itemDynamicImage.setImageResource(R.mipmap.icon_dynamic_person_add);
                    itemDynamicSexImage.setImageResource(0);
                    itemDynamicImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //申请参与活动
                            DynamicApi.PartakerReapply(asyncHttpClient, new MyActivityListHandler(),dynamicModel.dynamicId);

                        }
                    });
                }

            }else{
                // Every other position shows that participant's avatar, with the male icon for a
                // sex of 1 and the female icon otherwise.
                PicassoUtil.load(DynamicListActivity.this, itemDynamicImage, participantModelArray.get(position).user.thumbHeadImg);
                itemDynamicSexImage.setImageResource(participantModelArray.get(position).user.sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
            }
            return convertView;
        }
    }


    /**
     * Receives the responses to the share, like and notice requests sent from this screen.
     */
    class DynamicListHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            if (data != null) {
                // For action 1060, data is cast to DynamicModel and opened in the detail screen
                // with request code 0, so onActivityResult handles its result the same way.
                if (requestAction == 1060) {
                    item = (DynamicModel) data;
                    startActivityForResult(new Intent(DynamicListActivity.this, DynamicDetailsActivity.class)
                            .putExtra("dynamic", item)
                            .putExtra("isMy",type == 2), 0);
                } else if (((SuccModel) data).succ) {
                    switch (requestAction) {
                        default:
                            break;
                    }
                }
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Any failure shows the message returned with the response.
            showString(DynamicListActivity.this, msg);
        }
    }


}
