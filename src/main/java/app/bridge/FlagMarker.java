/*
 * Declares a single action, markFlagged, for whatever implements this marker.
 */
package app.bridge;

/**
 * 标记 接口
 */
public interface FlagMarker {

    void markFlagged();
}
