/*
 * Shows one location's food orders, paid or unpaid, as a list and lets the user cancel or pay the
 * unpaid ones. The base list activity calls init to read the intent extras, then getDate, which
 * asks the server for orders; the inner response handler fills the list and binds mAdapter, and
 * setConvertView draws each row with its cancel and pay buttons. Button presses send further
 * requests through new handler instances, and the handler's result branches either show a message,
 * start WeChat payment, finish the screen, or mark the cancelled row. Each row nests its items in
 * ExtModerAdapter, whose rows can nest sub-goods in ExtModerGoodsAdapter.
 */
package com.solbevia.yuezu.activity.selfhelp;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.ZiZhuApi;
import com.solbevia.yuezu.fragment.selfhelp.FragmentMenuOne;
import com.solbevia.yuezu.model.ExtModer;
import com.solbevia.yuezu.model.MenuIsPayWebModel;
import com.solbevia.yuezu.model.PlaceLocateModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.UserCardOrderModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.HyPasswordPopupWindow;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.PayUtils;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

import java.util.ArrayList;
import java.util.List;

public class MenuIsPayWebActivity extends ListViewActivity<MenuIsPayWebModel> {

	/**
	 * Read from the intent in init and passed unchanged to every list request; it also chooses the
	 * action bar title.
	 */
	private int QueryType;// 查询类型 1：已支付，否则未支付
	private String locateNo;
	/**
	 * Only forwarded to SelfhelpMenuActivity when the ordering shortcut is tapped.
	 */
	private PlaceLocateModel placeLocateModel;
	private LinearLayout menu_top_linear;
	/**
	 * Inflated once in addHeaderView and reused on later calls.
	 */
	private View HeaderView;
	
	/**
	 * Both hooks return a fixed false whatever the loaded data is.
	 */
	@Override
	public boolean isLastRow() {

		return false;
	}

	@Override
	public boolean AllowRefresh() {

		return false;
	}

	/*
	 * 获取订单信息
	 */
	@Override
	public void getDate() {
		// The handler's list branch replaces the list and binds mAdapter; nothing is drawn until
		// that reply arrives.
		ZiZhuApi.list(asyncHttpClient, new MenuIsPayWebHandler(), locateNo, QueryType);
	}

	@Override
	public int getItemView() {
		return R.layout.item_shopcar_menuclass;
	}

	/**
	 * The row whose cancel button was pressed last; the cancel success branch of the handler
	 * writes to it, so it must be set before that request is sent.
	 */
	private MenuIsPayWebModel menuIsPayWebModel;
	@Override
	public void setConvertView(View convertView, final MenuIsPayWebModel item) {
		
		TextView shopcar_menuclass_title = (TextView) ViewHolderUtil.ViewHolder.get(convertView,
				R.id.shopcar_menuclass_title);
		TextView shopcar_menuclass_name = (TextView) ViewHolderUtil.ViewHolder.get(convertView,
				R.id.shopcar_menuclass_name);
		TextView shopcar_menuclass_price = (TextView) ViewHolderUtil.ViewHolder.get(convertView,
				R.id.shopcar_menuclass_price);
		TextView shopcar_menuclass_num = (TextView) ViewHolderUtil.ViewHolder.get(convertView,
				R.id.shopcar_menuclass_num);
		TextView shopcar_menuclass_totalprice = (TextView) ViewHolderUtil.ViewHolder.get(convertView,
				R.id.shopcar_menuclass_totalprice);
		TextView shopcar_menuclass_require = (TextView) ViewHolderUtil.ViewHolder.get(convertView,
				R.id.shopcar_menuclass_require);
		
		ListView shopcar_menuclass_details = (ListView) ViewHolderUtil.ViewHolder.get(convertView,
				R.id.shopcar_menuclass_details);
		LinearLayout shopcar_menuclass_details_linear = (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView,
				R.id.shopcar_menuclass_details_linear);
		
		LinearLayout shopcar_menuclass_order=(LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_order);
		TextView shopcar_menuclass_time=(TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_time);
		TextView shopcar_menuclass_exit=(TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_exit);
		TextView shopcar_menuclass_submit=(TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_submit);

		
		// The row layout is shared with the item adapters below; here the title and the nested
		// item block are hidden and the order block is shown.
		shopcar_menuclass_title.setVisibility(View.GONE);
		shopcar_menuclass_details_linear.setVisibility(View.GONE);
		shopcar_menuclass_order.setVisibility(View.VISIBLE);
		shopcar_menuclass_time.setText(item.date);
		// Three cases: payState 2 with state 1 shows an active cancel button and a pay button;
		// payState 2 with any other state shows a grey, unclickable cancelled label; any other
		// payState shows a grey paid label. For example, after a successful cancel sets state to
		// -1, the next redraw of that row takes the cancelled branch.
		if (item.payState==2) {
			if (item.state==1) {
				shopcar_menuclass_exit.setText("退订");
				shopcar_menuclass_exit.setTextColor(getResources().getColor(R.color.cyan));
				shopcar_menuclass_submit.setVisibility(View.VISIBLE);
				shopcar_menuclass_exit.setClickable(true);
				shopcar_menuclass_exit.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Stored before the request so the handler knows which row to update when
						// the cancel succeeds.
						menuIsPayWebModel=item;
						ZiZhuApi.Exit(asyncHttpClient, new MenuIsPayWebHandler(),item.orderId);
					}
				});
				shopcar_menuclass_submit.setText("支付:¥"+item.money);
				shopcar_menuclass_submit.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Only channels 2 and 5 are handled; for any other channel the pay button
						// does nothing.
						if (item.payChannel==2) {
							// The exact comparison with 0 picks the zero-price request instead of
							// a WeChat pre-order.
							if (item.money==0) {//价格为0元，直接零元支付
								ZiZhuApi.zeroPay(asyncHttpClient, new MenuIsPayWebHandler(),item.orderId);
							}else {//否则 进行微信支付
								ZiZhuApi.preOrder(asyncHttpClient, new MenuIsPayWebHandler(),item.orderId);
							}
						}else if(item.payChannel==5){
							// The popup calls toPay with the entered password, which sends the pay
							// request and closes the popup.
							new HyPasswordPopupWindow(MenuIsPayWebActivity.this, activityListLinear){
								@Override
								public void toPay(String payPass) {
									ZiZhuApi.pay(asyncHttpClient, new MenuIsPayWebHandler(),item.orderId,payPass);
									dismiss();
								}
							};
						}
					}
				});
			}else {
				shopcar_menuclass_exit.setText("已退订");
				shopcar_menuclass_exit.setClickable(false);
				shopcar_menuclass_exit.setTextColor(getResources().getColor(R.color.gray));
				shopcar_menuclass_submit.setVisibility(View.GONE);
			}
		}else {
			shopcar_menuclass_exit.setText("已付款");
			shopcar_menuclass_exit.setClickable(false);
			shopcar_menuclass_exit.setTextColor(getResources().getColor(R.color.gray));
			shopcar_menuclass_submit.setVisibility(View.GONE);
		}
	
		// Rebuilt for every row from the goods list and then the gang list, in that order; either
		// may be null and is then skipped, so a row with both null gets an empty inner list.
		MneuExtList=new ArrayList<ExtModer>();
		if (item.goodsExt!=null) {
			for (ExtModer ext:item.goodsExt) {
				MneuExtList.add(ext);
			}
		}
		if (item.gangExt!=null) {
			for (ExtModer ext:item.gangExt) {
				MneuExtList.add(ext);
			}
		}
		shopcar_menuclass_details.setAdapter(new ExtModerAdapter(MneuExtList));
	}

	@Override
	public void itemOnClick(MenuIsPayWebModel item) {

	}

	@Override
	public View addHeaderView() {
		// Inflated once; the price column heading and top bar in the header are made visible
		// there.
		if (HeaderView==null) {
			HeaderView=LayoutInflater.from(this).inflate(R.layout.top_menu_linear, null);
			menu_top_linear=(LinearLayout) HeaderView.findViewById(R.id.menu_top_linear);
			TextView shopcar_menuclass_price=(TextView) HeaderView.findViewById(R.id.shopcar_menuclass_price);
			shopcar_menuclass_price.setVisibility(View.VISIBLE);
			menu_top_linear.setVisibility(View.VISIBLE);
		}
		return HeaderView;
	}

	class MenuIsPayWebHandler extends BaseAsyncHttpResponseHandler {
		
		@Override
		public void onSuccess(int requestAction, int code, String msg, Object data) {
			switch (requestAction) {
			case 10011003:
				if (data != null) {//查询订单接口
					// On null data the previous list and adapter stay as they were.
					list = (List<MenuIsPayWebModel>) data;
					activityList.setAdapter(mAdapter);
				}
				break;
			case 10011005:
				if (data != null) {
					UserCardOrderModel userCardOrderModel=(UserCardOrderModel) data;
					// The global Config.payType is set to 16 before WeChat payment starts.
					Config.payType=16;
					PayUtils.Initialize().WeiXinPay(MenuIsPayWebActivity.this, userCardOrderModel);
				}
				break;
			case 10011004:
				if (data != null) {
					SuccModel succ=(SuccModel) data;
					if (succ.succ) {
						showString("支付成功");			
						// Result code 1 is returned to the caller before this screen closes, on
						// both payment success branches.
						setResult(1, new Intent(MenuIsPayWebActivity.this,FragmentMenuOne.class));
						finish();
					}else {
						showString(msg);	
					}
				}
				break;
			case 10011006:
				if (data != null) {
					SuccModel succ=(SuccModel) data;
					if (succ.succ) {
						showString("支付成功");			
						setResult(1, new Intent(MenuIsPayWebActivity.this,FragmentMenuOne.class));
						finish();
					}else {
						showString(msg);	
					}
				}
				break;
			case 10011007:
				if (data != null) {
					SuccModel succModel=(SuccModel) data;
					if (succModel.succ) {
						// Marks the stored row as cancelled locally instead of reloading, so the
						// redraw shows it as cancelled without a new list request.
						menuIsPayWebModel.state=-1;
						mAdapter.notifyDataSetChanged();
						showString("退订成功");
					}else {
						showString(msg);
					}
				}
				break;
			default:
				break;
			}
		}
		
		@Override
		public void onFailure(int requestAction, int code, String msg) {
			// Every failure, whatever the request, only shows the server message.
			showString(msg);
		}
		
	}
	
	@Override
	public void init() {
		// Missing extra defaults to 1, so the screen treats itself as the paid list.
		QueryType = getIntent().getIntExtra("QueryType", 1);// 判断是否支付的标识
		locateNo = getIntent().getStringExtra("locateNo");
		placeLocateModel = (PlaceLocateModel) getIntent().getSerializableExtra("placeLocateModel");
		ActionBar.showBack(this, "返回");
		ActionBar.setTitle(this,QueryType==1?"已付款":"未付款");
		// The ordering shortcut is shown on this screen and opens the ordering page for the same
		// location.
		activityListSelfhelp.setVisibility(View.VISIBLE);
		activityListSelfhelp.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MenuIsPayWebActivity.this, SelfhelpMenuActivity.class)//跳转到点单页面
							.putExtra("placeLocateModel", placeLocateModel));
				}
			});
	}
	
	/**
	 * Holds only the list built for the most recently drawn row; each row's adapter keeps its own
	 * reference.
	 */
	private List<ExtModer> MneuExtList;
	/**
	 * Lists an order's items; an item that has sub-goods gets a nested list of them.
	 */
	class ExtModerAdapter extends BaseAdapter {
		List<ExtModer> gangExt;
		public ExtModerAdapter(List<ExtModer> gangExt) {
			this.gangExt=gangExt;
		}

		@Override
		public int getCount() {
			return gangExt.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the item, matching getItemId.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Reuses a recycled row when given one, so every field below is rewritten each time.
			if (convertView == null) {
				convertView = LayoutInflater.from(MenuIsPayWebActivity.this).inflate(
						R.layout.item_shopcar_menuclass, null);
			}
			TextView shopcar_menuclass_title = (TextView) ViewHolderUtil.ViewHolder.get(convertView,
					R.id.shopcar_menuclass_title);
			TextView shopcar_menuclass_name = (TextView) ViewHolderUtil.ViewHolder.get(convertView,
					R.id.shopcar_menuclass_name);
			TextView shopcar_menuclass_price = (TextView) ViewHolderUtil.ViewHolder.get(convertView,
					R.id.shopcar_menuclass_price);
			TextView shopcar_menuclass_num = (TextView) ViewHolderUtil.ViewHolder.get(convertView,
					R.id.shopcar_menuclass_num);
			TextView shopcar_menuclass_totalprice = (TextView) ViewHolderUtil.ViewHolder.get(convertView,
					R.id.shopcar_menuclass_totalprice);
			TextView shopcar_menuclass_require = (TextView) ViewHolderUtil.ViewHolder.get(convertView,
					R.id.shopcar_menuclass_require);
			shopcar_menuclass_title.setVisibility(View.GONE);
			// Numbers are turned into text by appending an empty string; a null remark leaves the
			// text empty.
			shopcar_menuclass_name.setText(gangExt.get(position).foodName);
			shopcar_menuclass_price.setText(gangExt.get(position).price+"");
			shopcar_menuclass_num.setText(gangExt.get(position).num+"");
			shopcar_menuclass_totalprice.setText(gangExt.get(position).money+"");
			shopcar_menuclass_require.setText(gangExt.get(position).remark);
			//子商品明细
			ListView shopcar_menuclass_details = (ListView) ViewHolderUtil.ViewHolder.get(convertView,
					R.id.shopcar_menuclass_details);
			// A recycled row may still hold a sub-goods adapter from another item, so the adapter
			// is cleared when this item has no sub-goods.
			if (gangExt.get(position).goodsList!=null&&gangExt.get(position).goodsList.size()>0) {
				shopcar_menuclass_details.setAdapter(new ExtModerGoodsAdapter(gangExt.get(position).goodsList));
			} else {
				shopcar_menuclass_details.setAdapter(null);
			}
			return convertView;
		}
	}
	
	/**
	 * Draws one sub-goods line with the same fields as an item but without a further nested list.
	 */
	class ExtModerGoodsAdapter extends BaseAdapter {
		List<ExtModer> gangExt;
		public ExtModerGoodsAdapter(List<ExtModer> gangExt) {
			this.gangExt=gangExt;
		}

		@Override
		public int getCount() {
			return gangExt.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Uses the same row layout as the order rows, so the title is hidden below.
			if (convertView == null) {
				convertView = LayoutInflater.from(MenuIsPayWebActivity.this).inflate(
						R.layout.item_shopcar_menuclass, null);
			}
			TextView shopcar_menuclass_title = (TextView) ViewHolderUtil.ViewHolder.get(convertView,
					R.id.shopcar_menuclass_title);
			TextView shopcar_menuclass_name = (TextView) ViewHolderUtil.ViewHolder.get(convertView,
					R.id.shopcar_menuclass_name);
			TextView shopcar_menuclass_price = (TextView) ViewHolderUtil.ViewHolder.get(convertView,
					R.id.shopcar_menuclass_price);
			TextView shopcar_menuclass_num = (TextView) ViewHolderUtil.ViewHolder.get(convertView,
					R.id.shopcar_menuclass_num);
			TextView shopcar_menuclass_totalprice = (TextView) ViewHolderUtil.ViewHolder.get(convertView,
					R.id.shopcar_menuclass_totalprice);
			TextView shopcar_menuclass_require = (TextView) ViewHolderUtil.ViewHolder.get(convertView,
					R.id.shopcar_menuclass_require);
			shopcar_menuclass_title.setVisibility(View.GONE);
			shopcar_menuclass_name.setText(gangExt.get(position).foodName);
			shopcar_menuclass_price.setText(gangExt.get(position).price+"");
			shopcar_menuclass_num.setText(gangExt.get(position).num+"");
			shopcar_menuclass_totalprice.setText(gangExt.get(position).money+"");
			shopcar_menuclass_require.setText(gangExt.get(position).remark);
			// Any nested list in the recycled layout is left untouched here.
			return convertView;
		}
	}

}
