/*
 * Shows a venue's red-packet summary above a paged list of who received packets, for the coupon id
 * and PlaceModel taken from the intent. getDate first fetches the totals through
 * interactRedBagsTotal. Only when that reply carries data does InteractionRedPacketHandler fill
 * the header and request the first page of records with a cursor of 0. Later pages come from
 * getMoreDate, and both page requests reply to the inherited MyActivityListHandler. The action bar
 * background follows the scroll offset, capped at 255.
 */
package com.solbevia.yuezu.activity.interaction;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.InteractionApi;
import com.solbevia.yuezu.model.PlaceInteractRedBagDetailsModel;
import com.solbevia.yuezu.model.PlaceInteractRedBagTotalModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;
import com.loopj.android.http.AsyncHttpClient;

/**
 * 描述:红包领取记录列表
 */

public class InteractionRedPacketActivity extends ListViewActivity<PlaceInteractRedBagDetailsModel> {
    public View HeaderView;
    private AsyncHttpClient mClient;
    /**
     * Read from the intent extra "couponsId", defaulting to 0 when it is absent; every request in
     * this class sends it.
     */
    private int couponsId;
    /**
     * addHeaderView reads its logo and placeName, so init must have set it first.
     */
    private PlaceModel placeModel;
    private TextView money;
    private TextView redUnitTv;
    /**
     * Holds the last totals reply; the header text is built from it.
     */
    private PlaceInteractRedBagTotalModel placeInteractRedBagTotalModel;
    /**
     * Paging cursor. getMoreDate takes it from the last row loaded and sends it.
     */
    private long lastTime;

    @Override
    public void init() {
        FragmentSuspend();
        mClient=new AsyncHttpClient();
        couponsId=getIntent().getIntExtra("couponsId",0);
        placeModel=(PlaceModel) getIntent().getSerializableExtra("placeModel");
        ActionBar.showFragmentBack(InteractionRedPacketActivity.this, "返回");
        ActionBar.setFragmentTitle(InteractionRedPacketActivity.this, "红包领取列表");
    }
    @Override
    public void getDate() {
        InteractionApi.interactRedBagsTotal(mClient,new InteractionRedPacketHandler(),couponsId);
    }

    @Override
    public void getMoreDate() {
        // Later pages continue from the lastTime of the last row loaded.
        lastTime = list.get(list.size() - 1).lastTime;
        // Needs at least one loaded row, because the cursor comes from the list's last element.
        InteractionApi.interactRedBagsInfo(mClient,new MyActivityListHandler(),couponsId,lastTime);
    }
    @Override
    public View addHeaderView() {
        HeaderView = LayoutInflater.from(this).inflate(R.layout.top_interaction_redpacket,null);
        CornerImageView logo = (CornerImageView) HeaderView.findViewById(R.id.interaction_redpackets_place_logo);
        TextView name = (TextView) HeaderView.findViewById(R.id.interaction_redpackets_place_name);
        money = (TextView) HeaderView.findViewById(R.id.interaction_redpackets_place_money);
        redUnitTv = (TextView) HeaderView.findViewById(R.id.redUnitTv);
        // Header content comes from the intent's PlaceModel, while money and redUnitTv stay unset
        // until the totals reply arrives.
        PicassoUtil.load(this,logo,placeModel.logo);
        name.setText(placeModel.placeName);
        return HeaderView;
    }

    @Override
    public int getItemView() {
        return R.layout.item_redpacketrecord;
    }

    @Override
    public void setConvertView(View convertView, PlaceInteractRedBagDetailsModel item) {
        CornerImageView interactionRedpacketsAvatar= ViewHolderUtil.ViewHolder.get(convertView,R.id.interaction_redpackets_avatar);
        TextView interactionRedpacketsNick=ViewHolderUtil.ViewHolder.get(convertView,R.id.interaction_redpackets_nick);
        TextView interactionRedpacketsMoney=ViewHolderUtil.ViewHolder.get(convertView,R.id.interaction_redpackets_money);
        TextView interactionRedpacketsDate=ViewHolderUtil.ViewHolder.get(convertView,R.id.interaction_redpackets_date);
        PicassoUtil.load(this,interactionRedpacketsAvatar,item.user.thumbHeadImg);
        interactionRedpacketsNick.setText(item.user.userName);
        // The amount gets a 元 suffix, e.g. 5.2 becomes "5.2元".
        interactionRedpacketsMoney.setText(item.redBagMoney+"元");
        interactionRedpacketsDate.setText(item.receiveDate);
    }


    @Override
    public void itemOnClick(PlaceInteractRedBagDetailsModel item) {

    }

    /**
     * Offsets below 255 pass through unchanged; offsets of 255 or more become 255.
     */
    @Override
    public void onListViewScroll() {
        System.out.println(getScrollY(0) + "------------------");
        if (getScrollY(0) < 255) {
            ActionBar.setFragmentBackgroundBlack(InteractionRedPacketActivity.this, getScrollY(0));
        }else {
            ActionBar.setFragmentBackgroundBlack(InteractionRedPacketActivity.this, 255);
        }
    }
    @Override
    public boolean isLastRow() {
        return false;
    }

    private class InteractionRedPacketHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction) {
                case 10086:
                    if (data!=null){
                        placeInteractRedBagTotalModel=(PlaceInteractRedBagTotalModel)data;
                        // The received count is totalNum minus surplusNum, e.g. 20 in total with 8
                        // left gives "已领取12/20个".
                        redUnitTv.setText("已领取"+(placeInteractRedBagTotalModel.totalNum-placeInteractRedBagTotalModel.surplusNum)+"/"+placeInteractRedBagTotalModel.totalNum+"个");
                        money.setText(""+placeInteractRedBagTotalModel.redBagMoney);
                        // The first record page is requested only after the totals arrive, with
                        // cursor 0L instead of a row's lastTime.
                        InteractionApi.interactRedBagsInfo(mClient,new MyActivityListHandler(),couponsId,0L);
                    }else {
                        showString(msg);
                    }
                    break;
            }
        }
        @Override
        public void onFailure(int requestAction, int code, String msg) {
            switch (requestAction) {
                // Only a failure of the totals request is shown, and in that case no record page
                // is requested.
                case 10086:
                    showString(msg);
                    break;
            }
        }
    }
}
