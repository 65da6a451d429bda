package com.solbevia.yuezu.view.wheelview;

/**
 * Adapter interface for wheel
 */
public interface WheelAdapter {
    /**
     * 返回的最大长度滚轮文本
     * @return the maximum length of wheel texts
     */
    public int getMaximumLength();

    /**
     * Returns the number of items in the wheel
     * @return the items count
     */
    public int getItemsCount();

    /**
     * Returns the wheel item text at specified index
     * @param index the item index
     * @return the item text
     */
    public String getItem(int index);
}
