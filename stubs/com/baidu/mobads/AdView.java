// Stand-in for the Baidu ads SDK (not served by any registry here): a banner view that shows no ad.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String adPlaceId) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setListener(AdViewListener listener) {
        // no ad is ever loaded, so there is no event to report
    }
}
