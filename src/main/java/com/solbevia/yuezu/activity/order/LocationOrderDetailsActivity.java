/*
 * Shows the details of one seat reservation at a venue and lets the user pay for, cancel or delete
 * it. onCreate reads a PlaceLocateModel and an int state from the launching Intent. It fills the
 * header, venue and payment sections straight from that model, wires the action-bar and pay
 * buttons, and then requests the full detail by locate number. Every request shares one
 * AsyncHttpClient and reports to a new PlaceLocateHandler, which dispatches on the request action.
 * The detail response is stored and drives the goods, invitee, adviser and ladies grids, while the
 * delete, cancel and payment responses close the screen or start payment.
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
import com.solbevia.yuezu.activity.mainplace.PlaceHomeActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.activity.myself.PersonInPositionHistoryActivity;
import com.solbevia.yuezu.api.LocationApi;
import com.solbevia.yuezu.api.PayApi;
import com.solbevia.yuezu.model.GoodsModel;
import com.solbevia.yuezu.model.PlaceLocateModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.UserCardOrderModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.MyOnePopupWindow;
import com.solbevia.yuezu.popupwindow.VipRechargePopupWindow;
import com.solbevia.yuezu.utils.PayUtils;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolder;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Expects the Intent extras "PlaceLocateModel" (a serialized PlaceLocateModel) and "state".
 * onCreate reads the model's user and place fields directly. A state of -1 puts the screen in
 * delete mode; any other value puts it in cancel mode.
 */
public class LocationOrderDetailsActivity extends BaseActivity {

    private CornerImageView orderPersonHeadimg;
    private TextView ordertime;
    private TextView orderPersonName;
    private TextView orderTitle;
    private GridView orderInviteFriends;
    private ImageView orderSiteMinlogo;
    private ImageView order;
    private ImageView selfhelp;
    private ImageView play;
    private ImageView interaction;
    private TextView orderSiteName;
    private TextView orderPersonPay;
    private TextView orderAddress;
    private TextView orderDistance;
    private CornerImageView orderAdviserImg;
    private TextView orderAddressAdviserName;
    private LinearLayout orderContactsPersonSex;
    private TextView orderContactsPersonAge;
    private GridView orderAdviserGiveoods;
    private GridView orderInviteLadies;
    private GridView orderInviteLadiesGivegoods;
    private GridView orderOrderWine;
    private LinearLayout orderInviteLadiesGivegoodsLayout;
    private LinearLayout openDown;
    private LinearLayout orderAdviserLayout;
    private LinearLayout orderLadiesLayout;
    private LinearLayout orderWineLayout;
    private LinearLayout orderWinePay;
    private LinearLayout orderInviteFriendsLayout;
    private TextView orderSiteType;
    private TextView orderPaid;
    private TextView orderSumMoney;
    private TextView orderGoodsMoney;
    private TextView orderLadiesMoney;
    private View ladiesWineSplitline;
    private TextView orderPayState;
    private LinearLayout orderMoneyPay;
    private LinearLayout orderMoneyLatePay;
    private LinearLayout activity_locate_confirm_order;
    private LinearLayout locateConfirmOrderPlace;
    private TextView seatTime;
    private LinearLayout bottomPayLayout;
    /**
     * Copy of the "state" extra, 0 when the extra is absent; it is only ever compared with -1.
     */
    private int state;
    /**
     * Model returned by the detail request, null until that response arrives. InviteLadiesAdapter
     * and InviteFriendsAdapter read its lists on every getCount and getView call.
     */
    private PlaceLocateModel thisplaceLocateModel;
    private AsyncHttpClient asyncHttpClient;
    /**
     * Model passed in by the caller. It fills the header and payment section before any network
     * call, and its locateNo identifies the reservation in every request this screen sends.
     */
    public PlaceLocateModel placeLocateModel;
    /**
     * Set from the detail response and also handed to OrderLadiesWineAdapter, which keeps its own
     * reference to the same list.
     */
    private List<GoodsModel> ladiesWinelist;
    private List<GoodsModel> Winelist;
    /**
     * Built fresh for each detail response from the adviser's two optional gift goods, so it holds
     * zero, one or two entries.
     */
    private List<GoodsModel> AdviserGoodList;
    /**
     * Starts false, so the first tap on openDown hides the ladies' gift panel and the second tap
     * shows it again.
     */
    private boolean openClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locate_confirm_order);
        ActionBar.showBack(this, "返回");
        ActionBar.setTitle(this, "订位详情");
        // One client is shared by the detail, delete, cancel and payment requests this screen
        // sends.
        asyncHttpClient = new AsyncHttpClient();
        placeLocateModel = (PlaceLocateModel) getIntent().getSerializableExtra("PlaceLocateModel");
        state = getIntent().getIntExtra("state", 0);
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
        orderAddress = (TextView) findViewById(R.id.order_address);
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
        orderInviteFriendsLayout = (LinearLayout) findViewById(R.id.order_invite_friends_layout);
        orderSiteType = (TextView) findViewById(R.id.order_site_type);
        orderPaid = (TextView) findViewById(R.id.order_paid);
        orderSumMoney = (TextView) findViewById(R.id.order_sum_money);
        orderGoodsMoney = (TextView) findViewById(R.id.order_goods_money);
        orderLadiesMoney = (TextView) findViewById(R.id.order_ladies_money);
        ladiesWineSplitline = findViewById(R.id.ladies_wine_splitline);
        orderPayState = (TextView) findViewById(R.id.order_pay_state);
        orderMoneyPay = (LinearLayout) findViewById(R.id.order_money_pay);
        orderMoneyLatePay = (LinearLayout) findViewById(R.id.order_money_late_pay);
        activity_locate_confirm_order = (LinearLayout) findViewById(R.id.activity_locate_confirm_order);
        locateConfirmOrderPlace = (LinearLayout) findViewById(R.id.locate_confirm_order_place);
        locateConfirmOrderPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the venue block opens the venue's home page, passing the place object
                // under the "placeModel" extra.
                startActivity(new Intent(LocationOrderDetailsActivity.this, PlaceHomeActivity.class).putExtra("placeModel", placeLocateModel.place));
            }
        });
        seatTime = (TextView) findViewById(R.id.seat_time);
        bottomPayLayout = (LinearLayout) findViewById(R.id.bottom_pay_layout);
        // In delete mode the bottom pay area is removed and the action-bar button deletes the
        // record; otherwise the button cancels the reservation.
        if (state == -1) {
            bottomPayLayout.setVisibility(View.GONE);
            ActionBar.setRightText(this, "删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MyOnePopupWindow(LocationOrderDetailsActivity.this, activity_locate_confirm_order, "删除房台定位信息", "确定") {
                        @Override
                        public void oneClickListener() {
                            // The request sits inside oneClickListener, so it is sent only when
                            // the popup invokes that callback. Its response arrives as the delete
                            // action handled in PlaceLocateHandler.
                            LocationApi.placeLocateDel(asyncHttpClient, new PlaceLocateHandler(), placeLocateModel.locateNo);
                        }
                    };
                }
            });

        } else {
            ActionBar.setRightText(this, "退订", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MyOnePopupWindow(LocationOrderDetailsActivity.this, activity_locate_confirm_order, "确定退订该房台", "确定") {
                        @Override
                        public void oneClickListener() {
                            // Cancels by locate number with a fixed reason text; the outcome comes
                            // back as a SuccModel in the cancel case of PlaceLocateHandler.
                            LocationApi.placeLocateExit(asyncHttpClient, new PlaceLocateHandler(), placeLocateModel.locateNo, "Android用户直接退订");
                        }
                    };
                }
            });
        }
        PicassoUtil.load(this, orderPersonHeadimg, placeLocateModel.user.headImg);
        // Concatenating with "" turns the value into text whatever its type; a null value shows as
        // "null".
        ordertime.setText(placeLocateModel.arriveDate + "");
        orderTitle.setText(placeLocateModel.user.userName + "已订位");
        // The seat type description and seat name are joined with no separator.
        orderSiteType.setText(placeLocateModel.seatTypeDesc + placeLocateModel.seatName);
        orderPaid.setText(placeLocateModel.lowestMoney + "");
        if (placeLocateModel.place.logo != null) {
            PicassoUtil.load(this, orderSiteMinlogo, placeLocateModel.place.logo);
        }
        String[] businessArrayList = placeLocateModel.place.businessArr;
        // All four feature icons are first reset to their plain versions, so after the loop only
        // the features listed by the venue appear pressed.
        order.setImageResource(R.mipmap.icon_d30);
        play.setImageResource(R.mipmap.icon_b30);
        selfhelp.setImageResource(R.mipmap.icon_h30);
        interaction.setImageResource(R.mipmap.icon_hu30);
        if (businessArrayList != null) {
            for (int i = 0; i < businessArrayList.length; i++) {
                // Each business entry must equal one of these exact JSON-like strings; entries
                // that differ in any character, spacing included, leave the icons unchanged.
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
        orderPersonPay.setText("人均:￥" + placeLocateModel.place.avgMoney);
        orderSiteName.setText(placeLocateModel.place.placeName);
        orderAddress.setText(placeLocateModel.place.streetAddr);
        orderDistance.setText(placeLocateModel.place.distance + "km");
        orderSumMoney.setText(placeLocateModel.totalMoney + "");
        // The late-pay row is always hidden here, and nothing else in this class shows it again.
        orderMoneyLatePay.setVisibility(View.GONE);
        // The pay button text depends on the pair (state, payState). For state 1 with payState 2
        // or 3 the order is payable; state 1 with payState 1 is paid; state -1 with payState 2 is
        // expired. Any other pair keeps the layout's default text and attaches no click listener.
        if (placeLocateModel.state == 1 && (placeLocateModel.payState == 2 || placeLocateModel.payState == 3)) {
            // Example: state 1, payState 3, totalMoney 0 shows the no-payment text, and no
            // listener is attached to orderMoneyPay.
            if (placeLocateModel.totalMoney == 0) {
                orderPayState.setText("无需支付");
                orderPayState.setClickable(false);
            } else {
                orderPayState.setText("确认支付");

                // The listener goes on the whole orderMoneyPay row, not on the text view. Tapping
                // it opens a confirmation popup that shows totalMoney.
                orderMoneyPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new VipRechargePopupWindow(LocationOrderDetailsActivity.this, v, placeLocateModel.totalMoney) {
                            @Override
                            public void oneClick() {
                                // Confirming creates a payment order. The response comes back as
                                // the payment case, where the returned UserCardOrderModel is
                                // passed to PayUtils.
                                PayApi.LocateOrder(asyncHttpClient, new PlaceLocateHandler(), placeLocateModel.locateNo);
                            }
                        };
                    }
                });
            }
        } else if (placeLocateModel.state == 1 && placeLocateModel.payState == 1) {
            orderPayState.setText("已完成支付");
            // Paid and expired orders get a gray button and no click listener.
            orderMoneyPay.setBackgroundColor(getResources().getColor(R.color.gray));

        } else if (placeLocateModel.state == -1 && placeLocateModel.payState == 2) {
            orderMoneyPay.setBackgroundColor(getResources().getColor(R.color.gray));
            orderPayState.setText("已失效");

        }

        // The detail request goes last, once the header is already filled from the passed-in
        // model. Its response fills the sections that depend on the server's lists.
        LocationApi.placeLocateDetail(asyncHttpClient, new PlaceLocateHandler(), placeLocateModel.locateNo);
    }


    /**
     * One handler class serves every request on this screen, telling responses apart by
     * requestAction. A null data payload is treated as an error: the login-required message opens
     * LoginActivity, and any other message is shown as a toast.
     */
    private class PlaceLocateHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            if (data != null) {
                switch (requestAction) {
                    // locate detail
                    case 1121:
                        // Stores the detail model first, because the adapters created below read
                        // their lists from it.
                        thisplaceLocateModel = (PlaceLocateModel) data;
                        ladiesWinelist = thisplaceLocateModel.beautyGoodsList;
                        Winelist = thisplaceLocateModel.reservedGoodsList;
                        // An empty or missing reserved-goods list hides both the goods grid and
                        // its payment row.
                        if (Winelist == null || Winelist.size() == 0) {
                            orderWinePay.setVisibility(View.GONE);
                            orderWineLayout.setVisibility(View.GONE);
                        } else {
                            orderWineLayout.setVisibility(View.VISIBLE);
                            orderOrderWine.setAdapter(new OrderWineAdapter(Winelist));
                            orderGoodsMoney.setText(placeLocateModel.goodsMoney + "");
                        }
                        // Without gift goods for the ladies, the expand toggle, the gift panel and
                        // the divider above it are all hidden.
                        if (ladiesWinelist == null || ladiesWinelist.size() == 0) {
                            openDown.setVisibility(View.GONE);
                            orderInviteLadiesGivegoodsLayout.setVisibility(View.GONE);
                            ladiesWineSplitline.setVisibility(View.GONE);
                        } else {
                            // Visibility set here can be overridden further down, because
                            // orderLadiesLayout is hidden again when beautyList is empty.
                            orderLadiesLayout.setVisibility(View.VISIBLE);
                            orderInviteLadiesGivegoods.setAdapter(new OrderLadiesWineAdapter(ladiesWinelist));
                            orderLadiesMoney.setText("￥" + placeLocateModel.beautyMoney + "元");
                            openDown.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openClick = !openClick;
                                    // The tap flips openClick and derives visibility from it: true
                                    // hides the panel, false shows it.
                                    orderInviteLadiesGivegoodsLayout.setVisibility(openClick ? View.GONE : View.VISIBLE);
                                }
                            });
                        }
                        // The friends section is hidden when no one was invited; otherwise
                        // InviteFriendsAdapter shows at most four of them.
                        if (thisplaceLocateModel.inviteList.size() == 0) {
                            orderInviteFriendsLayout.setVisibility(View.GONE);
                        } else {
                            orderInviteFriends.setAdapter(new InviteFriendsAdapter());
                        }
                        if (thisplaceLocateModel.adviser == null) {
                            orderAdviserLayout.setVisibility(View.GONE);
                        } else {
                            orderAdviserLayout.setVisibility(View.VISIBLE);
                            PicassoUtil.load(LocationOrderDetailsActivity.this, orderAdviserImg, thisplaceLocateModel.adviser.user.headImg);
                            orderAddressAdviserName.setText(thisplaceLocateModel.adviser.user.userName);
                            // A sex value of 1 selects the boy badge and text colour. Any other
                            // value, including 0, selects the girl variants.
                            orderContactsPersonSex.setBackground(thisplaceLocateModel.adviser.user.sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_boy) : getResources().getDrawable(R.mipmap.icon_sex_girl));
                            orderContactsPersonAge.setTextColor(thisplaceLocateModel.adviser.user.sex == 1 ? getResources().getColor(R.color.sex_age_boy) : getResources().getColor(R.color.sex_age_girl));
                            orderContactsPersonAge.setText(thisplaceLocateModel.adviser.user.age + "");
                            // Only non-null gift goods are added, so the grid shows one cell per
                            // gift the adviser actually gives.
                            AdviserGoodList = new ArrayList<>();
                            if (thisplaceLocateModel.adviser.giveGoods != null)
                                AdviserGoodList.add(thisplaceLocateModel.adviser.giveGoods);
                            if (thisplaceLocateModel.adviser.consumeGiveGoods != null)
                                AdviserGoodList.add(thisplaceLocateModel.adviser.consumeGiveGoods);
                            if (AdviserGoodList != null && AdviserGoodList.size() != 0) {
                                orderAdviserGiveoods.setAdapter(new orderAdviserGiveoodsAdapter());
                            }
                        }

                        // Checked last so that it decides orderLadiesLayout's final visibility for
                        // this response.
                        if (thisplaceLocateModel.beautyList==null||thisplaceLocateModel.beautyList.size()==0){
                            orderLadiesLayout.setVisibility(View.GONE);
                        }else {
                            orderLadiesLayout.setVisibility(View.VISIBLE);
                            orderInviteLadies.setAdapter(new InviteLadiesAdapter());
                        }

                        break;
                    // locate deleted
                    case 1141:
                        showString(LocationOrderDetailsActivity.this, "删除成功");
                        // The delete result is reported to the caller with result code 1 before
                        // the screen closes.
                        setResult(1, new Intent(LocationOrderDetailsActivity.this, PersonInPositionHistoryActivity.class));
                        finish();
                        break;
                    // locate cancelled
                    case 1140:
                        SuccModel succModels = (SuccModel) data;
                        // The cancel response can arrive with data but succ false; the server
                        // message is then shown and the screen stays open.
                        if (succModels.succ) {
                            showString(LocationOrderDetailsActivity.this, "退订成功");
                            // A successful cancel reports result code 2 to the caller and closes
                            // the screen.
                            setResult(2, new Intent(LocationOrderDetailsActivity.this, PlaceOrderActivity.class));
                            finish();
                        } else {
                            showString(LocationOrderDetailsActivity.this, msg);
                        }
                        break;
                    // payment order created
                    case 10016003:
                        UserCardOrderModel userCardOrderModel = (UserCardOrderModel) data;
                        // The payment order from the confirm-pay flow is handed to PayUtils to
                        // start the WeChat payment.
                        PayUtils.Initialize().WeiXinPay(LocationOrderDetailsActivity.this, userCardOrderModel);
                        break;
                }
            } else if (msg.equals("请先登陆")) {
                startActivity(new Intent(LocationOrderDetailsActivity.this, LoginActivity.class));
            } else {
                showString(LocationOrderDetailsActivity.this, msg);
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Failures use the same message handling as a success without data.
            if (msg.equals("请先登陆")) {
                startActivity(new Intent(LocationOrderDetailsActivity.this, LoginActivity.class));
            } else {
                showString(LocationOrderDetailsActivity.this, msg);
            }
        }
    }

    /**
     * Shows the invited ladies from the detail model, one cell per person with head image, sex
     * icon and name.
     */
    private class InviteLadiesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Caps the grid at five cells: with 7 ladies, positions 0 to 4 are shown and the rest
            // are skipped.
            return thisplaceLocateModel.beautyList.size() < 5 ? thisplaceLocateModel.beautyList.size() : 5;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the model; callers needing the item must index
            // beautyList themselves.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused as is; only a missing one is inflated, and every field is
            // then rebound below.
            if (convertView == null) {
                convertView = LayoutInflater.from(LocationOrderDetailsActivity.this).inflate(R.layout.item_location_invite_friends, null);
            }
            CornerImageView inviteFriendsImg = ViewHolderUtil.ViewHolder.get(convertView, R.id.invite_friends_img);
            ImageView inviteFriendsSex = ViewHolderUtil.ViewHolder.get(convertView, R.id.invite_friends_sex);
            TextView inviteFriendsText = ViewHolderUtil.ViewHolder.get(convertView, R.id.invite_friends_text);
            PicassoUtil.load(LocationOrderDetailsActivity.this,inviteFriendsImg,thisplaceLocateModel.beautyList.get(position).user.headImg);
            // A sex value of 1 selects the male icon; any other value selects the female icon.
            inviteFriendsSex.setImageResource(thisplaceLocateModel.beautyList.get(position).user.sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
            inviteFriendsText.setText(thisplaceLocateModel.beautyList.get(position).user.userName);
            return convertView;
        }
    }
    /**
     * Shows the adviser's gift goods from AdviserGoodList, which must be built before this adapter
     * is attached.
     */
    private class orderAdviserGiveoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Shows every gift with no cap, which in practice means at most two cells.
            return AdviserGoodList.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(LocationOrderDetailsActivity.this).inflate(R.layout.item_order_adviser_wine, null);
            }

            ImageView orderAdviserWineImg = ViewHolder.get(convertView, R.id.order_adviser_give_goods_img);
            TextView orderAdviserWineName = ViewHolder.get(convertView, R.id.order_adviser_wine_name);
            // Loads only the first image, and only when the image array is non-empty and the
            // layout has the image view. Otherwise the cell keeps whatever image it already shows.
            if (AdviserGoodList.get(position).imgs != null && orderAdviserWineImg != null&&AdviserGoodList.get(position).imgs.length!=0) {
                PicassoUtil.load(LocationOrderDetailsActivity.this, orderAdviserWineImg, AdviserGoodList.get(position).imgs[0]);

            }
            // Shows the goods name and quantity joined by "*", for example a quantity of 2 gives
            // "name*2".
            orderAdviserWineName.setText(AdviserGoodList.get(position).goodsName + "*" + AdviserGoodList.get(position).num);
            return convertView;
        }
    }

    /**
     * Shows invited friends from the detail model's inviteList, using the same cell layout as the
     * ladies grid.
     */
    class InviteFriendsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Caps the grid at four cells: with 6 invitees only positions 0 to 3 are shown.
            return thisplaceLocateModel.inviteList.size() < 4 ? thisplaceLocateModel.inviteList.size() : 4;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(LocationOrderDetailsActivity.this).inflate(R.layout.item_location_invite_friends, null);
            }
            CornerImageView inviteFriendsImg = ViewHolderUtil.ViewHolder.get(convertView, R.id.invite_friends_img);
            ImageView inviteFriendsSex = ViewHolderUtil.ViewHolder.get(convertView, R.id.invite_friends_sex);
            TextView inviteFriendsText = ViewHolderUtil.ViewHolder.get(convertView, R.id.invite_friends_text);
            // An invite without a user leaves the cell unbound. A recycled view can then still
            // show the previous person's data.
            if (thisplaceLocateModel.inviteList.get(position).user != null) {
                PicassoUtil.load(LocationOrderDetailsActivity.this, inviteFriendsImg, thisplaceLocateModel.inviteList.get(position).user.headImg);
                inviteFriendsSex.setImageResource(thisplaceLocateModel.inviteList.get(position).user.sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
                inviteFriendsText.setText(thisplaceLocateModel.inviteList.get(position).user.userName);
            }
            return convertView;
        }
    }

    /**
     * Shows gift goods for the ladies from the list passed in, at most five cells.
     */
    class OrderLadiesWineAdapter extends BaseAdapter {
        List<GoodsModel> ladiesWinelist;

        public OrderLadiesWineAdapter(List<GoodsModel> goodsModels) {
            this.ladiesWinelist = goodsModels;
        }

        @Override
        public int getCount() {
            // With 8 gift goods, getCount returns 5, so only the first five are displayed.
            return ladiesWinelist.size() < 5 ? ladiesWinelist.size() : 5;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(LocationOrderDetailsActivity.this).inflate(R.layout.item_order_adviser_wine, null);
            }

            ImageView orderAdviserWineImg = ViewHolderUtil.ViewHolder.get(convertView, R.id.order_adviser_give_goods_img);
            TextView orderAdviserWineName = ViewHolderUtil.ViewHolder.get(convertView, R.id.order_adviser_wine_name);
            // Only the first image of each goods item is loaded; with no images, the image view is
            // left as it was.
            if (ladiesWinelist.get(position).imgs != null && ladiesWinelist.get(position).imgs.length != 0) {
                PicassoUtil.load(LocationOrderDetailsActivity.this, orderAdviserWineImg, ladiesWinelist.get(position).imgs[0]);
            }
            orderAdviserWineName.setText(ladiesWinelist.get(position).goodsName + "*" + ladiesWinelist.get(position).num);
            return convertView;
        }
    }

    /**
     * Shows the reserved goods from the list passed in, with name and quantity in separate text
     * views.
     */
    class OrderWineAdapter extends BaseAdapter {
        List<GoodsModel> Winelist;

        public OrderWineAdapter(List<GoodsModel> goodsModels) {
            this.Winelist = goodsModels;
        }


        @Override
        public int getCount() {
            // Caps the grid at five cells, as the ladies' gift adapter does.
            return Winelist.size() < 5 ? Winelist.size() : 5;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(LocationOrderDetailsActivity.this).inflate(R.layout.item_order_wine, null);
            }
            ImageView orderWineImg = ViewHolderUtil.ViewHolder.get(convertView, R.id.order_wine_img);
            TextView orderWineName = ViewHolderUtil.ViewHolder.get(convertView, R.id.order_wine_name);
            TextView orderWineNum = ViewHolderUtil.ViewHolder.get(convertView, R.id.order_wine_num);
            if (Winelist.get(position).imgs != null && Winelist.get(position).imgs.length != 0) {
                PicassoUtil.load(LocationOrderDetailsActivity.this, orderWineImg, Winelist.get(position).imgs[0]);
            }
            orderWineName.setText(Winelist.get(position).goodsName);
            // The quantity gets a leading "*", so a quantity of 3 reads "*3".
            orderWineNum.setText("*" + Winelist.get(position).num);
            return convertView;
        }
    }
}
