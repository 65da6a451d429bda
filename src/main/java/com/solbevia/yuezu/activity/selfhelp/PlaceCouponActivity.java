/*
 * Shows coupons passed in by the caller and lets the user pick a usable one to send back. getDate
 * takes the list from the "PayDiscountModelList" extra and attaches the adapter. setConvertView
 * fills each row from its PayDiscountModel, and itemOnClick returns the chosen coupon as the
 * activity result. Refresh is turned off, since the list only ever comes from the Intent and
 * nothing is fetched here.
 */
package com.solbevia.yuezu.activity.selfhelp;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.model.PayDiscountModel;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

import java.util.List;

public class PlaceCouponActivity extends ListViewActivity<PayDiscountModel> {
    @Override
    public void getDate() {
        // The list comes only from the Intent, and the cast assumes the extra holds
        // PayDiscountModel items.
        list = (List <PayDiscountModel>) getIntent().getSerializableExtra("PayDiscountModelList");
        activityList.setAdapter(mAdapter);
    }

    @Override
    public boolean AllowRefresh() {
        return false;
    }

    @Override
    public int getItemView() {
        // Resource 0 clears the default placeholder image.
        fragmentListDefaultPic.setImageResource(0);
        return R.layout.item_discount;
    }

    @Override
    public void setConvertView(View convertView, PayDiscountModel item) {
        LinearLayout discountStockLinear = ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_stock_linear);
        // The stock area is hidden on every row of this screen.
        discountStockLinear.setVisibility(View.GONE);
        LinearLayout discountBg=ViewHolderUtil.ViewHolder.get(convertView,R.id.discount_bg);
        ImageView discountLogo = ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_logo);
        TextView discountRemark = ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_remark);
        TextView discountFullmoney = ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_fullMoney);
        TextView discountActualmoney = ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_actualmoney);
        TextView discountTypename = ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_typename);
        TextView discountStock = ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_stock);
        TextView timeTerm = ViewHolderUtil.ViewHolder.get(convertView, R.id.timeterm);
        TextView timezone = ViewHolderUtil.ViewHolder.get(convertView, R.id.timezone);
        TextView discountReceive = ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_receive);
        LinearLayout discountIsreceive = ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_isreceive);

        // Types 1 to 3 each set their own background. Type 4 gets the layout's own background; unknown types set none.
        switch (item.type){
            case 1:discountBg.setBackgroundResource(R.mipmap.privilege_coupon);
                break;
            case 2:discountBg.setBackgroundResource(R.mipmap.privilege_coupon_yellow);
                break;
            case 3:discountBg.setBackgroundResource(R.mipmap.privilege_coupon_purplr);
                break;
            case 4:discountBg.setBackgroundResource(R.color.coupon_row);
                break;
        }
        discountReceive.setText("可使用");
        // The overlay shows only on coupons that are not usable, which are the same rows
        // itemOnClick ignores.
        discountIsreceive.setVisibility(item.isUsable? View.GONE:View.VISIBLE);
        PicassoUtil.load(this, discountLogo, item.place.logo);
        discountRemark.setText(item.title);
        discountFullmoney.setText(item.values);
        discountActualmoney.setText(item.useMsg);
        // Types 1 to 3 have their own labels, and every other type, including unknown ones, gets
        // the last label.
        discountTypename.setText(item.type==1?"代金券":item.type==2?"折扣券":item.type==3?"赠送券":"红包");
        timeTerm.setText(item.passDate);
        timezone.setText(item.useTimeLimit);
    }

    @Override
    public void itemOnClick(PayDiscountModel item) {
        // Taps on unusable coupons are ignored and the screen stays open.
        if (item.isUsable){
            // Result code 1 carries the chosen coupon in the "coupon" extra. The class named in
            // this Intent plays no part when it is used as result data.
            setResult(1,new Intent(this,ShopCarWebActivity.class).putExtra("coupon",item));
            finish();
        }
    }
    @Override
    public void init() {
        ActionBar.setTitle(this,"我的优惠券");
        ActionBar.showBack(this,"返回");


    }
}
