/*
 * Touch listener that turns a left swipe on the guide's last page into ending the guide. It
 * records the x position on press and compares the distance travelled with a tenth of the display
 * width on release. A swipe on any other page, or a shorter swipe, changes nothing.
 */
package com.elnomex.app.ui;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

final class GuideSwipeTouchListener implements View.OnTouchListener {

    final GuideActivity guideActivity;
    float downX;
    float upX;

    GuideSwipeTouchListener(GuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public final boolean onTouch(View arg0, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            this.downX = event.getX();
            break;
        case MotionEvent.ACTION_UP:
            this.upX = event.getX();
            WindowManager wm = (WindowManager) this.guideActivity.getApplicationContext().getSystemService(
                    Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            // downX minus upX is positive for a leftward move. For example, on a display 1080 px
            // wide, width / 10 is 108 in integer division, so a press at 900 released at 780 (120
            // px) ends the guide.
            if ((this.guideActivity.currentPage == this.guideActivity.dotsContainer.getChildCount() - 1)
                    && ((this.downX - this.upX) >= (width / 10))) {
                this.guideActivity.finishGuide();
                this.guideActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
            break;
        default:
            break;
        }
        // Returning false leaves the event unconsumed, so the view's other touch handling still
        // receives it.
        return false;
    }
}
