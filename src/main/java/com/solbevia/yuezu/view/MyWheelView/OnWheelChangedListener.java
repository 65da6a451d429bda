package com.solbevia.yuezu.view.MyWheelView;

/**
 * 滚轮变更接口
 * Wheel changed listener interface.
 * <p>
 * The onChanged() method is called whenever current wheel positions is changed:
 * <li> New Wheel position is set
 * <li> Wheel view is scrolled
 */
public interface OnWheelChangedListener {
	/**
	 * 当前值已改变
	 * Callback method to be invoked when current item changed
	 * @param wheel 被改变的滚轮
	 * @param oldValue 旧值
	 * 	the old value of current item
	 * @param newValue 新值
	 *  the new value of current item
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
