/*
 * Shows the cart kept in the static list MenuUtils.menuWebModels for one seat, applies a coupon,
 * and drives payment through ZiZhuApi. onCreate splits the cart into single items and sets (isGang
 * 1), writes it back with single items first, binds ShopCarAdapter to that shared list and asks
 * for coupons. Each request gets a new MyShopCarHandler, whose onSuccess switches on the request
 * action to set couponsId and money or to take payment one step further. The pay button opens
 * VipRechargePopupWindow, whose choice sets payChannel before submit; the submit answer then reads
 * payChannel to pick zero-amount, WeChat or password payment. A successful payment ends with
 * setResult(1) and finish().
 */
package com.solbevia.yuezu.activity.selfhelp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.api.ZiZhuApi;
import com.solbevia.yuezu.fragment.selfhelp.FragmentMenuOne;
import com.solbevia.yuezu.model.ExtModer;
import com.solbevia.yuezu.model.MenuIsPayWebModel;
import com.solbevia.yuezu.model.MenuWebModel;
import com.solbevia.yuezu.model.PayCouponsModel;
import com.solbevia.yuezu.model.PayDiscountModel;
import com.solbevia.yuezu.model.PlaceLocateModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.UserCardOrderModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.HyPasswordPopupWindow;
import com.solbevia.yuezu.popupwindow.MyConfirmWindow;
import com.solbevia.yuezu.popupwindow.VipRechargePopupWindow;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.DensityUtil;
import com.solbevia.yuezu.utils.MenuUtils;
import com.solbevia.yuezu.utils.PayUtils;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.loopj.android.http.AsyncHttpClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseActivity, from which it inherits showString and the MyBroadcastPayType hook
 * overridden below.
 */
public class ShopCarWebActivity extends BaseActivity {

    /**
     * One client is shared by every request this screen sends.
     */
    private AsyncHttpClient mClient = new AsyncHttpClient();

    @Bind(R.id.shopcar_money)
    TextView shopcarMoney;
    @Bind(R.id.shopcar_listview)
    SwipeMenuListView shopcarListview;
    @Bind(R.id.shopcar_linear)
    LinearLayout shopcarLinear;
    @Bind(R.id.shopcar_ftxx)
    TextView shopcarFtxx;
    @Bind(R.id.shopcar_yhjxx)
    TextView shopcarYhjxx;
    private PlaceLocateModel placeLocateModel; //座位信息
    private ShopCarAdapter mAdapter = new ShopCarAdapter();

    /**
     * Usable coupons from the latest coupon answer. It stays null until that answer arrives, and
     * it is the list handed to PlaceCouponActivity.
     */
    private List<PayDiscountModel> PayDiscountModelList;
    /**
     * Set to "WX" or "HY" by a payment-popup callback just before submit; the 10011002 handler
     * branches on it.
     */
    private String payChannel;
    private int cardId;
    /**
     * recordId of the coupon in use, sent with submit.
     */
    private int couponsId;
    /**
     * Amount to pay after the coupon. It is shown in shopcarMoney and passed to the payment popup.
     */
    private float money;

    private List<MenuWebModel> menuWebModelgangs = new ArrayList<MenuWebModel>();        //套餐
    private List<MenuWebModel> menuWebModelgoods = new ArrayList<MenuWebModel>();        //单品

    private VipRechargePopupWindow vipRechargePopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcar);
        ButterKnife.bind(this);
        // Requires the "placeLocateModel" extra. Its placeId, locateNo and menuPrice feed every
        // request and every price below, so a missing extra fails at the next line.
        placeLocateModel = (PlaceLocateModel) getIntent().getSerializableExtra("placeLocateModel");
        shopcarFtxx.setText(placeLocateModel.seatName);
        ActionBar.showBack(this, "返回");
        ActionBar.setTitle(this, "购物车");
        //进来的时候将套餐和单品进行分离-添加到集合
        for (MenuWebModel menuWebModel : MenuUtils.menuWebModels) {
            if (menuWebModel.isGang == 1) {
                menuWebModelgangs.add(menuWebModel);
            } else {
                menuWebModelgoods.add(menuWebModel);
            }
        }
        // Rebuilds the shared list with all single items first, then all sets, each group keeping
        // its order: [set A, item B, set C] becomes [B, A, C]. The adapter's group header and
        // deleteItem's positions both rely on this order.
        MenuUtils.menuWebModels = new ArrayList<MenuWebModel>();
        for (MenuWebModel menuWebModel : menuWebModelgoods) {
            MenuUtils.menuWebModels.add(menuWebModel);
        }
        for (MenuWebModel menuWebModel : menuWebModelgangs) {
            MenuUtils.menuWebModels.add(menuWebModel);
        }
        shopcarListview.setAdapter(mAdapter);

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // One red delete button, 90dp converted to pixels for this screen. As the only
                // menu item it always arrives at the click listener as index 0.
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(DensityUtil.dip2px(ShopCarWebActivity.this,90));
                deleteItem.setIcon(R.mipmap.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        };

        shopcarListview.setMenuCreator(creator);

        shopcarListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                MenuWebModel item = MenuUtils.menuWebModels.get(position);
                switch (index) {
                    case 0:
                        // This removes the item by its visible position; see deleteItem.
                        deleteItem(position);
                        break;
                }
            }
        });

        // set SwipeListener
        shopcarListview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
            }
        });

        // A long press here only shows a toast with the position. Returning false leaves the event
        // unconsumed.
        shopcarListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(getApplicationContext(), position + " long click", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        // First coupon request, with single items and sets sent as two separate JSON strings. The
        // answer arrives at case 10011001, which sets couponsId and money.
        ZiZhuApi.coupons(mClient, new MyShopCarHandler(), placeLocateModel.placeId,getExt(menuWebModelgoods),getExt(menuWebModelgangs),0);
    }


    /**
     * Static holder that each getExt call with a non-empty list replaces. After the goods call and
     * then the sets call, it holds whichever non-empty list was built last.
     */
    public static List<ExtModer> Ext;
    private List<ExtModer> goodsListModelList;
    /**
     * Builds the JSON sent as the goods or sets parameter. Each cart entry becomes one ExtModer
     * with foodId and num as strings and an empty remark, plus a goodsList of its sub-items whose
     * isMust is not 1. An empty list returns early, leaves Ext as it was and builds nothing.
     * Example: entry foodId 7, num 2, with sub-item 3 (isMust 1) and sub-item 4 (isMust 0, num 1)
     * gives one ExtModer whose goodsList holds only goodsId "4", num "1".
     */
    private String getExt(List<MenuWebModel> menuWebModel) {
        String ext = "";
        if (menuWebModel.size() == 0) return ext;
        Ext = new ArrayList<>();
        for (int j = 0; j < menuWebModel.size(); j++) {
            ExtModer extModer = new ExtModer();
            extModer.goodsId = "" + menuWebModel.get(j).foodId;
            extModer.num = "" + menuWebModel.get(j).num;
            //如果有子菜的情况
            if (menuWebModel.get(j).webModels != null && menuWebModel.get(j).webModels.size() > 0) {
                // A fresh list for each entry, so entries never share a goodsList. Entries without
                // sub-items leave goodsList unset.
                goodsListModelList = new ArrayList<>();
                for (MenuWebModel menuWebModel1 : menuWebModel.get(j).webModels) {
                    //只添加非必点的子菜
                    if (menuWebModel1.isMust != 1) {
                        ExtModer goodsListModel = new ExtModer();
                        goodsListModel.goodsId = "" + menuWebModel1.foodId;
                        goodsListModel.num = "" + menuWebModel1.num;
                        goodsListModelList.add(goodsListModel);
                    }
                }
                extModer.goodsList = goodsListModelList;
            }
            extModer.remark = "";
            Ext.add(extModer);
        }
        // fastjson turns the whole list into one JSON array string.
        ext = JSON.toJSONString(Ext);
        return ext;
    }

    /**
     * Removes an item from the cart and from the lists that submit and the coupon request send,
     * recomputes the menu bar's count and total, and asks for the coupons again; their answer
     * (10011001) sets the money shown and paid.
     */
    private void deleteItem(int position) {
        // position indexes the same shared list the adapter shows, so it matches the row that was
        // acted on. The removed object is then taken out of whichever split list holds it.
        MenuWebModel item = MenuUtils.menuWebModels.remove(position);
        menuWebModelgoods.remove(item);
        menuWebModelgangs.remove(item);
        // Recomputes from the shared list using placeLocateModel.menuPrice, the same flag getView
        // uses to choose hallPrice or roomsPrice.
        MenuUtils.countMenuWebModels(placeLocateModel.menuPrice);
        mAdapter.notifyDataSetChanged();
        ZiZhuApi.coupons(mClient, new MyShopCarHandler(), placeLocateModel.placeId, getExt(menuWebModelgoods), getExt(menuWebModelgangs), 0);
    }

    /**
     * The pay button opens the payment popup with the current money. The coupon row opens
     * PlaceCouponActivity with request code 0, and onActivityResult reads its answer.
     */
    @OnClick({R.id.shopcar_moneypay, R.id.shopcar_yhjxx_linear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopcar_moneypay:

                // Both popup callbacks submit the order with the current couponsId; only the
                // channel and card id differ. payChannel is set before submit because the answer
                // handler reads it.
                vipRechargePopupWindow = new VipRechargePopupWindow(this, view, money, placeLocateModel.placeId) {
                    @Override
                    public void oneClick() {
                        payChannel = "WX";
                        // The WX path sends the cardId field; the card path below sends the id the
                        // popup passes in.
                        ZiZhuApi.submit(mClient, new MyShopCarHandler(), placeLocateModel.locateNo, getExt(menuWebModelgoods), getExt(menuWebModelgangs), cardId, couponsId, payChannel);
                    }

                    @Override
                    public void twoClick(int thiscardId) {
                        //支付  需要输入密码
                        payChannel = "HY";
                        ZiZhuApi.submit(mClient, new MyShopCarHandler(), placeLocateModel.locateNo, getExt(menuWebModelgoods), getExt(menuWebModelgangs), thiscardId, couponsId, payChannel);
                    }
                };
                break;
            case R.id.shopcar_yhjxx_linear:
                startActivityForResult(new Intent(this, PlaceCouponActivity.class).putExtra("PayDiscountModelList", (Serializable) PayDiscountModelList), 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 0 with result code 1, and reads the chosen coupon from the
        // "coupon" extra. The money rules match the coupon answer in MyShopCarHandler.
        if (requestCode == 0 && resultCode == 1) {
            PayDiscountModel payDiscountModel = (PayDiscountModel) data.getSerializableExtra("coupon");
            shopcarYhjxx.setText(payDiscountModel.values);
            couponsId = payDiscountModel.recordId;
            if (payDiscountModel.type == 1) //代金券
            {
                // A voucher subtracts a fixed amount and is clamped at zero: a total of 50 minus
                // 60 gives -10, shown as 0.0.
                money = MenuUtils.totalpriceInt - payDiscountModel.money;
                money = money > 0 ? money : 0;
                shopcarMoney.setText(money + "");
            } else if (payDiscountModel.type == 4) //红包
            {
                money = MenuUtils.totalpriceInt - payDiscountModel.redBagMoney;
                money = money > 0 ? money : 0;
                shopcarMoney.setText(money + "");
            } else if (payDiscountModel.type == 2) //打折券
            {
                // A discount is a percentage and is not clamped: a total of 50 with discount 88
                // gives 50 * 88 / 100.0F = 44.0.
                money = MenuUtils.totalpriceInt * payDiscountModel.discount / 100.0F;
                shopcarMoney.setText(money + "");
            } else {
                // Any other type charges the full total.
                money = MenuUtils.totalpriceInt;
                shopcarMoney.setText(money + "");
            }

        }
    }

    @Override
    public void MyBroadcastPayType(Intent intent) {
        // Reads "payType" from the intent, defaulting to 0. The value 16 is what Config.payType is
        // set to just before WeChat pay starts in the 10011005 handler; on it the screen returns
        // result 1 and closes.
        int payType = intent.getIntExtra("payType", 0);
        if (payType == 16) {  //微信支付
            setResult(1, new Intent(this, FragmentMenuOne.class));
            finish();
        }
    }

    //-----------------------------------接口回调------------------------------------------


    //购物车点餐结果
    class MyShopCarHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onFailure(int requestAction, int statusCode, String errorMsg) {
            // Failures for actions 994 and 995 are ignored. Every other action, 10016006 included,
            // shows errorMsg.
            switch (requestAction) {
                case 10016006:
                    showString(errorMsg);
                    break;
                case 994:
                    break;
                case 995:
                    break;
                default:
                    showString(errorMsg);
                    break;
            }
        }

        @Override
        public void onSuccess(int requestAction, int statusCode, String result, Object object) {
            // The handler keeps no state of its own. It writes straight into the activity's
            // fields, and requestAction tells which call answered.
            switch (requestAction) {
                case 10011001: //优惠券
                    // A null result leaves the earlier coupon list, couponsId and money as they
                    // were.
                    if (object != null) {
                        // Rebuilt on each answer, so a repeated request replaces the list rather
                        // than adding to it. Only coupons with isUsable set are kept, and the
                        // first one is applied by default.
                        PayDiscountModelList = new ArrayList<PayDiscountModel>();
                        PayCouponsModel payCouponsModelList = (PayCouponsModel) object;
                        for (PayDiscountModel payDiscountModel : payCouponsModelList.coupons) {
                            if (payDiscountModel.isUsable)
                                PayDiscountModelList.add(payDiscountModel);
                        }
                        if (PayDiscountModelList.size() > 0) {
                            couponsId = PayDiscountModelList.get(0).recordId;
                            shopcarYhjxx.setText(PayDiscountModelList.get(0).values);
                            if (PayDiscountModelList.get(0).type == 1) //代金券
                            {
                                money = MenuUtils.totalpriceInt - PayDiscountModelList.get(0).money;
                                money = money > 0 ? money : 0;
                                shopcarMoney.setText(money + "");
                            } else if (PayDiscountModelList.get(0).type == 4) //红包
                            {
                                money = MenuUtils.totalpriceInt - PayDiscountModelList.get(0).redBagMoney;
                                money = money > 0 ? money : 0;
                                shopcarMoney.setText(money + "");
                            } else if (PayDiscountModelList.get(0).type == 2) //打折券
                            {
                                money = MenuUtils.totalpriceInt * PayDiscountModelList.get(0).discount / 100.0F;
                                shopcarMoney.setText(money + "");
                            } else {
                                money = MenuUtils.totalpriceInt;
                                shopcarMoney.setText(money + "");
                            }
                        } else {
                            // When no coupon is usable, couponsId goes back to its default of 0 and
                            // the full total is charged.
                            couponsId = 0;
                            shopcarYhjxx.setText("无可用优惠卷");
                            money = MenuUtils.totalpriceInt;
                            shopcarMoney.setText(money + "");
                        }
                    }
                    break;
                case 10011002:
                    if (object != null) {
                        final MenuIsPayWebModel menuIsPayWebModel = (MenuIsPayWebModel) object;
                        // orderId from this answer feeds the next payment call. payChannel must
                        // already be set by a popup callback at this point.
                        if (payChannel.equals("WX")) {
                            // A zero amount uses zeroPay and skips WeChat; any other amount goes
                            // through preOrder.
                            if (menuIsPayWebModel.money == 0) {
                                //零元支付
                                ZiZhuApi.zeroPay(mClient, new MyShopCarHandler(), menuIsPayWebModel.orderId);
                            } else {
                                //微信支付
                                ZiZhuApi.preOrder(mClient, new MyShopCarHandler(), menuIsPayWebModel.orderId);
                            }
                        } else if (payChannel.equals("HY")) {
                            //支付  需要输入密码
                            new HyPasswordPopupWindow(ShopCarWebActivity.this, shopcarLinear) {
                                @Override
                                public void toPay(String password) {
                                    ZiZhuApi.pay(mClient, new MyShopCarHandler(), menuIsPayWebModel.orderId, password);
                                    dismiss();
                                }
                            };
                        }

                    }
                    break;
                // Like 10011006 below: when succ is true it shows success and closes with result
                // 1, otherwise it shows the raw result text.
                case 10011004:
                    if (object != null) {
                        SuccModel succModel = (SuccModel) object;
                        if (succModel.succ) {
                            showString("支付成功");
                            setResult(1, new Intent(ShopCarWebActivity.this, FragmentMenuOne.class));
                            finish();
                        } else {
                            showString(result);
                        }
                    }
                    break;
                case 10011005:
                    //微信支付
                    UserCardOrderModel userCardOrderModel = (UserCardOrderModel) object;
                    // Setting 16 here is what lets MyBroadcastPayType recognise the WeChat result
                    // and close the screen with result 1.
                    Config.payType =16;
                    PayUtils.Initialize().WeiXinPay(ShopCarWebActivity.this, userCardOrderModel);
                    break;
                case 10011006:
                    if (object != null) {
                        SuccModel succModel = (SuccModel) object;
                        if (succModel.succ) {
                            showString("支付成功");
                            setResult(1, new Intent(ShopCarWebActivity.this, FragmentMenuOne.class));
                            finish();
                        } else {
                            showString(result);
                        }
                    }
                    break;
                // Closes with result 1 without reading the result.
                case 992:
                    setResult(1, new Intent(ShopCarWebActivity.this, FragmentMenuOne.class));
                    finish();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Reads MenuUtils.menuWebModels directly, not a copy, so deleteItem's removal shows after
     * notifyDataSetChanged. getItem and getItemId return the position, not the model.
     */
    class ShopCarAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return MenuUtils.menuWebModels.size();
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
                convertView = LayoutInflater.from(ShopCarWebActivity.this).inflate(R.layout.item_shopcar_menuclass, null);

            TextView shopcar_menuclass_title = ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_title);
            TextView shopcar_menuclass_name = ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_name);
            TextView shopcar_menuclass_price = ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_price);
            TextView shopcar_menuclass_num = ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_num);
            TextView shopcar_menuclass_totalprice = ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_totalprice);
            TextView shopcar_menuclass_require = ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_require);
            final ListView menucalss_details = ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_details);

            shopcar_menuclass_title.setText(MenuUtils.menuWebModels.get(position).isGang == 2 ? "单品" : "套餐");
            // The group header shows on the first row and wherever an isGang 1 row follows an
            // isGang 2 row. At position 0 the check stops before position - 1 is read.
            shopcar_menuclass_title.setVisibility(position == 0 || (MenuUtils.menuWebModels.get(position).isGang == 1 && MenuUtils.menuWebModels.get(position - 1).isGang == 2) ? View.VISIBLE : View.GONE);
            shopcar_menuclass_name.setText(MenuUtils.menuWebModels.get(position).foodName);
            // menuPrice 1 selects hallPrice; any other value selects roomsPrice.
            Double price = placeLocateModel.menuPrice == 1 ? MenuUtils.menuWebModels.get(position).hallPrice : MenuUtils.menuWebModels.get(position).roomsPrice;
            shopcar_menuclass_price.setText(price + "");
            shopcar_menuclass_num.setText(MenuUtils.menuWebModels.get(position).num + "");
            // Line total is price times the num just written to the text, parsed back: price 12.5
            // and num 3 give 37.5.
            shopcar_menuclass_totalprice.setText(price * Integer.parseInt(shopcar_menuclass_num.getText().toString()) + "");
            shopcar_menuclass_require.setText("----");
            // Recycled rows always start with their details hidden, whatever a previous row left.
            menucalss_details.setVisibility(View.GONE);

            // position is captured when the row is bound. Tapping a set row toggles its detail
            // list and installs a new MenuClassAdapter over its webModels on every tap.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MenuUtils.menuWebModels.get(position).isGang == 1) {
                        menucalss_details.setVisibility(menucalss_details.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                        menucalss_details.setAdapter(new MenuClassAdapter(MenuUtils.menuWebModels.get(position).webModels));
                    }

                }
            });
            // A long press asks for confirmation, then removes this row through deleteItem, which
            // also refreshes totals and coupons. Returning true consumes the event.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new MyConfirmWindow(ShopCarWebActivity.this, shopcarLinear, "删除菜品-" + MenuUtils.menuWebModels.get(position).foodName) {
                        @Override
                        public void ConfiemTrueClickListener() {
                            deleteItem(position);
                        }

                        @Override
                        public void ConfiemClickListener() {
                        }
                    };
                    return true;
                }
            });

            return convertView;
        }

    }

    /**
     * Lists a set's sub-items inside an expanded cart row. It reuses the cart row layout with the
     * header hidden and the sub-item area shown, and keeps the list it is given rather than a
     * copy.
     */
    class MenuClassAdapter extends BaseAdapter {

        public List<MenuWebModel> menuDetailsModelList;

        public MenuClassAdapter(List<MenuWebModel> menuDetailsModelList) {
            this.menuDetailsModelList = menuDetailsModelList;
        }

        @Override
        public int getCount() {
            return menuDetailsModelList.size();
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
                convertView = LayoutInflater.from(ShopCarWebActivity.this).inflate(R.layout.item_shopcar_menuclass, null);

            TextView shopcar_menuclass_title = ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_title);
            LinearLayout shopcar_menuclass_view = ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_view);
            TextView shopcar_menuclass_name = ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_name);
            TextView shopcar_menuclass_price = ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_price);
            TextView shopcar_menuclass_num = ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_num);
            TextView shopcar_menuclass_totalprice = ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_totalprice);
            TextView shopcar_menuclass_require = ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_require);

            shopcar_menuclass_view.setVisibility(View.VISIBLE);
            shopcar_menuclass_title.setVisibility(View.GONE);
            shopcar_menuclass_name.setText(menuDetailsModelList.get(position).foodName);
            shopcar_menuclass_price.setText(menuDetailsModelList.get(position).price + "");
            shopcar_menuclass_num.setText(menuDetailsModelList.get(position).num + "");
            // Sub-items use their own price, not the hall or room price: price 8 with num 2 gives
            // a line total of 16.
            shopcar_menuclass_totalprice.setText(menuDetailsModelList.get(position).price * menuDetailsModelList.get(position).num + "");
            // The require column shows the sub-item's remark, where cart rows show a fixed
            // placeholder.
            shopcar_menuclass_require.setText(menuDetailsModelList.get(position).remark);
            return convertView;
        }

    }

}
