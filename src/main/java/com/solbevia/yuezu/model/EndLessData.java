/*
 * Generic interface for any source that can supply a list of items.
 */
package com.solbevia.yuezu.model;

import java.util.List;

public interface EndLessData<E> {

	List<E> getListDatas();
	
}
