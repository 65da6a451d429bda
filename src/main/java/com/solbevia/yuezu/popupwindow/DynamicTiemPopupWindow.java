/*
 * Shows a full-screen, bottom-anchored date-and-time picker as soon as it is constructed, and
 * broadcasts the chosen value when the commit view is tapped. The picker is built from up to five
 * cyclic wheels, and type decides which wheels appear. The constructor seeds mYear through mMinute
 * from the current Calendar, fills the label arrays and wires wheel listeners that keep those
 * fields in step with the wheels. The year and month listeners also rebuild the day labels for the
 * new month length. On commit, type selects oneClick, twoClick or threeClick, each of which
 * formats the fields into a string for a broadcast, and the window then closes.
 */
package com.solbevia.yuezu.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.utils.MyBroadcastAction;
import com.solbevia.yuezu.view.MyWheelView.ArrayWheelAdapter;
import com.solbevia.yuezu.view.MyWheelView.OnWheelChangedListener;
import com.solbevia.yuezu.view.MyWheelView.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * Subclasses supply the layout through getPopupWindowView(). That layout must contain the ids
 * looked up below, such as ll_popup and dynamic_time_linear, because each found view is used right
 * away.
 */
public abstract class DynamicTiemPopupWindow extends PopupWindow implements MyIPopupWindow {

	public Context context;
	/**
	 * type picks the wheels and the commit format: 0 gives all five wheels and oneClick; 1 and 2
	 * give month to minute with twoClick or threeClick; 3 gives year to day with threeClick.
	 */
	private int type;
	/**
	 * Filled newest first, so index 0 is the current year; for 2024 it runs from "2024" down to
	 * "1965".
	 */
	public String[] yearStr = new String[60];
	public String[] monthStr = { "01", "02", "03", "04", "05", "06", "07", "08",
			"09", "10", "11", "12" };
	/**
	 * Sized to the length of the month shown, and replaced whenever the year or month wheel moves;
	 * the day listener reads it by wheel index.
	 */
	public String[] dayStr;
	public String[] hourStr = new String[24];
	public String[] minuteStr = new String[60];
	private WheelView yearView;
	private TextView yearText, monthText, dayText, hourText, minText, commit;
	private LinearLayout mainLinear;
	/**
	 * Kept after construction so threeClick can compare mMonth with the month at opening time.
	 */
	private Calendar c;
	/**
	 * Shared state: set from the Calendar at opening, updated by the wheel listeners and read by
	 * the click methods. mMonth is 0-based, while mDay, mHour and mMinute hold the real values.
	 */
	private int mYear, mMonth, mDay, mHour, mMinute;
	private String weekStr;
	public String recordJoinTime,recordJoinMinute;

	public DynamicTiemPopupWindow(Context mContext, View parent, int type) {

		this.context = mContext;
		this.type = type;

		// The layout comes from the subclass, so the view has to be inflated before the ids below
		// can be found.
		View view = View.inflate(mContext, getPopupWindowView(), null);
		view.startAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.fade_ins));

		LinearLayout ll_popup = (LinearLayout) view
				.findViewById(R.id.ll_popup);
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
		// The window is shown before the wheels are built; they are added to mainLinear afterwards
		// and appear in the open window.
		this.update();
		LinearLayout bt1 = (LinearLayout) view
				.findViewById(R.id.inposition_popupwindow_close);
		// 作用，点击取消按钮时，弹出窗口消失
		bt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		yearText = (TextView) view.findViewById(R.id.dynamic_time_year_text);
		monthText = (TextView) view.findViewById(R.id.dynamic_time_month_text);
		dayText = (TextView) view.findViewById(R.id.dynamic_time_day_text);
		hourText = (TextView) view.findViewById(R.id.dynamic_time_hour_text);
		minText = (TextView) view.findViewById(R.id.dynamic_time_min_text);
		commit = (TextView) view.findViewById(R.id.dynamic_time_commit);

		mainLinear = (LinearLayout) view.findViewById(R.id.dynamic_time_linear);

		// 获取当前具体时间
		c = Calendar.getInstance();
		Log.d("Calendar", c.get(Calendar.YEAR) + "");
		mYear = c.get(Calendar.YEAR);// 获取当前年份
		mMonth = c.get(Calendar.MONTH);// 获取当前月份
		mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
		// Fills yearStr with the 60 years ending at the current one, newest first.
		int n = 0;
		for (int i = mYear; i > mYear - 60; i--) {
			yearStr[n] = i + "";
			n++;
		}
		// getDay takes a 1-based month, hence mMonth + 1; for March 2024 (mMonth 2) it gets 3 and
		// yields 31 labels, "01" to "31".
		dayStr = new String[getDay(mYear, mMonth + 1)];
		int t = 0;
		for (int i = 1; i <= getDay(mYear, mMonth + 1); i++) {
			if (i < 10) {
				dayStr[t] = "0" + i;
			} else {
				dayStr[t] = i + "";
			}
			t++;
		}
		int h = 0;
		// Labels run "00" to "23", so label k sits at index k.
		for (int i = 0; i <= 23; i++) {
			if (i < 10) {
				hourStr[h] = "0" + i;
			} else {
				hourStr[h] = i + "";
			}
			h++;
		}
		int m = 0;
		for (int i = 0; i <= 59; i++) {
			if (i < 10) {
				minuteStr[m] = "0" + i;
			} else {
				minuteStr[m] = i + "";
			}
			m++;
		}

		// A type outside 0 to 3 runs no click method and only dismisses.
		commit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (type == 0) {
					oneClick();
				} else if (type == 1) {
					twoClick();
				} else if(type == 2 || type == 3){
					threeClick();
				}
				dismiss();
			}
		});

		// Clears any children the layout put in the wheel container, so only the wheels added
		// below show.
		if (mainLinear != null) {
			mainLinear.removeAllViews();
		}
		yearView = new WheelView(context);
		yearView.setVisibleItems(5);
		// Cyclic wheels wrap around, so scrolling past "01" on the month wheel reaches "12".
		yearView.setCyclic(true);
		// No current item is set for the year wheel because index 0 already holds the current
		// year.
		yearView.setAdapter(new ArrayWheelAdapter<String>(yearStr));

		final WheelView monthView = new WheelView(context);
		monthView.setVisibleItems(5);
		monthView.setCyclic(true);
		monthView.setAdapter(new ArrayWheelAdapter<String>(monthStr));
		monthView.setCurrentItem(mMonth);

		final WheelView dayView = new WheelView(context);
		dayView.setVisibleItems(5);
		dayView.setCyclic(true);
		dayView.setAdapter(new ArrayWheelAdapter<String>(dayStr));
		// Day labels start at "01", so day 5 sits at index 4.
		dayView.setCurrentItem(mDay - 1);

		final WheelView hourView = new WheelView(context);
		hourView.setVisibleItems(5);
		hourView.setCyclic(true);
		hourView.setAdapter(new ArrayWheelAdapter<String>(hourStr));
		hourView.setCurrentItem(mHour);

		final WheelView minuteView = new WheelView(context);
		minuteView.setVisibleItems(5);
		minuteView.setCyclic(true);
		minuteView.setAdapter(new ArrayWheelAdapter<String>(minuteStr));
		minuteView.setCurrentItem(mMinute);

		// Each wheel gets zero width and weight 1, so the shown wheels share the row equally.
		LinearLayout.LayoutParams paramsYear = new LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1);
		paramsYear.gravity = Gravity.CENTER;
		LinearLayout.LayoutParams paramsMonth = new LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1);
		paramsMonth.gravity = Gravity.CENTER;
		LinearLayout.LayoutParams paramsDay = new LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1);
		paramsDay.gravity = Gravity.CENTER;
		LinearLayout.LayoutParams paramsHour = new LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1);
		paramsHour.gravity = Gravity.CENTER;
		LinearLayout.LayoutParams paramsMinute = new LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1);
		paramsMinute.gravity = Gravity.CENTER;
		
		// Types 1 and 2 leave out the year wheel, so mYear stays at the current year for them.
		if(type == 1 || type == 2){
			monthText.setVisibility(View.VISIBLE);
			dayText.setVisibility(View.VISIBLE);
			hourText.setVisibility(View.VISIBLE);
			minText.setVisibility(View.VISIBLE);
			mainLinear.addView(monthView, paramsMonth);
			mainLinear.addView(dayView, paramsDay);
			mainLinear.addView(hourView, paramsHour);
			mainLinear.addView(minuteView, paramsMinute);
		}else if(type == 3){
			yearText.setVisibility(View.VISIBLE);
			monthText.setVisibility(View.VISIBLE);
			dayText.setVisibility(View.VISIBLE);
			mainLinear.addView(yearView, paramsYear);
			mainLinear.addView(monthView, paramsMonth);
			mainLinear.addView(dayView, paramsDay);
		}else {
			yearText.setVisibility(View.VISIBLE);
			monthText.setVisibility(View.VISIBLE);
			dayText.setVisibility(View.VISIBLE);
			hourText.setVisibility(View.VISIBLE);
			minText.setVisibility(View.VISIBLE);
			mainLinear.addView(yearView, paramsYear);
			mainLinear.addView(monthView, paramsMonth);
			mainLinear.addView(dayView, paramsDay);
			mainLinear.addView(hourView, paramsHour);
			mainLinear.addView(minuteView, paramsMinute);
		}
		yearView.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// newValue is the wheel index and is mapped back to a year through its label;
				// index 1 gives last year.
				mYear = Integer.parseInt(yearStr[newValue]);
				// dayStr is rebuilt here and the day wheel gets a fresh adapter for it.
				dayStr = new String[getDay(mYear, mMonth + 1)];
				int t = 0;
				for (int i = 1; i <= getDay(mYear, mMonth + 1); i++) {
					if (i < 10) {
						dayStr[t] = "0" + i;
					} else {
						dayStr[t] = i + "";
					}
					t++;
				}
				dayView.setAdapter(new ArrayWheelAdapter<String>(dayStr));
				// Clamps the day to the new month length: with mDay 31 and a change to a 30-day
				// month, mDay becomes 30 and the wheel moves to index 29. When mDay still fits, it
				// is kept.
				if (mDay > dayStr.length) {
					mDay = dayStr.length;
					dayView.setCurrentItem(mDay - 1);
				}
			}
		});
		monthView.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// mMonth always holds the 0-based Calendar value, which is also the wheel index
				// ("03" sits at index 2).
				mMonth = newValue;
				dayStr = new String[getDay(mYear, mMonth + 1)];
				int t = 0;
				for (int i = 1; i <= getDay(mYear, mMonth + 1); i++) {
					if (i < 10) {
						dayStr[t] = "0" + i;
					} else {
						dayStr[t] = i + "";
					}
					t++;
				}
				dayView.setAdapter(new ArrayWheelAdapter<String>(dayStr));
				// Same clamp as in the year listener: moving from January 31 to February in 2023
				// gives getDay 28, so mDay becomes 28.
				if (mDay > dayStr.length) {
					mDay = dayStr.length;
					dayView.setCurrentItem(mDay - 1);
				}
			}
		});
		dayView.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The day is read from its label, so index 4 yields 5.
				mDay = Integer.parseInt(dayStr[newValue]);
			}
		});
		hourView.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				mHour = Integer.parseInt(hourStr[newValue]);
			}
		});
		minuteView.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				mMinute = Integer.parseInt(minuteStr[newValue]);
			}
		});
	}

	/**
	 * Builds a string with an unpadded month and day and a padded minute: 2024, month index 2, day
	 * 5 and 9:07 give "2024-3-5 9:07", sent under the DynamicTime action.
	 */
	@Override
	public void oneClick() {

		recordJoinTime = mYear + "-" + (mMonth + 1) + "-" + mDay
				+ " " + mHour + ":" + (mMinute < 10 ? "0" + mMinute : mMinute);
		Intent intent = new Intent();
		intent.setAction(MyBroadcastAction.getInitialize().DynamicTime);
		intent.putExtra("recordJoinTime", recordJoinTime);
		context.sendBroadcast(intent);
	}

	/**
	 * Sends the date, its weekday name and the time as three extras under DynamicTimeOrder. The
	 * hour is unpadded and the minute padded, giving for example "2024-03-05" and "9:07".
	 */
	@Override
	public void twoClick() {

		String weekOfDays[] = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		int w;
		Calendar calendar = Calendar.getInstance();
		// The Date starts at the current moment and only its day and month are replaced, so the
		// weekday is computed in the year at tap time.
		Date date = new Date();
		date.setDate(mDay);
		date.setMonth(mMonth);
		calendar.setTime(date);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
		// weekOfDays directly.
		w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0)
			w = 0;
		weekStr = weekOfDays[w];
		Log.d("weekStr", weekStr);
		// mMonth is 0-based and indexes its own label directly: month index 2 reads monthStr[2] = "03".
		recordJoinTime = mYear
				+ "-"
				+ monthStr[mMonth]
				+ "-"
				+ (mDay <= 9 ? ("0" + mDay) : mDay);
		recordJoinMinute =(mHour+":"+(mMinute<10?"0"+mMinute:mMinute));
		
		Intent intent = new Intent();
		intent.setAction(MyBroadcastAction.getInitialize().DynamicTimeOrder);
		intent.putExtra("recordJoinTime", recordJoinTime);
		intent.putExtra("weekStr", weekStr);
		intent.putExtra("recordJoinMinute", recordJoinMinute);
		context.sendBroadcast(intent);
	}

	/**
	 * Type 2 sends a zero-padded date and time under DynamicTime, and type 3 sends a zero-padded
	 * date under BirthdayTime; other types send nothing.
	 */
	@Override
	public void threeClick() {
		Intent intent = new Intent();
		switch (type) {
		case 2:
			int thisMpnth;
			if (mMonth == c.get(Calendar.MONTH)) {
				thisMpnth = mMonth + 1;
			} else {
				thisMpnth = mMonth + 1;
			}

			// With year 2024, mMonth 2, day 5 and 9:07, this gives "2024-03-05 09:07".
			recordJoinTime = mYear+"-"+(thisMpnth < 10 ? "0" + thisMpnth : thisMpnth)+"-"+(mDay < 10 ? "0" + mDay : mDay)+
					" " +(mHour < 10 ? "0" + mHour : mHour)+":"+(mMinute < 10 ? "0" + mMinute : mMinute);
			intent.setAction(MyBroadcastAction.getInitialize().DynamicTime);
			intent.putExtra("recordJoinTime", recordJoinTime);
			context.sendBroadcast(intent);
			break;
		case 3:
			int mpnth;
			if (mMonth == c.get(Calendar.MONTH)) {
				mpnth = mMonth + 1;
			} else {
				mpnth = mMonth + 1;
			}

			// Same padding without the time, for example "1990-03-05".
			recordJoinTime = mYear+"-"+(mpnth<10?"0"+mpnth:mpnth)+"-"+(mDay<10? "0"+mDay : mDay);
			
			intent.setAction(MyBroadcastAction.getInitialize().BirthdayTime);
			intent.putExtra("recordJoinTime", recordJoinTime);
			context.sendBroadcast(intent);
			break;
		}
	}

	/**
	 * Returns the number of days in a 1-based month: 31 for months 1, 3, 5, 7, 8, 10 and 12, and
	 * 30 for the other months except 2. For month 2 it returns 29 when the year is divisible by 4
	 * and 28 otherwise, so getDay(2024, 2) is 29.
	 */
	private int getDay(int year, int month) {

		int day = 30;
		boolean flag = false;
		switch (year % 4) {
		case 0:
			flag = true;
			break;
		default:
			flag = false;
			break;
		}
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = flag ? 29 : 28;
			break;
		default:
			day = 30;
			break;
		}
		return day;

	}

}
