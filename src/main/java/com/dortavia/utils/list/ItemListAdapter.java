/*
 * Binds ItemEntry objects to item_list rows, each showing an icon, a title and an action icon
 * picked by the entry's state. A new row's views are found once and kept in an ItemHolder set as
 * the view's tag. A recycled row takes its holder back from that tag. The list is held by
 * reference, so changes made to it show once the owner calls notifyDataSetChanged.
 */
package com.dortavia.utils.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortavia.model.ItemEntry;
import com.dortavia.utils.R;

import java.util.ArrayList;

public class ItemListAdapter extends BaseAdapter {
    
    private LayoutInflater inflater;
    private ArrayList items;

    public ItemListAdapter(Context context, ArrayList items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        
    }
    
    /**
     * Casts the element, so every item in the list must be an ItemEntry or a ClassCastException
     * follows.
     */
    public ItemEntry getItemAt(int position){
    	return (ItemEntry) items.get(position);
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
        // The position doubles as the id, so ids follow the row's place, not the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list, null);
            holder = new ItemHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.ivItemIcon);
            holder.name = (TextView) convertView.findViewById(R.id.tvItemName);
            holder.addIcon = (ImageView) convertView.findViewById(R.id.ivItemAdd);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        holder.icon.setImageResource(getItemAt(position).getIcon());
        holder.name.setText(getItemAt(position).getTitle());
        // 0: add, 1: delete, 2: entrance
        if(getItemAt(position).getState() == 0){
        	// A state outside 0 to 2 sets no image, leaving a recycled row with the action icon it
        	// last showed.
        	holder.addIcon.setImageResource(R.drawable.item_add);
        }else if(1 == getItemAt(position).getState()){
        	holder.addIcon.setImageResource(R.drawable.item_delete);
        }else if(2 == getItemAt(position).getState()){
        	holder.addIcon.setImageResource(R.drawable.item_entrance);
        }
        
        return convertView;
    }
}
