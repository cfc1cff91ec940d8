/*
 * Lets a frame layout stick to one edge of its parent. It registers an AdsorptionLayoutListener
 * for global layouts, and setAdsorptionPosition places the layer using the stored parent size.
 */
package com.leyun.core.view;

import android.content.Context;
import android.widget.FrameLayout;

import app.dock.DockEdge;
import app.layout.AdsorptionLayoutListener;

/**
 * A floating layer that docks to one edge of its parent after the first layout.
 */
public class FloatContainer extends FrameLayout {

    public int parentWidth;
    public int parentHeight;
    public DockEdge adsorptionPosition = DockEdge.RIGHT;

    public FloatContainer(Context context) {
        super(context);
        getViewTreeObserver().addOnGlobalLayoutListener(new AdsorptionLayoutListener(this));
    }

    /**
     * Moves this layer against that edge of its parent, using the parent size last kept.
     */
    public void setAdsorptionPosition(DockEdge edge) {
        adsorptionPosition = edge;
        // Only one axis moves; the other coordinate keeps its current value.
        switch (edge) {
            case LEFT:
                setX(0);
                break;
            case RIGHT:
                // Example: a parent 1080 wide and a layer 150 wide give x = 930.
                setX(parentWidth - getWidth());
                break;
            case TOP:
                setY(0);
                break;
            // Every edge other than LEFT, RIGHT and TOP lands the layer at the bottom.
            default:
                setY(parentHeight - getHeight());
        }
    }
}
