/*
 * When the stock code field is empty, shows a toast and does nothing else. Otherwise it adds index
 * 0, saves marketCode plus the code as "stockcode", opens ListItemActivity with from=0 and
 * finishes the stock screen.
 */
package com.dortavia.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.app.utils.LotteryIndexUtil;
import com.app.utils.PrefsUtil;
import com.app.utils.ToastUtil;

class StockSubmitListener implements View.OnClickListener 
{
    final StockActivity activity;
    
    StockSubmitListener(StockActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View view)
    {
        String code = activity.codeInput.getText().toString().trim();
        
        if(TextUtils.isEmpty(code))
        {
            ToastUtil.showToast(activity.activity, "您还未输入股票代码");
        }
        else
        {
            LotteryIndexUtil.addIndex(activity.activity, 0);
            // The prefix is joined to the code with no separator; for example, "sh" and 600000
            // store "sh600000".
            PrefsUtil.putValue(activity.activity, "stockcode", activity.marketCode + code);
            activity.activity.startActivity(new Intent(activity.activity, ListItemActivity.class).putExtra("from", 0));
            activity.activity.finish();
        }
    }
}
