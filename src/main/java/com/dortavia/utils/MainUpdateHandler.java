/*
 * Applies results posted to MainActivity's handler to the matching row of its selectedItems list.
 * handleMessage maps each message code to an item id, and updateItem finds that id's position in
 * MyApplication.indexList. That row then gets state 1, an update-time remark and the message text
 * as its detail. Code 7 instead starts an oil-price query through DataFetcher on the same handler.
 */
package com.dortavia.utils;

import android.os.Handler;
import android.os.Message;

import com.app.utils.DateUtil;
import com.app.utils.ResourceUtil;
import com.dortavia.utils.api.DataFetcher;

class MainUpdateHandler extends Handler
{
    final MainActivity activity;
    
    /**
     * The implicit no-argument Handler constructor binds to the looper of the thread that creates
     * this object, and messages and adapter refreshes run there.
     */
    MainUpdateHandler(MainActivity act)
    {
        activity = act;
    }
    
    private void updateItem(int itemId, String detail)
    {
        // The current time is formatted into the resource string at the moment each message is
        // handled.
        String date = String.format(ResourceUtil.getStringById(R.string.text_update_time),
                DateUtil.getShortDateTime());

        // indexList holds ids as strings, so the id is turned into text before lookup. For
        // example, if indexList is ["5", "0"], item 0 updates row 1. A missing id gives -1 and is
        // skipped, as is an index past the end of selectedItems.
        int index = MyApplication.indexList.indexOf("" + itemId);

        if (index >= 0 && index < activity.selectedItems.size())
        {
            activity.selectedItems.get(index).setState(1);
            activity.selectedItems.get(index).setRemark(date);
            activity.selectedItems.get(index).setDetail(detail);
            activity.itemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Every handled code except 7 reads msg.obj, so senders must attach an object. Code 12
        // takes the item id from arg1 instead of a fixed value.
        switch (msg.what)
        {
        case 4:
            updateItem(8, msg.obj.toString());
            break;
        case 5:
            updateItem(2, msg.obj.toString());
            break;
        case 6:
            updateItem(6, msg.obj.toString());
            break;
        case 7:
            DataFetcher.queryOilPrice(activity.activity, activity.handler);
            break;
        case 8:
            updateItem(1, msg.obj.toString());
            break;
        case 9:    //currency
            updateItem(5, msg.obj.toString());
            break;
        case 10:    //stock
            updateItem(0, msg.obj.toString());
            break;
        case 11:
            updateItem(3, msg.obj.toString());
            break;
        case 12:
            updateItem(msg.arg1, msg.obj.toString());
            break;
        case 13:    //express
            updateItem(4, msg.obj.toString());
            break;
        case 14:     //illegal
            updateItem(7, msg.obj.toString());
            break;
        default:
            break;
        }
    }
}
