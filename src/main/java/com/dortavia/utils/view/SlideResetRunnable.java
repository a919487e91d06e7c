/*
 * Moves the SlideView key left 15px every 10ms, redrawing each step, until moveX falls below zero.
 */
package com.dortavia.utils.view;

class SlideResetRunnable implements Runnable {
    final SlideView slideView;

    SlideResetRunnable(SlideView slideView) {
        this.slideView = slideView;
    }

    @Override
    public void run() {
        slideView.moveX = slideView.moveX - 15;
        slideView.invalidate();
        if (slideView.moveX >= 0) {
            slideView.handler.postDelayed(slideView.resetRunnable, 10);
        }
    }
}
