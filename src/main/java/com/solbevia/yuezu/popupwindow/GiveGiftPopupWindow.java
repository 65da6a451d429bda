/*
 * Shows a full-screen bottom popup where the user picks a gift from a grid and either sends a
 * chosen count of it to another user or makes a wish with it, depending on isGive. The constructor
 * builds and shows the window, wires the buttons, then requests the gift list. GiftListHandler
 * receives every server response: it fills the grid, then reports the send or wish result.
 * MyGridViewAdapter keeps the selection and writes it into the outer fields choiceGiftId, gift and
 * gtprice, which the count watcher and the buttons read to compute the total and build requests.
 */
package com.solbevia.yuezu.popupwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.api.GiftApi;
import com.solbevia.yuezu.model.GiftModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.MyBroadcastAction;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.loopj.android.http.AsyncHttpClient;

import java.util.List;

/**
 * 类名 GiveGiftPopupWindow <br>
 * 赠送或许愿礼物
 */
public abstract class GiveGiftPopupWindow extends PopupWindow implements
        MyIPopupWindow {
    public LinearLayout ll_popup;

    public EditText giftNum;

    public GridView gridView;

    public Activity content;

    AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    public List<GiftModel> giftList;

    public String giftName;

    public String giftImg;

    public int choiceGiftId;

    public int choiceGiftNum;

    public int gtprice;

    public boolean isGive;

    private boolean IsFirst;

    private LinearLayout givegiftbtn;

    TextView giftChoice;

    public GiftModel gift;

    public TextView giftsum;

    /**
     * userId is only used as the recipient in the send request; in wish mode it is ignored.
     */
    public GiveGiftPopupWindow(Activity mContext, final View parent,
            final int userId, boolean isGive) {
        // content holds the Activity that this popup was opened from.
        content = mContext;
        this.isGive = isGive;

        // Makes the adapter preselect the first gift the first time a grid row is drawn.
        IsFirst = true;

        // The layout comes from getPopupWindowView(), so the caller decides which layout is used;
        // it must contain every id looked up below.
        View view = View.inflate(mContext, getPopupWindowView(), null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext,
                R.anim.fade_ins));
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.setBackgroundColor(content.getResources().getColor(
                R.color.black));
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                R.anim.push_bottom_in_2));

        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // A background drawable is set so that setOutsideTouchable can take effect and dismiss the
        // window on an outside tap.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        // 关闭事件
        LinearLayout popwindowClose = (LinearLayout) view
                .findViewById(R.id.inposition_popupwindow_close);
        popwindowClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        // 输入框监听
        giftNum = (EditText) view.findViewById(R.id.gift_num);
        giftNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            // Recomputes the total whenever the count changes. Empty text counts as 1, so with a
            // price of 10, "" shows 10 and "3" shows 30. A typed "0" gives 0 and shows "0", and
            // the send button then refuses it.
            @Override
            public void afterTextChanged(Editable s) {
                if (giftNum.getText().toString().equals("")) {
                    choiceGiftNum = 1;
                } else {
                    choiceGiftNum = Integer.parseInt(giftNum.getText()
                            .toString());
                }

                if (choiceGiftNum * gtprice == 0) {
                    giftsum.setText("0");
                } else {
                    giftsum.setText(choiceGiftNum * gtprice + "");
                }

            }
        });

        givegiftbtn = (LinearLayout) view.findViewById(R.id.give_gift_btn);
        LinearLayout giftInputNum = (LinearLayout) view
                .findViewById(R.id.gift_input_num);
        TextView giftBtn = (TextView) view.findViewById(R.id.gift_btn);
        TextView giftTxt = (TextView) view.findViewById(R.id.gift_txt);
        giftChoice = (TextView) view.findViewById(R.id.gift_choice);
        TextView giftTitle = (TextView) view.findViewById(R.id.gift_title);
        giftsum = (TextView) view.findViewById(R.id.gift_num_sum);

        // Wish mode hides the count input and the chosen-gift label. A wish is always sent with a
        // count of 1, whatever choiceGiftNum holds.
        if (!isGive) {
            giftBtn.setText("许愿");
            giftInputNum.setVisibility(View.GONE);
            giftChoice.setVisibility(View.INVISIBLE);
            giftTxt.setText("请选择礼物");
            giftTitle.setText("许愿池礼物");

            givegiftbtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    GiftApi.GiftWish(asyncHttpClient, new GiftListHandler(),
                            choiceGiftId, 1, "");
                    // The button stays disabled until GiftListHandler gets a success or failure,
                    // which blocks repeated taps while a request is pending.
                    givegiftbtn.setClickable(false);
                }
            });
        } else {
            givegiftbtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // choiceGiftNum is 0 until the count text changes or a gift is selected. After
                    // the grid first renders it is at least 1 unless the user typed 0.
                    if (choiceGiftNum != 0) {
                        GiftApi.GiveGift(asyncHttpClient,
                                new GiftListHandler(), userId, choiceGiftId,
                                choiceGiftNum);
                        givegiftbtn.setClickable(false);
                    } else {
                        Toast.makeText(content, "请输入礼物数量",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        gridView = (GridView) view.findViewById(R.id.inposition_gridview);

        // The grid stays empty until this response reaches the 1019 branch of GiftListHandler.
        GiftApi.GiftList(asyncHttpClient, new GiftListHandler(), "", 0L);
    }

    /**
     * Empty MyIPopupWindow callbacks; nothing in this window calls them.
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

    /**
     * Receives the list, send and wish responses, and chooses by requestAction. Every path
     * re-enables the action button at the end.
     */
    class GiftListHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg,
                Object data) {
            SuccModel succ;
            switch (requestAction) {
            case 1019:
                // A null list leaves the grid without an adapter, so no gift is preselected and
                // choiceGiftId stays 0.
                if (data != null) {
                    giftList = (List<GiftModel>) data;
                    gridView.setAdapter(new MyGridViewAdapter(giftList));
                }
                break;
            case 1022:
                succ = (SuccModel) data;
                if (succ.succ) {
                    Toast.makeText(content, "赠送成功", Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    Toast.makeText(content, msg, Toast.LENGTH_SHORT).show();
                }
                break;
            // A successful wish broadcasts the selected GiftModel with the giftGiveId returned by
            // the server and the name "wish", then closes. This relies on gift having been set by
            // a grid selection.
            case 1024:
                succ = (SuccModel) data;
                if (succ.succ) {
                    Intent intent = new Intent();
                    intent.setAction(MyBroadcastAction.getInitialize().Gift);
                    gift.giftGiveId = succ.giftGiveId;
                    intent.putExtra("gift", gift);
                    intent.putExtra("name", "wish");
                    content.sendBroadcast(intent);
                    dismiss();
                } else {
                    Toast.makeText(content, msg, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
            }
            givegiftbtn.setClickable(true);
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // This one failure message opens the login screen and keeps the popup open. Any other
            // failure shows the message and closes the popup.
            if (msg.equals("请先登陆")) {
                content.startActivity(new Intent(content, LoginActivity.class));
            } else {
                Toast.makeText(content, msg, Toast.LENGTH_SHORT).show();
                dismiss();
            }
            givegiftbtn.setClickable(true);
        }
    }

    /**
     * Single-selection grid adapter; bs holds one flag per gift, and at most one flag is true.
     */
    private class MyGridViewAdapter extends BaseAdapter {
        List<GiftModel> giftList;

        public boolean[] bs;

        public MyGridViewAdapter(List<GiftModel> giftList) {
            this.giftList = giftList;
            bs = new boolean[giftList.size()]; // 默认值：false
        }

        @Override
        public int getCount() {
            return giftList.size();
        }

        /**
         * Returns the position itself, not the GiftModel.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                ViewGroup parent) {
            View view = LayoutInflater.from(content).inflate(
                    R.layout.item_inposition_gridview, null);
            LinearLayout giftLinear = (LinearLayout) ViewHolderUtil.ViewHolder.get(view,
                    R.id.gift_linear);
            ImageView giftimg = (ImageView) ViewHolderUtil.ViewHolder.get(view,
                    R.id.gift_img);
            TextView giftname = (TextView) ViewHolderUtil.ViewHolder
                    .get(view, R.id.gift_name);
            TextView giftprice = (TextView) ViewHolderUtil.ViewHolder.get(view,
                    R.id.gift_price);

            PicassoUtil.load(content, giftimg, giftList.get(position).img);
            giftname.setText(giftList.get(position).giftName);
            giftprice.setText("价值" + giftList.get(position).giftMoney + "乐币");
            // Redrawing the selected row also refreshes gtprice from that row's price.
            if (bs[position]) {
                gtprice = giftList.get(position).giftMoney;
            }
            // These two fields are overwritten by every row drawn, so they hold the last drawn
            // row, not the selection.
            giftImg = giftList.get(position).img;
            giftName = giftList.get(position).giftName;

            giftLinear
                    .setBackgroundResource(bs[position] ? R.drawable.orange_square
                            : 0);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh all-false array clears the old selection before marking this one.
                    // notifyDataSetChanged then redraws every row so only this one keeps the
                    // orange border.
                    bs = new boolean[giftList.size()];
                    bs[position] = true;
                    notifyDataSetChanged();

                    choiceGiftId = giftList.get(position).giftId;
                    gift = giftList.get(position);
                    gtprice = giftList.get(position).giftMoney;
                    giftChoice.setText("'" + giftList.get(position).giftName
                            + "'");

                    // Same count rule as the text watcher, so the total updates as soon as a gift
                    // is picked. With count "2" and a price of 50 it shows 100.
                    if (giftNum.getText().toString().equals("")) {
                        choiceGiftNum = 1;
                    } else {
                        choiceGiftNum = Integer.parseInt(giftNum.getText()
                                .toString());
                    }

                    if (choiceGiftNum * gtprice == 0) {
                        giftsum.setText("0");
                    } else {
                        giftsum.setText(choiceGiftNum * gtprice + "");
                    }
                }
            });

            // Runs once, on the first getView call, to preselect index 0. An empty list never
            // reaches here, because getCount returns 0.
            if (IsFirst) {
                bs = new boolean[giftList.size()];
                bs[0] = true;
                giftLinear
                        .setBackgroundResource(bs[position] ? R.drawable.orange_square
                                : 0);

                choiceGiftId = giftList.get(0).giftId;
                gift = giftList.get(0);
                gtprice = giftList.get(0).giftMoney;
                giftChoice.setText("'" + giftList.get(position).giftName + "'");

                if (giftNum.getText().toString().equals("")) {
                    choiceGiftNum = 1;
                } else {
                    choiceGiftNum = Integer.parseInt(giftNum.getText()
                            .toString());
                }

                if (choiceGiftNum * gtprice == 0) {
                    giftsum.setText("0");
                } else {
                    giftsum.setText(choiceGiftNum * gtprice + "");
                }

                // Cleared so later redraws keep the user's choice instead of resetting to index 0.
                IsFirst = false;
            }

            return view;
        }
    }
}
