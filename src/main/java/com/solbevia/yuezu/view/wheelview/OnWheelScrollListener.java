package com.solbevia.yuezu.view.wheelview;

/**
 * 滚轮变更接口
 * <p>
 * The onScrollingStarted() method is called when the wheel starts scrolling.
 * The onScrollingFinished() method is called when the wheel finishes scrolling.
 * Both methods are also called if the wheel was flinged immediately.
 * <p>
 * Usage example:<pre>
 * static class MyActivity implements OnWheelScrollListener  {
 *
 *     static public void test() {
 *         WheelView wheelView = ...;
 *         wheelView.addScrollingListener(new MyActivity());
 *     }
 *
 *     public void onScrollingStarted(WheelView wheel) {
 *         // process code
 *     }
 *
 *     public void onScrollingFinished(WheelView wheel) {
 *         // process code
 *     }
 * }
 *</pre>
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel 开始滚动的滚轮
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚动完成
     * Callback method to be invoked when scrolling ended.
     * @param wheel 完成滚动的滚轮
     */
    void onScrollingFinished(WheelView wheel);
}
