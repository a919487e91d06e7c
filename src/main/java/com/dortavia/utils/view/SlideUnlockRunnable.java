/*
 * Moves the SlideView key right 15px every 10ms; once moveX exceeds screenWidth it shows the lock
 * drawable and sends message 15 to the handler.
 */
package com.dortavia.utils.view;

import com.dortavia.utils.R;

/**
 * 解锁的runnable
 */
class SlideUnlockRunnable implements Runnable {
    final SlideView slideView;

    SlideUnlockRunnable(SlideView slideView) {
        this.slideView = slideView;
    }

    @Override
    public void run() {
        slideView.moveX = slideView.moveX + 15;
        slideView.invalidate();
        if (slideView.moveX <= slideView.screenWidth) {
            slideView.handler.postDelayed(slideView.unlockRunnable, 10);
        } else {
            slideView.rightImage.setImageResource(R.drawable.lock_slide_lock);
            slideView.handler.sendEmptyMessage(15);//发送消息码到实现类里面
        }

    }
}
