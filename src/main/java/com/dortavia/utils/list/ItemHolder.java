/*
 * Caches one item_list row's views so ItemListAdapter can rebind a recycled row without lookups.
 */
package com.dortavia.utils.list;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {

    final ItemListAdapter owner;

    ImageView icon, addIcon;
    TextView name;
    

    ItemHolder(ItemListAdapter owner) {
        this.owner = owner;
    }

}
