/*
 * Shows a place's coupons in a list, with a header that fans out up to three card images and
 * offers buttons to apply for or recharge a VIP card. init reads the place passed in the intent
 * and keeps its placeId, which getDate and both header buttons use. One ReceiveCouponsHandler type
 * handles two responses. The 1010 response fills the header images and replaces the coupon list.
 * The 1012 response updates the counters of the coupon that itemOnClick stored, then redraws the
 * rows. Both responses, and any failure, end the swipe-refresh spinner and enable it again.
 */
package com.solbevia.yuezu.activity.mainplace;

import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.activity.myself.RechargeVipCardActivity;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.DiscountParentModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.model.PlaceNewDiscountModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.DensityUtil;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

public class PlaceDiscountActivity extends ListViewActivity<PlaceNewDiscountModel> {
    /**
     * Created in addHeaderView and started in the 1010 response. Each rotates its card about its
     * centre, so the header needs to exist before card images arrive.
     */
    private AnimationSet oneAnimationSet;
    private AnimationSet twoAnimationSet;
    private AnimationSet threeAnimationSet;
    private ImageView siteCouponCardOne;
    private ImageView siteCouponCardTwo;
    private ImageView siteCouponCardThree;
    /**
     * Comes from the "place" intent extra in init. Its logo is drawn on every coupon row.
     */
    public PlaceModel place;
    public int placeId;
    private String[] cardImgs;
    private DiscountParentModel discountParent;
    /**
     * The coupon whose claim is in flight. The 1012 response changes its counters in place.
     */
    private PlaceNewDiscountModel thisPlaceNewDiscountModel;


    @Override
    public void getDate() {
        PlaceApi.PlaceCoupons(asyncHttpClient, new ReceiveCouponsHandler(), placeId, 0);
    }

    @Override
    public int getItemView() {
        // Resource 0 clears any image on the default picture view. init sets the no-coupon icon
        // there.
        fragmentListDefaultPic.setImageResource(0);
        return R.layout.item_discount;
    }


    @Override
    public void setConvertView(View convertView, final PlaceNewDiscountModel item) {
        LinearLayout discountBg = (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_bg);
        ImageView discountLogo = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_logo);
        TextView discountRemark = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_remark);
        TextView discountFullmoney = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_fullMoney);
        TextView discountActualmoney = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_actualmoney);
        TextView discountTypename = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_typename);
        TextView discountStock = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_stock);
        TextView timeTerm = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.timeterm);
        TextView discountReceive = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_receive);
        LinearLayout discountIsreceive = (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_isreceive);
        LinearLayout discountLayout = (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_layout);
        TextView timezone = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.timezone);

        // Types 1, 2 and 3 each get their own background, arc drawable and label. Any other value
        // falls to a plain colour row with no arc drawable. Example: type 2 gets the yellow
        // background and orange arc.
        switch (item.type) {
            case 1:
                discountBg.setBackgroundResource(R.mipmap.privilege_coupon_pink);
                discountLayout.setBackgroundResource(R.drawable.pink_discount_arc);
                discountTypename.setText("代金劵");
                break;
            case 2:
                discountBg.setBackgroundResource(R.mipmap.privilege_coupon_yellow);
                discountLayout.setBackgroundResource(R.drawable.orange_discount_arc);
                discountTypename.setText("折扣券");
                break;
            case 3:
                discountBg.setBackgroundResource(R.mipmap.privilege_coupon_purplr);
                discountLayout.setBackgroundResource(R.drawable.purple_discount_arc);
                discountTypename.setText("赠送券");
                break;
            default:
                discountBg.setBackgroundResource(R.color.coupon_row);
                discountLayout.setBackgroundDrawable(null);
                discountTypename.setText("红包");
                break;
        }
        // A row is claimable when isReceive is set or the claim count is below the maximum.
        // Example: receiveNum 2, maxReceiveNum 2 and isReceive false show the not-claimable text
        // and overlay. itemOnClick uses the same test.
        if (item.isReceive || item.receiveNum < item.maxReceiveNum) {
            discountReceive.setText("可领取");
            discountIsreceive.setVisibility(View.GONE);
        } else {
            discountReceive.setText("不可领取");
            discountIsreceive.setVisibility(View.VISIBLE);
        }
        // The logo comes from the place, not from the coupon, so every row shows the same image.
        PicassoUtil.load(this, discountLogo, place.logo);
        discountRemark.setText(item.title);
        discountFullmoney.setText(item.values);
        discountActualmoney.setText(item.useMsg);
        // Appending "" turns the int into text, because setText(int) would treat the number as a
        // string resource id.
        discountStock.setText(item.surplusNum + "");
        timezone.setText(item.useTimeLimit);
        timeTerm.setText("过期时间：" + item.releaseDate);
    }

    @Override
    public void itemOnClick(PlaceNewDiscountModel item) {
        // Only items shown as claimable start a claim. The item is kept so the 1012 response can
        // update its counters. With overlapping claims, the field holds the last item clicked.
        if (item.isReceive || item.receiveNum < item.maxReceiveNum) {
            thisPlaceNewDiscountModel = item;
            PlaceApi.PlaceReceiveCoupons(asyncHttpClient, new ReceiveCouponsHandler(), item.couponsId);
        }
    }

    @Override
    public View addHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.top_site_coupon, null);
        LinearLayout bid_btn = (LinearLayout) view.findViewById(R.id.bid_btn);

        siteCouponCardOne = (ImageView) view.findViewById(R.id.site_coupon_card_one);
        siteCouponCardTwo = (ImageView) view.findViewById(R.id.site_coupon_card_two);
        siteCouponCardThree = (ImageView) view.findViewById(R.id.site_coupon_card_three);

        oneAnimationSet = new AnimationSet(true);
        // Pivots at 0.5 of the view's own width and height turn the card about its centre.
        // setFillAfter keeps it at 45 degrees after the 1000 ms run. Cards two and three end at 90
        // and 135.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        oneAnimationSet.setFillAfter(true);
        oneAnimationSet.addAnimation(rotateAnimation);

        twoAnimationSet = new AnimationSet(true);
        RotateAnimation tworotateAnimation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        tworotateAnimation.setDuration(1000);
        twoAnimationSet.setFillAfter(true);
        twoAnimationSet.addAnimation(tworotateAnimation);

        threeAnimationSet = new AnimationSet(true);
        RotateAnimation threerotateAnimation = new RotateAnimation(0, 135, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        threerotateAnimation.setDuration(1000);
        threeAnimationSet.setFillAfter(true);
        threeAnimationSet.addAnimation(threerotateAnimation);

        LinearLayout recharge_btn = (LinearLayout) view.findViewById(R.id.recharge_btn);
        bid_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the placeId and type 1 with request code 0. The recharge button below
                // uses the same request code.
                startActivityForResult(new Intent(PlaceDiscountActivity.this, ApplyVipCardActivity.class).putExtra("placeId", placeId).putExtra("type",1),0);
            }
        });
        recharge_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(PlaceDiscountActivity.this, RechargeVipCardActivity.class).putExtra("placeId", placeId),0);
            }
        });
        return view;
    }

    @Override
    public void init() {
        fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_coupon);

        // From KitKat on, the status and navigation bars are made translucent. The 20dp top
        // padding on the list container moves content below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById(R.id.activity_list_fragment).setPadding(0, DensityUtil.dip2px(this, 20), 0, 0);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        ActionBar.setFragmentTitle(this, "优惠");
        ActionBar.showFragmentBack(this, "返回");
        // The cast expects the "place" extra to hold a PlaceModel. placeId is read straight from
        // it.
        place = (PlaceModel) getIntent().getSerializableExtra("place");
        placeId = place.placeId;
    }

    @Override
    public void onListViewScroll() {
        // The scroll offset drives the action-bar transparency, capped at 255. Example: scrolled
        // 100 gives 100, scrolled 400 gives 255.
        if (255 > getScrollY(0))
            ActionBar.setFragmentBackgroundTransparency(this, getScrollY(0));
        else
            ActionBar.setFragmentBackgroundTransparency(this, 255);
    }

    private class ReceiveCouponsHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction) {
                case 1010:
                    discountParent = (DiscountParentModel) data;
                    // With no images, the header cards are left untouched, but the list below is
                    // still filled.
                    if (discountParent.cardImgs != null && discountParent.cardImgs.length != 0) {
                        cardImgs = discountParent.cardImgs;
                        // Three or more images fill all three cards and fan them at 45, 90 and 135
                        // degrees, and any extras are ignored. Two images use the outer cards at
                        // 45 and 135 and leave the middle one. A single image goes on the middle
                        // card with no rotation.
                        if (cardImgs.length >= 3) {
                            PicassoUtil.load(PlaceDiscountActivity.this,siteCouponCardOne,cardImgs[0]);
                            PicassoUtil.load(PlaceDiscountActivity.this,siteCouponCardTwo,cardImgs[1]);
                            PicassoUtil.load(PlaceDiscountActivity.this,siteCouponCardThree,cardImgs[2]);
                            siteCouponCardOne.startAnimation(oneAnimationSet);
                            siteCouponCardTwo.startAnimation(twoAnimationSet);
                            siteCouponCardThree.startAnimation(threeAnimationSet);
                        }else if (cardImgs.length == 2) {
                            PicassoUtil.load(PlaceDiscountActivity.this,siteCouponCardOne,cardImgs[0]);
                            PicassoUtil.load(PlaceDiscountActivity.this,siteCouponCardThree,cardImgs[1]);
                            siteCouponCardOne.startAnimation(oneAnimationSet);
                            siteCouponCardThree.startAnimation(threeAnimationSet);
                        }else {
                            PicassoUtil.load(PlaceDiscountActivity.this,siteCouponCardTwo,cardImgs[0]);
                        }
                    }
                    // Replaces the whole list and sets the adapter again, so a refresh shows the
                    // new data rather than adding to it.
                    list = discountParent.coupons;
                    activityList.setAdapter(mAdapter);
                    break;
                case 1012:
                    PlaceNewDiscountModel placeNewDiscountModel = (PlaceNewDiscountModel) data;
                    if (placeNewDiscountModel != null) {
                        showString(PlaceDiscountActivity.this, "领取成功");
                        // One more claimed and one fewer left in stock. When the claim count
                        // reaches the maximum, clearing isReceive makes the row fail the claimable
                        // test. Example: receiveNum 1 of 2 becomes 2, so the row turns
                        // not-claimable.
                        thisPlaceNewDiscountModel.receiveNum++;
                        thisPlaceNewDiscountModel.surplusNum--;
                        if (thisPlaceNewDiscountModel.receiveNum == thisPlaceNewDiscountModel.maxReceiveNum) {
                            thisPlaceNewDiscountModel.isReceive = false;
                        }
                        mAdapter.notifyDataSetChanged();
                    } else showString(PlaceDiscountActivity.this, msg);
                    break;
            }
            // Runs after either request action, so the spinner stops whichever response arrived.
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(true);
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // A null message shows a fixed no-data toast. The exact login-required message opens
            // LoginActivity instead of a toast.
            if (msg == null) {
                showString(PlaceDiscountActivity.this, "无数据");
            } else if (msg.equals("请先登陆")) {
                Intent intent = new Intent(PlaceDiscountActivity.this, LoginActivity.class);
                // REORDER_TO_FRONT brings an existing LoginActivity forward instead of stacking a
                // new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            } else {
                showString(PlaceDiscountActivity.this, msg);
            }
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(true);
        }
    }
}
