/*
 * Shows a full-screen bottom sheet that lets the user pick one membership card to pay a given
 * total. The constructor displays the window with the total, then asks PlaceApi.placeCardMy for
 * the cards of placeId, and ClubCardHandler fills the list when the reply arrives. Tapping a row
 * makes it the only selected one and records its cardId, and the confirm button passes that id to
 * the subclass's oneClick(). The selection flags in sels and the chosen cardId are shared between
 * the adapter and the confirm listener.
 */
package com.solbevia.yuezu.popupwindow;

import android.app.Activity;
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
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.MyCardModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolder;
import com.loopj.android.http.AsyncHttpClient;

import java.util.List;

/**
 * 会员卡支付弹框
 */
public abstract class ClubCardWindow extends PopupWindow {
    public LinearLayout ll_popup;
    private AsyncHttpClient asyncHttpClient;
    /**
     * The Activity this window was opened from. The adapter inflates rows and loads images with it.
     */
    public Activity content;
    private ListView list;
    /**
     * One flag per card, true only for the selected row; null until the card list arrives.
     */
    private boolean[] sels;
    /**
     * Id of the selected card; it is 0 until a row is tapped, and that 0 is what oneClick receives
     * if confirm is pressed first.
     */
    private int cardId;
    private LinearLayout rechargeTrueBtn;

    public ClubCardWindow(Activity mContext, View parent, float totalpriceInt,int placeId) {
        this.content = mContext;
        View view = View.inflate(mContext, R.layout.popupwindow_clubcard, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
        //网络请求框架
        asyncHttpClient = new AsyncHttpClient();
        LinearLayout PopwindowClose = (LinearLayout) view.findViewById(R.id.inposition_popupwindow_close);
        PopwindowClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        list=(ListView)ViewHolder.get(view,R.id.popupwindow_clubcard_list);
        TextView money=(TextView) ViewHolder.get(view,R.id.popupwindow_recharge_money);
        // The float total is printed with Java's default formatting; for example, 25.5f shows 25.5
        // and 30f shows 30.0.
        money.setText(""+totalpriceInt);
        rechargeTrueBtn=(LinearLayout)ViewHolder.get(view,R.id.recharge_true_btn);
        rechargeTrueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads cardId at click time, so it reports whichever row was tapped last.
                oneClick(cardId);
            }
        });
        // Sent after the views are set up, because the handler writes into list when the reply
        // arrives.
        PlaceApi.placeCardMy(asyncHttpClient,new ClubCardHandler(),placeId);

    }

    /**
     * Receives the selected card id when confirm is tapped; the window does not dismiss itself
     * here.
     */
    public abstract void oneClick(int cardId);

    class ClubCardHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            // Null data or an empty list leaves the ListView without an adapter, so no cards are
            // shown.
            if (data!=null){
                final List<MyCardModel> cardModelList=(List<MyCardModel>)data;
                if (cardModelList.size()>0) {
                    // Every flag starts false, so no card looks selected at first.
                    sels=new boolean[cardModelList.size()];
                    list.setAdapter(new BaseAdapter() {
                        @Override
                        public int getCount() {
                            return cardModelList.size();
                        }

                        @Override
                        public Object getItem(int position) {
                            // Returns the position rather than the card; rows read cardModelList
                            // directly.
                            return position;
                        }

                        @Override
                        public long getItemId(int position) {
                            return position;
                        }

                        @Override
                        public View getView(final int position, View convertView, ViewGroup parent) {
                            // Recycled rows are rebound in full, including a fresh listener for
                            // the current position, so a reused view never selects the card it
                            // showed before.
                            if (convertView == null) {
                                convertView = LayoutInflater.from(content).inflate(R.layout.item_card_pay, null);
                            }
                            ImageView cardPayImage = (ImageView) ViewHolder.get(convertView, R.id.card_pay_image);
                            TextView cardPayName = (TextView) ViewHolder.get(convertView, R.id.card_pay_name);
                            ImageView cardPaySel = (ImageView) ViewHolder.get(convertView, R.id.card_pay_sel);
                            PicassoUtil.load(content, cardPayImage, cardModelList.get(position).img);
                            cardPayName.setText(cardModelList.get(position).name);
                            cardPaySel.setImageResource(sels[position] ? R.mipmap.car_pay_sel : R.mipmap.car_pay_unsel);
                            convertView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Replacing the array clears the previous choice, which gives
                                    // single selection, and notifyDataSetChanged redraws every
                                    // row's icon. Example: tapping row 2 after row 0 leaves only
                                    // sels[2] true and sets cardId to the third card's id.
                                    sels=new boolean[cardModelList.size()];
                                    sels[position]=true;
                                    cardId=cardModelList.get(position).cardId;
                                    notifyDataSetChanged();
                                }
                            });
                            return convertView;
                        }
                    });
                }
            }
        }

        /**
         * Failures are not reported; the list simply stays empty.
         */
        @Override
        public void onFailure(int requestAction, int code, String msg) {

        }
    }
}
