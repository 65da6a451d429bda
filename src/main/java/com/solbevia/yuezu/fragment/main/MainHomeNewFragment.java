/*
 * Builds the home screen: a header with a self-advancing banner pager, a category grid, four
 * feature tiles and a second self-advancing pager, placed above a list of places. getDate starts a
 * chain of requests, and MainHomeHandler handles every reply. The slideshow reply builds the
 * banners, then enum type 1 fills the grid, type 20 loads two live images, and type 21 fills the
 * tiles and then loads the place list from the network or from the cached file NEARBY_PLACE.dat.
 * Two background threads post the current page index every 10 seconds to BannerHandler and
 * IndianaHandler, which move each pager on and wrap at the end. Choosing a city refreshes the
 * whole chain.
 */
package com.solbevia.yuezu.fragment.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.interaction.InteractionSnatchActivity;
import com.solbevia.yuezu.activity.liveplace.PlaceLiveNewXcActivity;
import com.solbevia.yuezu.activity.liveplace.PlaceLiveNewZbActivity;
import com.solbevia.yuezu.activity.main.ActivityActivity;
import com.solbevia.yuezu.activity.main.ChoiceCityActivity;
import com.solbevia.yuezu.activity.main.PlaceListActivity;
import com.solbevia.yuezu.activity.main.SearchPlaceActivity;
import com.solbevia.yuezu.activity.mainplace.PlaceHomeActivity;
import com.solbevia.yuezu.adapter.MyViewPagerAdapter;
import com.solbevia.yuezu.api.HomeApi;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.PlaceActivityModel;
import com.solbevia.yuezu.model.PlaceInteractIndianaModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.model.SlideShowModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.DensityUtil;
import com.solbevia.yuezu.utils.MenuUtils;
import com.solbevia.yuezu.utils.MyLocationManager;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolder;
import com.solbevia.yuezu.utils.ViewHolderUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页(最新)
 *
 */
public class MainHomeNewFragment extends ListSupportFragment<PlaceModel> {

	/**
	 * Enum library type of the request in flight; each new MainHomeHandler copies it into sentType
	 * when it is created.
	 */
	private int type;
	private PlaceModel thisPlaceModel;
	/**
	 * Set in setConvertView to the last bound row's distance and parsed as a double in
	 * getMoreDate.
	 */
	private String distance = "0";
	/**
	 * Sent as a filter with every PlaceApi.List call; empty by default.
	 */
	public String category = "";
	public String placeName = "";
	/**
	 * Set to true by a refresh or a city change and never reset to false in this class, so after
	 * either one the type-21 reply always fetches the list from the network instead of the cache.
	 */
	private boolean getRefreshDate;

	private View HeaderView;
	private LinearLayout fragmentListHomeTop;
	/**
	 * Page shown in the top pager. The page listener and BannerHandler write it, and BannerThred
	 * reads it on its own thread when it posts.
	 */
	private int bannerIndex;
	/**
	 * Page shown in the lower pager, kept the same way as bannerIndex by its listener,
	 * IndianaHandler and IndianaThred.
	 */
	private int indinnaIndex;
	private ViewPager topMainViewPager;
	private ViewPager mainIndianaViewpager;
	private List<SlideShowModel> slideShowList;
	/**
	 * Overwritten by each enum reply (types 1, 20 and 21). GridViewAdapter keeps its own reference
	 * to the type-1 list, so later replies do not change the grid.
	 */
	private List<SlideShowModel> EnumLibraryList;
	private ImageView[] indicator_imgs;
	private ImageView[] indiana_indicator_imgs;
	private LinearLayout topMainPoint;
	private GridView topMainGridview;
	private LinearLayout indianaIndicatorPoint;

	private TextView cityText;
	private LinearLayout SearchLinear;

	private TextView mainZxText;// 最新潮事简介

	private TextView mainRqText;// 人气景点简介
	private ImageView mainRqImage;

	private TextView mainWhText;// 文化小县简介
	private ImageView mainWhImg;

	private TextView mainMxText;// 美羞活动简介
	private ImageView mainMxImg;
	private ImageView mainZxCsImage;// 最新潮事图片
	private ImageView mainZxZbImg;// 最新潮事直播
	private ImageView mainZxXcImg;// 最新潮事现场
	private RelativeLayout mainXsLinear;
	private List<PlaceInteractIndianaModel> placeInteractIndianaModelList;
	// 名字
	private TextView mainZxName;// 最新潮事
	private TextView mainRqName;// 人气景点
	private TextView mainWhName;// 文化小县
	private TextView mainMxName;// 美羞活动

	/**
	 * Codes taken from the type-21 reply, entries 3 and 2. They are null until that reply arrives,
	 * and the tile clicks in addHeaderView pass them on.
	 */
	private String sjPlace;
	private String rqPlace;
	// ViewPager线程
	private Thread BannerThred;
	private BannerHandler bannerHandler = new BannerHandler();
	private Message BannerMsg = null;
	// ViewPager线程
	private Thread IndianaThred;
	private IndianaHandler indianaHandler = new IndianaHandler();
	private Message IndianaMsg = null;
	/**
	 * Empty until a city comes back from ChoiceCityActivity, and sent with every list request.
	 */
	private String city = "";
	// 页眉
	@Override
	public View addHeaderView() {
		// Inflates the header on its own and caches its views in fields, so the response handlers
		// can fill them later.
		HeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.top_main, null);
		topMainGridview = (GridView) HeaderView.findViewById(R.id.top_main_gridview);
		topMainViewPager = (ViewPager) HeaderView.findViewById(R.id.top_main_viewpager);
		mainIndianaViewpager = (ViewPager) HeaderView.findViewById(R.id.main_indiana_viewpager);
		topMainPoint = (LinearLayout) HeaderView.findViewById(R.id.indicator);
		indianaIndicatorPoint = (LinearLayout) HeaderView.findViewById(R.id.indiana_indicator);

		mainZxText = (TextView) ViewHolder.get(HeaderView, R.id.main_zx_text);
		mainZxCsImage = (ImageView) ViewHolder.get(HeaderView, R.id.main_zx_cs_image);
		mainRqText = (TextView) ViewHolder.get(HeaderView, R.id.main_rq_text);
		mainRqImage = (ImageView) ViewHolder.get(HeaderView, R.id.main_rq_image);
		mainWhImg = (ImageView) ViewHolder.get(HeaderView, R.id.main_wh_img);
		mainMxImg = (ImageView) ViewHolder.get(HeaderView, R.id.main_mx_img);
		mainZxZbImg = (ImageView) ViewHolder.get(HeaderView, R.id.main_zx_zb_img);
		mainZxXcImg = (ImageView) ViewHolder.get(HeaderView, R.id.main_zx_xc_img);
		mainWhText = (TextView) ViewHolder.get(HeaderView, R.id.main_wh_text);
		mainMxText = (TextView) ViewHolder.get(HeaderView, R.id.main_mx_text);

		mainZxName = (TextView) ViewHolder.get(HeaderView, R.id.main_zx_name);
		mainRqName = (TextView) ViewHolder.get(HeaderView, R.id.main_rq_name);
		mainWhName = (TextView) ViewHolder.get(HeaderView, R.id.main_wh_name);
		mainMxName = (TextView) ViewHolder.get(HeaderView, R.id.main_mx_name);
		mainZxXcImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), PlaceLiveNewXcActivity.class));
			}
		});
		mainZxZbImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), PlaceLiveNewZbActivity.class));
			}
		});
		mainXsLinear = (RelativeLayout) ViewHolder.get(HeaderView, R.id.main_xs_linear);
		LinearLayout mainMxhdLinear = (LinearLayout) ViewHolder.get(HeaderView, R.id.top_main_mxhd);
		LinearLayout mainWhxcLinear = (LinearLayout) ViewHolder.get(HeaderView, R.id.top_main_whxc);
		LinearLayout mainRqcsLinear = (LinearLayout) ViewHolder.get(HeaderView, R.id.top_main_rqcs);
		LinearLayout mainZxcsLinear = (LinearLayout) ViewHolder.get(HeaderView, R.id.top_main_zxcs);
		mainXsLinear.setBackgroundColor(getResources().getColor(R.color.black));
		mainMxhdLinear.setBackgroundColor(getResources().getColor(R.color.black));
		mainWhxcLinear.setBackgroundColor(getResources().getColor(R.color.black));
		mainRqcsLinear.setBackgroundColor(getResources().getColor(R.color.black));
		mainZxcsLinear.setBackgroundColor(getResources().getColor(R.color.black));
		mainXsLinear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), InteractionSnatchActivity.class));
			}
		});
		mainMxhdLinear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both activity tiles open the same screen; the activityType extra (1 or 2)
				// selects which one.
				startActivity(new Intent(getActivity(), ActivityActivity.class).putExtra("activityType", 1));
			}
		});
		mainWhxcLinear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), ActivityActivity.class).putExtra("activityType", 2));
			}
		});
		mainZxcsLinear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// placeType 1 goes with sjPlace and placeType 2 with rqPlace, so each list tab
				// receives the code of its own tile.
				startActivity(
						new Intent(getActivity(), PlaceListActivity.class).putExtra("placeType", 1).putExtra("sjPlace", sjPlace));
			}
		});
		mainRqcsLinear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), PlaceListActivity.class).putExtra("placeType", 2).putExtra("rqPlace", rqPlace));
			}
		});
		return HeaderView;
	}

	public LinearLayout searchLinear;

	@Override
	public void init() {
		// On API 19 and later, the top bar is shown and padded down 20dp so it sits below the
		// translucent status bar this block enables.
		if (Build.VERSION.SDK_INT >= 19) {
			fragmentListHomeTop = (LinearLayout) view.findViewById(R.id.fragment_list_home_top);
			fragmentListHomeTop.setVisibility(View.VISIBLE);
			// 把列表头移下来
			fragmentListHomeTop.setPadding(0, DensityUtil.dip2px(getActivity(), 20.0F), 0, 0);
			// 透明状态栏
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		ButterKnife.bind(this, view);
		cityText = (TextView) view.findViewById(R.id.main_top_city);
		cityText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(getActivity(), ChoiceCityActivity.class), 0);
			}
		});
		searchLinear = (LinearLayout) view.findViewById(R.id.main_top_search);
		searchLinear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), SearchPlaceActivity.class));
			}
		});

		// The threads are only created here. The slideshow and interaction replies start them
		// once, when each is still in state NEW, because calling start twice on a Thread throws
		// IllegalThreadStateException.
		BannerThred = new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					while (true) {
						// Every 10 seconds it posts the current index in a fresh Message.
						// onDestroyView interrupts the sleep, which raises InterruptedException
						// and ends the loop.
						sleep(10000);
						BannerMsg = new Message();
						BannerMsg.what = bannerIndex;
						bannerHandler.sendMessage(BannerMsg);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};

		IndianaThred = new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					while (true) {
						sleep(10000);
						IndianaMsg = new Message();
						IndianaMsg.what = indinnaIndex;
						indianaHandler.sendMessage(IndianaMsg);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
	}

	@Override
	public void getDate() {
		// First link of the request chain; the reply arrives with action 10014004.
		HomeApi.helpSlideshow(asyncHttpClient, new MainHomeHandler(), 1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		// Interrupting stops the timers, and removing queued messages keeps a pending post from
		// moving pagers after the view is destroyed.
		if (BannerThred != null) {
			BannerThred.interrupt();
		}
		if (IndianaThred != null) {
			IndianaThred.interrupt();
		}
		bannerHandler.removeCallbacksAndMessages(null);
		indianaHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void getRefreshDate() {

		getRefreshDate = true;
		getDate();
	}

	@Override
	public void getMoreDate() {
		// The location fetch and the list request are issued one after the other. The list request
		// uses the distance string of the last bound row, and a value that is not numeric makes
		// Double.parseDouble throw NumberFormatException.
		MyLocationManager.getLocation(getActivity(), 300, 1);
		PlaceApi.List(asyncHttpClient, new MyFragmentListHandler(), Double.parseDouble(distance), city, category, placeName);
	}

	// item
	@Override
	public int getItemView() {

		// An image resource of 0 clears the default picture, so no placeholder is drawn behind
		// this list.
		fragmentListDefaultPic.setImageResource(0);

		return R.layout.item_nearby_place;
	}

	@Override
	public void setConvertView(View convertView, PlaceModel item) {

		ImageView itemSiteImage = (ImageView) ViewHolder.get(convertView, R.id.item_site_image);
		ImageView itemSiteMinLogo = (ImageView) ViewHolder.get(convertView, R.id.item_site_minlogo);

		ImageView order = (ImageView) ViewHolder.get(convertView, R.id.order);// 订位
		ImageView selfhelp = (ImageView) ViewHolder.get(convertView, R.id.selfhelp);// 自助点单
		ImageView play = (ImageView) ViewHolder.get(convertView, R.id.play);// 视频播放
		ImageView interaction = (ImageView) ViewHolder.get(convertView, R.id.interaction);// 互动
		TextView person_pay = (TextView) ViewHolder.get(convertView, R.id.person_pay);
		TextView siteName = (TextView) ViewHolder.get(convertView, R.id.item_site_name);
		TextView address = (TextView) ViewHolder.get(convertView, R.id.item_site_address);
		TextView surplusRoomNum = (TextView) ViewHolder.get(convertView, R.id.nearby_place_surplusroomnum);
		TextView beautyNum = (TextView) ViewHolder.get(convertView, R.id.nearby_place_beautynum);
		ImageView nearbyPlaceSurplusroomnumImg = (ImageView) ViewHolderUtil.ViewHolder.get(convertView,
				R.id.nearby_place_surplusroomnum_img);
		ImageView authenticationImg = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.authentication_img);
		if (item.thumbImgs != null && item.thumbImgs.length > 0) {
			PicassoUtil.loadPlace(getActivity(), itemSiteImage, item.thumbImgs[0], R.drawable.icon_default_48);
		}
		if (item.logo != null) {
			PicassoUtil.loadPlace(getActivity(), itemSiteMinLogo, item.logo, R.drawable.icon_default_48);
		}
		String[] businessArrayList = item.businessArr;
		// Rows are recycled, so all four service icons are reset to their plain state before the
		// matching entries of businessArr switch them to the pressed state. Entries that match
		// none of the four strings change nothing.
		order.setImageResource(R.mipmap.icon_d30);
		play.setImageResource(R.mipmap.icon_b30);
		selfhelp.setImageResource(R.mipmap.icon_h30);
		interaction.setImageResource(R.mipmap.icon_hu30);
		if (businessArrayList != null) {
			for (int i = 0; i < businessArrayList.length; i++) {
				if (businessArrayList[i].equals("{\"2001\":\"定位\"}")) {
					order.setImageResource(R.mipmap.icon_d_press30);
				} else if (businessArrayList[i].equals("{\"2002\":\"直播\"}")) {
					play.setImageResource(R.mipmap.icon_b_press30);
				} else if (businessArrayList[i].equals("{\"2003\":\"自助点单\"}")) {
					selfhelp.setImageResource(R.mipmap.icon_h_press30);
				} else if (businessArrayList[i].equals("{\"2004\":\"互动\"}")) {
					interaction.setImageResource(R.mipmap.icon_hu_press30);
				}
			}
		}
		// The badge is hidden first and shown only when licence is exactly 1, so a recycled row
		// never keeps a badge from another place.
		authenticationImg.setVisibility(View.GONE);
		if (item.licence == 1) {
			authenticationImg.setVisibility(View.VISIBLE);
		}
		person_pay.setText("人均:￥" + item.avgMoney);
		beautyNum.setText("美女:" + item.beautyNum + "");
		// A zero surplusRoomNum shows the full label and icon; any other value is shown as a
		// count, for example 3 shows the count 3.
		if (item.surplusRoomNum == 0) {
			surplusRoomNum.setText("满位");
			nearbyPlaceSurplusroomnumImg.setImageResource(R.mipmap.icon_place_icon_full);
		} else {
			surplusRoomNum.setText("余位：" + item.surplusRoomNum + "");
			nearbyPlaceSurplusroomnumImg.setImageResource(R.mipmap.icon_place_icon);
		}

		siteName.setText(item.placeName);
		address.setText(item.distance + "km" + "  " + item.streetAddr);
		List<PlaceActivityModel> activitys = item.activitys;
		// Overwritten on each bind, so getMoreDate always uses the distance of the most recently
		// bound row.
		distance = item.distance;

	}

	@Override
	public void itemOnClick(PlaceModel item) {
		// Kept so MyBroadcastISFollow can flip the follow state of the place that was opened.
		thisPlaceModel = item;
		// The menu URLs are global: the place's own when it has a url, else the defaults, not
		// the previous place's URLs. MenuUtils.system is overwritten every time.
		if (item.url != null) {
			Config.Menu = item.url + "/WebApplicationChecked/Class.ashx?";
			Config.MenuWebApp = item.url + "/WebApplicationChecked/WebApp.ashx?";
		} else {
			Config.Menu = Config.MenuDefault;
			Config.MenuWebApp = Config.MenuWebAppDefault;
		}

		MenuUtils.system = item.system;
		startActivity(new Intent(getActivity(), PlaceHomeActivity.class).putExtra("placeModel", thisPlaceModel));
	}

	@Override
	public void MyBroadcastISFollow(Intent intent) {
		if (thisPlaceModel != null) {
			// An isFollow of 1 becomes 0; any other value becomes 1. If no place has been opened
			// yet, the whole list is reloaded instead.
			thisPlaceModel.isFollow = thisPlaceModel.isFollow == 1 ? 0 : 1;
		} else {
			getRefreshDate();
		}
	}

	// 网络请求
	@SuppressWarnings("unchecked")
	class MainHomeHandler extends BaseAsyncHttpResponseHandler {

		/**
		 * Copied once at construction, so a later change to type does not change how this reply is
		 * handled.
		 */
		private final int sentType = type;

		@Override
		public void onSuccess(int requestAction, int code, String msg, Object data) {
			// Every enum response lands on the same action code, so the branch taken depends on
			// the value of type captured when this handler was created. The requests are chained:
			// 1, then 20, then 21, each sent only after the previous reply.
			switch (requestAction) {
			// 分类请求
			case 10014003:
				if (sentType == 1) {
					EnumLibraryList = (List<SlideShowModel>) data;
					topMainGridview.setAdapter(new GridViewAdapter(EnumLibraryList));
					type = 20;
					// Requests the next type only after this reply is handled, so the grid, live
					// images and tiles fill in that order.
					HomeApi.helpEnumLibrary(asyncHttpClient, new MainHomeHandler(), type);
				} else if (sentType == 20) {
					EnumLibraryList = (List<SlideShowModel>) data;
					// Only entries 0 and 1 are used; a list with more entries ignores the rest,
					// and a shorter one leaves the other image unloaded.
					for (int i = 0; i < EnumLibraryList.size(); i++) {
						switch (i) {
						case 0:// 最新潮事现场
							PicassoUtil.load(getActivity(), mainZxXcImg, EnumLibraryList.get(i).icon);
							break;
						case 1:// 最新潮事直播
							PicassoUtil.load(getActivity(), mainZxZbImg, EnumLibraryList.get(i).icon);
							break;
						default:
							break;
						}
					}
					type = 21;
					HomeApi.helpEnumLibrary(asyncHttpClient, new MainHomeHandler(), type);
				} else if (sentType == 21) {
					EnumLibraryList = (List<SlideShowModel>) data;
					for (int i = 0; i < EnumLibraryList.size(); i++) {
						switch (i) {
						case 0:// 美羞活动
							mainMxName.setText(EnumLibraryList.get(i).name);
							mainMxText.setText(EnumLibraryList.get(i).remark);
							PicassoUtil.load(getActivity(), mainMxImg, EnumLibraryList.get(i).icon);
							break;
						case 1:// 文化小县
							mainWhName.setText(EnumLibraryList.get(i).name);
							mainWhText.setText(EnumLibraryList.get(i).remark);
							PicassoUtil.load(getActivity(), mainWhImg, EnumLibraryList.get(i).icon);
							break;
						case 2:// 人气景点
							rqPlace = EnumLibraryList.get(i).code;
							mainRqName.setText(EnumLibraryList.get(i).name);
							mainRqText.setText(EnumLibraryList.get(i).remark);
							PicassoUtil.load(getActivity(), mainRqImage, EnumLibraryList.get(i).icon);
							break;
						case 3:// 最新潮事
							sjPlace = EnumLibraryList.get(i).code;
							mainZxName.setText(EnumLibraryList.get(i).name);
							mainZxText.setText(EnumLibraryList.get(i).remark);
							PicassoUtil.load(getActivity(), mainZxCsImage, EnumLibraryList.get(i).icon);
							break;
						default:
							break;
						}
					}
					// With no refresh pending and a cached list on disk, the list is shown from
					// the cache, and PageNum is set to its size (for example 20 cached places
					// gives a PageNum of 20).
					if (getRefreshDate || getObjectFromSD("NEARBY_PLACE.dat") == null) {
						PlaceApi.List(asyncHttpClient, new MyFragmentListHandler(), 0, city, category, placeName);
					} else {
						list = (List<PlaceModel>) getObjectFromSD("NEARBY_PLACE.dat");
						PageNum = list.size();
						listList.setAdapter(new MyListBaseAdapter());
					}

				}
				// Issued after each enum reply, whatever its type; its reply arrives with action
				// 10105003.
				HomeApi.interactIndianaHome(asyncHttpClient, new MainHomeHandler());
				break;

			// 夺宝
			case 10105003:
				placeInteractIndianaModelList = (List<PlaceInteractIndianaModel>) data;
				// An empty list hides the whole section, and the timer thread is not started.
				if (placeInteractIndianaModelList.size() == 0) {
					mainXsLinear.setVisibility(View.GONE);
				} else {
					mainXsLinear.setVisibility(View.VISIBLE);
					// Builds one page fragment and one 10dp indicator dot, with 5dp margins on
					// each side, for each item. Only the first dot starts highlighted.
					indiana_indicator_imgs = new ImageView[placeInteractIndianaModelList.size()];
					indianaIndicatorPoint.removeAllViews();
					ArrayList<Fragment> indianafragmentList = new ArrayList<Fragment>();
					for (PlaceInteractIndianaModel placeInteractIndianaModel : placeInteractIndianaModelList) {
						MainHomeIndianaFragment indianaFragment = new MainHomeIndianaFragment();
						Bundle bundle = new Bundle();
						bundle.putSerializable("placeInteractIndianaModel", placeInteractIndianaModel);
						indianaFragment.setArguments(bundle);
						indianafragmentList.add(indianaFragment);
					}
					for (int i = 0; i < placeInteractIndianaModelList.size(); i++) {
						ImageView imgView = new ImageView(getActivity());
						LinearLayout.LayoutParams paramsLinear = new LinearLayout.LayoutParams(
								DensityUtil.dip2px(getActivity(), 10), DensityUtil.dip2px(getActivity(), 10));
						paramsLinear.setMargins(DensityUtil.dip2px(getActivity(), 5), 0,
								DensityUtil.dip2px(getActivity(), 5), 0);
						imgView.setLayoutParams(paramsLinear);
						indiana_indicator_imgs[i] = imgView;
						if (i == 0) {
							indiana_indicator_imgs[i].setBackgroundResource(R.mipmap.in_white);
						} else {
							indiana_indicator_imgs[i].setBackgroundResource(R.mipmap.off_white);
						}

						indianaIndicatorPoint.addView(indiana_indicator_imgs[i]);
					}

					mainIndianaViewpager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager(), indianafragmentList));
					indinnaIndex = 0;
					mainIndianaViewpager.setCurrentItem(0);// 设置第一页为当前页面
					// Keeps all pages alive, for example 4 items gives a limit of 3. ViewPager
					// treats a value below 1 as 1.
					mainIndianaViewpager.setOffscreenPageLimit(placeInteractIndianaModelList.size() - 1);// 对ViewPager页面的设置
					mainIndianaViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

						@Override
						public void onPageScrollStateChanged(int arg0) {
						}

						@Override
						public void onPageScrolled(int arg0, float arg1, int arg2) {
						}

						@Override
						public void onPageSelected(int arg0) {

							// Recording the selected page lets the timer advance from a page the
							// user swiped to instead of jumping back.
							indinnaIndex = arg0;
							for (int i = 0; i < indiana_indicator_imgs.length; i++) {
								indiana_indicator_imgs[i].setBackgroundResource(R.mipmap.off_white);
							}
							indiana_indicator_imgs[arg0].setBackgroundResource(R.mipmap.in_white);
						}

					});

					// A later reply rebuilds the pages, but it leaves an already running thread
					// alone.
					if (IndianaThred.getState().equals(Thread.State.NEW)) {
						IndianaThred.start();
					}
				}

				break;

			// 广告请求
			case 10014004:
				slideShowList = (List<SlideShowModel>) data;
				// Same construction as the interaction pager: one banner fragment and one dot per
				// slide, with the first dot highlighted.
				indicator_imgs = new ImageView[slideShowList.size()];
				topMainPoint.removeAllViews();
				ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
				for (SlideShowModel slideShowModel : slideShowList) {
					MainHomeBannerFragment banner = new MainHomeBannerFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("slideShowModel", slideShowModel);
					banner.setArguments(bundle);
					fragmentList.add(banner);
				}
				for (int i = 0; i < slideShowList.size(); i++) {
					ImageView imgView = new ImageView(getActivity());
					LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(
							DensityUtil.dip2px(getActivity(), 10), DensityUtil.dip2px(getActivity(), 10));
					params_linear.setMargins(DensityUtil.dip2px(getActivity(), 5), 0,
							DensityUtil.dip2px(getActivity(), 5), 0);
					imgView.setLayoutParams(params_linear);
					indicator_imgs[i] = imgView;
					if (i == 0) {
						indicator_imgs[i].setBackgroundResource(R.mipmap.in_white);
					} else {
						indicator_imgs[i].setBackgroundResource(R.mipmap.off_white);
					}

					topMainPoint.addView(indicator_imgs[i]);
				}

				topMainViewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager(), fragmentList));
				bannerIndex = 0;
				topMainViewPager.setCurrentItem(0);// 设置第一页为当前页面
				topMainViewPager.setOffscreenPageLimit(slideShowList.size() - 1);// 对ViewPager页面的设置
				topMainViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageSelected(int arg0) {

						bannerIndex = arg0;
						for (int i = 0; i < indicator_imgs.length; i++) {
							indicator_imgs[i].setBackgroundResource(R.mipmap.off_white);
						}
						indicator_imgs[arg0].setBackgroundResource(R.mipmap.in_white);
					}

				});

				if (BannerThred.getState().equals(Thread.State.NEW)) {
					BannerThred.start();
				}

				// The enum chain starts only after the banners are built, and each reply handler
				// captures the type set just before it is created.
				type = 1;
				HomeApi.helpEnumLibrary(asyncHttpClient, new MainHomeHandler(), type);
				break;

			default:
				break;
			}

		}

		@Override
		public void onFailure(int requestAction, int code, String msg) {
			// The server message is shown for any failed request, and no later step in the chain
			// is issued.
			showString(getActivity(), msg);
		}

	}

	class GridViewAdapter extends BaseAdapter {
		private List<SlideShowModel> EnumLibraryList;

		public GridViewAdapter(List<SlideShowModel> EnumLibraryList) {
			this.EnumLibraryList = EnumLibraryList;
		}

		@Override
		public int getCount() {
			// Caps the grid at 8 cells, for example 11 entries shows 8 and 5 entries shows 5.
			return EnumLibraryList.size() <= 8 ? EnumLibraryList.size() : 8;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the model.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_top_main_gridview, null);
			}

			ImageView image = (ImageView) ViewHolder.get(convertView, R.id.top_main_gridview_image);
			TextView text = (TextView) ViewHolder.get(convertView, R.id.top_main_gridview_text);
			PicassoUtil.load(getActivity(), image, EnumLibraryList.get(position).icon);
			text.setText(EnumLibraryList.get(position).name);

			// The listener is replaced on every bind, so a recycled cell opens the entry at its
			// current position.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(), PlaceListActivity.class).putExtra("enumLibrary",
							(Serializable) EnumLibraryList.get(position)));

				}
			});
			return convertView;
		}

	}

	class BannerHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only non-negative indexes move the pager. The last index wraps to 0: with 3 slides,
			// a message of 2 shows page 0 and a message of 1 shows page 2.
			if (msg.what > -1) {
				if (msg.what == slideShowList.size() - 1) {
					bannerIndex = 0;
				} else {
					bannerIndex = msg.what + 1;
				}
				topMainViewPager.setCurrentItem(bannerIndex);
			}

		}
	}

	class IndianaHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what > -1) {
				// Wraps the same way as BannerHandler, using the size of the interaction list.
				if (msg.what == placeInteractIndianaModelList.size() - 1) {
					indinnaIndex = 0;
				} else {
					indinnaIndex = msg.what + 1;
				}
				mainIndianaViewpager.setCurrentItem(indinnaIndex);
			}

		}
	}

	@Override
	public void onListViewScroll() {
		if (fragmentListHomeTop == null) {
			return;
		}
		// The bar's alpha follows the scroll offset plus one and is capped at opaque: an offset of
		// 0 gives 1, 100 gives 101, and 254 or more gives 255.
		if (getScrollY(0) < 255) {
			fragmentListHomeTop.getBackground().setAlpha(getScrollY(0) + 1);
		} else {
			fragmentListHomeTop.getBackground().setAlpha(255);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 matches the city picker started in init. Only result code 1 is accepted,
		// and the returned intent must carry a city extra.
		if (requestCode == 0 && resultCode == 1) {
			// The chain is re-run as a refresh, so the list is fetched again for the new city
			// instead of being read from the cache.
			getRefreshDate = true;
			city=data.getStringExtra("city");
			cityText.setText(city);
			getDate();
		}
		
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (fragmentListHomeTop == null) {
			return;
		}
        // The bar is made opaque while the fragment is hidden; when it is shown again, the alpha
        // is derived from the scroll offset as in onListViewScroll.
        if (hidden) {
			fragmentListHomeTop.getBackground().setAlpha(255);
		} else {
			fragmentListHomeTop.getBackground().setAlpha(Math.min(getScrollY(0) + 1, 255));
		}
    }
	@Override
	public void onPause() {
		// The bar is made opaque before the fragment pauses, and onHiddenChanged or the next
		// scroll sets the scroll-based alpha again.
		if (fragmentListHomeTop != null) {
			fragmentListHomeTop.getBackground().setAlpha(255);
		}
		super.onPause();
	}
}
