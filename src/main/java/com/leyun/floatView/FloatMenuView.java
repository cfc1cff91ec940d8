/*
 * Draws the floating button and tracks whether it is active and which side it is docked to.
 * updateState applies the active look and cancels the idle message. scheduleHide queues
 * MessengerHandler kind 1 three seconds ahead and replaces any earlier message. FloatMenuManager
 * reads isRightSide to align the menu.
 */
package com.leyun.floatView;

import android.content.Context;
import android.widget.ImageView;

import app.bridge.MessengerHandler;
import app.dock.DockEdge;

import com.leyun.core.R;
import com.leyun.core.view.FloatContainer;

/**
 * The floating button. Active it shows the full image; scheduleHide later turns it idle (half
 * image of its side, translucent) through MessengerHandler kind 1.
 */
public final class FloatMenuView extends FloatContainer {

    public static final long HIDE_DELAY_MS = 3000;

    public final ImageView imageView;
    public final MessengerHandler handler = new MessengerHandler(this, 1);
    public final int fullImage = R.drawable.float_button;
    public final int leftHalfImage = R.drawable.float_button_left_half;
    public final int rightHalfImage = R.drawable.float_button_right_half;
    public boolean isRightSide;
    public boolean isActive = true;

    public FloatMenuView(Context context) {
        super(context);
        imageView = new ImageView(context);
        int size = context.getResources().getDimensionPixelSize(R.dimen.float_button_size);
        addView(imageView, new LayoutParams(size, size));
        // Applies the active look at once, because isActive starts true.
        updateState();
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setImageAlpha(int alpha) {
        imageView.setImageAlpha(alpha);
    }

    @Override
    public void setAdsorptionPosition(DockEdge edge) {
        super.setAdsorptionPosition(edge);
        // Any edge other than RIGHT counts as the left side, including top and bottom.
        isRightSide = edge == DockEdge.RIGHT;
    }

    /**
     * Active: the full image, opaque, with no pending idle. Idle keeps what MessengerHandler set.
     */
    public void updateState() {
        if (isActive) {
            // Cancels a queued idle so the button cannot fade while it is active.
            handler.removeMessages(1);
            setImageResource(fullImage);
            // 255 means fully opaque.
            setImageAlpha(255);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Redraws in both states.
        invalidate();
    }

    public void scheduleHide() {
        // Removing first keeps at most one idle pending; each call restarts the three-second wait.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, HIDE_DELAY_MS);
    }
}
