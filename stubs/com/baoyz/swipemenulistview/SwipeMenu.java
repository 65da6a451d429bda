// Small working replacement for the SwipeMenuListView library's menu
// (com.baoyz.swipemenulistview.SwipeMenu): the items a SwipeMenuCreator puts behind one row.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
