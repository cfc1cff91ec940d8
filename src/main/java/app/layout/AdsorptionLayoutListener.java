/*
 * Runs once, on the first global layout after it is registered. It stores the parent's measured
 * width and height in the container and reapplies the container's adsorption position. It then
 * removes itself from the view tree observer, so later layout passes do not call it again.
 */
package app.layout;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.leyun.core.view.FloatContainer;

/**
 * 监听view树状结构变动的监听者
 */
public final class AdsorptionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FloatContainer container;

    // 生成监听器
    public AdsorptionLayoutListener(FloatContainer container) { this.container = container; }

    @Override
    public final void onGlobalLayout() {
        // 初始化时处理view树的改变更新
        ViewParent parent = container.getParent();
        // A parent that is not a ViewGroup, or no parent at all, leaves the stored parent size as
        // it was.
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            container.parentWidth = viewGroup.getMeasuredWidth();
            container.parentHeight = viewGroup.getMeasuredHeight();
            int[] location = new int[2];
            viewGroup.getLocationInWindow(location);
        }
        // 设置浮层 的吸附位置
        container.setAdsorptionPosition(container.adsorptionPosition);
        // 移除监听器
        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
