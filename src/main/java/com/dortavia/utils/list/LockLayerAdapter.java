/*
 * Binds IndexItem objects to item_lock_layer rows. Each row shows a type icon, a name, a remark
 * and either a loading indicator or the item's detail text. Row views are kept in a
 * LockLayerHolder tagged on the view and reused when the list recycles a row. The icon's
 * background depends on the row's place in the list, and the item's state chooses between the
 * loading and detail views.
 */
package com.dortavia.utils.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.utils.ResourceUtil;
import com.dortavia.model.IndexItem;
import com.dortavia.utils.R;

import java.util.ArrayList;

public class LockLayerAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList items;
    /**
     * Loaded once and shared: every row in state 0 starts this same Animation instance.
     */
    private Animation loadingAnimation;

    public LockLayerAdapter(Context context, ArrayList items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
    }
    
    public IndexItem getItemAt(int position){
    	return (IndexItem) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LockLayerHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lock_layer, null);
            holder = new LockLayerHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.ivRowIcon);
            holder.name = (TextView) convertView.findViewById(R.id.tvRowName);
            holder.time = (TextView) convertView.findViewById(R.id.tvRowTime);
            holder.refreshIcon = (ImageView) convertView.findViewById(R.id.ivRowRefresh);
            holder.refreshText = (TextView) convertView.findViewById(R.id.tvRowRefresh);
            holder.content = (TextView) convertView.findViewById(R.id.tvRowContent);
            convertView.setTag(holder);
        } else {
            holder = (LockLayerHolder) convertView.getTag();
        }
        // Backgrounds follow position; with 3 rows, 0 gets top, 1 middle and 2 bottom. A single
        // row first takes the top background here, so the single-row check below must stay after
        // this chain to override it.
        if (position == 0) {
            holder.icon.setBackgroundResource(R.drawable.lock_row_left_top_bg);
        } else if (position == this.getCount() - 1) {
            holder.icon.setBackgroundResource(R.drawable.lock_row_left_bottom_bg);
        } else {
            holder.icon.setBackgroundResource(R.drawable.lock_row_left_middle_bg);
        }
        if (this.getCount() == 1) {
            holder.icon.setBackgroundResource(R.drawable.lock_row_only_one_bg);
        }

        // The drawable is found by name from the type; for example, type 4 resolves index4.
        holder.icon.setImageResource(ResourceUtil.getDrawableId("index"+getItemAt(position).getType()));
        holder.name.setText(getItemAt(position).getName());
        holder.time.setText(getItemAt(position).getRemark());
        
    	// State 0 shows the spinning refresh icon and text and hides the content; state 1 shows
    	// the detail instead. Any other state changes none of these views, so a recycled row keeps
    	// its last look.
    	if(getItemAt(position).getState() == 0){
    		holder.refreshIcon.setVisibility(View.VISIBLE);
    		holder.refreshText.setVisibility(View.VISIBLE);
    		holder.content.setVisibility(View.GONE);
    		holder.refreshIcon.startAnimation(loadingAnimation);
    	}else if(getItemAt(position).getState() == 1){
    		// A recycled row may still be animating from a state-0 binding, so the animation is
    		// cleared before the icon is hidden.
    		holder.refreshIcon.clearAnimation();
    		holder.refreshIcon.setVisibility(View.GONE);
    		holder.refreshText.setVisibility(View.GONE);
    		holder.content.setVisibility(View.VISIBLE);
    		holder.content.setText(getItemAt(position).getDetail());
    	}
        return convertView;
    }
}
