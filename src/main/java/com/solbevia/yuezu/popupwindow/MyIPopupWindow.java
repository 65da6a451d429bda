/*
 * Declares an int view getter and three click callbacks for a popup.
 */
package com.solbevia.yuezu.popupwindow;

public interface MyIPopupWindow {

	public int getPopupWindowView();

	public void oneClick();

	public void twoClick();

	public void threeClick();
}
