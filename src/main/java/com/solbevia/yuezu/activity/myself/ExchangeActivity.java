/*
 * Lists the packages that exchange tickets (票票) for bubbles (乐币), loaded in a single request by
 * getDate into ListViewActivity's list. Each row shows the bubble amount and the ticket cost.
 * Tapping a row hands that package to a BubbleRechargePopupWindow anchored on the footer view.
 */
package com.solbevia.yuezu.activity.myself;

import android.view.View;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.TaskRechargeApi;
import com.solbevia.yuezu.model.BubbleRechargeModel;
import com.solbevia.yuezu.popupwindow.BubbleRechargePopupWindow;
import com.solbevia.yuezu.utils.DensityUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

public class ExchangeActivity extends ListViewActivity<BubbleRechargeModel>{
    @Override
    public void getDate() {
        // No paging arguments are sent: the whole package list comes in one request handled by
        // MyActivityListHandler.
        TaskRechargeApi.UserCoreBubblePackagesExchange(asyncHttpClient, new MyActivityListHandler ());
    }

    @Override
    public int getItemView() {
        // Clears the empty-state image before returning the row layout. init sets that same image
        // to icon_no_change.
        fragmentListDefaultPic.setImageResource(0);
        return R.layout.item_exchange;
    }

    @Override
    public void setConvertView(View convertView, BubbleRechargeModel item) {
        TextView bubbleNum=ViewHolderUtil.ViewHolder.get(convertView,R.id.bubble_num);
        TextView  rechargeMoney=ViewHolderUtil.ViewHolder.get(convertView,R.id.recharge_money);

        // For example, bubble 100 with ticket 10 reads 兑换100乐币 and 花费10票票.
        bubbleNum.setText("兑换"+item.bubble+"乐币");
        rechargeMoney.setText("花费"+item.ticket+"票票");
    }

    @Override
    public void itemOnClick(BubbleRechargeModel item) {
          // Passes the tapped package, the footer view and 2. The anonymous subclass supplies the
          // bubble-recharge layout.
          new BubbleRechargePopupWindow(this,footerView,item,2) {
              @Override
              public int getPopupWindowView() {
                  return R.layout.popupwindow_recharge_bubble;
              }
          };

    }

    @Override
    public void init() {
        fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_change);
        ActionBar.showBack(this,"返回");
        ActionBar.setTitle(this,"兑换乐币");
        // Adds 10dp of top padding to the refresh container, converted to pixels for this screen's
        // density.
        swipeRefresh.setPadding(0, DensityUtil.dip2px(this,10.0F),0,0);

    }
}
