/*
 * Lists the user's 乐币 entries under a header that shows the current count. addHeaderView requests
 * the total, getDate requests the log rows, and setConvertView fills each row. The fetched total
 * is kept in bubbleModel, which the recharge button passes to PersonIntegralActivity.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.TaskRechargeApi;
import com.solbevia.yuezu.model.BubbleModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

public class PersonBubbleActivity extends ListViewActivity<BubbleModel> {
    private LinearLayout personPublic;
    private TextView leftBtn;
    private TextView rightBtn;
    private TextView bubbleNum;
    private BubbleModel bubbleModel;

    @Override
    public void init() {
        personPublic = (LinearLayout) findViewById(R.id.person_public);
        leftBtn = (TextView) findViewById(R.id.left_btn);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        personPublic.setBackgroundColor(getResources().getColor(R.color.black));
        personPublic.setVisibility(View.VISIBLE);
        // Only the left header button is used on this screen: it is relabelled 充值, and the right
        // one is hidden.
        rightBtn.setVisibility(View.GONE);
        leftBtn.setText("充值");
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bubbleModel is null until BubbleHandler first succeeds, so a tap before then
                // passes a null extra.
                startActivity(new Intent(PersonBubbleActivity.this, PersonIntegralActivity.class).putExtra("bubbleModel", bubbleModel));
            }
        });

        ActionBar.showFragmentBack(this, "返回");
        ActionBar.setFragmentTitle(this, "我的乐币");
        FragmentSuspend();
    }

    @Override
    public void getDate() {
        TaskRechargeApi.UserCoreBubbleLog(asyncHttpClient, new MyActivityListHandler(), 0L);
    }

    @Override
    public int getItemView() {
        return R.layout.item_wallet_details;
    }

    @Override
    public void setConvertView(View convertView, BubbleModel item) {
        LinearLayout walletLayout = (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.wallet_layout);
        TextView bubbleMsg = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.bubble_msg);
        TextView bubblePay = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.bubble_pay);
        TextView bubbleBalance = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.bubble_balance);
        TextView bubbleDate = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.bubble_date);

        walletLayout.setBackgroundColor(getResources().getColor(R.color.black));
        // A row shows ext.msg when ext is present and falls back to remark otherwise.
        bubbleMsg.setText(item.ext == null ? item.remark : item.ext.msg);
        bubblePay.setText(item.bubble + "");
        // surplusBubble is shown inside fixed text, so a value of 20 renders as 乐币余额：20个.
        bubbleBalance.setText("乐币余额：" + item.surplusBubble + "个");
        bubbleDate.setText(item.date);
    }

    @Override
    public void itemOnClick(BubbleModel item) {

    }

    @Override
    public View addHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.top_bubble, null);
        bubbleNum = (TextView) view.findViewById(R.id.bubble_num);
        // bubbleNum is assigned before the request is sent, so BubbleHandler has a view to write
        // to.
        TaskRechargeApi.UserCoreBubble(asyncHttpClient, new BubbleHandler());
        return view;
    }

    @Override
    public void onListViewScroll() {
        // This is the same fade as the wallet list: an offset of 0 gives level 1, and any offset
        // of 254 or more gives 255.
        if (getScrollY(0) < 255) {
            ActionBar.setFragmentBackgroundBlack(this, getScrollY(0) + 1);
        } else {
            ActionBar.setFragmentBackgroundBlack(this, 255);
        }
    }

    private class BubbleHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            bubbleModel = (BubbleModel) data;
            // The count gets the 个 suffix, so 35 shows as 35个.
            bubbleNum.setText(bubbleModel.bubble + "个");
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // A failed header request only shows the message. bubbleNum keeps the text from its
            // layout.
            showString(PersonBubbleActivity.this, msg);
        }
    }
}
