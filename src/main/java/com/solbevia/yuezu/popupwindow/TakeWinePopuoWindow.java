/*
 * Shows a full-screen popup anchored to the bottom where the user enters a quantity for one
 * BoozeModel item, showing its image, name and remaining count. The constructor inflates the
 * layout returned by getPopupWindowView and shows the window at once. Only after that does it bind
 * the views. A TextWatcher keeps the field num in step with the typed text, and the confirm button
 * passes num to oneClick(double) and then dismisses. Behaviour comes from subclasses overriding
 * getPopupWindowView and the click hooks.
 */
package com.solbevia.yuezu.popupwindow;

import android.content.Context;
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

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.model.BoozeModel;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.TextUtils;

/**
 * 取酒数量输入的底部弹出窗口
 */
public class TakeWinePopuoWindow extends PopupWindow implements MyIPopupWindow {
    public Context context;
    private BoozeModel boozeModel;
    /**
     * Quantity passed to oneClick(double) on confirm. It is set once in the constructor and
     * rewritten after every text change.
     */
    private float num;

    public TakeWinePopuoWindow(final Context mContext, View parent, Object model) {
        this.context = mContext;
        View view = View.inflate(mContext, getPopupWindowView(), null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(
                mContext, R.anim.push_bottom_in_2));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that the focusable, outside-touchable window can be
        // dismissed by touches outside its content and by the back key.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // Building the object displays it, so the rest of the constructor binds data into a window
        // that is already showing.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
        // The model must be a BoozeModel; any other type throws ClassCastException here.
        boozeModel = (BoozeModel) model;

        LinearLayout productRequire = (LinearLayout) view.findViewById(R.id.product_require);
        TextView wineTitle = (TextView) view.findViewById(R.id.wine_title);
        TextView menuName = (TextView) view.findViewById(R.id.menu_name);
        TextView menuPrice = (TextView) view.findViewById(R.id.menu_price);
        TextView menuVipprice = (TextView) view.findViewById(R.id.menu_vipprice);
        final EditText etNum = (EditText) view.findViewById(R.id.et_num);
        Button btnSure = (Button) view.findViewById(R.id.btn_sure);
        ImageView menuImg = (ImageView) view.findViewById(R.id.menu_img);

        PicassoUtil.load(view.getContext(), menuImg, boozeModel.goodsImgs);
        // For a finite count, num minus itself is 0, so the condition holds and the starting
        // quantity is 1.0.
        num = ((BoozeModel) model).num - ((BoozeModel) model).num == 0 ? 1.0F : ((BoozeModel) model).num - ((BoozeModel) model).num;

        LinearLayout itemPopupwindowsCancel = (LinearLayout)view.findViewById(R.id.item_popupwindows_cancel);
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs when TextUtils.isNull is true for the field's text.
                if (TextUtils.isNull(etNum.getText())) {
                    // The self-difference is 0 for a finite count, which is not greater than 0, so
                    // num falls back to 1.0.
                    num = ((BoozeModel) model).num - ((BoozeModel) model).num > 0 ? ((BoozeModel) model).num - ((BoozeModel) model).num : 1.0F;
                } else {
                    // The typed integer is used; for example, "3" gives 3. Integer.parseInt throws
                    // NumberFormatException for text it cannot read as an int.
                    num = ((BoozeModel) model).num - ((BoozeModel) model).num > 0 ? (float) (Integer.parseInt(etNum.getText().toString().trim()) + ((BoozeModel) model).num - ((BoozeModel) model).num) : Integer.parseInt(etNum.getText().toString().trim());
                }
            }
        });
        wineTitle.setText("请输入数量");
        menuName.setText(boozeModel.goodsName);
        menuVipprice.setText("剩余数量：" + boozeModel.num);
        // The requirement row is removed from the layout, and the price keeps its space but is
        // hidden.
        productRequire.setVisibility(View.GONE);
        menuPrice.setVisibility(View.INVISIBLE);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The float widens to double to match the overload. Only a subclass override of
                // oneClick(double) receives the quantity before the window closes.
                oneClick(num);
                 dismiss();
            }
        });

        itemPopupwindowsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * This layout id is inflated by the constructor and is called during construction, before any
     * subclass field initializers have run.
     */
    @Override
    public int getPopupWindowView() {
        return 0;
    }

    @Override
    public void oneClick() {

    }

    /**
     * Confirm hook that receives the entered quantity; the confirm button calls this overload, not
     * the no-argument one.
     */
    public void oneClick(double num) {
    }

    @Override
    public void twoClick() {

    }

    @Override
    public void threeClick() {

    }
}
