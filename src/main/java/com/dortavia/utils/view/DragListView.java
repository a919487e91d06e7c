/*
 * Lets a list row be dragged by pressing near its icon and dropped elsewhere, reordering both the
 * adapter rows and the shared MyApplication.indexList. onInterceptTouchEvent handles the press: it
 * records the start row and, if the press is left of the icon's right edge plus 100dp, copies the
 * row into a floating ImageView added through the WindowManager. Move events then shift that
 * image, track the row under the finger and scroll near the edges. Release or cancel removes the
 * image and calls onDrop, which moves the item, saves the order and syncs it. The adapter must be
 * a SelectItemAdapter whose positions match indexList.
 */
package com.dortavia.utils.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.utils.Logger;
import com.app.utils.PrefsUtil;
import com.dortavia.model.IndexItem;
import com.dortavia.utils.MyApplication;
import com.dortavia.utils.R;
import com.dortavia.utils.api.AppServerReports;
import com.dortavia.utils.list.SelectItemAdapter;

@SuppressLint("ClickableViewAccessibility")
public class DragListView extends ListView {
    private WindowManager windowManager;              //WindowManager
    private WindowManager.LayoutParams dragLayoutParams; //拖动镜像的布局参数
    private ImageView dragImage;              //拖动过程中的镜像
    private int dragPosition;          //开始拖动项目位置
    private int dropPosition;          //拖动到放下项目位置
    private int upScrollBound;        //拖动的时候，开始向上滚动的边界
    private int downScrollBound;    //拖动的时候，开始向下滚动的边界
    /**
     * Distance from the press point down to the top of the pressed row, so the image keeps the
     * same offset under the finger.
     */
    private int pointOffsetY;        //当前视图项的镜像偏移
    /**
     * Screen y minus view y at press time; adding it turns list coordinates into window
     * coordinates for the floating image.
     */
    private int rawOffsetY;               //当前视图与屏幕之间的距离
    private boolean isDragging;          // 是否处于拖拽状态
    private Context context;

    public DragListView(Context context) {
        this(context, null);
    }

    public DragListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public DragListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     *
     * @param context  上下文
     * @param dpValue dp值
     * @return px值
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5px.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 停止拖拽，删除镜像
     */
    private void removeDragImage() {
        // dragImage and windowManager are both set only in showDragImage, so a null image means
        // nothing was added to the window.
        if (dragImage != null) {
            windowManager.removeView(dragImage);
        }
        isDragging = false;
    }

    /**
     * drop事件，执行drop,原始数据源与转移
     *
     * @param y 当前位置
     */
    private void onDrop(int y) {
        //1、如果拖动的时候，position改变
        int tempPosition = pointToPosition(0, y);
        // Over a divider or gap the position is invalid, so the last row found by onDrag is kept.
        if (tempPosition != INVALID_POSITION) {
            dropPosition = tempPosition;
        }
        //2、超出顶部
        if (y < getChildAt(0).getTop()) {
            dropPosition = 0;
            //3、超出底部
        } else if (y > getChildAt(getChildCount() - 1).getBottom()) {
            dropPosition = getAdapter().getCount() - 1;
        }
        //4、执行drop操作
        if (dragPosition >= 0 && dropPosition < getAdapter().getCount()) {
            // Removing before inserting places the item exactly at dropPosition, e.g. [A,B,C,D]
            // dragged from 0 to 2 gives [B,C,A,D].
            SelectItemAdapter dragAdapter = (SelectItemAdapter) getAdapter();
            IndexItem indexItem = dragAdapter.getItemAt(dragPosition);
            dragAdapter.removeItem(indexItem);
            dragAdapter.insertItem(dropPosition, indexItem);

            // indexList is reordered with the same two positions, so its entries must line up one
            // to one with the adapter rows.
            String indexName = MyApplication.indexList.get(dragPosition);
            MyApplication.indexList.remove(indexName);
            MyApplication.indexList.add(dropPosition, indexName);
            // The new order is stored as the list's toString form before AppServerReports.syncIndexList runs.
            PrefsUtil.putValue(context,"index",MyApplication.indexList.toString());
            AppServerReports.syncIndexList(context);
        }
    }

    /**
     * 在拖动时显示被拖动项目的镜像
     *
     * @param bm      被复制的项的Bitmap
     * @param y 当前位置
     */
    private void showDragImage(Bitmap bm, int y) {
        dragLayoutParams = new WindowManager.LayoutParams();
        dragLayoutParams.gravity = Gravity.TOP;
        dragLayoutParams.x = 0;
        // Example: press at y=250 on a row whose top is 200 gives pointOffsetY 50; with rawOffsetY
        // 300 the image sits at 500, the row's top on screen.
        dragLayoutParams.y = y - pointOffsetY + rawOffsetY;

        dragLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dragLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // FLAG_NOT_TOUCHABLE lets touches pass through the image to the list, which keeps
        // receiving the move events.
        dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        dragLayoutParams.format = PixelFormat.TRANSLUCENT;
        dragLayoutParams.windowAnimations = 0;

        // windowManager is fetched here, so onDrag and removeDragImage depend on this having run
        // first.
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        dragImage = new ImageView(getContext());
        dragImage.setImageBitmap(bm);
        windowManager.addView(dragImage, dragLayoutParams);
    }

    /**
     * 在拖动过程中 执行
     *
     * @param y 拖拽的当前位置
     */
    private void onDrag(int y) {
        if (dragImage != null) {
            dragLayoutParams.y = y - pointOffsetY + rawOffsetY;
            windowManager.updateViewLayout(dragImage, dragLayoutParams);
        }

        // Keeps dropPosition on the row under the finger, so onDrop has a target even when
        // released over a gap.
        int tempPosition = pointToPosition(0, y);
        if (tempPosition != INVALID_POSITION) {
            dropPosition = tempPosition;
        }

        int scrollAmount = 0;
        // In the top third, the row under the finger is set 10px lower, which scrolls toward
        // earlier rows. In the bottom third it is set 10px higher. Scrolling happens once per move
        // event, not continuously.
        if (y < upScrollBound) {
            scrollAmount = 10;
        } else if (y > downScrollBound) {
            scrollAmount = -10;
        }
        if (scrollAmount != 0) {
            // Child index is the adapter position minus the first visible position, so
            // dropPosition must be a visible row.
            View view = getChildAt(dropPosition - getFirstVisiblePosition());
            scrollAmount = view.getTop() + scrollAmount;
            setSelectionFromTop(dropPosition, scrollAmount);
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            final int x = (int) ev.getX();            // 相对X
            final int y = (int) ev.getY();            //相对Y
            // Both start on the pressed row, so a release without movement drops the item back in
            // place.
            dragPosition = dropPosition = pointToPosition(x, y); //根据坐标来确定Item位置
            if (dragPosition != INVALID_POSITION) {
                //得到点击的ItemView
                View dragView = getChildAt(dragPosition - getFirstVisiblePosition());
                pointOffsetY = y - dragView.getTop();
                rawOffsetY = ((int) ev.getRawY()) - y;
                //Item项中的拖动图标
                View dragHandler = dragView.findViewById(R.id.ivItemSelIcon);
                if (dragHandler != null) {
                    // Example: icon right edge at 60px on a density 2 screen gives 60 + 200 = 260,
                    // so presses left of x=260 start a drag.
                    int handlerLeft = dragHandler.getRight() + dp2px(context, 100);
                    //当点击处在ITem项图标的区域 认为是拖放操作
                    if (x < handlerLeft) {
                        isDragging = true;
                        dragView.setDrawingCacheEnabled(true); //创建Item项的缓存
                        // 获得不带header和footer的view镜像的位图(bitmap)
                        Bitmap bm = dragView.getDrawingCache();
                        showDragImage(bm, y);
                        // For a 900px list, scrolling starts when y < 300 or y > 600.
                        upScrollBound = getHeight() / 3;
                        downScrollBound = getHeight() * 2 / 3;
                    } else {
                        Logger.debug("不在拖动区域");
                    }
                } else {
                    Logger.debug("不在拖动区域");
                }
            } else {
                Logger.debug("INVALID_POSITION");
            }
            //按下事件不拦截
            intercept = false;
        } else {
            intercept = super.onInterceptTouchEvent(ev);
        }
        return intercept;
    }

    /**
     * 拖动状态下处理移动与放下
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Up and cancel are handled the same way: the image is removed before onDrop reorders the
        // data.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP: {
                int upY = (int) ev.getY();
                if (isDragging) {
                    removeDragImage();
                    onDrop(upY);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int moveY = (int) ev.getY();
                if (isDragging) {
                    onDrag(moveY);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // 取消拖拽事件
                int upY = (int) ev.getY();
                if (isDragging) {
                    removeDragImage();
                    onDrop(upY);
                }
                break;
            }

        }
        // The ListView's own handling still runs for every event, including while dragging.
        return super.onTouchEvent(ev);
    }

}
