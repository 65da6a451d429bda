/*
 * Shows the money log of one card. init reads cardId from the intent, defaulting to 0, and sets
 * the title, back button and top padding. getDate requests the log only for a nonzero id, so an
 * intent without cardId shows an empty list. Each row shows remark, amount, remaining balance and
 * time on a black background, and tapping a row does nothing.
 */
package com.solbevia.yuezu.activity.myself;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.VipCardLogModel;
import com.solbevia.yuezu.utils.DensityUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

public class PersonVipCardLogActivity extends ListViewActivity<VipCardLogModel> {

    private int cardId;
    @Override
    public void getDate() {
        if(cardId!=0)
            PlaceApi.placeUserCardMoneyLog(asyncHttpClient,new MyActivityListHandler(),cardId);
    }

    @Override
    public int getItemView() {
        return R.layout.item_wallet_details;
    }

    @Override
    public void setConvertView(View convertView, VipCardLogModel item) {
        LinearLayout walletLayout=ViewHolderUtil.ViewHolder.get(convertView,R.id.wallet_layout);
        TextView bubbleMsg=ViewHolderUtil.ViewHolder.get(convertView,R.id.bubble_msg);
        TextView bubblePay=ViewHolderUtil.ViewHolder.get(convertView,R.id.bubble_pay);
        TextView bubbleBalance=ViewHolderUtil.ViewHolder.get(convertView,R.id.bubble_balance);
        TextView bubbleDate=ViewHolderUtil.ViewHolder.get(convertView,R.id.bubble_date);
        walletLayout.setBackgroundColor(getResources().getColor(R.color.black));
        bubbleMsg.setText(item.remark);
        bubblePay.setText(""+item.money);
        bubbleBalance.setText("余额："+item.surplusMoney);
        bubbleDate.setText(item.createTime);
    }

    @Override
    public void itemOnClick(VipCardLogModel item) {

    }

    @Override
    public void init() {
        ActionBar.setTitle(this,"消费明细");
        ActionBar.showBack(this,"返回");
        cardId=this.getIntent().getIntExtra("cardId",0);
        // Adds 10dp of top padding, converted to pixels for this screen's density by DensityUtil.
        swipeRefresh.setPadding(0, DensityUtil.dip2px(this,10.0F), 0,0);
    }
}
