/*
 * Shows a bottom popup where the user picks a quantity and, for menu dishes, an ice option, then
 * adds the item to the cart lists held statically in MenuUtils. The constructor inflates the
 * subclass's layout, shows the window at once, and wires the listeners; the flag isOrder picks
 * which listeners are wired. A text watcher keeps num in step with the quantity field, and the
 * confirm handler reads num when it is clicked. Confirming either merges into or appends to the
 * shared list and sends a broadcast, or hands off to a detail screen for packages and special
 * goods.
 */
package com.solbevia.yuezu.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.order.ReserveDrinksDetailsActivity;
import com.solbevia.yuezu.activity.selfhelp.PackageDetailsActivity;
import com.solbevia.yuezu.model.GoodsModel;
import com.solbevia.yuezu.model.MenuModel;
import com.solbevia.yuezu.model.MenuPackageInfo;
import com.solbevia.yuezu.utils.MenuUtils;
import com.solbevia.yuezu.utils.MyBroadcastAction;

import java.util.ArrayList;

/**
 * Subclasses supply only the layout through getPopupWindowView(), and that layout must contain
 * every view id looked up in the constructor. The three MyIPopupWindow callbacks are left empty
 * here.
 */
public abstract class LiquorNumPopupWindow extends PopupWindow implements MyIPopupWindow {
    public Context context ;
    /**
     * Set only when the confirm handler creates a new cart entry for a menu dish; merges into an
     * existing entry leave it untouched.
     */
    public MenuPackageInfo MyMenuPackageInfo;
    public Object allModel;
    /**
     * Holds the label text of the currently selected ice option, or "" when none is selected. It
     * is copied into 出品要求 only when a new menu entry is created.
     */
    public String require = "";
    /**
     * The three ice flags behave as an optional radio group. Selecting one clears the other two,
     * so at most one of them is true at a time.
     */
    public boolean noicebtnrequire = false;
    public boolean halficebtnrequire = false;
    public boolean addicebtnrequire = false;
    public MenuModel menuModel;
    public GoodsModel goodsModel;
    /**
     * Starts at 1 so that confirming without typing adds one item.
     */
    private int num =1;
    /**
     * Passing isOrder true means allModel must be a MenuModel, and passing false means it must be
     * a GoodsModel; each cast fails otherwise.
     */
    public LiquorNumPopupWindow(final Context mContext, View parent, Object allModel, boolean isOrder) {
        context = mContext;
        // getPopupWindowView() is called while the superclass constructor runs. By Java rules the
        // subclass's own field initialisers have not executed yet, so the method should return a
        // constant layout id.
        View view = View.inflate(mContext, getPopupWindowView(), null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.liquor_ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable()); //要为popWindow设置一个背景才有效
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The window fills the screen and is shown before any listeners are attached. Because the
        // constructor runs straight through, the handlers are in place before the user can tap.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        ImageView view1 = (ImageView) view.findViewById(R.id.menu_img);
        TextView menuName =(TextView)view.findViewById(R.id.menu_name);
        TextView menuPrice = (TextView)view.findViewById(R.id.menu_price);
        TextView menuVipPrice = (TextView)view.findViewById(R.id.menu_vipprice);
        LinearLayout noicebtn = (LinearLayout)view.findViewById(R.id.noice_btn);
        LinearLayout halficebtn = (LinearLayout)view.findViewById(R.id.halfice_btn);
        LinearLayout addicebtn = (LinearLayout)view.findViewById(R.id.addice_btn);
        LinearLayout productRequire = (LinearLayout)view.findViewById(R.id.product_require);
        Button surebtn = (Button) view.findViewById(R.id.btn_sure);
        final EditText putNum = (EditText)view.findViewById(R.id.et_num);
        putNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field or a value of 0 falls back to 1; for example, "5" sets num to 5,
                // while "0" or a cleared field sets it to 1.
                if (!com.solbevia.yuezu.utils.TextUtils.isNull(putNum) && Integer.parseInt(putNum.getText().toString()) != 0)
                    num = Integer.parseInt(putNum.getText().toString());
                else
                    num=1;
            }
        });
        final TextView noice = (TextView)view.findViewById(R.id.noice);
        final TextView halfice = (TextView)view.findViewById(R.id.halfice);
        final TextView addice = (TextView)view.findViewById(R.id.addice);
        // Menu dishes get the ice options and the package redirect. The else branch handles goods,
        // which have no ice options.
        if (isOrder){
            menuModel = (MenuModel) allModel;
            menuName.setText(menuModel.get菜品名称());
            menuPrice.setText("单价："+menuModel.get菜品单价());
            menuVipPrice.setText("会员单价："+menuModel.get会员单价());
            // Example: tapping no-ice selects it; tapping half-ice then selects half-ice and greys
            // no-ice; tapping half-ice again clears the selection, leaving require as "".
            noicebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noicebtnrequire = !noicebtnrequire;
                    if (noicebtnrequire){
                        require = noice.getText().toString();
                        noice.setTextColor(view.getResources().getColor(R.color.applyrecharge));
                        noicebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input));
                        halfice.setTextColor(view.getResources().getColor(R.color.gray));
                        halficebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input_gray));
                        addice.setTextColor(view.getResources().getColor(R.color.gray));
                        addicebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input_gray));
                        halficebtnrequire = false;
                        addicebtnrequire = false;
                    }else {
                        // Only this button's own look is reset here. The other two buttons are
                        // already grey and unflagged, because selecting this one greyed them.
                        require = "";
                        noice.setTextColor(view.getResources().getColor(R.color.gray));
                        noicebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input_gray));
                    }
                }
            });
            halficebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    halficebtnrequire = !halficebtnrequire;
                    if (halficebtnrequire){
                        require = halfice.getText().toString();
                        halfice.setTextColor(view.getResources().getColor(R.color.applyrecharge));
                        halficebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input));
                        noice.setTextColor(view.getResources().getColor(R.color.gray));
                        noicebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input_gray));
                        addice.setTextColor(view.getResources().getColor(R.color.gray));
                        addicebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input_gray));
                        noicebtnrequire = false;
                        addicebtnrequire = false;
                    }else {
                        require = "";
                        halfice.setTextColor(view.getResources().getColor(R.color.gray));
                        halficebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input_gray));
                    }
                }
            });
            addicebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addicebtnrequire = !addicebtnrequire;
                    if (addicebtnrequire){
                        require = addice.getText().toString();
                        addice.setTextColor(view.getResources().getColor(R.color.applyrecharge));
                        addicebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input));
                        noice.setTextColor(view.getResources().getColor(R.color.gray));
                        noicebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input_gray));
                        halfice.setTextColor(view.getResources().getColor(R.color.gray));
                        halficebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input_gray));
                        noicebtnrequire = false;
                        halficebtnrequire = false;
                    }else {
                        require = "";
                        addice.setTextColor(view.getResources().getColor(R.color.gray));
                        addicebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input_gray));
                    }
                }
            });
            // The window is dismissed before validation, so a rejected quantity still closes the
            // popup and the user must reopen it to try again.
            surebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    boolean isAdd = false;
                    int inputNum = num;
                    // The limit is checked against the cart total after this quantity is added,
                    // so the cart never holds more than 99999 items.
                    if (MenuUtils.shopCountNum + inputNum > 99999){
                        Toast.makeText((Activity) context, "购物车数量不能够超过99999", Toast.LENGTH_SHORT)
                                .show();
                    }else {
                        // Items whose unit is "套" never go into the cart here; they open
                        // PackageDetailsActivity instead, with the menu's table. The price is
                        // passed as a truncated int, so "12.8" is sent as 12.
                        if (menuModel.get单位().equals("套")) {
                            context.startActivity(new Intent(context,
                                    PackageDetailsActivity.class).putExtra(
                                    "MenuID", menuModel.get菜品代码()).putExtra(
                                    "MenuNum", inputNum).putExtra("MenuMoney", (int)Float.parseFloat(menuModel.菜品单价)).putExtra("menuName", menuModel.get菜品名称())
                                    .putExtra("placeLocateModel", ((Activity) context).getIntent().getSerializableExtra("placeLocateModel")));
                        } else{
                            // Dishes are matched by 菜品代码, and 数量 is kept as a String. For example,
                            // an existing "2" plus an input of 3 becomes "5". A merged entry keeps
                            // its earlier 出品要求, so the ice choice made now is ignored for it.
                            if (MenuUtils.MyMenuPackageInfos != null) {
                                for (int i = 0; i < MenuUtils.MyMenuPackageInfos.size(); i++) {
                                    if (MenuUtils.MyMenuPackageInfos.get(i).get菜品代码()
                                            .equals(menuModel.菜品代码)) {
                                        MenuUtils.MyMenuPackageInfos.get(i).set数量
                                                ("" + (Integer.parseInt
                                                        (MenuUtils.MyMenuPackageInfos.get(i).get数量()) + inputNum));
                                        isAdd = true;
                                        break;
                                    }
                                }
                            }
                            // A new entry is created only when no match was found. Its quantity is
                            // the chosen num, and its requirement is the current ice label.
                            if (!isAdd) {
                                MyMenuPackageInfo = new MenuPackageInfo();
                                MyMenuPackageInfo.set菜品名称(menuModel.菜品名称);
                                MyMenuPackageInfo.set菜品代码(menuModel.菜品代码);
                                MyMenuPackageInfo.set菜品单价(menuModel.菜品单价);
                                MyMenuPackageInfo.set会员单价("" + (int)Float.parseFloat(menuModel.菜品单价));
                                MyMenuPackageInfo.set数量(inputNum + "");
                                MyMenuPackageInfo.set出品要求(require);
                                MyMenuPackageInfo.set套餐方案代码("");
                                MenuUtils.MyMenuPackageInfos.add(MyMenuPackageInfo);
                            }
                            // Called after the list has changed and before the broadcast, so that
                            // receivers of the Menu action run after MenuUtils has processed the
                            // updated list.
                            MenuUtils.countMyMenuPackageInfos();
                            context.sendBroadcast(new Intent().setAction(MyBroadcastAction
                                    .getInitialize().Menu));
                            dismiss();
                        }
                    }
                }
            });
        }else {
            // The requirement row is hidden with GONE and removed from the layout. The plain price
            // line uses INVISIBLE, so it keeps its space, and the goods price is shown in the
            // member-price slot instead.
            goodsModel = (GoodsModel) allModel;
            productRequire.setVisibility(View.GONE);
            menuName.setText(goodsModel.goodsName);
            menuPrice.setVisibility(View.INVISIBLE);
            menuVipPrice.setText("单价："+goodsModel.price);
            surebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The list is created on first use, so the null check on it further down
                    // always passes here.
                    if (MenuUtils.goodsModelList == null){
                        MenuUtils.goodsModelList = new ArrayList<>();
                    }
                    boolean isAdd = false;
                    int inputNum = num;
                    if (MenuUtils.shopCountNum + inputNum > 99999){
                        Toast.makeText((Activity) context, "购物车数量不能够超过99999", Toast.LENGTH_SHORT)
                                .show();
                    }else {
                        // Goods with isGang equal to 1 are not added to the cart; the goods model
                        // and quantity are passed to ReserveDrinksDetailsActivity instead.
                        if (goodsModel.isGang == 1) {
                            context.startActivity(new Intent(context,
                                    ReserveDrinksDetailsActivity.class).putExtra(
                                    "goodsModel", goodsModel).putExtra("inputNum",inputNum));
                        }else {
                            if (MenuUtils.goodsModelList != null){
                                // Goods are matched by goodsId, and the quantity is added to the
                                // existing entry's num. For example, 2 already in the cart plus an
                                // input of 3 becomes 5.
                                for (int i = 0; i < MenuUtils.goodsModelList.size(); i++) {
                                    if (MenuUtils.goodsModelList.get(i).getGoodsId()
                                            .equals(goodsModel.getGoodsId())) {
                                        MenuUtils.goodsModelList.get(i).setNum
                                                (MenuUtils.goodsModelList.get(i).getNum() + inputNum);
                                        isAdd = true;
                                        break;
                                    }
                                }
                            }
                            if (!isAdd){
                                    // The popup's own goodsModel object is stored in the shared
                                    // list, so any later setNum on that list entry also changes
                                    // this model.
                                    goodsModel.setNum(inputNum);
                                    MenuUtils.goodsModelList.add(goodsModel);
                            }

                            // The count and total are rebuilt from the whole list rather than
                            // adjusted, so they always match it. For example, entries (price 10,
                            // num 2) and (price 5.5, num 1) give a count of 3 and a total of 25.5.
                            // The double product is narrowed into the float total by the compound
                            // assignment.
                            MenuUtils.shopCountNum = 0;
                            MenuUtils.totalpriceInt = 0f;
                            if (MenuUtils.goodsModelList != null){
                                for (int i =0 ;i<MenuUtils.goodsModelList.size();i++){
                                    MenuUtils.shopCountNum +=MenuUtils.goodsModelList.get(i).getNum();
                                    MenuUtils.totalpriceInt +=MenuUtils.goodsModelList.get(i).price
                                            *(double)MenuUtils.goodsModelList.get(i).getNum();
                                }
                            }
                            // Receivers listening for this action are told that the goods cart
                            // changed. It is sent after the totals are recomputed, so they read
                            // fresh values.
                            Intent intent = new Intent();
                            intent.setAction("com.solbevia.yuezu.goods");
                            context.sendBroadcast(intent);
                            dismiss();

                        }
                    }
                }
            });

        }
        // Cancelling only closes the window; num, require and the shared cart lists are left
        // unchanged.
        view.findViewById(R.id.item_popupwindows_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 隐藏窗口
                        dismiss();
                    }
                });
    }

    /**
     * These interface callbacks do nothing in this class.
     */
    @Override
    public void oneClick() {

    }

    @Override
    public void twoClick() {

    }

    @Override
    public void threeClick() {

    }
}
