/*
 * Shows the bubble count from bubbleModel in a header and lists recharge packages that can be
 * bought. init reads bubbleModel from the intent, addHeaderView prints its count, and getDate asks
 * for the package list in one call with no paging cursor. Tapping a package opens a package popup.
 * Its RechargeOrder callback opens a second popup whose oneClick sends the recharge order, and
 * RechargeHandler hands the returned order to WeChat payment.
 */
package com.solbevia.yuezu.activity.myself;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.PayApi;
import com.solbevia.yuezu.api.TaskRechargeApi;
import com.solbevia.yuezu.model.BubbleModel;
import com.solbevia.yuezu.model.BubbleRechargeModel;
import com.solbevia.yuezu.model.UserCardOrderModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.BubbleRechargePopupWindow;
import com.solbevia.yuezu.popupwindow.VipRechargePopupWindow;
import com.solbevia.yuezu.utils.PayUtils;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;




public class PersonIntegralActivity extends ListViewActivity<BubbleRechargeModel>
{
    private BubbleModel bubbleModel;
    private TextView bubbleNum;
    /**
     * Header view, kept so itemOnClick can hand it to the package popup.
     */
    View view;

    @Override
    public View addHeaderView()
    {
        view = LayoutInflater.from(this).inflate(R.layout.top_integral, null);
        bubbleNum = view.findViewById(R.id.bubble_num);
        // Needs bubbleModel, which init reads from the intent, to be non-null when the header is
        // built.
        bubbleNum.setText(bubbleModel.bubble + " 个");
        return view;
    }

    @Override
    public void getDate()
    {
        TaskRechargeApi.UserCoreBubblePackages(asyncHttpClient, new MyActivityListHandler());
    }

    @Override
    public int getItemView()
    {
        return R.layout.item_integral;
    }

    @Override
    public void setConvertView(View convertView, BubbleRechargeModel item)
    {
        TextView bubble_num = ViewHolderUtil.ViewHolder.get(convertView, R.id.bubble_num);
        TextView recharge_money = ViewHolderUtil.ViewHolder.get(convertView, R.id.recharge_money);
        TextView bubble_remark = ViewHolderUtil.ViewHolder.get(convertView, R.id.bubble_remark);
        // Joining with "" makes the count text, so setText does not treat the int as a resource
        // id.
        bubble_num.setText(item.bubble + "");
        // A money value of 30 shows as "￥30元".
        recharge_money.setText("￥" + item.money + "元");
        bubble_remark.setText(item.remark);
    }

    @Override
    public void itemOnClick(BubbleRechargeModel item)
    {
        new BubbleRechargePopupWindow(this, view, item, 1)
        {
            @Override
            public int getPopupWindowView()
            {
                return R.layout.popupwindow_recharge_bubble;
            }

            @Override
            public void RechargeOrder(final int packageId, final int num, int money)
            {
                // packageId and num from the first popup are captured as final so the second
                // popup's oneClick can send them once the user confirms.
                new VipRechargePopupWindow(PersonIntegralActivity.this, activityList, money)
                {
                    @Override
                    public void oneClick()
                    {
                        PayApi.RechargeOrder(asyncHttpClient, new RechargeHandler(), packageId, num);
                    }


                };
            }
        };

    }

    @Override
    public void init()
    {
        BaseInit();
        ActionBar.showBack(this, "返回");
        ActionBar.setTitle(this, "乐币充值");
        bubbleModel = (BubbleModel) getIntent().getSerializableExtra("bubbleModel");
    }

    @Override
    public void onListViewScroll()
    {
        if (255 > getScrollY(0))
            ActionBar.setFragmentBackgroundTransparency(this, getScrollY(0));
        else
            ActionBar.setFragmentBackgroundTransparency(this, 255);
    }


    private class RechargeHandler extends BaseAsyncHttpResponseHandler
    {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data)
        {
            // A success with null data does nothing, and any request action other than the one
            // below is ignored.
            if (data != null)
            {
                switch (requestAction)
                {
                    // recharge order created: start WeChat payment
                    case 10016001:
                    {
                        UserCardOrderModel userCardOrderModel = (UserCardOrderModel) data;
                        PayUtils.Initialize().WeiXinPay(PersonIntegralActivity.this, userCardOrderModel);
                        break;
                    }
                    default:
                        break;

                }
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg)
        {
            // On failure only the server message is shown, and no payment starts.
            showString(msg);
        }
    }

}
