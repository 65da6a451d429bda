/*
 * Shows one of five feeds of dynamics, chosen by the "type" intent extra, in a paged list run by
 * ListViewActivity. init reads the logged-in user from storage and the type, id and userName
 * extras, then sets the title and calls BaseInit. getDate loads the first page and getMoreDate the
 * next one, each through the API call that matches type, with MyActivityListHandler receiving the
 * rows. setConvertView binds each DynamicInviteModel row, including nested grids for photos and
 * participants, and wires the share, like and comment taps. The details screen is opened with
 * request code 0, and its result can trigger a reload of the first page.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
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
import com.solbevia.yuezu.model.DynamicInviteModel;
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
import com.solbevia.yuezu.view.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public class DynamicListInviteActivity extends ListViewActivity<DynamicInviteModel> {
    /**
     * A value from 1 to 5 picks both the title and the API call. Any other value leaves the title
     * unset and makes getDate and getMoreDate send no request.
     */
    public int type;
    /**
     * Target id sent for types 3, 4 and 5. Types 1 and 2 send 0 in this position instead.
     */
    public int id;
    public UserModel userModel;
    /**
     * Paging cursor, set in getMoreDate from the last loaded row.
     */
    private long time;

    /**
     * participantNum and participantSum are shared by all rows. Each row bind overwrites them, and
     * the participant adapter reads them when it draws its add cell.
     */
    public int participantNum = 0;
    public int participantSum = 0;

    public String userNames;
    /**
     * The dynamic of the row bound most recently. Click listeners use the per-row copy rowItem
     * instead.
     */
    private DynamicModel item;

    @Override
    public void init() {
        // If this is null, the share button stays invisible on every row.
        userModel = (UserModel) getObjectFromSD("LOGIN_PERSON.dat");
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getIntExtra("id", 0);
        userNames = getIntent().getStringExtra("userName");
        switch (type) {
            case 1:
                ActionBar.setTitle(this, "好友动态");
                break;
            case 2:
                ActionBar.setTitle(this, "动态列表");
                break;
            case 3:
                ActionBar.setTitle(this, "活动列表");
                break;
            case 4:
                ActionBar.setTitle(this, "动态列表");
                break;
            case 5:
                ActionBar.setTitle(this, "参与列表");
                break;
        }
        ActionBar.showBack(this, "返回");
        BaseInit();
    }

    @Override
    public void getDate() {
        // First page: a lastTime of 0. Types 1 and 2 pass 0 where the other types pass id, and
        // types 3 and 4 also send a trailing 0.
        switch (type) {
            case 1:
                DynamicApi.chum(asyncHttpClient, new MyActivityListHandler(), 0, 0L);
                break;
            case 2:
                DynamicApi.myissue(asyncHttpClient, new MyActivityListHandler(), 0, 0L);
                break;
            case 3:
                DynamicApi.issueOther(asyncHttpClient, new MyActivityListHandler(), id, 0L, 0);
                break;
            case 4:
                DynamicApi.other(asyncHttpClient, new MyActivityListHandler(), id, 0L, 0);
                break;
            case 5:
                DynamicApi.assistOther(asyncHttpClient, new MyActivityListHandler(), id, 0L);
                break;
        }
    }

    @Override
    public void getMoreDate() {
        // Next page: same calls as getDate, but with the lastTime of the last row loaded.
        time = list.get(list.size() - 1).dynamic.lastTime;
        switch (type) {
            case 1:
                DynamicApi.chum(asyncHttpClient, new MyActivityListHandler(), 0, time);
                break;
            case 2:
                DynamicApi.myissue(asyncHttpClient, new MyActivityListHandler(), 0, time);
                break;
            case 3:
                DynamicApi.issueOther(asyncHttpClient, new MyActivityListHandler(), id, time, 0);
                break;
            case 4:
                DynamicApi.other(asyncHttpClient, new MyActivityListHandler(), id, time, 0);
                break;
            case 5:
                DynamicApi.assistOther(asyncHttpClient, new MyActivityListHandler(), id, time);
                break;
        }
    }

    @Override
    public int getItemView() {
        return R.layout.item_nearby_dynamic;
    }

    @Override
    public void setConvertView(View convertView, final DynamicInviteModel dynamicInvite) {
        item = dynamicInvite.dynamic;
        // the click listeners must act on this row's dynamic, not on the last bound one
        final DynamicModel rowItem = item;

        final LinearLayout gridViewLinear = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_grid_image_linear);

        final LinearLayout dynamicSiteLinear = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_site_linear);
        final LinearLayout dynamicSiteLinearX = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_site_linear_x);
        final LinearLayout dynamicSiteLinearYue = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_site_linear_yue);
        final GridView gridView = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_grid_image);
        // Without images the adapter is not replaced, and the whole image block is hidden further
        // down.
        if (item.imgs != null)
            gridView.setAdapter(new MyGridAdapter(item.imgs));

        final GridView dynamic_grid_friend = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_grid_friend);
        // A null info or joinList is replaced by an empty list, so the participant adapter always
        // gets a non-null list. participantNum becomes the join count, or 0 in those cases.
        if (item.info != null) {
            if (item.info.joinList != null) {
                participantNum = item.info.joinList.size();
                dynamic_grid_friend.setAdapter(new MyParticipantGridAdapter(item.info.joinList, item));

            } else {
                participantNum = 0;
                dynamic_grid_friend.setAdapter(new MyParticipantGridAdapter(new ArrayList<DynamicJoinModel>(), item));
            }

        } else {
            participantNum = 0;
            dynamic_grid_friend.setAdapter(new MyParticipantGridAdapter(new ArrayList<DynamicJoinModel>(), item));

        }

        gridViewLinear.setVisibility(item.imgs != null ? View.VISIBLE : View.GONE);
        //动态详情
        final ImageView dynamicHeadImg = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_headImg);
        final TextView dynamicName = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_name);
        final TextView dynamicTime = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_time);
        final TextView dynamicAgeText = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_age_text);
        final ImageView dynamicAgeImage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_age_image);
        final TextView dynamicContent = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_content);

        final ImageView dynamicLogo = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_logo);
        final TextView dynamicPlaceName = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_placeName);
        final TextView dynamicAvgMoney = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_avgMoney);
        final TextView dynamicAddress = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_address);
        //Want_to_go
        final TextView dynamicBoyNum = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_boyNum);
        final TextView dynamicBoyAge = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_boyAge);
        final TextView dynamicGirlNum = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_girlNum);
        final TextView dynamicGirlAge = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_girlAge);
        final TextView dynamicGridFriendNum = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_grid_friend_num);
        final TextView dynamicWineAgreement = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_wineAgreement);
        final TextView dynamicPayAgreement = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_payAgreement);
        final TextView dynamicSpendMoney = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_spendMoney);
        //统计
        final LinearLayout itemDynamicShare = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_share);
        final LinearLayout itemDynamicLike = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_like);
        final LinearLayout itemDynamicMessage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_message);
        final ImageView dynamicCommentImage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_message_image);
        final ImageView dynamicGreatImage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_like_image);
        final ImageView dynamicSharesImage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_shares_image);

        final TextView dynamicSharesNum = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_shares_num);
        final TextView dynamicGreatNum = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_like_num);
        final TextView dynamicCommentNum = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_message_num);


        // Each icon switches to its pressed version when its count is non-zero, or, for likes,
        // when the current user has liked the dynamic (isGreat == 1).
        dynamicCommentImage.setImageResource(item.commentNum != 0 ? R.mipmap.icon_place_activity_message_press : R.mipmap.icon_place_activity_message);
        dynamicGreatImage.setImageResource(item.isGreat == 1 ? R.mipmap.icon_place_activity_like_press : R.mipmap.icon_place_activity_like);
        dynamicSharesImage.setImageResource(item.sharesNum != 0 ? R.mipmap.icon_place_activity_share_press : R.mipmap.icon_place_activity_share);

        // Shown only when a user is loaded and their userId matches the author's. Otherwise it is
        // INVISIBLE, so it still takes up its place in the layout.
        itemDynamicShare.setVisibility(userModel != null && !userModel.equals("") ? item.user.userId == userModel.userId ? View.VISIBLE : View.INVISIBLE : View.INVISIBLE);
        // The count and icon change on screen as soon as the button is tapped. DynamicListHandler
        // only shows a message if the request fails; it does not roll the change back.
        itemDynamicShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DynamicApi.Shares(asyncHttpClient, new DynamicListHandler(), rowItem.dynamicId);
                rowItem.sharesNum++;
                dynamicSharesImage.setImageResource(R.mipmap.icon_place_activity_share_press);
                dynamicSharesNum.setText(rowItem.sharesNum + "");
            }
        });
        itemDynamicLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the like. For example, greatNum 5 with isGreat 0 becomes 6 with isGreat
                // 1 and sends Great; a second tap sends CancelGreat and goes back to 5 with
                // isGreat 0.
                if (rowItem.isGreat == 0) {
                    DynamicApi.Great(asyncHttpClient, new DynamicListHandler(), rowItem.dynamicId);
                    dynamicGreatImage.setImageResource(R.mipmap.icon_place_activity_like_press);
                    rowItem.isGreat = 1;
                    rowItem.greatNum++;
                    dynamicGreatNum.setText(rowItem.greatNum + "");

                } else {
                    DynamicApi.CancelGreat(asyncHttpClient, new DynamicListHandler(), rowItem.dynamicId);
                    dynamicGreatImage.setImageResource(R.mipmap.icon_place_activity_like);
                    rowItem.isGreat = 0;
                    rowItem.greatNum--;
                    dynamicGreatNum.setText(rowItem.greatNum + "");
                }
            }
        });
        // Opens the same details screen as tapping the row, with request code 0, so
        // onActivityResult handles its result.
        itemDynamicMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(DynamicListInviteActivity.this, DynamicDetailsActivity.class)
                        .putExtra("dynamic", rowItem).putExtra("isMy", type == 2), 0);
            }
        });
        // The "yue" block is visible only for dynamics whose type is 2.
        if (item.type == 1) {
            dynamicSiteLinearYue.setVisibility(View.GONE);
        } else if (item.type == 2) {
            dynamicSiteLinearYue.setVisibility(View.VISIBLE);
        } else {
            dynamicSiteLinearYue.setVisibility(View.GONE);
        }
        PicassoUtil.load(this, dynamicHeadImg, item.user.thumbHeadImg);
        // The place blocks and logo appear only when the dynamic carries place info. When there is
        // none, the name, price and address texts below are not set.
        if (item.info != null && item.info.place != null) {
            dynamicSiteLinear.setVisibility(View.VISIBLE);
            dynamicSiteLinearX.setVisibility(View.VISIBLE);
            PicassoUtil.load(this, dynamicLogo, item.info.place.thumbLogo);
        } else {
            dynamicSiteLinear.setVisibility(View.GONE);
            dynamicSiteLinearX.setVisibility(View.GONE);
        }
        dynamicName.setText(item.user.userName);
        dynamicTime.setText(item.joinTime);
        dynamicAgeText.setText(item.user.age + "");
        // sex == 1 picks the boy color and icon; every other value picks the girl color and icon.
        dynamicAgeText.setTextColor(item.user.sex == 1 ?
                getResources().getColor(R.color.sex_age_boy) :
                getResources().getColor(R.color.sex_age_girl));

        dynamicAgeImage.setImageResource(item.user.sex == 1 ? R.mipmap.icon_sex_boy : R.mipmap.icon_sex_girl);
        dynamicContent.setText(item.content);

        if (item.info != null && item.info.place != null) {
            dynamicPlaceName.setText(item.info.place.placeName);
            // avgMoney is shown after a per-person label and a yuan sign.
            dynamicAvgMoney.setText("人均:￥" + item.info.place.avgMoney);
            dynamicAddress.setText(item.info.place.streetAddr);
            dynamicPlaceName.setText(item.info.place.placeName);
        }


        // participantSum is updated only here, so for a row without appointed data it keeps the
        // value from an earlier bind. For example, 2 joins with boyNum 1 and girlNum 3 gives the
        // label 参与者（2/4).
        if (item.info != null && item.info.appointed != null) {
            dynamicBoyNum.setText(item.info.appointed.boyNum + "男");
            dynamicBoyAge.setText(item.info.appointed.boyMinAge + "-" + item.info.appointed.boyMaxAge);
            dynamicGirlNum.setText(item.info.appointed.girlNum + "女");
            dynamicGirlAge.setText(item.info.appointed.girlMinAge + "-" + item.info.appointed.girlMaxAge);

            dynamicWineAgreement.setText(item.info.appointed.wineAgreement);
            dynamicPayAgreement.setText(item.info.appointed.payAgreement);
            dynamicSpendMoney.setText(item.info.appointed.spendAgreement);

            participantSum = item.info.appointed.boyNum + item.info.appointed.girlNum;
            dynamicGridFriendNum.setText("参与者（" + participantNum + "/" + participantSum + ")");
        }
        dynamicCommentNum.setText(item.commentNum + "");
        dynamicGreatNum.setText(item.greatNum + "");
        dynamicSharesNum.setText(item.sharesNum + "");
    }

    @Override
    public void itemOnClick(DynamicInviteModel item) {
        // isMy is true only for type 2, the current user's own posts. Request code 0 routes the
        // result to onActivityResult.
        startActivityForResult(new Intent(this, DynamicDetailsActivity.class)
                .putExtra("dynamic", item.dynamic).putExtra("isMy", type == 2), 0);
    }

    /**
     * One cell per URL in the array. Tapping a cell opens MyPhotoActivity with the whole array and
     * the tapped index.
     */
    class MyGridAdapter extends BaseAdapter {
        public String[] img;

        public MyGridAdapter(String[] img) {
            this.img = img;
        }

        @Override
        public int getCount() {
            // Only built when the array is non-null, since setConvertView checks imgs first.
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(DynamicListInviteActivity.this).inflate(R.layout.item_dynamic_image, null);
            SquareImageView itemDynamicImage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_image);
            // ic_launcher is passed as the placeholder image while the URL loads.
            PicassoUtil.load(DynamicListInviteActivity.this, itemDynamicImage, img[position], R.mipmap.ic_launcher);
            // Copied into a final local so the anonymous listener can capture it.
            final int index = position;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(DynamicListInviteActivity.this, MyPhotoActivity.class)
                            .putExtra("urls", img).putExtra("index", index));

                }
            });
            return convertView;
        }
    }

    /**
     * Shows up to four cells: participant heads, followed by an add cell when there is room for
     * one.
     */
    class MyParticipantGridAdapter extends BaseAdapter {
        public List<DynamicJoinModel> participantModelArray = new ArrayList<>();
        public DynamicModel dynamicModel;

        public MyParticipantGridAdapter(List<DynamicJoinModel> DynamicModels, DynamicModel dynamicModel) {
            this.participantModelArray = DynamicModels;
            this.dynamicModel = dynamicModel;
        }

        @Override
        public int getCount() {
            // Adds one cell for the add button, capped at 4 in total. For example, 2 joins give 3
            // cells, with heads at 0 and 1 and the add cell at 2. 5 joins give 4 cells, all heads,
            // with no add cell.
            return participantModelArray == null ? 1 :
                    participantModelArray.size() <= 3 ? participantModelArray.size() + 1 :
                            4;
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
                convertView = LayoutInflater.from(DynamicListInviteActivity.this).inflate(R.layout.item_dynamic_person, null);
            final CornerImageView itemDynamicImage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_person);
            final ImageView itemDynamicSexImage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_person_sex);

            // The add cell sits right after the last head and exists only when the list has at
            // most 3 entries. Either way it shows the add icon and clears the sex badge. A tap
            // sends PartakerReapply for this adapter's dynamic, with MyActivityListHandler as the
            // handler.
            if (position == participantModelArray.size()) {
                if (participantNum < participantSum) {
                    itemDynamicImage.setImageResource(R.mipmap.icon_dynamic_person_add);
                    itemDynamicSexImage.setImageResource(0);

                    itemDynamicImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DynamicApi.PartakerReapply(asyncHttpClient, new MyActivityListHandler(), dynamicModel.dynamicId);
                        }
                    });
                } else {
                    itemDynamicImage.setImageResource(R.mipmap.icon_dynamic_person_add);
                    itemDynamicSexImage.setImageResource(0);
                    itemDynamicImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DynamicApi.PartakerReapply(asyncHttpClient, new MyActivityListHandler(), dynamicModel.dynamicId);
                        }
                    });
                }
            } else {
                // Loads the participant's head image. sex == 1 picks the male badge; any other
                // value picks the female badge.
                PicassoUtil.load(DynamicListInviteActivity.this, itemDynamicImage, participantModelArray.get(position).headImg);
                itemDynamicSexImage.setImageResource(participantModelArray.get(position).sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
            }
            return convertView;
        }
    }

    /**
     * Handles the share and like requests. A null or unsuccessful result is ignored, and the
     * switch on requestAction has no cases, so a success causes no further change.
     */
    class DynamicListHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            if (data == null) {
                return;
            }
            SuccModel succModel = (SuccModel) data;
            if (!succModel.succ) {
                return;
            }
            switch (requestAction) {
                default:
                    break;
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Shows the server's message. Counts already changed on screen stay as they are.
            showString(DynamicListInviteActivity.this, msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 2 and 3 from the details screen are handled the same way. When "isdel" is
        // true, the first page of the type this list was opened with is reloaded.
        switch (requestCode) {
            // Request code 0 is the one used by both startActivityForResult calls in this class.
            case 0:
                switch (resultCode) {
                    case 2:
                        boolean isdel = data.getBooleanExtra("isdel", false);
                        if (isdel) {
                            getDate();
                        }
                        break;
                    case 3:
                        boolean ids = data.getBooleanExtra("isdel", false);
                        if (ids) {
                            getDate();
                        }
                        break;
                }
                break;
        }
    }
}
