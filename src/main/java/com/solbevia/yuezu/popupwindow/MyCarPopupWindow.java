/*
 * Shows the cart held in MenuUtils.goodsModelList as a full-screen list popup that rises from the
 * bottom. Each row shows the item name, its line total (price times num) and its quantity, with
 * plus and minus buttons. The adapter reads the shared list directly on every call. A subclass
 * implements addListener and minusListener and receives the item, the row's quantity view and the
 * adapter. The list changes on screen once that adapter's notifyDataSetChanged is called.
 */
package com.solbevia.yuezu.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.model.GoodsModel;
import com.solbevia.yuezu.utils.MenuUtils;
import com.solbevia.yuezu.utils.ViewHolderUtil;

/**
 * 添加到购物车界面
 */
public abstract class MyCarPopupWindow extends PopupWindow {

    public Context context;
    private MyCarPopupAdapter mAdapter;

    public MyCarPopupWindow(Context mContext, View parent) {
        this.context = mContext;
        View view = View.inflate(mContext, R.layout.popupwindow_car, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ppw_car_linear);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
        // Tapping the outer area closes the cart.
        RelativeLayout popupwindowRelative = (RelativeLayout) view.findViewById(R.id.ppw_car_relative);
        popupwindowRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ListView list = (ListView) view.findViewById(R.id.ppw_car_list);
        mAdapter = new MyCarPopupAdapter();
        list.setAdapter(mAdapter);
    }

    /**
     * Has no data of its own; every call indexes MenuUtils.goodsModelList, which must be non-null
     * while the list is displayed.
     */
    public class MyCarPopupAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return MenuUtils.goodsModelList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the model, so callers must index goodsModelList
            // themselves.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows are rebound below, including their listeners, so each row's buttons
            // act on the row's current position.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_ppw_car_list, null);
            }
            TextView name = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.ppw_car_list_name);
            TextView price = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.ppw_car_list_price);
            final TextView num = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.ppw_car_list_num);
            ImageView add = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.ppw_car_list_add);
            ImageView minus = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.ppw_car_list_minus);

            name.setText(MenuUtils.goodsModelList.get(position).goodsName);
            // Line total, for example price 12 and num 3 show 36.
            price.setText(MenuUtils.goodsModelList.get(position).price * MenuUtils.goodsModelList.get(position).num + "");
            num.setText(MenuUtils.goodsModelList.get(position).num + "");

            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is looked up by position at click time. The row's quantity view
                    // and the adapter are passed along so the subclass can refresh the display.
                    addListener(MenuUtils.goodsModelList.get(position), num, mAdapter);
                }
            });
            minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    minusListener(MenuUtils.goodsModelList.get(position), num, mAdapter);
                }
            });

            return convertView;
        }
    }

    /**
     * Called when plus is tapped; the subclass decides how the item, the count and the list are
     * updated.
     */
    public abstract void addListener(GoodsModel goodsModel, TextView num, MyCarPopupAdapter mAdapter);

    /**
     * Called when minus is tapped; the subclass handles, for example, removing an item whose count
     * reaches zero.
     */
    public abstract void minusListener(GoodsModel goodsModel, TextView num, MyCarPopupAdapter mAdapter);

}
