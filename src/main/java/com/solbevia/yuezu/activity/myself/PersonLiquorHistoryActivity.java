/*
 * Pages through the log of liquor stored and taken: the first load sends 0, each later page sends
 * the lastTime of the last row already loaded, and every row renders as one gray line of date,
 * action, goods name and amount.
 */
package com.solbevia.yuezu.activity.myself;

import android.view.View;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.model.BoozeModel;
import com.solbevia.yuezu.utils.DensityUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

/*
 * 存酒库记录
 */
public class PersonLiquorHistoryActivity extends ListViewActivity<BoozeModel> {
	
	/*第一个接口 传递时间，，第二个，翻页将最后一条最后时间传递，返回更多数据*/
	@Override
	public void getDate() {
		UserApi.BoozeLog(asyncHttpClient, new MyActivityListHandler(),0);
	}
	
	/**
	 * Cursor for paging, taken from the last loaded row before each getMoreDate request.
	 */
	private long lastTime;
	@Override
	public void getMoreDate() {
		// Later pages send the lastTime of the last row loaded.
		lastTime = list.get(list.size() - 1).lastTime;
		UserApi.BoozeLog(asyncHttpClient, new MyActivityListHandler(),lastTime);
	}
	
	@Override
	public int getItemView() {
		return R.layout.item_person_edit_choice_emotion;
	}

	@Override
	public void setConvertView(View convertView, BoozeModel item) {
		TextView personChoiceSingle = ViewHolderUtil.ViewHolder.get(convertView, R.id.person_choice_single);
		// operateType 1 shows 存 and any other value shows 取, e.g. date + "存" + name + ":" + 2 +
		// unit.
		personChoiceSingle.setText(item.date+(item.operateType==1?"存":"取")+item.goodsName+":"+item.num+item.unit);
		personChoiceSingle.setTextColor(getResources().getColor(R.color.gray));
	}
	
	@Override
	public void itemOnClick(BoozeModel item) {
		
	}

	@Override
	public void init() {
		BaseInit();
		ActionBar.setTitle(this, "记录");
		ActionBar.showBack(this, "存酒库");
		// Adds 10dp of top padding, converted to pixels for this screen's density.
		swipeRefresh.setPadding(0, DensityUtil.dip2px(this, 10), 0, 0);
	}

}
