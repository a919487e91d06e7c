/*
 * Caches the views of one item_lock_layer row so LockLayerAdapter can rebind a recycled row
 * without finding them again.
 */
package com.dortavia.utils.list;

import android.widget.ImageView;
import android.widget.TextView;

class LockLayerHolder {

    final LockLayerAdapter owner;

    ImageView icon,  refreshIcon;
    TextView name, time,  refreshText, content;

    LockLayerHolder(LockLayerAdapter owner) {
        this.owner = owner;
    }

}
