/*
 * Opens a full-screen, bottom-anchored dialog for a gift quantity, then either redeems an order
 * gift over the network or reports the chosen quantity by broadcast. isOrder decides how allModel
 * is read. As a GiftModel, its unit value drives a live total and the confirm button calls
 * GiftApi.GiftRealize. As a LadiesModel, its goods are shown and the confirm button broadcasts
 * num. GiftRealizeHandler turns the server reply into a broadcast or a toast and re-enables the
 * button.
 */
package com.solbevia.yuezu.popupwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.api.GiftApi;
import com.solbevia.yuezu.model.GiftModel;
import com.solbevia.yuezu.model.LadiesModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.MyBroadcastAction;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.TextUtils;
import com.loopj.android.http.AsyncHttpClient;

public abstract class GiftChoiceWishPopupWindow extends PopupWindow implements MyIPopupWindow {

	/**
	 * The Activity this popup was opened from.
	 */
	public Activity content;
	public GiftModel giftModel;
	public LadiesModel ladiesModel;
	/**
	 * Quantity shared by the text watchers and the confirm buttons; it starts at 1 and falls back
	 * to 1 when TextUtils.isNull reports the field.
	 */
	private int num = 1;
	/**
	 * Made unclickable while a realize request is pending and made clickable again by
	 * GiftRealizeHandler.
	 */
	private final Button giftBtn;
	public AsyncHttpClient asyncHttpClient;
	public int ladiesGoodsNum;

	public GiftChoiceWishPopupWindow(Activity mContext, View parent, Object allModel, boolean isOrder) {

		content = mContext;

		View view = View.inflate(mContext, getPopupWindowView(), null);
		view.startAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.fade_ins));

		LinearLayout ll_popup = (LinearLayout) view
				.findViewById(R.id.liquor_ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_bottom_in_2));

		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		setBackgroundDrawable(new BitmapDrawable());

		setFocusable(true);
		setOutsideTouchable(true);

		// 设置弹出窗体的布局
		setContentView(view);

		// 刷新状态
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		this.update();

		View bt1 = view.findViewById(R.id.item_popupwindows_cancel);
		// 作用，点击取消按钮时，弹出窗口消失
		bt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		asyncHttpClient = new AsyncHttpClient();
		final ImageView giftImg = (ImageView) view.findViewById(R.id.gift_img);
		TextView giftName = (TextView) view.findViewById(R.id.gift_name);
		TextView giftPrice = (TextView) view.findViewById(R.id.gift_price);
		final EditText giftinput = (EditText) view
				.findViewById(R.id.gift_et_num);
		final TextView giftNumSum = (TextView) view
				.findViewById(R.id.gift_num_sum);
		giftBtn = (Button) view
				.findViewById(R.id.gift_sure);
		// allModel must match isOrder, since it is cast to GiftModel here and to LadiesModel
		// otherwise; a mismatch throws ClassCastException.
		if (isOrder) {
			giftModel = (GiftModel) allModel;

			PicassoUtil.load(content, giftImg, giftModel.img);
			giftName.setText(giftModel.giftName);
			giftPrice.setText("乐币价值："+giftModel.giftMoney);
			// The total starts at one unit before any input.
			giftNumSum.setText((num * giftModel.giftMoney) + "乐币");

			giftinput.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					if (TextUtils.isNull(giftinput)) {
						num = 1;
					} else {
						try {
							num = Integer.parseInt(giftinput.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
					}
					// The total is quantity times unit value, e.g. 3 × 50 gives "150乐币".
					giftNumSum.setText(num * giftModel.giftMoney + "乐币");

				}
			});
			giftBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Blocking further taps keeps a second realize request from going out before
					// the reply arrives.
					giftBtn.setClickable(false);
					GiftApi.GiftRealize(asyncHttpClient,
							new GiftRealizeHandler(), giftModel.giftGiveId, num);
				}
			});
		} else {
			ladiesModel = (LadiesModel) allModel;
			if (ladiesModel.giveGoods != null) {
				// Only the first image is shown, and only when the array has at least one.
				if(ladiesModel.giveGoods.imgs != null && ladiesModel.giveGoods.imgs.length != 0){
					PicassoUtil.load(content, giftImg, ladiesModel.giveGoods.imgs[0]);
				}
				giftName.setText(ladiesModel.giveGoods.goodsName);
				giftPrice.setText("价值：" + ladiesModel.giveGoods.price);
			}else {
				PicassoUtil.load(content, giftImg, R.mipmap.icon_default_gift);
				giftName.setText("****");
				giftPrice.setText("价值：" + 0);
			}

			giftBtn.setBackground(view.getResources().getDrawable(
					R.drawable.cyan_arc));
			giftinput.setBackground(view.getResources().getDrawable(
					R.drawable.cyan_txt_square));

			giftinput.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					if (TextUtils.isNull(giftinput)) {
						num = 1;
					} else {
						try {
							num = Integer.parseInt(giftinput.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
					}
					// giftModel is only set in the order branch
					if (giftModel != null) {
						giftNumSum.setText(num * giftModel.giftMoney + "乐币");
					}

				}
			});
			giftBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The quantity goes out under a fixed action string rather than one from
					// MyBroadcastAction, so receivers must register that exact string.
					ladiesGoodsNum = num;
					Intent intent = new Intent();
					intent.setAction("com.solbevia.yuezu.ladiesGoodsNum");
					intent.putExtra("ladiesGoodsNum", ladiesGoodsNum);
					content.sendBroadcast(intent);
					dismiss();
					dismiss();
				}
			});
		}
	}

	/**
	 * Receives the reply to GiftRealize; every onSuccess and onFailure path leaves giftBtn
	 * clickable again.
	 */
	private class GiftRealizeHandler extends BaseAsyncHttpResponseHandler {
		@Override
		public void onSuccess(int actionId, int statusCode, String msg,
				Object obj) {
			// 1025: gift realize request
			if (actionId == 1025) {
				switch (statusCode) {
				// Status 0 with succ true broadcasts the Gift action with name "getgift", while
				// succ false shows the server message; both close the window.
				case 0:
					SuccModel succModel = (SuccModel) obj;
					if (succModel.succ) {
						Intent intent = new Intent();
						intent.setAction(MyBroadcastAction.getInitialize().Gift);
						intent.putExtra("name", "getgift");
						content.sendBroadcast(intent);
						dismiss();
					} else {
						Toast.makeText(content, msg, Toast.LENGTH_SHORT)
								.show();
						dismiss();
					}
					break;
				// Status 988 shows the message but keeps the window open with the button clickable
				// again.
				case 988:
					Toast.makeText(content, msg, Toast.LENGTH_SHORT)
							.show();
					break;
				default:
					break;
				}
			}
			giftBtn.setClickable(true);
		}

		@Override
		public void onFailure(int actionId, int statusCode, String msg) {
			Toast.makeText(content, msg, Toast.LENGTH_SHORT).show();
			giftBtn.setClickable(true);
			dismiss();
		}
	}
}
