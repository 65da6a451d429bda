package com.solbevia.yuezu.view.wheelview;

/**
 * 滚轮点击界面。
 * <p>
 * The onItemClicked() method is called whenever a wheel item is clicked 
 */
public interface OnWheelClickedListener {
	/**
	 * 当滚轮项目点击事件
	 *
	 * @param wheel 滚轮
	 * @param itemIndex 滚轮项目索引
	 */
    void onItemClicked(WheelView wheel, int itemIndex);
}
