// Small working replacement for the custom-vg-list library's item click callback
// (com.custom.vg.list.OnItemClickListener): told the tapped item's view and position.
package com.custom.vg.list;

import android.view.View;
import android.widget.AdapterView;

public interface OnItemClickListener {
    /** parent is null: CustomListView is not an AdapterView. */
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
