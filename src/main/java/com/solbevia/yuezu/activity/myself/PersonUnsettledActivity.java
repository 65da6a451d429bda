/*
 * List screen of unpaid place orders, built on the hooks that ListViewActivity declares. init
 * prepares the base, the title and the HTTP client. getDate asks LocationApi.placeLocateUnpaid for
 * rows through MyActivityListHandler. getItemView names the row layout, and setConvertView fills
 * one row from a PlaceLocateModel. itemOnClick opens the order details, and onListViewScroll fades
 * the action bar as the list scrolls.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.activity.order.LocationOrderDetailsActivity;
import com.solbevia.yuezu.api.LocationApi;
import com.solbevia.yuezu.model.PlaceLocateModel;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.loopj.android.http.AsyncHttpClient;

public class PersonUnsettledActivity extends ListViewActivity<PlaceLocateModel>{
    @Override
    public void init() {
        BaseInit();
        ActionBar.setTitle(this,"未结账");
        ActionBar.showBack(this,"返回");
        // getDate reads asyncHttpClient, so it relies on init having created the client first.
        asyncHttpClient=new AsyncHttpClient();
    }

    @Override
    public void getDate() {
        LocationApi.placeLocateUnpaid(asyncHttpClient,new MyActivityListHandler(),0L);
    }

    @Override
    public int getItemView() {
        return R.layout.item_site_order;
    }

    @Override
    public void setConvertView(View convertView, PlaceLocateModel item) {
        ImageView AddContactsHeadimg= ViewHolderUtil.ViewHolder.get(convertView, R.id.item_contacts_person_headimg);
        ImageView checkboxAdviser=ViewHolderUtil.ViewHolder.get(convertView,R.id.checkbox_adviser);
        ImageView checkboxLadies=ViewHolderUtil.ViewHolder.get(convertView,R.id.checkbox_ladies);
        ImageView checkboxWine=ViewHolderUtil.ViewHolder.get(convertView,R.id.checkbox_wine);
        TextView orderTitle=ViewHolderUtil.ViewHolder.get(convertView,R.id.order_title);
        ImageView placeLocateState=ViewHolderUtil.ViewHolder.get(convertView,R.id.place_locate_state);
        TextView orderTime=ViewHolderUtil.ViewHolder.get(convertView,R.id.order_time);
        TextView orderAddress=ViewHolderUtil.ViewHolder.get(convertView,R.id.order_address);
        TextView orderPaid=ViewHolderUtil.ViewHolder.get(convertView,R.id.order_paid);
        TextView orderlocateType=ViewHolderUtil.ViewHolder.get(convertView,R.id.order_locate_type);
        TextView inviteFriendsName=ViewHolderUtil.ViewHolder.get(convertView,R.id.invite_friends_name);
        TextView itemSiteOrderLeavetime=ViewHolderUtil.ViewHolder.get(convertView,R.id.item_site_order_leavetime);
        TextView orderLocatePersonNum=ViewHolderUtil.ViewHolder.get(convertView,R.id.order_locate_person_num);
        // Only two state pairs set the badge: state 1 with payState 2 shows unpaid, state -1 with
        // payState 2 shows invalid; any other pair clears the image.
        if(item.state==1 && item.payState==2)
        {
            placeLocateState.setImageResource(R.mipmap.place_ordered_unpay);
        }else if(item.state==-1 && item.payState==2){
            placeLocateState.setImageResource(R.mipmap.place_ordered_invalid);
        }else{
            placeLocateState.setImageDrawable(null);
        }
        // Each add-on gets the checked image when its value is nonzero. For example, beautyMoney 0
        // shows register_check_box, while beautyMoney 50 shows check_box_apply_vip.
        checkboxAdviser.setImageResource(item.isAdviserId !=0?R.mipmap.check_box_apply_vip:R.mipmap.register_check_box);
        checkboxLadies.setImageResource(item.beautyMoney != 0? R.mipmap.check_box_apply_vip:R.mipmap.register_check_box);
        checkboxWine.setImageResource(item.goodsMoney!=0? R.mipmap.check_box_apply_vip:R.mipmap.register_check_box);
        // item.user and item.place are dereferenced without checks, so a row whose model lacks
        // either throws NullPointerException.
        PicassoUtil.load(this,AddContactsHeadimg,item.user.headImg);
        inviteFriendsName.setText(item.user.userName);
        orderTitle.setText(item.place.placeName);
        orderTime.setText(item.arriveDate);
        itemSiteOrderLeavetime.setText(item.seatName);
        orderAddress.setText(item.place.streetAddr);
        // The amount is prefixed with a full-width yen sign.
        orderPaid.setText("￥"+item.payMoney);
        orderlocateType.setText(item.seatTypeDesc);
        // The empty-string concatenation turns the count into text for setText.
        orderLocatePersonNum.setText(""+item.chumNums);
    }

    @Override
    public void itemOnClick(PlaceLocateModel item) {
        // The whole model travels as an extra, so the details screen needs no second request.
        startActivity(new Intent(this,LocationOrderDetailsActivity.class).putExtra("PlaceLocateModel",item));
    }
    @Override
    public void onListViewScroll() {
        // The scroll offset is used directly as the action bar's alpha, capped at 255. For
        // example, offset 100 gives 100 and offset 400 gives 255. getScrollY(0) is called again
        // for each use.
        System.out.println(getScrollY(0)+ "------------------");
        if (255>getScrollY(0)) {
            ActionBar.setFragmentBackgroundTransparency(this, getScrollY(0));
        }else{
            ActionBar.setFragmentBackgroundTransparency(this, 255);
        }
    }
}
