/*
 * Binds IndexItem objects to item_list_sel rows the way the lock-layer list does: a type icon,
 * name, remark, and either a loading spinner or detail text. It also lets the owner insert or
 * remove items in place. Row views are kept in a SelectItemHolder tagged on the view. Backgrounds
 * are set in two passes: first the lock_row set by top, middle or bottom, then from index 5 on the
 * main_row set replaces it and the content area's background changes too. insertItem and
 * removeItem refresh the list themselves, while setItems only swaps the reference.
 */
package com.dortavia.utils.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.utils.ResourceUtil;
import com.dortavia.model.IndexItem;
import com.dortavia.utils.R;

import java.util.ArrayList;

public class SelectItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList items;
    /**
     * One Animation instance, started on every row in state 0.
     */
    private Animation loadingAnimation;

    public SelectItemAdapter(Context context, ArrayList items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
    }
    
    public IndexItem getItemAt(int position){
    	return (IndexItem) items.get(position);
    }
    
    /**
     * position must lie within 0..size, or ArrayList.add throws IndexOutOfBoundsException. A null
     * list skips the insert but still notifies.
     */
    public void insertItem(int position, IndexItem item){
    	if(items != null){
    		items.add(position, item);
    	}
    	notifyDataSetChanged();
    }
    
    /**
     * Removes the first element equal to item, if any. A missing item leaves the list unchanged
     * but still notifies, and a null list is skipped as in insertItem.
     */
    public void removeItem(IndexItem item){
    	if(items != null){
    		items.remove(item);
    	}
    	notifyDataSetChanged();
    }
    
    /**
     * Swaps the list without calling notifyDataSetChanged, so the caller has to call it before the
     * new rows are drawn.
     */
    public void setItems(ArrayList items){
    	this.items = items;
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
        // The position doubles as the id, so ids follow the row's place, not the item.
        return position;
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_sel, null);
            holder = new SelectItemHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.ivItemSelIcon);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.layoutContent);
            holder.name = (TextView) convertView.findViewById(R.id.tvItemSelName);
            holder.time = (TextView) convertView.findViewById(R.id.tvItemSelTime);
            holder.refreshIcon = (ImageView) convertView.findViewById(R.id.ivItemSelRefresh);
            holder.refreshText = (TextView) convertView.findViewById(R.id.tvItemSelRefresh);
            holder.content = (TextView) convertView.findViewById(R.id.tvItemSelContent);
            convertView.setTag(holder);
        } else {
            holder = (SelectItemHolder) convertView.getTag();
        }
        // lock_row background by position; with 3 rows this gives top, middle, bottom. A single
        // row first gets top, and the check below overrides it, so that check must stay after this
        // chain.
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
        
        
        // From index 5 on, rows switch to the main_row backgrounds, overriding the lock_row ones
        // set above, and also set the content layout background. Earlier rows set the lock_row
        // content background back, as a recycled row may carry the main_row one.
        if(position > 4){
        	// With 8 rows: 0 is top, 1 to 4 are lock_row middle, 5 and 6 are main_row middle, and
        	// 7 is main_row bottom. With 6 rows, index 5 is also the last, so it takes main_row
        	// bottom. Lists of 5 or fewer rows never reach this branch.
        	if (position == this.getCount() - 1) {
	            holder.icon.setBackgroundResource(R.drawable.main_row_left_bottom_bg);
	            holder.contentLayout.setBackgroundResource(R.drawable.main_row_right_bg);
	            
	        } else {
	        	holder.icon.setBackgroundResource(R.drawable.main_row_left_middle_bg);
	        	holder.contentLayout.setBackgroundResource(R.drawable.main_row_right_bg);
	        }
        	
        } else {
            holder.contentLayout.setBackgroundResource(R.drawable.lock_row_right_bg);
        }

        // The icon drawable is looked up by name; for example, type 4 gives index4.
        holder.icon.setImageResource(ResourceUtil.getDrawableId("index"+getItemAt(position).getType()));
        holder.name.setText(getItemAt(position).getName());
        holder.time.setText(getItemAt(position).getRemark());
        
    	// State 0 shows the spinner and refresh text and hides the content; state 1 shows the
    	// detail. Other states leave a recycled row as it was.
    	if(getItemAt(position).getState() == 0){
    		holder.refreshIcon.setVisibility(View.VISIBLE);
    		holder.refreshText.setVisibility(View.VISIBLE);
    		holder.content.setVisibility(View.GONE);
    		holder.refreshIcon.startAnimation(loadingAnimation);
    	}else if(getItemAt(position).getState() == 1){
    		// Clears any animation left from an earlier state-0 binding of this recycled view
    		// before hiding the icon.
    		holder.refreshIcon.clearAnimation();
    		holder.refreshIcon.setVisibility(View.GONE);
    		holder.refreshText.setVisibility(View.GONE);
    		holder.content.setVisibility(View.VISIBLE);
    		holder.content.setText(getItemAt(position).getDetail());
    	}
        return convertView;
    }
}
