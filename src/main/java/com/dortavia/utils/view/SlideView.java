/*
 * Implements a slide-to-unlock bar: dragging redraws a key bitmap that follows the finger, and
 * releasing decides whether to unlock or reset. ACTION_UP unlocks when the rightward distance
 * exceeds a third of the screen width, while ACTION_CANCEL needs half. Both set slideState and
 * post SlideUnlockRunnable or SlideResetRunnable on the handler, and those runnables step moveX
 * and invalidate until the animation ends. setHandler must be called before the first release, and
 * the inflated layout must contain ivLeft and ivRight.
 */
package com.dortavia.utils.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dortavia.utils.R;

/**
 * 滑动解锁自定义View
 *
 */
public class SlideView extends LinearLayout {

    /**
     * The unlock runnable reads this as the point where its animation ends.
     */
    int screenWidth = 0;            //屏幕的宽度
    private int downX = 0;            //按下时的X坐标
    /**
     * Shared with both runnables, which step it; onDraw places the key at moveX minus the left
     * image's width.
     */
    int moveX;            //当前移动的X坐标
    private int moveDistance;        //移动的距离
    /**
     * Each runnable reposts itself through handler until its end condition is met.
     */
    Runnable unlockRunnable = new SlideUnlockRunnable(this);
    Runnable resetRunnable = new SlideResetRunnable(this);

    private int slideState;            //滑动标识 0回复未解锁状态    1表示成功解锁
    private Bitmap slideKeyBitmap;    //滑动按钮的图标背景
    private Context context;
    private ImageView leftImage;    //左侧的背景图片
    ImageView rightImage;    //右侧的背景图片
    Handler handler;    //处理结果回调的Handler

    public SlideView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * 初始化View对象
     */
    @SuppressLint("ResourceAsColor")
    private void initView() {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // 获取屏幕分辨率
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // 获取屏幕的宽
        screenWidth = outMetrics.widthPixels;
        //获取滑动中间的图片
        getDrawBitmap();
        // Without this, LinearLayout skips onDraw, and the key bitmap would never be painted.
        setWillNotDraw(false);
    }

    /**
     * 获取滑动过程中间的需要泛白的图片
     */
    private void getDrawBitmap() {
        // Decoded once and reused on every draw.
        if (slideKeyBitmap == null) {
            slideKeyBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.lock_slide_key);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //        在onDraw方法内，优先调用super.onDraw(canvas);在绘制其他内容，这样就可以使得自己的绘制内容在父类绘制的内容上方
        super.onDraw(canvas);
        int x = moveX - leftImage.getWidth();
        // The key is hidden within 15px of the end it is heading to. For example, in state 0 with
        // moveX 10 it is hidden, and in state 1 on a 1080px screen it is hidden at moveX 1070.
        if ((slideState == 1 && Math.abs(screenWidth - moveX) >= 15)
                || (slideState == 0 && Math.abs(moveX) >= 15)) {
            canvas.drawBitmap(slideKeyBitmap, x, rightImage.getTop(), null);
        }
    }

    /**
     * 布局加载完成后获取子View
     */
    @Override
    protected void onFinishInflate() {
        // leftImage and rightImage stay null until inflation finishes, and onDraw and the unlock
        // runnable use them.
        leftImage = (ImageView) findViewById(R.id.ivLeft);
        rightImage = (ImageView) findViewById(R.id.ivRight);
    }

    /**
     * 触摸事件处理，判断用户的手势情况
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            //        点下滑块的动作
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                break;
            //        处于拖动的动作
            case MotionEvent.ACTION_MOVE:
                moveX = (int) event.getX();
                moveDistance = moveX - downX;
                // Only rightward drags are redrawn; leftward moves still update moveX but trigger
                // no invalidate.
                if (moveDistance > 0) {
                    invalidate();
                }
                break;
            //    抬起的情况,向右滑动超过屏幕宽度的1/3时解锁
            case MotionEvent.ACTION_UP:
                moveX = (int) event.getX();
                moveDistance = moveX - downX;
                if (moveDistance > 0) {
                    // Example: on a 1080px screen, a rightward release beyond 360px unlocks;
                    // anything shorter animates back.
                    if (Math.abs(moveDistance) > screenWidth / 3) {
                        slideState = 1;
                        handler.postDelayed(unlockRunnable, 10);
                    } else {
                        slideState = 0;
                        handler.postDelayed(resetRunnable, 10);
                    }

                } else {
                    slideState = 0;
                    handler.postDelayed(resetRunnable, 10);
                }
                break;
            //    外部拦截操作,向右滑动超过屏幕宽度的1/2时解锁
            case MotionEvent.ACTION_CANCEL:
                moveX = (int) event.getX();
                moveDistance = moveX - downX;
                if (moveDistance > 0) {
                    // Cancel uses a stricter threshold, e.g. 540px on a 1080px screen.
                    if (Math.abs(moveDistance) > screenWidth / 2) {
                        slideState = 1;
                        handler.postDelayed(unlockRunnable, 10);
                    } else {
                        slideState = 0;
                        handler.postDelayed(resetRunnable, 10);
                    }
                } else {
                    slideState = 0;
                    handler.postDelayed(resetRunnable, 10);
                }
                break;
            // Returning true for the four handled actions, including down, keeps this view
            // receiving the rest of the gesture.
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }


    public void setHandler(Handler handler) {
        this.handler = handler;
    }

}
