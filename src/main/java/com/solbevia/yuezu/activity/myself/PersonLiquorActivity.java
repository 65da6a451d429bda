/*
 * Shows stored liquor grouped by venue: each outer row is a venue with its own collapsible list of
 * stored items, loaded through UserApi.BoozeList with placeId, which is 0 when no venue was passed
 * in. Tapping an unexpired item opens a quantity popup, and the chosen item, amount and venue row
 * are saved in activity fields because the withdrawal request may only go out later from
 * onActivityResult. With a placeId the request is sent at once using placeLocateModel's seat;
 * otherwise the user picks a seat list or the scanner, and only a seat result (result code 2)
 * sends it. PersonLiquorHandler then shrinks or removes the item and refreshes the list.
 */
package com.solbevia.yuezu.activity.myself;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.model.BoozeModel;
import com.solbevia.yuezu.model.LiquorSiteModel;
import com.solbevia.yuezu.model.PlaceLocateModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.model.PositionModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.OnlyTwoTitlePopupWindow;
import com.solbevia.yuezu.popupwindow.TakeWinePopuoWindow;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.zxing.activity.CaptureActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/*
 * 个人存酒
 */
public class PersonLiquorActivity extends ListViewActivity<LiquorSiteModel> {

	private List<BoozeModel> boozeModelList;
	private int type;
	/**
	 * Supplies the seatNo for withdrawals when placeId is non-zero.
	 */
	private PlaceLocateModel placeLocateModel;
	/**
	 * Item picked in the latest quantity popup, read again by onActivityResult and
	 * PersonLiquorHandler after the seat is chosen.
	 */
	private BoozeModel boozeModel;
	/**
	 * Whole-number amount to take, derived in oneClick and sent with the request.
	 */
	private int boozeModelNum;
	/**
	 * Venue row that owns boozeModel, so a fully taken item can be removed from that row's
	 * boozeList.
	 */
	private LiquorSiteModel thisLiquorSiteModel;
	@Override
	public void init() {
		BaseInit();
		ActionBar.setTitle(this, "存酒库");
		ActionBar.showBack(this, "返回");
		ActionBar.setRightText(this, "记录", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PersonLiquorActivity.this,PersonLiquorHistoryActivity.class));
			}
		});
		// Defaults to 0 when the extra is absent; 0 is sent by getDate and selects the
		// seat-picking path in oneClick.
		placeId = getIntent().getIntExtra("placeId", 0);
		placeLocateModel = (PlaceLocateModel) getIntent().getSerializableExtra("placeLocateModel");
	}
	private int placeId;//如果带是从扫码进来的
	@Override
	public void getDate() {
		UserApi.BoozeList(asyncHttpClient, new MyActivityListHandler(), placeId, 0);
	}

	@Override
	public int getItemView() {
		return R.layout.item_liquor_stock_site;
	}
	
	@Override
	public void setConvertView(View convertView, final LiquorSiteModel item) {
		ImageView couponStockSiteImage = ViewHolderUtil.ViewHolder.get(convertView, R.id.coupon_stock_site_image);
		TextView liquorStockSiteName = ViewHolderUtil.ViewHolder.get(convertView, R.id.liquor_stock_site_name);
		// Final so the updown listener can toggle this row's nested list.
		final ListView liquorWineListview = ViewHolderUtil.ViewHolder.get(convertView, R.id.liquor_wine_listview);
		LinearLayout updown = ViewHolderUtil.ViewHolder.get(convertView, R.id.updown);
		updown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taken from this row's own list visibility. true hides this row's wine
				// list, false shows it.
				boolean isUpdown = liquorWineListview.getVisibility() == View.VISIBLE;
				if (isUpdown) {
					liquorWineListview.setVisibility(View.GONE);
				} else {
					liquorWineListview.setVisibility(View.VISIBLE);
				}
			}
		});
		PicassoUtil.load(PersonLiquorActivity.this, couponStockSiteImage,item.place.thumbLogo);
		liquorStockSiteName.setText(item.place.placeName);
		// A fresh WineAdapter is built on every bind, so after notifyDataSetChanged the nested
		// list shows the updated boozeList; the venue row is passed so a withdrawal can remove
		// items from it.
		liquorWineListview.setAdapter(new WineAdapter(item, item.place,item.boozeList));
		
	}

	@Override
	public void itemOnClick(LiquorSiteModel item) {
	}
	

	/*弹出的存酒*/
	private class WineAdapter extends BaseAdapter {
		
		/**
		 * Keeps the venue row, its place (sent to the seat picker) and its item list; all rows
		 * read boozeModelList directly by position.
		 */
		public WineAdapter(LiquorSiteModel item,PlaceModel place, List<BoozeModel> boozeList) {
			this.item = item;
			this.boozeModelList = boozeList;
			this.place = place;
		}
		LiquorSiteModel item;
		List<BoozeModel> boozeModelList;
		PlaceModel place;

		@Override
		public int getCount() {
			return boozeModelList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the BoozeModel.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Reuses a recycled row when given one and inflates a new one only otherwise.
			if (convertView == null) {
				convertView = LayoutInflater.from(PersonLiquorActivity.this)
						.inflate(R.layout.item_liquor_stock_menu, null);
			}
			TextView liquorWineName = ViewHolderUtil.ViewHolder.get(convertView,
					R.id.liquor_stock_menu_name);
			TextView wineNum = ViewHolderUtil.ViewHolder.get(convertView, R.id.wine_num);
			TextView usefulTime = ViewHolderUtil.ViewHolder.get(convertView, R.id.useful_time);
			ImageView wineImg = ViewHolderUtil.ViewHolder.get(convertView, R.id.wine_img);
			final TextView wineOldPrice = ViewHolderUtil.ViewHolder.get(convertView,
					R.id.wine_old_price);
			ImageView winePassImg = ViewHolderUtil.ViewHolder.get(convertView,
					R.id.wine_pass_img);

			PicassoUtil.load(PersonLiquorActivity.this, wineImg,boozeModelList.get(position).goodsImgs);
			liquorWineName.setText(boozeModelList.get(position).goodsName);
			wineNum.setText(boozeModelList.get(position).num+""+boozeModelList.get(position).unit);
			wineOldPrice.setText(boozeModelList.get(position).remark);// 备注
			usefulTime.setText(boozeModelList.get(position).pastDate);
			if (boozeModelList.get(position).isPass == 1) {
				//是否过期
				winePassImg.setVisibility(View.VISIBLE);
			} else {
				winePassImg.setVisibility(View.GONE);
			}
			
			// Set again on every getView so a recycled row acts on its current position.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Expired items only show a message; no popup opens.
					if (boozeModelList.get(position).isPass == 1) {
						showString(boozeModelList.get(position).goodsName+"该存酒已过期");
					}else{
						new TakeWinePopuoWindow(PersonLiquorActivity.this, v,boozeModelList.get(position)) {
							
							@Override
							public int getPopupWindowView() {
								return R.layout.popupwindow_liquornum;
							}
							
							@Override
							public void oneClick(double num) {
								boozeModel = boozeModelList.get(position);
								DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)); 
								// Formats to at most two decimals with Locale.US so the decimal
								// point parses, then truncates: 2.7 gives "2.7" and then 2, while
								// 1.999 rounds to "2" and gives 2.
								boozeModelNum = (int) Float.parseFloat(df.format(num).toString()); 
								thisLiquorSiteModel = item;
								/*根据是否带有场所，选择取酒方式*/
								if (placeId == 0) {
									// First button opens the seat grid with type 2, second opens
									// the scanner; both use request code 0 so onActivityResult
									// handles them together.
									new OnlyTwoTitlePopupWindow(PersonLiquorActivity.this,activityList,"选择取酒方式","房台列表","扫一扫") {
										
										@Override
										public void twolClickListener() {
											startActivityForResult(new Intent(PersonLiquorActivity.this,CaptureActivity.class), 0);
										}
										
										@Override
										public void oneClickListener() {
											startActivityForResult(new Intent(PersonLiquorActivity.this,ChosenPositionGridActivity.class).
													putExtra("placeModel", place).
													putExtra("type", 2), 0);
										}
									};
								} else {
									// Venue already known, so the request goes out immediately
									// with the stored seat number.
									UserApi.userGoodsLibraryExtn(asyncHttpClient,new PersonLiquorHandler() , boozeModelList.get(position).libraryId,boozeModelNum, boozeModelList.get(position).surplusNum,placeLocateModel.seatNo);
								}
								
							}
						};
					}
				}
			});
			return convertView;
		}
	}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Request code 0 covers both the scanner and the seat grid.
			if (requestCode == 0) {
				if (resultCode == Activity.RESULT_OK) {
					// A scan result is read but only prompts the user to choose a seat; no request
					// is sent here.
					String result = data.getStringExtra("result");
					showString("请选择房台取酒");
				} else if (resultCode == 2) {
					// 选中座位之后上送房台号
					PositionModel positionModel = (PositionModel) data.getSerializableExtra("positionModel");
					// Uses the item and amount saved in oneClick, since this runs after the popup
					// has closed.
					UserApi.userGoodsLibraryExtn(asyncHttpClient,new PersonLiquorHandler() , boozeModel.libraryId, boozeModelNum, boozeModel.surplusNum,positionModel.seatNo);
				}
			}
		}

		class PersonLiquorHandler extends BaseAsyncHttpResponseHandler {

			@Override
			public void onSuccess(int requestAction, int code, String msg, Object data) {
				showString(msg);
				if (data != null) {
					SuccModel succModel = (SuccModel) data;
					if (succModel.succ) {
						// Example: holding 5 and taking 2 leaves 3; taking 5 or more removes the
						// item from the venue's list.
						if (boozeModel.num > boozeModelNum) {
							boozeModel.num = boozeModel.num - boozeModelNum;
						} else {
							thisLiquorSiteModel.boozeList.remove(boozeModel);
						}
						// Rebinds the outer venue rows, which rebuilds each nested adapter from
						// the changed data.
						mAdapter.notifyDataSetChanged();
						showString("取酒成功");
					}
				}
			}

			@Override
			public void onFailure(int requestAction, int code, String msg) {
				// A failure whose message is "1" is still reported to the user as a successful
				// withdrawal.
				if (msg.equals("1")) {
					showString("取酒成功");
				} else {
					showString(msg);
				}

			}
		}

}
