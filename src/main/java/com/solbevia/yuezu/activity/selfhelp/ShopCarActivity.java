/*
 * Shows the shared cart from MenuUtils as a list, single dishes first and packages after, keeps a
 * running total, and drives coupon choice and ordering. onCreate copies and reorders the cart,
 * shows the total and asks PlaceApi for usable coupons; swipe-delete and long-press-confirm both
 * go through deleteRow. Ordering runs through MyShopCarHandler: a reply in branch 994 supplies a
 * payment amount and batch number for PayApi.LocateAppOrder, branch 10016006 sets Config.payType
 * to 16 and starts WeiXinPay, a payType 16 broadcast posts the final order with the bill number
 * and batchNo, and branch 992 returns result 1 and closes the screen.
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
import com.alibaba.fastjson.JSONObject;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.myself.PersonCouponActivity;
import com.solbevia.yuezu.api.MenuApi;
import com.solbevia.yuezu.api.PayApi;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.fragment.selfhelp.FragmentMenuOne;
import com.solbevia.yuezu.model.BillNoModel;
import com.solbevia.yuezu.model.MenuDetailsModel;
import com.solbevia.yuezu.model.MenuPackageInfo;
import com.solbevia.yuezu.model.PlaceLocateModel;
import com.solbevia.yuezu.model.PlaceNewDiscountModel;
import com.solbevia.yuezu.model.ToJsonMy3Model;
import com.solbevia.yuezu.model.UserCardOrderModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopCarActivity extends BaseActivity
{
    /**
     * Package rows, those whose 套餐明细 is not null; filled once in onCreate and only used to rebuild
     * MyMenuPackageInfos.
     */
    private List<MenuPackageInfo> thisMenuPackageInfos;//套餐
    /**
     * Single-dish rows, those with no 套餐明细; copied into MyMenuPackageInfos before the packages so
     * singles lead the list.
     */
    private List<MenuPackageInfo> thisMenuPackageInfo;//单品
    /**
     * This is a new list built in onCreate; deleteRow also removes a row from
     * MenuUtils.MyMenuPackageInfos, the list the order requests read.
     */
    public List<MenuPackageInfo> MyMenuPackageInfos;// 购物车的数据
    /**
     * Sum of count times unit price, computed in onCreate and again by deleteRow; it is a double
     * despite the name.
     * For example, 2 × "18.5" + 1 × "30" gives 67.0, displayed as "67.0".
     */
    public double totalpriceInt;
    /**
     * Adapter over MyMenuPackageInfos; deleteRow calls notifyDataSetChanged on it after removing a
     * row.
     */
    private ShopCarAdapter mAdapter;
    /**
     * One HTTP client shared by every request this screen sends, created in onCreate.
     */
    public com.loopj.android.http.AsyncHttpClient mClient;
    /**
     * Read from the launching intent; onCreate dereferences it at once for seatName, so the intent
     * must carry placeLocateModel.
     */
    private PlaceLocateModel placeLocateModel;
    /**
     * Also from the intent; its 帐单号 goes into the final order post and into LocateAppOrder.
     */
    private BillNoModel billNoModel;
    /**
     * Coupons returned by the coupon check; null until that reply arrives, and handed to
     * PersonCouponActivity when the coupon row is tapped.
     */
    private List<PlaceNewDiscountModel> myDiscountModelList;
    /**
     * Coupon id picked in PersonCouponActivity; stays 0 when none is chosen and is sent with
     * LocateAppOrder.
     */
    private int receiveId;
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
    public boolean showTitle = true;
    /**
     * Batch number taken from the 994 reply's 落单批次; stays empty until then and is sent by the
     * payType 16 order post.
     */
    private String batchNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcar);
        // Binding must happen before the lines below touch shopcarFtxx and shopcarMoney.
        ButterKnife.bind(this);
        placeLocateModel = (PlaceLocateModel) getIntent().getSerializableExtra("placeLocateModel");
        billNoModel = (BillNoModel) getIntent().getSerializableExtra("billNoModel");

        shopcarFtxx.setText(placeLocateModel.seatName);
        mClient = new com.loopj.android.http.AsyncHttpClient();
        ActionBar.showBack(this, "返回");
        ActionBar.setTitle(this, "购物车");
        MyMenuPackageInfos = MenuUtils.MyMenuPackageInfos;
        thisMenuPackageInfos = new ArrayList<>();
        thisMenuPackageInfo = new ArrayList<>();
        // Each entry adds count × unit price to totalpriceInt, which starts at 0 as a fresh field,
        // and is sorted by whether it has package details.
        for (int i = 0; i < MyMenuPackageInfos.size(); i++)
        {
            //计算总价
            totalpriceInt += (Integer.parseInt(MyMenuPackageInfos.get(i).get数量()) * Double
                    .parseDouble(MyMenuPackageInfos.get(i).菜品单价));
            //分类
            if (MyMenuPackageInfos.get(i).get套餐明细() != null)
            {
                thisMenuPackageInfos.add(MyMenuPackageInfos.get(i));
            } else
            {
                thisMenuPackageInfo.add(MyMenuPackageInfos.get(i));
            }
        }
        // Rebuilt in singles-then-packages order, which ShopCarAdapter's header logic relies on; a
        // cart of [package P, single S1, single S2] shows as S1, S2, P.
        MyMenuPackageInfos = new ArrayList<>();
        for (MenuPackageInfo menuPackageInfo : thisMenuPackageInfo)
        {
            MyMenuPackageInfos.add(menuPackageInfo);
        }
        for (MenuPackageInfo menuPackageInfo : thisMenuPackageInfos)
        {
            MyMenuPackageInfos.add(menuPackageInfo);
        }
        shopcarMoney.setText(totalpriceInt + "");
        // The adapter is set after reordering, so rows are drawn in the new order.
        shopcarListview.setAdapter(mAdapter = new ShopCarAdapter());
        // Each row gets one red delete item 90 dp wide; being the only item, it arrives as index 0
        // in onMenuItemClick.
        SwipeMenuCreator creator = new SwipeMenuCreator()
        {
            @Override
            public void create(SwipeMenu menu)
            {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(DensityUtil.dip2px(ShopCarActivity.this, 90));
                deleteItem.setIcon(R.mipmap.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        };
        shopcarListview.setMenuCreator(creator);
        shopcarListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener()
        {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index)
            {
                MenuPackageInfo info = MyMenuPackageInfos.get(position);
                switch (index)
                {
                    case 0:
                        // Swipe-delete and long-press-confirm share deleteRow, so both keep the
                        // shared cart and the totals in step.
                        deleteRow(position);
                        break;
                }
            }
        });
        shopcarListview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener()
        {
            @Override
            public void onSwipeStart(int position)
            {
            }

            @Override
            public void onSwipeEnd(int position)
            {
            }
        });
        shopcarListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                           long id)
            {
                Toast.makeText(getApplicationContext(), position + " long click", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        // Asks for usable coupons with the place id and the cart total; the reply goes to a new
        // MyShopCarHandler, whose 10005027 branch stores the list and sets the coupon label.
        PlaceApi.placeCouponsCheckUse(mClient, new MyShopCarHandler(), placeLocateModel.placeId, totalpriceInt, 0.0);
    }

    @OnClick({R.id.shopcar_moneypay, R.id.shopcar_yhjxx_linear})
    public void onClick(View view)
    {
        // Both bound views share this method; the id decides the action.
        switch (view.getId())
        {
            case R.id.shopcar_yhjxx_linear:
                // Request code 0 with type 1; onActivityResult reads the picked coupon back only
                // for result code 1.
                startActivityForResult(new Intent(ShopCarActivity.this, PersonCouponActivity.class).putExtra
                        ("type", 1).putExtra("myDiscountModelList", (Serializable) myDiscountModelList), 0);
                break;
            case R.id.shopcar_moneypay:
                // The popup receives the current total; its oneClick starts ordering with a demo
                // post whose account and batch fields are empty, and the handler's 994 branch
                // continues from that reply.
                VipRechargePopupWindow popupWindow = new VipRechargePopupWindow(ShopCarActivity.this, view,
                        totalpriceInt)
                {
                    @Override
                    public void oneClick()
                    {
                        MenuApi.DemoWeiXOrderMenuPost(mClient, new MyShopCarHandler(), createShopCarOrder("DemoWeiXOrderMenuPost", "", ""));
                    }
                };
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 0:
                // Any other result code leaves the coupon label and receiveId unchanged.
                if (resultCode == 1)
                {
                    PlaceNewDiscountModel discountModel = (PlaceNewDiscountModel) data.getSerializableExtra
                            ("coupon");
                    shopcarYhjxx.setText(discountModel.values);
                    receiveId = discountModel.couponsId;
                }
                break;
        }
    }

    /**
     * Removes a row from the list shown and the shared cart, then recomputes this screen's total and
     * the menu bar's count and total.
     */
    private void deleteRow(int position)
    {
        // The inner remove drops the shown row and returns it; List.remove(Object) then drops the
        // first equal entry from the shared cart, so both lists lose the same item.
        MenuUtils.MyMenuPackageInfos.remove(MyMenuPackageInfos.remove(position));
        MenuUtils.countMyMenuPackageInfos();
        // Reset before summing the remaining rows, otherwise the old total would be added to; for
        // rows 2 × 18.5 and 1 × 30, deleting the second leaves 37.0.
        totalpriceInt = 0;
        for (MenuPackageInfo info : MyMenuPackageInfos)
        {
            totalpriceInt += (Integer.parseInt(info.get数量()) * Double.parseDouble(info.菜品单价));
        }
        shopcarMoney.setText(totalpriceInt + "");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 创建订单
     */
    public String createShopCarOrder(String PostType, String AccountNo, String LuoDanPiCi)
    {
        // Serializes the cart as JSON for the order posts; PostType becomes searchType, so the
        // demo and final posts share one body shape.
        ToJsonMy3Model model = new ToJsonMy3Model();
        model.setAccountNo(AccountNo);
        model.setLuoDanPiCi(LuoDanPiCi);
        // Sends the shared cart in its own order, not the singles-first list shown on screen.
        model.setMenuPackageInfo(MenuUtils.MyMenuPackageInfos);
        model.setOrderDish_Man_ID("");
        // When no LOGIN_PERSON.dat object is stored, the name and the phone fall back to empty
        // strings.
        model.setOrderDish_Man_Name(getObjectFromSD("LOGIN_PERSON.dat") == null ? ""
                : ((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).userName);
        model.setRoomID(placeLocateModel.seatNo);
        model.setRoomName(placeLocateModel.seatName);
        model.setuLM_ID("");
        model.setuLM_Name("");
        model.setuLM_Type("0");
        model.setPhone(getObjectFromSD("LOGIN_PERSON.dat") == null ? ""
                : ((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).contact);
        model.setSearchType(PostType);
        return JSON.toJSONString(model);
    }

    @Override
    public void MyBroadcastPayType(Intent intent)
    {
        // Only payType 16 acts; this is the value the 10016006 branch puts in Config.payType. It
        // sends the final order with the bill number and the batchNo saved from the 994 reply, and
        // a missing extra reads as 0 and is ignored.
        switch (intent.getIntExtra("payType", 0))
        {
            case 16:
                MenuApi.WeiXOrderMenuPost(mClient, new MyShopCarHandler(), createShopCarOrder
                        ("WeiXOrderMenuPost", billNoModel.帐单号, batchNo));
                break;
        }
    }

    /**
     * Each request gets a new instance, and the branch is chosen by requestAction.
     */
    class MyShopCarHandler extends com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler
    {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data)
        {
            switch (requestAction)
            {
                case 992:
                    // Result code 1 goes back to the caller, then the cart screen closes.
                    setResult(1, new Intent(ShopCarActivity.this, FragmentMenuOne.class));
                    finish();
                    break;
                case 994:
                    // A reply without 付款金额 is shown to the user as text, and ordering stops there.
                    if (!data.toString().contains("付款金额"))
                    {
                        showString(ShopCarActivity.this, data.toString());
                        return;
                    }
                    // Builds comma-joined codes and counts, each ending in a comma; codes A1 and
                    // B2 with counts 2 and 1 give "A1,B2," and "2,1,".
                    String goodsCodes = "";
                    String nums = "";
                    for (MenuPackageInfo menuPackageInfo : MenuUtils.MyMenuPackageInfos)
                    {
                        goodsCodes = goodsCodes + menuPackageInfo.get菜品代码() + ",";
                        nums = nums + menuPackageInfo.get数量() + ",";
                    }
                    // Kept for the payType 16 order post in MyBroadcastPayType.
                    batchNo = JSONObject.parseObject(data.toString()).get("落单批次").toString();
                    // The amount comes from the reply's 付款金额, not totalpriceInt, and receiveId
                    // carries the chosen coupon or 0.
                    PayApi.LocateAppOrder(mClient, new MyShopCarHandler(), placeLocateModel.locateNo,
                            placeLocateModel.placeId, goodsCodes, nums, billNoModel.帐单号, batchNo,
                            placeLocateModel.seatNo, Double.parseDouble(JSONObject.parseObject(data.toString())
                            .get("付款金额").toString()), "", receiveId);
                    break;
                case 10005027://获取可使用的优惠卷
                    // Kept for the coupon picker opened from shopcar_yhjxx_linear.
                    myDiscountModelList = (List<PlaceNewDiscountModel>) data;
                    shopcarYhjxx.setText(myDiscountModelList.size() == 0 ? "无可用优惠卷" : "请选择优惠卷");
                    break;
                case 10016006:
                    UserCardOrderModel userCardOrderModel = (UserCardOrderModel) data;
                    // 16 matches the only case MyBroadcastPayType handles.
                    Config.payType = 16;
                    PayUtils.Initialize().WeiXinPay(ShopCarActivity.this, userCardOrderModel);
                    break;
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg)
        {

            // Only failures of the order requests and of 10016006 are shown; other failures pass
            // silently.
            switch (requestAction)
            {
                case 992:
                case 994:
                case 10016006:
                    showString(msg);
                    break;
            }
        }
    }

    /**
     * 套餐适配器
     */
    class MenuClassAdapter extends BaseAdapter
    {
        /**
         * Dishes of one package; the count of this list is the row count of the nested list.
         */
        public List<MenuDetailsModel> menuDetailsModelList;

        public MenuClassAdapter(List<MenuDetailsModel> menuDetailsModelList)
        {
            this.menuDetailsModelList = menuDetailsModelList;
        }

        @Override
        public int getCount()
        {
            return menuDetailsModelList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                convertView = LayoutInflater.from(ShopCarActivity.this).inflate(R.layout.item_shopcar_menuclass, null);
            }
            TextView title = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_title);
            LinearLayout view = (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_view);
            TextView name = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_name);
            TextView price = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_price);
            TextView num = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_num);
            TextView totalprice = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_totalprice);
            TextView require = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_require);
            // The cart row layout is reused for package dishes, so the inner view is forced
            // visible and the type title is hidden.
            view.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            name.setText(menuDetailsModelList.get(position).菜品名称);
            price.setText(menuDetailsModelList.get(position).单价);
            num.setText(menuDetailsModelList.get(position).get数量());
            int priceInt = (int) Float.parseFloat(menuDetailsModelList.get(position).单价);
            totalprice.setText((Integer.parseInt(num.getText().toString()) * priceInt) + "");
            require.setText(menuDetailsModelList.get(position).get出品要求());
            return convertView;
        }
    }

    /**
     * 购物车适配器
     */
    class ShopCarAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            // Reads MyMenuPackageInfos on each call, so a removal by deleteRow shows after
            // notifyDataSetChanged.
            return MyMenuPackageInfos.size();
        }

        @Override
        public Object getItem(int position)
        {
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                convertView = LayoutInflater.from(ShopCarActivity.this).inflate(R.layout.item_shopcar_menuclass, null);
            }
            TextView title = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_title);
            TextView name = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_name);
            TextView price = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_price);
            TextView num = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_num);
            TextView totalprice = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_totalprice);
            TextView require = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_require);
            final ListView menucalss_details = (ListView) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_details);
            title.setText(MyMenuPackageInfos.get(position).get套餐明细() == null ? "单品" : "套餐");
            // The header shows at row 0 and on the first package after a single; for rows S1, S2,
            // P1, P2 it shows over S1 as 单品 and over P1 as 套餐 only.
            title.setVisibility(position == 0 ? View.VISIBLE : MyMenuPackageInfos.get(position).get套餐明细() == null ||
                    MyMenuPackageInfos.get(position - 1).get套餐明细() != null ? View.GONE : View.VISIBLE);
            name.setText(MyMenuPackageInfos.get(position).菜品名称);
            Double priceInt = Double.parseDouble(MyMenuPackageInfos.get(position).菜品单价);
            price.setText("" + priceInt);
            num.setText(MyMenuPackageInfos.get(position).get数量());
            // BigDecimal keeps the product exact; a unit price of 18.5 with count 2 displays as
            // "37.0".
            totalprice.setText(BigDecimal.valueOf(priceInt).multiply(BigDecimal.valueOf(Integer.parseInt(num
                    .getText().toString()))).toPlainString());
            require.setText(MyMenuPackageInfos.get(position).get出品要求());
            // Package rows get a new MenuClassAdapter over their details on each bind; single rows
            // hide the nested list.
            if (MyMenuPackageInfos.get(position).get套餐明细() != null)
            {
                menucalss_details.setAdapter(new MenuClassAdapter(MyMenuPackageInfos.get(position).get套餐明细()));
            } else
            {
                menucalss_details.setVisibility(View.GONE);
            }
            // Tapping a package row shows or hides its dish list; taps on single rows do nothing.
            convertView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (MyMenuPackageInfos.get(position).get套餐明细() != null)
                    {
                        menucalss_details.setVisibility(menucalss_details.getVisibility() == View.GONE ?
                                View.VISIBLE : View.GONE);
                    }
                }
            });
            convertView.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {

                    // After confirmation the entry leaves the cart and the totals.
                    MyConfirmWindow confirmWindow = new MyConfirmWindow(ShopCarActivity.this, shopcarLinear,
                            "删除菜品-" + MyMenuPackageInfos.get(position).get菜品名称())
                    {
                        @Override
                        public void ConfiemTrueClickListener()
                        {
                            deleteRow(position);
                        }

                        @Override
                        public void ConfiemClickListener()
                        {

                        }
                    };
                    return true;
                }
            });
            return convertView;
        }
    }
}
