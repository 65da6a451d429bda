/*
 * Shows the activities of one place, passed in the launching intent, as a paged list, and binds
 * each row's sign-up, comment and share controls. The list machinery comes from ListViewActivity:
 * init sets up the bar and calls BaseInit, getDate fetches the first page with a zero cursor, and
 * getMoreDate continues from the lastTime of the last loaded row. Sign-up changes the row's model
 * at once and reverts it if the server refuses. Sharing records the tapped row in a field so the
 * shared Umeng listener can report and count the share. Server replies for these actions go
 * through NearbyPlaceActivityListHandler, which toasts the outcome.
 */
package com.solbevia.yuezu.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.api.PlaceActivityApi;
import com.solbevia.yuezu.model.PlaceActivityModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.MySharePopupWindow;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 活动列表
 */
public class NearbyPlaceActivityListActivity extends ListViewActivity<PlaceActivityModel> {


    /**
     * Paging cursor for getMoreDate. It starts at 0 and keeps its previous value when the list is
     * empty.
     */
    private long lastTime;

    /**
     * Read from the "placeModel" extra in init. getDate, row binding and itemOnClick all use it,
     * so init must run first and the extra must not be null.
     */
    public PlaceModel placeModel;

    @Override
    public void init() {
        placeModel = (PlaceModel) getIntent().getSerializableExtra("placeModel");
        ActionBar.setTitle(NearbyPlaceActivityListActivity.this, placeModel.placeName);
        ActionBar.showBack(this,"返回");
        BaseInit();
    }

    @Override
    public void getDate() {
        // There is no earlier row on the first load, so 0L is passed as the lastTime cursor.
        PlaceActivityApi.List(asyncHttpClient, new MyActivityListHandler(),placeModel.placeId, 0L);
    }

    @Override
    public void getMoreDate() {
        // With 20 loaded rows, the cursor becomes row 19's lastTime, and the next page is
        // requested after it.
        if (list.size() > 0) {
            lastTime = list.get(list.size() - 1).lastTime;
        }
        PlaceActivityApi.List(asyncHttpClient, new MyActivityListHandler(),placeModel.placeId, lastTime);
    }

    @Override
    public int getItemView() {
        return R.layout.item_main_activity;
    }

    @Override
    public void setConvertView(View convertView, final PlaceActivityModel item) {


        TextView placeactivityName = ViewHolderUtil.ViewHolder.get(convertView, R.id.placeactivity_name);
        TextView placeactivityTime = ViewHolderUtil.ViewHolder.get(convertView, R.id.placeactivity_time);
        TextView placeactivityPosttime = ViewHolderUtil.ViewHolder.get(convertView, R.id.placeactivity_posttime);
        TextView placeactivityPlace = ViewHolderUtil.ViewHolder.get(convertView, R.id.placeactivity_place);
        ImageView placeactivityImages = ViewHolderUtil.ViewHolder.get(convertView, R.id.main_activity_image);
        ImageView itemPlaceActivityMessageImage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_place_activity_message_image);

        // Every row shows this screen's place name and street address, not a field of the item.
        placeactivityPlace.setText(placeModel.placeName + "  " + placeModel.streetAddr);


        //评论
        TextView itemPlaceActivityMessageNum = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_place_activity_message_num);
        LinearLayout itemPlaceActivityMessage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_place_activity_message);
        //点赞
        final TextView itemPlaceActivityLike = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_place_activity_like);
        // With greatNum 5, the label reads "报名 (5)" when isGreat is 0 and "已报名(5)" for any other
        // value.
        itemPlaceActivityLike.setText(item.isGreat == 0 ? "报名 (" + item.greatNum + ")" : "已报名(" + item.greatNum + ")");
        itemPlaceActivityLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isGreat == 0) {

                    // Count and flag change locally before the request is sent. They are
                    // reverted when the request fails or the server refuses it.
                    itemPlaceActivityLike.setText("已报名 (" + (item.greatNum + 1) + ")");
                    item.greatNum = item.greatNum + 1;
                    item.isGreat = 1;
                    // The anonymous subclass keeps the base handler's toast through super and adds
                    // the revert. The base onSuccess casts data to SuccModel, so the reply is
                    // expected to be one.
                    PlaceActivityApi.Great(asyncHttpClient, new NearbyPlaceActivityListHandler() {
                        @Override
                        public void onSuccess(int requestAction, int code, String msg, Object data) {
                            super.onSuccess(requestAction, code, msg, data);
                            // A null reply and succ false both count as a refusal. For example, an
                            // optimistic count of 6 returns to 5 and the flag returns to 0.
                            if (data == null || !((SuccModel) data).succ) {
                                revertGreat(item);
                            }
                        }

                        @Override
                        public void onFailure(int requestAction, int code, String msg) {
                            super.onFailure(requestAction, code, msg);
                            revertGreat(item);
                        }
                    },item.activityId);
                } else {
                    showString(NearbyPlaceActivityListActivity.this, "你已经报名了");
                }
            }
        });

        //评论
        itemPlaceActivityMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This opens the details screen with only the activity model, unlike itemOnClick,
                // which also passes placeId.
                startActivity(new Intent(NearbyPlaceActivityListActivity.this,NearbyPlaceActivityDetailsActivity.class).putExtra("placeActivity",item));
            }
        });

        TextView itemPlaceActivityShareNum = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_place_activity_share_num);
        LinearLayout itemPlaceActivityShare = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_place_activity_share);

        itemPlaceActivityShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // umShareListener is a single shared object whose callbacks carry no item, so it
                // reads this field when a result arrives. The row whose share button was tapped
                // last is the one reported and counted.
                thisPlaceActivityModel = item;
                new MySharePopupWindow(NearbyPlaceActivityListActivity.this,activityList) {
                    @Override
                    public void QQZoneListener() {
                        // Each platform callback builds the same share and differs only in
                        // SHARE_MEDIA. For activityId 42 the link is Config.API +
                        // "share/42/activity".
                        new ShareAction(NearbyPlaceActivityListActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                                .setCallback(umShareListener)
                                .withText(thisPlaceActivityModel.content)
                                .withTitle(thisPlaceActivityModel.title)
                                .withTargetUrl(Config.API + "share/" + item.activityId +"/activity")
                                .share();
                    }

                    @Override
                    public void WXZoneListener() {
                        new ShareAction(NearbyPlaceActivityListActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(umShareListener)
                                .withText(thisPlaceActivityModel.content)
                                .withTitle(thisPlaceActivityModel.title)
                                .withTargetUrl(Config.API + "share/" + item.activityId +"/activity")
                                .share();
                    }

                    @Override
                    public void WXListener() {
                        new ShareAction(NearbyPlaceActivityListActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(umShareListener)
                                .withText(thisPlaceActivityModel.content)
                                .withTitle(thisPlaceActivityModel.title)
                                .withTargetUrl(Config.API + "share/" + item.activityId +"/activity")
                                .share();
                    }

                    @Override
                    public void WBListener() {
                        new ShareAction(NearbyPlaceActivityListActivity.this).setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(umShareListener)
                                .withText(thisPlaceActivityModel.content)
                                .withTitle(thisPlaceActivityModel.title)
                                .withTargetUrl(Config.API + "share/" + item.activityId +"/activity")
                                .share();
                    }

                    @Override
                    public void QQListener() {
                        new ShareAction(NearbyPlaceActivityListActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(umShareListener)
                                .withText(thisPlaceActivityModel.content)
                                .withTitle(thisPlaceActivityModel.title)
                                .withTargetUrl(Config.API + "share/" + item.activityId +"/activity")
                                .share();
                    }
                };

            }
        });



        // Only the first thumbnail is loaded, and a null or empty array is skipped.
        if (item.thumbImgs != null && item.thumbImgs.length != 0) {
            PicassoUtil.load(NearbyPlaceActivityListActivity.this,
                    placeactivityImages,
                    item.thumbImgs[0]);
        }


        placeactivityName.setText(item.title);
        // The begin and end dates are joined by a single hyphen into one range string.
        placeactivityTime.setText(item.beginDate + "-" + item.endDate);
        placeactivityPosttime.setText(item.createDate);
        // Concatenating with "" turns the count into text, because setText(int) would treat the
        // number as a string resource id.
        itemPlaceActivityShareNum.setText("" + item.sharesNum);
        itemPlaceActivityMessageNum.setText(item.commentNum + "");
        itemPlaceActivityMessageImage.setImageResource(R.mipmap.icon_place_activity_message);
    }

    /**
     * Undoes the optimistic sign-up. The label was set directly in onClick, so
     * notifyDataSetChanged is needed to rebind the rows and redraw it from the restored model.
     */
    private void revertGreat(PlaceActivityModel item) {
        item.greatNum = item.greatNum - 1;
        item.isGreat = 0;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void itemOnClick(PlaceActivityModel item) {
        // A row click opens the details screen with both this place's id and the tapped activity.
        startActivity(new Intent(NearbyPlaceActivityListActivity.this,NearbyPlaceActivityDetailsActivity.class).putExtra("placeId",placeModel.placeId).putExtra("placeActivity",item));
    }


    /**
     * umeng分享监听器
     */
    private PlaceActivityModel thisPlaceActivityModel;
    /**
     * On success the share is reported to the server, the local count is incremented and the list
     * is refreshed, so the new number appears without reloading.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            PlaceActivityApi.Shares(asyncHttpClient,new NearbyPlaceActivityListHandler(),thisPlaceActivityModel.activityId);
            thisPlaceActivityModel.sharesNum += 1;
            mAdapter.notifyDataSetChanged();
            showString(platform + "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors and cancellations only toast and leave the count unchanged.
            showString(platform + "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showString( platform + "分享取消");
        }
    };


    /**
     * Handles replies for the sign-up request, through the anonymous subclass above, and for the
     * share report sent from umShareListener.
     */
    class NearbyPlaceActivityListHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {

            // A null data means the reply carried no model, so the server's message is shown
            // instead.
            if(data != null){
                SuccModel succModel = (SuccModel) data;
                // Each of the three action codes has its own toast, shown only when succ is true.
                // Any other code shows nothing.
                switch (requestAction) {
                    case 1066:
                        if(succModel.succ){
                            showString(NearbyPlaceActivityListActivity.this, "点赞成功");
                        }

                        break;
                    case 1065:
                        if(succModel.succ){
                            showString(NearbyPlaceActivityListActivity.this, "留言成功");
                        }

                        break;
                    case 1067:

                        if(succModel.succ){
                            showString(NearbyPlaceActivityListActivity.this, "分享成功");
                        }
                        break;
                }
            }else {
                showString(NearbyPlaceActivityListActivity.this,msg);
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {

            // Failures show the message passed in with no other handling, so the sign-up revert
            // lives only in the subclass.
            showString(NearbyPlaceActivityListActivity.this, msg);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs this forwarded result to deliver the outcome from the platform app it
        // launched to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
