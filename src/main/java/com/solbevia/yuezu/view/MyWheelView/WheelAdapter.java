package com.solbevia.yuezu.view.MyWheelView;

/**
 * 为滚轮提供数据。 Adapter interface for providing items to wheels
 */
public interface WheelAdapter {
	/**
	 * 返回滚轮显示文本的最大长度。 Returns the maximum length for the texts shown on the items.
	 * 
	 * @return the maximum length
	 */
	public int getMaximumLength();

	/**
	 * 返回项目数。 Returns the numbers of items in the adapter
	 * 
	 * @return the items count
	 */
	public int getItemsCount();

	/**
	 * 返回指定索引处滚轮的文本 Returns the item text for the specified index
	 * 
	 * @param index
	 *            the position
	 * @return the item text
	 */
	public String getItem(int index);
}
