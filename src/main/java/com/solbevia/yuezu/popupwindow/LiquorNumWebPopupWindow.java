/*
 * Shows one drink's image, name, hall price and member price in a full-screen popup that rises
 * from the bottom. The user picks a quantity and at most one of three ice options, then confirms.
 * The constructor does all the work: it inflates the layout returned by getPopupWindowView, shows
 * the window, and then binds data and listeners. The quantity field keeps num current, and the ice
 * buttons share the three flags and require. On confirm, a package item opens
 * PackageDetailsWebActivity; any other item is merged into MenuUtils.menuWebModels, after which
 * the cart count and total are recomputed and broadcast.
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
import com.solbevia.yuezu.activity.selfhelp.PackageDetailsWebActivity;
import com.solbevia.yuezu.model.MenuWebModel;
import com.solbevia.yuezu.model.PlaceLocateModel;
import com.solbevia.yuezu.utils.MenuUtils;
import com.solbevia.yuezu.utils.MyBroadcastAction;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.TextUtils;

import java.util.ArrayList;

/**
 * 饮品的数量选择框
 */
public abstract class LiquorNumWebPopupWindow extends PopupWindow implements MyIPopupWindow {

    public Object allModel;//当前实例化类
    /**
     * At most one of the three ice flags is true at any time, because each button's handler clears
     * the other two whenever it turns itself on.
     */
    public boolean noicebtnrequire = false;
    public boolean halficebtnrequire = false;
    public boolean addicebtnrequire = false;
    /**
     * Holds the label text of the selected ice button, or is empty when none is selected; it
     * changes together with the flags.
     */
    public String require = "";
    /**
     * Set from the allModel argument. On a non-package confirm this same object may go into the
     * shared cart list with its num overwritten.
     */
    public MenuWebModel menuModel;
    public Context context;
    /**
     * Quantity to add. It starts at 1, so confirming without typing adds one item, and empty or
     * zero input falls back to 1.
     */
    private int num = 1;
    /**
     * Passed on to the package detail screen, and its menuPrice is handed to the cart total
     * computation.
     */
    private PlaceLocateModel mPlaceLocateModel;//店铺和包间信息类

    /**
     * The window is shown at the bottom of parent before the item data and listeners are bound.
     * Everything finishes inside this constructor, so constructing a subclass is enough to show a
     * working popup. The allModel argument must be a MenuWebModel, or the cast below throws
     * ClassCastException.
     */
    public LiquorNumWebPopupWindow(final Context mContext, View parent, final Object allModel, final PlaceLocateModel placeLocateModel) {
        context = mContext;
        this.mPlaceLocateModel = placeLocateModel;
        // The layout from getPopupWindowView must contain every id looked up below
        // (liquor_ll_popup, menu_img, noice_btn, et_num, btn_sure and so on), or the calls on
        // these views fail with a NullPointerException.
        View view = View.inflate(mContext, getPopupWindowView(), null);
        // The whole view fades in while the inner panel slides up from the bottom.
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.liquor_ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background is set so that, on older Android versions, outside touches and the
        // back key can dismiss a focusable popup.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        ImageView menuImg = (ImageView) view.findViewById(R.id.menu_img);
        TextView menuName = (TextView) view.findViewById(R.id.menu_name);
        TextView menuPrice = (TextView) view.findViewById(R.id.menu_price);
        TextView menuVipPrice = (TextView) view.findViewById(R.id.menu_vipprice);
        final LinearLayout noicebtn = (LinearLayout) view.findViewById(R.id.noice_btn);
        final LinearLayout halficebtn = (LinearLayout) view.findViewById(R.id.halfice_btn);
        final LinearLayout addicebtn = (LinearLayout) view.findViewById(R.id.addice_btn);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.product_require);
        Button surebtn = (Button) view.findViewById(R.id.btn_sure);

        final EditText putNum = (EditText) view.findViewById(R.id.et_num);
        putNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isNull(putNum)) {
                    if (Integer.parseInt(putNum.getText().toString()) == 0) {
                        num = 1;
                    } else {
                        num = Integer.parseInt(putNum.getText().toString());
                    }
                } else {
                    num = 1;
                }
            }
        });

        final TextView noice = (TextView) view.findViewById(R.id.noice);
        final TextView halfice = (TextView) view.findViewById(R.id.halfice);
        final TextView addice = (TextView) view.findViewById(R.id.addice);
        menuModel = (MenuWebModel) allModel;
        PicassoUtil.load(context, menuImg, menuModel.thumbIcon);
        menuName.setText(menuModel.foodName);
        menuPrice.setText("单价：" + menuModel.hallPrice);
        menuVipPrice.setText("会员单价：" + menuModel.userPrice);
        // Toggle: a second tap deselects this option and clears require. Selecting it highlights
        // this button and greys the other two. For example, tapping no-ice and then half-ice
        // leaves noicebtnrequire false, halficebtnrequire true, and require holding the half-ice
        // label.
        noicebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noicebtnrequire = !noicebtnrequire;
                if (noicebtnrequire) {
                    require = noice.getText().toString();
                    noice.setTextColor(view.getResources().getColor(R.color.applyrecharge));
                    noicebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input));
                    halfice.setTextColor(view.getResources().getColor(R.color.gray));
                    halficebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input_gray));
                    addice.setTextColor(view.getResources().getColor(R.color.gray));
                    addicebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input_gray));
                    halficebtnrequire = false;
                    addicebtnrequire = false;
                } else {
                    require = "";
                    noice.setTextColor(view.getResources().getColor(R.color.gray));
                    noicebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input_gray));
                }
            }
        });
        // Same toggle pattern as the no-ice button, with half-ice as the highlighted option.
        halficebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                halficebtnrequire = !halficebtnrequire;
                if (halficebtnrequire) {
                    require = halfice.getText().toString();
                    halfice.setTextColor(view.getResources().getColor(R.color.applyrecharge));
                    halficebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input));
                    noice.setTextColor(view.getResources().getColor(R.color.gray));
                    noicebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input_gray));
                    addice.setTextColor(view.getResources().getColor(R.color.gray));
                    addicebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input_gray));
                    noicebtnrequire = false;
                    addicebtnrequire = false;
                } else {
                    require = "";
                    halfice.setTextColor(view.getResources().getColor(R.color.gray));
                    halficebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input_gray));
                }
            }
        });
        // Same toggle pattern, with add-ice as the highlighted option.
        addicebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addicebtnrequire = !addicebtnrequire;
                if (addicebtnrequire) {
                    require = addice.getText().toString();
                    addice.setTextColor(view.getResources().getColor(R.color.applyrecharge));
                    addicebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input));
                    noice.setTextColor(view.getResources().getColor(R.color.gray));
                    noicebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input_gray));
                    halfice.setTextColor(view.getResources().getColor(R.color.gray));
                    halficebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input_gray));
                    noicebtnrequire = false;
                    halficebtnrequire = false;
                } else {
                    require = "";
                    addice.setTextColor(view.getResources().getColor(R.color.gray));
                    addicebtn.setBackground(view.getResources().getDrawable(R.drawable.kuang_liquor_input_gray));
                }
            }
        });


        // The popup closes first. The 99999 cap check and the cart update then run against the
        // shared MenuUtils state.
        surebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Snapshot of the quantity taken at the moment of confirming.
                final int inputNum = num;
                // The cap is checked against the count after this add, so the cart never holds
                // more than 99999 items.
                if (MenuUtils.shopCountNum + inputNum > 99999) {
                    // The cast requires the context passed to the constructor to be an Activity.
                    Toast.makeText((Activity) context, "购物车数量不能够超过99999", Toast.LENGTH_SHORT).show();
                } else {
                    // Package items (isGang == 1) do not touch the cart here. The detail screen
                    // receives the place, the model and the quantity instead.
                    if (menuModel.isGang == 1) {
                        context.startActivity(new Intent(context, PackageDetailsWebActivity.class)
                                .putExtra("mPlaceLocateModel", mPlaceLocateModel)
                                .putExtra("menuModel", menuModel)
                                .putExtra("num", num));
                    } else {
                        // Merge by foodId: if an entry with the same id is already in the list,
                        // its num grows by inputNum. For example, an entry with num 2 plus 3
                        // becomes 5. Only the first match is updated.
                        boolean haveMenuModel = false;
                        if (MenuUtils.menuWebModels != null) {
                            for (int i = 0; i < MenuUtils.menuWebModels.size(); i++) {
                                if (MenuUtils.menuWebModels.get(i).foodId == menuModel.foodId) {
                                    MenuUtils.menuWebModels.get(i).num = MenuUtils.menuWebModels.get(i).num + inputNum;
                                    haveMenuModel = true;
                                    break;
                                }
                            }
                        } else {
                            // Creates the shared list on first use, so the add below always has a
                            // list to go into.
                            MenuUtils.menuWebModels = new ArrayList<MenuWebModel>();
                        }

                        // A new line is this popup's own menuModel object, with num set to the
                        // chosen quantity.
                        if (!haveMenuModel) {
                            menuModel.num = inputNum;
                            MenuUtils.menuWebModels.add(menuModel);
                        }

                        // Count and total are rebuilt from the whole list, not adjusted by this
                        // add.
                        MenuUtils.countMenuWebModels(mPlaceLocateModel.menuPrice);

                        // Receivers of the Menu action get the recomputed count and total under
                        // these two extra keys.
                        context.sendBroadcast(new Intent()
                                .setAction(MyBroadcastAction.getInitialize().Menu)
                                .putExtra("MenuUtils.shopCountNum", MenuUtils.shopCountNum)
                                .putExtra("MenuUtils.totalpriceInt", MenuUtils.totalpriceInt));
                        dismiss();
                    }
                }
            }
        });
        // Cancel closes the popup without changing num, the ice choice or the cart.
        view.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Empty implementations of the MyIPopupWindow callbacks; nothing in this popup calls them.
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
