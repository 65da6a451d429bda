/*
 * Shows nearby users in a list that pages through server results by distance, with filtering by
 * sex or by a custom search screen. The first load uses a serialized cached list from the app's
 * files folder if one can be read, and otherwise asks the server. The sex field chosen in the
 * action-bar popup is kept, so refresh and load-more repeat the same filter. Load-more sends the
 * distance of the most recently drawn row as its starting point, so rows must be bound before
 * paging works.
 */
package com.solbevia.yuezu.fragment.find;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.MyApplication;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.find.NearbyPersonDetailsActivity;
import com.solbevia.yuezu.activity.find.ScreenActivity;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.fragment.main.ListSupportFragment;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.model.UserSearchModel;
import com.solbevia.yuezu.popupwindow.MyThreePopupWindow;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.MyLocationManager;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.List;

/**
 * 附近的人_列表
 */
public class NearbyPersonListFragment extends  ListSupportFragment<UserModel> {

	private String distance;//请求更多 distance字段。
	public LinearLayout searchLinear;
	private UserSearchModel userSearch;//用户筛选条件

	/**
	 * The popup sets 0 for all users, 2 for its first option and 1 for its second; getRefreshDate
	 * and getMoreDate reuse whichever value is current.
	 */
	public int sex = 0;//按性别筛选的参数  默认为 0：正常查看逻辑，

	/**
	 * Reads one serialized object from a path in the app's private folder. Any failure (missing file,
	 * rejected class, bad stream) is printed and yields null, so callers treat null as "no cached
	 * data".
	 */
	public static Object getObjectFromSD(String filePath) {
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		File sdcard = MyApplication.filesDir;
		File file = new File(sdcard, filePath);
		try {
			fis = new FileInputStream(file);
			// The stream is subclassed so that every class named in the data is checked before it
			// is loaded.
			ois = new ObjectInputStream(fis) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!isExpectedSerializedType(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "Unexpected serialized class");
					}
					return super.resolveClass(desc);
				}

				@Override
				protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
					throw new InvalidClassException("Unexpected proxy class");
				}
			};
			return ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Accepts a class name only if its package is exactly java.lang or java.util, or is the
	 * package of UserModel or one of its subpackages. Array names are unwrapped first: "[[I" loses
	 * its brackets to become "I", a one-letter primitive code, and is accepted. "[Lcom.a.B;"
	 * becomes "com.a.B" and is then checked by package. A name with no dot has an empty package
	 * and is rejected.
	 */
	private static boolean isExpectedSerializedType(String className) {
		String name = className;
		if (name.startsWith("[")) {
			while (name.startsWith("[")) {
				name = name.substring(1);
			}
			if (name.length() == 1) {
				return true;
			}
			if (name.startsWith("L") && name.endsWith(";")) {
				name = name.substring(1, name.length() - 1);
			}
		}
		int dot = name.lastIndexOf('.');
		String pkg = dot < 0 ? "" : name.substring(0, dot);
		String modelName = UserModel.class.getName();
		String modelPackage = modelName.substring(0, modelName.lastIndexOf('.'));
		return "java.lang".equals(pkg) || "java.util".equals(pkg)
				|| pkg.equals(modelPackage) || pkg.startsWith(modelPackage + ".");
	}

	@Override
	public void  init() {
		// The search button lives in the host activity's action bar, not in this fragment's
		// layout.
		searchLinear = (LinearLayout) getActivity().findViewById(R.id.actionbar_nearby_search);
		searchLinear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each choice except the custom one stores the new filter and reloads from
				// distance 0, so the list starts again from the nearest users.
				new MyThreePopupWindow(getActivity(),listList, "按性别筛选", "只看女", "只看男", "自定义") {
					@Override
					public void allClickListener() {
						sex=0;
						UserApi.Nearby(asyncHttpClient, new MyFragmentListHandler(), sex, 0);
					}

					@Override
					public void oneClickListener() {
						sex=2;
						UserApi.Nearby(asyncHttpClient, new MyFragmentListHandler(), sex, 0);
					}

					@Override
					public void twoClickListener() {
						sex=1;
						UserApi.Nearby(asyncHttpClient, new MyFragmentListHandler(), sex, 0);
					}

					@Override
					public void threeClickListener() {
						// Request code 0 is what onActivityResult checks to pick up the custom
						// search result.
						startActivityForResult(new Intent(getActivity(), ScreenActivity.class), 0);
					}
				};
			}
		});
	}

	@Override
	public void MyBroadcastSearchNearby(Intent intent){
		// A missing extra reads as 0, and then nothing happens. Only page 1 rebinds the button.
		// setOnClickListener replaces any earlier listener, so repeating this does not stack
		// handlers.
		int mPagerInt = intent.getIntExtra("pagerInt",0);
		if (mPagerInt==1){
			searchLinear = (LinearLayout) getActivity().findViewById(R.id.actionbar_nearby_search);
			searchLinear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					new MyThreePopupWindow(getActivity(),listList, "按性别筛选", "只看女", "只看男", "自定义") {
						@Override
						public void allClickListener() {
							sex=0;
							UserApi.Nearby(asyncHttpClient, new MyFragmentListHandler(), sex, 0);
						}

						@Override
						public void oneClickListener() {
							sex=2;
							UserApi.Nearby(asyncHttpClient, new MyFragmentListHandler(), sex, 0);
						}

						@Override
						public void twoClickListener() {
							sex=1;
							UserApi.Nearby(asyncHttpClient, new MyFragmentListHandler(), sex, 0);
						}

						@Override
						public void threeClickListener() {
							startActivityForResult(new Intent(getActivity(), ScreenActivity.class), 0);
						}
					};
				}
			});

		}
	}


	@Override
	public void getDate() {
		// A readable cache is shown as-is without contacting the server. Otherwise the first
		// unfiltered page (sex 0, distance 0) is requested.
		if (getObjectFromSD("NEARBY_PERSON.dat") == null) {
			UserApi.Nearby(asyncHttpClient,new MyFragmentListHandler(),0, 0);
		} else {
			// The file is read a second time to get the list that is shown.
			list = (List<UserModel>) getObjectFromSD("NEARBY_PERSON.dat");
			listList.setAdapter(new MyListBaseAdapter());
		}
	}

	@Override
	public void getRefreshDate() {
		// A location request is made before the reload. The reload starts over from distance 0
		// with the current sex filter.
		MyLocationManager.getLocation(getActivity(), 300, 1);
		UserApi.Nearby(asyncHttpClient,new MyFragmentListHandler(),sex,0);
	}

	@Override
	public void getMoreDate() {
		MyLocationManager.getLocation(getActivity(),300,1);
		// All three known filter values send the same request. Any other sex value sends nothing.
		switch (sex){
			case 0:
				// distance is the text last written by setConvertView. For example, if the last
				// drawn row showed "3.25", the next page is asked for from 3.25.
				UserApi.Nearby(asyncHttpClient,new MyFragmentListHandler(),sex,Double.parseDouble(distance));
				break;
			case 1:
				UserApi.Nearby(asyncHttpClient,new MyFragmentListHandler(),sex,Double.parseDouble(distance));
				break;
			case 2:
				UserApi.Nearby(asyncHttpClient,new MyFragmentListHandler(),sex,Double.parseDouble(distance));
				break;
		}
	}

	@Override
	public int getItemView() {
		return R.layout.item_nearby_person;
	}

	@Override
	public void setConvertView(View convertView, final UserModel model) {
		TextView personName=ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_name);
		ImageView  personHeadimg=ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_headimg);
		TextView  personAge=ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_age);
		LinearLayout  personSexLinear=ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_sex_linear);
		TextView  personSignature=ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_signature);
		TextView  Persondistance=ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_distance);
		TextView  PersonTime=ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_time);
		ImageView personInvite=ViewHolderUtil.ViewHolder.get(convertView,R.id.item_person_invite);//暂无
		ImageView  vipLevel=ViewHolderUtil.ViewHolder.get(convertView,R.id.vip_level);
		TextView tag=ViewHolderUtil.ViewHolder.get(convertView,R.id.person_tag);
		
		// Overwritten on every bind, so it always holds the distance of the row drawn most
		// recently; getMoreDate depends on this.
		distance=model.distance;
		personName.setText(model.userName);
		PicassoUtil.load(getActivity(), personHeadimg, model.thumbHeadImg, R.mipmap.ic_launcher);
		personAge.setText(model.age + "");
		// Only sex 1 gets the boy icon and color; every other value, including 0, gets the girl
		// styling.
		personSexLinear.setBackground(model.sex==1?getResources().getDrawable(R.mipmap.icon_sex_boy):getResources().getDrawable(R.mipmap.icon_sex_girl));
		personAge.setTextColor(model.sex==1?getResources().getColor(R.color.sex_age_boy):getResources().getColor(R.color.sex_age_girl));
		PersonTime.setText(model.date);
		personSignature.setText(model.signature);
		Persondistance.setText(model.distance+ "km");
		
		
		//标签
		if (model.tag != null) {
			tag.setVisibility(View.VISIBLE);
			tag.setText(model.tag.name);
		}else{
			// INVISIBLE rather than GONE keeps the row layout the same width whether or not a tag
			// exists.
			tag.setVisibility(View.INVISIBLE);
		}
		
		//vip图标级别
		vipLevel.setImageResource(0);
		if (model.Lv == 1) {
			vipLevel.setImageResource(R.mipmap.icon_v1);
		}else if (model.Lv == 2) {
			vipLevel.setImageResource(R.mipmap.icon_v2);
		}else if (model.Lv == 3) {
			vipLevel.setImageResource(R.mipmap.icon_v3);
		}else if (model.Lv == 4) {
			vipLevel.setImageResource(R.mipmap.icon_h1);
		}else if (model.Lv == 5) {
			vipLevel.setImageResource(R.mipmap.icon_h2);
		}else if (model.Lv == 6) {
			vipLevel.setImageResource(R.mipmap.icon_h3);
		}
		// The chat user cache is refreshed only once a login token is set, so chat screens show
		// this user's current name and avatar.
		if (!"".equals(Constant.LOGIN_RYTOKEN)){
			UserInfo userInfo = new UserInfo(model.userId+"", model.userName, Uri.parse(model.thumbHeadImg));
			RongIM.getInstance().refreshUserInfoCache(userInfo);
		}
	}

	@Override
	public void itemOnClick(final UserModel model) {
		// The detail screen receives the user's id, follow flag, name, distance and online time
		// from the row. Nothing is re-fetched here.
		startActivity(new Intent(
				getActivity(),
				NearbyPersonDetailsActivity.class)
				.putExtra("userId", model.userId)
				.putExtra("isFollow",model.isFollow)//是否关注
				.putExtra("userName",model.userName)
				.putExtra("userDistance",model.distance)// 距离
				.putExtra("userDate",model.date)// 在线时间
				);
	}

	//筛选返回
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0){
			// Result code 2 carries a UserSearchModel under "userSearch"; any other result, such
			// as a cancel, leaves the list unchanged.
			if (resultCode==2){
				userSearch = (UserSearchModel) data.getSerializableExtra("userSearch");
			// The custom search goes to a separate endpoint and does not change the sex field. A
			// later refresh or load-more therefore goes back to the popup filter.
			UserApi.userSearch(asyncHttpClient, new MyFragmentListHandler(), userSearch.getSex(), userSearch.getMinAge(), userSearch.getMaxAge(),userSearch.getTag(),userSearch.getAppearTime(),userSearch.getDistance());
			}
		}
	}
}
