/*
 * Shows the user's coupons in a list, in one of two modes chosen by the intent's "type" extra.
 * With type 1 it only displays the coupon list passed in the intent, and tapping a coupon sends it
 * back to the caller. Any other type loads coupons page by page through PlaceApi.PlaceMyCoupons.
 * Each request carries a place id (0 for all places) and a time cursor. A drop-down of places,
 * filled by CouponHandler, lets the user narrow the list to one place. The shared fields isSelect,
 * selectPosition and placeId record the chosen place, and lastTime holds the paging cursor that
 * setConvertView advances.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.activity.selfhelp.ShopCarActivity;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.MyDiscountModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.model.PlaceNewDiscountModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券页面
 */
public class PersonCouponActivity extends ListViewActivity<PlaceNewDiscountModel> {
    private MyDiscountModel myDiscountModel;
    private List<MyDiscountModel> placeModelList = new ArrayList<>();
    private List<PlaceNewDiscountModel> myDiscountModelList;
    private LinearLayout couponScreenAllLayout;
    private CouponScreenAdapter couponScreenAfapter;
    /**
     * One flag per place in the drop-down, at most one of them true. A null, empty or all-false
     * array means "all places", which makes getDate and getMoreDate send place id 0.
     */
    public boolean[] isSelect;
    private List<PlaceModel> placeModel;
    private ListView couponScreenList;
    private TextView couponScreenText;
    private ImageView chicoeAll;
    /**
     * 1 means the coupons come from the intent and a tap returns one of them; any other value
     * means they are loaded from the server.
     */
    private int type;
    private boolean isOpen;
    /**
     * Paging cursor. It is reset to 0 whenever a new first page is requested and is lowered by
     * setConvertView as rows are bound. getMoreDate then sends it to fetch the next page.
     */
    private long lastTime;
    private int placeId;
    private int selectPosition;

    @Override
    public void init() {
        super.BaseInit();
        ActionBar.setTitle(this, "我的优惠券");
        ActionBar.showBack(this, "返回");
        type = getIntent().getIntExtra("type", 0);
        myDiscountModelList = (List<PlaceNewDiscountModel>) getIntent().getSerializableExtra("myDiscountModelList");
        myDiscountModel = new MyDiscountModel();
        // The top area stays hidden unless type is 0, so a caller passing type 1 sees only the
        // list.
        if (type == 0) {
            LinearLayout personCouponTop = (LinearLayout) findViewById(R.id.person_coupon_top);
            personCouponTop.setVisibility(View.VISIBLE);
        }
        LinearLayout personCouponTop = (LinearLayout) findViewById(R.id.person_coupon_top);
        if (type == 0) {
            personCouponTop.setVisibility(View.VISIBLE);
        }
        LinearLayout couponScreenLayout = (LinearLayout) findViewById(R.id.coupon_screen_layout);
        couponScreenAllLayout = (LinearLayout) findViewById(R.id.coupon_screen_all_layout);
        final ImageView upAndDown = (ImageView) findViewById(R.id.up_and_down);
        chicoeAll = (ImageView) findViewById(R.id.chicoe_all);
        couponScreenList = (ListView) findViewById(R.id.coupon_screen_list);
        couponScreenText = (TextView) findViewById(R.id.coupon_screen_text);
        couponScreenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the header flips the drop-down between open and closed, keeping the
                // list, the "all" row and the arrow icon in step.
                isOpen = !isOpen;
                couponScreenList.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                couponScreenAllLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                upAndDown.setImageResource(isOpen ? R.mipmap.icon_open_up : R.mipmap.icon_open_down);
            }
        });
        couponScreenAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chicoeAll.setVisibility(View.VISIBLE);
                couponScreenText.setText("全部");
                if (placeModel != null && placeModel.size() != 0) {
                    // A fresh array is all false, so no place shows a check mark and later paging
                    // takes the unfiltered branch with place id 0.
                    isSelect = new boolean[placeModel.size()];
                }
                if (couponScreenAfapter != null) {
                    couponScreenAfapter.notifyDataSetChanged();
                }
                // The cursor must restart at 0 before the unfiltered first page is loaded, or the
                // new list would begin where the old filter stopped.
                lastTime = 0;
                PlaceApi.PlaceMyCoupons(asyncHttpClient, new MyActivityListHandler(), 0, 0L);
            }
        });
        // The place list is requested once at start-up. Until it arrives, isSelect stays null and
        // every request is unfiltered.
        PlaceApi.couponsPlace(asyncHttpClient, new CouponHandler());
    }

    @Override
    public int getItemView() {
        return R.layout.item_discount;
    }

    @Override
    public void getDate() {
        if (type == 1) {
            // In type 1 the list is taken straight from the intent, so no request is made and the
            // cursor is not used.
            super.list = myDiscountModelList;
            activityList.setAdapter(super.mAdapter);
        } else {
            // A null or empty isSelect means no place list is known yet, so the request is
            // unfiltered and starts from the 0L cursor.
            lastTime = 0;
            if (isSelect == null || isSelect.length == 0) {
                PlaceApi.PlaceMyCoupons(asyncHttpClient, new MyActivityListHandler(), 0, 0L);
            } else {
                // The selected flag is checked before placeId is used, because placeId keeps its
                // last value after "all" clears the selection.
                if (isSelect[selectPosition]) {
                    PlaceApi.PlaceMyCoupons(asyncHttpClient, new MyActivityListHandler(), placeId, 0L);
                } else {
                    PlaceApi.PlaceMyCoupons(asyncHttpClient, new MyActivityListHandler(), 0, 0L);
                }
            }
        }
    }

    @Override
    public void getMoreDate() {
        // Type 1 has no further pages, so it makes no request at all.
        if (type != 1) {
            if (isSelect == null || isSelect.length == 0) {
                PlaceApi.PlaceMyCoupons(asyncHttpClient, new MyActivityListHandler(), 0, lastTime);
            } else {
                if (isSelect[selectPosition]) {
                    PlaceApi.PlaceMyCoupons(asyncHttpClient, new MyActivityListHandler(), placeId, lastTime);
                } else {
                    PlaceApi.PlaceMyCoupons(asyncHttpClient, new MyActivityListHandler(), 0, lastTime);
                }
            }
        }
    }

    @Override
    public void setConvertView(View convertView, PlaceNewDiscountModel model) {
        LinearLayout discountBg = (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_bg);
        ImageView discountLogo = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_logo);
        TextView discountRemark = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_remark);
        TextView discountFullMoney = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_fullMoney);
        TextView discountActualmoney = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_actualmoney);
        TextView discountTypename = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_typename);
        TextView discountStock = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_stock);
        TextView timeTerm = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.timeterm);
        TextView discountReceive = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_receive);
        LinearLayout layout = (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_isreceive);
        LinearLayout discountLayout = (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.discount_layout);
        TextView timezone = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.timezone);
        // Types 1 to 3 set their own background and label. Any other type, including 4, gets the
        // plain coupon background and the label "红包", as the place's coupon list shows them.
        switch (model.type) {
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
        // Gift coupons (type 3) show the food's icon; every other type shows the logo of the place
        // the coupon belongs to.
        PicassoUtil.load(this, discountLogo, model.type == 3 ? model.foodIcon : model.place.logo);
        discountRemark.setText(model.title);
        discountActualmoney.setText(model.useMsg);
        // Type 4 shows its red-packet amount with "元" appended, for example 5 becomes "5元". All
        // other types show the prepared values text.
        discountFullMoney.setText(model.type == 4 ? model.redBagMoney + "元" : model.values);
        discountStock.setVisibility(View.GONE);
        timeTerm.setText(model.passDate);
        timezone.setText(model.useTimeLimit);
        discountReceive.setText("可使用");
        // The cursor follows the smallest lastTime among the rows bound so far. For example, rows
        // with 500, 300 and 400 take it from 0 to 500, then to 300, where it stays. Only rows that
        // have actually been shown affect the next page request.
        if (lastTime == 0 || lastTime > model.lastTime) {
            lastTime = model.lastTime;
        }
    }

    @Override
    public void itemOnClick(PlaceNewDiscountModel placeNewDiscountModel) {
        // A coupon is returned only when the screen was opened with a list to choose from. The
        // caller gets result code 1 with the coupon under "coupon".
        if (myDiscountModelList != null && myDiscountModelList.size() > 0) {
            setResult(1, new Intent(PersonCouponActivity.this, ShopCarActivity.class).putExtra("coupon", placeNewDiscountModel));
            finish();
        }
    }

    @Override
    public boolean AllowRefresh() {
        // Pull-to-refresh is off in type 1, because the list comes from the intent and there is
        // nothing to reload.
        return type != 1;
    }

    @Override
    public boolean isLastRow() {
        // The list asks for more rows only in the server-backed mode; in type 1 it never loads
        // further pages.
        return type != 1;
    }

    /**
     * Lists the places that can filter the coupons. It reads isSelect, which CouponHandler creates
     * with the same length as this list, so a row position is also an index into isSelect.
     */
    private class CouponScreenAdapter extends BaseAdapter {
        List<PlaceModel> placeModelList;

        public CouponScreenAdapter(List<PlaceModel> placeModelList) {
            this.placeModelList = placeModelList;
        }

        @Override
        public int getCount() {
            return placeModelList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the place. Callers must look the place up in
            // placeModelList.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(PersonCouponActivity.this).inflate(R.layout.item_coupon_screen, null);
            }
            TextView personageCouponPlaceName = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.personage_coupon_place_name);
            ImageView personageCouponPlaceNameImg = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.personage_coupon_place_name_img);
            personageCouponPlaceName.setText(placeModelList.get(position).placeName);
            // Only the selected place shows its check mark; all others are hidden.
            personageCouponPlaceNameImg.setVisibility(isSelect[position] ? View.VISIBLE : View.GONE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition = position;
                    // selectPosition and placeId are saved so that getDate and getMoreDate keep
                    // using this place filter.
                    placeId = placeModelList.get(position).placeId;
                    chicoeAll.setVisibility(View.GONE);
                    lastTime = 0;
                    PlaceApi.PlaceMyCoupons(asyncHttpClient, new MyActivityListHandler(), placeModelList.get(position).placeId, 0l);
                    // Clears every other flag so that exactly one place stays selected.
                    for (int i = 0; i < isSelect.length; i++) {
                        if (i == position) {
                            isSelect[i] = true;
                        } else {
                            isSelect[i] = false;
                        }
                    }
                    isSelect[position] = true;
                    // Redraws the rows so that the check mark moves to the tapped place.
                    notifyDataSetChanged();
                    couponScreenText.setText(placeModelList.get(position).placeName);
                }
            });
            return convertView;
        }
    }

    /**
     * 获取当前用户优惠券的参与商家
     */
    private class CouponHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object obj) {
            if (obj != null) {
                // The same place list backs the new adapter and sizes isSelect, keeping their
                // positions aligned. Any earlier selection is dropped.
                placeModel = (List<PlaceModel>) obj;
                isSelect = new boolean[placeModel.size()];
                couponScreenAfapter = new CouponScreenAdapter(placeModel);
                couponScreenList.setAdapter(couponScreenAfapter);
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            showString(PersonCouponActivity.this, msg);
        }
    }
}
