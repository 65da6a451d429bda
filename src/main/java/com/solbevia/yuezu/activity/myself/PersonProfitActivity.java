/*
 * Shows the gifts the user has received, in a list built on ListViewActivity under a header that
 * shows the user's ticket count. The header request fills the ticket text through TicketHandler,
 * and the gift list is fetched a page at a time with the lastTime cursor. setConvertView fills
 * each row, and scrolling darkens the action bar. The right button opens ExchangeActivity.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.GiftApi;
import com.solbevia.yuezu.api.TaskRechargeApi;
import com.solbevia.yuezu.model.GiftModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

//我的收益
public class PersonProfitActivity extends ListViewActivity<GiftModel> {
    /**
     * Paging cursor for getMoreDate, which takes it from the last row loaded.
     */
    private long lastTime;
    private TextView receivedGift;
    private TextView myTicket;
    private LinearLayout personPublic;
    private TextView leftBtn;
    private TextView rightBtn;

    @Override
    public void init() {
        // The empty-list picture set here is cleared again in getItemView.
        fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_change);
        personPublic = (LinearLayout) findViewById(R.id.person_public);
        leftBtn = (TextView) findViewById(R.id.left_btn);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        personPublic.setBackgroundColor(getResources().getColor(R.color.black));
        personPublic.setVisibility(View.VISIBLE);
        // Only the right button is used, and it leads to ExchangeActivity.
        leftBtn.setVisibility(View.GONE);
        rightBtn.setText("兑换乐币");
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonProfitActivity.this, ExchangeActivity.class));
            }
        });
        ActionBar.showFragmentBack(this, "返回");
        ActionBar.setFragmentTitle(this, "我的收益");
        FragmentSuspend();
    }

    @Override
    public View addHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.top_profit, null);
        receivedGift = (TextView) view.findViewById(R.id.received_gift);
        myTicket = (TextView) view.findViewById(R.id.my_ticket);
        // TicketHandler writes into myTicket, so the lookup above must happen before this request.
        TaskRechargeApi.UserCoreMyTicket(asyncHttpClient, new TicketHandler());
        return view;
    }

    @Override
    public void getDate() {
        // Passing 0 asks for the first page; getMoreDate passes the last row's lastTime instead.
        GiftApi.GiftMyList(asyncHttpClient, new MyActivityListHandler(), 0);
    }

    @Override
    public void getMoreDate() {
        // Reads the last loaded row, so the list must not be empty here. Rows ending with lastTime
        // 500 request with 500.
        lastTime = list.get(list.size() - 1).lastTime;
        GiftApi.GiftMyList(asyncHttpClient, new MyActivityListHandler(), lastTime);
    }

    @Override
    public int getItemView() {
        // Clears the empty-list picture set in init each time the row layout is asked for.
        fragmentListDefaultPic.setImageResource(0);
        return R.layout.item_my_profit_gift;
    }

    @Override
    public void setConvertView(View convertView, GiftModel item) {
        LinearLayout profitGiftLayout = ViewHolderUtil.ViewHolder.get(convertView, R.id.profit_gift_layout);
        ImageView giftImg = ViewHolderUtil.ViewHolder.get(convertView, R.id.gift_img);
        TextView giftName = ViewHolderUtil.ViewHolder.get(convertView, R.id.gift_name);
        TextView giftNum = ViewHolderUtil.ViewHolder.get(convertView, R.id.gift_num);
        ImageView giveHeadImg = ViewHolderUtil.ViewHolder.get(convertView, R.id.give_head_img);
        TextView giveName = ViewHolderUtil.ViewHolder.get(convertView, R.id.give_name);
        TextView giveTime = ViewHolderUtil.ViewHolder.get(convertView, R.id.give_time);
        ImageView wishFinish = ViewHolderUtil.ViewHolder.get(convertView, R.id.wish_finish);
        profitGiftLayout.setBackgroundColor(getResources().getColor(R.color.black));
        // Cleared first because rows are recycled; only type 2 gifts then get the wish_finish
        // mark.
        wishFinish.setImageResource(0);
        if (item.type == 2 ) {
            wishFinish.setImageResource(R.mipmap.wish_finish);
        }
        PicassoUtil.load(this, giveHeadImg, item.headImg);
        PicassoUtil.load(this, giftImg, item.img);
        giveName.setText(item.giveUserName);
        giveTime.setText(item.giveTime);
        // A count of 3 shows as 3个.
        giftNum.setText(item.giftNum + "个");
        giftName.setText(item.giftName);
        // The header label becomes visible once any row is drawn.
        receivedGift.setVisibility(View.VISIBLE);
        // Each drawn row also updates the cursor, but getMoreDate takes it again from the list's
        // last row before requesting.
        lastTime = item.lastTime;

    }

    @Override
    public void itemOnClick(GiftModel item) {

    }

    @Override
    public void onListViewScroll() {
        // Passes the scroll offset plus one, capped at 255: offset 0 gives 1, offset 100 gives
        // 101, and 255 or more gives 255.
        if (getScrollY(0) < 255) {
            ActionBar.setFragmentBackgroundBlack(this, getScrollY(0) + 1);
        } else {
            ActionBar.setFragmentBackgroundBlack(this, 255);
        }
    }

    private class TicketHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            // For the ticket request, data is cast to SuccModel and the count is shown with the 票
            // suffix.
            SuccModel succModel = (SuccModel) data;
            myTicket.setText(succModel.ticketNum + "票");
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // A failed ticket request shows its message and leaves the ticket text unchanged.
            showString(PersonProfitActivity.this,msg);
        }
    }


}
