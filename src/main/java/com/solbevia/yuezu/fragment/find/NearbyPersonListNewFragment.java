/*
 * Shows a grid of nearby users and fetches them in one of two modes: a plain nearby query filtered
 * by sex, or a custom search whose criteria come back from ScreenActivity. The search bar's popup
 * and onActivityResult set sex and userSearch, and getDate and getMoreDate read them to choose
 * which UserApi call to make, each answered by a new MyFragmentListHandler. getDate uses a
 * serialized list from the files directory while no refresh is pending. Paging relies on distance,
 * which setConvertView copies from the last loaded item.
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
import com.solbevia.yuezu.fragment.main.GridSupportFragment;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.model.UserSearchModel;
import com.solbevia.yuezu.popupwindow.MyThreePopupWindow;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.loopj.android.http.AsyncHttpClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.List;

public class NearbyPersonListNewFragment extends GridSupportFragment<UserModel>{
	public LinearLayout searchLinear;//搜线
	//性别：0:所有1:男2:女
	public int sex = 0;
	/**
	 * Created in init and passed to every UserApi call in this class.
	 */
	private AsyncHttpClient httpClient;
	//搜索条件记录
	private UserSearchModel userSearch;
	//记录距离
	private String distance;
	//缓存文件中允许出现的java.lang类型
	private static final List<String> CACHE_LANG_TYPES = Arrays.asList(
			"java.lang.String", "java.lang.Number", "java.lang.Integer", "java.lang.Long",
			"java.lang.Double", "java.lang.Float", "java.lang.Short", "java.lang.Byte",
			"java.lang.Boolean", "java.lang.Character", "java.lang.Enum");
	/**
	 * Wires the action-bar search view to the sex-filter popup.
	 */
	@Override
	public void init() {
		httpClient = new AsyncHttpClient();
		searchLinear = (LinearLayout)getActivity().findViewById(R.id.actionbar_nearby_search);
		searchLinear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The all, one and two callbacks set sex to 0, 2 and 1, drop any custom search,
				// and reload from distance 0; the three callback opens ScreenActivity with request
				// code 0, which onActivityResult matches.
				MyThreePopupWindow twoPop = new MyThreePopupWindow(getActivity(), listList, "按性别筛选","只看女","只看男","自定义") {
					@Override
					public void allClickListener() {
						sex = 0;
						// Clearing userSearch keeps later getDate and getMoreDate calls in plain
						// nearby mode.
						userSearch = null;
						UserApi.Nearby(httpClient, new MyFragmentListHandler(), sex, 0);
					}
					
					@Override
					public void oneClickListener() {
						sex = 2;
						userSearch = null;
						UserApi.Nearby(httpClient, new MyFragmentListHandler(), sex, 0);
					}
					
					@Override
					public void twoClickListener() {
						sex = 1;
						userSearch = null;
						UserApi.Nearby(httpClient, new MyFragmentListHandler(), sex, 0);
					}
					
					@Override
					public void threeClickListener() {
						Intent intent = new Intent(getActivity(), ScreenActivity.class);
						startActivityForResult(intent, 0);
					}
				};
			}
		});
	}

	@Override
	public void getDate() {
		// A null from getObjectFromSD (missing or unreadable file, or a rejected class) or a
		// pending refresh falls through to a network load.
		if(getObjectFromSD("NEARBY_PERSON.dat") != null && !isRefresh){
			list = (List<UserModel>) getObjectFromSD("NEARBY_PERSON.dat");
			listList.setAdapter(new MyListBaseAdapter());
		}else {
			// A saved custom search takes precedence over the sex filter; the nearby query starts
			// at distance 0, the first page.
			if(userSearch != null){
				UserApi.userSearch(httpClient, new MyFragmentListHandler(), userSearch.getSex(), userSearch.getMinAge(), userSearch.getMaxAge(), 
						userSearch.getTag(), userSearch.getAppearTime(), userSearch.getDistance());
			}else {
				UserApi.Nearby(httpClient, new MyFragmentListHandler(), sex, 0);
			}
			
		}
	}
	//加载更多
	@Override
	public void getMoreDate() {
		// Both branches continue from the last bound item's distance, so the search branch sends
		// that value instead of userSearch's own distance; getMoreDate needs at least one bound
		// row so that distance holds a numeric string.
		if(userSearch != null){
			UserApi.userSearch(httpClient, new MyFragmentListHandler(), userSearch.getSex(), userSearch.getMinAge(), userSearch.getMaxAge(), 
					userSearch.getTag(), userSearch.getAppearTime(), Double.parseDouble(distance));
		}else {
			UserApi.Nearby(httpClient, new MyFragmentListHandler(), sex, Double.parseDouble(distance));
		}
		
	}
	

	@Override
	public int getItemView() {
		return R.layout.item_nearby_person_new_item;
	}

	@Override
	public void setConvertView(View convertView, UserModel item) {
		ImageView headIv = ViewHolderUtil.ViewHolder.get(convertView, R.id.headIv);//头像
		ImageView personSexImage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_nearby_person_new_item_sex_iamge);//性别
		ImageView LvIv = ViewHolderUtil.ViewHolder.get(convertView, R.id.LvIv);//会员等级
		TextView nicknameTv = ViewHolderUtil.ViewHolder.get(convertView, R.id.nicknameTv);//昵称
		TextView timeDistanceTv = ViewHolderUtil.ViewHolder.get(convertView, R.id.timeDistanceTv);//时间距离
		PicassoUtil.load(getActivity(), headIv, item.thumbHeadImg);
		// Only sex 1 gets the male icon; 0, 2 or any other value shows the female one.
		personSexImage.setImageResource(item.sex == 1 ? R.mipmap.man_head : R.mipmap.woman_head);
		// A date D and distance "2.5" render as "D-2.5km".
		timeDistanceTv.setText(item.date + "-" + item.distance + "km");
		nicknameTv.setText(item.userName);
		// Levels 1 to 3 use v icons and 4 to 6 use h icons; other values clear the icon.
		if (item.Lv == 1) {
			LvIv.setImageResource(R.mipmap.icon_v1);
		}else if (item.Lv == 2) {
			LvIv.setImageResource(R.mipmap.icon_v2);
		}else if (item.Lv == 3) {
			LvIv.setImageResource(R.mipmap.icon_v3);
		}else if (item.Lv == 4) {
			LvIv.setImageResource(R.mipmap.icon_h1);
		}else if (item.Lv == 5) {
			LvIv.setImageResource(R.mipmap.icon_h2);
		}else if (item.Lv == 6) {
			LvIv.setImageResource(R.mipmap.icon_h3);
		}else {
			LvIv.setImageDrawable(null);
		}
		
		//用户更新融云里的用户信息
		if(!"".equals(Constant.LOGIN_RYTOKEN)){
			// Pushes this row's id, name and avatar into Rong's user cache, skipped while
			// LOGIN_RYTOKEN is empty; the id becomes a string by concatenation, so 42 becomes
			// "42".
			RongIM.getInstance().refreshUserInfoCache(new UserInfo(""+item.userId, item.userName, Uri.parse(item.thumbHeadImg)));
		}
		// Reads the list's last element rather than item, so after any bind distance holds the
		// paging point that getMoreDate sends.
		distance = list.get(list.size() - 1).distance;
		
	}

	@Override
	public void itemOnClick(final UserModel item) {
		startActivity(new Intent(getActivity(), NearbyPersonDetailsActivity.class).putExtra("userId", item.userId)
				.putExtra("isFollow", item.isFollow).putExtra("userName", item.userName)
				.putExtra("userDistance", item.distance).putExtra("userDate", item.date));
	}

	@Override
	public void MyBroadcastSearchNearby(Intent intent) {
		// pagerInt defaults to 0, so a broadcast without it does nothing; 1 looks up the search
		// view again and attaches a listener identical to init's, replacing the previous one.
		int pagerInt = intent.getIntExtra("pagerInt", 0);
		if (pagerInt == 1) {
			searchLinear = (LinearLayout)getActivity().findViewById(R.id.actionbar_nearby_search);
			searchLinear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyThreePopupWindow twoPop = new MyThreePopupWindow(getActivity(), listList, "按性别筛选","只看女","只看男","自定义") {
						@Override
						public void allClickListener() {
							sex = 0;
							userSearch = null;
							UserApi.Nearby(httpClient, new MyFragmentListHandler(), sex, 0);
						}
						
						@Override
						public void oneClickListener() {
							sex = 2;
							userSearch = null;
							UserApi.Nearby(httpClient, new MyFragmentListHandler(), sex, 0);
						}
						
						@Override
						public void twoClickListener() {
							sex = 1;
							userSearch = null;
							UserApi.Nearby(httpClient, new MyFragmentListHandler(), sex, 0);
						}
						
						@Override
						public void threeClickListener() {
							Intent intent = new Intent(getActivity(), ScreenActivity.class);
							startActivityForResult(intent, 0);
						}
					};
				}
			});
		}
	}
	
	//从应用私有目录读取序列化的对象
	public static Object getObjectFromSD(String fileName) {
        Object object = null;
        // A missing file throws FileNotFoundException, caught below, so the method returns null.
        File extDir = MyApplication.filesDir;
        File file = new File(extDir, fileName);
        ObjectInputStream in = null;
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(file);
            in = new ObjectInputStream(fin) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Every class descriptor the stream names passes through here; a rejected name
                    // throws InvalidClassException, which the catch below turns into a null
                    // result.
                    if (!isCacheType(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "Unexpected class in cache file");
                    }
                    return super.resolveClass(desc);
                }
            };
            object = in.readObject();
        } catch (Exception e) {
            // Any failure, whether a rejected class or a corrupt stream, is only logged and object
            // stays null.
            e.printStackTrace();
        }finally{
            // Each stream is closed in its own try so a failure closing one does not skip the
            // other; if the ObjectInputStream constructor threw, in is null and only fin is
            // closed.
            if(fin != null){
                try {
                    fin.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(in != null){
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return object;
    }

	//判断缓存文件中的类型是否为列表数据所用的类型
	private static boolean isCacheType(String name) {
		// Stream names arrays with a leading "[" per dimension, so
		// "[[Lcom.solbevia.yuezu.model.UserModel;" ends up checked as
		// "com.solbevia.yuezu.model.UserModel".
		while (name.startsWith("[")) {
			name = name.substring(1);
		}
		// Object array element types arrive as "Ljava.lang.String;", so the L and ; are removed:
		// "[Ljava.lang.String;" becomes "java.lang.String" and is accepted.
		if (name.startsWith("L") && name.endsWith(";")) {
			name = name.substring(1, name.length() - 1);
		} else if (name.length() == 1) {
			// A single letter left after stripping is a primitive element type, such as "[I" for
			// int[]; the accepted letters are the JVM codes for boolean, byte, char, short, int,
			// long, float and double.
			return "ZBCSIJFD".contains(name);
		}
		// Accepts app model classes, anything under java.util, and the names in CACHE_LANG_TYPES;
		// java.lang.Object or java.io.File, for example, are rejected.
		return name.startsWith("com.solbevia.yuezu.model.")
				|| name.startsWith("java.util.")
				|| CACHE_LANG_TYPES.contains(name);
	}
	
	//选中结果回调
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Request code 0 is the one the custom choice passes to ScreenActivity; only result
			// code 2 carries chosen criteria, and any other result leaves the current mode
			// unchanged.
			if(requestCode == 0){
				if (resultCode == 2) {//选中结果处理
					// Stored so later getDate and getMoreDate calls keep using the custom search
					// until a sex choice clears it.
					userSearch = (UserSearchModel) data.getSerializableExtra("userSearch");
					UserApi.userSearch(httpClient, new MyFragmentListHandler(), userSearch.getSex(), userSearch.getMinAge(), userSearch.getMaxAge(), 
							userSearch.getTag(), userSearch.getAppearTime(), userSearch.getDistance());
				}
			}
		}
}
