/*
 * Caches one item_list_sel row's views for SelectItemAdapter, including contentLayout, whose
 * background the adapter switches by row position.
 */
package com.dortavia.utils.list;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SelectItemHolder {

    final SelectItemAdapter owner;

    ImageView icon,  refreshIcon;
    TextView name, time,  refreshText, content;
    RelativeLayout contentLayout;

    SelectItemHolder(SelectItemAdapter owner) {
        this.owner = owner;
    }

}
