package com.solbevia.yuezu.view.MyWheelView;

/**
 * 滚轮变更接口
 * Wheel scrolled listener interface.
 * <p>
 * The onScrollingStarted() method is called when the wheel starts scrolling.
 * The onScrollingFinished() method is called when the wheel finishes scrolling.
 * Both methods are also called if the wheel was flinged immediately.
 * <p>
 * Usage example:
 * 
 * <pre>
 *  static class MyActivity implements OnWheelScrollListener {
 * 
 *  	public static void test() {
 *  		WheelView wheelView = ...;
 *  		wheelView.addScrollingListener(new MyActivity());
 *  	}
 *  
 *  	public void onScrollingStarted(WheelView wheel) {
 *  		// process code
 *  	}
 *  
 *  	public void onScrollingFinished(WheelView wheel) {
 *  		// process code
 *  	}
 *  }
 * </pre>
 */
public interface OnWheelScrollListener {
	/**
	 * 滚轮开始滚动
	 * Callback method to be invoked when running the flinging scrolling has
	 * started
	 * 
	 * @param wheel 刚刚开始动的滚轮
	 *            the wheel view that starts scrolling
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * 滚动停止.滚动完成后触发
	 * Callback method to be invoked when scrolling done
	 */
	void onScrollingFinished(WheelView wheel);
}
