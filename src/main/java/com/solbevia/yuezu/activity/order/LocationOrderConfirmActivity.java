/*
 * Shows a confirmation screen for a seat booking built from Intent extras, and lets the user pay,
 * pay later, or delete the booking. onCreate reads the passed models, binds every view, and fills
 * the venue, seat, adviser, ladies, gift and pre-ordered drink sections, hiding each section whose
 * data is absent. The grids are fed by inner adapters that read activity fields and the shared
 * static lists MenuUtils.goodsModelList and LoginUtil.userId, each capped at a few cells. Pay and
 * delete requests share one AsyncHttpClient and go to MoneyPayHandler, which branches on the
 * request action code. Leaving through pay-later or a zero-total confirm sets result code 5 before
 * finishing.
 */
package com.solbevia.yuezu.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.api.LocationApi;
import com.solbevia.yuezu.api.PayApi;
import com.solbevia.yuezu.model.AdviserModel;
import com.solbevia.yuezu.model.GoodsModel;
import com.solbevia.yuezu.model.LadiesModel;
import com.solbevia.yuezu.model.LocateOrederSuccModel;
import com.solbevia.yuezu.model.PlaceLocateModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.model.PositionModel;
import com.solbevia.yuezu.model.UserCardOrderModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.VipRechargePopupWindow;
import com.solbevia.yuezu.utils.LoginUtil;
import com.solbevia.yuezu.utils.MenuUtils;
import com.solbevia.yuezu.utils.PayUtils;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;

public class LocationOrderConfirmActivity extends BaseActivity {

    /**
     * Filled from the "orderTime" extra and shown as text by string concatenation, so a missing
     * extra appears as the text "null".
     */
    public String orderTime;
    private CornerImageView orderPersonHeadimg;
    private GridView orderOrderWine;
    private GridView orderInviteLadiesGivegoods;
    /**
     * Holds the gift goods of a lady from beautyList; onCreate uses its nullness to decide whether
     * the gift-drink section and its toggle are shown.
     */
    private GoodsModel goodsModel;
    private TextView ordertime, orderPersonName, orderTitle, orderPersonPay,
            orderDistance, orderAddressAdviserName, orderContactsPersonAge,
            orderSiteName, orderSiteType, orderPaid, orderSeateName, orderSumMoney,
            ladiesWineSum, orderladiesMoney, orderWineSum, orderGoodsMoney, order_pay_state;
    private ImageView order, play, selfhelp, interaction, openDownImg, orderSiteMinlogo;
    private GridView orderAdviserGiveoods, orderInviteFriends, orderInviteLadies;
    private CornerImageView orderAdviserImg;
    /**
     * Optional extra; when it is null, the pay request falls back to orderNo for the booking
     * number.
     */
    public PlaceLocateModel placeLocateModel;
    /**
     * Required extra: totalMoney chooses the pay flow and the button text, locateNo is sent by
     * delete, and beautyMoney and goodsMoney fill the section totals.
     */
    public LocateOrederSuccModel locateOrederSuccModel;
    public PlaceModel placeModel;
    /**
     * Optional; a null adviser hides the whole adviser section, otherwise its user and giveGoods
     * feed that section and its adapter.
     */
    public AdviserModel adviserModel;
    /**
     * Replaced in onCreate by the "beautyList" extra, which must be non-null because its size is
     * read right away.
     */
    public List<LadiesModel> beautyList = new ArrayList<>();
    private LinearLayout orderLadiesLayout, orderInviteLadiesGivegoodsLayout,
            orderAdviserLayout, orderWineLayout, openDown, orderContactsPersonSex,
            locate_confirm_order_friends, orderWinePay, orderMoneyPay, orderMoneyLatePay;
    /**
     * False at start, meaning the gift list is expanded; each tap on openDown flips it.
     */
    private boolean openClick;
    /**
     * One client for both the delete and the pay requests; both report to a MoneyPayHandler.
     */
    private AsyncHttpClient mClient;
    private String orderNo;
    private PositionModel positionModel;
    private int type;
    private TextView seatTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locate_confirm_order);

        ActionBar.showBack(this, "返回");
        ActionBar.setTitle(this, "订位信息确认");

        mClient = new AsyncHttpClient();

        // The extras below come from the starting activity under these exact keys; placeModel,
        // positionModel and locateOrederSuccModel are dereferenced without checks, so they must be
        // present.
        orderNo = getIntent().getStringExtra("orderNo");
        locateOrederSuccModel = (LocateOrederSuccModel) getIntent().getSerializableExtra("locateOrederSuccModel");
        placeModel = (PlaceModel) getIntent().getSerializableExtra("placeModel");
        adviserModel = (AdviserModel) getIntent().getSerializableExtra("adviserModel");
        // Unchecked cast of a Serializable extra to a typed list; element types are not verified
        // here.
        beautyList = (List<LadiesModel>) getIntent().getSerializableExtra("beautyList");
        orderTime = getIntent().getStringExtra("orderTime");

        placeLocateModel = (PlaceLocateModel) getIntent().getSerializableExtra("PlaceLocateModel");
        positionModel = (PositionModel) getIntent().getSerializableExtra("positionModel");

        orderPersonHeadimg = (CornerImageView) findViewById(R.id.order_person_headimg);
        ordertime = (TextView) findViewById(R.id.order_time);
        orderPersonName = (TextView) findViewById(R.id.order_person_name);
        orderTitle = (TextView) findViewById(R.id.order_title);
        orderInviteFriends = (GridView) findViewById(R.id.order_invite_friends);

        orderSiteMinlogo = (ImageView) findViewById(R.id.order_site_minlogo);
        order = (ImageView) findViewById(R.id.order);
        selfhelp = (ImageView) findViewById(R.id.selfhelp);
        play = (ImageView) findViewById(R.id.play);
        interaction = (ImageView) findViewById(R.id.interaction);
        orderSiteName = (TextView) findViewById(R.id.order_site_name);
        orderPersonPay = (TextView) findViewById(R.id.order_person_pay);
        orderDistance = (TextView) findViewById(R.id.order_distance);

        orderAdviserImg = (CornerImageView) findViewById(R.id.order_adviser_img);
        orderAddressAdviserName = (TextView) findViewById(R.id.order_address_adviser_name);

        orderContactsPersonSex = (LinearLayout) findViewById(R.id.order_contacts_person_sex);
        orderContactsPersonAge = (TextView) findViewById(R.id.order_contacts_person_age);
        orderAdviserGiveoods = (GridView) findViewById(R.id.order_adviser_give_goods);
        orderInviteLadies = (GridView) findViewById(R.id.order_invite_ladies);
        orderInviteLadiesGivegoods = (GridView) findViewById(R.id.order_invite_ladies_givegoods);
        orderOrderWine = (GridView) findViewById(R.id.order_order_wine);
        orderInviteLadiesGivegoodsLayout = (LinearLayout) findViewById(R.id.order_invite_ladies_givegoods_layout);
        openDown = (LinearLayout) findViewById(R.id.open_down);
        orderAdviserLayout = (LinearLayout) findViewById(R.id.order_adviser_layout);
        orderLadiesLayout = (LinearLayout) findViewById(R.id.order_ladies_layout);
        orderWineLayout = (LinearLayout) findViewById(R.id.order_wine_layout);
        orderWinePay = (LinearLayout) findViewById(R.id.order_wine_pay);
        orderMoneyPay = (LinearLayout) findViewById(R.id.order_money_pay);
        orderSiteType = (TextView) findViewById(R.id.order_site_type);
        orderPaid = (TextView) findViewById(R.id.order_paid);
        orderSeateName = (TextView) findViewById(R.id.order_seate_name);
        seatTime = (TextView) findViewById(R.id.seat_time);
        orderSumMoney = (TextView) findViewById(R.id.order_sum_money);
        orderMoneyLatePay = (LinearLayout) findViewById(R.id.order_money_late_pay);
        openDownImg = (ImageView) findViewById(R.id.open_down_img);
        ladiesWineSum = (TextView) findViewById(R.id.ladies_wine_sum);
        orderladiesMoney = (TextView) findViewById(R.id.order_ladies_money);
        orderWineSum = (TextView) findViewById(R.id.order_wine_sum);
        orderGoodsMoney = (TextView) findViewById(R.id.order_goods_money);
        order_pay_state = (TextView) findViewById(R.id.order_pay_state);

        locate_confirm_order_friends = (LinearLayout) findViewById(R.id.locate_confirm_order_friends);

        // Delete sends the booking's locateNo; on success MoneyPayHandler's deletion case shows a
        // toast and closes the screen.
        ActionBar.setRightText(this, "删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationApi.placeLocateDel(mClient, new MoneyPayHandler(), locateOrederSuccModel.locateNo);
            }
        });

        orderMoneyPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A positive total opens the recharge popup, whose oneClick starts payment; a zero
                // or negative total just confirms and leaves.
                if (locateOrederSuccModel.totalMoney > 0) {
                    new VipRechargePopupWindow(LocationOrderConfirmActivity.this, v, locateOrederSuccModel.totalMoney) {
                        @Override
                        public void oneClick() {
                            // Uses placeLocateModel's locateNo when that extra was given,
                            // otherwise the "orderNo" extra, so one of them must identify the
                            // booking.
                            PayApi.LocateOrder(mClient, new MoneyPayHandler(), placeLocateModel == null ? orderNo : placeLocateModel.locateNo);
                        }
                    };
                } else {
                    // Result code 5 with an Intent naming LocatingInformationActivity is what the
                    // caller receives when the booking is confirmed without paying now.
                    setResult(5, new Intent(LocationOrderConfirmActivity.this, LocatingInformationActivity.class));
                    finish();
                }
            }
        });

        orderMoneyLatePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay-later takes the same exit as a zero-total confirm, so the caller cannot tell
                // the two apart by result code.
                setResult(5, new Intent(LocationOrderConfirmActivity.this, LocatingInformationActivity.class));
                finish();
            }
        });

        // With nothing to pay, the pay-later option is hidden and the pay button's label is
        // replaced, so one button remains to confirm.
        if (locateOrederSuccModel.totalMoney == 0) {
            orderMoneyLatePay.setVisibility(View.GONE);
            order_pay_state.setText("确定");
        }

        // The logged-in user is read from the stored object "LOGIN_PERSON.dat" and cast to
        // UserModel; it supplies the head image, name and title.
        PicassoUtil.load(this, orderPersonHeadimg, ((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).headImg);
        ordertime.setText("" + orderTime);
        orderPersonName.setText(((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).userName);
        orderTitle.setText(((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).userName + "已订位");
        orderInviteFriends.setAdapter(new InviteFriendsAdapter());

        if (placeModel.logo != null) {
            PicassoUtil.load(this, orderSiteMinlogo, placeModel.logo);
        }

        String[] businessArrayList = placeModel.businessArr;

        // All four feature icons start in their plain form, and the loop below switches each to
        // its pressed form only when the venue lists that feature.
        order.setImageResource(R.mipmap.icon_d30);
        play.setImageResource(R.mipmap.icon_b30);
        selfhelp.setImageResource(R.mipmap.icon_h30);
        interaction.setImageResource(R.mipmap.icon_hu30);

        if (businessArrayList != null) {
            for (int i = 0; i < businessArrayList.length; i++) {
                // Matching is by exact string equality on the whole entry, so an entry with other
                // spacing or quoting leaves its icon plain; repeated entries only set the same
                // icon again.
                if (businessArrayList[i].equals("{\"2001\":\"定位\"}")) {
                    order.setImageResource(R.mipmap.icon_d_press30);
                } else if (businessArrayList[i].equals("{\"2002\":\"直播\"}")) {
                    play.setImageResource(R.mipmap.icon_b_press30);
                } else if (businessArrayList[i].equals("{\"2003\":\"自助点单\"}")) {
                    selfhelp.setImageResource(R.mipmap.icon_h_press30);
                } else if (businessArrayList[i].equals("{\"2004\":\"互动\"}")) {
                    interaction.setImageResource(R.mipmap.icon_hu_press30);
                }
            }
        }

        orderPersonPay.setText("人均:￥" + placeModel.avgMoney);
        orderSiteName.setText(placeModel.placeName);
        orderDistance.setText(placeModel.distance + "km");
        // Seat type, seat name and minimum spend come from positionModel; minimum spend and total
        // are shown as bare numbers.
        orderSiteType.setText(positionModel.typeDesc);
        orderSeateName.setText(positionModel.seatsName);
        orderPaid.setText("" + positionModel.lowestMoney);
        orderSumMoney.setText("" + locateOrederSuccModel.totalMoney);

        if (adviserModel == null) {
            orderAdviserLayout.setVisibility(View.GONE);
        } else {
            orderAdviserLayout.setVisibility(View.VISIBLE);
            // The gift grid gets an adapter only when the adviser has gift goods; without one the
            // grid stays empty but the adviser section is still visible.
            if (adviserModel.giveGoods != null) {
                orderAdviserGiveoods.setAdapter(new orderAdviserGiveoodsAdapter());

            }

            PicassoUtil.load(this, orderAdviserImg, adviserModel.user.headImg);

            orderAddressAdviserName.setText(adviserModel.user.userName);
            // Sex code 1 picks the boy badge and colour; any other value, including 0, picks the
            // girl ones.
            orderContactsPersonSex.setBackground(adviserModel.user.sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_boy) : getResources().getDrawable(R.mipmap.icon_sex_girl));
            orderContactsPersonAge.setTextColor(adviserModel.user.sex == 1 ? getResources().getColor(R.color.sex_age_boy) : getResources().getColor(R.color.sex_age_girl));
            orderContactsPersonAge.setText("" + adviserModel.user.age);
        }

        // An empty ladies list hides the section; otherwise the ladies' drink total comes from
        // beautyMoney and at most five ladies are shown.
        if (beautyList.size() == 0) {
            orderLadiesLayout.setVisibility(View.GONE);
        } else {
            orderLadiesLayout.setVisibility(View.VISIBLE);
            ladiesWineSum.setText("美女酒水金额共:");
            orderladiesMoney.setText("￥" + locateOrederSuccModel.beautyMoney);
            orderInviteLadies.setAdapter(new InviteLadiesAdapter());
        }

        // Only ladies with a gift set goodsModel, so the gift-drink section below is shown when
        // any lady has a gift. For example, gifts on ladies 1 and 2 but none on lady 3 show it.
        for (LadiesModel ladiesModel : beautyList) {
            // Later ladies overwrite earlier ones, so goodsModel ends up as the gift of the last
            // lady who has one; only its nullness is used below.
            if (ladiesModel.giveGoods != null) {
                goodsModel = ladiesModel.giveGoods;
            }
        }

        // With no gift anywhere, the gift payment row, the gift grid and the expand arrow are all
        // hidden and openDown gets no click listener.
        if (goodsModel == null) {
            orderWinePay.setVisibility(View.GONE);
            orderInviteLadiesGivegoodsLayout.setVisibility(View.GONE);
            openDownImg.setVisibility(View.GONE);
        } else {
            orderWinePay.setVisibility(View.VISIBLE);
            openDownImg.setVisibility(View.VISIBLE);
            orderInviteLadiesGivegoodsLayout.setVisibility(View.VISIBLE);
            orderInviteLadiesGivegoods.setAdapter(new OrderLadiesWineAdapter());
            openDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trace: openClick starts false with the grid visible; first tap sets true and
                    // hides it, second tap sets false and shows it again.
                    openClick = !openClick;
                    orderInviteLadiesGivegoodsLayout.setVisibility(openClick ? View.GONE : View.VISIBLE);
                }
            });
        }

        // Pre-ordered drinks come from the static MenuUtils.goodsModelList rather than an extra,
        // so that list must already be filled before this screen opens.
        if (MenuUtils.goodsModelList.size() == 0) {
            orderWineLayout.setVisibility(View.GONE);
        } else {
            orderWineLayout.setVisibility(View.VISIBLE);
            orderWineSum.setText("预点酒水总额：");
            orderGoodsMoney.setText("￥" + locateOrederSuccModel.goodsMoney);
            orderOrderWine.setAdapter(new OrderWineAdapter());
        }
    }

    /**
     * Handles results of both the pay and the delete requests; the requestAction code tells which
     * request answered.
     */
    class MoneyPayHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            // Codes other than the two below are ignored on success.
            switch (requestAction) {
                // order payment
                case 10016003:
                    UserCardOrderModel userCardOrderModel = (UserCardOrderModel) data;
                    // The returned order data goes to PayUtils' WeiXinPay, then result code 5 is
                    // set; this activity itself is not finished here.
                    PayUtils.Initialize().WeiXinPay(LocationOrderConfirmActivity.this, userCardOrderModel);
                    setResult(5, new Intent(LocationOrderConfirmActivity.this, LocatingInformationActivity.class));
                    // Calls finish on the static VipRechargePopupWindow.content after payment
                    // starts.
                    VipRechargePopupWindow.content.finish();
                    break;
                // order deletion
                case 1141:
                    showString(LocationOrderConfirmActivity.this, "删除成功");
                    finish();
                    break;
            }

        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Any failure, from pay or delete, only shows the server message; the screen stays
            // open.
            showString(LocationOrderConfirmActivity.this, msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 with result code 1 rebuilds the friends grid so it rereads
        // LoginUtil.userId after another screen changed it.
        if (requestCode == 0 && resultCode == 1) {
            orderInviteFriends.setAdapter(new InviteFriendsAdapter());
        }
    }

    //  预点酒水
    class OrderWineAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Shows at most five drinks; for example, seven entries in goodsModelList give five
            // cells and four entries give four.
            return MenuUtils.goodsModelList.size() < 5 ? MenuUtils.goodsModelList.size() : 5;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than a model; getView reads the list directly by
            // position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflated with a null parent and reused when convertView is given; ViewHolderUtil
            // looks up the child views on the reused row.
            if (convertView == null)
                convertView = LayoutInflater.from(LocationOrderConfirmActivity.this).inflate(R.layout.item_order_wine, null);

            ImageView img = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.order_wine_img);
            TextView name = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.order_wine_name);
            TextView num = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.order_wine_num);
            name.setText(MenuUtils.goodsModelList.get(position).goodsName);
            // Quantity is prefixed with "*", so three bottles show as "*3" next to the name.
            num.setText("*" + MenuUtils.goodsModelList.get(position).num);
            return convertView;
        }
    }

    class OrderLadiesWineAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One cell per lady, up to five, not per gift; with three ladies where only the second
            // has a gift, three cells appear and two have no gift image or text.
            return beautyList.size() < 5 ? beautyList.size() : 5;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(LocationOrderConfirmActivity.this).inflate(R.layout.item_order_adviser_wine, null);

            ImageView img = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.order_adviser_give_goods_img);
            TextView name = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.order_adviser_wine_name);
            if (beautyList.get(position).giveGoods != null) {
                // The first image of the gift is used, and only when the image array is non-empty.
                if (beautyList.get(position).giveGoods.imgs.length != 0) {
                    PicassoUtil.load(LocationOrderConfirmActivity.this, img, beautyList.get(position).giveGoods.imgs[0]);
                }
            }
            if (beautyList.get(position).giveGoods != null) {
                // The "name*num" label is set only when the gift has a name and a non-zero
                // quantity.
                if (beautyList.get(position).giveGoods.goodsName != null && beautyList.get(position).giveGoods.num != 0) {
                    name.setText(beautyList.get(position).giveGoods.goodsName + "*" + beautyList.get(position).giveGoods.num);
                }
            }

            return convertView;
        }
    }

    //  美女信息
    private class InviteLadiesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Same cap of five as the gift grid, so both grids cover the same first ladies in the
            // same order.
            return beautyList.size() < 5 ? beautyList.size() : 5;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(LocationOrderConfirmActivity.this).inflate(R.layout.item_location_invite_friends, null);

            CornerImageView img = (CornerImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.invite_friends_img);
            ImageView sex = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.invite_friends_sex);
            TextView id = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.invite_friends_text);
            PicassoUtil.load(LocationOrderConfirmActivity.this, img, beautyList.get(position).user.headImg);
            // Sex code 1 gives the male icon; every other value gives the female icon.
            sex.setImageResource(beautyList.get(position).user.sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
            id.setText(beautyList.get(position).user.userName);
            return convertView;
        }
    }


    class InviteFriendsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Besides counting, an empty LoginUtil.userId hides the whole invited-friends section
            // each time the grid asks for its count.
            if (LoginUtil.userId.size() == 0) {
                locate_confirm_order_friends.setVisibility(View.GONE);
                return 0;
            } else {
                // Sizes up to four are shown in full and any larger size gives five cells; for
                // example, 3 gives 3 and 6 gives 5.
                return LoginUtil.userId.size() <= 4 ? LoginUtil.userId.size() : 5;
            }
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(LocationOrderConfirmActivity.this).inflate(R.layout.item_location_invite_friends, null);

            CornerImageView img = (CornerImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.invite_friends_img);
            ImageView sex = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.invite_friends_sex);
            TextView id = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.invite_friends_text);
            PicassoUtil.load(LocationOrderConfirmActivity.this, img, LoginUtil.userId.get(position).headImg);
            sex.setImageResource(LoginUtil.userId.get(position).sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
            id.setText(LoginUtil.userId.get(position).userName);
            return convertView;
        }
    }

    //  顾问赠送礼物
    private class orderAdviserGiveoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One cell per gift image, capped at four; for example, six images give four cells and
            // two give two.
            return adviserModel.giveGoods.imgs.length < 4 ? adviserModel.giveGoods.imgs.length : 4;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(LocationOrderConfirmActivity.this).inflate(R.layout.item_order_adviser_wine, null);

            ImageView img = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.order_adviser_give_goods_img);
            TextView name = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.order_adviser_wine_name);
            // Each cell shows a different image of the same gift, picked by position.
            PicassoUtil.load(LocationOrderConfirmActivity.this, img, adviserModel.giveGoods.imgs[position]);
            // Every cell repeats the same gift name and quantity, for example "name*2" under each
            // image.
            name.setText(adviserModel.giveGoods.goodsName + "*" + adviserModel.giveGoods.num);
            return convertView;
        }
    }
}
