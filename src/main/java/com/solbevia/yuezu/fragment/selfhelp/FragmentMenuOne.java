/*
 * Shows a place's menu as a class list beside a dish list, with a cart bar that shows the item
 * count and the total price. MenuUtils.system == 1 loads classes through MenuApi and also asks for
 * the table's account info. Any other value loads food types through PlaceApi. Each class answer
 * selects the first class and loads its dishes through getDishes, which picks the API by the class
 * model's type. The cart lives in MenuUtils static fields. It is emptied on entry and after result
 * 1 from the cart or bill screens, and redrawn by showCart on resume and on every Menu broadcast.
 */
package com.solbevia.yuezu.fragment.selfhelp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.selfhelp.MenuIsPayActivity;
import com.solbevia.yuezu.activity.selfhelp.MenuIsPayWebActivity;
import com.solbevia.yuezu.activity.selfhelp.ShopCarActivity;
import com.solbevia.yuezu.activity.selfhelp.ShopCarWebActivity;
import com.solbevia.yuezu.api.MenuApi;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.fragment.main.BaseFragment;
import com.solbevia.yuezu.model.BillNoModel;
import com.solbevia.yuezu.model.MenuClassModel;
import com.solbevia.yuezu.model.MenuModel;
import com.solbevia.yuezu.model.MenuWebClassModel;
import com.solbevia.yuezu.model.MenuWebModel;
import com.solbevia.yuezu.model.PlaceLocateModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.LiquorNumPopupWindow;
import com.solbevia.yuezu.popupwindow.LiquorNumWebPopupWindow;
import com.solbevia.yuezu.utils.MenuUtils;
import com.solbevia.yuezu.utils.MyBroadcastAction;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 自助点单菜单: the menu of the place, by class on the left and dishes on the right, with the cart
 * bar at the bottom. The table is the "placeLocateModel" extra of the activity.
 * MenuUtils.system picks the source: 1 is the place's own menu system (MenuApi, cart in
 * MenuUtils.MyMenuPackageInfos, ShopCarActivity); any other value is the app's food library
 * (PlaceApi, cart in MenuUtils.menuWebModels, ShopCarWebActivity). Tapping a dish opens the
 * quantity popup that adds it to the cart and broadcasts MyBroadcastAction.Menu.
 */
public class FragmentMenuOne extends BaseFragment {

    /**
     * One request code is shared by the cart screen and the bill screen, so onActivityResult
     * treats a result 1 from either alike.
     */
    private static final int REQUEST_ORDER = 1;
    /** OrderMenuType of the menu system's class and dish queries. */
    private static final int ORDER_MENU_TYPE = 1;

    /**
     * A single client serves every request of this screen.
     */
    private AsyncHttpClient mClient = new AsyncHttpClient();
    /**
     * Read from the activity extra. Its seatNo is used by the menu system, its placeId and
     * locateNo by the food library, and its menuPrice chooses which price a dish row shows.
     */
    private PlaceLocateModel placeLocateModel;
    /**
     * Filled by a 993 answer and handed to ShopCarActivity. It stays null until such an answer
     * arrives.
     */
    private BillNoModel billNoModel;
    private View view;
    private TextView shopcount;
    private TextView pricecount;
    private ListView menuList;

    /**
     * These wildcard lists hold whichever model type the current source returns. getDishes and
     * both adapters branch on instanceof to read them.
     */
    private List<?> classList = new ArrayList<>();  // MenuClassModel or MenuWebClassModel
    private List<?> dishList = new ArrayList<>();   // MenuModel or MenuWebModel
    /**
     * The position in classList of the selected class. It is reset to 0 on each class answer, and
     * ClassAdapter draws it in orange.
     */
    private int classIndex;
    private ClassAdapter classAdapter = new ClassAdapter();
    private DishAdapter dishAdapter = new DishAdapter();
    /**
     * Redraws the cart bar when a quantity popup broadcasts. It is registered in onViewCreated and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver menuReceiver;
    /** Handler of the latest dish request; answers of earlier requests are dropped. */
    private MenuHandler dishHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_menu_one, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The table comes from the hosting activity's intent, not from fragment arguments.
        placeLocateModel = (PlaceLocateModel) getActivity().getIntent().getSerializableExtra("placeLocateModel");
        // With no table or no seat name, the title falls back to 自助点单.
        ActionBar.setFragmentTopTitle(view, placeLocateModel != null && placeLocateModel.seatName != null ? placeLocateModel.seatName : "自助点单");
        ActionBar.showFragmentTopBack(view, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // 已点单: the bill of this table; a payment there answers result 1 like the cart does.
        ActionBar.setFragmentTopRightText(view, "已点单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With system 1 the bill opens in MenuIsPayActivity, with QueryType 0 and the
                // seatNo as RoomID. Otherwise it opens in MenuIsPayWebActivity, with QueryType 2,
                // the locateNo and the whole table model.
                Intent intent = MenuUtils.system == 1
                        ? new Intent(getActivity(), MenuIsPayActivity.class).putExtra("QueryType", 0).putExtra("RoomID", placeLocateModel.seatNo)
                        : new Intent(getActivity(), MenuIsPayWebActivity.class).putExtra("QueryType", 2)
                        .putExtra("locateNo", placeLocateModel.locateNo).putExtra("placeLocateModel", placeLocateModel);
                startActivityForResult(intent, REQUEST_ORDER);
            }
        });
        shopcount = (TextView) view.findViewById(R.id.shopcount);
        pricecount = (TextView) view.findViewById(R.id.pricecount);
        ((TextView) view.findViewById(R.id.shopcar_sure)).setText("选好了");
        ListView classListView = (ListView) view.findViewById(R.id.menu_class_list);
        menuList = (ListView) view.findViewById(R.id.menu_list);
        classListView.setAdapter(classAdapter);
        menuList.setAdapter(dishAdapter);
        classListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The index is set before notifying so the highlight moves at once, and then the
                // new class's dishes are requested.
                classIndex = position;
                classAdapter.notifyDataSetChanged();
                getDishes();
            }
        });
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes dishList, which is the same list the dish adapter draws.
                addToCart(dishList.get(position));
            }
        });
        view.findViewById(R.id.toshopcar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShopCar();
            }
        });

        // Empties the cart so that each visit to a table starts from nothing. It runs after
        // shopcount and pricecount are found, because clearCart ends in showCart.
        clearCart();
        menuReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                showCart();
            }
        };
        // From here on, any Menu broadcast refreshes the counts shown on the cart bar.
        getActivity().registerReceiver(menuReceiver, new IntentFilter(MyBroadcastAction.getInitialize().Menu));

        // The menu system sends two requests. One is the class query, whose answer leads on to the
        // dishes. The other asks for the seat's account info. The food library sends only the
        // food-type request.
        if (MenuUtils.system == 1) {
            MenuApi.MenuClassQuery(mClient, new MenuHandler(), ORDER_MENU_TYPE, "000035");
            MenuApi.Accountinfoquery(mClient, new MenuHandler(), placeLocateModel.seatNo);
        } else {
            PlaceApi.placeFoodLibraryType(mClient, new MenuHandler(), placeLocateModel.placeId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set screens add to the cart without the broadcast.
        showCart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is null only if onViewCreated never ran, and then there is nothing to
        // unregister.
        if (menuReceiver != null) {
            getActivity().unregisterReceiver(menuReceiver);
        }
    }

    /** Loads the dishes of the selected class. */
    private void getDishes() {
        // classIndex must lie inside classList. getDishes is called only after a non-empty class
        // answer or a tap on a listed class.
        Object c = classList.get(classIndex);
        // A fresh handler replaces the previous one, so a late answer to an earlier request fails
        // the dishHandler check and is dropped. For example, if the user taps class A and then B,
        // and A's dishes arrive last, they are ignored.
        dishHandler = new MenuHandler();
        // A MenuClassModel queries MenuApi with its 菜类代码 and the seatNo. Any other class queries
        // the food library with the placeId and the class's type.
        if (c instanceof MenuClassModel) {
            MenuApi.MenuQuery(mClient, dishHandler, ORDER_MENU_TYPE, ((MenuClassModel) c).菜类代码, placeLocateModel.seatNo);
        } else {
            PlaceApi.placeFoodLibraryList(mClient, dishHandler, placeLocateModel.placeId, ((MenuWebClassModel) c).type);
        }
    }

    private void addToCart(Object dish) {
        // The popup is chosen by the dish type. A menu-system dish uses LiquorNumPopupWindow, and
        // a food-library dish uses LiquorNumWebPopupWindow, which also gets the table. Both use
        // the same layout.
        if (dish instanceof MenuModel) {
            new LiquorNumPopupWindow(getActivity(), view, dish, true) {
                @Override
                public int getPopupWindowView() {
                    return R.layout.popupwindow_liquornum;
                }
            };
        } else {
            new LiquorNumWebPopupWindow(getActivity(), view, dish, placeLocateModel) {
                @Override
                public int getPopupWindowView() {
                    return R.layout.popupwindow_liquornum;
                }
            };
        }
    }

    private void toShopCar() {
        // Whether the cart is empty is judged only by shopCountNum.
        if (MenuUtils.shopCountNum == 0) {
            showString(getActivity(), "购物车是空的");
            return;
        }
        // Only the menu-system cart gets billNoModel. Both carts receive the table.
        Intent intent = MenuUtils.system == 1
                ? new Intent(getActivity(), ShopCarActivity.class).putExtra("billNoModel", billNoModel)
                : new Intent(getActivity(), ShopCarWebActivity.class);
        startActivityForResult(intent.putExtra("placeLocateModel", placeLocateModel), REQUEST_ORDER);
    }

    /** Result 1: the order was sent or paid, so the next order starts from an empty cart. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves the cart as it was.
        if (requestCode == REQUEST_ORDER && resultCode == 1) {
            clearCart();
        }
    }

    private void clearCart() {
        // Both carts and both totals are replaced, whichever source is in use, so nothing from a
        // previous table can remain.
        MenuUtils.MyMenuPackageInfos = new ArrayList<>();
        MenuUtils.menuWebModels = new ArrayList<>();
        MenuUtils.shopCountNum = 0;
        MenuUtils.totalpriceInt = 0;
        showCart();
    }

    private void showCart() {
        // Appending "" turns the numbers into text, because setText with an int would be read as a
        // string resource id.
        shopcount.setText(MenuUtils.shopCountNum + "");
        pricecount.setText(MenuUtils.totalpriceInt + "");
    }

    class ClassAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return classList.size();
        }

        @Override
        public Object getItem(int position) {
            return classList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row view is inflated only when there is no recycled one to reuse.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_menu_class, parent, false);
            }
            TextView name = ViewHolderUtil.ViewHolder.get(convertView, R.id.menu_class_name);
            Object c = classList.get(position);
            // The class name is read from the field that belongs to the model's type.
            name.setText(c instanceof MenuClassModel ? ((MenuClassModel) c).菜类名称 : ((MenuWebClassModel) c).name);
            name.setTextColor(getResources().getColor(position == classIndex ? R.color.orange : R.color.gray));
            return convertView;
        }
    }

    class DishAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dishList.size();
        }

        @Override
        public Object getItem(int position) {
            return dishList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // As in ClassAdapter, a row view is inflated only when none is recycled.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_menu_dish, parent, false);
            }
            ImageView img = ViewHolderUtil.ViewHolder.get(convertView, R.id.menu_dish_img);
            TextView name = ViewHolderUtil.ViewHolder.get(convertView, R.id.menu_dish_name);
            TextView price = ViewHolderUtil.ViewHolder.get(convertView, R.id.menu_dish_price);
            TextView vipPrice = ViewHolderUtil.ViewHolder.get(convertView, R.id.menu_dish_vipprice);
            Object d = dishList.get(position);
            String image;
            if (d instanceof MenuModel) {
                MenuModel m = (MenuModel) d;
                image = m.相片;
                name.setText(m.菜品名称);
                // For example, a price of 12 with unit 份 shows 单价：12/份, and a null unit shows
                // 单价：12.
                price.setText("单价：" + m.菜品单价 + (m.单位 != null ? "/" + m.单位 : ""));
                vipPrice.setText("会员单价：" + m.会员单价);
            } else {
                MenuWebModel m = (MenuWebModel) d;
                image = m.thumbIcon;
                name.setText(m.foodName);
                // The table's price list: 1 hall price, otherwise room price (as the cart sums it).
                price.setText("单价：" + (placeLocateModel.menuPrice == 1 ? m.hallPrice : m.roomsPrice) + (m.unit != null ? "/" + m.unit : ""));
                vipPrice.setText("会员单价：" + m.userPrice);
            }
            // A null or empty image clears the picture, so a recycled row does not keep the
            // previous dish's photo.
            if (image != null && !image.equals("")) {
                PicassoUtil.load(getActivity(), img, image);
            } else {
                img.setImageResource(0);
            }
            return convertView;
        }
    }

    /**
     * One handler type serves every request of this screen and routes each answer by its
     * requestAction.
     */
    class MenuHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction) {
                case 999:       // 菜单分类
                case 10010002:  // 食品类型
                    // Data that is not a list leaves the classes unchanged.
                    if (data instanceof List) {
                        classList = (List<?>) data;
                        // Back to the first class so that it is highlighted and its dishes are
                        // loaded. An empty list loads no dishes.
                        classIndex = 0;
                        classAdapter.notifyDataSetChanged();
                        if (classList.size() > 0) {
                            getDishes();
                        }
                    }
                    break;
                case 998:       // 菜品
                case 10010001:  // 场所菜单
                    // An answer that did not come from the latest getDishes call is dropped.
                    if (this != dishHandler) {
                        break;
                    }
                    // Data that is not a list empties the dish list instead of keeping the old
                    // class's dishes.
                    dishList = data instanceof List ? (List<?>) data : new ArrayList<>();
                    dishAdapter.notifyDataSetChanged();
                    // Scrolls back to the top for the newly shown class.
                    menuList.setSelection(0);
                    break;
                case 993:       // 帐单信息
                    // The account answer may come as a list, from which the first item is taken,
                    // or as a single model.
                    if (data instanceof List && ((List<?>) data).size() > 0) {
                        billNoModel = (BillNoModel) ((List<?>) data).get(0);
                    } else if (data instanceof BillNoModel) {
                        billNoModel = (BillNoModel) data;
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Any failed request of this screen only shows the message.
            showString(getActivity(), msg);
        }
    }
}
