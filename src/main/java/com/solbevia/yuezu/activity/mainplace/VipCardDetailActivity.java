/*
 * Lists the rule messages of one VIP card type, one text row per VipCardMsgModel. init reads
 * typeId from the intent, and getDate sends it in the request. Rows do nothing when tapped.
 */
package com.solbevia.yuezu.activity.mainplace;

import android.view.View;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.VipCardMsgModel;
import com.solbevia.yuezu.utils.DensityUtil;
import com.solbevia.yuezu.utils.ViewHolder;
import com.solbevia.yuezu.view.ActionBar;

public class VipCardDetailActivity extends ListViewActivity<VipCardMsgModel> {

    private int typeId;

    @Override
    public void getDate() {
        // Uses the typeId that init stored.
        PlaceApi.PlaceVipCardRule(asyncHttpClient, new MyActivityListHandler(), typeId);
    }

    @Override
    public int getItemView() {
        // This layout is used as the row view for each message.
        return R.layout.activity_vip_card_detail;
    }

    @Override
    public void setConvertView(View convertView, VipCardMsgModel item) {
        TextView vipCardDetail = (TextView) ViewHolder.get(convertView, R.id.vip_card_detail);
        vipCardDetail.setText(item.msg);
    }

    @Override
    public void itemOnClick(VipCardMsgModel item) {

    }

    @Override
    public void init() {
        ActionBar.showBack(this, "返回");
        ActionBar.setTitle(this, "会员卡详情");
        // Falls back to 0 when the typeId extra is missing.
        typeId = getIntent().getIntExtra("typeId", 0);
        // Adds 10dp of top padding above the swipe-refresh list.
        swipeRefresh.setPadding(0, DensityUtil.dip2px(this, 10), 0, 0);
    }


}
